/*
 * Holds integer resource identifiers for the QQ share channel; QqShareHelper reads app_name to
 * label the share Bundle.
 */
package app.sdk.kit.channel.qq;

public final class AppResources {
  public static final int app_name = 2131755063;

  public static final int azeroth_upgrade_forced = 2131755069;
  public static final int azeroth_upgrade_info = 2131755070;
  public static final int azeroth_upgrade_recommended = 2131755071;

  public static final int status_bar_notification_info_overflow = 2131755665;
}
