package app.push.core.data;

import com.xiaomi.push.service.XMPushService;

/**
 * Stand-in for the MiPush SDK's service messenger (not served): ties a listener to the service.
 */
public class ServiceMessenger {
    public final XMPushService service;

    public ServiceMessenger(XMPushService service) {
        this.service = service;
    }
}
