package app.ui.adapter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app's JSON files and payloads.
 */
public class JsonUtils {
    public static final Gson serializer = new Gson();

    public static String toJson(Object src) {
        return serializer.toJson(src);
    }

    public static <T> T fromJson(String json, Type type) {
        return serializer.fromJson(json, type);
    }
}
