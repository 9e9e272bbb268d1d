/*
 * Returns one device id string, which DeviceUtils and LoginAndInit use, and LoginAndInit treats an
 * empty result as a failed sign-in.
 */
package main.opalyer.rbrs.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtils {

    // the IMEI where allowed, else ANDROID_ID
    public static String getPhoneIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (SecurityException e) {
        }
        // Settings.Secure.getString returns null when the setting is absent.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
