package app.login.signout;

import a.j.o0.q;

public class FacebookLogoutHandler extends LogoutHandler {

  @Override
  public void clear() {
    try {
      q.b().a();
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
