/*
 * Holds the int resource identifiers for strings the WeChat share code shows. Only the
 * share-failed and registration-failed entries are read, through Context.getString.
 */
package app.share.wechat;

public final class StringRes {
    public static final int app_name                           = 2131755063;
    public static final int status_bar_notification_info_overflow = 2131755665;
    public static final int azeroth_upgrade_info               = 2131755070;
    public static final int azeroth_upgrade_forced             = 2131755069;
    public static final int azeroth_upgrade_recommended        = 2131755071;
    public static final int wechat_share_failed                = 2131755739;
    public static final int weichat_app_register_failed        = 2131755743;
}
