/*
 * Copies the cancel and delete string ids from the shared string resources.
 */
package app.favorite;

public final class StringIds {
    public static final int cancel = app.res.StringRes.cancel;
    public static final int delete = app.res.StringRes.delete;
}
