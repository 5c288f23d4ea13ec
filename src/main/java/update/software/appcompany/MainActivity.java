/*
 * Builds the home screen of an app-update tool. It shows the Android release with its
 * VERSION_CODES name, a stored app count and the chosen language, plus seven rows that each open
 * another screen or the system settings. When AdMob is active, onCreate sets up an interstitial
 * and a banner, and it asks for non-personalized ads when the stored ads_const is not 0. Each row
 * tap stores its number in ad_code. If an interstitial is loaded it is shown, and the listener's
 * onAdClosed opens that row's destination and loads the next ad; otherwise the destination opens
 * at once. The options menu handles consent, a contact mail, privacy, rating and sharing.
 */
package update.software.appcompany;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

public class MainActivity extends AppCompatActivity {

    TextView txt_update, txt_software, txt_current_version, txt_versionname, txt_language, txt_pendingupdates, txt_downloadedapps;
    TextView txt_systemupdate, txt_uninstallapp, txt_devicedetails, txt_storagedetails, txt_total_apps,  txt_numberofapps;

    LinearLayout li_languagebtn, li_pending_update, li_downloaded_apps, li_system_update, li_uninstall_app, li_device_details, li_storage_details;

    private Context context;
    /**
     * Source of the saved language position that onCreate uses to caption the language row.
     */
    Preference preference;
    /**
     * pref holds the stored app count (file updateappp) and spref holds the ad flag ads_const
     * (file pref_ads); both are read only in onCreate.
     */
    SharedPreferences pref, spref;
    /**
     * Loaded from assets once in onCreate. font is used for headline values, font1 for captions
     * and font2 for the seven row labels.
     */
    Typeface font, font1, font2;
    private Toolbar animtoolbar;
    private AppCompatTextView txt_toolbar_title;
    /**
     * Created in onCreate before any row listener is attached. Its AdListener turns ad_code into
     * navigation once the ad closes.
     */
    InterstitialAd mInterstitialAd;
    RelativeLayout layout;
    /**
     * Read from pref_ads at startup. 0 sends a plain request; any other value adds the npa extra
     * to both the interstitial and the banner request.
     */
    int ads_const;
    /**
     * Row tapped last (1 to 7). The interstitial listener uses it to open that row's destination
     * after the ad. 0, before any tap or after a failed load, opens nothing.
     */
    int ad_code;

    /**
     * Loads the next interstitial. It is called once during setup and again from onAdClosed, so a
     * new ad loads while the user is on the destination screen. Both branches add the same test
     * device; only a non-zero ads_const attaches the npa bundle.
     */
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Builds a new bundle on each call with npa set to "1", which the AdMob adapter reads as a
     * request for non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preference = new Preference(this);
        context = this;

        animtoolbar = findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);
        // The toolbar was installed on the line before, so getSupportActionBar is non-null. The up
        // arrow it enables arrives as android.R.id.home in onOptionsItemSelected, which finishes
        // the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.context = this;
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);
        // Created whether or not AdMob is active, so the row handlers always have an instance to
        // query with isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        layout = findViewById(R.id.adView);

        // With AdMob inactive, no ad unit is set and nothing is requested, so isLoaded stays false
        // and every row opens its destination directly.
        if(AppCompany_const.isActive_adMob){
            // An exception anywhere in the ad setup is caught and ignored. The rest of onCreate
            // still builds the screen, possibly without ads.
            try {
                mInterstitialAd.setAdUnitId(AppCompany_const.INTRESTITIAL_AD_PUB_ID);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The next load starts before navigating. ad_code is not reset here, so it
                        // still names the row that was tapped.
                        requestNewInterstitial();

                        // The cases mirror the click handlers below. A new row must be added here
                        // and in its own handler; onAdFailedToLoad opens nothing.
                        if (ad_code == 1) {
                            Intent i = new Intent(MainActivity.this, ChangelanguageActivity.class);
                            startActivity(i);
                        }
                        if (ad_code == 2) {

                            if (isInternetConnected()) {
                                Intent i = new Intent(MainActivity.this, Pending_App_Activity.class).putExtra("_data", "Update Found");
                                // Request code 73 is shared by the pending-updates and
                                // downloaded-apps screens.
                                startActivityForResult(i, 73);

                            } else {
                                // The network is checked again here because it may have dropped
                                // while the ad was on screen.
                                Toast.makeText(MainActivity.this, getApplicationContext().getResources().getString(R.string.internetConnetion), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (ad_code == 3) {
                            Intent i = new Intent(MainActivity.this, Downloaded_App_Activity.class);
                            i.putExtra("_data", "Downloaded Apps");
                            startActivityForResult(i, 73);
                        }

                        if (ad_code == 4) {
                            // Opens the system device-info settings screen through
                            // ACTION_DEVICE_INFO_SETTINGS, not a screen of this app.
                            startActivity(new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS));
                        }
                        if (ad_code == 5) {
                            Intent i = new Intent(MainActivity.this, UninstallApps.class);
                            startActivity(i);
                        }
                        if (ad_code == 6) {
                            Intent i = new Intent(MainActivity.this, Device_Details_Activity.class);
                            startActivity(i);
                        }
                        if (ad_code == 7) {
                            Intent i = new Intent(MainActivity.this, Storage_Details_Activity.class);
                            startActivity(i);

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // No tap waits on a load: a tap without a loaded ad has opened its screen
                        // already, and onAdClosed opens it before the next load. So a failed load
                        // opens nothing.
                        ad_code = 0;
                        if (ad_code == 1) {
                            Intent i1 = new Intent(MainActivity.this, ChangelanguageActivity.class);
                            startActivity(i1);
                        }
                        if (ad_code == 2) {

                            if (isInternetConnected()) {
                                Intent i1 = new Intent(MainActivity.this, Pending_App_Activity.class).putExtra("_data", "Update Found");
                                startActivityForResult(i1, 73);

                            } else {
                                Toast.makeText(MainActivity.this, getApplicationContext().getResources().getString(R.string.internetConnetion), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (ad_code == 3) {
                            Intent i1 = new Intent(MainActivity.this, Downloaded_App_Activity.class);
                            i1.putExtra("_data", "Downloaded Apps");
                            startActivityForResult(i1, 73);
                        }

                        if (ad_code == 4) {
                            startActivity(new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS));
                        }
                        if (ad_code == 5) {
                            Intent i1 = new Intent(MainActivity.this, UninstallApps.class);
                            startActivity(i1);
                        }
                        if (ad_code == 6) {
                            Intent i1 = new Intent(MainActivity.this, Device_Details_Activity.class);
                            startActivity(i1);
                        }
                        if (ad_code == 7) {
                            Intent i1 = new Intent(MainActivity.this, Storage_Details_Activity.class);
                            startActivity(i1);

                        }
                    }
                });

                // The first load starts only after the listener is attached, so the listener
                // receives that load's callbacks.
                requestNewInterstitial();

                // Both branches add a SMART_BANNER to the adView container and then load it; only
                // the else branch sends the npa extra. Unlike the interstitial, the banner request
                // adds no test device.
                if (ads_const == 0) {
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest request = new AdRequest.Builder()
                            .build();
                    adView.loadAd(request);
                } else {
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    adView.loadAd(request);

                }
            }catch (Exception e){}
        }



        context = this;
        pref = getSharedPreferences("updateappp", MODE_PRIVATE);
        // The count stored under totalapp, or 0 when nothing has been saved yet. It is displayed
        // unchanged below.
        int TotaPending = pref.getInt("totalapp", 0);

        font = Typeface.createFromAsset(getAssets(), "GOTHAM-MEDIUM.TTF");
        font1 = Typeface.createFromAsset(getAssets(), "Gotham Book.ttf");
        font2 = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");


        // Saved language index. Values 0 to 10 set the language row's caption below; any other
        // value leaves the layout's own text.
        int Position = preference.getPosition();
        txt_update = findViewById(R.id.txt_update);
        txt_update.setTypeface(font);
        txt_software = findViewById(R.id.txt_software);
        txt_software.setTypeface(font1);
        txt_current_version = findViewById(R.id.txt_current_version);
        txt_current_version.setTypeface(font1);

        // Name of the VERSION_CODES constant matching the running SDK level
        String osName = "";
        // Scans every public field of Build.VERSION_CODES and keeps the name of the field whose
        // value equals SDK_INT. For static fields getInt ignores its argument, so new Object()
        // only fills the slot. A field that fails to read keeps -1, which no SDK level equals. If
        // several constants match, the last in field order wins; if none match, osName stays
        // empty. Example: SDK_INT 26 yields O.
        Field[] fields =   Build.VERSION_CODES.class.getFields();
        for (Field field : fields){
            int value = -1;
            try {
                value = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (IllegalAccessException e) {
                e.printStackTrace();

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (value == Build.VERSION.SDK_INT) {
                osName = field.getName();
            }
        }

        txt_versionname = findViewById(R.id.txt_versionname);
        txt_versionname.setTypeface(font);
        // Example: release 8.0.0 on level 26 shows "8.0.0  O" with two spaces. With no matching
        // constant, the text ends in those two spaces.
        txt_versionname.setText(Build.VERSION.RELEASE  + "  " + osName);
        txt_total_apps  = findViewById(R.id.txt_total_apps);
        txt_total_apps.setTypeface(font1);

        txt_numberofapps = findViewById(R.id.txt_numberofapps);
        txt_numberofapps.setTypeface(font);
        // Prepending "" passes a String. setText(int) would instead treat the count as a string
        // resource id.
        txt_numberofapps.setText("" + TotaPending);



        txt_language = findViewById(R.id.txt_language);
        txt_language.setTypeface(font2);
        txt_pendingupdates = findViewById(R.id.txt_pendingupdates);
        txt_pendingupdates.setTypeface(font2);
        txt_downloadedapps = findViewById(R.id.txt_downloadedapps);
        txt_downloadedapps.setTypeface(font2);
        txt_systemupdate = findViewById(R.id.txt_systemupdate);
        txt_systemupdate.setTypeface(font2);
        txt_uninstallapp = findViewById(R.id.txt_uninstallapp);
        txt_uninstallapp.setTypeface(font2);
        txt_devicedetails = findViewById(R.id.txt_devicedetails);
        txt_devicedetails.setTypeface(font2);
        txt_storagedetails = findViewById(R.id.txt_storagedetails);
        txt_storagedetails.setTypeface(font2);


        // Positions 1, 6 and 10 use literal text and the others use resources, so the resource
        // index drops behind Position: 2 maps to lang1 and so on up to 9 mapping to lang8.
        if (Position == 0) {
            txt_language.setText(context.getResources().getString(R.string.lang0));
        }
        if (Position == 1) {
            txt_language.setText("Português");

        }
        if (Position == 2) {
            txt_language.setText(context.getResources().getString(R.string.lang1));

        }
        if (Position == 3) {
            txt_language.setText(context.getResources().getString(R.string.lang2));

        }
        if (Position == 4) {
            txt_language.setText(context.getResources().getString(R.string.lang3));

        }
        if (Position == 5) {
            txt_language.setText(context.getResources().getString(R.string.lang4));

        }
        if (Position == 6) {
            txt_language.setText("русский");

        }
        if (Position == 7) {
            txt_language.setText(context.getResources().getString(R.string.lang6));

        }
        if (Position == 8) {
            txt_language.setText(context.getResources().getString(R.string.lang7));

        }
        if (Position == 9) {
            txt_language.setText(context.getResources().getString(R.string.lang8));

        }
        if (Position == 10) {
            txt_language.setText("Indonasia");

        }

        li_languagebtn = findViewById(R.id.li_languagebtn);
        li_languagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ad_code is set before the ad check so that onAdClosed knows where to go if the
                // ad is shown. Each row handler below follows this pattern with its own code, 2 to
                // 7.
                ad_code = 1;
                if (mInterstitialAd == null) {
                    Intent i = new Intent(MainActivity.this, ChangelanguageActivity.class);
                    startActivity(i);
                }else {
                    // isLoaded is false while a load is still running, after a failed load, or
                    // when ads are inactive. In each case the destination opens immediately
                    // without waiting for an ad.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                            Intent i = new Intent(MainActivity.this, ChangelanguageActivity.class);
                            startActivity(i);
                        }


                }
            }
        });

        li_pending_update = findViewById(R.id.li_pending_update);
        li_pending_update.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                ad_code = 2;
                if (mInterstitialAd == null) {
                    // The pending-updates screen opens only on an active, connected network;
                    // otherwise a toast appears and nothing opens. onAdClosed runs the same check.
                    if (isInternetConnected()) {
                        Intent i = new Intent(MainActivity.this, Pending_App_Activity.class).putExtra("_data", "Update Found");
                        startActivityForResult(i, 73);

                    } else {
                        Toast.makeText(MainActivity.this, getApplicationContext().getResources().getString(R.string.internetConnetion), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        if (isInternetConnected()) {
                            Intent i = new Intent(MainActivity.this, Pending_App_Activity.class).putExtra("_data", "Update Found");
                            startActivityForResult(i, 73);

                        } else {
                            Toast.makeText(MainActivity.this, getApplicationContext().getResources().getString(R.string.internetConnetion), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        li_downloaded_apps = findViewById(R.id.li_downloaded_apps);
        li_downloaded_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_code = 3;
                if (mInterstitialAd == null) {
                    Intent i = new Intent(MainActivity.this, Downloaded_App_Activity.class);
                    i.putExtra("_data", "Downloaded Apps");
                    // _data carries a fixed string to the destination: "Downloaded Apps" here and
                    // "Update Found" for pending updates.
                    startActivityForResult(i, 73);
                }else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent i = new Intent(MainActivity.this, Downloaded_App_Activity.class);
                        i.putExtra("_data", "Downloaded Apps");
                        startActivityForResult(i, 73);
                    }
                }
            }
        });
        li_system_update = findViewById(R.id.li_system_update);
        li_system_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_code = 4;
                if (mInterstitialAd == null) {
                    startActivity(new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS));
                }else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS));
                    }
                }

            }
        });

        li_uninstall_app = findViewById(R.id.li_uninstall_app);
        li_uninstall_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_code = 5;
                if (mInterstitialAd == null) {
                    Intent i = new Intent(MainActivity.this, UninstallApps.class);
                    startActivity(i);
                }else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent i = new Intent(MainActivity.this, UninstallApps.class);
                        startActivity(i);
                    }
                }

            }
        });

        li_device_details = findViewById(R.id.li_device_details);
        li_device_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_code = 6;
                if (mInterstitialAd == null) {
                    Intent i = new Intent(MainActivity.this, Device_Details_Activity.class);
                    startActivity(i);
                }else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent i = new Intent(MainActivity.this, Device_Details_Activity.class);
                        startActivity(i);
                    }
                }

            }
        });


        li_storage_details = findViewById(R.id.li_storage_details);
        li_storage_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_code = 7;
                if (mInterstitialAd == null) {
                    Intent i = new Intent(MainActivity.this, Storage_Details_Activity.class);
                    startActivity(i);
                }else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent i = new Intent(MainActivity.this, Storage_Details_Activity.class);
                        startActivity(i);
                    }

                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        // finish follows the default back handling, so the activity ends either way.
        super.onBackPressed();
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu_main items appear in the toolbar.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the selection; any other id, such as one from
        // a superclass menu, goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.change_consent:
                Intent i = new Intent(MainActivity.this, ChangeConsent_Activity.class);
                // If a ChangeConsent_Activity is already in the task, CLEAR_TOP closes the
                // activities above it instead of stacking another copy on top. The privacy screen
                // below uses the same flag.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            case R.id.contact:
                // The message/rfc822 type limits the chooser to mail apps, and the subject and
                // body start empty. If no app can take it, the caught ActivityNotFoundException
                // makes the tap do nothing.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
            case R.id.privacy:
                Intent privacyIntent = new Intent(MainActivity.this, Privacy_Policy_activity.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
                return true;

            case R.id.rate:
                // Rate and share use isOnline, which also accepts a network that is still
                // connecting. The pending-updates row uses the stricter isInternetConnected.
                if (isOnline()) {
                    // The store listing link is built from this app's package name and opened by
                    // whatever handles ACTION_VIEW for it. NEW_TASK lets it open in its own task.
                    Intent ratings = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    ratings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ratings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(ratings);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The message is the fixed sentence followed directly by the store link, with
                    // no space after the colon.
                    String Body = "Hi! I'm using a Update Software application. Check it out:" + "http://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, Body);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * True when an active network is connected or still connecting. False when there is no active
     * network.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    // Check Internet Connection..
    public boolean isInternetConnected() {
        // Stricter than isOnline: a network that is only connecting counts as offline here.
        ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

}
