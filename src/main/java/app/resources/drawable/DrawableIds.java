/*
 * Defines a table of named int identifiers as static final fields on one final class that has no
 * methods, so other code reads each value by field name and nothing is computed here. Most fields
 * are set by a literal at their declaration, which makes them compile-time constants that javac
 * copies into every class that reads them. Six fields are declared blank and set in the static
 * initializer at the end, so reads of those six go through this class at run time instead. Names
 * are in alphabetical order, and in the order shown each value is higher than the one before, so
 * no two fields share a value.
 */
package app.resources.drawable;

/**
 * Holds only static fields and no instance state, so callers write DrawableIds.name and never need
 * an object. The only order the class imposes is its own initialization: constant fields are fixed
 * before any code runs, while the six blank finals hold their numbers only once the static block
 * below has finished.
 */
public final class DrawableIds {
	/**
	 * Each field set by a literal like this is a constant variable in Java terms, so a class
	 * compiled against it stores the number itself rather than a reference to this field. For
	 * example, code passing abc_ab_share_pack_mtrl_alpha carries 2131230741 in its own class file.
	 * Changing a value here does not reach such classes until they are compiled again, so
	 * renumbering an existing field can leave two compiled classes disagreeing about what the same
	 * name means.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;
	public static final int abc_action_bar_item_background_material = 2131230742;
	public static final int abc_btn_borderless_material = 2131230743;
	/**
	 * Values step by one from 2131230741 to this field's 2131230744, but the next field jumps to
	 * 2131230746, so 2131230745 is held by no field in this class. Closing such a gap by shifting
	 * the fields below it would change numbers that other classes may already have inlined.
	 */
	public static final int abc_btn_check_material = 2131230744;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230746;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230747;
	public static final int abc_btn_colored_material = 2131230748;
	public static final int abc_btn_default_mtrl_shape = 2131230749;
	/**
	 * abc_btn_radio_material is 2131230750 and the next field is 2131230752, a second one-value
	 * gap like the one after abc_btn_check_material.
	 */
	public static final int abc_btn_radio_material = 2131230750;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;
	/**
	 * The digit suffixes 00001 and 00012 are part of the names only; the two values are simply
	 * consecutive, 2131230754 and 2131230755, so no offset can be derived from the suffix.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;
	public static final int abc_cab_background_internal_bg = 2131230756;
	public static final int abc_cab_background_top_material = 2131230757;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230758;
	public static final int abc_control_background_material = 2131230759;
	public static final int abc_dialog_material_background = 2131230760;
	public static final int abc_edit_text_material = 2131230761;
	public static final int abc_ic_ab_back_material = 2131230762;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;
	public static final int abc_ic_clear_material = 2131230764;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;
	public static final int abc_ic_go_search_api_material = 2131230766;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;
	public static final int abc_ic_menu_overflow_material = 2131230769;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;
	public static final int abc_ic_search_api_material = 2131230773;
	/**
	 * The six star fields take the unbroken run 2131230774 to 2131230779 in alphabetical order, so
	 * the digits inside each name have no arithmetic relation to its value; the 36 field, for
	 * example, is 2131230775, one above the 16 field.
	 */
	public static final int abc_ic_star_black_16dp = 2131230774;
	public static final int abc_ic_star_black_36dp = 2131230775;
	public static final int abc_ic_star_black_48dp = 2131230776;
	public static final int abc_ic_star_half_black_16dp = 2131230777;
	public static final int abc_ic_star_half_black_36dp = 2131230778;
	public static final int abc_ic_star_half_black_48dp = 2131230779;
	public static final int abc_ic_voice_search_api_material = 2131230780;
	public static final int abc_item_background_holo_dark = 2131230781;
	public static final int abc_item_background_holo_light = 2131230782;
	public static final int abc_list_divider_material = 2131230783;
	public static final int abc_list_divider_mtrl_alpha = 2131230784;
	public static final int abc_list_focused_holo = 2131230785;
	public static final int abc_list_longpressed_holo = 2131230786;
	public static final int abc_list_pressed_holo_dark = 2131230787;
	public static final int abc_list_pressed_holo_light = 2131230788;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230789;
	public static final int abc_list_selector_background_transition_holo_light = 2131230790;
	public static final int abc_list_selector_disabled_holo_dark = 2131230791;
	public static final int abc_list_selector_disabled_holo_light = 2131230792;
	public static final int abc_list_selector_holo_dark = 2131230793;
	public static final int abc_list_selector_holo_light = 2131230794;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230795;
	public static final int abc_popup_background_mtrl_mult = 2131230796;
	public static final int abc_ratingbar_indicator_material = 2131230797;
	public static final int abc_ratingbar_material = 2131230798;
	public static final int abc_ratingbar_small_material = 2131230799;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230800;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230803;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230804;
	public static final int abc_seekbar_thumb_material = 2131230805;
	public static final int abc_seekbar_tick_mark_material = 2131230806;
	public static final int abc_seekbar_track_material = 2131230807;
	public static final int abc_spinner_mtrl_am_alpha = 2131230808;
	public static final int abc_spinner_textfield_background_material = 2131230809;
	public static final int abc_switch_thumb_material = 2131230810;
	public static final int abc_switch_track_mtrl_alpha = 2131230811;
	public static final int abc_tab_indicator_material = 2131230812;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230813;
	public static final int abc_text_cursor_material = 2131230814;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230815;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230816;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230817;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230818;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230819;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230820;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230821;
	public static final int abc_textfield_default_mtrl_alpha = 2131230822;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;
	public static final int abc_textfield_search_material = 2131230825;
	/**
	 * abc_vector_test closes the abc_ block at 2131230826; from the abc_ab_share field at
	 * 2131230741 the run has only the two gaps already noted, at 2131230745 and 2131230751.
	 */
	public static final int abc_vector_test = 2131230826;
	/**
	 * After active_time at 2131230827 the next value is app_icon's 2131230832, leaving 2131230828
	 * to 2131230831 unassigned here; gaps of this kind recur through the rest of the table.
	 */
	public static final int active_time = 2131230827;
	public static final int app_icon = 2131230832;
	public static final int back_button = 2131230835;
	public static final int background_bottom_sheet_white = 2131230836;
	public static final int background_button12 = 2131230838;
	public static final int background_button12_normal = 2131230839;
	public static final int background_list_selector = 2131230842;
	public static final int bg_big_toast = 2131230844;
	public static final int bg_bottom_sheet = 2131230846;
	public static final int bg_debug_info_progress_bar = 2131230848;
	public static final int bg_player_debug_info = 2131230852;
	public static final int bg_tips_button = 2131230860;
	public static final int bg_toggle_btn_of_debug_info = 2131230861;
	/**
	 * black_indicator's 2131230865 sits directly below boom_with_color_01, so arithmetic that
	 * starts from the run below and steps back by one lands on this field.
	 */
	public static final int black_indicator = 2131230865;
	/**
	 * The eleven boom_with_color fields run without a gap from 2131230866 to 2131230876, so each
	 * equals 2131230865 plus its suffix; _07, for example, is 2131230865 + 7 = 2131230872. A
	 * suffix of 0 would give 2131230865, which is black_indicator's value, not a twelfth member.
	 */
	public static final int boom_with_color_01 = 2131230866;
	public static final int boom_with_color_02 = 2131230867;
	public static final int boom_with_color_03 = 2131230868;
	public static final int boom_with_color_04 = 2131230869;
	public static final int boom_with_color_05 = 2131230870;
	public static final int boom_with_color_06 = 2131230871;
	public static final int boom_with_color_07 = 2131230872;
	public static final int boom_with_color_08 = 2131230873;
	public static final int boom_with_color_09 = 2131230874;
	public static final int boom_with_color_10 = 2131230875;
	public static final int boom_with_color_11 = 2131230876;
	/**
	 * The seventeen border_chase fields take 2131230877 to 2131230893, starting right after
	 * boom_with_color_11 at 2131230876, so stepping one past the end of that run lands on
	 * border_chase_01 rather than outside both. Here each value is 2131230876 plus the suffix, so
	 * _17 is 2131230893.
	 */
	public static final int border_chase_01 = 2131230877;
	public static final int border_chase_02 = 2131230878;
	public static final int border_chase_03 = 2131230879;
	public static final int border_chase_04 = 2131230880;
	public static final int border_chase_05 = 2131230881;
	public static final int border_chase_06 = 2131230882;
	public static final int border_chase_07 = 2131230883;
	public static final int border_chase_08 = 2131230884;
	public static final int border_chase_09 = 2131230885;
	public static final int border_chase_10 = 2131230886;
	public static final int border_chase_11 = 2131230887;
	public static final int border_chase_12 = 2131230888;
	public static final int border_chase_13 = 2131230889;
	public static final int border_chase_14 = 2131230890;
	public static final int border_chase_15 = 2131230891;
	public static final int border_chase_16 = 2131230892;
	public static final int border_chase_17 = 2131230893;
	/**
	 * The twelve butterfly fields run from 2131230902 to 2131230913, so each is 2131230901 plus
	 * its suffix; the eight values between border_chase_17 at 2131230893 and this run are held by
	 * no field.
	 */
	public static final int butterfly_01 = 2131230902;
	public static final int butterfly_02 = 2131230903;
	public static final int butterfly_03 = 2131230904;
	public static final int butterfly_04 = 2131230905;
	public static final int butterfly_05 = 2131230906;
	public static final int butterfly_06 = 2131230907;
	public static final int butterfly_07 = 2131230908;
	public static final int butterfly_08 = 2131230909;
	public static final int butterfly_09 = 2131230910;
	public static final int butterfly_10 = 2131230911;
	public static final int butterfly_11 = 2131230912;
	public static final int butterfly_12 = 2131230913;
	public static final int choose_export_size_dialog_bg = 2131230915;
	/**
	 * common_full_open_on_phone at 2131230946 follows choose_export_size_dialog_bg at 2131230915,
	 * skipping thirty values, and starts a block that runs unbroken to compat_ic_close_normal at
	 * 2131230967.
	 */
	public static final int common_full_open_on_phone = 2131230946;
	/**
	 * The eighteen common_ fields from here to the _text_light_normal_background field at
	 * 2131230964 form one unbroken run starting at 2131230947, ordered by name, so the dark, light
	 * and disabled variants are adjacent only because their names sort that way.
	 */
	public static final int common_google_signin_btn_icon_dark = 2131230947;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230948;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230949;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230950;
	public static final int common_google_signin_btn_icon_disabled = 2131230951;
	public static final int common_google_signin_btn_icon_light = 2131230952;
	public static final int common_google_signin_btn_icon_light_focused = 2131230953;
	public static final int common_google_signin_btn_icon_light_normal = 2131230954;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230955;
	public static final int common_google_signin_btn_text_dark = 2131230956;
	public static final int common_google_signin_btn_text_dark_focused = 2131230957;
	public static final int common_google_signin_btn_text_dark_normal = 2131230958;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131230959;
	public static final int common_google_signin_btn_text_disabled = 2131230960;
	public static final int common_google_signin_btn_text_light = 2131230961;
	public static final int common_google_signin_btn_text_light_focused = 2131230962;
	public static final int common_google_signin_btn_text_light_normal = 2131230963;
	public static final int common_google_signin_btn_text_light_normal_background = 2131230964;
	public static final int common_round_bg = 2131230965;
	public static final int compat_button_bg = 2131230966;
	public static final int compat_ic_close_normal = 2131230967;
	/**
	 * default_loadmore_loading at 2131230970 skips 2131230968 and 2131230969, and
	 * design_bottom_menu_top_bg follows at 2131230971.
	 */
	public static final int default_loadmore_loading = 2131230970;
	public static final int design_bottom_menu_top_bg = 2131230971;
	/**
	 * The four dialog_ fields take 2131230978 to 2131230981 in name order, and edit_cursor follows
	 * at 2131230987.
	 */
	public static final int dialog_left_text_bg = 2131230978;
	public static final int dialog_left_text_blue_bg = 2131230979;
	public static final int dialog_right_text_bg = 2131230980;
	public static final int dialog_white_bg = 2131230981;
	public static final int edit_cursor = 2131230987;
	/**
	 * The eleven fall fields run from 2131230991 to 2131231001 without a gap, so each is
	 * 2131230990 plus its suffix; _10 lands on 2131231000 and _11 on 2131231001.
	 */
	public static final int fall_01 = 2131230991;
	public static final int fall_02 = 2131230992;
	public static final int fall_03 = 2131230993;
	public static final int fall_04 = 2131230994;
	public static final int fall_05 = 2131230995;
	public static final int fall_06 = 2131230996;
	public static final int fall_07 = 2131230997;
	public static final int fall_08 = 2131230998;
	public static final int fall_09 = 2131230999;
	public static final int fall_10 = 2131231000;
	public static final int fall_11 = 2131231001;
	/**
	 * The twenty filter_pop fields occupy 2131231005 to 2131231024, so each is 2131231004 plus its
	 * suffix, with _20 at 2131231024.
	 */
	public static final int filter_pop_01 = 2131231005;
	public static final int filter_pop_02 = 2131231006;
	public static final int filter_pop_03 = 2131231007;
	public static final int filter_pop_04 = 2131231008;
	public static final int filter_pop_05 = 2131231009;
	public static final int filter_pop_06 = 2131231010;
	public static final int filter_pop_07 = 2131231011;
	public static final int filter_pop_08 = 2131231012;
	public static final int filter_pop_09 = 2131231013;
	public static final int filter_pop_10 = 2131231014;
	public static final int filter_pop_11 = 2131231015;
	public static final int filter_pop_12 = 2131231016;
	public static final int filter_pop_13 = 2131231017;
	public static final int filter_pop_14 = 2131231018;
	public static final int filter_pop_15 = 2131231019;
	public static final int filter_pop_16 = 2131231020;
	public static final int filter_pop_17 = 2131231021;
	public static final int filter_pop_18 = 2131231022;
	public static final int filter_pop_19 = 2131231023;
	public static final int filter_pop_20 = 2131231024;
	/**
	 * flash_01 at 2131231279 is 255 above filter_pop_20's 2131231024, so 254 values in between are
	 * held by no field here. The seven flash fields then run to 2131231285, each 2131231278 plus
	 * its suffix.
	 */
	public static final int flash_01 = 2131231279;
	public static final int flash_02 = 2131231280;
	public static final int flash_03 = 2131231281;
	public static final int flash_04 = 2131231282;
	public static final int flash_05 = 2131231283;
	public static final int flash_06 = 2131231284;
	public static final int flash_07 = 2131231285;
	/**
	 * Declared with no initializer, so the compiler demands exactly one assignment, which the
	 * static block supplies. Because of that these three are not constant variables: readers fetch
	 * them from this class at run time, and they cannot serve as switch case labels the way the
	 * literal-initialized fields around them can.
	 */
	public static final int gallery_hot_badge_bg;
	/**
	 * Its value, 2131231287, is assigned in the static block and falls between
	 * gallery_hot_badge_bg's 2131231286 and gallery_vip_badge_bg's 2131231288.
	 */
	public static final int gallery_new_badge_bg;
	/**
	 * The three gallery_ values, 2131231286 to 2131231288, exactly fill the slots between flash_07
	 * at 2131231285 and glowing_01 at 2131231289, so the ascending order holds across blank and
	 * initialized fields alike.
	 */
	public static final int gallery_vip_badge_bg;
	/**
	 * The sixteen glowing fields take 2131231289 to 2131231304, each 2131231288 plus its suffix;
	 * that base value is gallery_vip_badge_bg, so glowing_01 minus one gives the blank final
	 * above, not a glowing entry.
	 */
	public static final int glowing_01 = 2131231289;
	public static final int glowing_02 = 2131231290;
	public static final int glowing_03 = 2131231291;
	public static final int glowing_04 = 2131231292;
	public static final int glowing_05 = 2131231293;
	public static final int glowing_06 = 2131231294;
	public static final int glowing_07 = 2131231295;
	public static final int glowing_08 = 2131231296;
	public static final int glowing_09 = 2131231297;
	public static final int glowing_10 = 2131231298;
	public static final int glowing_11 = 2131231299;
	public static final int glowing_12 = 2131231300;
	public static final int glowing_13 = 2131231301;
	public static final int glowing_14 = 2131231302;
	public static final int glowing_15 = 2131231303;
	public static final int glowing_16 = 2131231304;
	public static final int googleg_disabled_color_18 = 2131231306;
	public static final int googleg_standard_color_18 = 2131231307;
	/**
	 * The fifteen heart_rush fields run from 2131231308 to 2131231322, each 2131231307 plus its
	 * suffix; 2131231307 itself belongs to the field just above this run.
	 */
	public static final int heart_rush_01 = 2131231308;
	public static final int heart_rush_02 = 2131231309;
	public static final int heart_rush_03 = 2131231310;
	public static final int heart_rush_04 = 2131231311;
	public static final int heart_rush_05 = 2131231312;
	public static final int heart_rush_06 = 2131231313;
	public static final int heart_rush_07 = 2131231314;
	public static final int heart_rush_08 = 2131231315;
	public static final int heart_rush_09 = 2131231316;
	public static final int heart_rush_10 = 2131231317;
	public static final int heart_rush_11 = 2131231318;
	public static final int heart_rush_12 = 2131231319;
	public static final int heart_rush_13 = 2131231320;
	public static final int heart_rush_14 = 2131231321;
	public static final int heart_rush_15 = 2131231322;
	/**
	 * hot_badge_bg at 2131231339 follows heart_rush_15's 2131231322, leaving sixteen values
	 * unused, and hot_badge_bg_2 sits right after it at 2131231340.
	 */
	public static final int hot_badge_bg = 2131231339;
	public static final int hot_badge_bg_2 = 2131231340;
	/**
	 * The twenty hyper_color fields run from 2131231341 to 2131231360, each 2131231340 plus its
	 * suffix, where 2131231340 is hot_badge_bg_2.
	 */
	public static final int hyper_color_01 = 2131231341;
	public static final int hyper_color_02 = 2131231342;
	public static final int hyper_color_03 = 2131231343;
	public static final int hyper_color_04 = 2131231344;
	public static final int hyper_color_05 = 2131231345;
	public static final int hyper_color_06 = 2131231346;
	public static final int hyper_color_07 = 2131231347;
	public static final int hyper_color_08 = 2131231348;
	public static final int hyper_color_09 = 2131231349;
	public static final int hyper_color_10 = 2131231350;
	public static final int hyper_color_11 = 2131231351;
	public static final int hyper_color_12 = 2131231352;
	public static final int hyper_color_13 = 2131231353;
	public static final int hyper_color_14 = 2131231354;
	public static final int hyper_color_15 = 2131231355;
	public static final int hyper_color_16 = 2131231356;
	public static final int hyper_color_17 = 2131231357;
	public static final int hyper_color_18 = 2131231358;
	public static final int hyper_color_19 = 2131231359;
	public static final int hyper_color_20 = 2131231360;
	/**
	 * The ic_ fields keep character-by-character name order, so ic_arrow_down_export_size follows
	 * ic_arrow_down; their values, 2131231362 and 2131231364, leave 2131231363 unused, which shows
	 * the gaps do not follow name boundaries.
	 */
	public static final int ic_ai_click_guide = 2131231361;
	public static final int ic_arrow_down = 2131231362;
	public static final int ic_arrow_down_export_size = 2131231364;
	public static final int ic_arrow_get_vip_or_template = 2131231366;
	public static final int ic_arrow_normal = 2131231367;
	public static final int ic_arrow_right = 2131231368;
	public static final int ic_arrow_right_setting = 2131231369;
	public static final int ic_arrow_up = 2131231370;
	public static final int ic_avatar_crown_home_profile = 2131231373;
	public static final int ic_avatar_default_login_home_profile = 2131231374;
	public static final int ic_avatar_default_logout_home_profile = 2131231375;
	public static final int ic_avatar_default_profile_video = 2131231376;
	public static final int ic_back = 2131231377;
	public static final int ic_back_black = 2131231378;
	public static final int ic_back_black_normal = 2131231379;
	public static final int ic_back_white = 2131231381;
	public static final int ic_back_white_normal = 2131231382;
	public static final int ic_camera_normal = 2131231383;
	public static final int ic_card_heart_red = 2131231384;
	public static final int ic_card_more = 2131231385;
	public static final int ic_chat_normal = 2131231386;
	public static final int ic_check_box_normal = 2131231387;
	public static final int ic_check_box_selected = 2131231388;
	public static final int ic_close_dialog_normal = 2131231389;
	public static final int ic_close_normal = 2131231390;
	public static final int ic_close_white_normal = 2131231392;
	public static final int ic_confirm_normal = 2131231394;
	public static final int ic_delete = 2131231395;
	public static final int ic_delete_normal = 2131231396;
	public static final int ic_delete_quote_record_normal = 2131231397;
	public static final int ic_download_normal = 2131231398;
	public static final int ic_download_video_detail_buttom_normal = 2131231399;
	public static final int ic_download_video_detail_normal = 2131231400;
	public static final int ic_edit_music_entry = 2131231403;
	public static final int ic_edit_normal = 2131231404;
	public static final int ic_edit_text_entry = 2131231405;
	public static final int ic_explore_home_normal = 2131231406;
	public static final int ic_explore_home_selected = 2131231407;
	public static final int ic_explore_normal = 2131231408;
	public static final int ic_favorite_gallery_normal = 2131231409;
	public static final int ic_favorite_gallery_selected = 2131231410;
	public static final int ic_favorite_music_normal = 2131231411;
	public static final int ic_favorite_music_selected = 2131231412;
	public static final int ic_favorite_normal = 2131231413;
	public static final int ic_favorite_selected = 2131231414;
	public static final int ic_favorite_template_black_normal = 2131231415;
	public static final int ic_favorite_template_black_selected = 2131231416;
	public static final int ic_favorite_template_white_normal = 2131231417;
	public static final int ic_favorite_template_white_selected = 2131231418;
	public static final int ic_favorite_video_detail_select = 2131231419;
	public static final int ic_follow_video_detail_normal = 2131231420;
	public static final int ic_gender_female = 2131231421;
	public static final int ic_gender_male = 2131231422;
	public static final int ic_gender_secret = 2131231423;
	public static final int ic_home_normal = 2131231424;
	public static final int ic_home_selected = 2131231425;
	public static final int ic_hot_badge = 2131231426;
	public static final int ic_im_normal = 2131231427;
	public static final int ic_like_profile_video = 2131231428;
	public static final int ic_like_solid_normal = 2131231429;
	public static final int ic_like_solid_selected = 2131231430;
	public static final int ic_like_work_normal = 2131231431;
	public static final int ic_loading_im = 2131231432;
	public static final int ic_login_facebook_black = 2131231434;
	public static final int ic_login_google_black = 2131231435;
	public static final int ic_logo_push = 2131231436;
	public static final int ic_logo_splash = 2131231437;
	public static final int ic_lyric_edit_normal = 2131231438;
	public static final int ic_me_normal = 2131231439;
	public static final int ic_me_selected = 2131231440;
	public static final int ic_mine_normal = 2131231441;
	public static final int ic_more_black_normal = 2131231442;
	public static final int ic_more_share_normal = 2131231443;
	public static final int ic_more_white_normal = 2131231444;
	public static final int ic_more_work_detail_normal = 2131231445;
	/**
	 * ic_music_clip_normal at 2131231451 skips five values after ic_more_work_detail_normal's
	 * 2131231445.
	 */
	public static final int ic_music_clip_normal = 2131231451;
	/**
	 * The twenty-nine ic_music_effect fields run unbroken from 2131231452 to 2131231480, ordered
	 * as text, so _2 sits between _18 and _25 and _4 between _39 and _41. The suffix is therefore
	 * not an offset: _2 is 2131231457, five above _11, and suffixes such as 1, 3 or 9 have no
	 * field here.
	 */
	public static final int ic_music_effect_11 = 2131231452;
	public static final int ic_music_effect_12 = 2131231453;
	public static final int ic_music_effect_15 = 2131231454;
	public static final int ic_music_effect_16 = 2131231455;
	public static final int ic_music_effect_18 = 2131231456;
	public static final int ic_music_effect_2 = 2131231457;
	public static final int ic_music_effect_25 = 2131231458;
	public static final int ic_music_effect_26 = 2131231459;
	public static final int ic_music_effect_27 = 2131231460;
	public static final int ic_music_effect_28 = 2131231461;
	public static final int ic_music_effect_30 = 2131231462;
	public static final int ic_music_effect_31 = 2131231463;
	public static final int ic_music_effect_32 = 2131231464;
	public static final int ic_music_effect_33 = 2131231465;
	public static final int ic_music_effect_34 = 2131231466;
	public static final int ic_music_effect_35 = 2131231467;
	public static final int ic_music_effect_36 = 2131231468;
	public static final int ic_music_effect_38 = 2131231469;
	public static final int ic_music_effect_39 = 2131231470;
	public static final int ic_music_effect_4 = 2131231471;
	public static final int ic_music_effect_41 = 2131231472;
	public static final int ic_music_effect_42 = 2131231473;
	public static final int ic_music_effect_43 = 2131231474;
	public static final int ic_music_effect_44 = 2131231475;
	public static final int ic_music_effect_45 = 2131231476;
	public static final int ic_music_effect_5 = 2131231477;
	public static final int ic_music_effect_6 = 2131231478;
	public static final int ic_music_effect_7 = 2131231479;
	public static final int ic_music_effect_8 = 2131231480;
	public static final int ic_music_library_edit_normal = 2131231481;
	public static final int ic_nav_confirm_black_disabled = 2131231482;
	public static final int ic_nav_confirm_black_normal = 2131231483;
	public static final int ic_none_edit_normal = 2131231484;
	public static final int ic_notice_black_normal = 2131231485;
	public static final int ic_notice_normal = 2131231486;
	public static final int ic_photo_clip_normal = 2131231487;
	public static final int ic_play_edit_normal = 2131231488;
	public static final int ic_pop_down_black_normal = 2131231489;
	/**
	 * ic_private_normal at 2131231492 skips two values after ic_pop_down_black_normal's
	 * 2131231489.
	 */
	public static final int ic_private_normal = 2131231492;
	public static final int ic_profile_new = 2131231493;
	public static final int ic_progress_normal = 2131231494;
	public static final int ic_public_video_normal = 2131231495;
	public static final int ic_random_edit_normal = 2131231496;
	public static final int ic_record_big_normal = 2131231497;
	public static final int ic_report_normal = 2131231498;
	public static final int ic_save_white_bold = 2131231499;
	public static final int ic_search_hint = 2131231500;
	public static final int ic_search_normal = 2131231501;
	public static final int ic_search_result = 2131231502;
	public static final int ic_search_white_normal = 2131231503;
	public static final int ic_setting_black_normal = 2131231504;
	public static final int ic_setting_home_profile = 2131231505;
	public static final int ic_setting_normal = 2131231506;
	public static final int ic_setting_right_arrow = 2131231507;
	/**
	 * The eighteen ic_share_ fields from here to ic_share_with_shadow run unbroken from 2131231508
	 * to 2131231525, in name order.
	 */
	public static final int ic_share_black_normal = 2131231508;
	public static final int ic_share_douyin_normal = 2131231509;
	public static final int ic_share_facebook_normal = 2131231510;
	public static final int ic_share_instgram_normal = 2131231511;
	public static final int ic_share_kuaishou_normal = 2131231512;
	public static final int ic_share_more_normal = 2131231513;
	public static final int ic_share_normal = 2131231514;
	public static final int ic_share_qq_normal = 2131231515;
	public static final int ic_share_qqzone_normal = 2131231516;
	public static final int ic_share_system_normal = 2131231517;
	public static final int ic_share_tiktok_normal = 2131231518;
	public static final int ic_share_uvideo_normal = 2131231519;
	public static final int ic_share_vstatus_normal = 2131231520;
	public static final int ic_share_wechat_normal = 2131231521;
	public static final int ic_share_wechat_timeline_normal = 2131231522;
	public static final int ic_share_weibo_normal = 2131231523;
	public static final int ic_share_whatsapp_normal = 2131231524;
	public static final int ic_share_with_shadow = 2131231525;
	/**
	 * ic_template_placeholder at 2131231527 skips one value after ic_share_with_shadow, and the
	 * three ic_template_tag_ fields follow at 2131231528 to 2131231530.
	 */
	public static final int ic_template_placeholder = 2131231527;
	public static final int ic_template_tag_camera = 2131231528;
	public static final int ic_template_tag_magic = 2131231529;
	public static final int ic_template_tag_server = 2131231530;
	public static final int ic_text_effect_edit_normal = 2131231531;
	public static final int ic_text_library_edit_normal = 2131231532;
	public static final int ic_text_normal = 2131231533;
	public static final int ic_tips = 2131231534;
	public static final int ic_tips_arrow_down = 2131231535;
	public static final int ic_unlike_profile_video = 2131231536;
	public static final int ic_unlike_work_normal = 2131231537;
	public static final int ic_use_same_template = 2131231538;
	public static final int ic_use_template_bg_normal = 2131231539;
	public static final int ic_use_template_bg_pressed = 2131231540;
	/**
	 * ic_video_detail_delete_nor at 2131231550 is ten above ic_use_template_bg_pressed's
	 * 2131231540, and icon_close follows another ten later at 2131231560.
	 */
	public static final int ic_video_detail_delete_nor = 2131231550;
	public static final int icon_close = 2131231560;
	public static final int icon_close_btn = 2131231561;
	/**
	 * The img_ fields climb from 2131231566 to 2131231580 with several one- and two-value gaps,
	 * for example 2131231568 between img_empty_content and img_empty_content_nofans.
	 */
	public static final int img_ai = 2131231566;
	public static final int img_empty_content = 2131231567;
	public static final int img_empty_content_nofans = 2131231569;
	public static final int img_empty_notice = 2131231573;
	public static final int img_empty_work = 2131231575;
	public static final int img_network_error = 2131231576;
	public static final int img_network_error_dark = 2131231577;
	public static final int img_profile_public_empty_work = 2131231579;
	public static final int img_score = 2131231580;
	/**
	 * The eleven jump fields run from 2131231584 to 2131231594, each 2131231583 plus its suffix.
	 */
	public static final int jump_01 = 2131231584;
	public static final int jump_02 = 2131231585;
	public static final int jump_03 = 2131231586;
	public static final int jump_04 = 2131231587;
	public static final int jump_05 = 2131231588;
	public static final int jump_06 = 2131231589;
	public static final int jump_07 = 2131231590;
	public static final int jump_08 = 2131231591;
	public static final int jump_09 = 2131231592;
	public static final int jump_10 = 2131231593;
	public static final int jump_11 = 2131231594;
	public static final int layer_list_play_loading = 2131231595;
	public static final int layer_list_play_resume = 2131231596;
	public static final int layout_logcat_top_round_border = 2131231597;
	public static final int left_shadow = 2131231598;
	/**
	 * Like the gallery_ trio, these three are blank finals set in the static block, so the same
	 * rules apply: one assignment there, run-time reads, no use as case labels. Their values,
	 * 2131231600, 2131231603 and 2131231604, are not consecutive; 2131231599, 2131231601 and
	 * 2131231602 belong to no field, and loading_bg resumes at 2131231619.
	 */
	public static final int library_hot_badge_bg;
	public static final int library_new_badge_bg;
	public static final int library_vip_badge_bg;
	/**
	 * The loading_ fields take 2131231619 to 2131231621, then loadmore_loading skips to
	 * 2131231623.
	 */
	public static final int loading_bg = 2131231619;
	public static final int loading_light_bg = 2131231620;
	public static final int loading_main = 2131231621;
	public static final int loadmore_loading = 2131231623;
	public static final int logcat_divider = 2131231624;
	public static final int login_bg = 2131231626;
	/**
	 * more_grey_normal at 2131231639 skips twelve values after login_bg's 2131231626.
	 */
	public static final int more_grey_normal = 2131231639;
	public static final int mv_ai_lable_background = 2131231643;
	public static final int mv_bg = 2131231645;
	public static final int mv_btn_background = 2131231647;
	public static final int mv_btn_background_normal = 2131231648;
	public static final int mv_btn_background_press = 2131231649;
	/**
	 * The mv_ fields are spread widely: mv_btn_nor at 2131231652 and mv_btn_press at 2131231654
	 * are one apart, and mv_clip_bg at 2131231666 is followed by mv_loading at 2131231708,
	 * forty-one values later.
	 */
	public static final int mv_btn_nor = 2131231652;
	public static final int mv_btn_press = 2131231654;
	public static final int mv_clip_bg = 2131231666;
	public static final int mv_loading = 2131231708;
	public static final int mv_loading_bg = 2131231709;
	public static final int mv_loading_circle = 2131231710;
	public static final int mv_music_cover = 2131231714;
	public static final int mv_pop_btn_close = 2131231719;
	public static final int mv_pop_btn_close_nor = 2131231720;
	public static final int mv_pop_btn_close_press = 2131231721;
	public static final int mv_select_btn_background = 2131231728;
	/**
	 * The three nav_btn_ fields are consecutive, 2131231747 to 2131231749, nineteen above
	 * mv_select_btn_background's 2131231728.
	 */
	public static final int nav_btn_back_button = 2131231747;
	public static final int nav_btn_close_black = 2131231748;
	public static final int nav_btn_share_button = 2131231749;
	/**
	 * The seventeen neon_flash fields run from 2131231753 to 2131231769, each 2131231752 plus its
	 * suffix.
	 */
	public static final int neon_flash_01 = 2131231753;
	public static final int neon_flash_02 = 2131231754;
	public static final int neon_flash_03 = 2131231755;
	public static final int neon_flash_04 = 2131231756;
	public static final int neon_flash_05 = 2131231757;
	public static final int neon_flash_06 = 2131231758;
	public static final int neon_flash_07 = 2131231759;
	public static final int neon_flash_08 = 2131231760;
	public static final int neon_flash_09 = 2131231761;
	public static final int neon_flash_10 = 2131231762;
	public static final int neon_flash_11 = 2131231763;
	public static final int neon_flash_12 = 2131231764;
	public static final int neon_flash_13 = 2131231765;
	public static final int neon_flash_14 = 2131231766;
	public static final int neon_flash_15 = 2131231767;
	public static final int neon_flash_16 = 2131231768;
	public static final int neon_flash_17 = 2131231769;
	public static final int notice_tip_bg = 2131231770;
	/**
	 * The notification_ fields climb by one from 2131231771 to 2131231784, with only 2131231779
	 * skipped between notification_icon_background and notification_icon_small.
	 */
	public static final int notification_action_background = 2131231771;
	public static final int notification_bg = 2131231772;
	public static final int notification_bg_low = 2131231773;
	public static final int notification_bg_low_normal = 2131231774;
	public static final int notification_bg_low_pressed = 2131231775;
	public static final int notification_bg_normal = 2131231776;
	public static final int notification_bg_normal_pressed = 2131231777;
	public static final int notification_icon_background = 2131231778;
	public static final int notification_icon_small = 2131231780;
	public static final int notification_template_icon_bg = 2131231781;
	public static final int notification_template_icon_low_bg = 2131231782;
	public static final int notification_tile_bg = 2131231783;
	public static final int notify_panel_notification_icon_bg = 2131231784;
	/**
	 * The twenty-four particle_ fields run unbroken from 2131231785 to 2131231808. Text ordering
	 * puts particle_33 first because digits sort before letters, and particle_money12 directly
	 * after particle_money1, so no suffix here predicts a value.
	 */
	public static final int particle_33 = 2131231785;
	public static final int particle_blur0 = 2131231786;
	public static final int particle_blur1 = 2131231787;
	public static final int particle_blur2 = 2131231788;
	public static final int particle_fire1 = 2131231789;
	public static final int particle_fire2 = 2131231790;
	public static final int particle_flower1 = 2131231791;
	public static final int particle_flower2 = 2131231792;
	public static final int particle_flower3 = 2131231793;
	public static final int particle_heart = 2131231794;
	public static final int particle_heart1 = 2131231795;
	public static final int particle_latern1 = 2131231796;
	public static final int particle_latern2 = 2131231797;
	public static final int particle_latern3 = 2131231798;
	public static final int particle_latern4 = 2131231799;
	public static final int particle_love1 = 2131231800;
	public static final int particle_love2 = 2131231801;
	public static final int particle_love3 = 2131231802;
	public static final int particle_money1 = 2131231803;
	public static final int particle_money12 = 2131231804;
	public static final int particle_rect = 2131231805;
	public static final int particle_red_package = 2131231806;
	public static final int particle_star = 2131231807;
	public static final int particle_yuanbao = 2131231808;
	/**
	 * play_loading at 2131231810 skips 2131231809 after the particle_ run, and progressbar_webview
	 * then jumps to 2131231836.
	 */
	public static final int play_loading = 2131231810;
	public static final int play_loading_normal = 2131231811;
	public static final int play_resume_normal = 2131231812;
	public static final int progressbar_webview = 2131231836;
	/**
	 * The thirty-three prompt_tap_star fields run from 2131231837 to 2131231869, each 2131231836
	 * plus its suffix; that base is progressbar_webview's value.
	 */
	public static final int prompt_tap_star_01 = 2131231837;
	public static final int prompt_tap_star_02 = 2131231838;
	public static final int prompt_tap_star_03 = 2131231839;
	public static final int prompt_tap_star_04 = 2131231840;
	public static final int prompt_tap_star_05 = 2131231841;
	public static final int prompt_tap_star_06 = 2131231842;
	public static final int prompt_tap_star_07 = 2131231843;
	public static final int prompt_tap_star_08 = 2131231844;
	public static final int prompt_tap_star_09 = 2131231845;
	public static final int prompt_tap_star_10 = 2131231846;
	public static final int prompt_tap_star_11 = 2131231847;
	public static final int prompt_tap_star_12 = 2131231848;
	public static final int prompt_tap_star_13 = 2131231849;
	public static final int prompt_tap_star_14 = 2131231850;
	public static final int prompt_tap_star_15 = 2131231851;
	public static final int prompt_tap_star_16 = 2131231852;
	public static final int prompt_tap_star_17 = 2131231853;
	public static final int prompt_tap_star_18 = 2131231854;
	public static final int prompt_tap_star_19 = 2131231855;
	public static final int prompt_tap_star_20 = 2131231856;
	public static final int prompt_tap_star_21 = 2131231857;
	public static final int prompt_tap_star_22 = 2131231858;
	public static final int prompt_tap_star_23 = 2131231859;
	public static final int prompt_tap_star_24 = 2131231860;
	public static final int prompt_tap_star_25 = 2131231861;
	public static final int prompt_tap_star_26 = 2131231862;
	public static final int prompt_tap_star_27 = 2131231863;
	public static final int prompt_tap_star_28 = 2131231864;
	public static final int prompt_tap_star_29 = 2131231865;
	public static final int prompt_tap_star_30 = 2131231866;
	public static final int prompt_tap_star_31 = 2131231867;
	public static final int prompt_tap_star_32 = 2131231868;
	public static final int prompt_tap_star_33 = 2131231869;
	public static final int push_play = 2131231870;
	/**
	 * The twenty random fields take 2131231873 to 2131231892, each 2131231872 plus its suffix.
	 */
	public static final int random_01 = 2131231873;
	public static final int random_02 = 2131231874;
	public static final int random_03 = 2131231875;
	public static final int random_04 = 2131231876;
	public static final int random_05 = 2131231877;
	public static final int random_06 = 2131231878;
	public static final int random_07 = 2131231879;
	public static final int random_08 = 2131231880;
	public static final int random_09 = 2131231881;
	public static final int random_10 = 2131231882;
	public static final int random_11 = 2131231883;
	public static final int random_12 = 2131231884;
	public static final int random_13 = 2131231885;
	public static final int random_14 = 2131231886;
	public static final int random_15 = 2131231887;
	public static final int random_16 = 2131231888;
	public static final int random_17 = 2131231889;
	public static final int random_18 = 2131231890;
	public static final int random_19 = 2131231891;
	public static final int random_20 = 2131231892;
	public static final int remind_popup_bg = 2131231894;
	/**
	 * The eight rolling fields run from 2131231895 to 2131231902, so each is 2131231894 plus its
	 * suffix, with remind_popup_bg holding that base.
	 */
	public static final int rolling_01 = 2131231895;
	public static final int rolling_02 = 2131231896;
	public static final int rolling_03 = 2131231897;
	public static final int rolling_04 = 2131231898;
	public static final int rolling_05 = 2131231899;
	public static final int rolling_06 = 2131231900;
	public static final int rolling_07 = 2131231901;
	public static final int rolling_08 = 2131231902;
	public static final int rotate_ic_loading_im = 2131231903;
	public static final int save_to_local_background = 2131231904;
	/**
	 * The selector_ fields span 2131231917 to 2131231943 but with gaps, for example 2131231924
	 * between selector_checkable_arrow and selector_grey_bg and three values, 2131231931 to
	 * 2131231933, before selector_retry_bg.
	 */
	public static final int selector_button_gray = 2131231917;
	public static final int selector_button_white_frame = 2131231918;
	public static final int selector_button_white_stroke = 2131231919;
	public static final int selector_button_yellow = 2131231920;
	public static final int selector_card_more = 2131231921;
	public static final int selector_check_box = 2131231922;
	public static final int selector_checkable_arrow = 2131231923;
	public static final int selector_grey_bg = 2131231925;
	public static final int selector_item_bg = 2131231926;
	public static final int selector_item_menu_bg_cancel = 2131231927;
	public static final int selector_item_menu_bg_normal = 2131231928;
	public static final int selector_nav_confirm_black = 2131231930;
	public static final int selector_retry_bg = 2131231934;
	public static final int selector_save_white_bold = 2131231936;
	public static final int selector_tag_gray = 2131231939;
	public static final int selector_template_big_use = 2131231940;
	public static final int selector_template_small_use = 2131231941;
	public static final int selector_template_use = 2131231942;
	public static final int selector_text_button_bg = 2131231943;
	/**
	 * The eighteen shadow fields run from 2131231951 to 2131231968, each 2131231950 plus its
	 * suffix.
	 */
	public static final int shadow_01 = 2131231951;
	public static final int shadow_02 = 2131231952;
	public static final int shadow_03 = 2131231953;
	public static final int shadow_04 = 2131231954;
	public static final int shadow_05 = 2131231955;
	public static final int shadow_06 = 2131231956;
	public static final int shadow_07 = 2131231957;
	public static final int shadow_08 = 2131231958;
	public static final int shadow_09 = 2131231959;
	public static final int shadow_10 = 2131231960;
	public static final int shadow_11 = 2131231961;
	public static final int shadow_12 = 2131231962;
	public static final int shadow_13 = 2131231963;
	public static final int shadow_14 = 2131231964;
	public static final int shadow_15 = 2131231965;
	public static final int shadow_16 = 2131231966;
	public static final int shadow_17 = 2131231967;
	public static final int shadow_18 = 2131231968;
	/**
	 * The twelve shake fields start right after shadow_18, at 2131231969, and end at 2131231980,
	 * so each is 2131231968 plus its suffix and the two runs are contiguous.
	 */
	public static final int shake_01 = 2131231969;
	public static final int shake_02 = 2131231970;
	public static final int shake_03 = 2131231971;
	public static final int shake_04 = 2131231972;
	public static final int shake_05 = 2131231973;
	public static final int shake_06 = 2131231974;
	public static final int shake_07 = 2131231975;
	public static final int shake_08 = 2131231976;
	public static final int shake_09 = 2131231977;
	public static final int shake_10 = 2131231978;
	public static final int shake_11 = 2131231979;
	public static final int shake_12 = 2131231980;
	public static final int shape_dialog_azeroth_sdk_upgrade = 2131231981;
	public static final int share_btn_save_nor = 2131231985;
	public static final int share_btn_save_press = 2131231986;
	public static final int share_button = 2131231987;
	/**
	 * simple_indicator at 2131232003 skips fifteen values after share_button's 2131231987.
	 */
	public static final int simple_indicator = 2131232003;
	public static final int splash_bottom = 2131232006;
	/**
	 * The ten swing fields take 2131232007 to 2131232016, each 2131232006 plus its suffix;
	 * 2131232006 belongs to splash_bottom.
	 */
	public static final int swing_01 = 2131232007;
	public static final int swing_02 = 2131232008;
	public static final int swing_03 = 2131232009;
	public static final int swing_04 = 2131232010;
	public static final int swing_05 = 2131232011;
	public static final int swing_06 = 2131232012;
	public static final int swing_07 = 2131232013;
	public static final int swing_08 = 2131232014;
	public static final int swing_09 = 2131232015;
	public static final int swing_10 = 2131232016;
	public static final int swipeback_shadow_left = 2131232017;
	/**
	 * Unlike the gallery_ and library_ badge trios, these three template_badge_ fields are set by
	 * literals, so they are compile-time constants and can appear as case labels; their values
	 * 2131232018 to 2131232020 are consecutive.
	 */
	public static final int template_badge_hot_bg = 2131232018;
	public static final int template_badge_new_bg = 2131232019;
	public static final int template_badge_vip_bg = 2131232020;
	public static final int template_big_use_normal = 2131232021;
	public static final int template_big_use_pressed = 2131232022;
	public static final int template_card_bg = 2131232023;
	public static final int template_small_use_normal = 2131232024;
	public static final int template_small_use_pressed = 2131232025;
	/**
	 * The eighteen text_effect_ fields run unbroken from 2131232028 to 2131232045. Seventeen of
	 * them share a stem with a numbered run in this class, and text_effect_normal has none;
	 * nothing here links a text_effect_ value to its run, since the two sets of numbers are
	 * unrelated.
	 */
	public static final int text_effect_boom_with_color = 2131232028;
	public static final int text_effect_border_chase = 2131232029;
	public static final int text_effect_butterfly = 2131232030;
	public static final int text_effect_fall = 2131232031;
	public static final int text_effect_filter_pop = 2131232032;
	public static final int text_effect_flash = 2131232033;
	public static final int text_effect_glowing = 2131232034;
	public static final int text_effect_heart_rush = 2131232035;
	public static final int text_effect_hyper_color = 2131232036;
	public static final int text_effect_jump = 2131232037;
	public static final int text_effect_neon_flash = 2131232038;
	public static final int text_effect_normal = 2131232039;
	public static final int text_effect_random = 2131232040;
	public static final int text_effect_rolling = 2131232041;
	public static final int text_effect_shadow = 2131232042;
	public static final int text_effect_shake = 2131232043;
	public static final int text_effect_swing = 2131232044;
	public static final int text_effect_wiggle = 2131232045;
	public static final int tips_network = 2131232046;
	public static final int tooltip_frame_dark = 2131232048;
	public static final int tooltip_frame_light = 2131232049;
	/**
	 * white_round_corner_4 at 2131232077 follows tooltip_frame_light's 2131232049, leaving
	 * twenty-seven values unused, and the three white_round_corner_ fields are consecutive.
	 */
	public static final int white_round_corner_4 = 2131232077;
	public static final int white_round_corner_bottom = 2131232078;
	public static final int white_round_corner_top = 2131232079;
	/**
	 * The thirteen wiggle fields, the last in the table, run from 2131232080 to 2131232092, each
	 * 2131232079 plus its suffix, where 2131232079 is white_round_corner_top.
	 */
	public static final int wiggle_01 = 2131232080;
	public static final int wiggle_02 = 2131232081;
	public static final int wiggle_03 = 2131232082;
	public static final int wiggle_04 = 2131232083;
	public static final int wiggle_05 = 2131232084;
	public static final int wiggle_06 = 2131232085;
	public static final int wiggle_07 = 2131232086;
	public static final int wiggle_08 = 2131232087;
	public static final int wiggle_09 = 2131232088;
	public static final int wiggle_10 = 2131232089;
	public static final int wiggle_11 = 2131232090;
	public static final int wiggle_12 = 2131232091;
	public static final int wiggle_13 = 2131232092;

	static {
		// Runs once, when the class is first initialized; the literal-initialized fields need no
		// such step, since their values are fixed at compile time. Each of the six blank finals
		// declared above must be assigned here exactly once, so deleting a line or assigning one
		// twice stops the class from compiling.
		gallery_hot_badge_bg = 2131231286;
		gallery_new_badge_bg = 2131231287;
		gallery_vip_badge_bg = 2131231288;
		// The library_ values are not consecutive: 2131231600 here, then 2131231603 and 2131231604
		// on the next two lines, matching the gaps noted at their declarations.
		library_hot_badge_bg = 2131231600;
		library_new_badge_bg = 2131231603;
		library_vip_badge_bg = 2131231604;
	}
}
