/*
 * Decoder results for AVC and HEVC; BenchmarkManager treats null as missing.
 */
package telravio.core.benchmark;

import com.google.gson.annotations.SerializedName;

public class CodecStats {

  @SerializedName("avc")
  public CodecResult avc;

  @SerializedName("hevc")
  public CodecResult hevc;
}
