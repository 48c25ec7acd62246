/*
 * Gson-mapped navigation-bar element naming its view type, role, behaviour and id, all kept as
 * plain strings from JSON.
 */
package app.titlebar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NavBarElement implements Serializable {

    @SerializedName("viewType")
    public String viewType;

    @SerializedName("role")
    public String role;

    @SerializedName("behavior")
    public String behavior;

    /**
     * 对应类型的ID
     */
    @SerializedName("id")
    public String id;

}
