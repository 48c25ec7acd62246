// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

/**
 * A view that draws over the original frames of a player; see ExternalFilterDispatcher.
 */
public interface EditorSdk2AnimatedRenderView {
  void render(ExternalFilterRequest request);
}
