package app.service;

/**
 * Holds the service the platform kit hands out as its services.
 */
public final class ServiceRegistry {
    public static final class Holder {
        public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    }

    public volatile Object service;

    public void register(Object service) {
        this.service = service;
    }
}
