package app.home;

/**
 * Strings of the home template tabs.
 */
public final class ResourceStrings {
    public static final int collect = app.res.StringRes.collect;
}
