// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Hands the original frames of a player to the animated render views added to it. Filtering is
 * switched on while at least one view is added.
 */
class ExternalFilterDispatcher {
  interface FilterStateListener {
    void onEnabled();

    void onDisabled();
  }

  private final CopyOnWriteArrayList<EditorSdk2AnimatedRenderView> views = new CopyOnWriteArrayList<>();
  private FilterStateListener filterStateListener;
  private EGLContext eglContext;

  void setFilterStateListener(FilterStateListener listener) {
    filterStateListener = listener;
  }

  void setEglContext(EGL10 egl, EGLDisplay display, EGLConfig config, EGLContext context) {
    eglContext = context;
  }

  void addAnimatedRenderView(EditorSdk2AnimatedRenderView view) {
    if (views.addIfAbsent(view) && views.size() == 1 && filterStateListener != null) {
      filterStateListener.onEnabled();
    }
  }

  void removeAnimatedRenderView(EditorSdk2AnimatedRenderView view) {
    if (views.remove(view) && views.isEmpty() && filterStateListener != null) {
      filterStateListener.onDisabled();
    }
  }

  void filterOriginalFrame(FilterFrameRequest request) {
    for (EditorSdk2AnimatedRenderView view : views) {
      view.render(request);
    }
  }

  void releaseFilter(FilterReleaseRequest request) {
    eglContext = null;
  }
}
