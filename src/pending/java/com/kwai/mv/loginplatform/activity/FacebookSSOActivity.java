package com.kwai.mv.loginplatform.activity;

import app.login.sso.FacebookSsoTimeoutTask;
import app.login.sso.BaseLoginActivity;
import app.login.signout.FacebookLogoutHandler;
import app.text2.TextHelper;

import a.j.c0_2;
import a.j.h;
import a.j.n0.d;
import a.j.o0.q;
import a.j.o0.u_2;
import a.j.z_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

public class FacebookSSOActivity extends BaseLoginActivity {
    public a.j.f callbackManager;
    public FacebookLogoutHandler ssoStorage;
    public c0_2 tokenTracker;
    public boolean hasFriendsPermission;

    public List<String> permissions = Arrays.asList("user_birthday", "public_profile", "user_gender");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ssoStorage = new FacebookLogoutHandler();
        callbackManager = new d();
        q.b().a(callbackManager, new h<u_2>() {});

        tokenTracker = new c0_2() {
            @Override
            public void a(z_2 oldAccessToken, z_2 currentAccessToken) {
            }
        };

        // java.util.Timer runs this task on its own background thread after 500 ms, not on the
        // main thread.
        new Timer().schedule(new FacebookSsoTimeoutTask(this), 500L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // dispatch to the callback registered for this request code, else to the static one
        d.a_2 callback = ((d) callbackManager).a_5.get(requestCode);
        if (callback != null) {
            callback.a(resultCode, data);
        } else {
            d.a_2 staticCallback = d.a(Integer.valueOf(requestCode));
            if (staticCallback != null) {
                staticCallback.a(resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop tracking access token changes
        if (tokenTracker.c) {
            tokenTracker.b.a(tokenTracker.a_5);
            tokenTracker.c = false;
        }
    }

    public void saveFacebookToken(String token, long expires, String id) {
        String.format("token:%s, expires:%d, id=%s", token, expires, id);
        // Token, expiry and id go into one edit and are applied together. apply() writes
        // asynchronously. The friends flag is written in a separate edit.
        ssoStorage.prefs.edit().putString("facebook_token", token).putLong("facebook_expires", expires).putString("facebook_id", id).apply();
        TextHelper.putBooleanPref(ssoStorage.prefs, "facebook_has_friends_permission", hasFriendsPermission);
        // The activity result is set before finishListener runs. No result Intent is returned.
        finishWithResult(Activity.RESULT_OK, null);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

}
