package app.login.signout;

import a.m.a.b.b.a.e.b;
import a.m.a.b.b.a.e.d.i;
import a.m.a.b.b.a.e.d.l;
import a.m.a.b.d.m.e;
import a.m.a.b.d.m.k;
import a.m.a.b.d.m.n.n;
import a.m.a.b.d.n.d0_2;
import a.m.a.b.d.n.q;

import android.app.Activity;
import android.content.Context;

import app.res.AppContext;
import app.log.MiscUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import u.c0.w_2;

public class GoogleLogoutHandler extends LogoutHandler {

  @Override
  public void clear() {
    String prefToken = prefs.getString("google_token", null);
    // Nothing stored means nothing to sign out, so a repeated call returns here.
    if (prefToken == null) {
      return;
    }
    // The token is removed before signing out, so it is gone even when no activity is available
    // below.
    prefs.edit().remove("google_token").apply();

    Activity context = AppContext.getCurrentActivity();
    // The sign-in client is built from the current activity, so a missing or finishing one skips
    // sign-out.
    if(context == null || context.isFinishing()) {
      return;
    }
    b signInClient = MiscUtils.createGoogleSignInClient(context);
    e apiClient = signInClient.a();
    Context clientContext = signInClient.a_5;
    boolean completeImmediately = signInClient.d() == 3;
    i.a_5.a("Signing out");
    i.a(clientContext);
    BasePendingResult result;
    if (completeImmediately) {
      // already-finished result carrying the success status
      Status status = Status.e;
      w_2.a((Object) status, (Object) "Result must not be null");
      result = new n(apiClient);
      result.a((k) status);
    } else {
      result = apiClient.b(new l(apiClient));
    }
    q.a(result, new d0_2());
  }
}
