package app.model.sticker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The badge the server puts on a template: its text, text colour and the two gradient colours
 * behind it, each colour as a string such as "#FF5000".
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
