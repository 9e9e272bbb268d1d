/*
 * Provides two helpers: one gets a trade number from a PayOrder built on the app context, and the
 * other writes a flower count and a sign to a file as two lines.
 */
package main.opalyer.business.payorder;

import com.orange.player.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import main.opalyer.business.sdk.PayOrder;

public class MyUtils {

    public static String getOutTradeNo() {
        return new PayOrder(MyApplication.AppContext).getOutTradeNo();
    }

    public static void writeFlowers(String path, int flowers, String sign) {
        try {
            File file = new File(path);
            // Creates any missing parent folders first; FileWriter then replaces whatever the file
            // held before.
            file.getParentFile().mkdirs();
            FileWriter writer = new FileWriter(file);
            // For example, 30 and sign s produce the text 30, a newline, then s, with no trailing
            // newline.
            writer.write(flowers + "\n" + sign);
            writer.close();
        } catch (IOException e) {
            // The IOException is printed rather than thrown, so the caller gets no signal that the
            // write failed.
            e.printStackTrace();
        }
    }
}
