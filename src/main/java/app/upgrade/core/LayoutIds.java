/*
 * Gives the upgrade dialog's layout resource id a name in this package.
 */
package app.upgrade.core;

public final class LayoutIds {
    public static final int dialog_app_upgrade = com.kwai.mv.R.layout.dialog_app_upgrade;
}
