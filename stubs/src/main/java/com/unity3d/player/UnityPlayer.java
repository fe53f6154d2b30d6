// Stand-in for the Unity engine's game view (com.unity3d.player.UnityPlayer), which is not served
// by any registry. It renders nothing: it keeps the current activity and logs the messages that
// the engine would deliver to the game's objects.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(0xFF2E7D32);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}
