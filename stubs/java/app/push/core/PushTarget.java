package app.push.core;

import java.io.Serializable;

/**
 * Stand-in for the MiPush SDK's message target (not served).
 */
public class PushTarget implements Serializable {
    public long channelId;
    public String userId;
    public String resource;
}
