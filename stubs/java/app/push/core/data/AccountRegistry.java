package app.push.core.data;

/**
 * Stand-in for the MiPush SDK's account registry (not served); its class is the lock for the
 * cached account, and Listener hears account changes.
 */
public class AccountRegistry {
    public interface Listener {
        void onAccountChanged(Object payload);
    }
}
