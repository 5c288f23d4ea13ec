/*
 * Exercises the app's helper utilities under Robolectric with native graphics, so bitmaps are
 * really decoded and scaled. One test covers typed settings reads and writes, including what
 * happens with an empty key, a null context and a value of the wrong type. Another covers the
 * return codes for creating and deleting folders and files, and a third covers text parsing and
 * time formatting. The last loads PNGs through ImageLoadTask: png writes a blank image file, and
 * load pushes its path through the task and reads back whatever bitmap reached the view.
 */
package update.software.appcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import update.software.appcompany.oper.ImageLoadTask;
import update.software.appcompany.util.BitmapUtils;
import update.software.appcompany.util.FileUitls;
import update.software.appcompany.util.SPUtils;
import update.software.appcompany.util.TextUtils;
import update.software.appcompany.util.TimeUtils;

/** The helper classes: settings, files, text and time, image loading. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

    /**
     * Robolectric recreates the application for each test, so settings and files written in one
     * test are not seen by another.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsKeepTypedValuesAndRefuseEmptyKeys() {
        assertTrue(SPUtils.putInt(app, "count", 7));
        assertTrue(SPUtils.putString(app, "name", "x"));
        assertTrue(SPUtils.putBoolean(app, "on", true));
        assertEquals(7, SPUtils.getInt(app, "count", 0));
        assertEquals("x", SPUtils.getString(app, "name", null));
        assertTrue(SPUtils.getBoolean(app, "on", false));
        // An empty key is refused: the write reports false and the read below falls back to its
        // default of 9.
        assertFalse(SPUtils.putLong(app, "", 5L));
        assertEquals(9L, SPUtils.getLong(app, "", 9L));
        // A null context does not throw, and the default comes back.
        assertEquals(2.5f, SPUtils.getFloat(null, "f", 2.5f), 0f);
        // A value of another type under the key is dropped and the default comes back.
        assertEquals(1.5f, SPUtils.getFloat(app, "name", 1.5f), 0f);
        // The string written earlier under "name" no longer reads back, so the mismatched float
        // read cleared the entry itself.
        assertEquals("d", SPUtils.getString(app, "name", "d"));

        Preferences_Value.writeLong(app, Preferences_Value.APP_SIZE, 42L);
        assertEquals(42L, Preferences_Value.readLong(app, Preferences_Value.APP_SIZE, 0L));
        // Nothing was written to APP_COUNT, so the default 3 comes back.
        assertEquals(3, Preferences_Value.readInteger(app, Preferences_Value.APP_COUNT, 3));

        Preference preference = new Preference(app);
        preference.setUpdateApps(new ArrayList<>(Arrays.asList("a", "b", "c")));
        // A second call replaces the stored list rather than adding to it: a, b, c followed by z
        // reads back as just z.
        preference.setUpdateApps(new ArrayList<>(Arrays.asList("z")));
        assertEquals(Arrays.asList("z"), preference.getUpdateApps());
    }

    @Test
    public void filesAreCreatedAndDeletedWithTheirReturnCodes() throws Exception {
        String dir = app.getFilesDir().getPath();
        // Return codes: 1 when the path is created, -1 when it already exists, and 0 when its
        // parent folder is missing, since only one level is created.
        assertEquals(1, FileUitls.createFolder(dir, "notes"));
        assertEquals(-1, FileUitls.createFolder(dir + "/notes"));
        assertEquals(0, FileUitls.createFolder(dir + "/missing/deeper"));
        assertEquals(1, FileUitls.createFile(dir + "/notes", "a.txt"));
        assertEquals(-1, FileUitls.createFile(dir + "/notes/a.txt"));
        assertEquals(0, FileUitls.createFile(dir + "/missing", "b.txt"));
        assertEquals(1, FileUitls.createFolder(dir + "/notes/sub"));
        assertEquals(1, FileUitls.createFile(dir + "/notes/sub/c.txt"));

        assertEquals(0, FileUitls.deleteFile(dir + "/notes/a.txt"));
        // Deleting the notes folder succeeds even though it still holds sub/c.txt, so the delete
        // also removes its contents; a second delete of the removed folder returns -1.
        assertEquals(0, FileUitls.deleteFile(dir, "notes"));
        assertFalse(new File(dir, "notes").exists());
        assertEquals(-1, FileUitls.deleteFile(dir + "/notes"));
    }

    @Test
    public void textParsesAndTimeFormats() {
        assertTrue(TextUtils.isEmptyString(null));
        assertTrue(TextUtils.isEmptyString(""));
        assertFalse(TextUtils.isEmptyString(" "));
        assertTrue(TextUtils.isAllNumber("0123"));
        assertFalse(TextUtils.isAllNumber("12a"));
        // Surrounding spaces are trimmed before parsing, while any non-digit character makes the
        // whole value fall back to 0.
        assertEquals(42, TextUtils.getInt(" 42 "));
        assertEquals(0, TextUtils.getInt("4x"));
        assertEquals(1.5f, TextUtils.getFloat("1.5"), 0f);
        assertEquals(0f, TextUtils.getFloat("one"), 0f);
        assertEquals(0.0, TextUtils.getDouble(null), 0.0);
        // The host's time zone is UTC.
        assertEquals("1970.01.01 00:00:00", TimeUtils.getTime(0));
        // 1600000000000 ms is 18518 whole days plus 44800 s after the epoch, and 44800 s is 12 h
        // 26 min 40 s, which matches the time part.
        assertEquals("2020.09.13 12:26:40", TimeUtils.getTime(1600000000000L));
    }

    private File png(int width, int height) throws Exception {
        // Naming the file after its size keeps the wide and tall images in separate files.
        File file = new File(app.getCacheDir(), width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Bitmap load(String path) {
        ImageView imageView = new ImageView(app);
        // Running task work inline makes the background load finish at once; idling the main
        // looper then delivers the result to the view.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new ImageLoadTask(app, imageView).execute(path);
        shadowOf(Looper.getMainLooper()).idle();
        // No drawable means nothing was delivered, which is how the missing file shows up as null.
        return imageView.getDrawable() == null ? null : ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    @Test
    public void imagesLoadSampledToTheViewSize() throws Exception {
        // A 43dp view at density 1: the wider side is sampled against 27px, the taller against 43px.
        Bitmap wide = load(png(224, 112).getPath());
        // 224 by 112 comes back as 28 by 14, a sample factor of 8; the height of 344 divided by 8
        // gives the 43 checked below.
        assertEquals(28, wide.getWidth());
        assertEquals(14, wide.getHeight());
        Bitmap tall = load(png(100, 344).getPath());
        assertEquals(43, tall.getHeight());
        assertNull(load(new File(app.getCacheDir(), "missing.png").getPath()));
        // A null first argument yields -1 rather than a sample factor.
        assertEquals(-1, BitmapUtils.computeSampleSize(null, 1, 1));
    }
}
