package update.software.appcompany;

import android.graphics.drawable.Drawable;

/**
 * Holds the detail values shown for one app. path and targetsdk are package-private, so
 * same-package code can set them without the setters. apklength is a raw long, while appSize, the
 * install date and the last-modified date are display strings that are set already formatted.
 */
public class AppDetail {
    private Drawable image;
    String path;
    int targetsdk;
    private CharSequence appName ;
    private String appSize ;
    private String installDate ;
    private String lastModifiedDate ;
    private long apklength ;
    private String pkgName ;
    private String version ;

    /**
     * Holds whatever SDK level the caller passes; nothing here checks the range.
     */
    public int getTargetsdk() {
        return targetsdk;
    }

    public void setTargetsdk(int targetsdk) {
        this.targetsdk = targetsdk;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getApklength() {
        return apklength;
    }

    public void setApklength(long apklength) {
        this.apklength = apklength;
    }

    public CharSequence getAppName() {
        return appName;
    }

    public void setAppName(CharSequence appName) {
        this.appName = appName;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
