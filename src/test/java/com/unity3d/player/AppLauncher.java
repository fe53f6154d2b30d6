/*
 * Boots the app from its own launch intent, as the home screen would, then paints the first frame
 * to a file. The launch intent names the manifest's launcher activity, which is loaded by
 * reflection. It is then taken through create, start and resume with that same intent, so
 * getIntent returns what a real launch would pass.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does: `mvn -B test -Dtest=AppLauncher`. Not part of the test run.
 * Android's log goes to the console and the window is drawn into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent matters: without it the activity would get a default intent, not the
        // launch one.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();

        View window = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; NATIVE graphics mode is what makes draw paint real
        // pixels, and a zero width or height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
