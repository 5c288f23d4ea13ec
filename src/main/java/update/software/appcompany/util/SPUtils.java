/*
 * Reads and writes typed values in one SharedPreferences file, named by FILE_NAME and opened in
 * private mode through getSharedPreferences and getEditor. Each getter returns the caller's
 * default when the context is null or the key is empty, and each putter returns false in that
 * case. When a read throws, for example on a key stored with another type, the key is removed and
 * the default is returned. When a write throws, the key is removed and the same put is called
 * again.
 */
package update.software.appcompany.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

	/** SP文件名称 */
	private static final String FILE_NAME = "SETTING_INFO";
	
	/**
	 * 获取保存boolean变量
	 */
	public static boolean getBoolean(Context ctx, String key,
			boolean defaultValue) {

		// Seeded with the default so the early return and the catch path both hand it back.
		boolean value = defaultValue;

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return value;
		}

		try {
			value = getSharedPreferences(ctx).getBoolean(key, defaultValue);

		} catch (Exception e) {
			e.printStackTrace();
			// After removal, a later read of this key finds nothing and yields its default instead
			// of throwing again.
			remove(ctx, key);
		}
		return value;
	}

	/**
	 * 保存boolean类型的变量
	 */
	public static boolean putBoolean(Context ctx, String key, boolean value) {

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return false;
		}

		try {
			SharedPreferences.Editor editor = getEditor(ctx);
			editor.putBoolean(key, value);
			// commit writes synchronously and returns whether the change reached storage, which
			// becomes this method's result.
			return editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
			// The retried call's result is returned, and if it throws again it removes the key and
			// retries once more.
			return putBoolean(ctx, key, value);
		}
	}

	/**
	 * 获取float类型 的变量
	 */
	public static float getFloat(Context ctx, String key, float defaultValue) {

		float value = defaultValue;

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return value;
		}

		try {
			value = getSharedPreferences(ctx).getFloat(key, defaultValue);

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
		}
		return value;
	}
	
	/**
	 * 保存float类型的变量
	 */
	public static boolean putFloat(Context ctx, String key, float value) {

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return false;
		}

		try {
			SharedPreferences.Editor editor = getEditor(ctx);
			editor.putFloat(key, value);
			return editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
			return putFloat(ctx, key, value);
		}
	}

	/**
	 * 获取int类型的变量
	 */
	public static int getInt(Context ctx, String key, int defaultValue) {

		int value = defaultValue;

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return value;
		}

		try {
			value = getSharedPreferences(ctx).getInt(key, defaultValue);

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
		}
		return value;
	}

	/**
	 * 保存int类型的变量
	 */
	public static boolean putInt(Context ctx, String key, int value) {

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return false;
		}

		try {
			SharedPreferences.Editor editor = getEditor(ctx);
			editor.putInt(key, value);
			return editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
			return putInt(ctx, key, value);
		}
	}

	/**
	 * 获取Long 类型的变量
	 */
	public static long getLong(Context ctx, String key, long defaultValue) {

		long value = defaultValue;

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return value;
		}

		try {
			value = getSharedPreferences(ctx).getLong(key, defaultValue);

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
		}
		return value;
	}

	/**
	 * 保存long类型的变量
	 */
	public static boolean putLong(Context ctx, String key, long value) {

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return false;
		}

		try {
			SharedPreferences.Editor editor = getEditor(ctx);
			editor.putLong(key, value);
			return editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
			return putLong(ctx, key, value);
		}
	}

	/**
	 * 获取字符串类型的变量
	 */
	public static String getString(Context ctx, String key, String defaultValue) {

		String value = defaultValue;

		if (ctx == null || TextUtils.isEmptyString(key)) {
			return value;
		}

		try {
			value = getSharedPreferences(ctx).getString(key, defaultValue);

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
		}
		return value;
	}
	
	/**
	 * 保存字符串类型的变量
	 */
	public static Boolean putString(Context ctx, String key, String value) {

		// Unlike the other putters, this returns a boxed Boolean, so false and commit's result are
		// autoboxed.
		if (ctx == null || TextUtils.isEmptyString(key)) {
			return false;
		}

		try {
			SharedPreferences.Editor editor = getEditor(ctx);
			editor.putString(key, value);
			return editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
			remove(ctx, key);
			return putString(ctx, key, value);
		}
	}

	public static SharedPreferences getSharedPreferences(Context ctx) {
		if (ctx == null)
			return null;
		// Every helper here goes through this one file, so keys of all types share a single
		// namespace.
		return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getEditor(Context ctx) {
		if (ctx == null)
			return null;
		// edit returns a new Editor on each call, so a put and its commit must use the same
		// object, as the callers here do.
		return getSharedPreferences(ctx).edit();
	}
	
	public static boolean remove(Context ctx, String key) {
		if (ctx == null)
			return false;
		// This commits at once, so the removal is stored before a putter retries.
		SharedPreferences.Editor editor = getEditor(ctx);
		editor.remove(key);
		return editor.commit();
	}
}
