/*
 * Shared, lazily created map from URL path to throttle entry. put and take lock the registry
 * instance, so threads can register and consume entries concurrently.
 */
package app.net.throttle;

import java.util.HashMap;
import java.util.Map;

public class ThrottleRegistry {
    public final Map<String,CacheEntry> entries = new HashMap<String, CacheEntry>();

    public static ThrottleRegistry instance;
    public static synchronized ThrottleRegistry getInstance(){
        if(instance == null){
            instance = new ThrottleRegistry();
        }
        return instance;
    }
    public synchronized void put(String key,CacheEntry entry){
        entries.put(key,entry);
    }
    public synchronized CacheEntry take(String key){
        return  entries.remove(key);
    }
}
