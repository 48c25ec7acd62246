/*
 * Runs a Facebook login inside a login activity and stores its result in the preferences held by
 * ssoStorage. onCreate registers a callback with LoginManager, and onActivityResult feeds every
 * activity result into callbackManager, which fires onSuccess, onCancel or onError. On success the
 * token, its expiry and the user id are saved, the activity finishes with RESULT_OK and
 * finishListener is called. A timer runs FacebookSsoTimeoutTask 500 ms after creation, and
 * onDestroy cancels that timer and stops the token tracker.
 */
package com.kwai.mv.loginplatform.activity;

import app.login.sso.FacebookSsoTimeoutTask;
import app.login.sso.BaseLoginActivity;
import app.login.signout.FacebookLogoutHandler;
import app.text2.TextHelper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

public class FacebookSSOActivity extends BaseLoginActivity {
    public CallbackManager callbackManager;
    public FacebookLogoutHandler ssoStorage;
    public AccessTokenTracker tokenTracker;
    public boolean hasFriendsPermission;
    private Timer ssoTimer;

    /**
     * Read-only list from Arrays.asList: changing an element is allowed, adding or removing
     * throws.
     */
    public List<String> permissions = Arrays.asList("user_birthday", "public_profile", "user_gender");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ssoStorage = new FacebookLogoutHandler();
        callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                // The expiry is saved as epoch milliseconds from Date.getTime.
                saveFacebookToken(token.getToken(), token.getExpires().getTime(), token.getUserId());
            }

            @Override
            public void onCancel() {
                cancelLogin();
            }

            @Override
            public void onError(FacebookException error) {
                showError(error);
            }
        });

        // The SDK's AccessTokenTracker starts tracking when it is constructed, which is why
        // onDestroy stops it.
        tokenTracker = new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };

        ssoTimer = new Timer();
        // Runs once after 500 ms on the Timer's own background thread, not the main thread.
        ssoTimer.schedule(new FacebookSsoTimeoutTask(this), 500L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // dispatch to the callback registered for this request code, else to the static one
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // callbackManager handles the result first, then the base class sees the same result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending timeout task from running against a destroyed activity.
        if (ssoTimer != null) {
            ssoTimer.cancel();
        }
        // stop tracking access token changes
        if (tokenTracker.isTracking()) {
            tokenTracker.stopTracking();
        }
    }

    public void saveFacebookToken(String token, long expires, String id) {
        String.format("token:%s, expires:%d, id=%s", token, expires, id);
        // All three values go into one editor and are written together, and apply() saves them to
        // disk asynchronously.
        ssoStorage.prefs.edit().putString("facebook_token", token).putLong("facebook_expires", expires).putString("facebook_id", id).apply();
        TextHelper.putBooleanPref(ssoStorage.prefs, "facebook_has_friends_permission", hasFriendsPermission);
        // The result is set before finishListener runs.
        finishWithResult(Activity.RESULT_OK, null);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

}
