/*
 * Shows a timed splash screen, settles whether ads are requested in the standard way or through
 * requestNewInterstitialES, and then opens either the help screen or the tap-to-start screen.
 * onCreate saves the screen size, starts ad loading on the App instance and, when online on a
 * first launch, asks the consent SDK whether the user is in the EEA or an unknown location. That
 * answer, or the showdailog buttons, stores ads_const in the "pref_ads" preferences, and later
 * launches read it back. Each online path waits 5000 ms, shows an interstitial if one has loaded
 * and ads are active, then routes once the ad closes or fails. Offline paths route after 3000 ms
 * with no ad.
 */
package update.software.appcompany;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;

public class SplashActivity extends Activity {

    /**
     * The "pref_ads" preference file. The only key this class uses in it is "ads_const".
     */
    SharedPreferences spref;
    /**
     * Editor for spref. The consent callback and both dialog buttons write "ads_const" through it.
     * Inside onCreate a local variable of the same name hides it.
     */
    SharedPreferences.Editor editor;
    /**
     * The app's default preferences. They are used here only to store the screen width and height.
     */
    SharedPreferences pref;
    /**
     * Read once in onCreate. It is 0 after consent or when no consent is needed, and 1 after the
     * no button. Later writes go to the preference through editor and leave this field unchanged.
     */
    int ads_const;
    /**
     * Wait in milliseconds before routing on online paths. It gives the interstitial time to load.
     * Offline paths use a literal 3000 instead.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    /**
     * Set to this in onCreate. Every routing Intent is built from it, including those built inside
     * posted runnables and ad listeners.
     */
    private Context mContext;
    /**
     * Supplies the first-launch flag. Every routing branch reads that flag and most of them clear
     * it.
     */
    private PrefManager prefManager;
    /**
     * The Application cast to App. Interstitial loading, the loaded state and the mInterstitialAd
     * instance all live there.
     */
    private App admobApp;
    /**
     * Made visible once a route and its delay have been chosen, so the user sees that something is
     * pending.
     */
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is applied only from API 21 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.splashactivity);
        // "pref_ads" is opened in private mode. It is separate from the default preferences
        // written a few lines below.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        editor = spref.edit();
        // Defaults to 0 when the key is absent. A later launch with no stored choice therefore
        // takes the requestNewInterstitial branch, like the yes button.
        ads_const = spref.getInt("ads_const", 0);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // These are the pixel sizes reported for the default display at launch, stored so other
        // screens can read them.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        mContext = this;
        pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // This local editor writes to the default preferences, not to "pref_ads". It also hides
        // the field editor for all code below in onCreate, including the anonymous classes.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("screenWidth", width);
        editor.putInt("screenHeight", height);
        // commit writes synchronously, so the size is on disk before any routing happens.
        editor.commit();

        prefManager = new PrefManager(this);
        admobApp = (App)getApplication();
        // The wall ad and an interstitial are requested before the network check. Loading
        // therefore overlaps the splash delay, and the branches below may request again.
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();
        progressBar = findViewById(R.id.progressBar);
        // A white MULTIPLY color filter is applied to the spinner's indeterminate drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
        // isOnline also counts a network that is still connecting as online.
        if(isOnline()){
            // The consent lookup runs only while the first-launch flag is still set. Every routing
            // path but the offline first launch clears that flag, so later launches fall through to
            // the stored "ads_const" choice.
            if (prefManager.isFirstTimeLaunch()) {
                // The consent information is taken from this activity's context, and the update is
                // requested for the single publisher ID in the array.
                ConsentInformation consentInformation = ConsentInformation.getInstance(SplashActivity.this);
                String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
                // Routing continues from the consent dialog, which a failed lookup shows too, as
                // for a location that is unknown.
                consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    // consentStatus is not read. Only the location decides between the dialog and
                    // the direct route.
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // User's consent status successfully updated.
                        ConsentInformation consentInformation = ConsentInformation.getInstance(SplashActivity.this.getBaseContext());

                        // An EEA or unknown location hands routing to showdailog, where the user's
                        // choice sets ads_const. Any other location stores 0 without asking.
                        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                            showdailog();
                        }
                        else {
                            // The qualifier reaches the "pref_ads" field editor. A plain editor
                            // here would resolve to the local default-preferences editor from
                            // onCreate.
                            SplashActivity.this.editor.putInt("ads_const", 0);
                            SplashActivity.this.editor.commit();
                            // Outside the EEA the standard interstitial request is made again,
                            // matching the yes button in showdailog.
                            admobApp.requestNewInterstitial();
                            progressBar.setVisibility(View.VISIBLE);
                            // The network is checked again because this callback arrives after an
                            // asynchronous lookup, and the connection may have changed since
                            // onCreate.
                            if(isOnline()){
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // finish() is called before the ad is shown. The next
                                        // screen is still started later through mContext, from
                                        // this runnable or from the ad listener.
                                        finish();
                                        // An ad is shown only when App reports one as loaded and
                                        // AppCompany_const.isActive_adMob is true. Otherwise
                                        // routing happens at once in the else branch.
                                        if (admobApp.isAdLoaded()&&AppCompany_const.isActive_adMob) {
                                            admobApp.displayLoadedAd();
                                            // The listener is set on the interstitial after
                                            // displayLoadedAd. Routing then waits for the ad to
                                            // close or to report a load failure.
                                            admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    // Routing rule used throughout: if the first-launch
                                                    // flag is still set, go to HelpScreen_Activity,
                                                    // otherwise go to Second_TapToStart_Activity. This
                                                    // path runs only on a first launch, so with the flag
                                                    // unchanged it leads to the help screen.
                                                    if (!prefManager.isFirstTimeLaunch()) {
                                                        Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                                        startActivity(intent);
                                                        // Clearing the flag makes the next launch skip the
                                                        // consent lookup and route to the tap-to-start
                                                        // screen.
                                                        prefManager.setFirstTimeLaunch(false);
                                                        finish();
                                                    } else {
                                                        Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                                        startActivity(intent);
                                                        prefManager.setFirstTimeLaunch(false);
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);
                                                    if (!prefManager.isFirstTimeLaunch()) {
                                                        Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                                        startActivity(intent);
                                                        prefManager.setFirstTimeLaunch(false);
                                                        finish();
                                                    } else {
                                                        Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                                        startActivity(intent);
                                                        prefManager.setFirstTimeLaunch(false);
                                                        finish();
                                                    }
                                                }
                                            });
                                        } else {
                                            // No ad is ready or ads are switched off, so routing
                                            // happens right after the 5000 ms wait.
                                            if (!prefManager.isFirstTimeLaunch()) {
                                                Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            }
                                        }

                                    }

                                }, SPLASH_DISPLAY_LENGTH);
                            }else{
                                // The connection dropped during the lookup, so no ad is attempted
                                // and routing happens after 3000 ms.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Unlike the offline branch at the end of onCreate, this
                                        // offline route clears the flag, because consent has
                                        // already been settled.
                                        if (!prefManager.isFirstTimeLaunch()) {
                                            Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        }
                                    }

                                }, 3000);
                            }

                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        // User's consent status failed to update.
                        showdailog();
                    }
                });
            }
            else{
                // Later launches use the stored choice. A value of 0 requests the standard
                // interstitial, and any other value, such as 1 after the no button, takes
                // requestNewInterstitialES below.
                if(ads_const==0) {
                    admobApp.requestNewInterstitial();
                    // The spinner is shown for the whole wait, up to 5000 ms online or 3000 ms
                    // offline.
                    progressBar.setVisibility(View.VISIBLE);
                    if(isOnline()){
                        // Online: wait 5000 ms so the request made just above has time to finish
                        // before isAdLoaded is checked.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                                // The same ad gate as in the consent path. Both isAdLoaded and the
                                // isActive_adMob switch must be true before the ad is shown.
                                if (admobApp.isAdLoaded()&&AppCompany_const.isActive_adMob) {
                                    admobApp.displayLoadedAd();
                                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                        // Closing the ad sends the user on. On later launches the
                                        // flag is already clear, so this opens
                                        // Second_TapToStart_Activity.
                                        @Override
                                        public void onAdClosed() {
                                            if (!prefManager.isFirstTimeLaunch()) {
                                                Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            super.onAdFailedToLoad(errorCode);
                                            if (!prefManager.isFirstTimeLaunch()) {
                                                Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    // No ad to show: route at once, with the flag read as it is
                                    // now.
                                    if (!prefManager.isFirstTimeLaunch()) {
                                        Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                        startActivity(intent);
                                        prefManager.setFirstTimeLaunch(false);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                        startActivity(intent);
                                        prefManager.setFirstTimeLaunch(false);
                                        finish();
                                    }
                                }

                            }

                        }, SPLASH_DISPLAY_LENGTH);
                    }else{
                        // Offline on a later launch: no ad, only the 3000 ms splash and then
                        // routing.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!prefManager.isFirstTimeLaunch()) {
                                    Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                } else {
                                    Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                }
                            }

                        }, 3000);
                    }

                }
                else {
                    // A stored value other than 0 uses requestNewInterstitialES, the same request
                    // the no button makes.
                    admobApp.requestNewInterstitialES();
                    progressBar.setVisibility(View.VISIBLE);
                    // From here this mirrors the ads_const 0 branch. Only the ad request above
                    // differs.
                    if(isOnline()){
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                                // The displayed interstitial is whichever one App holds as loaded.
                                // This branch does not check which request produced it.
                                if (admobApp.isAdLoaded()&&AppCompany_const.isActive_adMob) {
                                    admobApp.displayLoadedAd();
                                    // The routing in this listener matches the other listeners:
                                    // help screen while the flag is set, tap-to-start screen
                                    // otherwise.
                                    admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            if (!prefManager.isFirstTimeLaunch()) {
                                                Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            super.onAdFailedToLoad(errorCode);
                                            if (!prefManager.isFirstTimeLaunch()) {
                                                Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                                startActivity(intent);
                                                prefManager.setFirstTimeLaunch(false);
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    // No loaded ad, or ads are inactive: route immediately after
                                    // the wait.
                                    if (!prefManager.isFirstTimeLaunch()) {
                                        Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                        startActivity(intent);
                                        prefManager.setFirstTimeLaunch(false);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                        startActivity(intent);
                                        prefManager.setFirstTimeLaunch(false);
                                        finish();
                                    }
                                }

                            }

                        }, SPLASH_DISPLAY_LENGTH);
                    }else{
                        // Offline: routing after 3000 ms, with no ad shown.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!prefManager.isFirstTimeLaunch()) {
                                    Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                } else {
                                    Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                }
                            }

                        }, 3000);
                    }

                }
            }
        }
        else{
            // No network at launch: consent and ads are skipped, and only routing happens after
            // 3000 ms. A first launch keeps its flag, so consent is asked on the next launch.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // An offline later launch goes to the tap-to-start screen just as an online
                    // one does, only without an ad.
                    if (!prefManager.isFirstTimeLaunch()) {
                        Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                        startActivity(intent);
                        prefManager.setFirstTimeLaunch(false);
                        finish();
                    } else {
                        // The help screen opens here, but the flag stays set.
                        Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }, 3000);
        }
    }
    /**
     * Checks the device's active network through ConnectivityManager.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network. That null case is
        // treated as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counting connecting as online lets the online branches start before the link is fully
        // up.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Custom consent dialog. It cannot be dismissed by the back key or by touching outside it, so
     * routing only continues through the yes or no buttons.
     */
    private void showdailog(){
        // The dialog is tied to this activity's context, so it appears over the splash layout.
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.setContentView(R.layout.consent_form);
        // A transparent window background lets only the consent_form layout's own shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LinearLayout linYes=dialog.findViewById(R.id.lin_yes);
        LinearLayout linNo=dialog.findViewById(R.id.lin_no);
        TextView txtprivacy=dialog.findViewById(R.id.txt_privacy);
        // The text is rendered from HTML as a link. No movement method is set here, so the tap is
        // handled by the click listener below rather than by the anchor.
        txtprivacy.setText(Html.fromHtml("<a href='https://privacy.example/policy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        txtprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The privacy policy opens as an in-app activity. The dialog stays up behind it,
                // so the user comes back to make a choice.
                Intent intent = new Intent(SplashActivity.this, Privacy_Policy_activity.class);
                // With CLEAR_TOP, if Privacy_Policy_activity is already in the task, the
                // activities above it are cleared rather than a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);



            }
        });
        // Yes: consent is recorded as 0, and the standard interstitial is requested.
        linYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the delay, giving it the full 5000 ms to load before
                // isAdLoaded is checked.
                admobApp.requestNewInterstitial();
                editor.putInt("ads_const", 0);
                // commit stores the choice synchronously, so later launches read 0 from "pref_ads"
                // even though the ads_const field is unchanged.
                editor.commit();
                // The dialog is dismissed before the spinner appears, so the user sees progress
                // during the wait.
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                // The network is checked at click time, since the dialog may have stayed open for
                // a long time.
                if(isOnline()){
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // As in onCreate, finish() comes before the ad. Routing continues from
                            // the ad listener through mContext.
                            finish();
                            // The ad gate is the same as elsewhere: a loaded ad and isActive_adMob
                            // are both required.
                            if (admobApp.isAdLoaded()&&AppCompany_const.isActive_adMob) {
                                admobApp.displayLoadedAd();
                                admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // A yes from the dialog happens only on a first launch, so
                                        // with the flag still set this leads to
                                        // HelpScreen_Activity, and the flag is then cleared.
                                        if (!prefManager.isFirstTimeLaunch()) {
                                            Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        super.onAdFailedToLoad(errorCode);
                                        if (!prefManager.isFirstTimeLaunch()) {
                                            Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                // No ad to show: route at once after the 5000 ms wait.
                                if (!prefManager.isFirstTimeLaunch()) {
                                    Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                } else {
                                    Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                }
                            }

                        }

                    }, SPLASH_DISPLAY_LENGTH);
                }else{
                    // Offline at click time: route after 3000 ms without trying an ad.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!prefManager.isFirstTimeLaunch()) {
                                Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                startActivity(intent);
                                prefManager.setFirstTimeLaunch(false);
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                startActivity(intent);
                                prefManager.setFirstTimeLaunch(false);
                                finish();
                            }
                        }

                    }, 3000);
                }


            }
        });
        // No: records 1 so later launches take the requestNewInterstitialES branch in onCreate.
        linNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no choice also requests through requestNewInterstitialES for this session,
                // before the choice is saved.
                admobApp.requestNewInterstitialES();
                editor.putInt("ads_const", 1);
                // Written through the "pref_ads" field editor. Here no local variable hides it, so
                // no qualifier is needed.
                editor.commit();
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                // From here the flow matches the yes button. Only the request made and the stored
                // value differ.
                if(isOnline()){
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                            // The ad shown is whatever App holds as loaded, checked after the 5000
                            // ms wait.
                            if (admobApp.isAdLoaded()&&AppCompany_const.isActive_adMob) {
                                admobApp.displayLoadedAd();
                                admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // Same routing as the yes button. On this first-launch
                                        // path it opens the help screen and clears the flag.
                                        if (!prefManager.isFirstTimeLaunch()) {
                                            Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        super.onAdFailedToLoad(errorCode);
                                        if (!prefManager.isFirstTimeLaunch()) {
                                            Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                            startActivity(intent);
                                            prefManager.setFirstTimeLaunch(false);
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                // No loaded ad or ads inactive: routing happens immediately.
                                if (!prefManager.isFirstTimeLaunch()) {
                                    Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                } else {
                                    Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                    startActivity(intent);
                                    prefManager.setFirstTimeLaunch(false);
                                    finish();
                                }
                            }

                        }

                    }, SPLASH_DISPLAY_LENGTH);
                }else{
                    // Offline at click time: 3000 ms wait, then routing with no ad.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!prefManager.isFirstTimeLaunch()) {
                                Intent intent = new Intent(mContext, Second_TapToStart_Activity.class);
                                startActivity(intent);
                                prefManager.setFirstTimeLaunch(false);
                                finish();
                            } else {
                                Intent intent = new Intent(mContext, HelpScreen_Activity.class);
                                startActivity(intent);
                                prefManager.setFirstTimeLaunch(false);
                                finish();
                            }
                        }

                    }, 3000);
                }

            }
        });
        // After show, the only way on is the yes or no button, since cancelling is disabled.
        dialog.show();

    }
}
