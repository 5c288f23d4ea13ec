/*
 * Holds one interstitial ad for the whole process. createWallAd must run first: it builds the ad
 * and sets its unit id, and every other method uses mInterstitialAd, so calling them earlier
 * throws a NullPointerException. A request method starts loading, and isAdLoaded reports whether
 * loading has finished.
 */
package update.software.appcompany;

import android.app.Application;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Application class that holds the interstitial shown by the splash screen. requestNewInterstitial
 * sends the plain request, requestNewInterstitialES the non-personalized one with "npa" = "1".
 */
public class App extends Application {

    public InterstitialAd mInterstitialAd;

    public void createWallAd() {
        // Each call replaces the previous ad object, dropping any ad already loaded into it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppCompany_const.INTRESTITIAL_AD_PUB_ID);
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void requestNewInterstitialES() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public boolean isAdLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public void displayLoadedAd() {
        mInterstitialAd.show();
    }
}
