package app.core.hybrid.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Gson conversions of the web container. The instance is made on first use.
 */
public final class JsonUtils {

    public static Gson gson;

    private JsonUtils() {
    }

    private static Gson gson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /** Null for empty or malformed JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            HybridLogger.log("JsonUtils", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static String toJson(Object value) {
        return gson().toJson(value);
    }
}
