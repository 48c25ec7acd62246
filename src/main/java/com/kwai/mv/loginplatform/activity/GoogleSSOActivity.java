/*
 * Runs Google sign-in inside a login activity and stores the resulting ID token in ssoStorage's
 * preferences. launchSignIn builds a client on the IO scheduler and starts its sign-in intent
 * under request code 18. When that result comes back, a cancel ends the login; any other result
 * starts silentSignIn, which on success saves the token and finishes with RESULT_OK. An
 * INTERNAL_ERROR relaunches the flow after 500 ms, at most twice. A SIGN_IN_REQUIRED error starts
 * the status's resolution if there is one, and every other failure reaches showError.
 * signInClient, retryCount and lastIntent are shared between these callbacks.
 */
package com.kwai.mv.loginplatform.activity;

import app.log.MiscUtils;
import app.login.sso.BaseLoginActivity;
import app.login.signout.GoogleLogoutHandler;
import app.network.retrofit.SchedulerProvider;
import app.cache4.MainThreadPoster;
import app.text2.TextHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class GoogleSSOActivity extends BaseLoginActivity {
    public GoogleSignInClient signInClient;
    public GoogleLogoutHandler ssoStorage;
    /**
     * Never reset, so over the activity's life at most two retries happen, for three sign-in
     * launches in all.
     */
    public int retryCount;
    /**
     * Kept so the SIGN_IN_REQUIRED branch can parse the latest result again after the asynchronous
     * silentSignIn has finished.
     */
    public Intent lastIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ssoStorage = new GoogleLogoutHandler();
        launchSignIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TextHelper.logConcatInt("onActivityResult:  ", resultCode);
        lastIntent = data;
        // 18 is the request code used by both startActivityForResult and
        // startIntentSenderForResult, so a resolution's result also ends up here.
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_CANCELED) {
                cancelLogin();
            } else {
                // launchSignIn sets the client on a background thread, so a client is created here
                // if it is still missing.
                if (signInClient == null) {
                    signInClient = MiscUtils.createGoogleSignInClient(this);
                }
                // silent sign-in: reuse the saved account if its options match and its token is still fresh
                signInClient.silentSignIn().addOnCompleteListener(task -> {
                    try {
                        // getResult throws the task's failure as an ApiException, and the catch
                        // below examines its status code.
                        GoogleSignInAccount result = task.getResult(ApiException.class);
                        saveGoogleToken(result.getIdToken());
                    } catch (ApiException e) {
                        if (e.getStatusCode() == CommonStatusCodes.INTERNAL_ERROR) {
                            // Trace: first INTERNAL_ERROR moves retryCount 0 to 1 and relaunches,
                            // the second moves it 1 to 2, and the third falls through to the error
                            // path.
                            if (retryCount < 2) {
                                retryCount++;
                                MainThreadPoster.handler.postDelayed(() -> {
                                    // The delayed relaunch is dropped if the activity is already
                                    // finishing.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    launchSignIn();
                                }, 500L);
                                return;
                            }
                        }
                        // On code 4, the last result Intent is parsed again. If its status has a
                        // resolution, that resolution is started under request code 18 so its
                        // result comes back here, and the error below is skipped.
                        if (e.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(lastIntent);
                            try {
                                Status status = signInResult.getStatus();
                                if (status.hasResolution()) {
                                    startIntentSenderForResult(status.getResolution().getIntentSender(), 18, null, 0, 0, 0);
                                    return;
                                }
                            } catch (IntentSender.SendIntentException e1) {
                                e1.printStackTrace();
                            }
                        }
                        Log.w("SSOGoogle", TextHelper.newBuilder("signInResult:failed code=").append(e.getStatusCode()).toString());
                        showError(e);
                    }
                });

            }
        }

    }

    @SuppressLint("CheckResult")
    public final void launchSignIn() {
        // Building the client and its intent runs on the IO scheduler, and the intent is started
        // on the main scheduler.
        Observable.fromCallable((Callable<Intent>) () -> {
            signInClient = MiscUtils.createGoogleSignInClient(this);

            return signInClient.getSignInIntent();
        }).subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                Intent intent = (Intent) o;
                startActivityForResult(intent, 18);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                // A failure while creating the client or its intent is reported through showError.
                showError(throwable);
            }
        });
    }

    /**
     * Stores the ID token under google_token, then sets RESULT_OK and finishes before calling
     * finishListener.
     */
    public void saveGoogleToken(String token) {
        String.format("token:%s", token);
        TextHelper.putStringPref(ssoStorage.prefs, "google_token", token);
        finishWithResult(Activity.RESULT_OK, null);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

}
