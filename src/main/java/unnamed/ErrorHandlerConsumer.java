/*
 * Error handlers for a video like request. Kind 0 sets the video's liked flag to true and kind 1
 * sets it to false. Each then posts a VideoApiHolder with the model on the default EventBus, and
 * shows a toast only for an ApiException.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

import app.api.ApiException;
import app.diary.decor.AppUtils;
import app.model.VideoModel;
import app.video.v1.api.VideoApiHolder;

public final class ErrorHandlerConsumer<T> implements Consumer {
  public final int kind;
  public final Object target;

  public ErrorHandlerConsumer(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    int i = this.kind;
    if (i == 0) {
      Throwable error = (Throwable) value;
      ((VideoModel) this.target).social.setLiked(true);
      EventBus.getDefault().post(new VideoApiHolder((VideoModel) this.target));
      if (error instanceof ApiException) {
        String message = ((ApiException) error).getMessage();
        // An empty ApiException message gives no toast, and a Throwable of any other type updates
        // state and posts the event silently.
        if (message.length() > 0) {
          AppUtils.showToast(message);
        }
      }
    } else if (i == 1) {
      Throwable error = (Throwable) value;
      ((VideoModel) this.target).social.setLiked(false);
      EventBus.getDefault().post(new VideoApiHolder((VideoModel) this.target));
      if (error instanceof ApiException) {
        String message = ((ApiException) error).getMessage();
        if (message.length() > 0) {
          AppUtils.showToast(message);
        }
      }
    } else {
      throw null;
    }
  }
}
