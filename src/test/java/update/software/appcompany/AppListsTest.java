/*
 * Drives the app-list screens under Robolectric against a shadow package manager, which setUp
 * seeds with three user apps and one system app. Each app has a real 1536-byte APK file, so sizes
 * and paths are checked end to end. Screens are built with buildActivity(...).setup(), and rows
 * are inflated straight from the ListView's adapter. Clicks are followed through the next started
 * intent, which is then used to build the next screen. Search goes through the real asynchronous
 * filter, so a helper pumps the main looper until the row count settles.
 */
package update.software.appcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import update.software.appcompany.util.TimeUtils;

/** The pending and downloaded lists, app details, and the uninstall list and app info. */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private File apks;

    /**
     * Each call writes its APK under apks and registers the package; versionName 2.1, the two
     * timestamps and target SDK 28 are the values the assertions later read back.
     */
    private void install(String packageName, String label, boolean system) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.firstInstallTime = 1500000000000L;
        info.lastUpdateTime = 1600000000000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.targetSdkVersion = 28;
        // FLAG_SYSTEM is added only for the system app, the one package the screens must hide.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        File apk = new File(apks, packageName + ".apk");
        DeviceStorageTest.write(apk, 1536);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Before
    public void setUp() throws Exception {
        // getDir creates the app-private directory if it does not exist yet.
        apks = app.getDir("apks", 0);
        install("com.example.alpha", "Alpha Notes", false);
        install("com.example.beta", "Beta Maps", false);
        install("com.example.alarm", "Alarm Clock", false);
        install("com.android.systemui", "System UI", true);
    }

    /**
     * The title goes in as "_data", the extra that both list screens read.
     */
    private Pending_App_Activity openList(Class<? extends Pending_App_Activity> screen, String data) {
        Intent intent = new Intent(app, screen).putExtra("_data", data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListAdapter adapter(Activity activity) {
        return ((ListView) activity.findViewById(R.id.app_list)).getAdapter();
    }

    private static View row(Activity activity, int position) {
        // A null convertView makes the adapter inflate a new row on each call, so the returned
        // view is not attached to the list.
        return adapter(activity).getView(position, null, (ListView) activity.findViewById(R.id.app_list));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Compares with contentEquals because the stored app name comes from getApplicationLabel and
     * may be a CharSequence rather than a String. Returns -1 when no row has the label, which the
     * system-app check relies on.
     */
    private static int positionOf(Activity activity, String label) {
        for (int i = 0; i < adapter(activity).getCount(); i++) {
            if (label.contentEquals(((AppDetail) adapter(activity).getItem(i)).getAppName())) {
                return i;
            }
        }
        return -1;
    }

    /** Types into the search field and waits for the filter to publish its results. */
    private static void search(Activity activity, String query, int expectedRows) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(query);
        // Up to 200 rounds of 10 ms, about 2 seconds: the filter works off the main thread and
        // posts its results, and only idling the main looper delivers them. If the count never
        // matches, the assertion below fails with the query as its message.
        for (int i = 0; i < 200 && adapter(activity).getCount() != expectedRows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(query, expectedRows, adapter(activity).getCount());
    }

    @Test
    public void pendingListShowsUserAppsAndStoresTheirNumber() {
        Pending_App_Activity pending = openList(Pending_App_Activity.class, "Update Found");
        assertEquals("Update Found", text(pending.getWindow().getDecorView(), R.id.txt_toolbar_title));
        // The three installed user apps and this app itself; the system app is left out.
        assertEquals(4, adapter(pending).getCount());
        assertEquals(-1, positionOf(pending, "System UI"));
        // The stored count is 4 as well, because it includes this app itself.
        assertEquals(4, app.getSharedPreferences("updateappp", 0).getInt("totalapp", 0));

        View alpha = row(pending, positionOf(pending, "Alpha Notes"));
        assertEquals("com.example.alpha", text(alpha, R.id.packagename));
        assertEquals("Version:2.1", text(alpha, R.id.version));
        assertEquals("Instlled:" + TimeUtils.getTime(1500000000000L), text(alpha, R.id.txt_intdatetime));
        assertEquals("Last modified:" + TimeUtils.getTime(1600000000000L), text(alpha, R.id.lastmodified_datetime));
        assertEquals("UPDATE NOW", text(alpha, R.id.txt_checkupdate));
        AppDetail detail = (AppDetail) adapter(pending).getItem(positionOf(pending, "Alpha Notes"));
        // 1536 bytes is 1.5 × 1024, hence "1.5 KB".
        assertEquals("1.5 KB", detail.getAppSize());
        assertEquals(28, detail.getTargetsdk());
    }

    @Test
    public void downloadedListKeepsItsTitleAndButton() {
        Pending_App_Activity downloaded = openList(Downloaded_App_Activity.class, "Downloaded Apps");
        assertEquals("Downloaded Apps", text(downloaded.getWindow().getDecorView(), R.id.txt_toolbar_title));
        assertEquals(4, adapter(downloaded).getCount());
        // Same rows as the pending list, but the button reads DETAILS instead of UPDATE NOW.
        assertEquals("DETAILS", text(row(downloaded, 0), R.id.txt_checkupdate));
    }

    @Test
    public void searchMatchesNamePrefixesAndRecoversAfterNoMatchAndClearing() throws Exception {
        Pending_App_Activity pending = openList(Pending_App_Activity.class, "Update Found");
        // "q" matches no label, and "AL" matches both Alpha Notes and Alarm Clock despite the
        // different case. The empty query at the end must bring back all four rows.
        search(pending, "q", 0);
        search(pending, "AL", 2);
        View found = row(pending, positionOf(pending, "Alarm Clock"));
        assertEquals("Last modified:" + TimeUtils.getTime(1600000000000L), text(found, R.id.lastmodified_datetime));

        // li_holeLayoutClick is the click target covering the whole row, and the intent it starts
        // carries every extra the details screen reads.
        found.findViewById(R.id.li_holeLayoutClick).performClick();
        Intent details = shadowOf(pending).getNextStartedActivity();
        assertEquals(PendingAppDetails_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("com.example.alarm", details.getStringExtra("PackageName"));
        assertEquals(new File(apks, "com.example.alarm.apk").getPath(), details.getStringExtra("path"));
        assertEquals(28, details.getIntExtra("sdkversion", 0));
        assertEquals("2.1", details.getStringExtra("ver"));

        search(pending, "", 4);
    }

    @Test
    public void detailsShowTheAppAndUpdateOpensItsStorePage() {
        Pending_App_Activity pending = openList(Pending_App_Activity.class, "Update Found");
        // Here the button, not the whole row, opens details; the started intent then builds the
        // details screen, so the extras arrive exactly as they would in the app.
        row(pending, positionOf(pending, "Beta Maps")).findViewById(R.id.txt_checkupdate).performClick();
        Intent intent = shadowOf(pending).getNextStartedActivity();
        PendingAppDetails_Activity details = Robolectric.buildActivity(PendingAppDetails_Activity.class, intent).setup().get();
        View root = details.getWindow().getDecorView();
        assertEquals("Beta Maps", text(root, R.id.txt_appname));
        assertEquals("com.example.beta", text(root, R.id.packagename));
        assertEquals("Version:2.1", text(root, R.id.version));
        assertEquals("Target SDK:28", text(root, R.id.txt_sdkversion));
        assertEquals("Path:" + new File(apks, "com.example.beta.apk").getPath(), text(root, R.id.txt_path));

        root.findViewById(R.id.txt_update).performClick();
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.beta", store.getDataString());
    }

    @Test
    public void detailsNeedNetwork() {
        Pending_App_Activity pending = openList(Pending_App_Activity.class, "Update Found");
        // HomeTest.goOffline makes the connection check fail, so the click must start nothing and
        // show the no-connection toast instead.
        HomeTest.goOffline(app);
        row(pending, 0).findViewById(R.id.li_holeLayoutClick).performClick();
        assertNull(shadowOf(pending).getNextStartedActivity());
        assertEquals(app.getString(R.string.internetConnetion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placeholderRowsStandAtTheAdSlots() {
        List<AppDetail> apps = new ArrayList<>();
        // Thirty plain rows are enough to reach the ad slots at positions 6, 20 and 30. Each slot
        // reads the name "demo" with view type 0, while app rows have type 1.
        for (int i = 0; i < 30; i++) {
            AppDetail detail = new AppDetail();
            detail.setAppName("App " + i);
            apps.add(detail);
        }
        PendingAppListViewAdapter adapter = new PendingAppListViewAdapter(app, apps, "Update Found");
        for (int position = 0; position < adapter.getCount(); position++) {
            boolean slot = position == 6 || position == 20 || position == 30;
            assertEquals("position " + position, slot, "demo".contentEquals(((AppDetail) adapter.getItem(position)).getAppName()));
            assertEquals(slot ? 0 : 1, adapter.getItemViewType(position));
        }
    }

    @Test
    public void uninstallListOpensInfoAndDropsTheRemovedApp() {
        ActivityController<UninstallApps> controller = Robolectric.buildActivity(UninstallApps.class).setup();
        UninstallApps list = controller.get();
        assertEquals(4, adapter(list).getCount());
        int alpha = -1;
        // The package manager's order is not fixed, so alpha's position is looked up rather than
        // assumed.
        for (int i = 0; i < 4; i++) {
            if (((PackageInfo) adapter(list).getItem(i)).packageName.equals("com.example.alpha")) {
                alpha = i;
            }
        }
        // App_Updater is the row's click target in the uninstall adapter.
        row(list, alpha).findViewById(R.id.App_Updater).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(UninstallAppInfo.class.getName(), intent.getComponent().getClassName());

        UninstallAppInfo info = Robolectric.buildActivity(UninstallAppInfo.class, intent).setup().get();
        View root = info.getWindow().getDecorView();
        assertEquals("Alpha Notes", text(root, R.id.txt_appname));
        assertEquals("com.example.alpha", text(root, R.id.packagename));
        assertEquals("Version:2.1", text(root, R.id.version));
        assertEquals("Installed:" + TimeUtils.getTime(1500000000000L), text(root, R.id.txt_intdatetime));
        assertEquals("Last Modified:" + TimeUtils.getTime(1600000000000L), text(root, R.id.lastmodified_datetime));
        root.findViewById(R.id.txt_uninstall).performClick();
        Intent delete = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.alpha", delete.getDataString());

        // Removing the package and cycling pause and resume reruns onResume, which rebuilds the
        // list: 4 rows become 3 and alpha is gone.
        shadowOf(app.getPackageManager()).removePackage("com.example.alpha");
        controller.pause().resume();
        assertEquals(3, adapter(list).getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(!((PackageInfo) adapter(list).getItem(i)).packageName.equals("com.example.alpha"));
        }
    }
}
