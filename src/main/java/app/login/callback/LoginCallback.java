package app.login.callback;

/**
 * Login outcome: success with a session id, an error, or cancellation.
 */
public interface LoginCallback {

  void onSuccess(String sessionId);

  void onError(Throwable throwable);

  void onCancel();

}
