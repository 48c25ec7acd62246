// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The planes of one frame copied to the CPU: one buffer and one line size per plane.
 */
public class VideoFrameBuffer {
  private final List<ByteBuffer> videoData = new ArrayList<>();
  private final List<Integer> linesize = new ArrayList<>();
  private int height;
  private int format;
  private int byteSize;

  public List<ByteBuffer> getVideoData() {
    return videoData;
  }

  public List<Integer> getLinesize() {
    return linesize;
  }

  public void setFrameSize(int height, int format) {
    this.height = height;
    this.format = format;
  }

  public void setFrameFormat(int byteSize) {
    this.byteSize = byteSize;
  }

  public void reset() {
    videoData.clear();
    linesize.clear();
    height = 0;
    format = 0;
    byteSize = 0;
  }
}
