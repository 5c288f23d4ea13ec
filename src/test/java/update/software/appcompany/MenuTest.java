/*
 * Checks the options menu shared by the four screens in the screens list, building each in turn
 * and feeding menu item ids to onOptionsItemSelected to inspect the intent each starts. Online,
 * every item leads somewhere: a mail chooser, privacy, consent, the store page and a share
 * chooser, and home finishes the screen. Offline, rate and share start nothing and show a toast
 * instead. Setup blocks the storage task, so only menu behaviour is observed.
 */
package update.software.appcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The options menu of the home, language, device and storage screens, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The store page address for the app's own package; rate opens it and share ends its text with
     * it.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=update.software.appcompany";
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Class<? extends AppCompatActivity>> screens = Arrays.asList(
            MainActivity.class, ChangelanguageActivity.class, Device_Details_Activity.class, Storage_Details_Activity.class);

    @Before
    public void setUp() throws Exception {
        // Storage details is among the screens, so the host gets the storage setup that the
        // storage tests use before any screen is built.
        DeviceStorageTest.prepareStorageHost(app);
        // The storage scan plays no part in the menus.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    private static Intent select(Activity activity, int id) {
        // Each item must be reported as handled; the returned intent is null when the item started
        // nothing.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(id)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenTheirTargetsOnline() {
        for (Class<? extends AppCompatActivity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Each screen's toolbar carries the same five items.
            assertEquals(5, ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().size());

            Intent contact = select(activity, R.id.contact);
            assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
            // The chooser wraps the real mail intent, which is checked for the mail type and a
            // single recipient.
            Intent mail = contact.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("message/rfc822", mail.getType());
            assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

            assertEquals(Privacy_Policy_activity.class.getName(), select(activity, R.id.privacy).getComponent().getClassName());
            assertEquals(ChangeConsent_Activity.class.getName(), select(activity, R.id.change_consent).getComponent().getClassName());

            Intent rate = select(activity, R.id.rate);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(STORE, rate.getDataString());

            Intent share = select(activity, R.id.share);
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

            // The up arrow finishes the screen, and the screen name labels the assertion so that a
            // failure says which screen it was.
            select(activity, android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void rateAndShareOfflineShowToastInstead() {
        HomeTest.goOffline(app);
        for (Class<? extends AppCompatActivity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            for (int item : new int[] {R.id.rate, R.id.share}) {
                // Resetting keeps a toast from the previous item from passing for this item's
                // toast.
                ShadowToast.reset();
                assertNull(select(activity, item));
                assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
