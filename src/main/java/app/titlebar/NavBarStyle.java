/*
 * Gson-mapped bar style like NavBarBaseStyle plus a bottom border colour; position, colours and
 * status-bar type stay as the JSON strings.
 */
package app.titlebar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NavBarStyle implements Serializable {

    @SerializedName("position")
    public String position;

    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("borderBottomColor")
    public String borderBottomColor;

    @SerializedName("statusBarColorType")
    public String statusBarColorType;

}
