/*
 * Mutable export settings; only mattingFlag has an explicit Gson key, so the others map under
 * their Java field names by default.
 */
package app.v1.sticker;

import com.google.gson.annotations.SerializedName;
import java.io.File;

public class ExportConfig {
    @SerializedName("matting_flag")
    public int mattingFlag;

    public boolean enabled;

    public String outputName;
    public File inputFile;
    public File outputFile;
    public int outputWidth;
    public int outputHeight;
    public boolean hasWatermark;
    public boolean needsCrop;
    public boolean hasAudio;
    public int frameRate;
}
