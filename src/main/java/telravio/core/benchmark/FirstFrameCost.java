/*
 * First-frame cost per tested resolution, with 960, 1280 and 1920 as the JSON keys and 0.0 as the
 * default.
 */
package telravio.core.benchmark;

import com.google.gson.annotations.SerializedName;

public class FirstFrameCost {

  @SerializedName("960")
  public double cost960 = 0.0;

  @SerializedName("1280")
  public double cost1280 = 0.0;

  @SerializedName("1920")
  public double cost1920 = 0.0;

  public void setValue(double value, int resolution) {
    switch (resolution) {
      case 960:
        cost960 = value;
        break;
      case 1280:
        cost1280 = value;
        break;
      case 1920:
        cost1920 = value;
        break;
      // Any other resolution, such as 720, is ignored and leaves every field unchanged.
      default:
        break;
    }
  }
}
