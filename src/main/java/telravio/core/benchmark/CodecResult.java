/*
 * One codec's results for the two decode tests, mcs and mcbb, under those JSON keys. Each McResult
 * adds per-resolution speed, error codes and first-frame cost, all non-null from construction.
 */
package telravio.core.benchmark;

import telravio.core.codec.decoder.DecoderResult;

import com.google.gson.annotations.SerializedName;

public class CodecResult {

  @SerializedName("mcs")
  public McResult mcs;

  @SerializedName("mcbb")
  public McResult mcbb;

  public static class McResult extends DecoderResult {

    @SerializedName("speed")
    public Speed speed = new Speed();

    /**
     * 按分辨率记录的错误码
     */
    @SerializedName("errorCode")
    public ErrorCodes errorCode = new ErrorCodes();

    @SerializedName("firstFrameCost")
    public FirstFrameCost firstFrameCost = new FirstFrameCost();
  }
}
