package app.push.core.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MiPush SDK's client registry (not served): a binder that holds a messenger and
 * the listeners added to it.
 */
public class ClientRegistry {
    public static class MessengerBinder {
        public Object messenger;
        public final List<Object> listeners = new ArrayList<>();

        public void setMessenger(Object messenger) {
            this.messenger = messenger;
        }

        public void addListener(Object listener) {
            listeners.add(listener);
        }
    }
}
