package app.push.core;

/**
 * Stand-in for the advertising id result (Play services' is not on the class path): the id and
 * whether ad tracking is limited.
 */
public class AdvertisingInfo {
    public final String id;
    public final boolean limitAdTracking;

    public AdvertisingInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
