// Stand-in for Unity's UnityPlayer (Unity is not served here): a plain view; messages to the game are logged under "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        // No engine starts here, unlike Unity's player.
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + ": " + msg);
    }
}
