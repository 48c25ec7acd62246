package com.kwai.mv.loginplatform.activity;

import app.log.MiscUtils;
import app.login.sso.BaseLoginActivity;
import app.login.signout.GoogleLogoutHandler;
import app.network.retrofit.SchedulerProvider;
import app.cache4.MainThreadPoster;
import app.text2.TextHelper;

import a.m.a.b.b.a.e.c;
import a.m.a.b.b.a.e.d.i;
import a.m.a.b.b.a.e.d.j;
import a.m.a.b.b.a.e.d.q;
import a.m.a.b.d.m.n.k;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.concurrent.Callable;

import u.c0.w_2;

import y.a.h;

/**
 * Starts Google sign-in with request code 18 and, on a non-cancelled result, completes it through
 * the silent sign-in path.
 */
public class GoogleSSOActivity extends BaseLoginActivity {
    public a.m.a.b.b.a.e.b signInClient;
    public GoogleLogoutHandler ssoStorage;
    /**
     * Never reset, so an activity instance relaunches sign-in at most 2 times on code 8: three
     * launches in total.
     */
    public int retryCount;
    /**
     * Kept so the code-4 failure path can re-read the data of the last result.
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
        if (requestCode == 18) {
            // Only RESULT_CANCELED aborts. Every other result code goes on to the silent sign-in
            // check.
            if (resultCode == Activity.RESULT_CANCELED) {
                cancelLogin();
            } else {
                // Created on demand if launchSignIn has not assigned it in this instance.
                if (signInClient == null) {
                    signInClient = MiscUtils.createGoogleSignInClient(this);
                }
                a.m.a.b.b.a.e.b client = signInClient;
                a.m.a.b.d.m.e apiClient = client.a();
                Context context = client.a_5;
                GoogleSignInOptions options = client.c;
                boolean noImplementation = client.d() == 3;
                // silent sign-in: reuse the saved account if its options match and its token is still fresh
                i.a_5.a("silentSignIn()");
                i.a_5.a("getEligibleSavedSignInResult()");
                w_2.b(options);
                GoogleSignInOptions savedOptions = q.a(context).c();
                c savedResult;
                if (savedOptions != null) {
                    Account savedAccount = savedOptions.c;
                    Account requestedAccount = options.c;
                    // A saved result is reused only if all of these hold: the accounts match (both
                    // null counts as a match), options.e is false, options.d is either false or
                    // matched by savedOptions.d with equal g, and the saved c() set contains every
                    // requested entry.
                    if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !options.e
                            && (!options.d || savedOptions.d && options.g.equals(savedOptions.g))
                            && new HashSet<>(savedOptions.c()).containsAll(new HashSet<>(options.c()))) {
                        GoogleSignInAccount account = q.a(context).b();
                        // Freshness check: a() / 1000 must be more than 300 below account.h. For
                        // example, with h = 10000, a() must be below 9700000.
                        if (account != null && ((a.m.a.b.d.q.c) GoogleSignInAccount.n).a() / 1000L < account.h - 300L) {
                            savedResult = new c(account, Status.e);
                        } else {
                            savedResult = null;
                        }
                    } else {
                        savedResult = null;
                    }
                } else {
                    savedResult = null;
                }
                a.m.a.b.d.m.f pendingResult;
                if (savedResult != null) {
                    i.a_5.a("Eligible saved sign in result found");
                    pendingResult = w_2.a(savedResult, apiClient);
                } else if (noImplementation) {
                    // When d() is 3, a result with status code 4 is produced without calling the
                    // API.
                    pendingResult = w_2.a(new c(null, new Status(4)), apiClient);
                } else {
                    i.a_5.a("trySilentSignIn()");
                    a.m.a.b.d.m.n.c silentCall = apiClient.a(new j(apiClient, context, options));
                    pendingResult = new k<>(silentCall);
                }
                a.m.a.b.d.n.q.a(pendingResult, a.m.a.b.b.a.e.b.j).a((a.m.a.b.j.c<Object>) task -> {
                    try {
                        GoogleSignInAccount result = (GoogleSignInAccount) task.a(a.m.a.b.d.m.b.class);
                        saveGoogleToken(result.c_3);
                    } catch (a.m.a.b.d.m.b e) {
                        // On code 8, sign-in is relaunched after 500 ms unless the activity is
                        // finishing. The return skips the error below. Once retries are used up,
                        // the code falls through to the error.
                        if (e.a_5.b == 8) {
                            if (retryCount < 2) {
                                retryCount++;
                                MainThreadPoster.handler.postDelayed(() -> {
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
                        // result comes back here. Execution then still continues to the log and
                        // showError.
                        if (e.a_5.b == 4) {
                            a.m.a.b.b.a.e.a_2 signIn = a.m.a.b.b.a.a_2.f;
                            Intent bd = lastIntent;
                            c pResult = ((a.m.a.b.b.a.e.d.g) signIn).a(bd);
                            try {
                                Status status = pResult.a;
                                if (status.c()) {
                                    startIntentSenderForResult(status.d.getIntentSender(), 18, null, 0, 0, 0);
                                }
                            } catch (IntentSender.SendIntentException e1) {
                                e1.printStackTrace();
                            }
                        }
                        Log.w("SSOGoogle", TextHelper.newBuilder("signInResult:failed code=").append(e.a_5.b).toString());
                        showError(e);
                    }
                });

            }
        }

    }

    @SuppressLint("CheckResult")
    public final void launchSignIn() {
        h.a((Callable<Intent>) () -> {
            // A new client is built on every launch, including retries, and replaces the previous
            // one.
            signInClient = MiscUtils.createGoogleSignInClient(this);

            a.m.a.b.b.a.e.b client = signInClient;
            Context context = client.a_5;
            // client.d() must be at least 1 because the table is indexed at d() - 1. Any table
            // value other than 1 or 2 falls to the no-implementation intent.
            switch (a.m.a.b.b.a.e.i.a_5[client.d() - 1]) {
                case 1:
                    GoogleSignInOptions options = client.c;
                    i.a_5.a("getFallbackSignInIntent()");
                    Intent intent = i.a(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    return intent;
                case 2:
                    return i.a(context, client.c);
                default:
                    GoogleSignInOptions options2 = client.c;
                    i.a_5.a("getNoImplementationSignInIntent()");
                    Intent intent2 = i.a(context, options2);
                    intent2.setAction("com.google.android.gms.auth.NO_IMPL");
                    return intent2;
            }
        }).b(SchedulerProvider.IO).a(SchedulerProvider.MAIN).a(this.a(a.y.a.g.a_2.DESTROY)).a(new y.a.t.c() {
            @Override
            public void a(Object o) {
                Intent intent = (Intent) o;
                // Request code 18 is the one onActivityResult checks.
                startActivityForResult(intent, 18);
            }
        }, new y.a.t.c() {
            @Override
            public void a(Object o) {
                Throwable throwable = (Throwable) o;
                showError(throwable);
            }
        });
    }

    public void saveGoogleToken(String token) {
        String.format("token:%s", token);
        // The token is stored before the result is set and finishListener is notified.
        TextHelper.putStringPref(ssoStorage.prefs, "google_token", token);
        finishWithResult(Activity.RESULT_OK, null);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

}
