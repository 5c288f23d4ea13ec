/*
 * Drives the home screen and the screens it opens through Robolectric, checking what each row or
 * tap starts and what gets stored. The text helper reads a TextView's text, and tap clicks a view
 * and then takes the next started intent. goOffline clears the active network so the app's
 * connectivity checks fail; MenuTest reuses it. The language test chains screens: a tap in the
 * language list stores a position and switches the locale, and the home screen rebuilt from the
 * restart intent shows the new language name.
 */
package update.software.appcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The home screen and the language, consent and privacy screens reached from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * With no active network info, the connectivity manager reports that no network is available.
     */
    static void goOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started no activity.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsVersionPendingCountAndLanguage() {
        // Writes the pending count straight into the store and key that the home screen reads for
        // the count it shows.
        app.getSharedPreferences("updateappp", 0).edit().putInt("totalapp", 3).commit();
        // Position 8 is the one the home screen labels Deutsch.
        new Preference(app).setPosition(8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected label joins the platform release, two spaces and the codename shown for the
        // SDK level the test runs on.
        assertEquals(Build.VERSION.RELEASE + "  VANILLA_ICE_CREAM", text(main, R.id.txt_versionname));
        assertEquals("3", text(main, R.id.txt_numberofapps));
        assertEquals("Deutsch", text(main, R.id.txt_language));
    }

    @Test
    public void homeRowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pending and downloaded screens get their title through the _data extra, while the
        // system update row starts a settings action instead of an app screen.
        assertEquals(ChangelanguageActivity.class.getName(), tap(main, R.id.li_languagebtn).getComponent().getClassName());
        Intent pending = tap(main, R.id.li_pending_update);
        assertEquals(Pending_App_Activity.class.getName(), pending.getComponent().getClassName());
        assertEquals("Update Found", pending.getStringExtra("_data"));
        Intent downloaded = tap(main, R.id.li_downloaded_apps);
        assertEquals(Downloaded_App_Activity.class.getName(), downloaded.getComponent().getClassName());
        assertEquals("Downloaded Apps", downloaded.getStringExtra("_data"));
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, tap(main, R.id.li_system_update).getAction());
        assertEquals(UninstallApps.class.getName(), tap(main, R.id.li_uninstall_app).getComponent().getClassName());
        assertEquals(Device_Details_Activity.class.getName(), tap(main, R.id.li_device_details).getComponent().getClassName());
        assertEquals(Storage_Details_Activity.class.getName(), tap(main, R.id.li_storage_details).getComponent().getClassName());
    }

    @Test
    public void failedAdLoadOpensNoScreenAgain() {
        // Only create is run, so the ad load started there has not yet reported back when the row
        // is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // Tapped before the pending ad load reports its failure: the screen opens once.
        assertEquals(Device_Details_Activity.class.getName(), tap(main, R.id.li_device_details).getComponent().getClassName());
        // Idling delivers the queued failure, and no second start may follow it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pendingUpdatesWithoutNetworkShowsToast() {
        goOffline(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, the pending row starts nothing and only warns with a toast.
        assertEquals(null, tap(main, R.id.li_pending_update));
        assertEquals(app.getString(R.string.internetConnetion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageRowSwitchesLocaleStoresPositionAndRelabelsHome() {
        // Stored position 3 marks the Arabic row as selected and leaves the French row's image
        // empty.
        new Preference(app).setPosition(3);
        ChangelanguageActivity languages = Robolectric.buildActivity(ChangelanguageActivity.class).setup().get();
        ImageView arabic = languages.findViewById(R.id.img_arabic);
        assertEquals(R.drawable.imag_selected, shadowOf(arabic.getDrawable()).getCreatedFromResId());
        assertEquals(null, ((ImageView) languages.findViewById(R.id.img_french)).getDrawable());

        // French maps to position 4 and Russian to 6; the toast text comes from the position3
        // string resource.
        Intent restart = tap(languages, R.id.lin_french);
        assertEquals(app.getString(R.string.position3), ShadowToast.getTextOfLatestToast());
        assertEquals(new Locale("fr"), languages.getResources().getConfiguration().locale);
        assertEquals(4, new Preference(app).getPosition());
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, and the language screen finishes itself.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(languages.isFinishing());
        // A home screen built from the restart intent shows the French name for the newly stored
        // position.
        assertEquals("Français", text(Robolectric.buildActivity(MainActivity.class, restart).setup().get(), R.id.txt_language));

        // A fresh language screen confirms that a second switch also takes effect, in both the
        // locale and the stored position.
        languages = Robolectric.buildActivity(ChangelanguageActivity.class).setup().get();
        tap(languages, R.id.lin_russian);
        assertEquals(new Locale("ru"), languages.getResources().getConfiguration().locale);
        assertEquals(6, new Preference(app).getPosition());
        assertEquals("русский", text(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.txt_language));
    }

    @Test
    public void changeConsentStoresEachChoiceAndCloses() {
        int[] buttons = {R.id.lin_yes, R.id.lin_no};
        String[] toasts = {"PERSONALIZED", "NON PERSONALIZED"};
        // Index 0 pairs the yes button with the PERSONALIZED toast and stored value 0; index 1
        // pairs no with NON PERSONALIZED and 1.
        for (int choice = 0; choice <= 1; choice++) {
            ChangeConsent_Activity consent = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
            // Idling lets the consent lookup finish before the text and the dialog are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("You are in EEA Country", text(consent, R.id.txt_consent));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[choice]).performClick();
            assertEquals(choice, app.getSharedPreferences("pref_ads", 0).getInt("ads_const", -1));
            assertEquals(toasts[choice], ShadowToast.getTextOfLatestToast());
            // Either choice closes the consent screen.
            assertTrue(consent.isFinishing());
        }
    }

    @Test
    public void consentPrivacyTextOpensPolicyThatLoadsTheAddress() {
        ChangeConsent_Activity consent = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy text is inside the consent dialog, not the screen, so the click goes to the
        // dialog's view.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy).performClick();
        Intent privacy = shadowOf(consent).getNextStartedActivity();
        assertEquals(Privacy_Policy_activity.class.getName(), privacy.getComponent().getClassName());

        // The policy screen is built from the very intent the click started, so any extras it
        // carries reach the WebView setup.
        Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class, privacy).setup().get();
        WebView webView = policy.findViewById(R.id.webView);
        assertEquals("https://policy.example/privacypolicy", shadowOf(webView).getLastLoadedUrl());
    }
}
