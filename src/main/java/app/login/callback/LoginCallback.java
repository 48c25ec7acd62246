package app.login.callback;

/**
 * Login outcome: success, an error, or cancellation with its reason.
 */
public interface LoginCallback {

  void onCancel(String reason);

  void onError(Throwable throwable);

  void onSuccess();

}
