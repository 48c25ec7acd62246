package app.sdk.hybrid.event;

import com.google.gson.annotations.SerializedName;

/**
 * A page's listener for one event type: the callback id the events are sent to.
 */
public class EventData {
    @SerializedName("type")
    public String type;

    @SerializedName("listener")
    public String listener;
}
