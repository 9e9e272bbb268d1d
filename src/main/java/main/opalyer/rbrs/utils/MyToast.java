/*
 * Forwards to CustomToast.showToast, so both helpers show the same short toast.
 */
package main.opalyer.rbrs.utils;

import android.content.Context;

public class MyToast {

    public static void showToast(Context context, String msg) {
        CustomToast.showToast(context, msg);
    }
}
