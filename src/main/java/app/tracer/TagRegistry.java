/*
 * Reports whether a tag is enabled, storing a new enabled TagConfig the first time a tag is seen,
 * so unknown tags count as enabled.
 */
package app.tracer;

import java.util.concurrent.ConcurrentHashMap;

public class TagRegistry {

    public static ConcurrentHashMap<String, LogFormatter> tagStates = new ConcurrentHashMap<>();

    public static boolean isEnabled(String tag) {
        if (!tagStates.containsKey(tag)) {
            TagConfig tagConfig = new TagConfig(tag);
            tagStates.put(tag, tagConfig);
        }
        LogFormatter config = tagStates.get(tag);
        if (config != null) {
            return ((TagConfig) config).enabled;
        }
        return false;
    }
}
