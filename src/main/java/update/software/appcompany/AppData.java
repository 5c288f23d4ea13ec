/*
 * Mutable holder for one app's icon, package name, label, PackageInfo and three size values. Each
 * field is set and read only through its own getter and setter, with no checks or derived values.
 * The sizes are kept as Strings, not numbers, so whoever fills this object decides their format
 * and units, and readers can't compare or sum them without parsing.
 */
package update.software.appcompany;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppData {


    private Drawable appIcon;
    private String App_pkg_name;
    /**
     * Size fields are free-form text, and nothing here keeps Appsize, AppcacheSize and
     * ApptotalSize consistent with one another.
     */
    private String Appsize;
    private String App_Name;
    /**
     * Kept alongside the separate name, label and icon fields, which are not derived from it, so
     * the two can disagree if set separately.
     */
    private PackageInfo pkg_info;
    private String AppcacheSize;
    private String ApptotalSize;
    public PackageInfo getPkg_info() {
        return pkg_info;
    }

    public void setPkg_info(PackageInfo pkg_info) {
        this.pkg_info = pkg_info;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getApp_pkg_name() {
        return App_pkg_name;
    }

    public void setApp_pkg_name(String App_pkg_name) {
        this.App_pkg_name = App_pkg_name;
    }

    public String getAppsize() {
        return Appsize;
    }

    public void setAppsize(String Appsize) {
        this.Appsize = Appsize;
    }

    public String getAppcacheSize() {
        return AppcacheSize;
    }

    public void setAppcacheSize(String AppcacheSize) {
        this.AppcacheSize = AppcacheSize;
    }

    public String getApptotalSize() {
        return ApptotalSize;
    }

    public void setApptotalSize(String ApptotalSize) {
        this.ApptotalSize = ApptotalSize;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String App_Name) {
        this.App_Name = App_Name;
    }
}
