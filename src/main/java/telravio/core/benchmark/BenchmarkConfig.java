/*
 * Gson-mapped switches for the codec benchmark, read by BenchmarkManager to decide whether to run
 * and passed to the test service as JSON. Each switch is an int that counts as enabled when above
 * 0.
 */
package telravio.core.benchmark;

import com.google.gson.annotations.SerializedName;

public class BenchmarkConfig {

  @SerializedName("enableAvcDecodeMcsBenchmark")
  public int avcDecodeMcs = 0;

  @SerializedName("enableAvcDecodeMcbbBenchmark")
  public int avcDecodeMcbb = 0;

  @SerializedName("enableHevcDecodeMcsBenchmark")
  public int hevcDecodeMcs = 0;

  @SerializedName("enableHevcDecodeMcbbBenchmark")
  public int hevcDecodeMcbb = 0;

  @SerializedName("enableAvcEncodeBenchmark")
  public int avcEncode = 0;

  @SerializedName("enableHevcEncodeBenchmark")
  public int hevcEncode = 0;

  //指定解码路数上限, 默认3路
  @SerializedName("maxDecodeNum")
  public int maxDecodeNum = 3;

  public boolean isAvcDecodeMcbbEnabled() {
    return avcDecodeMcbb > 0;
  }

  public boolean isAvcDecodeMcsEnabled() {
    return avcDecodeMcs > 0;
  }

  public boolean isAvcEncodeEnabled() {
    return avcEncode > 0;
  }

  public boolean isHevcDecodeMcbbEnabled() {
    return hevcDecodeMcbb > 0;
  }

  public boolean isHevcDecodeMcsEnabled() {
    return hevcDecodeMcs > 0;
  }

  /**
   * Only the four decode switches count, so the encode switches alone never enable a run.
   */
  public boolean isAnyEnabled() {
    return isAvcDecodeMcsEnabled() || isAvcDecodeMcbbEnabled() || isHevcDecodeMcsEnabled()
        || isHevcDecodeMcbbEnabled();
  }

  public int getMaxDecodeNum() {
    return maxDecodeNum;
  }
}
