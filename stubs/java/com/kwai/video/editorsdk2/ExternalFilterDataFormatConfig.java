// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

public class ExternalFilterDataFormatConfig {
  public CpuDataFormat cpuDataFormat = CpuDataFormat.CPU_DATA_FORMAT_NONE;
  public int cpuDataWidth;
  public int cpuDataHeight;

  public enum CpuDataFormat {
    CPU_DATA_FORMAT_NONE(0);

    private final int value;

    CpuDataFormat(int value) {
      this.value = value;
    }

    public int intValue() {
      return value;
    }
  }
}
