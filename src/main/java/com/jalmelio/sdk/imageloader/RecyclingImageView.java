/*
 * An ImageView that fetches its own picture from a URL.
 */
package com.jalmelio.sdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* loads the bitmap off the main thread and shows it on the main thread */
    public void setImageUrl(final String url) {
        // Starts a new thread for each call and posts the result to the main thread, because views
        // may only be changed there; if two calls overlap, whichever finishes last wins.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data it cannot decode, and that null then
                    // clears the image instead of raising an error.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Network and URL errors are only logged, and the view keeps whatever it
                    // showed before.
                    Log.w("RecyclingImageView", "image " + url, e);
                }
            }
        }).start();
    }
}
