/*
 * Fixed Android string resource ids as int constants. app_name is the one the shown code reads, as
 * the notification channel name.
 */
package app.push.sdk;

/**
 * String resource ids.
 */
public final class StringIds {

    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_search_hint = 2131755029;
    public static final int abc_searchview_description_clear = 2131755030;
    public static final int abc_searchview_description_query = 2131755031;
    public static final int abc_searchview_description_search = 2131755032;
    public static final int abc_searchview_description_submit = 2131755033;
    public static final int abc_searchview_description_voice = 2131755034;
    public static final int abc_shareactionprovider_share_with = 2131755035;
    public static final int abc_shareactionprovider_share_with_application = 2131755036;
    public static final int abc_toolbar_collapse_description = 2131755037;
    /**
     * Blank final assigned in the static block below. The literal values are valid only while they
     * match the app's compiled resource table.
     */
    public static final int app_name;

    public static final int search_menu_title = 2131755592;
    public static final int status_bar_notification_info_overflow = 2131755665;

    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;

    static {
        app_name = 2131755063;
    }
}
