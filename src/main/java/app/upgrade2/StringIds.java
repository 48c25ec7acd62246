/*
 * Integer constants named after string resources, some set inline and some in the static block.
 */
package app.upgrade2;

public final class StringIds {
	/**
	 * Values increase but are not contiguous: for example, abc_capital_on is 2131755018 and
	 * abc_search_hint is 2131755029. So no ID can be derived from a neighbour by adding one.
	 */
	public final static int abc_action_bar_home_description = 2131755011;
	public final static int abc_action_bar_up_description = 2131755012;
	public final static int abc_action_menu_overflow_description = 2131755013;
	public final static int abc_action_mode_done = 2131755014;
	public final static int abc_activity_chooser_view_see_all = 2131755015;
	public final static int abc_activitychooserview_choose_application = 2131755016;
	public final static int abc_capital_off = 2131755017;
	public final static int abc_capital_on = 2131755018;
	public final static int abc_search_hint = 2131755029;
	public final static int abc_searchview_description_clear = 2131755030;
	public final static int abc_searchview_description_query = 2131755031;
	public final static int abc_searchview_description_search = 2131755032;
	public final static int abc_searchview_description_submit = 2131755033;
	public final static int abc_searchview_description_voice = 2131755034;
	public final static int abc_shareactionprovider_share_with = 2131755035;
	public final static int abc_shareactionprovider_share_with_application = 2131755036;
	public final static int abc_toolbar_collapse_description = 2131755037;
	/**
	 * Fields declared blank here must be assigned exactly once in the static block below, or the
	 * class does not compile.
	 */
	public final static int apk_download_failed;
	public final static int app_name = 2131755063;
	public final static int azeroth_upgrade_forced = 2131755069;
	public final static int azeroth_upgrade_info = 2131755070;
	public final static int azeroth_upgrade_recommended = 2131755071;
	public final static int download_apk_success_prompt = 2131755181;
	public final static int download_file_success_prompt = 2131755183;
	public final static int download_pause = 2131755184;
	public final static int download_resume = 2131755185;
	public final static int downloading = 2131755186;
	public final static int install_hint = 2131755327;
	public final static int loading = 2131755392;
	public final static int no_need_upgrade;
	public final static int search_menu_title = 2131755592;
	public final static int status_bar_notification_info_overflow = 2131755665;
	public final static int upgrade_apk;
	public final static int upgrade_by_market;
	public final static int upgrade_data_error;
	public final static int upgrade_now;

	static {
		apk_download_failed = 2131755062;
		no_need_upgrade = 2131755484;
		upgrade_apk = 2131755706;
		upgrade_by_market = 2131755707;
		upgrade_data_error = 2131755708;
		upgrade_now = 2131755709;
	}
}
