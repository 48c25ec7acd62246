/*
 * Base activity for sign-on screens that ends each failure or cancellation through
 * finishWithResult. Both return RESULT_CANCELED with stack trace text under the "exception" extra,
 * so the caller reads the outcome from that string.
 */
package app.login.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.login.callback.LoginCancelException;
import app.login.callback.LoginFinishListener;
import app.base.PageActivity;

public abstract class BaseLoginActivity extends PageActivity{
  public static LoginFinishListener finishListener;

  public void showError(Throwable throwable) {
    throwable.printStackTrace();
    finishWithResult(Activity.RESULT_CANCELED, new Intent().putExtra("exception", Log.getStackTraceString(throwable)));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public void cancelLogin() {
    // A cancellation is told apart from an error only by the trace text of a new
    // LoginCancelException.
    finishWithResult(Activity.RESULT_CANCELED, new Intent().putExtra("exception", Log.getStackTraceString(new LoginCancelException())));
  }

  public void finishWithResult(int resultCode, Intent intent) {
    // The result must be set before finish() so that it reaches the calling activity.
    setResult(resultCode, intent);
    finish();
  }
}
