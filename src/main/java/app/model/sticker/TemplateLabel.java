package app.model.sticker;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A template's own label from the server ("tag"): its text and the colours BadgeStyler paints it
 * with, each a colour string for Color.parseColor.
 */
public class TemplateLabel implements Serializable {

    @SerializedName("text")
    public String text;

    @SerializedName("textColor")
    public String textColor;

    @SerializedName("startColor")
    public String startColor;

    @SerializedName("endColor")
    public String endColor;
}
