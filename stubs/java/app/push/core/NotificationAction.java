package app.push.core;

/**
 * Stand-in for the MiPush SDK's notification action struct (not served).
 */
public class NotificationAction extends ThriftBase<NotificationAction, Object> {
    public String id;
    public String appId;
    public String type;
    public boolean requireAck;

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }
}
