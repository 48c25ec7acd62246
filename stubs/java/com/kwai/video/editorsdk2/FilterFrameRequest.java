// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * A frame request plus the CPU copies of the frame that the engine handed over, if any.
 */
public class FilterFrameRequest extends ExternalFilterRequest {
  private final VideoFrameBuffer primaryFrame;
  private final VideoFrameBuffer secondaryFrame;
  private final ExternalFilterDataFormatConfig.CpuDataFormat cpuDataFormat;

  private FilterFrameRequest(EditorSdk2.ExternalFilterRequest request, VideoFrameBuffer primaryFrame,
      VideoFrameBuffer secondaryFrame, ExternalFilterDataFormatConfig.CpuDataFormat cpuDataFormat) {
    super(request);
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
    this.cpuDataFormat = cpuDataFormat;
  }

  public static FilterFrameRequest create(EditorSdk2.ExternalFilterRequest request,
      VideoFrameBuffer primaryFrame, VideoFrameBuffer secondaryFrame,
      ExternalFilterDataFormatConfig.CpuDataFormat cpuDataFormat) {
    return new FilterFrameRequest(request, primaryFrame, secondaryFrame, cpuDataFormat);
  }
}
