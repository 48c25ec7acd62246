package app.hybrid.bridge;

import com.google.gson.annotations.SerializedName;

/**
 * The reply a bridge handler sends back to the page; subclasses add their own fields.
 */
public class HandlerParams {
    @SerializedName("result")
    public int status;

    @SerializedName("type")
    public int type;
}
