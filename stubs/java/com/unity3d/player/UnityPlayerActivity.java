// Stand-in for Unity's UnityPlayerActivity (Unity is not served here): it creates the player view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's activity also makes this its content view.
        mUnityPlayer = new UnityPlayer(this);
    }
}
