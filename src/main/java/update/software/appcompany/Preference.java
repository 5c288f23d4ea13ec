/*
 * Reads and writes app settings in the default shared preferences, each under its own fixed key.
 * The constructor creates one editor that all setters share, and every setter commits at once. A
 * string list is stored as a count plus one entry per index.
 */
package update.software.appcompany;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class Preference {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private static final String NOTIFICATION_KEY = "notification";
    private static final String KEY_UPDATE = "key_update";
    private static final String TIME_KEY = "time_key";
    private static final String KEY_APP_NAME = "_app_name";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SELECTED = "key_selected";
    private static final String KEY_CHECKED = "key_checked";
    private static final String KEY_UPDATE_ARRAY = "key_update_array";
    Context context;

    public Preference(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = preferences.edit();
    }


    public void setRadioSelected(int selected) {
        editor.putInt(KEY_SELECTED, selected);
        editor.commit();
    }

    public int getRadioSelected() {
        // Defaults to 1 when nothing has been stored yet. The other getters default to true, 0 or
        // the empty string.
        return preferences.getInt(KEY_SELECTED, 1);
    }

    public void setKeyChecked(boolean checked) {
        editor.putBoolean(KEY_CHECKED, checked);
        editor.commit();
    }

    public boolean isKeyChecked() {
        return preferences.getBoolean(KEY_CHECKED, true);
    }

    public long getLastNotificationTime() {
        return preferences.getLong(NOTIFICATION_KEY, 0);
    }

    public void setLastNotificationTime(long time) {
        editor.putLong(NOTIFICATION_KEY, time);
        editor.commit();
    }

    public void setServiceTime(long time) {
        editor.putLong(TIME_KEY, time);
        editor.commit();
    }

    public String getDeletedApp() {
        return preferences.getString(KEY_APP_NAME, "");
    }

    public void setDeleteAppName(String name) {
        editor.putString(KEY_APP_NAME, name);
        editor.commit();
    }


    public void setPosition(int position) {
        editor.putInt(KEY_POSITION, position);
        editor.commit();
    }

    public int getPosition() {
        return preferences.getInt(KEY_POSITION, 0);
    }


    public long getLastUpdateTime() {
        return preferences.getLong(KEY_UPDATE, 0);
    }

    public void setLastUpdateTime(long time) {
        editor.putLong(KEY_UPDATE, time);
        editor.commit();
    }

    /**
     * Reads the count, then keys "val0" up to count minus one. An index whose key is missing comes
     * back as null in the list.
     */
    public ArrayList<String> getUpdateApps() {
        ArrayList<String> strList = new ArrayList<>();
        int size = preferences.getInt(KEY_UPDATE_ARRAY, 0);

        // Keys at or beyond the stored count are never read, even if they still exist.
        for (int i = 0; i < size; i++) {
            strList.add(preferences.getString("val" + i, null));
        }
        return strList;
    }

    /**
     * Writes each entry under "val" plus its index, then the count, all in one commit. For
     * example, storing ["a","b"] then ["c"] leaves val1 as "b", but the count of 1 means
     * getUpdateApps returns only ["c"].
     */
    public void setUpdateApps(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            editor.putString("val" + i, list.get(i));
        }
        editor.putInt(KEY_UPDATE_ARRAY, list.size());
        editor.commit();
    }
}
