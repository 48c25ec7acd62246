/*
 * Adds per-resolution speeds to the fields inherited from EncoderResult; CodecSpeed holds one per
 * codec.
 */
package telravio.core.benchmark;

import telravio.core.codec.EncoderResult;

import com.google.gson.annotations.SerializedName;

public class SpeedResult extends EncoderResult {

  @SerializedName("speed")
  public Speed speed = new Speed();

}
