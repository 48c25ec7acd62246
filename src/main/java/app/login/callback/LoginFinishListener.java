/*
 * Callback run when a login flow finishes; BaseLoginActivity keeps one in a static field.
 */
package app.login.callback;

public interface LoginFinishListener {
  void onFinish();
}
