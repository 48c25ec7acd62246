/*
 * Speed per tested resolution, with 960, 1280 and 1920 as the JSON keys and 0 as the default.
 */
package telravio.core.benchmark;

import com.google.gson.annotations.SerializedName;

public class Speed {
  @SerializedName("960")
  public double speed960 = 0;

  @SerializedName("1280")
  public double speed1280 = 0;

  @SerializedName("1920")
  public double speed1920 = 0;

  public void setValue(double speed, int resolution) {
    switch (resolution) {
      case 960:
        speed960 = speed;
        break;
      case 1280:
        speed1280 = speed;
        break;
      case 1920:
        speed1920 = speed;
        break;
      // Any other resolution, such as 720, is ignored and leaves every field unchanged.
      default:
        break;
    }
  }
}
