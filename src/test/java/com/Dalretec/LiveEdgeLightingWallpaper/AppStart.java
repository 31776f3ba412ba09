/*
 * Takes the launch intent from the package manager and builds that activity. It then advances the
 * main looper in 100 ms steps, at most 100 steps (ten seconds), until the screen has started
 * another activity, and fails if none was started. show builds and idles each activity, then
 * screenshot draws its decor view into an ARGB_8888 bitmap and saves it as a PNG.
 */
package com.Dalretec.LiveEdgeLightingWallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host here, Robolectric: launches the manifest's launcher activity, runs
 * the main looper's clock until it has started the next screen, shows that one too, and writes a
 * PNG of each under target/screens. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = show(launch);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it. The
        // loop stops as soon as one appears.
        for (int tenths = 0; tenths < 100 && shadowOf(screen).peekNextStartedActivity() == null; tenths++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(screen.getLocalClassName() + " opened no screen");
        }
        show(next);
    }

    public static Activity show(Intent intent) throws ClassNotFoundException, IOException {
        // The class is loaded by the name in the intent's component. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idle runs whatever the lifecycle calls posted, before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity.getWindow().getDecorView(), type.getSimpleName());
        System.out.println("Shown: " + type.getSimpleName());
        return activity;
    }

    public static File screenshot(View view, String name) throws IOException {
        // The bitmap takes the decor view's laid-out size. A width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates target/screens if it is missing. Its result is ignored, and opening the
        // stream fails if the folder could not be made.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
