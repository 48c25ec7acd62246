package app.login.signout;

import android.app.Activity;

import app.res.AppContext;
import app.log.MiscUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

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
    GoogleSignInClient signInClient = MiscUtils.createGoogleSignInClient(context);
    signInClient.signOut();
  }
}
