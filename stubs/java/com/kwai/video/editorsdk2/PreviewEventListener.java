// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface PreviewEventListener {
  void onPlaying(PreviewPlayer player);

  void onSeeking(PreviewPlayer player);

  void onTimeUpdate(PreviewPlayer player, double currentTime);

  void onSeeked(PreviewPlayer player);

  void onFrameRender(PreviewPlayer player, double playSec, long[] assetIds);

  void onPlay(PreviewPlayer player);

  void onPause(PreviewPlayer player);

  void onWaiting(PreviewPlayer player);

  void onError(PreviewPlayer player);

  void onLoadedData(PreviewPlayer player);

  void onEnd(PreviewPlayer player);

  void onSlideShowReady(PreviewPlayer player);

  default void onMvServiceDidInitialized(PreviewPlayer player) {
  }

  default void onDetached(PreviewPlayer player) {
  }

  default void onAnimatedSubAssetsRender(PreviewPlayer player, double playSec,
      EditorSdk2.AnimatedSubAssetRenderData[] renderData) {
  }

  default void onHasNoFaceWarning(PreviewPlayer player) {
  }

  default void onEndNoFaceWarning(PreviewPlayer player) {
  }
}
