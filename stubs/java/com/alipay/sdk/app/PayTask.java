// Stand-in for Alipay's PayTask (not served here): every payment answers unpaid (6001) unless a test calls payNext().
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static boolean payNext;

    public PayTask(Activity activity) {
    }

    // a test's own call: the next payment answers paid
    public static void payNext() {
        payNext = true;
    }

    public String pay(String orderInfo) {
        Log.i("Alipay", orderInfo);
        // The real PayTask runs Alipay's payment; here only the flag decides.
        boolean paid = payNext;
        payNext = false;
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
