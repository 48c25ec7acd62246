/*
 * Gson-mapped holder for a single behavior string read from the "behavior" key.
 */
package app.titlebar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BehaviorConfig implements Serializable {

    @SerializedName("behavior")
    public String behavior;

}
