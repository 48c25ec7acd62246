/*
 * Follows each activity start in a loop. The class in the intent's component is built and set up,
 * and the main looper then runs three simulated seconds. The loop repeats with the next recorded
 * start and ends when there is none. The decor view of the last activity is then walked
 * recursively, printing each visible view with its resource name and text, and drawn into an ARGB
 * bitmap that is saved as PNG.
 */
package com.kwai.mv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would: the application, the manifest's launcher
 * activity, then each activity that gets started. Prints the activity on screen and its visible
 * views, and writes target/screen.png. Not a test: run it with mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        while (intent != null) {
            // The class comes from the intent's component, so each activity is built just as its
            // intent names it.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + type.getName());
            shown = Robolectric.buildActivity(type, intent).setup().get();
            // Three seconds of simulated time let delayed posts run, including any that start the
            // next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Returns null once no further activity was started, which ends the loop with shown
            // holding the last activity built.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("shown: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size; the native graphics mode lets the draw
        // call produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static void print(View view, String indent) {
        // isShown is false for a view under any hidden parent, so a hidden view and all its
        // children are skipped.
        if (!view.isShown()) {
            return;
        }
        // Ids whose top byte is zero are not resource ids, so only ids with a nonzero package byte
        // are looked up by entry name.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0
                ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level deeper adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
