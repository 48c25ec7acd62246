/*
 * Gson-mapped pair of a type string and a text string, read from the keys "type" and "text".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextContent implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("text")
    public String text;

}
