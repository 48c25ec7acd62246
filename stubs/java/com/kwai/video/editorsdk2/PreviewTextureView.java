// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Shows a PreviewPlayer. Work for the player runs on one render thread of this view: the player
 * is attached once the view is laid out with a size, and detached when the view leaves its window
 * or pauses. The native renderer that would draw into the view is not part of this stand-in.
 */
public class PreviewTextureView extends TextureView {
  private final HandlerThread renderThread = new HandlerThread("PreviewTextureView");
  private final Handler renderHandler;
  private PreviewPlayer player;
  private boolean attached;
  private int surfaceWidth;
  private int surfaceHeight;

  public PreviewTextureView(Context context) {
    this(context, null);
  }

  public PreviewTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    renderThread.start();
    renderHandler = new Handler(renderThread.getLooper());
  }

  public PreviewPlayer getPlayer() {
    return player;
  }

  public void setPreviewPlayer(PreviewPlayer newPlayer) {
    final PreviewPlayer oldPlayer = player;
    player = newPlayer;
    queueEvent(() -> {
      if (attached && oldPlayer != null) {
        oldPlayer.onDetachedView();
        attached = false;
      }
      attachIfReady();
    });
  }

  public void queueEvent(Runnable action) {
    renderHandler.post(action);
  }

  public void onPause() {
    queueEvent(this::detach);
  }

  private void attachIfReady() {
    PreviewPlayer current = player;
    if (!attached && current != null && surfaceWidth > 0 && surfaceHeight > 0) {
      current.onAttachedView(surfaceWidth, surfaceHeight);
      attached = true;
    }
  }

  private void detach() {
    PreviewPlayer current = player;
    if (attached && current != null) {
      current.onDetachedView();
    }
    attached = false;
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    queueEvent(() -> {
      surfaceWidth = width;
      surfaceHeight = height;
      attachIfReady();
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    queueEvent(() -> {
      detach();
      surfaceWidth = 0;
      surfaceHeight = 0;
    });
  }
}
