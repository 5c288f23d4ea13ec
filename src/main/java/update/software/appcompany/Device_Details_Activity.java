/*
 * Shows a details screen listing the device's IMEI strings, model, brand, manufacturer, hardware,
 * Android release, API codename and build type, with an optional AdMob banner on top. onCreate
 * does all the work in order: it sets up the ad, then the toolbar, then looks up and styles each
 * label and value view, then fills the values from Build constants and TelephonyInfo. The overflow
 * menu handlers open the store page, a share chooser, an email chooser, or the privacy and consent
 * screens. isOnline gates the two store-related actions.
 */
package update.software.appcompany;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Device_Details_Activity extends AppCompatActivity {

    /**
     * Read from Build when the activity object is constructed: the release string fills the
     * Android version row, and the API level picks the codename shown in the osInstall row.
     */
    String version = Build.VERSION.RELEASE;
    int buildVersion = Build.VERSION.SDK_INT;
    private Context context;

    /**
     * Build type string shown unchanged in the binary type row.
     */
    String binryTypes = Build.TYPE;

    /**
     * Value views whose text is set in onCreate; the txt_ views on the next line are their labels
     * and only get the font applied.
     */
    TextView imeiNumber, model, brand, manufact, hardware, osInstall, androidVersion, binaryType;

    TextView txt_imeiNumber, txt_brand, txt_manufact, txt_hardware, txt_osInstall, txt_androidVersion, txt_binaryType;

    private Toolbar animtoolbar;

    Typeface font1;
    private AppCompatTextView txt_toolbar_title;

    /**
     * Container with id adView; the banner is added to it at runtime instead of being declared in
     * the layout.
     */
    RelativeLayout layout;
   /**
    * Extras passed through AdMobAdapter on the ad request, where "npa" set to "1" asks AdMob for
    * non-personalized ads; each call builds a fresh Bundle.
    */
   public Bundle getNonPersonalizedAdsBundle()
    {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Consent flag read from the private "pref_ads" preferences under key "ads_const"; it reads as
     * 0 when the key was never written.
     */
    int ads_const;
    SharedPreferences spref;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_details);


        spref= getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const=spref.getInt("ads_const", 0);
        layout = findViewById(R.id.adView);
        // The banner is only built when the app-wide AdMob switch is on, and any exception during
        // setup is caught so the rest of onCreate still runs.
        if (AppCompany_const.isActive_adMob){
            try
            {
                // Both branches add an identical SMART_BANNER view. With 0 the request is plain;
                // with any other value, for example 1, it carries the non-personalized extras.
                if (ads_const==0){

                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
                else {
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    adView.loadAd(adRequest);
                }
            }
            catch (Exception e){

            }
        }

        // Kept for the menu handlers, which read the package name through it; onCreate always runs
        // before any menu callback.
        context = this;
        animtoolbar = findViewById(R.id.toolBar);
        // Must come before getSupportActionBar, which returns the action bar installed here. The
        // default title is hidden because txt_toolbar_title shows the title with the custom font.
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Loaded once from assets and shared by the toolbar title and every label and value view
        // below.
        font1 = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        txt_toolbar_title=findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setTypeface(font1);

        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);

        String imeiSIM1 = telephonyInfo.getImeiSIM1();
        String imeiSIM2 = telephonyInfo.getImeiSIM2();

        telephonyInfo.isSIM1Ready();
        telephonyInfo.isSIM2Ready();

        telephonyInfo.isDualSIM();


        txt_imeiNumber = findViewById(R.id.txt_imeiNumber);
        txt_brand = findViewById(R.id.txt_brand);
        txt_manufact = findViewById(R.id.txt_manufact);
        txt_hardware = findViewById(R.id.txt_hardware);
        txt_osInstall = findViewById(R.id.txt_osInstall);
        txt_androidVersion = findViewById(R.id.txt_androidVersion);
        txt_binaryType = findViewById(R.id.txt_binaryType);

        txt_imeiNumber.setTypeface(font1);

        txt_brand.setTypeface(font1);
        txt_manufact.setTypeface(font1);
        txt_hardware.setTypeface(font1);
        txt_osInstall.setTypeface(font1);
        txt_androidVersion.setTypeface(font1);
        txt_binaryType.setTypeface(font1);

        imeiNumber = findViewById(R.id.imeiNumber);

        model = findViewById(R.id.model);
        brand = findViewById(R.id.brand);
        manufact = findViewById(R.id.manufact);
        hardware = findViewById(R.id.hardware);
        osInstall = findViewById(R.id.osInstall);

        androidVersion = findViewById(R.id.androidVersion);
        binaryType = findViewById(R.id.binaryType);

        imeiNumber.setTypeface(font1);

        model.setTypeface(font1);
        brand.setTypeface(font1);
        manufact.setTypeface(font1);
        hardware.setTypeface(font1);
        osInstall.setTypeface(font1);
        androidVersion.setTypeface(font1);
        binaryType.setTypeface(font1);

        // Shows both IMEI strings, one per line.
        imeiNumber.setText(imeiSIM1 + "\n" + imeiSIM2);
        model.setText(Build.MODEL);
        brand.setText(Build.BRAND);
        manufact.setText(Build.MANUFACTURER);
        hardware.setText(Build.HARDWARE);
        // Starts empty so that any API level not matched below, such as 2 or 28, leaves the
        // codename row blank.
        osInstall.setText("");
        androidVersion.setText(version);
        binaryType.setText(binryTypes);

        // The tests are independent, but each compares against a different level, so at most one
        // sets the text. For example, level 22 sets "Lollipop" and level 26 sets "Oreo ".
        if (buildVersion == 3) {
            osInstall.setText("Cupcake");

        }
        if (buildVersion == 4) {
            osInstall.setText("Donut ");

        }
        if (buildVersion == 5) {
            osInstall.setText(" Eclair ");

        }
        if (buildVersion == 6) {
            osInstall.setText(" Eclair ");

        }
        if (buildVersion == 7) {
            osInstall.setText(" Eclair ");

        }
        if (buildVersion == 8) {
            osInstall.setText("Froyo");

        }
        if (buildVersion == 9) {
            osInstall.setText("Gingerbread");

        }
        if (buildVersion == 10) {
            osInstall.setText("Gingerbread");

        }
        if (buildVersion == 11) {
            osInstall.setText("Honeycomb");

        }
        if (buildVersion == 12) {
            osInstall.setText("Honeycomb");

        }
        if (buildVersion == 13) {
            osInstall.setText("Honeycomb");

        }
        if (buildVersion == 14) {
            osInstall.setText("Ice Cream Sandwich");

        }
        if (buildVersion == 15) {
            osInstall.setText("Ice Cream Sandwich");

        }
        if (buildVersion == 16) {
            osInstall.setText("Jelly Bean");

        }
        if (buildVersion == 17) {
            osInstall.setText("Jelly Bean Plus");

        }
        if (buildVersion == 18) {
            osInstall.setText("Jelly Bean Plus");

        }
        if (buildVersion == 19) {
            osInstall.setText("KitKat");

        }
        if (buildVersion == 20) {
            osInstall.setText("KitKat");

        }
        if (buildVersion == 21) {
            osInstall.setText("Lollipop");

        }
        if (buildVersion == 22) {
            osInstall.setText("Lollipop");

        }
        if (buildVersion == 23) {
            osInstall.setText("Marshmallow");

        }
        if (buildVersion == 24) {
            osInstall.setText("Nougat");

        }
        if (buildVersion == 25) {
            osInstall.setText("Nougat");

        }
        if (buildVersion == 26) {
            osInstall.setText("Oreo ");

        }
        if (buildVersion == 27) {
            osInstall.setText("Oreo ");

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Any item not matched by a case falls through to the superclass handler at the end.
        switch (id) {

            // The Up arrow enabled in onCreate closes this screen instead of navigating to a
            // declared parent.
            case android.R.id.home:
                finish();
                return true;

            case R.id.rate:
                // Intent for rate
                if (isOnline()) {
                    // The store page address ends with this app's package name as the id
                    // parameter, so it always points at whichever package is installed.
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The store view is launched with NEW_TASK, so it opens outside this
                    // activity's task.
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.share:
                // Intent for share
                if (isOnline()) {
                    // Plain-text share whose message ends with the same store address as the rate
                    // action; the chooser lets the user pick the target app.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Update Software application. Check it out:" + "http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
                return true;
            case R.id.contact:
                // Intent for contact
                Intent email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email, with the
                // support address prefilled and an empty subject and body.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can take the intent, the exception is swallowed and nothing is shown
                // to the user.
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
            case R.id.privacy:
                // Intent for privacy
                Intent privacy = new Intent(Device_Details_Activity.this, Privacy_Policy_activity.class);
                // CLEAR_TOP means that if the privacy screen is already in the back stack, the
                // activities above it are closed instead of a second copy being stacked.
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy);
                return true;

            case R.id.change_consent:
                // Intent for change consent
                Intent consent = new Intent(Device_Details_Activity.this, ChangeConsent_Activity.class);
                // Same CLEAR_TOP behavior for the consent screen, which is where the ads_const
                // preference read in onCreate can be changed.
                consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consent);
                return true;

        }

        // Lets the superclass handle items that none of the cases above recognize.
        return super.onOptionsItemSelected(item);
    }


    // for internet connection
    public boolean isOnline() {
        // Queried on each call, so the answer reflects the network state at the moment the menu
        // item is tapped.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is still connecting already
        // counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
