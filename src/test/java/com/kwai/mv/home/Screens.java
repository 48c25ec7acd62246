package com.kwai.mv.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the home jobs' tests do as a user: open a screen, wait for the server, find and tap views. */
final class Screens {
    private Screens() {
    }

    /** Opens the screen in front with the window focus a device gives it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Runs the main looper while the app's background calls to the stand-in server finish. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(50);
        }
        idle(300);
    }

    static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown views of the screen with the id name, in layout order. */
    static List<View> views(Activity activity, String idName) {
        List<View> found = new ArrayList<>();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        collect(activity.getWindow().getDecorView(), v -> id != 0 && v.getId() == id, found);
        return found;
    }

    /** The shown text views of the screen with the text. */
    static List<View> texts(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        return found;
    }

    interface Match {
        boolean test(View view);
    }

    private static void collect(View view, Match match, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    /** A call to the stand-in server the app is pointed at ("mv/..." under its base URL, or "/stand-in/..."). */
    static String server(String method, String path) throws IOException {
        URL base = new URL(System.getProperty("api.base.url"));
        HttpURLConnection http = (HttpURLConnection) new URL(base, path).openConnection();
        http.setRequestMethod(method);
        http.getResponseCode();
        InputStream in = http.getErrorStream() != null ? http.getErrorStream() : http.getInputStream();
        try (InputStream body = in) {
            return http.getResponseCode() + " " + new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
