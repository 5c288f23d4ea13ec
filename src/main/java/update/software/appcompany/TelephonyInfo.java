/*
 * Keeps one shared instance, and every getInstance call overwrites all four of its fields, so a
 * reference kept from an earlier call also sees the newest values. isDualSIM counts a device as
 * dual-SIM only when slot 1 yields an IMEI.
 */
package update.software.appcompany;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * IMEI and SIM state of slot 0 and slot 1, read afresh on each getInstance. A slot that is absent,
 * or whose IMEI the platform refuses, reads null.
 */
public class TelephonyInfo {

    private static TelephonyInfo telephonyInfo;
    private String imeiSIM1;
    private String imeiSIM2;
    private boolean isSIM1Ready;
    private boolean isSIM2Ready;

    public static TelephonyInfo getInstance(Context context) {
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo();
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyInfo.imeiSIM1 = getImei(manager, 0);
        telephonyInfo.imeiSIM2 = getImei(manager, 1);
        // A slot without a card reports a state other than READY, so it reads false.
        telephonyInfo.isSIM1Ready = manager.getSimState(0) == TelephonyManager.SIM_STATE_READY;
        telephonyInfo.isSIM2Ready = manager.getSimState(1) == TelephonyManager.SIM_STATE_READY;
        return telephonyInfo;
    }

    private static String getImei(TelephonyManager manager, int slot) {
        try {
            // getImei(int) needs the READ_PHONE_STATE permission; without it the call throws the
            // SecurityException caught below.
            return manager.getImei(slot);
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getImeiSIM2() {
        return imeiSIM2;
    }

    public boolean isSIM1Ready() {
        return isSIM1Ready;
    }

    public boolean isSIM2Ready() {
        return isSIM2Ready;
    }

    public boolean isDualSIM() {
        return imeiSIM2 != null;
    }
}
