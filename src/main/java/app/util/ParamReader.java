package app.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

public class ParamReader {
  public static final JsonParser defaultParser = new JsonParser();

  /**
   * Returns null when the key is absent or its element is JSON null; primitives are replaced by
   * defaultParser's result on their string text.
   */
  public static JsonElement getElement(JsonObject object, String key) {
    if (!object.has(key)) {
      return null;
    }
    JsonElement jsonElement = object.get(key);
    if (jsonElement.isJsonNull()) {
      return null;
    }
    if (jsonElement instanceof JsonPrimitive) {
      try {
        jsonElement = defaultParser.parse(jsonElement.getAsString());
      } catch (JsonSyntaxException e) {
        // keep the raw primitive when it cannot be parsed
      }
    }
    return jsonElement;
  }

  public static String getStringOrDefault(JsonObject object, String key, String defValue) {
    JsonElement value = object.get(key);
    if (value == null) {
      return defValue;
    }
    if (value instanceof JsonPrimitive) {
      return value.getAsString();
    }
    // JsonObject and JsonArray values come back as toString(); any other type yields defValue.
    if (value instanceof JsonObject || value instanceof JsonArray) {
      return value.toString();
    }
    return defValue;
  }

  public static boolean getBoolean(JsonObject object, String key, boolean defValue) {
    JsonElement value = object.get(key);
    // && binds tighter than ?:, so defValue covers a missing key, a non-primitive value and a
    // non-Boolean payload alike.
    return value != null && value instanceof JsonPrimitive && ((JsonPrimitive) value)
        .isBoolean() ? value.getAsBoolean() : defValue;
  }

  public static int getInt(JsonObject object, String key, int defValue) {
    JsonElement value = object.get(key);
    return value != null && value instanceof JsonPrimitive && ((JsonPrimitive) value)
        .isNumber() ? value.getAsInt() : defValue;
  }

  public static long getLong(JsonObject object, String key, long defValue) {
    JsonElement value = object.get(key);
    return value != null && value instanceof JsonPrimitive && ((JsonPrimitive) value)
        .isNumber() ? value.getAsLong() : defValue;
  }

  public static String getString(JsonObject object, String key, String defValue) {
    JsonElement value = object.get(key);
    return value != null && value instanceof JsonPrimitive ? value.getAsString() : defValue;
  }
}
