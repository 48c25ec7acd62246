// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

/**
 * Base of the app's frame filters. Every hook passes the frame through unchanged unless a
 * subclass overrides it.
 */
public abstract class ExternalFilterRequestListenerV2 {
  public void init(ExternalFilterInitParams params) {
  }

  public ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterRequest request) {
    return null;
  }

  public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request) {
    return new ExternalFilterResult();
  }

  public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterRequest request) {
    return null;
  }

  public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest request) {
    return new ExternalFilterResult();
  }

  public void releaseFilter(ExternalFilterReleaseParams params) {
  }
}
