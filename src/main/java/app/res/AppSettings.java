/*
 * Holds process-wide mutable static settings; strings start empty, version starts at 1, and
 * booleans start false until assigned.
 */
package app.res;

public class AppSettings {

    public static boolean isLoaded;

    public static String name = "";
    public static int version = 1;

    public static String url = "";
    public static boolean isEnabled;
    public static String token = "";
    public static String key = "";
}
