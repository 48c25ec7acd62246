/*
 * Error code per tested resolution, with 960, 1280 and 1920 as the JSON keys and 0 as the default.
 */
package telravio.core.benchmark;

import com.google.gson.annotations.SerializedName;

public class ErrorCodes {
  @SerializedName("960")
  public int value960 = 0;

  @SerializedName("1280")
  public int value1280 = 0;

  @SerializedName("1920")
  public int value1920 = 0;

  public void setValue(int value, int resolution) {
    switch (resolution) {
      case 960:
        value960 = value;
        break;
      case 1280:
        value1280 = value;
        break;
      case 1920:
        value1920 = value;
        break;
      // Any other resolution, such as 720, is ignored and leaves every field unchanged.
      default:
        break;
    }
  }
}
