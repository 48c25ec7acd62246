/*
 * Maps names to int constants in rising value order. Six fields, app_name and the download
 * entries, are blank finals set in the static block, so they are read from this class at run time
 * instead of being inlined.
 */
package app.res3;

public final class Strings {
    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;
    public static final int abc_menu_alt_shortcut_label = 2131755019;
    public static final int abc_menu_ctrl_shortcut_label = 2131755020;
    public static final int abc_menu_delete_shortcut_label = 2131755021;
    public static final int abc_menu_enter_shortcut_label = 2131755022;
    public static final int abc_menu_function_shortcut_label = 2131755023;
    public static final int abc_menu_meta_shortcut_label = 2131755024;
    public static final int abc_menu_shift_shortcut_label = 2131755025;
    public static final int abc_menu_space_shortcut_label = 2131755026;
    public static final int abc_menu_sym_shortcut_label = 2131755027;
    public static final int abc_prepend_shortcut_label = 2131755028;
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
     * The blank finals from here through downloading cannot be switch case labels, and each needs
     * exactly one assignment in the static block below.
     */
    public static final int app_name;
    public static final int download_apk_success_prompt;
    public static final int download_file_success_prompt;
    public static final int download_pause;
    public static final int download_resume;
    public static final int downloading;
    /**
     * search_menu_title's 2131755592 comes after downloading's 2131755186 from the static block,
     * keeping value order aligned with declaration order.
     */
    public static final int search_menu_title = 2131755592;
    public static final int status_bar_notification_info_overflow = 2131755665;

    static {
        // Executes once on class initialization. app_name's 2131755063 sits between
        // abc_toolbar_collapse_description's 2131755037 and download_apk_success_prompt's
        // 2131755181.
        app_name = 2131755063;
        download_apk_success_prompt = 2131755181;
        // 2131755182 is skipped between the two success prompts, so these values are not
        // contiguous.
        download_file_success_prompt = 2131755183;
        download_pause = 2131755184;
        download_resume = 2131755185;
        downloading = 2131755186;
    }
}
