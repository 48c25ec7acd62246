/*
 * Encoder speed results for AVC and HEVC, null until set.
 */
package telravio.core.benchmark;

import com.google.gson.annotations.SerializedName;

public class CodecSpeed {

  @SerializedName("avc")
  public SpeedResult avc;

  @SerializedName("hevc")
  public SpeedResult hevc;
}
