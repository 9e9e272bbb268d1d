/*
 * Returns the id from PhoneUtils, using the static application context.
 */
package main.opalyer.rbrs.utils;

import com.orange.player.MyApplication;

public class DeviceUtils {

    public static String getdeviceId() {
        return PhoneUtils.getPhoneIMEI(MyApplication.AppContext);
    }
}
