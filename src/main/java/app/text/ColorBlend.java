/*
 * Declares named int constants and nothing else: no methods, and no code here reads them. Most get
 * their value where declared, so they are compile-time constants that javac copies into any class
 * that reads them. Ten are blank finals set in the static block, so readers fetch them from this
 * class at run time. Each name has its own value, and the values rise in the order the names are
 * written.
 */
package app.text;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one even
 * though every member is static.
 */
public final class ColorBlend {
	/**
	 * The first group rises by one per line, from 2131755011 here to 2131755018 at abc_capital_on,
	 * and then jumps to 2131755029 at abc_search_hint.
	 */
	public static final int abc_action_bar_home_description = 2131755011;
	public static final int abc_action_bar_up_description = 2131755012;
	public static final int abc_action_menu_overflow_description = 2131755013;
	public static final int abc_action_mode_done = 2131755014;
	public static final int abc_activity_chooser_view_see_all = 2131755015;
	public static final int abc_activitychooserview_choose_application = 2131755016;
	public static final int abc_capital_off = 2131755017;
	public static final int abc_capital_on = 2131755018;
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
	 * From here the values leave gaps between lines, for example 2131755064, then 2131755086, then
	 * 2131755101.
	 */
	public static final int appbar_scrolling_view_behavior = 2131755064;
	public static final int bottom_sheet_behavior = 2131755086;
	public static final int character_counter_pattern = 2131755101;
	/**
	 * The mdtp group runs with no gap from 2131755422 to 2131755462, one value per name in the
	 * order written, counting the blank finals. For example, mdtp_button_typeface takes 2131755424
	 * between 2131755423 and 2131755426.
	 */
	public static final int mdtp_am = 2131755422;
	public static final int mdtp_ampm_circle_radius_multiplier = 2131755423;
	/**
	 * As a blank final, this field must be assigned exactly once in the static block, or the class
	 * does not compile.
	 */
	public static final int mdtp_button_typeface;
	public static final int mdtp_cancel;
	public static final int mdtp_circle_radius_multiplier = 2131755426;
	public static final int mdtp_circle_radius_multiplier_24HourMode = 2131755427;
	public static final int mdtp_date = 2131755428;
	public static final int mdtp_date_v1_monthyear = 2131755429;
	public static final int mdtp_date_v2_daymonthyear = 2131755430;
	public static final int mdtp_day_of_week_label_typeface;
	public static final int mdtp_day_picker_description;
	public static final int mdtp_deleted_key = 2131755433;
	public static final int mdtp_done_label = 2131755434;
	public static final int mdtp_hour_picker_description = 2131755435;
	public static final int mdtp_item_is_selected;
	public static final int mdtp_minute_picker_description = 2131755437;
	public static final int mdtp_next_month_arrow = 2131755438;
	public static final int mdtp_numbers_radius_multiplier_inner = 2131755439;
	public static final int mdtp_numbers_radius_multiplier_normal = 2131755440;
	public static final int mdtp_numbers_radius_multiplier_outer = 2131755441;
	public static final int mdtp_ok;
	public static final int mdtp_pm = 2131755443;
	public static final int mdtp_previous_month_arrow = 2131755444;
	public static final int mdtp_radial_numbers_typeface = 2131755445;
	public static final int mdtp_sans_serif;
	public static final int mdtp_second_picker_description = 2131755447;
	public static final int mdtp_select_day;
	public static final int mdtp_select_hours = 2131755449;
	public static final int mdtp_select_minutes = 2131755450;
	public static final int mdtp_select_seconds = 2131755451;
	public static final int mdtp_select_year;
	public static final int mdtp_selection_radius_multiplier = 2131755453;
	public static final int mdtp_text_size_multiplier_inner = 2131755454;
	public static final int mdtp_text_size_multiplier_inner_v2 = 2131755455;
	public static final int mdtp_text_size_multiplier_normal = 2131755456;
	public static final int mdtp_text_size_multiplier_outer = 2131755457;
	public static final int mdtp_text_size_multiplier_outer_v2 = 2131755458;
	public static final int mdtp_time = 2131755459;
	public static final int mdtp_time_placeholder = 2131755460;
	public static final int mdtp_time_separator = 2131755461;
	public static final int mdtp_year_picker_description;
	/**
	 * After the mdtp range the values go on with gaps and end at 2131755665 on the last constant.
	 */
	public static final int password_toggle_content_description = 2131755502;
	public static final int path_password_eye = 2131755503;
	public static final int path_password_eye_mask_strike_through = 2131755504;
	public static final int path_password_eye_mask_visible = 2131755505;
	public static final int path_password_strike_through = 2131755506;
	public static final int search_menu_title = 2131755592;
	public static final int status_bar_notification_info_overflow = 2131755665;

	// Assigned at class initialization, so these ids are not compile-time constants
	static {
		// Each value fills the slot its name holds in the declared order, up to 2131755462 for
		// mdtp_year_picker_description at the top of the mdtp range.
		mdtp_button_typeface = 2131755424;
		mdtp_cancel = 2131755425;
		mdtp_day_of_week_label_typeface = 2131755431;
		mdtp_day_picker_description = 2131755432;
		mdtp_item_is_selected = 2131755436;
		mdtp_ok = 2131755442;
		mdtp_sans_serif = 2131755446;
		mdtp_select_day = 2131755448;
		mdtp_select_year = 2131755452;
		mdtp_year_picker_description = 2131755462;
	}
}
