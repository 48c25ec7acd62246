package com.kwai.mv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.cache2.AccountPrefs;
import app.cache2.AppPrefs;
import app.home.ResourceIds;
import app.privacy.prefs.PrivacyPrefs;
import app.res.ViewIds;
import app.user.UserManager;

import com.kwai.mv.activity.SplashActivity;
import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;
import com.kwai.mv.dialog.VerifyPhoneDialog;
import com.kwai.mv.home.HomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The steps the account tests share: the start, waiting for the server, phone login. */
final class AccountSteps {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("never happened: " + what);
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * From the launcher to home, as a fresh install that is logged out; the account's stored state
     * of an earlier test in this process is cleared first.
     */
    static HomeActivity startHome(boolean privacyAgreed) {
        serverPost("mv/auth/logout");
        AccountPrefs.accountPrefs.edit().clear().commit();
        UserManager.getInstance().loadUser();
        AppPrefs.putBoolean("is_first_login", true);
        PrivacyPrefs.INSTANCE.setTipShown(privacyAgreed);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        idleFor(3);
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Builds the activity that was started last, which must be of the given type. */
    static <T extends Activity> T next(Class<T> type) {
        waitUntil("start of " + type.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the server answers to a plain GET of one of its paths (relative to its /rest/). */
    static String serverGet(String path) {
        try (InputStream in = new URL(new URL(System.getProperty("api.base.url")), path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain POST without fields to one of the server's paths. */
    static void serverPost(String path) {
        serverPost(path, "application/x-www-form-urlencoded", "");
    }

    /** A POST of the given body to one of the server's paths: its reply. */
    static String serverPost(String path, String type, String body) {
        return serverPost(path, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static String serverPost(String path, String type, byte[] body) {
        try {
            java.net.HttpURLConnection post = (java.net.HttpURLConnection)
                    new URL(new URL(System.getProperty("api.base.url")), path).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", type);
            try (java.io.OutputStream out = post.getOutputStream()) {
                out.write(body);
            }
            try (InputStream in = post.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last code the server sent to the phone, read off its inbox as the phone would. */
    static String sentCode(String countryCode, String phone) {
        for (String line : serverGet("/stand-in/sms").split("\n")) {
            if (line.startsWith(countryCode + " " + phone + " ")) {
                return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }

    /** Mine tab, then the avatar, which opens the phone login dialog for a logged-out user. */
    static Dialog openLogin(HomeActivity home) {
        home.findViewById(ResourceIds.profile_tab_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(app.factory.ViewIds.avatar_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EnterPhoneWithThirdPlatformDialog);
        return dialog;
    }

    /** Agrees to the terms, enters the phone and asks for a code: returns the code dialog. */
    static VerifyPhoneDialog sendCode(Dialog dialog, String phone) {
        CheckBox agreement = dialog.findViewById(ViewIds.checkbox_agreement);
        if (agreement.isShown()) {
            agreement.setChecked(true);
        }
        ((TextView) dialog.findViewById(ViewIds.country_code)).setText("+86");
        ((EditText) dialog.findViewById(ViewIds.enter_phone_number)).setText(phone);
        dialog.findViewById(ViewIds.ok_btn).performClick();
        waitUntil("code dialog", () -> ShadowDialog.getLatestDialog() instanceof VerifyPhoneDialog);
        return (VerifyPhoneDialog) ShadowDialog.getLatestDialog();
    }

    static void enterCode(VerifyPhoneDialog dialog, String code) {
        ((EditText) dialog.findViewById(ViewIds.enter_verification_code)).setText(code);
        dialog.findViewById(ViewIds.ok_btn).performClick();
    }

    /** Logs in from the Mine tab with the code the server sent. */
    static void logIn(HomeActivity home, String phone) {
        enterCode(sendCode(openLogin(home), phone), sentCode("+86", phone));
        waitUntil("login", () -> UserManager.getInstance().isLogin());
    }
}
