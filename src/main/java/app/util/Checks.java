/*
 * Static precondition helpers that throw on null, empty or false input, plus helpers that run code
 * on the Android main thread and substitute a default for null.
 */
package app.util;

import com.google.gson.JsonObject;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

public class Checks {

  private static final Random RANDOM = new Random(System.currentTimeMillis());

  public static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Empty strings, collections, maps and JsonObject values whose entrySet() is empty also throw, still as
   * NullPointerException.
   */
  public static <T> T requireNotEmpty(T object, String message) {
    if (object == null ||
        (object instanceof CharSequence && TextUtils.isEmpty((CharSequence) object)) ||
        (object instanceof Collection && ((Collection) object).isEmpty()) ||
        (object instanceof Map && ((Map) object).isEmpty()) ||
        (object instanceof JsonObject && (((JsonObject) object).entrySet()).isEmpty())) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Checks each argument in order and stops at the first empty one, throwing with an empty
   * message, so the failing position is not reported.
   */
  public static void requireAllNotEmpty(Object... objects) {
    for (Object object : objects) {
      requireNotEmpty(object, "");
    }
  }

  public static void checkArgument(boolean argument, String message) {
    if (!argument) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Same pattern for booleans: the first false value throws IllegalArgumentException with an empty
   * message.
   */
  public static void checkAllArguments(boolean... arguments) {
    for (boolean next : arguments) {
      checkArgument(next, "");
    }
  }

  public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  public static void runOnMainThread(Runnable runnable) {
    // On the main looper the runnable runs at once and synchronously; otherwise it is queued and
    // runs later.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      runnable.run();
    } else {
      MAIN_HANDLER.post(runnable);
    }
  }

  public static <T> T orDefault(T t, T defaultValue) {
    return t != null ? t : defaultValue;
  }

}
