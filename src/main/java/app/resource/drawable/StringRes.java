/*
 * Exposes the two empty-state tip string ids of app.res.StringRes again under this package.
 */
package app.resource.drawable;

public final class StringRes {
    public static final int favorite_template_empty_tip = app.res.StringRes.favorite_template_empty_tip;
    public static final int template_empty_tip = app.res.StringRes.template_empty_tip;
}
