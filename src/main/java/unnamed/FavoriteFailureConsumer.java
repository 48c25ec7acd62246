/*
 * Failure handlers for music favorite requests. Kind 0 shows the favorite-failed toast and posts a
 * MusicToggleEvent with false. Kind 1 shows the cancel-failed toast and posts true. Both events go
 * through the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

import app.diary.decor.AppUtils;
import app.music.event.MusicToggleEvent;
import app.music.page.StringResources;

import com.braderia.gifshow.bean.Music;

public final class FavoriteFailureConsumer<T> implements Consumer {
  public final int kind;
  public final Object target;

  public FavoriteFailureConsumer(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    int i = this.kind;
    if (i == 0) {
      // The error is cast but not inspected, so every failure of a kind gets the same toast and
      // event.
      Throwable error = (Throwable) value;
      AppUtils.showToastById(StringResources.toast_favorite_failed);
      EventBus.getDefault().post(new MusicToggleEvent((Music) this.target, false));
    } else if (i == 1) {
      Throwable error = (Throwable) value;
      AppUtils.showToastById(StringResources.toast_favorite_cancel_failed);
      EventBus.getDefault().post(new MusicToggleEvent((Music) this.target, true));
    } else {
      throw null;
    }
  }
}
