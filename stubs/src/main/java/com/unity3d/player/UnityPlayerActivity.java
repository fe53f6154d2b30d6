// Stand-in for the Unity engine's activity (com.unity3d.player.UnityPlayerActivity), which is not
// served by any registry: it creates the game view and hands it to setContentView.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unlike Unity's activity, it passes no pause, resume or other lifecycle calls on to the game
 * view.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
