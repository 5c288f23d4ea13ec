/*
 * Lets the user pick the app's display language from eleven tappable rows and keeps the choice as
 * an integer position in Preference. On creation it loads an optional banner ad, reapplies the
 * saved position to the app resources through setLaunguage, and puts a check image on the saved
 * row. Tapping a row calls changeLang with the code at the same index of getLangCode, then stores
 * that index. When the language really differs, changeLang rewrites the resource locale and
 * restarts MainActivity in a fresh task. Positions 0 to 10 line up across the row views,
 * getLangCode and setLaunguage, so a new language must be added to all three together.
 */
package update.software.appcompany;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class ChangelanguageActivity extends AppCompatActivity{

    /**
     * Container found by R.id.adView; onCreate adds the banner AdView to it.
     */
    RelativeLayout layout;
    String[] languageList = { "English US",  "Portuguese", "Spenish","Arabic","French","Hindi","Russian","Thai","German","Persian","Indonasian" };
    Integer[] flags = {R.drawable.fl_uk, R.drawable.fl_spenish,R.drawable.fl_arabic, R.drawable.fl_french, R.drawable.fl_hindi,R.drawable.fl_russian, R.drawable.fl_thai,R.drawable.fl_german, R.drawable.fl_persian,R.drawable.fl_indonesian};
    SharedPreferences spref;
    /**
     * Ad consent flag read from the pref_ads preferences. A value of 0 sends a plain request, and
     * any other value adds the npa extra.
     */
    int ads_const;
    private AppCompatTextView txt_toolbar_title;
    Utils utils;
    ListView language_list;

    LinearLayout lin_uk, lin_portuguese,lin_spenish,lin_arabic,lin_french,lin_hindi,lin_russian,lin_thai,lin_german,lin_persian,lin_indonasin;
    TextView txt_uk, txt_portuguese,txt_spenish,txt_arabic,txt_french,txt_hindi,txt_russian,txt_thai,txt_german,txt_persian,txt_indonasian;
    ImageView img_uk, img_portuguese,img_spenish,img_arabic,img_french,img_hindi,img_russian,img_thai,img_german,img_persian,img_indonasian;

    ImageView image;
    Typeface font,font1;
    private Context context;
    /**
     * Holds the chosen language position, 0 to 10. setLaunguage and the row check mark read it
     * back, and every row click writes it.
     */
    Preference preference;
    private Toolbar animtoolbar;

    /**
     * Builds the AdMob network extras with npa set to "1", which asks for non-personalized ads. A
     * new Bundle is built on each call and passed through addNetworkExtrasBundle for AdMobAdapter.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelanguage);

        // Must exist before getPosition is read below and before any row click calls setPosition.
        preference = new Preference(ChangelanguageActivity.this);

        context = this;

        animtoolbar= findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);

        // setSupportActionBar has just run, so the action bar is present here. The Up arrow
        // enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // When "ads_const" is missing it reads as 0, which sends a plain request with no npa extra.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        layout = findViewById(R.id.adView);
        // The flag in AppCompany_const switches banner ads on or off. The two branches differ only
        // in how the AdRequest is built, and each adds a new SMART_BANNER view to layout before
        // loading it.
        if(AppCompany_const.isActive_adMob){
            // Any exception while creating or loading the ad is swallowed, so a failed ad setup
            // never stops the rest of onCreate.
            try {
                if (ads_const == 0) {
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
                else{
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
                    adView.loadAd(adRequest);
                }

            }catch (Exception e){}
        }

        // font is used for the eleven row labels and font1 for the toolbar title. Both are loaded
        // from the app's assets folder by file name.
        font = Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(),"Roboto-Medium.ttf");
        txt_toolbar_title = findViewById(R.id.txt_toolbar_title); txt_toolbar_title.setTypeface(font1);

        context = this;

        // The saved position is read once into language_code, which picks the row that gets the
        // check mark. The setLaunguage call then applies the same position to the resources, so
        // the row toasts below use that language.
        int language_code = preference.getPosition();

//        for user select launguage set before first open launguage
        setLaunguage(ChangelanguageActivity.this, preference.getPosition());

        //Do Custom Engine Work
        doEngineWork();

        // Every row, label and image id must exist in activity_changelanguage. A missing id leaves
        // a null field, which fails at the first setTypeface or setOnClickListener call on it.
        lin_uk = findViewById(R.id.lin_uk);
        lin_portuguese = findViewById(R.id.lin_portuguese);
        lin_spenish = findViewById(R.id.lin_spenish);
        lin_arabic = findViewById(R.id.lin_arabic);
        lin_french = findViewById(R.id.lin_french);
        lin_hindi = findViewById(R.id.lin_hindi);
        lin_russian = findViewById(R.id.lin_russian);
        lin_thai = findViewById(R.id.lin_thai);
        lin_german = findViewById(R.id.lin_german);
        lin_persian = findViewById(R.id.lin_persian);
        lin_indonasin = findViewById(R.id.lin_indonasian);

        txt_uk = findViewById(R.id.txt_uk);
        txt_portuguese = findViewById(R.id.txt_portuguese);
        txt_spenish = findViewById(R.id.txt_spenish);
        txt_arabic = findViewById(R.id.txt_arabic);
        txt_french = findViewById(R.id.txt_french);
        txt_hindi = findViewById(R.id.txt_hindi);
        txt_russian = findViewById(R.id.txt_russian);
        txt_thai = findViewById(R.id.txt_thai);
        txt_german = findViewById(R.id.txt_german);
        txt_persian = findViewById(R.id.txt_persian);
        txt_indonasian = findViewById(R.id.txt_indonasian);

        txt_uk.setTypeface(font);
        txt_portuguese.setTypeface(font);
        txt_spenish.setTypeface(font);
        txt_arabic.setTypeface(font);
        txt_french.setTypeface(font);
        txt_hindi.setTypeface(font);
        txt_russian.setTypeface(font);
        txt_thai.setTypeface(font);
        txt_german.setTypeface(font);
        txt_persian.setTypeface(font);
        txt_indonasian.setTypeface(font);

        img_uk = findViewById(R.id.img_uk);
        img_portuguese = findViewById(R.id.img_portuguese);
        img_spenish = findViewById(R.id.img_spenish);
        img_arabic = findViewById(R.id.img_arabic);
        img_french = findViewById(R.id.img_french);
        img_hindi = findViewById(R.id.img_hindi);
        img_russian = findViewById(R.id.img_russian);
        img_thai = findViewById(R.id.img_thai);
        img_german = findViewById(R.id.img_german);
        img_persian = findViewById(R.id.img_persian);
        img_indonasian = findViewById(R.id.img_indonasian);

        // The checks are independent, so a stored position from 0 to 10 marks exactly one row. Any
        // other value marks none.
        if(language_code == 0) {
            img_uk.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 1) {
            img_portuguese.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 2) {
            img_spenish.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 3) {
            img_arabic.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 4) {
            img_french.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 5) {
            img_hindi.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 6) {
            img_russian.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 7) {
            img_thai.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 8) {
            img_german.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 9) {
            img_persian.setImageResource(R.drawable.imag_selected);
        }
        if(language_code == 10) {
            img_indonasian.setImageResource(R.drawable.imag_selected);
        }

        // The first row passes the device language, not getLangCode()[0], so "system" is never
        // turned into a Locale. For example, if the device and the current configuration are both
        // "en", changeLang does nothing and only position 0 is saved.
        lin_uk.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_uk.setImageResource(R.drawable.imag_selected);

                // The toast text comes from the resources before changeLang runs, so it shows in
                // the language that is active at the time of the tap.
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position0), Toast.LENGTH_SHORT).show();
                changeLang(Locale.getDefault().getLanguage());

                // This still runs after changeLang has called finish and startActivity, because
                // both calls return at once. The restart only takes effect after the handler
                // returns.
                preference.setPosition(0);
                System.out.println("preference value is 0");

            }
        });

        // Position 1 maps to "pt". As in every row, the same index is passed to getLangCode and to
        // setPosition.
        lin_portuguese.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_portuguese.setImageResource(R.drawable.imag_selected);

                changeLang(getLangCode()[1]);
                preference.setPosition(1);
                System.out.println("preference value is 1");

            }
        });

        // Index 2 gives "es". Keeping the getLangCode index and the stored position equal is what
        // lets setLaunguage restore the same language later.
        lin_spenish.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_spenish.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position1), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[2]);
                preference.setPosition(2);
                System.out.println("preference value is 2");

            }
        });

        // Index 3 gives "ar", which is applied as new Locale("ar") with no country part.
        lin_arabic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_arabic.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position2), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[3]);
                preference.setPosition(3);
                System.out.println("preference value is 3");

            }
        });

        // Index 4 gives "fr". For example, from an "en" configuration this triggers a full restart
        // into MainActivity.
        lin_french.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_french.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position3), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[4]);
                preference.setPosition(4);
                System.out.println("preference value is 4");

            }
        });

        // Index 5 gives "hi".
        lin_hindi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_hindi.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position4), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[5]);
                preference.setPosition(5);
                System.out.println("preference value is 5");

            }
        });

        // Index 6 gives "ru".
        lin_russian.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_russian.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position5), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[6]);
                preference.setPosition(6);
                System.out.println("preference value is 6");

            }
        });

        // Index 7 gives "th".
        lin_thai.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_thai.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position6), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[7]);
                preference.setPosition(7);
                System.out.println("preference value is 7");

            }
        });

        // Index 8 gives "de".
        lin_german.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_german.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position7), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[8]);
                preference.setPosition(8);
                System.out.println("preference value is 8");

            }
        });

        // Index 9 gives "fa".
        lin_persian.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_persian.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position8), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[9]);
                preference.setPosition(9);
                System.out.println("preference value is 9");

            }
        });

        // Index 10 gives "id", the last valid index of getLangCode. A further row would need a new
        // code appended there.
        lin_indonasin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                img_indonasian.setImageResource(R.drawable.imag_selected);

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position9), Toast.LENGTH_SHORT).show();
                changeLang(getLangCode()[10]);
                preference.setPosition(10);
                System.out.println("preference value is 10");

            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    /**
     * Returning true makes the inflated menu_main items visible in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event. Ids not listed here fall through to
        // the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
            // Rating needs a connection according to isOnline. Otherwise only a toast is shown.
            // The store page URL is built from this app's package name and opened with ACTION_VIEW
            // by any app that handles it.
            case R.id.rate:
                if(isOnline()) {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                            + context.getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                }else{
                    Toast.makeText(getApplicationContext(),"No Internet Connection..",Toast.LENGTH_SHORT).show();
                }
                return true;
            // Sharing sends plain text with the store link through a system chooser, and like
            // rating it is skipped when isOnline returns false.
            case R.id.share:
                if(isOnline()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT,
                            "Hi! I'm using a Update Software application. Check it out:"
                                    + "http://play.google.com/store/apps/details?id="
                                    + context.getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                }else{
                    Toast.makeText(getApplicationContext(),"No Internet Connection..",Toast.LENGTH_SHORT).show();
                }
                return true;
            // Unlike rate and share, the contact item does not check connectivity. It opens a mail
            // chooser with only the recipient filled in, and an ActivityNotFoundException from
            // startActivity is caught and ignored.
            case R.id.contact:
                Intent contact = new Intent(Intent.ACTION_SEND);
                contact.setType("message/rfc822");
                contact.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailhost.example"});
                contact.putExtra(Intent.EXTRA_SUBJECT, "");
                contact.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    startActivity(Intent.createChooser(contact, "Send mail..."));
                } catch (ActivityNotFoundException ex) {

                }return true;

            // With FLAG_ACTIVITY_CLEAR_TOP, if this screen is already in the task, the activities
            // above it are closed and it is brought forward instead of being stacked again.
            case R.id.privacy:
                Intent privacy = new Intent(ChangelanguageActivity.this, Privacy_Policy_activity.class);
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy);
                return true;

            case R.id.change_consent:
                Intent consent = new Intent(ChangelanguageActivity.this, ChangeConsent_Activity.class);
                consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
            return false;
    }

    /**
     * Creates the Utils instance kept in the utils field; onCreate calls it once.
     */
    public void doEngineWork() {
        utils = new Utils();
    }

    /**
     * Builds a new array on each call, with the array index equal to the stored language position.
     * Entry 0, "system", is not read by setLaunguage or by the first row, since both use the
     * device language for position 0.
     */
    public static String[] getLangCode(){
        return new String[] {"system","pt","es","ar","fr","hi","ru","th","de","fa","id"};
    }

    /**
     * Compares only the language part of the current resource locale with lang. For example, "en"
     * against "fr" differs, so the locale becomes fr and the app restarts. If they are equal,
     * nothing changes and there is no restart.
     */
    @SuppressLint("WrongConstant")
    public void changeLang(String lang){
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (!conf.locale.getLanguage().equals(lang))
        {
            conf.locale = new Locale(lang);
            // Updates the configuration of the shared Resources object, so strings loaded
            // afterwards through it follow the new locale.
            res.updateConfiguration(conf, dm);
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
            // MainActivity starts. Without it, older screens would stay in the stack in the
            // previous language.
            Intent i_main = new Intent(ChangelanguageActivity.this, MainActivity.class);
            i_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // finish and startActivity only queue their work, so their order here does not stop
            // the new activity from starting.
            finish();
            startActivity(i_main);
        }
    }

    // Position 0 follows the device language, the others use getLangCode()
    public static void setLaunguage(Context context, int language_code) {

        // It is static, so any Context's resources can be updated without this activity. A
        // language_code outside 0 to 10 throws ArrayIndexOutOfBoundsException at the getLangCode
        // lookup.
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        String language_type ="";

        if(language_code == 0) {
            language_type = Locale.getDefault().getLanguage();
        }else{
            language_type = getLangCode()[language_code];
        }
        // The Locale is built from the language code alone, with no country. For example, position
        // 1 gives new Locale("pt") with no region.
        conf.locale = new Locale(language_type);
        res.updateConfiguration(conf, dm);

    }
}
