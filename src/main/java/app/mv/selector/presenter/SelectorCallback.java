package app.mv.selector.presenter;

import app.zao.model.MvMediaInfo;

/** What the slot strip tells its controller. */
public interface SelectorCallback {
  void onPhotoSelected(MvMediaInfo item);

  void onPhotoDiscarded();
}
