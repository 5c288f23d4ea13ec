/*
 * Walks the launch sequence from the splash screen through the consent dialog and the help or
 * tap-to-start screen to home, under a paused main looper whose clock idle advances. Each step is
 * checked by following the intent the previous screen started: follow asserts the target and
 * builds that screen from the same intent. Stored state links launches: the consent choice lands
 * in the pref_ads store, and the first-launch flag in PrefManager decides between help and
 * tap-to-start. Network state changes the timing, with routing after five seconds online and three
 * offline.
 */
package update.software.appcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** Splash, consent, help and tap-to-start screens, up to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by the given time and runs each task that falls due;
     * idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A value of -1 means no consent choice has been stored.
     */
    private int storedConsent() {
        return app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", -1);
    }

    /** Starts the screen that the given activity opened, as the host would. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Fails if nothing was started, since next is then null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void firstLaunchAsksConsentThenHelpThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is posted rather than shown during setup, so the looper must run
        // once.
        idle(0);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.onBackPressed();
        // Back does not dismiss the dialog, so a choice is required.
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.lin_yes).performClick();
        assertEquals(0, storedConsent());
        assertFalse(consent.isShowing());
        // Routing waits five seconds from setup: at 4900 ms nothing has started yet, and the next
        // 100 ms reaches 5000.
        idle(4900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        Activity help = follow(splash, HelpScreen_Activity.class);
        // Reaching help clears the first-launch flag, so the next launch goes to tap-to-start
        // instead.
        assertFalse(new PrefManager(app).isFirstTimeLaunch());

        help.findViewById(R.id.txt_start).performClick();
        follow(help, MainActivity.class);
        // Help closes itself when it opens home.
        assertTrue(help.isFinishing());
    }

    @Test
    public void consentNoStoresOne() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_no).performClick();
        assertEquals(1, storedConsent());
        idle(5000);
        follow(splash, HelpScreen_Activity.class);
    }

    @Test
    public void failedConsentLookupStillAsksConsent() {
        // A network that is still connecting counts as online, but the consent lookup fails on it.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_yes).performClick();
        // Routing keeps the five-second online timing even though the lookup failed.
        idle(5000);
        follow(splash, HelpScreen_Activity.class);
    }

    @Test
    public void consentPrivacyTextOpensPolicy() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy).performClick();
        follow(splash, Privacy_Policy_activity.class);
    }

    @Test
    public void laterLaunchOpensTapToStartWithEitherStoredConsent() {
        // With the first-launch flag cleared, either stored consent skips the dialog and leads to
        // tap-to-start instead of help.
        new PrefManager(app).setFirstTimeLaunch(false);
        for (int consent = 0; consent <= 1; consent++) {
            // commit writes synchronously, so the splash built next sees the value.
            app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).edit().putInt("ads_const", consent).commit();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle(5000);
            assertNull(ShadowDialog.getLatestDialog());
            Activity tap = follow(splash, Second_TapToStart_Activity.class);
            tap.findViewById(R.id.txt_start).performClick();
            follow(tap, MainActivity.class);
        }
    }

    @Test
    public void launchWithoutNetworkRoutesAfterThreeSecondsAndAsksConsentNextTime() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Offline there is no dialog, and routing happens at 3000 ms: nothing has started at 2900,
        // and the start comes at 3000.
        idle(2900);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        follow(splash, HelpScreen_Activity.class);
        // The flag stays set, so the next launch still counts as the first and asks for consent.
        assertTrue(new PrefManager(app).isFirstTimeLaunch());
    }

    @Test
    public void splashStoresScreenSize() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int width = splash.getResources().getDisplayMetrics().widthPixels;
        int height = splash.getResources().getDisplayMetrics().heightPixels;
        // The splash saves the display size in the default shared preferences; -1 would mean it
        // was never written.
        assertEquals(width, PreferenceManager.getDefaultSharedPreferences(app).getInt("screenWidth", -1));
        assertEquals(height, PreferenceManager.getDefaultSharedPreferences(app).getInt("screenHeight", -1));
    }
}
