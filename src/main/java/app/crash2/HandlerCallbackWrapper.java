/*
 * Main-Handler callback that sends a message to the callback registered for its what code, or else
 * to the fallback callback. When this returns false, Handler goes on to its own handleMessage.
 */
package app.crash2;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

public class HandlerCallbackWrapper implements Handler.Callback {

  public boolean dispatching = false;
  public SparseArray<Handler.Callback> callbacksByWhat;
  public Handler.Callback fallbackCallback;

  public HandlerCallbackWrapper() {
  }

  @Override
  public boolean handleMessage(Message message) {
    // A message that arrives while dispatch is already running returns false at once, so a nested
    // call is not routed again and falls through to Handler's normal handling.
    if (!this.dispatching) {
      this.dispatching = true;

      try {
        Handler.Callback callback;
        if (this.callbacksByWhat != null) {
          int what = message.what;
          callback = this.callbacksByWhat.get(what);
          if (callback != null) {
            return callback.handleMessage(message);
          }
        }

        if (this.fallbackCallback != null) {
          callback = this.fallbackCallback;
          return callback.handleMessage(message);
        }

        return false;
      } finally {
        this.dispatching = false;
      }
    }
    return false;
  }
}
