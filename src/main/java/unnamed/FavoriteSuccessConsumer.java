/*
 * Success handlers for music favorite requests. Kind 0 shows the favorite-success toast and posts
 * a MusicToggleEvent with true. Kind 1 shows the cancel-success toast and posts false. Both events
 * go through the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

import app.diary.decor.AppUtils;
import app.music.event.MusicToggleEvent;
import app.music.page.StringResources;
import app.network.response.StringResponse;

import com.braderia.gifshow.bean.Music;

public final class FavoriteSuccessConsumer<T> implements Consumer {
  public final int kind;
  public final Object target;

  public FavoriteSuccessConsumer(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    int i = this.kind;
    if (i == 0) {
      // The response is cast but never read, so the kind alone picks the toast and flag. Each flag
      // is the opposite of the one FavoriteFailureConsumer posts for the same kind.
      StringResponse stringResponse = (StringResponse) value;
      AppUtils.showToastById(StringResources.toast_favorite_success);
      EventBus.getDefault().post(new MusicToggleEvent((Music) this.target, true));
    } else if (i == 1) {
      StringResponse stringResponse = (StringResponse) value;
      AppUtils.showToastById(StringResources.toast_favorite_cancel_success);
      EventBus.getDefault().post(new MusicToggleEvent((Music) this.target, false));
    } else {
      throw null;
    }
  }
}
