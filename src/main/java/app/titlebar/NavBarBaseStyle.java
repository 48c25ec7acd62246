/*
 * Gson-mapped bar style with position, background colour and status-bar colour type, each kept as
 * the raw JSON string.
 */
package app.titlebar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NavBarBaseStyle implements Serializable {

    @SerializedName("position")
    public String position;

    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("statusBarColorType")
    public String statusBarColorType;

}
