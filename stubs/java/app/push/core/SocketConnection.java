package app.push.core;

/**
 * Stand-in for the MiPush SDK's socket connection (not served). XMPushService holds none here, so
 * nothing reaches send.
 */
public interface SocketConnection {
    void send(Packet packet) throws ConnectionException;
}
