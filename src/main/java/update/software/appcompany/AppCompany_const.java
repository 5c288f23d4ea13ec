/*
 * Holds ad unit ID strings and an AdMob on/off flag as static fields, all non-final and so
 * changeable at runtime.
 */
package update.software.appcompany;

public class AppCompany_const {
    public static String INTRESTITIAL_AD_PUB_ID =  "ca-app-pub-0000000000000000/0000000000";

    public static String BANNER_AD_PUB_ID =  "ca-app-pub-0000000000000000/1111111111";

    public static boolean isActive_adMob = true;
}
