/*
 * Holds stateless static helpers for building strings, doing small float arithmetic, building a
 * two-stop color gradient, writing preferences, sending analytics and dispatched events, and
 * loading fonts on an executor. No method keeps state between calls; each works only on its
 * arguments. Methods that take a StringBuilder append to the caller's builder: some return the
 * builder's full text, including anything already in it, some return nothing, and logAndAppend
 * hands back a fresh builder. AppBootstrap uses newBuilder with chained appends, concatIntPlain
 * and joinStrings to build log messages and paths.
 */
package app.text2;

import app.dispatch.DispatchedEvent;
import app.dispatch.EventDispatcher;
import app.draw.position.ColorGradient;
import app.font.FontLoader;
import app.log.Analytics;
import app.track.EventTracker;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;

import util.codes.CodeFormatter;

public class TextHelper {

    /**
     * Adds two stops in the order (color1, position1) and then (color2, position2).
     */
    public static ColorGradient buildPairList(int color1, float position1, int color2, float position2) {
        ColorGradient pairList = new ColorGradient();
        // ColorStop is an inner class, so each stop is created through pairList.new and tied to
        // this gradient instance.
        pairList.stops.add(pairList.new ColorStop(color1, position1));
        pairList.stops.add(pairList.new ColorStop(color2, position2));
        return pairList;
    }

    /**
     * Computes (value - offset) * scale + base. For example, (5, 2, 3, 1) gives 10.
     */
    public static float mapRange(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static int concatIntLength(String text, int number) {
        // Nothing is joined; the method adds the length of text to number. ("abc", 2) gives 5, and
        // a null text counts as 4 because String.valueOf gives "null".
        return number + String.valueOf(text).length();
    }

    public static String buildString(int num, String tag1, String tag2, String separator) {
        // num only sets the builder's initial capacity and is not appended. For example, num 16
        // with "a", "b", "c" gives "abc".
        return new StringBuilder(num).append(tag1).append(tag2).append(separator).toString();
    }

    /**
     * Appends the text of RecyclerView's package-private exceptionLabel() (the view, its adapter,
     * layout manager and context) to the caller's builder and returns the builder's whole content,
     * including anything already in it.
     */
    public static String appendRecyclerViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter()).append(", layout:")
                .append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    public static String appendSimpleName(Class clazz, StringBuilder sb, String sep1, String sep2) {
        // The simple name appears twice, split by sep1. For example, String.class with "<" and ">"
        // appends "String<String>" after whatever the builder already held.
        sb.append(clazz.getSimpleName());
        sb.append(sep1);
        sb.append(clazz.getSimpleName());
        sb.append(sep2);
        return sb.toString();
    }

    public static String concatWithInt(String prefix, int number, String suffix) {
        // These + concatenations call String.valueOf on each part, so a null object or string
        // shows up as the text "null". For example, concatFile("dir: ", null) gives "dir: null".
        return prefix + number + suffix;
    }
    public static String concatLong(String key, long value) {
        return key + value;
    }
    public static String concatUri(String key, Uri value) {
        return key + value;
    }
    public static String concatFragment(String description, androidx.fragment.app.Fragment fragment, String target) {
        return description + fragment + target;
    }
    public static String concatFile(String path, File file) {
        return path + file;
    }
    public static String concatFileWith(String prefix, File file, String suffix) {
        return prefix + file + suffix;
    }
    public static String concatStrings(String text1, String text2) {
        // Unlike the + concatenations around it, new StringBuilder(text1) throws
        // NullPointerException when text1 is null.
        StringBuilder builder = new StringBuilder(text1);
        builder.append(text2);
        return builder.toString();
    }
    public static String concat3Strings(String key, String key2, String value) {
        return key + key2 + value;
    }
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        // The returned string is the builder's whole content, and the caller's builder keeps the
        // appended parts.
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
    public static String appendLongAndString(StringBuilder builder, long a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
    public static String appendTwoStrings(StringBuilder builder, String b, String c) {
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }
    public static String appendThreeStrings(StringBuilder builder, String b, String c, String d) {
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }
    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String msg) {
        // The parser's position description comes before msg in the result.
        builder.append(parser.getPositionDescription());
        builder.append(msg);
        return builder.toString();
    }
    public static StringBuilder newBuilderFromChar(char tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        return builder;
    }
    /** Appends the formatted code to the builder, passes the result to the tracker, and returns a new builder starting with next. */
    public static StringBuilder logAndAppend(int code, StringBuilder builder, EventTracker tracker, int key, String next) {
        // The passed builder keeps the appended code and is not cleared; only the returned builder
        // starts again, from next.
        builder.append(CodeFormatter.format(code));
        tracker.track(key, builder.toString());
        return new StringBuilder().append(next);
    }

    public static StringBuilder newBuilder(String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        return sb;
    }
    public static StringBuilder newBuilderMixed(String a, int num, String b, int num2, String c) {
        // For example, ("w=", 3, ", h=", 4, "") gives a builder holding "w=3, h=4".
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(num);
        builder.append(b);
        builder.append(num2);
        builder.append(c);
        return builder;
    }
    /**
     * The code is passed on unchanged as the first argument of the event.
     */
    public static void dispatchEvent(int code, String tag1, String tag2, EventDispatcher dispatcher) {
        dispatcher.dispatch(new DispatchedEvent(code, tag1, tag2));
    }
    /** Appends the formatted code to the builder and passes (key, builder.toString()) to the tracker. */
    public static void logAppend(int code, StringBuilder builder, EventTracker tracker, int key) {
        builder.append(CodeFormatter.format(code));
        tracker.track(key, builder.toString());
    }

    /** Puts value into values at key, then logs the named event with eventExtra. */
    public static void putLongAndLog(long value, Map<String, Object> values, String key, String eventName, Map<String, Object> eventExtra) {
        // The value is boxed to Long. If values and eventExtra are the same map, the put happens
        // before the event is logged, so it is included.
        values.put(key, value);
        Analytics.logClick(eventName, eventExtra);
    }

    /** Logs which version of a bundled module runs, with the app id it was set up with. */
    public static void reportModuleVersion(String module, String version, String appId) {
        // A new map is built on each call, so the reporter never shares it with other calls.
        Map<String, Object> params = new HashMap<>();
        params.put("module", module);
        params.put("version", version);
        params.put("appId", appId);
        Analytics.reporter.logEvent("State", "ModuleVersion", params);
    }
    public static void putStringPref(SharedPreferences prefs, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk later; these
        // helpers do not wait for the write.
        prefs.edit().putString(key, value).apply();
    }
    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
    public static void executeAsync(String path, String fontFamily, Executor executor) {
        // The load runs on the executor's thread, so the method returns before the font is loaded,
        // and errors thrown by FontLoader.load do not reach this caller.
        executor.execute(() -> {
            FontLoader.load(path, fontFamily);
        });
    }

    public static void appendFourMixed(StringBuilder builder, int num, String a, int num2, String b) {
        // This method and the other void appenders return nothing; callers read the result from
        // their own builder.
        builder.append(num);
        builder.append(a);
        builder.append(num2);
        builder.append(b);
    }

    public static void appendWithChar(StringBuilder builder, String a, char c, String b) {
        builder.append(a);
        builder.append(c);
        builder.append(b);
    }

    public static void appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static float scaleOffset(float value, float scale1, float offset, float scale2) {
        // For example, (2, 3, 1, 4) gives (2 * 3 + 1) * 4 = 28.
        return (value * scale1 + offset) * scale2;
    }

    public static String joinStrings(String key, String id) {
        return key + id;
    }
    public static StringBuilder newBuilderWithInt(String key, int id, String suffix) {
        return new StringBuilder().append(key).append(id).append(suffix);
    }
    public static StringBuilder newBuilderThree(String key, String id, String a) {
        return new StringBuilder().append(key).append(id).append(a);
    }
    public static void logConcatInt(String tag, int num) {
        String concat = tag + num;
    }

    public static void appendThreeVoid(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }

    public static boolean fileExists(String path) {
        // A relative path is resolved against the process's working directory.
        return new File(path).exists();
    }

    public static float scaleThenAdd(float value, float scale, float scale2, float offset) {
        // For example, (2, 3, 4, 1) gives 2 * 3 * 4 + 1 = 25.
        return value * scale * scale2 + offset;
    }

    public static String newBuilderFromInt(String tag, int num) {
        // new StringBuilder(tag) throws NullPointerException for a null tag; newBuilderPair below
        // behaves the same for a null a.
        return new StringBuilder(tag).append(num).toString();
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String concatIntPlain(String key, int id) {
        // createDateFormat uses this for its error text. For example, ("Unknown DateFormat style:
        // ", 7) gives "Unknown DateFormat style: 7".
        return key + id;
    }

    public static StringBuilder newBuilderAppend(String a, String b) {
        // Starting from an empty builder means a null a or b is appended as "null", rather than
        // throwing as in newBuilderPair.
        return new StringBuilder().append(a).append(b);
    }
}
