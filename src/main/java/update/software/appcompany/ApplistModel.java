/*
 * Describes one app: its name, icon and package name, plus its install date and several storage
 * sizes (total, cache, data, code, external) kept as raw long values. Each long starts at 0 until
 * its setter is called. Nothing here checks or derives values, so totals are not computed from the
 * parts.
 */
package update.software.appcompany;

import android.graphics.drawable.Drawable;

public class ApplistModel {
    /**
     * name, image and packageName are public, so callers can change them directly as well as
     * through the setters.
     */
    public String name;
    public Drawable image;
    /**
     * Held as a raw long with no formatting applied, unlike the display strings in the other app
     * holders.
     */
    private long appinstalledDate;
    private long appSize;
    private long appCacheSize;
    private long appDataSize;
    private long appCodeSize;
    private long appExternalSize;
    public String packageName;

    public long getAppCacheSize() {
        return appCacheSize;
    }

    public void setAppCacheSize(long appCacheSize) {
        this.appCacheSize = appCacheSize;
    }

    public long getAppCodeSize() {
        return appCodeSize;
    }

    public void setAppCodeSize(long appCodeSize) {
        this.appCodeSize = appCodeSize;
    }

    public long getAppDataSize() {
        return appDataSize;
    }

    public void setAppDataSize(long appDataSize) {
        this.appDataSize = appDataSize;
    }

    public long getAppExternalSize() {
        return appExternalSize;
    }

    public void setAppExternalSize(long appExternalSize) {
        this.appExternalSize = appExternalSize;
    }

    public long getAppinstalledDate() {
        return appinstalledDate;
    }

    public void setAppinstalledDate(long appinstalledDate) {
        this.appinstalledDate = appinstalledDate;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
