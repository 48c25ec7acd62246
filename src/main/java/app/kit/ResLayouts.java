/*
 * Copies two layout ids from the app's R class. UpgradeAdapter inflates its rows from
 * item_azeroth_sdk_upgrade.
 */
package app.kit;

public final class ResLayouts {
    public static final int act_dialog_azeroth_sdk_upgrade = com.kwai.mv.R.layout.act_dialog_azeroth_sdk_upgrade;
    public static final int item_azeroth_sdk_upgrade = com.kwai.mv.R.layout.item_azeroth_sdk_upgrade;
}
