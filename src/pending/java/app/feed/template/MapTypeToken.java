package app.feed.template;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Only the Map<String, String> type argument is used; the store argument is not kept.
 */
public class MapTypeToken extends TypeToken<Map<String, String>> {
    public MapTypeToken(ConfigStore store) {
    }
}
