package app.util;

import a.m.d.n;
import a.m.d.q;
import a.m.d.t_2;
import a.m.d.v_2;
import a.m.d.w_2;
import a.m.d.z_2;

public class ParamReader {
  public static final v_2 defaultParser = new v_2();

  /**
   * Returns null when the key is absent or its element's m() is true; w_2 elements are replaced by
   * defaultParser's result on their k() text.
   */
  public static q getElement(t_2 object, String key) {
    if (!object.a_5.containsKey(key)) {
      return null;
    }
    q jsonElement = object.a_5.get(key);
    if (jsonElement.m()) {
      return null;
    }
    if (jsonElement instanceof w_2) {
      try {
        jsonElement = defaultParser.a(jsonElement.k());
      } catch (z_2 e) {
        // keep the raw primitive when it cannot be parsed
      }
    }
    return jsonElement;
  }

  public static String getStringOrDefault(t_2 object, String key, String defValue) {
    q value = object.a_5.get(key);
    if (value == null) {
      return defValue;
    }
    if (value instanceof w_2) {
      return value.k();
    }
    // t_2 and n values come back as toString(); any other type yields defValue.
    if (value instanceof t_2 || value instanceof n) {
      return value.toString();
    }
    return defValue;
  }

  public static boolean getBoolean(t_2 object, String key, boolean defValue) {
    q value = object.a_5.get(key);
    // && binds tighter than ?:, so defValue covers a missing key, a non-w_2 value and a
    // non-Boolean payload alike.
    return value != null && value instanceof w_2 && ((w_2) value)
        .a instanceof Boolean ? value.a() : defValue;
  }

  public static int getInt(t_2 object, String key, int defValue) {
    q value = object.a_5.get(key);
    return value != null && value instanceof w_2 && ((w_2) value)
        .a instanceof Number ? value.c() : defValue;
  }

  public static String getString(t_2 object, String key, String defValue) {
    q value = object.a_5.get(key);
    return value != null && value instanceof w_2 ? value.k() : defValue;
  }
}
