/*
 * Static helpers that read and write typed values in one named private preferences file. Every
 * call looks the file up again through the given context. Each write gets a fresh editor and
 * commits that single key. The string constants name keys for item counts and sizes by category.
 */
package update.software.appcompany;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences_Value {

    public static final String PREF_NAME = "com.jvr.dev.storageanalayzer";
    public static final int MODE = Context.MODE_PRIVATE;
    public static final String APP_COUNT = "APP_COUNT";
    public static final String PIC_COUNT = "PIC_COUNT";
    public static final String AUDIO_COUNT = "AUDIO_COUNT";
    public static final String VIDEO_COUNT = "VIDEO_COUNT";
    public static final String DOC_COUNT = "DOC_COUNT";
    public static final String APK_COUNT = "APK_COUNT";
    public static final String APP_SIZE = "APP_SIZE";
    public static final String PIC_SIZE = "PIC_SIZE";
    public static final String AUDIO_SIZE = "AUDIO_SIZE";
    public static final String VIDEO_SIZE = "VIDEO_SIZE";
    public static final String DOC_SIZE = "DOC_SIZE";
    public static final String APK_SIZE = "APK_SIZE";

    /**
     * commit blocks until the value is written and returns whether it succeeded; this method
     * discards that result. The other write methods behave the same way.
     */
    public static void writeBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key is absent. Reading a key that was stored with another type
        // throws ClassCastException.
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * MODE_PRIVATE restricts the file to this app. Every helper goes through this method, so all
     * of them share the same file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    /**
     * Each call creates a new editor, so values written through separate calls are committed
     * separately, never together.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

}
