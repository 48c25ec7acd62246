/*
 * Gson-mapped benchmark result, cached as JSON in preferences and sent in the report event.
 * timestamp is in seconds and drives BenchmarkManager's seven-day rerun check.
 */
package telravio.core.benchmark;

import com.google.gson.annotations.SerializedName;

/**
 * clipsdk编解码测试结果
 */
public class BenchmarkResult {
  @SerializedName("version")
  public int version = 2;
  //解码
  @SerializedName("decoder")
  public CodecStats decoder;
  // 编码
  @SerializedName("encoder")
  public CodecSpeed encoder;
  // 芯片平台
  @SerializedName("boardPlatform")
  public String boardPlatform;
  // 结果时间（秒）
  public long timestamp = 0;
  /**
   * 错误信息，默认为空
   */
  @SerializedName("errorMsg")
  public String errorMsg;
  /**
   * 是否crash，默认false
   */
  @SerializedName("benchmarkCrash")
  public boolean crashed;
}
