/*
 * Checks the device details screen against shadowed telephony and build values. It checks the
 * storage screen against a host prepared by prepareStorageHost: shadowed disk stats, a fake media
 * provider, sized files on external storage, and packages with PackageStats. Storage scans run as
 * AsyncTasks routed onto a single-thread executor. finishScans waits on that executor while
 * pumping the main looper so that posted results arrive. write is shared with AppListsTest.
 */
package update.software.appcompany;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Device details and storage details. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStorageTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The host's media provider, which Robolectric lacks: a number of rows per table. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String table = uri.getPathSegments().get(1);
            // images gives 4 rows, audio 2, and any other table, such as video, 1; these match the
            // picture, music and video counts asserted later.
            int rows = table.equals("images") ? 4 : table.equals("audio") ? 2 : 1;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows; i++) {
                // Each row is all nulls, one per projected column.
                cursor.addRow(new Object[projection.length]);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void write(File file, int length) throws IOException {
        // Parent folders are created first so that nested paths such as DCIM/b.png work; the file
        // holds length zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
    }

    /**
     * Registers the package together with its PackageStats, so its code and data sizes can be
     * reported through the shadow package manager.
     */
    static void installApp(Context context, String packageName, boolean system, long codeSize, long dataSize) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        PackageStats stats = new PackageStats(packageName);
        stats.codeSize = codeSize;
        stats.dataSize = dataSize;
        shadowOf(context.getPackageManager()).addPackage(info, stats);
    }

    /**
     * Host state for the storage screen: a 32 GB data partition with 12 GB free, a media provider,
     * files of each kind on external storage, and apps with their sizes (the app itself included).
     */
    static void prepareStorageHost(Context context) throws Exception {
        // The arguments are path, total, free and available blocks. 8388608 blocks of 4096 bytes
        // give 32 GB and 3145728 give 12 GB, so 20 GB is used, and 20 / 32 is the 62.50% asserted
        // later.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8388608, 3145728, 3145728);
        // Registered under the authority media, so MediaStore URIs resolve to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File ext = Environment.getExternalStorageDirectory();
        // Sizes match the asserted totals. Pictures are 1024 + 2048 = 3072 (3 KB), video is 3000
        // (about 2.93 KB, shown as 2.9 KB) and music is 1536 (1.5 KB). Documents are 500 + 524 =
        // 1024 (1 KB) over two files, and the APK is 4096 (4 KB). note.xyz appears in none of the
        // asserted sizes.
        write(new File(ext, "a.jpg"), 1024);
        write(new File(ext, "DCIM/b.png"), 2048);
        write(new File(ext, "v.mp4"), 3000);
        write(new File(ext, "m.mp3"), 1536);
        write(new File(ext, "d.pdf"), 500);
        write(new File(ext, "Docs/e.txt"), 524);
        write(new File(ext, "x.apk"), 4096);
        write(new File(ext, "note.xyz"), 9999);
        // The app's own package is added again with a 1 MB code size so that it has stats of its
        // own.
        PackageInfo self = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        PackageStats selfStats = new PackageStats(self.packageName);
        selfStats.codeSize = 1048576;
        shadowOf(context.getPackageManager()).addPackage(self, selfStats);
        installApp(context, "com.example.one", false, 2097152, 1048576);
        installApp(context, "com.example.two", false, 1048576, 0);
        installApp(context, "com.android.system", true, 2097152, 0);
        // A new executor is made on each call, and AsyncTask work is then sent to it.
        scans = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(scans);
    }

    /** The storage scans run on a thread of their own, as AsyncTask's do. */
    static ExecutorService scans;

    /** Lets the main thread deliver the package sizes until the scans end, then their results. */
    static void finishScans() throws Exception {
        // The executor has one thread and runs tasks in order, so this empty task finishes only
        // after every scan queued before it.
        Future<?> done = scans.submit(() -> { });
        while (!done.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceDetailsShowBuildAndBothImeis() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Two IMEIs are set so that the screen has to join them with a newline.
        shadowOf(tm).setImei(0, "356938035643809");
        shadowOf(tm).setImei(1, "356938035643817");
        Device_Details_Activity device = Robolectric.buildActivity(Device_Details_Activity.class).setup().get();
        View root = device.getWindow().getDecorView();
        assertEquals("356938035643809\n356938035643817", text(root, R.id.imeiNumber));
        assertEquals(Build.MODEL, text(root, R.id.model));
        assertEquals(Build.BRAND, text(root, R.id.brand));
        assertEquals(Build.MANUFACTURER, text(root, R.id.manufact));
        assertEquals(Build.HARDWARE, text(root, R.id.hardware));
        assertEquals(Build.VERSION.RELEASE, text(root, R.id.androidVersion));
        assertEquals(Build.TYPE, text(root, R.id.binaryType));
    }

    @Test
    public void imeiOfAnEmptyOrRefusedSlotReadsNull() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setImei(0, "356938035643809");
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY);
        TelephonyInfo info = TelephonyInfo.getInstance(app);
        assertEquals(true, info.isSIM1Ready());
        assertEquals(false, info.isSIM2Ready());
        // Slot 1 has no IMEI, so isDualSIM is false and the screen prints the missing value as the
        // text null.
        assertEquals(false, info.isDualSIM());
        Device_Details_Activity device = Robolectric.buildActivity(Device_Details_Activity.class).setup().get();
        assertEquals("356938035643809\nnull", text(device.getWindow().getDecorView(), R.id.imeiNumber));

        // Without READ_PHONE_STATE the shadow throws SecurityException, which getImei turns into
        // null; getInstance reads afresh, so the change shows at once.
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals(null, TelephonyInfo.getInstance(app).getImeiSIM1());
    }

    @Test
    public void codenameFollowsTheSdkLevel() {
        int[] levels = {3, 12, 14, 17, 23, 27, 35};
        String[] names = {"Cupcake", "Honeycomb", "Ice Cream Sandwich", "Jelly Bean Plus", "Marshmallow", "Oreo ", ""};
        for (int i = 0; i < levels.length; i++) {
            ActivityController<Device_Details_Activity> controller = Robolectric.buildActivity(Device_Details_Activity.class);
            // The field is set on the built but not yet created activity, so onCreate picks the
            // codename from this level; level 35 yields an empty string.
            controller.get().buildVersion = levels[i];
            View root = controller.setup().get().getWindow().getDecorView();
            assertEquals(names[i], text(root, R.id.osInstall));
        }
    }

    private static void assertScanFigures(View root) {
        assertEquals("(4)", text(root, R.id.category_picture_count));
        assertEquals("(1)", text(root, R.id.category_video_count));
        assertEquals("(2)", text(root, R.id.category_music_count));
        assertEquals("(2)", text(root, R.id.category_document_count));
        assertEquals("(1)", text(root, R.id.category_apk_count));
        assertEquals("(3)", text(root, R.id.category_apps_count));
        assertEquals("3 KB", text(root, R.id.category_picture_size));
        assertEquals("2.9 KB", text(root, R.id.category_video_size));
        assertEquals("1.5 KB", text(root, R.id.category_music_size));
        assertEquals("1 KB", text(root, R.id.category_document_size));
        assertEquals("4 KB", text(root, R.id.category_apk_size));
        assertEquals("7 MB", text(root, R.id.category_apps_size));
    }

    @Test
    public void storageDetailsShowEveryFigureAndKeepThemForTheNextVisit() throws Exception {
        prepareStorageHost(app);
        View root = Robolectric.buildActivity(Storage_Details_Activity.class).setup().get().getWindow().getDecorView();
        finishScans();
        assertEquals("Total : 32 GB", text(root, R.id.txt_total_internal_storage));
        assertEquals("Used  : 20 GB", text(root, R.id.txt_used_internal_storage));
        assertEquals("Free  : 12 GB", text(root, R.id.txt_free_internal_storage));
        assertEquals("62.50%", text(root, R.id.txt_internal_per));
        assertEquals(View.GONE, root.findViewById(R.id.r_external_storage_detail).getVisibility());
        assertScanFigures(root);

        // A visit whose scan has not reported yet shows the last results.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        assertScanFigures(Robolectric.buildActivity(Storage_Details_Activity.class).setup().get().getWindow().getDecorView());

        // A later scan in the same process counts afresh.
        ShadowPausedAsyncTask.overrideExecutor(scans);
        root = Robolectric.buildActivity(Storage_Details_Activity.class).setup().get().getWindow().getDecorView();
        finishScans();
        assertScanFigures(root);
    }

    @Test
    public void sizeConverterPicksTheUnit() {
        assertEquals("0", Storage_Details_Activity.Size_Converter(0));
        // Zero and negative sizes both read "0". 1000 stays in bytes with a grouping comma, and 2L
        // << 40 is 2 × 2^40 bytes, or 2 TB.
        assertEquals("0", Storage_Details_Activity.Size_Converter(-5));
        assertEquals("1,000 B", Storage_Details_Activity.Size_Converter(1000));
        assertEquals("1.5 KB", Storage_Details_Activity.Size_Converter(1536));
        assertEquals("1.5 MB", Storage_Details_Activity.Size_Converter(1572864));
        assertEquals("2 TB", Storage_Details_Activity.Size_Converter(2L << 40));
    }
}
