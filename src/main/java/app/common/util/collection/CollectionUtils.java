package app.common.util.collection;

import java.util.Map;

public class CollectionUtils {

    /**
     * A null map counts as empty.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
