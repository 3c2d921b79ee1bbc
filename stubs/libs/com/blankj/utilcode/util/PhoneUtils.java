/*
 * Stand-in for blankj utilcode's PhoneUtils (com.blankj.utilcode.util): the device's IMEI from
 * the TelephonyManager, "" when there is none or the app may not read it.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class PhoneUtils {
    private PhoneUtils() {
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            TelephonyManager manager = (TelephonyManager) AppHolder.get()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted, or (API 29+) not a privileged app.
            return "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
