/*
 * Maps names to int identifiers for dimension values, one public static final int field each, with
 * no methods and no logic, so the class only stores numbers and never resolves them. All but one
 * field are set by a constant initializer, which makes them compile-time constants that javac
 * copies into each class that reads them. The exception, item_template_width, is declared without
 * a value and set in the static block at the end, so it is read from this class at run time. The
 * fields share no mutable state, and the only ordering rule is Java's own: class initialization
 * runs that static block before the field's first read.
 */
package app.home;

/**
 * Dimension resource references.
 * To be used in java code.
 */
public final class Dimen
{
    /**
     * Names are ordered by character code, so these capitalized names come ahead of the lowercase
     * ones that follow. The values rise down the list from this first one, 2131165184; the next
     * field is 2131165185.
     */
    public static final int DebugInfoBodyTextViewPadding = 2131165184;
    public static final int DebugInfoSectionTextViewPadding = 2131165185;
    /**
     * Code should refer to each identifier by its field name and not by the literal. Because the
     * value is a constant, a reading class holds its own copy after compiling, so changing a
     * number here only reaches readers once they are recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131165186;
    public static final int abc_action_bar_content_inset_with_nav = 2131165187;
    public static final int abc_action_bar_default_height_material = 2131165188;
    public static final int abc_action_bar_default_padding_end_material = 2131165189;
    public static final int abc_action_bar_default_padding_start_material = 2131165190;
    public static final int abc_action_bar_elevation_material = 2131165191;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165193;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165194;
    public static final int abc_action_bar_stacked_max_height = 2131165195;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165196;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165197;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165198;
    public static final int abc_action_button_min_height_material = 2131165199;
    public static final int abc_action_button_min_width_material = 2131165200;
    public static final int abc_action_button_min_width_overflow_material = 2131165201;
    public static final int abc_alert_dialog_button_bar_height = 2131165202;
    public static final int abc_alert_dialog_button_dimen = 2131165203;
    public static final int abc_button_inset_horizontal_material = 2131165204;
    public static final int abc_button_inset_vertical_material = 2131165205;
    public static final int abc_button_padding_horizontal_material = 2131165206;
    public static final int abc_button_padding_vertical_material = 2131165207;
    public static final int abc_cascading_menus_min_smallest_width = 2131165208;
    public static final int abc_config_prefDialogWidth = 2131165209;
    public static final int abc_control_corner_material = 2131165210;
    public static final int abc_control_inset_material = 2131165211;
    public static final int abc_control_padding_material = 2131165212;
    public static final int abc_dialog_corner_radius_material = 2131165213;
    public static final int abc_dialog_fixed_height_major = 2131165214;
    public static final int abc_dialog_fixed_height_minor = 2131165215;
    public static final int abc_dialog_fixed_width_major = 2131165216;
    public static final int abc_dialog_fixed_width_minor = 2131165217;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165218;
    public static final int abc_dialog_list_padding_top_no_title = 2131165219;
    public static final int abc_dialog_min_width_major = 2131165220;
    public static final int abc_dialog_min_width_minor = 2131165221;
    public static final int abc_dialog_padding_material = 2131165222;
    public static final int abc_dialog_padding_top_material = 2131165223;
    public static final int abc_dialog_title_divider_material = 2131165224;
    /**
     * The names call this and the next field alpha values, but here they are int identifiers like
     * their neighbours. Whatever they refer to is not decided in this class.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165225;
    public static final int abc_disabled_alpha_material_light = 2131165226;
    public static final int abc_dropdownitem_icon_width = 2131165227;
    public static final int abc_dropdownitem_text_padding_left = 2131165228;
    public static final int abc_dropdownitem_text_padding_right = 2131165229;
    public static final int abc_edit_text_inset_bottom_material = 2131165230;
    public static final int abc_edit_text_inset_horizontal_material = 2131165231;
    public static final int abc_edit_text_inset_top_material = 2131165232;
    public static final int abc_floating_window_z = 2131165233;
    /**
     * The values are not gapless. This field is 2131165237, while the field above is 2131165233,
     * and no field here holds the values in between. An identifier therefore cannot be found by
     * adding an offset to a neighbour's value.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165237;
    public static final int abc_panel_menu_list_width = 2131165238;
    public static final int abc_progress_bar_height_material = 2131165239;
    public static final int abc_search_view_preferred_height = 2131165240;
    public static final int abc_search_view_preferred_width = 2131165241;
    public static final int abc_seekbar_track_background_height_material = 2131165242;
    public static final int abc_seekbar_track_progress_height_material = 2131165243;
    public static final int abc_select_dialog_padding_start_material = 2131165244;
    public static final int abc_switch_padding = 2131165245;
    public static final int abc_text_size_body_1_material = 2131165246;
    public static final int abc_text_size_body_2_material = 2131165247;
    public static final int abc_text_size_button_material = 2131165248;
    public static final int abc_text_size_caption_material = 2131165249;
    public static final int abc_text_size_display_1_material = 2131165250;
    public static final int abc_text_size_display_2_material = 2131165251;
    public static final int abc_text_size_display_3_material = 2131165252;
    public static final int abc_text_size_display_4_material = 2131165253;
    public static final int abc_text_size_headline_material = 2131165254;
    public static final int abc_text_size_large_material = 2131165255;
    public static final int abc_text_size_medium_material = 2131165256;
    public static final int abc_text_size_menu_header_material = 2131165257;
    public static final int abc_text_size_menu_material = 2131165258;
    public static final int abc_text_size_small_material = 2131165259;
    public static final int abc_text_size_subhead_material = 2131165260;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165261;
    public static final int abc_text_size_title_material = 2131165262;
    public static final int abc_text_size_title_material_toolbar = 2131165263;
    /**
     * camelCase and snake_case names share one ordering by character code, with no separate block
     * for either style. borderLineHeight sorts before bottom_sheet_arrow_padding because 'r'
     * precedes 't' at the fourth character.
     */
    public static final int borderLineHeight = 2131165264;
    public static final int bottom_sheet_arrow_padding = 2131165265;
    public static final int bottom_sheet_bottom_padding = 2131165266;
    public static final int bottom_sheet_height = 2131165267;
    public static final int browser_actions_context_menu_max_width = 2131165268;
    public static final int browser_actions_context_menu_min_padding = 2131165269;
    /**
     * After this field the value steps from 2131165270 to 2131165272. The next field sits two
     * higher rather than one.
     */
    public static final int buttonTextSize = 2131165270;
    public static final int cardview_compat_inset_shadow = 2131165272;
    public static final int cardview_default_elevation = 2131165273;
    public static final int cardview_default_radius = 2131165274;
    /**
     * A run of fields shares one prefix, and the values stay consecutive from 2131165275 to
     * 2131165290. The prefix only groups names and has no effect on the numbers.
     */
    public static final int com_facebook_auth_dialog_corner_radius = 2131165275;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165276;
    public static final int com_facebook_button_corner_radius = 2131165277;
    public static final int com_facebook_button_login_corner_radius = 2131165278;
    public static final int com_facebook_likeboxcountview_border_radius = 2131165279;
    public static final int com_facebook_likeboxcountview_border_width = 2131165280;
    public static final int com_facebook_likeboxcountview_caret_height = 2131165281;
    public static final int com_facebook_likeboxcountview_caret_width = 2131165282;
    public static final int com_facebook_likeboxcountview_text_padding = 2131165283;
    public static final int com_facebook_likeboxcountview_text_size = 2131165284;
    public static final int com_facebook_likeview_edge_padding = 2131165285;
    public static final int com_facebook_likeview_internal_padding = 2131165286;
    public static final int com_facebook_likeview_text_size = 2131165287;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131165288;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131165289;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131165290;
    /**
     * The compat_ names repeat suffixes used under the abc_ prefix but hold their own values.
     * compat_button_inset_horizontal_material is 2131165291, while
     * abc_button_inset_horizontal_material is 2131165204.
     */
    public static final int compat_button_inset_horizontal_material = 2131165291;
    public static final int compat_button_inset_vertical_material = 2131165292;
    public static final int compat_button_padding_horizontal_material = 2131165293;
    public static final int compat_button_padding_vertical_material = 2131165294;
    public static final int compat_control_corner_material = 2131165295;
    public static final int compat_notification_large_icon_max_height = 2131165296;
    public static final int compat_notification_large_icon_max_width = 2131165297;
    /**
     * Each name stands for one identifier, and the value rises by one per field through this
     * prefixed run. A reader comparing two identifiers can compare the ints directly.
     */
    public static final int design_appbar_elevation = 2131165298;
    public static final int design_bottom_navigation_active_item_max_width = 2131165299;
    public static final int design_bottom_navigation_active_item_min_width = 2131165300;
    public static final int design_bottom_navigation_active_text_size = 2131165301;
    public static final int design_bottom_navigation_elevation = 2131165302;
    public static final int design_bottom_navigation_height = 2131165303;
    public static final int design_bottom_navigation_icon_size = 2131165304;
    public static final int design_bottom_navigation_item_max_width = 2131165305;
    public static final int design_bottom_navigation_item_min_width = 2131165306;
    public static final int design_bottom_navigation_margin = 2131165307;
    public static final int design_bottom_navigation_shadow_height = 2131165308;
    public static final int design_bottom_navigation_text_size = 2131165309;
    public static final int design_bottom_sheet_modal_elevation = 2131165310;
    public static final int design_bottom_sheet_peek_height_min = 2131165311;
    public static final int design_fab_border_width = 2131165312;
    public static final int design_fab_elevation = 2131165313;
    public static final int design_fab_image_size = 2131165314;
    public static final int design_fab_size_mini = 2131165315;
    public static final int design_fab_size_normal = 2131165316;
    public static final int design_fab_translation_z_hovered_focused = 2131165317;
    public static final int design_fab_translation_z_pressed = 2131165318;
    public static final int design_navigation_elevation = 2131165319;
    public static final int design_navigation_icon_padding = 2131165320;
    public static final int design_navigation_icon_size = 2131165321;
    public static final int design_navigation_item_horizontal_padding = 2131165322;
    public static final int design_navigation_item_icon_padding = 2131165323;
    public static final int design_navigation_max_width = 2131165324;
    public static final int design_navigation_padding_bottom = 2131165325;
    public static final int design_navigation_separator_vertical_padding = 2131165326;
    public static final int design_snackbar_action_inline_max_width = 2131165327;
    public static final int design_snackbar_background_corner_radius = 2131165328;
    public static final int design_snackbar_elevation = 2131165329;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165330;
    public static final int design_snackbar_max_width = 2131165331;
    public static final int design_snackbar_min_width = 2131165332;
    public static final int design_snackbar_padding_horizontal = 2131165333;
    public static final int design_snackbar_padding_vertical = 2131165334;
    public static final int design_snackbar_padding_vertical_2lines = 2131165335;
    public static final int design_snackbar_text_size = 2131165336;
    public static final int design_tab_max_width = 2131165337;
    public static final int design_tab_scrollable_min_width = 2131165338;
    public static final int design_tab_text_size = 2131165339;
    public static final int design_tab_text_size_2line = 2131165340;
    public static final int design_textinput_caption_translate_y = 2131165341;
    /**
     * This field has the same suffix as abc_disabled_alpha_material_dark, yet the two differ:
     * 2131165342 here against 2131165225 there. Code must pick the field it means and not treat
     * matching suffixes as interchangeable.
     */
    public static final int disabled_alpha_material_dark = 2131165342;
    public static final int disabled_alpha_material_light = 2131165343;
    /**
     * The value jumps from 2131165343 to 2131165350 at this field. As elsewhere, the numbering is
     * only a sorted sequence, and nothing should be derived from the distance between values.
     */
    public static final int effect_bottom_sheet_height = 2131165350;
    public static final int fastscroll_default_thickness = 2131165351;
    public static final int fastscroll_margin = 2131165352;
    public static final int fastscroll_minimum_range = 2131165353;
    public static final int highlight_alpha_material_colored = 2131165354;
    public static final int highlight_alpha_material_dark = 2131165355;
    public static final int highlight_alpha_material_light = 2131165356;
    public static final int hint_alpha_material_dark = 2131165357;
    public static final int hint_alpha_material_light = 2131165358;
    public static final int hint_pressed_alpha_material_dark = 2131165359;
    public static final int hint_pressed_alpha_material_light = 2131165360;
    /**
     * This field is 2131165362, and the next declared field, item_template_width, takes 2131165363
     * from the static block. That keeps the run unbroken up to
     * item_touch_helper_max_drag_scroll_per_frame at 2131165364.
     */
    public static final int imageViewHeight = 2131165361;
    public static final int imageViewWidth = 2131165362;
    /** Item template width */
    public static final int item_template_width;
    /**
     * The constant fields resume here. Unlike the field declared just above, these are
     * compile-time constants and can be used as case labels in a switch statement.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165364;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165365;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165366;
    public static final int loading_dialog_icon_size = 2131165367;
    public static final int loading_dialog_size = 2131165368;
    public static final int max_panel_height = 2131165369;
    /**
     * The mdtp_ fields form the largest run with one prefix, and their values climb one at a time
     * from 2131165370 to 2131165426. The ordering inside the run follows the names character by
     * character.
     */
    public static final int mdtp_ampm_label_size = 2131165370;
    public static final int mdtp_ampm_left_padding = 2131165371;
    public static final int mdtp_date_picker_component_width = 2131165372;
    /**
     * A name with a _v2 suffix is its own identifier. mdtp_date_picker_component_width is
     * 2131165372 and this one is 2131165373, and nothing in this class links the two beyond their
     * sorted position.
     */
    public static final int mdtp_date_picker_component_width_v2 = 2131165373;
    public static final int mdtp_date_picker_header_height = 2131165374;
    public static final int mdtp_date_picker_header_text_size = 2131165375;
    public static final int mdtp_date_picker_header_width = 2131165376;
    public static final int mdtp_date_picker_title_height = 2131165377;
    public static final int mdtp_date_picker_title_padding = 2131165378;
    public static final int mdtp_date_picker_view_animator_height = 2131165379;
    public static final int mdtp_date_picker_view_animator_height_v2 = 2131165380;
    public static final int mdtp_date_picker_view_animator_month_header_margin_v2 = 2131165381;
    public static final int mdtp_date_picker_view_animator_padding = 2131165382;
    public static final int mdtp_date_picker_view_animator_padding_bottom_v2 = 2131165383;
    public static final int mdtp_date_picker_view_animator_padding_v2 = 2131165384;
    public static final int mdtp_datepicker_selection_text_size = 2131165385;
    public static final int mdtp_datepicker_year_selection_text_size = 2131165386;
    public static final int mdtp_day_highlight_circle_margin = 2131165387;
    public static final int mdtp_day_highlight_circle_radius = 2131165388;
    public static final int mdtp_day_number_select_circle_radius = 2131165389;
    public static final int mdtp_day_number_select_circle_radius_v2 = 2131165390;
    public static final int mdtp_day_number_size = 2131165391;
    public static final int mdtp_dialog_height = 2131165392;
    public static final int mdtp_done_button_height = 2131165393;
    public static final int mdtp_done_label_size = 2131165394;
    public static final int mdtp_extra_time_label_margin = 2131165395;
    public static final int mdtp_footer_height = 2131165396;
    public static final int mdtp_header_height = 2131165397;
    public static final int mdtp_left_side_width = 2131165398;
    public static final int mdtp_material_button_height = 2131165399;
    public static final int mdtp_material_button_minwidth = 2131165400;
    public static final int mdtp_material_button_textpadding_horizontal = 2131165401;
    public static final int mdtp_material_button_textsize = 2131165402;
    public static final int mdtp_minimum_margin_sides = 2131165403;
    public static final int mdtp_minimum_margin_top_bottom = 2131165404;
    public static final int mdtp_month_day_label_text_size = 2131165405;
    public static final int mdtp_month_label_size = 2131165406;
    public static final int mdtp_month_list_item_header_height = 2131165407;
    public static final int mdtp_month_list_item_header_height_v2 = 2131165408;
    public static final int mdtp_month_list_item_padding = 2131165409;
    public static final int mdtp_month_list_item_size = 2131165410;
    public static final int mdtp_month_select_circle_radius = 2131165411;
    public static final int mdtp_picker_dimen = 2131165412;
    public static final int mdtp_selected_calendar_layout_height = 2131165413;
    public static final int mdtp_selected_date_day_size = 2131165414;
    public static final int mdtp_selected_date_height = 2131165415;
    public static final int mdtp_selected_date_month_size = 2131165416;
    public static final int mdtp_selected_date_year_size = 2131165417;
    public static final int mdtp_separator_padding = 2131165418;
    public static final int mdtp_time_label_right_padding = 2131165419;
    public static final int mdtp_time_label_shift = 2131165420;
    public static final int mdtp_time_label_size = 2131165421;
    public static final int mdtp_time_label_subscript_size = 2131165422;
    public static final int mdtp_time_picker_header_text_size = 2131165423;
    public static final int mdtp_time_picker_height = 2131165424;
    public static final int mdtp_year_label_height = 2131165425;
    public static final int mdtp_year_label_text_size = 2131165426;
    /**
     * These two fields sit between the mdtp_ and mtrl_ runs because "mi" sorts after "md" and
     * before "mt". Their values, 2131165427 and 2131165428, continue the count without a gap.
     */
    public static final int min_keyboard_height = 2131165427;
    public static final int min_panel_height = 2131165428;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165429;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165430;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165431;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165432;
    public static final int mtrl_bottomappbar_height = 2131165433;
    /**
     * mtrl_btn_ names sort among themselves by the text after the prefix. mtrl_btn_z comes last at
     * 2131165455, because 'z' follows every other first letter used there.
     */
    public static final int mtrl_btn_corner_radius = 2131165434;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165435;
    public static final int mtrl_btn_disabled_elevation = 2131165436;
    public static final int mtrl_btn_disabled_z = 2131165437;
    public static final int mtrl_btn_elevation = 2131165438;
    public static final int mtrl_btn_focused_z = 2131165439;
    public static final int mtrl_btn_hovered_z = 2131165440;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165441;
    public static final int mtrl_btn_icon_padding = 2131165442;
    public static final int mtrl_btn_inset = 2131165443;
    public static final int mtrl_btn_letter_spacing = 2131165444;
    public static final int mtrl_btn_padding_bottom = 2131165445;
    public static final int mtrl_btn_padding_left = 2131165446;
    public static final int mtrl_btn_padding_right = 2131165447;
    public static final int mtrl_btn_padding_top = 2131165448;
    public static final int mtrl_btn_pressed_z = 2131165449;
    public static final int mtrl_btn_stroke_size = 2131165450;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165451;
    public static final int mtrl_btn_text_btn_padding_left = 2131165452;
    public static final int mtrl_btn_text_btn_padding_right = 2131165453;
    public static final int mtrl_btn_text_size = 2131165454;
    public static final int mtrl_btn_z = 2131165455;
    public static final int mtrl_card_elevation = 2131165456;
    public static final int mtrl_card_spacing = 2131165457;
    public static final int mtrl_chip_pressed_translation_z = 2131165458;
    public static final int mtrl_chip_text_size = 2131165459;
    public static final int mtrl_fab_elevation = 2131165460;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165461;
    public static final int mtrl_fab_translation_z_pressed = 2131165462;
    public static final int mtrl_navigation_elevation = 2131165463;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165464;
    public static final int mtrl_navigation_item_icon_padding = 2131165465;
    public static final int mtrl_snackbar_background_corner_radius = 2131165466;
    public static final int mtrl_snackbar_margin = 2131165467;
    public static final int mtrl_textinput_box_bottom_offset = 2131165468;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165469;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165470;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165471;
    public static final int mtrl_textinput_box_padding_end = 2131165472;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165473;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165474;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165475;
    public static final int mtrl_toolbar_default_height = 2131165476;
    /**
     * After mtrl_toolbar_default_height at 2131165476 the value skips to 2131165480 here. The
     * trailing uppercase H in this name does not change its place, which the earlier characters
     * "mv_i" already fix.
     */
    public static final int mv_item_default_margin_H = 2131165480;
    public static final int mv_title_bar_height = 2131165481;
    public static final int notification_action_icon_size = 2131165482;
    public static final int notification_action_text_size = 2131165483;
    public static final int notification_big_circle_margin = 2131165484;
    public static final int notification_content_margin_start = 2131165485;
    public static final int notification_large_icon_height = 2131165486;
    public static final int notification_large_icon_width = 2131165487;
    public static final int notification_main_column_padding_top = 2131165488;
    public static final int notification_media_narrow_margin = 2131165489;
    public static final int notification_right_icon_size = 2131165490;
    public static final int notification_right_side_padding_top = 2131165491;
    public static final int notification_small_icon_background_padding = 2131165492;
    public static final int notification_small_icon_size_as_large = 2131165493;
    public static final int notification_subtext_size = 2131165494;
    public static final int notification_top_pad = 2131165495;
    public static final int notification_top_pad_large_text = 2131165496;
    /**
     * The names suggest sizes, but the values do not: padding_large is 2131165497 and
     * padding_small is 2131165499. The ints order the names alphabetically, so they cannot be
     * compared to rank the dimensions they stand for.
     */
    public static final int padding_large = 2131165497;
    public static final int padding_medium = 2131165498;
    public static final int padding_small = 2131165499;
    /**
     * The value jumps from 2131165499 to 2131165506. The step between neighbours has no meaning
     * beyond their order.
     */
    public static final int progress_width = 2131165506;
    public static final int select_tip_start_padding = 2131165507;
    public static final int subtitle_corner_radius = 2131165508;
    public static final int subtitle_outline_width = 2131165509;
    public static final int subtitle_shadow_offset = 2131165510;
    public static final int subtitle_shadow_radius = 2131165511;
    public static final int tab_devider_margin = 2131165512;
    public static final int tab_devider_width = 2131165513;
    public static final int template_card_radius = 2131165514;
    /**
     * textPadLeftRight comes before the text_size_ fields because 'P' has a lower character code
     * than '_'.
     */
    public static final int textPadLeftRight = 2131165515;
    /**
     * The numeric suffixes sort as text, not as numbers. text_size_8 comes last at 2131165524,
     * after text_size_24 at 2131165523, because '8' is compared against '2' at the same position.
     */
    public static final int text_size_10 = 2131165516;
    public static final int text_size_12 = 2131165517;
    public static final int text_size_14 = 2131165518;
    public static final int text_size_15 = 2131165519;
    public static final int text_size_16 = 2131165520;
    public static final int text_size_18 = 2131165521;
    public static final int text_size_20 = 2131165522;
    public static final int text_size_24 = 2131165523;
    public static final int text_size_8 = 2131165524;
    /**
     * titleBarHeight follows text_size_8 because 'i' sorts after 'e' at the second character. Its
     * value, 2131165525, continues one past the last text_size_ field.
     */
    public static final int titleBarHeight = 2131165525;
    public static final int titleIconMinWidth = 2131165526;
    public static final int titleTextSize = 2131165527;
    public static final int toggle_btn_size = 2131165528;
    /**
     * The tooltip_ fields run consecutively from 2131165529 to 2131165536, with each name's place
     * fixed by its text after the shared prefix.
     */
    public static final int tooltip_corner_radius = 2131165529;
    public static final int tooltip_horizontal_padding = 2131165530;
    public static final int tooltip_margin = 2131165531;
    public static final int tooltip_precise_anchor_extra_offset = 2131165532;
    public static final int tooltip_precise_anchor_threshold = 2131165533;
    public static final int tooltip_vertical_padding = 2131165534;
    public static final int tooltip_y_offset_non_touch = 2131165535;
    public static final int tooltip_y_offset_touch = 2131165536;
    /**
     * The ucrop_ names are used exactly as spelled. A caller must match the field name character
     * for character, or the code will not compile.
     */
    public static final int ucrop_default_crop_frame_stoke_width = 2131165537;
    public static final int ucrop_default_crop_grid_stoke_width = 2131165538;
    public static final int ucrop_default_crop_logo_size = 2131165539;
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131165540;
    public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131165541;
    public static final int ucrop_default_crop_rect_min_size = 2131165542;
    public static final int ucrop_height_crop_aspect_ratio_text = 2131165543;
    public static final int ucrop_height_divider_shadow = 2131165544;
    public static final int ucrop_height_horizontal_wheel_progress_line = 2131165545;
    public static final int ucrop_height_wrapper_controls = 2131165546;
    public static final int ucrop_height_wrapper_states = 2131165547;
    public static final int ucrop_margin_horizontal_wheel_progress_line = 2131165548;
    public static final int ucrop_margit_top_widget_text = 2131165549;
    public static final int ucrop_padding_crop_frame = 2131165550;
    public static final int ucrop_progress_size = 2131165551;
    public static final int ucrop_size_dot_scale_text_view = 2131165552;
    public static final int ucrop_size_wrapper_rotate_button = 2131165553;
    public static final int ucrop_text_size_widget_text = 2131165554;
    public static final int ucrop_width_horizontal_wheel_progress_line = 2131165555;
    /**
     * This is the last constant field and holds the highest value in the list, 2131165556, so the
     * identifiers here run from 2131165184 up to this one.
     */
    public static final int vod_debug_info_inner_layout_padding_top = 2131165556;

    // Assigned at class initialization, so it is not inlined as a compile-time constant.
    static {
        // This assignment runs once, when the class is initialized. Because item_template_width
        // has no initializer on its declaration, it is not a constant variable. Each read compiles
        // to a field access on this class, the first such read triggers initialization, and a
        // changed value reaches readers without recompiling them. It cannot serve as a switch case
        // label or as an annotation element value, both of which need a constant expression. The
        // value 2131165363 fits in sequence between imageViewWidth and
        // item_touch_helper_max_drag_scroll_per_frame.
        item_template_width = 2131165363;
    }
}
