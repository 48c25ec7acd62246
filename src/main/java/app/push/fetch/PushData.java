package app.push.fetch;

import java.io.Serializable;

/**
 * A push from the data map of a Firebase message (or the pushed list), filled by field name.
 * expireTime is a time in ms as text; missing, non-numeric, 0 or below never expires.
 */
public class PushData implements Serializable {
    public String pushId;
    public String expireTime;
    public String title;
    public String body;
    public String uri;
}
