/*
 * Stores one flag, whether this is the first launch, in a private preferences file. The
 * constructor opens the file and a single editor that every later write reuses.
 */
package update.software.appcompany;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "appcompany_hi_en_trans";

    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    // Constructor
    public PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously, so the value is on disk before the call returns.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Reads true until setFirstTimeLaunch stores something else.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
