package app.login.sso;

import a.j.o0.q;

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
        q.b().a();
        q.b().a(activity, activity.permissions);
      } catch (Exception e) {
        e.printStackTrace();
        activity.showError(e);
      }
    });
  }
}
