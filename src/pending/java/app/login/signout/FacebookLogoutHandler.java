package app.login.signout;

import com.facebook.login.LoginManager;

public class FacebookLogoutHandler extends LogoutHandler {

  @Override
  public void clear() {
    try {
      LoginManager.getInstance().logOut();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Keys are removed even when the call above throws, since that failure is only logged.
    prefs.edit()
        .remove("facebook_token")
        .remove("facebook_id")
        .remove("facebook_expires")
        .remove("facebook_has_friends_permission")
        .apply();

  }

}
