package app.login.sso;

import com.facebook.login.LoginManager;
import com.kwai.mv.loginplatform.activity.FacebookSSOActivity;

import java.util.TimerTask;

/**
 * Runs on a timer thread, so the work is posted to the UI thread; any exception goes to showError.
 */
public class FacebookSsoTimeoutTask extends TimerTask {
  public final FacebookSSOActivity activity;

  public FacebookSsoTimeoutTask(FacebookSSOActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.runOnUiThread(() -> {
      try {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(activity, activity.permissions);
      } catch (Exception e) {
        e.printStackTrace();
        activity.showError(e);
      }
    });
  }
}
