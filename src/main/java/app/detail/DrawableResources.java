/*
 * Holds named int constants and nothing else: there are no methods, no lookups and no mutable
 * state, so any behaviour tied to these numbers lives in the code that reads them. Most fields are
 * set from an int literal where they are declared, which makes them Java constant variables that
 * the compiler copies into every class that reads them. Five fields are declared without a value
 * and filled by the static initializer at the end, so reads of those go through this class at run
 * time. Read top to bottom the values climb, mostly in steps of one, with gaps between some
 * neighbours.
 */
package app.detail;

/**
 * Final, so no subclass can add to or shadow these members, and every field is public static
 * final, so callers read them straight off the class name and no instance state exists. Each value
 * here is distinct, so any code that maps an int back to a name relies on a new field not reusing
 * a number already taken.
 */
public final class DrawableResources {
   /**
    * A constant variable in Java terms (final, primitive, set from a literal), so 2131230741 is
    * inlined into each class that reads it; changing the literal here has no effect on callers
    * already compiled until they are rebuilt. The same holds for every field in this class that
    * has a value at its declaration.
    */
   public final static int abc_ab_share_pack_mtrl_alpha = 2131230741;

   /**
    * One above the field before it (2131230741 to 2131230742); the values keep that step of one
    * unless a gap is noted, so a value out of step with its neighbours stands out against the
    * order of the names.
    */
   public final static int abc_action_bar_item_background_material = 2131230742;

   public final static int abc_btn_borderless_material = 2131230743;

   public final static int abc_btn_check_material = 2131230744;

   /**
    * The field above holds 2131230744 and this one 2131230746, so 2131230745 belongs to no field
    * in this class; code that walks a range of these ints cannot assume every number in it has a
    * name here.
    */
   public final static int abc_btn_check_to_on_mtrl_000 = 2131230746;

   /**
    * The trailing digits are part of the name only: _000 and _015 sit on consecutive ints, so the
    * suffix says nothing about the distance between values.
    */
   public final static int abc_btn_check_to_on_mtrl_015 = 2131230747;

   public final static int abc_btn_colored_material = 2131230748;

   public final static int abc_btn_default_mtrl_shape = 2131230749;

   public final static int abc_btn_radio_material = 2131230750;

   /**
    * Same pattern as the check group: after 2131230750 comes 2131230752, leaving 2131230751
    * unassigned here.
    */
   public final static int abc_btn_radio_to_on_mtrl_000 = 2131230752;

   public final static int abc_btn_radio_to_on_mtrl_015 = 2131230753;

   /**
    * Again the suffix does not predict the value: _00001 and _00012 map to the consecutive ints
    * 2131230754 and 2131230755.
    */
   public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

   public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

   public final static int abc_cab_background_internal_bg = 2131230756;

   public final static int abc_cab_background_top_material = 2131230757;

   public final static int abc_cab_background_top_mtrl_alpha = 2131230758;

   public final static int abc_control_background_material = 2131230759;

   public final static int abc_dialog_material_background = 2131230760;

   public final static int abc_edit_text_material = 2131230761;

   public final static int abc_ic_ab_back_material = 2131230762;

   public final static int abc_ic_arrow_drop_right_black_24dp = 2131230763;

   public final static int abc_ic_clear_material = 2131230764;

   public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

   public final static int abc_ic_go_search_api_material = 2131230766;

   public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

   public final static int abc_ic_menu_cut_mtrl_alpha = 2131230768;

   public final static int abc_ic_menu_overflow_material = 2131230769;

   public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

   public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

   public final static int abc_ic_menu_share_mtrl_alpha = 2131230772;

   public final static int abc_ic_search_api_material = 2131230773;

   public final static int abc_ic_star_black_16dp = 2131230774;

   public final static int abc_ic_star_black_36dp = 2131230775;

   public final static int abc_ic_star_black_48dp = 2131230776;

   public final static int abc_ic_star_half_black_16dp = 2131230777;

   public final static int abc_ic_star_half_black_36dp = 2131230778;

   public final static int abc_ic_star_half_black_48dp = 2131230779;

   public final static int abc_ic_voice_search_api_material = 2131230780;

   public final static int abc_item_background_holo_dark = 2131230781;

   public final static int abc_item_background_holo_light = 2131230782;

   public final static int abc_list_divider_material = 2131230783;

   public final static int abc_list_divider_mtrl_alpha = 2131230784;

   public final static int abc_list_focused_holo = 2131230785;

   public final static int abc_list_longpressed_holo = 2131230786;

   public final static int abc_list_pressed_holo_dark = 2131230787;

   public final static int abc_list_pressed_holo_light = 2131230788;

   public final static int abc_list_selector_background_transition_holo_dark = 2131230789;

   public final static int abc_list_selector_background_transition_holo_light = 2131230790;

   public final static int abc_list_selector_disabled_holo_dark = 2131230791;

   public final static int abc_list_selector_disabled_holo_light = 2131230792;

   public final static int abc_list_selector_holo_dark = 2131230793;

   public final static int abc_list_selector_holo_light = 2131230794;

   public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230795;

   public final static int abc_popup_background_mtrl_mult = 2131230796;

   public final static int abc_ratingbar_indicator_material = 2131230797;

   public final static int abc_ratingbar_material = 2131230798;

   public final static int abc_ratingbar_small_material = 2131230799;

   public final static int abc_scrubber_control_off_mtrl_alpha = 2131230800;

   public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;

   public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;

   public final static int abc_scrubber_primary_mtrl_alpha = 2131230803;

   public final static int abc_scrubber_track_mtrl_alpha = 2131230804;

   public final static int abc_seekbar_thumb_material = 2131230805;

   public final static int abc_seekbar_tick_mark_material = 2131230806;

   public final static int abc_seekbar_track_material = 2131230807;

   public final static int abc_spinner_mtrl_am_alpha = 2131230808;

   public final static int abc_spinner_textfield_background_material = 2131230809;

   public final static int abc_switch_thumb_material = 2131230810;

   public final static int abc_switch_track_mtrl_alpha = 2131230811;

   public final static int abc_tab_indicator_material = 2131230812;

   public final static int abc_tab_indicator_mtrl_alpha = 2131230813;

   public final static int abc_text_cursor_material = 2131230814;

   public final static int abc_text_select_handle_left_mtrl_dark = 2131230815;

   public final static int abc_text_select_handle_left_mtrl_light = 2131230816;

   public final static int abc_text_select_handle_middle_mtrl_dark = 2131230817;

   public final static int abc_text_select_handle_middle_mtrl_light = 2131230818;

   public final static int abc_text_select_handle_right_mtrl_dark = 2131230819;

   public final static int abc_text_select_handle_right_mtrl_light = 2131230820;

   public final static int abc_textfield_activated_mtrl_alpha = 2131230821;

   public final static int abc_textfield_default_mtrl_alpha = 2131230822;

   public final static int abc_textfield_search_activated_mtrl_alpha = 2131230823;

   public final static int abc_textfield_search_default_mtrl_alpha = 2131230824;

   public final static int abc_textfield_search_material = 2131230825;

   /**
    * Last field with this prefix; the run from the first field of the class to here is 84 fields
    * over the 86 values 2131230741 to 2131230826, the two missing numbers being the ones noted
    * above.
    */
   public final static int abc_vector_test = 2131230826;

   /**
    * The names that follow no longer share the prefix above, yet the values carry straight on from
    * 2131230826 to 2131230827, so prefix groups do not start a fresh numbering.
    */
   public final static int active_time = 2131230827;

   public final static int ai_close = 2131230828;

   public final static int album_ai = 2131230829;

   public final static int album_feature = 2131230830;

   public final static int album_lock = 2131230831;

   public final static int app_icon = 2131230832;

   /**
    * This field and the next form a hide/show pair on consecutive values, 2131230833 and
    * 2131230834.
    */
   public final static int avd_hide_password = 2131230833;

   public final static int avd_show_password = 2131230834;

   public final static int back_button = 2131230835;

   public final static int background_bottom_sheet_white = 2131230836;

   /**
    * Skips 2131230837: the field above ends at 2131230836.
    */
   public final static int background_button12 = 2131230838;

   public final static int background_button12_normal = 2131230839;

   /**
    * Two values, 2131230840 and 2131230841, lie between the field above (2131230839) and this one.
    */
   public final static int background_list_selector = 2131230842;

   /**
    * Skips 2131230843.
    */
   public final static int bg_big_toast = 2131230844;

   public final static int bg_bottom_dialog = 2131230845;

   /**
    * Blank final static: it has no initializer, so the static block at the end must assign it
    * exactly once or the class will not compile. Not being a constant variable, it is read at run
    * time, which first initializes this class, and it cannot serve as a switch case label or an
    * annotation element value, unlike the initialized fields around it.
    */
   public final static int bg_bottom_sheet;

   /**
    * Two above bg_bottom_dialog (2131230845 to 2131230847); the static block fills the value in
    * between with 2131230846, so the blank field above keeps the run unbroken once the class is
    * initialized.
    */
   public final static int bg_btn_contract = 2131230847;

   public final static int bg_debug_info_progress_bar = 2131230848;

   public final static int bg_mask = 2131230849;

   /**
    * Skips 2131230850 and 2131230851 after bg_mask.
    */
   public final static int bg_player_debug_info = 2131230852;

   public final static int bg_preview_progressbar = 2131230853;

   public final static int bg_product_tab_indicator = 2131230854;

   public final static int bg_round_btn_cancel = 2131230855;

   public final static int bg_round_btn_confirm = 2131230856;

   public final static int bg_search_box = 2131230857;

   public final static int bg_selected_round = 2131230858;

   public final static int bg_tab_layout_end_cover = 2131230859;

   public final static int bg_tips_button = 2131230860;

   public final static int bg_toggle_btn_of_debug_info = 2131230861;

   public final static int bg_video_venerating_mask = 2131230862;

   public final static int bg_vip_dialog = 2131230863;

   public final static int bg_zao_dialog = 2131230864;

   public final static int black_indicator = 2131230865;

   /**
    * First of eleven frames numbered 01 to 11 on consecutive values 2131230866 to 2131230876. The
    * zero-padded two-digit suffix makes text order match numeric order, so _10 follows _09 here;
    * compare the unpadded suffixes further down, where that breaks.
    */
   public final static int boom_with_color_01 = 2131230866;

   public final static int boom_with_color_02 = 2131230867;

   public final static int boom_with_color_03 = 2131230868;

   public final static int boom_with_color_04 = 2131230869;

   public final static int boom_with_color_05 = 2131230870;

   public final static int boom_with_color_06 = 2131230871;

   public final static int boom_with_color_07 = 2131230872;

   public final static int boom_with_color_08 = 2131230873;

   public final static int boom_with_color_09 = 2131230874;

   public final static int boom_with_color_10 = 2131230875;

   /**
    * Last of the eleven; a caller stepping from _01 by one reaches this value after ten steps
    * (2131230866 + 10 = 2131230876).
    */
   public final static int boom_with_color_11 = 2131230876;

   /**
    * Seventeen frames, 01 to 17, on 2131230877 to 2131230893 with no gaps.
    */
   public final static int border_chase_01 = 2131230877;

   public final static int border_chase_02 = 2131230878;

   public final static int border_chase_03 = 2131230879;

   public final static int border_chase_04 = 2131230880;

   public final static int border_chase_05 = 2131230881;

   public final static int border_chase_06 = 2131230882;

   public final static int border_chase_07 = 2131230883;

   public final static int border_chase_08 = 2131230884;

   public final static int border_chase_09 = 2131230885;

   public final static int border_chase_10 = 2131230886;

   public final static int border_chase_11 = 2131230887;

   public final static int border_chase_12 = 2131230888;

   public final static int border_chase_13 = 2131230889;

   public final static int border_chase_14 = 2131230890;

   public final static int border_chase_15 = 2131230891;

   public final static int border_chase_16 = 2131230892;

   public final static int border_chase_17 = 2131230893;

   /**
    * Eight values, 2131230894 to 2131230901, lie between border_chase_17 and this field. Twelve
    * frames follow on 2131230902 to 2131230913, so stepping past border_chase_17 does not land on
    * butterfly_01.
    */
   public final static int butterfly_01 = 2131230902;

   public final static int butterfly_02 = 2131230903;

   public final static int butterfly_03 = 2131230904;

   public final static int butterfly_04 = 2131230905;

   public final static int butterfly_05 = 2131230906;

   public final static int butterfly_06 = 2131230907;

   public final static int butterfly_07 = 2131230908;

   public final static int butterfly_08 = 2131230909;

   public final static int butterfly_09 = 2131230910;

   public final static int butterfly_10 = 2131230911;

   public final static int butterfly_11 = 2131230912;

   public final static int butterfly_12 = 2131230913;

   /**
    * Skips 2131230914 after butterfly_12.
    */
   public final static int choose_export_size_dialog_bg = 2131230915;

   /**
    * Starts a run of 28 fields with one shared prefix on 2131230918 to 2131230945 without gaps;
    * 2131230916 and 2131230917 before it belong to no field here.
    */
   public final static int com_facebook_auth_dialog_background = 2131230918;

   public final static int com_facebook_auth_dialog_cancel_background = 2131230919;

   public final static int com_facebook_auth_dialog_header_background = 2131230920;

   public final static int com_facebook_button_background = 2131230921;

   public final static int com_facebook_button_icon = 2131230922;

   public final static int com_facebook_button_icon_blue = 2131230923;

   public final static int com_facebook_button_icon_white = 2131230924;

   public final static int com_facebook_button_like_background = 2131230925;

   public final static int com_facebook_button_like_icon_selected = 2131230926;

   public final static int com_facebook_button_login_background = 2131230927;

   public final static int com_facebook_button_login_logo = 2131230928;

   public final static int com_facebook_button_login_silver_background = 2131230929;

   public final static int com_facebook_button_send_background = 2131230930;

   public final static int com_facebook_button_send_icon_blue = 2131230931;

   public final static int com_facebook_button_send_icon_white = 2131230932;

   public final static int com_facebook_close = 2131230933;

   public final static int com_facebook_favicon_blue = 2131230934;

   public final static int com_facebook_profile_picture_blank_portrait = 2131230935;

   public final static int com_facebook_profile_picture_blank_square = 2131230936;

   public final static int com_facebook_send_button_icon = 2131230937;

   public final static int com_facebook_tooltip_black_background = 2131230938;

   public final static int com_facebook_tooltip_black_bottomnub = 2131230939;

   public final static int com_facebook_tooltip_black_topnub = 2131230940;

   public final static int com_facebook_tooltip_black_xout = 2131230941;

   public final static int com_facebook_tooltip_blue_background = 2131230942;

   public final static int com_facebook_tooltip_blue_bottomnub = 2131230943;

   public final static int com_facebook_tooltip_blue_topnub = 2131230944;

   public final static int com_facebook_tooltip_blue_xout = 2131230945;

   public final static int common_full_open_on_phone = 2131230946;

   /**
    * Eighteen fields with one shared prefix on 2131230947 to 2131230964, again without gaps;
    * within it, each dark and light variant of icon and text comes as a plain, focused, normal and
    * normal_background set.
    */
   public final static int common_google_signin_btn_icon_dark = 2131230947;

   public final static int common_google_signin_btn_icon_dark_focused = 2131230948;

   public final static int common_google_signin_btn_icon_dark_normal = 2131230949;

   public final static int common_google_signin_btn_icon_dark_normal_background = 2131230950;

   public final static int common_google_signin_btn_icon_disabled = 2131230951;

   public final static int common_google_signin_btn_icon_light = 2131230952;

   public final static int common_google_signin_btn_icon_light_focused = 2131230953;

   public final static int common_google_signin_btn_icon_light_normal = 2131230954;

   public final static int common_google_signin_btn_icon_light_normal_background = 2131230955;

   public final static int common_google_signin_btn_text_dark = 2131230956;

   public final static int common_google_signin_btn_text_dark_focused = 2131230957;

   public final static int common_google_signin_btn_text_dark_normal = 2131230958;

   public final static int common_google_signin_btn_text_dark_normal_background = 2131230959;

   public final static int common_google_signin_btn_text_disabled = 2131230960;

   public final static int common_google_signin_btn_text_light = 2131230961;

   public final static int common_google_signin_btn_text_light_focused = 2131230962;

   public final static int common_google_signin_btn_text_light_normal = 2131230963;

   public final static int common_google_signin_btn_text_light_normal_background = 2131230964;

   public final static int common_round_bg = 2131230965;

   public final static int compat_button_bg = 2131230966;

   public final static int compat_ic_close_normal = 2131230967;

   /**
    * Skips 2131230968 after compat_ic_close_normal.
    */
   public final static int crop_music_wave = 2131230969;

   public final static int default_loadmore_loading = 2131230970;

   public final static int design_bottom_menu_top_bg = 2131230971;

   public final static int design_bottom_navigation_item_background = 2131230972;

   public final static int design_fab_background = 2131230973;

   public final static int design_ic_visibility = 2131230974;

   public final static int design_ic_visibility_off = 2131230975;

   public final static int design_password_eye = 2131230976;

   public final static int design_snackbar_background = 2131230977;

   public final static int dialog_left_text_bg = 2131230978;

   public final static int dialog_left_text_blue_bg = 2131230979;

   public final static int dialog_right_text_bg = 2131230980;

   public final static int dialog_white_bg = 2131230981;

   public final static int diary_album_edit = 2131230982;

   /**
    * Three values, 2131230983 to 2131230985, lie between diary_album_edit and this field.
    */
   public final static int edit_bottom_bg = 2131230986;

   public final static int edit_cursor = 2131230987;

   public final static int edit_style_function_selector = 2131230988;

   /**
    * Skips 2131230989.
    */
   public final static int facebook_login = 2131230990;

   /**
    * Eleven frames, 01 to 11, on 2131230991 to 2131231001.
    */
   public final static int fall_01 = 2131230991;

   public final static int fall_02 = 2131230992;

   public final static int fall_03 = 2131230993;

   public final static int fall_04 = 2131230994;

   public final static int fall_05 = 2131230995;

   public final static int fall_06 = 2131230996;

   public final static int fall_07 = 2131230997;

   public final static int fall_08 = 2131230998;

   public final static int fall_09 = 2131230999;

   public final static int fall_10 = 2131231000;

   public final static int fall_11 = 2131231001;

   /**
    * The checked, switch and unchecked fields hold three consecutive values, 2131231002 to
    * 2131231004, in the text order of their names.
    */
   public final static int favorite_checked = 2131231002;

   public final static int favorite_switch = 2131231003;

   public final static int favorite_unchecked = 2131231004;

   /**
    * Twenty frames, 01 to 20, on 2131231005 to 2131231024.
    */
   public final static int filter_pop_01 = 2131231005;

   public final static int filter_pop_02 = 2131231006;

   public final static int filter_pop_03 = 2131231007;

   public final static int filter_pop_04 = 2131231008;

   public final static int filter_pop_05 = 2131231009;

   public final static int filter_pop_06 = 2131231010;

   public final static int filter_pop_07 = 2131231011;

   public final static int filter_pop_08 = 2131231012;

   public final static int filter_pop_09 = 2131231013;

   public final static int filter_pop_10 = 2131231014;

   public final static int filter_pop_11 = 2131231015;

   public final static int filter_pop_12 = 2131231016;

   public final static int filter_pop_13 = 2131231017;

   public final static int filter_pop_14 = 2131231018;

   public final static int filter_pop_15 = 2131231019;

   public final static int filter_pop_16 = 2131231020;

   public final static int filter_pop_17 = 2131231021;

   public final static int filter_pop_18 = 2131231022;

   public final static int filter_pop_19 = 2131231023;

   public final static int filter_pop_20 = 2131231024;

   /**
    * The widest gap in the class: this is 2131231279, 255 above filter_pop_20's 2131231024, so the
    * 254 values 2131231025 to 2131231278 have no name here. Seven frames follow on 2131231279 to
    * 2131231285.
    */
   public final static int flash_01 = 2131231279;

   public final static int flash_02 = 2131231280;

   public final static int flash_03 = 2131231281;

   public final static int flash_04 = 2131231282;

   public final static int flash_05 = 2131231283;

   public final static int flash_06 = 2131231284;

   public final static int flash_07 = 2131231285;

   public final static int gallery_hot_badge_bg = 2131231286;

   public final static int gallery_new_badge_bg = 2131231287;

   public final static int gallery_vip_badge_bg = 2131231288;

   /**
    * Sixteen frames, 01 to 16, on 2131231289 to 2131231304.
    */
   public final static int glowing_01 = 2131231289;

   public final static int glowing_02 = 2131231290;

   public final static int glowing_03 = 2131231291;

   public final static int glowing_04 = 2131231292;

   public final static int glowing_05 = 2131231293;

   public final static int glowing_06 = 2131231294;

   public final static int glowing_07 = 2131231295;

   public final static int glowing_08 = 2131231296;

   public final static int glowing_09 = 2131231297;

   public final static int glowing_10 = 2131231298;

   public final static int glowing_11 = 2131231299;

   public final static int glowing_12 = 2131231300;

   public final static int glowing_13 = 2131231301;

   public final static int glowing_14 = 2131231302;

   public final static int glowing_15 = 2131231303;

   public final static int glowing_16 = 2131231304;

   public final static int google_login = 2131231305;

   public final static int googleg_disabled_color_18 = 2131231306;

   public final static int googleg_standard_color_18 = 2131231307;

   /**
    * Fifteen frames, 01 to 15, on 2131231308 to 2131231322.
    */
   public final static int heart_rush_01 = 2131231308;

   public final static int heart_rush_02 = 2131231309;

   public final static int heart_rush_03 = 2131231310;

   public final static int heart_rush_04 = 2131231311;

   public final static int heart_rush_05 = 2131231312;

   public final static int heart_rush_06 = 2131231313;

   public final static int heart_rush_07 = 2131231314;

   public final static int heart_rush_08 = 2131231315;

   public final static int heart_rush_09 = 2131231316;

   public final static int heart_rush_10 = 2131231317;

   public final static int heart_rush_11 = 2131231318;

   public final static int heart_rush_12 = 2131231319;

   public final static int heart_rush_13 = 2131231320;

   public final static int heart_rush_14 = 2131231321;

   public final static int heart_rush_15 = 2131231322;

   /**
    * Sixteen values, 2131231323 to 2131231338, lie between heart_rush_15 and this field.
    */
   public final static int hot_badge_bg = 2131231339;

   public final static int hot_badge_bg_2 = 2131231340;

   /**
    * Twenty frames, 01 to 20, on 2131231341 to 2131231360.
    */
   public final static int hyper_color_01 = 2131231341;

   public final static int hyper_color_02 = 2131231342;

   public final static int hyper_color_03 = 2131231343;

   public final static int hyper_color_04 = 2131231344;

   public final static int hyper_color_05 = 2131231345;

   public final static int hyper_color_06 = 2131231346;

   public final static int hyper_color_07 = 2131231347;

   public final static int hyper_color_08 = 2131231348;

   public final static int hyper_color_09 = 2131231349;

   public final static int hyper_color_10 = 2131231350;

   public final static int hyper_color_11 = 2131231351;

   public final static int hyper_color_12 = 2131231352;

   public final static int hyper_color_13 = 2131231353;

   public final static int hyper_color_14 = 2131231354;

   public final static int hyper_color_15 = 2131231355;

   public final static int hyper_color_16 = 2131231356;

   public final static int hyper_color_17 = 2131231357;

   public final static int hyper_color_18 = 2131231358;

   public final static int hyper_color_19 = 2131231359;

   public final static int hyper_color_20 = 2131231360;

   public final static int ic_ai_click_guide = 2131231361;

   public final static int ic_arrow_down = 2131231362;

   /**
    * Skips 2131231363 between ic_arrow_down and this field.
    */
   public final static int ic_arrow_down_export_size = 2131231364;

   public final static int ic_arrow_down_nor = 2131231365;

   public final static int ic_arrow_get_vip_or_template = 2131231366;

   public final static int ic_arrow_normal = 2131231367;

   public final static int ic_arrow_right = 2131231368;

   public final static int ic_arrow_right_setting = 2131231369;

   public final static int ic_arrow_up = 2131231370;

   public final static int ic_arrow_up_nor = 2131231371;

   public final static int ic_arrow_up_nor_intel = 2131231372;

   public final static int ic_avatar_crown_home_profile = 2131231373;

   public final static int ic_avatar_default_login_home_profile = 2131231374;

   public final static int ic_avatar_default_logout_home_profile = 2131231375;

   public final static int ic_avatar_default_profile_video = 2131231376;

   public final static int ic_back = 2131231377;

   public final static int ic_back_black = 2131231378;

   public final static int ic_back_black_normal = 2131231379;

   /**
    * Skips 2131231380 after ic_back_black_normal.
    */
   public final static int ic_back_white = 2131231381;

   public final static int ic_back_white_normal = 2131231382;

   public final static int ic_camera_normal = 2131231383;

   public final static int ic_card_heart_red = 2131231384;

   public final static int ic_card_more = 2131231385;

   public final static int ic_chat_normal = 2131231386;

   public final static int ic_check_box_normal = 2131231387;

   public final static int ic_check_box_selected = 2131231388;

   public final static int ic_close_dialog_normal = 2131231389;

   public final static int ic_close_normal = 2131231390;

   public final static int ic_close_vip_dialog = 2131231391;

   public final static int ic_close_white_normal = 2131231392;

   public final static int ic_comment_edit = 2131231393;

   public final static int ic_confirm_normal = 2131231394;

   public final static int ic_delete = 2131231395;

   public final static int ic_delete_normal = 2131231396;

   public final static int ic_delete_quote_record_normal = 2131231397;

   public final static int ic_download_normal = 2131231398;

   public final static int ic_download_video_detail_buttom_normal = 2131231399;

   public final static int ic_download_video_detail_normal = 2131231400;

   public final static int ic_edit_btn_beats_no = 2131231401;

   public final static int ic_edit_effect_entry = 2131231402;

   public final static int ic_edit_music_entry = 2131231403;

   public final static int ic_edit_normal = 2131231404;

   public final static int ic_edit_text_entry = 2131231405;

   public final static int ic_explore_home_normal = 2131231406;

   public final static int ic_explore_home_selected = 2131231407;

   public final static int ic_explore_normal = 2131231408;

   public final static int ic_favorite_gallery_normal = 2131231409;

   public final static int ic_favorite_gallery_selected = 2131231410;

   public final static int ic_favorite_music_normal = 2131231411;

   public final static int ic_favorite_music_selected = 2131231412;

   public final static int ic_favorite_normal = 2131231413;

   public final static int ic_favorite_selected = 2131231414;

   public final static int ic_favorite_template_black_normal = 2131231415;

   public final static int ic_favorite_template_black_selected = 2131231416;

   public final static int ic_favorite_template_white_normal = 2131231417;

   public final static int ic_favorite_template_white_selected = 2131231418;

   public final static int ic_favorite_video_detail_select = 2131231419;

   public final static int ic_follow_video_detail_normal = 2131231420;

   public final static int ic_gender_female = 2131231421;

   public final static int ic_gender_male = 2131231422;

   public final static int ic_gender_secret = 2131231423;

   public final static int ic_home_normal = 2131231424;

   public final static int ic_home_selected = 2131231425;

   public final static int ic_hot_badge = 2131231426;

   public final static int ic_im_normal = 2131231427;

   public final static int ic_like_profile_video = 2131231428;

   public final static int ic_like_solid_normal = 2131231429;

   public final static int ic_like_solid_selected = 2131231430;

   public final static int ic_like_work_normal = 2131231431;

   public final static int ic_loading_im = 2131231432;

   public final static int ic_login_agreement_tips_arrow = 2131231433;

   public final static int ic_login_facebook_black = 2131231434;

   public final static int ic_login_google_black = 2131231435;

   public final static int ic_logo_push = 2131231436;

   public final static int ic_logo_splash = 2131231437;

   public final static int ic_lyric_edit_normal = 2131231438;

   public final static int ic_me_normal = 2131231439;

   public final static int ic_me_selected = 2131231440;

   public final static int ic_mine_normal = 2131231441;

   public final static int ic_more_black_normal = 2131231442;

   public final static int ic_more_share_normal = 2131231443;

   public final static int ic_more_white_normal = 2131231444;

   public final static int ic_more_work_detail_normal = 2131231445;

   public final static int ic_mtrl_chip_checked_black = 2131231446;

   public final static int ic_mtrl_chip_checked_circle = 2131231447;

   public final static int ic_mtrl_chip_close_circle = 2131231448;

   /**
    * Skips 2131231449 and 2131231450 after the three chip fields.
    */
   public final static int ic_music_clip_normal = 2131231451;

   /**
    * These suffixes are not zero-padded, so the names sort as text and the values follow that
    * order: _11, _12, _15, _16, _18, then _2, then _25. The suffixes also skip numbers; this class
    * has no _1, _3 or _9. There are 29 fields on 2131231452 to 2131231480.
    */
   public final static int ic_music_effect_11 = 2131231452;

   public final static int ic_music_effect_12 = 2131231453;

   public final static int ic_music_effect_15 = 2131231454;

   public final static int ic_music_effect_16 = 2131231455;

   public final static int ic_music_effect_18 = 2131231456;

   /**
    * Holds 2131231457, one above _18's 2131231456, because "2" sorts after "18" as text; code that
    * builds _2 from _1 by adding one has nothing to add to.
    */
   public final static int ic_music_effect_2 = 2131231457;

   public final static int ic_music_effect_25 = 2131231458;

   public final static int ic_music_effect_26 = 2131231459;

   public final static int ic_music_effect_27 = 2131231460;

   public final static int ic_music_effect_28 = 2131231461;

   public final static int ic_music_effect_30 = 2131231462;

   public final static int ic_music_effect_31 = 2131231463;

   public final static int ic_music_effect_32 = 2131231464;

   public final static int ic_music_effect_33 = 2131231465;

   public final static int ic_music_effect_34 = 2131231466;

   public final static int ic_music_effect_35 = 2131231467;

   public final static int ic_music_effect_36 = 2131231468;

   public final static int ic_music_effect_38 = 2131231469;

   public final static int ic_music_effect_39 = 2131231470;

   /**
    * Sits between _39 (2131231470) and _41 (2131231472) for the same text-ordering reason.
    */
   public final static int ic_music_effect_4 = 2131231471;

   public final static int ic_music_effect_41 = 2131231472;

   public final static int ic_music_effect_42 = 2131231473;

   public final static int ic_music_effect_43 = 2131231474;

   public final static int ic_music_effect_44 = 2131231475;

   public final static int ic_music_effect_45 = 2131231476;

   /**
    * Comes right after _45 (2131231476), not after _4; the single-digit _5 to _8 take the last
    * four values of the run.
    */
   public final static int ic_music_effect_5 = 2131231477;

   public final static int ic_music_effect_6 = 2131231478;

   public final static int ic_music_effect_7 = 2131231479;

   /**
    * Last of the unpadded run at 2131231480.
    */
   public final static int ic_music_effect_8 = 2131231480;

   public final static int ic_music_library_edit_normal = 2131231481;

   public final static int ic_nav_confirm_black_disabled = 2131231482;

   public final static int ic_nav_confirm_black_normal = 2131231483;

   public final static int ic_none_edit_normal = 2131231484;

   public final static int ic_notice_black_normal = 2131231485;

   public final static int ic_notice_normal = 2131231486;

   public final static int ic_photo_clip_normal = 2131231487;

   public final static int ic_play_edit_normal = 2131231488;

   public final static int ic_pop_down_black_normal = 2131231489;

   public final static int ic_privacy_policy_checked = 2131231490;

   public final static int ic_privacy_policy_uncheck = 2131231491;

   public final static int ic_private_normal = 2131231492;

   public final static int ic_profile_new = 2131231493;

   public final static int ic_progress_normal = 2131231494;

   public final static int ic_public_video_normal = 2131231495;

   public final static int ic_random_edit_normal = 2131231496;

   public final static int ic_record_big_normal = 2131231497;

   public final static int ic_report_normal = 2131231498;

   public final static int ic_save_white_bold = 2131231499;

   public final static int ic_search_hint = 2131231500;

   public final static int ic_search_normal = 2131231501;

   public final static int ic_search_result = 2131231502;

   public final static int ic_search_white_normal = 2131231503;

   public final static int ic_setting_black_normal = 2131231504;

   public final static int ic_setting_home_profile = 2131231505;

   public final static int ic_setting_normal = 2131231506;

   public final static int ic_setting_right_arrow = 2131231507;

   public final static int ic_share_black_normal = 2131231508;

   public final static int ic_share_douyin_normal = 2131231509;

   public final static int ic_share_facebook_normal = 2131231510;

   public final static int ic_share_instgram_normal = 2131231511;

   /**
    * Blank final like the one after bg_bottom_dialog, under the same rules. It sits between
    * 2131231511 above and 2131231513 below, and the static block assigns the missing 2131231512.
    */
   public final static int ic_share_kuaishou_normal;

   public final static int ic_share_more_normal = 2131231513;

   public final static int ic_share_normal = 2131231514;

   /**
    * Blank final between ic_share_normal (2131231514) and the field below (2131231516); the static
    * block assigns 2131231515.
    */
   public final static int ic_share_qq_normal;

   public final static int ic_share_qqzone_normal = 2131231516;

   public final static int ic_share_system_normal = 2131231517;

   public final static int ic_share_tiktok_normal = 2131231518;

   public final static int ic_share_uvideo_normal = 2131231519;

   public final static int ic_share_vstatus_normal = 2131231520;

   /**
    * Blank final between 2131231520 above and 2131231522 below; the static block assigns
    * 2131231521.
    */
   public final static int ic_share_wechat_normal;

   public final static int ic_share_wechat_timeline_normal = 2131231522;

   /**
    * Blank final between 2131231522 and 2131231524; the static block assigns 2131231523, so the
    * share group runs without holes once the class is initialized.
    */
   public final static int ic_share_weibo_normal;

   public final static int ic_share_whatsapp_normal = 2131231524;

   public final static int ic_share_with_shadow = 2131231525;

   /**
    * Skips 2131231526 after ic_share_with_shadow.
    */
   public final static int ic_template_placeholder = 2131231527;

   public final static int ic_template_tag_camera = 2131231528;

   public final static int ic_template_tag_magic = 2131231529;

   public final static int ic_template_tag_server = 2131231530;

   public final static int ic_text_effect_edit_normal = 2131231531;

   public final static int ic_text_library_edit_normal = 2131231532;

   public final static int ic_text_normal = 2131231533;

   public final static int ic_tips = 2131231534;

   public final static int ic_tips_arrow_down = 2131231535;

   public final static int ic_unlike_profile_video = 2131231536;

   public final static int ic_unlike_work_normal = 2131231537;

   public final static int ic_use_same_template = 2131231538;

   public final static int ic_use_template_bg_normal = 2131231539;

   public final static int ic_use_template_bg_pressed = 2131231540;

   public final static int ic_video_detail_collection = 2131231541;

   public final static int ic_video_detail_collection_highlight = 2131231542;

   public final static int ic_video_detail_collection_nor = 2131231543;

   public final static int ic_video_detail_comment_close = 2131231544;

   public final static int ic_video_detail_comment_send = 2131231545;

   public final static int ic_video_detail_comment_send_dis = 2131231546;

   public final static int ic_video_detail_comment_send_nor = 2131231547;

   public final static int ic_video_detail_comment_send_pre = 2131231548;

   public final static int ic_video_detail_delete = 2131231549;

   public final static int ic_video_detail_delete_nor = 2131231550;

   public final static int ic_video_detail_delete_pre = 2131231551;

   public final static int ic_video_detail_download_function = 2131231552;

   public final static int ic_video_detail_download_function_nor = 2131231553;

   public final static int ic_video_detail_download_function_pre = 2131231554;

   public final static int ic_video_detail_followed = 2131231555;

   public final static int ic_video_detail_like = 2131231556;

   public final static int ic_video_detail_like_highlight = 2131231557;

   public final static int ic_video_detail_like_nor = 2131231558;

   public final static int ic_video_detail_list_private_nor = 2131231559;

   public final static int icon_close = 2131231560;

   public final static int icon_close_btn = 2131231561;

   /**
    * Three values, 2131231562 to 2131231564, lie between icon_close_btn and this field.
    */
   public final static int icon_feature_black = 2131231565;

   public final static int img_ai = 2131231566;

   public final static int img_empty_content = 2131231567;

   /**
    * Skips 2131231568 between img_empty_content and this field.
    */
   public final static int img_empty_content_nofans = 2131231569;

   public final static int img_empty_library = 2131231570;

   public final static int img_empty_music = 2131231571;

   public final static int img_empty_network = 2131231572;

   public final static int img_empty_notice = 2131231573;

   public final static int img_empty_video = 2131231574;

   public final static int img_empty_work = 2131231575;

   public final static int img_network_error = 2131231576;

   public final static int img_network_error_dark = 2131231577;

   /**
    * Skips 2131231578.
    */
   public final static int img_profile_public_empty_work = 2131231579;

   public final static int img_score = 2131231580;

   public final static int img_vip_bg = 2131231581;

   /**
    * Skips 2131231582 and 2131231583 after img_vip_bg; eleven frames then run on 2131231584 to
    * 2131231594.
    */
   public final static int jump_01 = 2131231584;

   public final static int jump_02 = 2131231585;

   public final static int jump_03 = 2131231586;

   public final static int jump_04 = 2131231587;

   public final static int jump_05 = 2131231588;

   public final static int jump_06 = 2131231589;

   public final static int jump_07 = 2131231590;

   public final static int jump_08 = 2131231591;

   public final static int jump_09 = 2131231592;

   public final static int jump_10 = 2131231593;

   public final static int jump_11 = 2131231594;

   public final static int layer_list_play_loading = 2131231595;

   public final static int layer_list_play_resume = 2131231596;

   public final static int layout_logcat_top_round_border = 2131231597;

   public final static int left_shadow = 2131231598;

   public final static int library_guide_bg = 2131231599;

   public final static int library_hot_badge_bg = 2131231600;

   public final static int library_img = 2131231601;

   public final static int library_item_bg = 2131231602;

   public final static int library_new_badge_bg = 2131231603;

   public final static int library_vip_badge_bg = 2131231604;

   public final static int lite_template_icon = 2131231605;

   public final static int load_rotate = 2131231606;

   /**
    * Twelve values, 2131231607 to 2131231618, lie between load_rotate and this field.
    */
   public final static int loading_bg = 2131231619;

   public final static int loading_light_bg = 2131231620;

   public final static int loading_main = 2131231621;

   public final static int loading_more = 2131231622;

   public final static int loadmore_loading = 2131231623;

   public final static int logcat_divider = 2131231624;

   public final static int login_agreement_tips_bg = 2131231625;

   public final static int login_bg = 2131231626;

   public final static int main_selected_background = 2131231627;

   public final static int main_top_gradient = 2131231628;

   public final static int mdtp_done_background_color = 2131231629;

   public final static int mdtp_done_background_color_dark = 2131231630;

   public final static int mdtp_ic_chevron_left_black_24dp = 2131231631;

   public final static int mdtp_ic_chevron_right_black_24dp = 2131231632;

   public final static int mdtp_material_button_background = 2131231633;

   public final static int mdtp_material_button_selected = 2131231634;

   public final static int mdtp_month_arrow_background = 2131231635;

   public final static int mine_btn_edit = 2131231636;

   public final static int mine_btn_edit_nor = 2131231637;

   public final static int mine_btn_edit_press = 2131231638;

   public final static int more_grey_normal = 2131231639;

   public final static int mtrl_snackbar_background = 2131231640;

   public final static int mtrl_tabs_default_indicator = 2131231641;

   public final static int music_indicator = 2131231642;

   public final static int mv_ai_lable_background = 2131231643;

   public final static int mv_background_library_tag = 2131231644;

   public final static int mv_bg = 2131231645;

   public final static int mv_btn_advertising_normal = 2131231646;

   public final static int mv_btn_background = 2131231647;

   public final static int mv_btn_background_normal = 2131231648;

   public final static int mv_btn_background_press = 2131231649;

   public final static int mv_btn_delete_nor = 2131231650;

   public final static int mv_btn_edit_nor = 2131231651;

   public final static int mv_btn_nor = 2131231652;

   public final static int mv_btn_play_normal = 2131231653;

   public final static int mv_btn_press = 2131231654;

   public final static int mv_btn_private_nor = 2131231655;

   public final static int mv_btn_report_nor = 2131231656;

   public final static int mv_btn_save_nor = 2131231657;

   public final static int mv_btn_share_nor = 2131231658;

   public final static int mv_btn_shoot_nor = 2131231659;

   public final static int mv_camera_background = 2131231660;

   public final static int mv_camera_background_normal = 2131231661;

   public final static int mv_camera_background_press = 2131231662;

   public final static int mv_check_box = 2131231663;

   public final static int mv_check_nor = 2131231664;

   public final static int mv_check_sel = 2131231665;

   public final static int mv_clip_bg = 2131231666;

   public final static int mv_default_avatar = 2131231667;

   public final static int mv_detail_btn_private = 2131231668;

   public final static int mv_detail_btn_private_intel = 2131231669;

   public final static int mv_detail_more_btn_private = 2131231670;

   public final static int mv_details_head_frame = 2131231671;

   public final static int mv_details_icon_feature = 2131231672;

   public final static int mv_details_icon_feature_press = 2131231673;

   public final static int mv_edit_btn_add_nor = 2131231674;

   public final static int mv_edit_btn_clip_have_music = 2131231675;

   public final static int mv_edit_btn_clip_have_music_nor = 2131231676;

   public final static int mv_edit_btn_clip_have_music_press = 2131231677;

   public final static int mv_edit_btn_clip_no_music = 2131231678;

   public final static int mv_edit_btn_clip_no_music_nor = 2131231679;

   public final static int mv_edit_btn_clip_no_music_press = 2131231680;

   public final static int mv_edit_btn_style_nor = 2131231681;

   public final static int mv_edit_frame_s = 2131231682;

   public final static int mv_edit_img_bg = 2131231683;

   public final static int mv_edit_layer_arrow = 2131231684;

   public final static int mv_edit_layer_arrow_nor = 2131231685;

   public final static int mv_edit_layer_arrow_press = 2131231686;

   public final static int mv_edit_style_frame = 2131231687;

   public final static int mv_edit_subtitle_bg = 2131231688;

   public final static int mv_edit_subtitle_nor = 2131231689;

   public final static int mv_feature_btn = 2131231690;

   public final static int mv_home_icon_hot = 2131231691;

   public final static int mv_home_icon_up_normal = 2131231692;

   public final static int mv_icon_history = 2131231693;

   public final static int mv_icon_history_nor = 2131231694;

   public final static int mv_icon_history_sel = 2131231695;

   public final static int mv_icon_music_no = 2131231696;

   public final static int mv_icon_music_normal = 2131231697;

   public final static int mv_library_history_nor = 2131231698;

   public final static int mv_library_icon_down = 2131231699;

   public final static int mv_library_icon_down_nor = 2131231700;

   public final static int mv_library_icon_down_press = 2131231701;

   public final static int mv_library_img_nor = 2131231702;

   public final static int mv_library_text_nor = 2131231703;

   public final static int mv_library_time_nor = 2131231704;

   public final static int mv_library_top = 2131231705;

   public final static int mv_list_btn_into_nor = 2131231706;

   public final static int mv_list_btn_into_normal = 2131231707;

   public final static int mv_loading = 2131231708;

   public final static int mv_loading_bg = 2131231709;

   public final static int mv_loading_circle = 2131231710;

   public final static int mv_loading_s = 2131231711;

   /**
    * Skips 2131231712 and 2131231713 after mv_loading_s.
    */
   public final static int mv_music_cover = 2131231714;

   public final static int mv_photo_auto_disable = 2131231715;

   public final static int mv_photo_auto_nor = 2131231716;

   public final static int mv_photo_default = 2131231717;

   public final static int mv_photo_mask = 2131231718;

   public final static int mv_pop_btn_close = 2131231719;

   public final static int mv_pop_btn_close_nor = 2131231720;

   public final static int mv_pop_btn_close_press = 2131231721;

   public final static int mv_pop_btn_down_nor = 2131231722;

   public final static int mv_profile_feature = 2131231723;

   public final static int mv_quote_btn_pause_nor = 2131231724;

   public final static int mv_quote_btn_play_nor = 2131231725;

   public final static int mv_quote_btn_record_ed = 2131231726;

   public final static int mv_quote_btn_record_nor = 2131231727;

   public final static int mv_select_btn_background = 2131231728;

   public final static int mv_select_item_bg = 2131231729;

   public final static int mv_setting_icon_check = 2131231730;

   /**
    * Numbered from _0 rather than _01; the six fields _0 to _5 hold 2131231731 to 2131231736.
    * Single digits sort the same as text and as numbers, so the order holds while the suffix stays
    * below 10.
    */
   public final static int mv_tag_background_0 = 2131231731;

   public final static int mv_tag_background_1 = 2131231732;

   public final static int mv_tag_background_2 = 2131231733;

   public final static int mv_tag_background_3 = 2131231734;

   public final static int mv_tag_background_4 = 2131231735;

   public final static int mv_tag_background_5 = 2131231736;

   public final static int mv_template_item_background_0 = 2131231737;

   public final static int mv_template_item_background_1 = 2131231738;

   public final static int mv_template_item_background_2 = 2131231739;

   public final static int mv_template_item_background_3 = 2131231740;

   public final static int mv_template_item_background_4 = 2131231741;

   public final static int mv_template_item_background_5 = 2131231742;

   /**
    * The non-digit suffix _gray sorts after _0 to _5, so it takes the next value, 2131231743,
    * right after _5's 2131231742.
    */
   public final static int mv_template_item_background_gray = 2131231743;

   public final static int mv_upload_check_box = 2131231744;

   public final static int mv_upload_check_nor = 2131231745;

   public final static int mv_upload_check_sel = 2131231746;

   public final static int nav_btn_back_button = 2131231747;

   public final static int nav_btn_close_black = 2131231748;

   public final static int nav_btn_share_button = 2131231749;

   public final static int nav_icon_arrow_sel = 2131231750;

   public final static int nav_icon_arrow_sel_up = 2131231751;

   public final static int navigation_empty_icon = 2131231752;

   /**
    * Seventeen frames, 01 to 17, on 2131231753 to 2131231769.
    */
   public final static int neon_flash_01 = 2131231753;

   public final static int neon_flash_02 = 2131231754;

   public final static int neon_flash_03 = 2131231755;

   public final static int neon_flash_04 = 2131231756;

   public final static int neon_flash_05 = 2131231757;

   public final static int neon_flash_06 = 2131231758;

   public final static int neon_flash_07 = 2131231759;

   public final static int neon_flash_08 = 2131231760;

   public final static int neon_flash_09 = 2131231761;

   public final static int neon_flash_10 = 2131231762;

   public final static int neon_flash_11 = 2131231763;

   public final static int neon_flash_12 = 2131231764;

   public final static int neon_flash_13 = 2131231765;

   public final static int neon_flash_14 = 2131231766;

   public final static int neon_flash_15 = 2131231767;

   public final static int neon_flash_16 = 2131231768;

   public final static int neon_flash_17 = 2131231769;

   public final static int notice_tip_bg = 2131231770;

   public final static int notification_action_background = 2131231771;

   public final static int notification_bg = 2131231772;

   public final static int notification_bg_low = 2131231773;

   public final static int notification_bg_low_normal = 2131231774;

   public final static int notification_bg_low_pressed = 2131231775;

   public final static int notification_bg_normal = 2131231776;

   public final static int notification_bg_normal_pressed = 2131231777;

   public final static int notification_icon_background = 2131231778;

   public final static int notification_icon_large = 2131231779;

   public final static int notification_icon_small = 2131231780;

   public final static int notification_template_icon_bg = 2131231781;

   public final static int notification_template_icon_low_bg = 2131231782;

   public final static int notification_tile_bg = 2131231783;

   public final static int notify_panel_notification_icon_bg = 2131231784;

   /**
    * Opens the particle_ group with a digit suffix: 33 sorts before letters as text, so it takes
    * the first value of the group, 2131231785.
    */
   public final static int particle_33 = 2131231785;

   public final static int particle_blur0 = 2131231786;

   public final static int particle_blur1 = 2131231787;

   public final static int particle_blur2 = 2131231788;

   public final static int particle_fire1 = 2131231789;

   public final static int particle_fire2 = 2131231790;

   public final static int particle_flower1 = 2131231791;

   public final static int particle_flower2 = 2131231792;

   public final static int particle_flower3 = 2131231793;

   public final static int particle_heart = 2131231794;

   public final static int particle_heart1 = 2131231795;

   public final static int particle_latern1 = 2131231796;

   public final static int particle_latern2 = 2131231797;

   public final static int particle_latern3 = 2131231798;

   public final static int particle_latern4 = 2131231799;

   public final static int particle_love1 = 2131231800;

   public final static int particle_love2 = 2131231801;

   public final static int particle_love3 = 2131231802;

   public final static int particle_money1 = 2131231803;

   /**
    * money12 follows money1 on consecutive values (2131231803 to 2131231804), since "money1" is a
    * prefix of "money12" and so sorts first.
    */
   public final static int particle_money12 = 2131231804;

   public final static int particle_rect = 2131231805;

   public final static int particle_red_package = 2131231806;

   public final static int particle_star = 2131231807;

   public final static int particle_yuanbao = 2131231808;

   public final static int phone_login = 2131231809;

   public final static int play_loading = 2131231810;

   public final static int play_loading_normal = 2131231811;

   public final static int play_resume_normal = 2131231812;

   public final static int pop_img_feedback = 2131231813;

   /**
    * Skips 2131231814 after pop_img_feedback.
    */
   public final static int profile_add_more = 2131231815;

   public final static int profile_ai_image = 2131231816;

   public final static int profile_album_edit = 2131231817;

   /**
    * Skips 2131231818 and 2131231819 after profile_album_edit.
    */
   public final static int profile_arrow_down = 2131231820;

   public final static int profile_arrow_up = 2131231821;

   public final static int profile_close = 2131231822;

   public final static int profile_copy = 2131231823;

   /**
    * Skips 2131231824 after profile_copy.
    */
   public final static int profile_feed_card_bg = 2131231825;

   /**
    * Skips 2131231826 and 2131231827.
    */
   public final static int profile_more = 2131231828;

   /**
    * Skips 2131231829 and 2131231830.
    */
   public final static int profile_text_arrow_down = 2131231831;

   public final static int profile_text_arrow_down_inter = 2131231832;

   /**
    * Skips 2131231833 between the two arrow_down fields and the arrow_up pair.
    */
   public final static int profile_text_arrow_up = 2131231834;

   public final static int profile_text_arrow_up_inter = 2131231835;

   public final static int progressbar_webview = 2131231836;

   /**
    * Thirty-three frames, 01 to 33, on 2131231837 to 2131231869, the longest numbered run in the
    * class.
    */
   public final static int prompt_tap_star_01 = 2131231837;

   public final static int prompt_tap_star_02 = 2131231838;

   public final static int prompt_tap_star_03 = 2131231839;

   public final static int prompt_tap_star_04 = 2131231840;

   public final static int prompt_tap_star_05 = 2131231841;

   public final static int prompt_tap_star_06 = 2131231842;

   public final static int prompt_tap_star_07 = 2131231843;

   public final static int prompt_tap_star_08 = 2131231844;

   public final static int prompt_tap_star_09 = 2131231845;

   public final static int prompt_tap_star_10 = 2131231846;

   public final static int prompt_tap_star_11 = 2131231847;

   public final static int prompt_tap_star_12 = 2131231848;

   public final static int prompt_tap_star_13 = 2131231849;

   public final static int prompt_tap_star_14 = 2131231850;

   public final static int prompt_tap_star_15 = 2131231851;

   public final static int prompt_tap_star_16 = 2131231852;

   public final static int prompt_tap_star_17 = 2131231853;

   public final static int prompt_tap_star_18 = 2131231854;

   public final static int prompt_tap_star_19 = 2131231855;

   public final static int prompt_tap_star_20 = 2131231856;

   public final static int prompt_tap_star_21 = 2131231857;

   public final static int prompt_tap_star_22 = 2131231858;

   public final static int prompt_tap_star_23 = 2131231859;

   public final static int prompt_tap_star_24 = 2131231860;

   public final static int prompt_tap_star_25 = 2131231861;

   public final static int prompt_tap_star_26 = 2131231862;

   public final static int prompt_tap_star_27 = 2131231863;

   public final static int prompt_tap_star_28 = 2131231864;

   public final static int prompt_tap_star_29 = 2131231865;

   public final static int prompt_tap_star_30 = 2131231866;

   public final static int prompt_tap_star_31 = 2131231867;

   public final static int prompt_tap_star_32 = 2131231868;

   public final static int prompt_tap_star_33 = 2131231869;

   public final static int push_play = 2131231870;

   public final static int quote_activity_top_bg = 2131231871;

   public final static int quote_item_bg = 2131231872;

   /**
    * Twenty frames, 01 to 20, on 2131231873 to 2131231892.
    */
   public final static int random_01 = 2131231873;

   public final static int random_02 = 2131231874;

   public final static int random_03 = 2131231875;

   public final static int random_04 = 2131231876;

   public final static int random_05 = 2131231877;

   public final static int random_06 = 2131231878;

   public final static int random_07 = 2131231879;

   public final static int random_08 = 2131231880;

   public final static int random_09 = 2131231881;

   public final static int random_10 = 2131231882;

   public final static int random_11 = 2131231883;

   public final static int random_12 = 2131231884;

   public final static int random_13 = 2131231885;

   public final static int random_14 = 2131231886;

   public final static int random_15 = 2131231887;

   public final static int random_16 = 2131231888;

   public final static int random_17 = 2131231889;

   public final static int random_18 = 2131231890;

   public final static int random_19 = 2131231891;

   public final static int random_20 = 2131231892;

   public final static int rate_animation = 2131231893;

   public final static int remind_popup_bg = 2131231894;

   /**
    * Eight frames, 01 to 08, on 2131231895 to 2131231902.
    */
   public final static int rolling_01 = 2131231895;

   public final static int rolling_02 = 2131231896;

   public final static int rolling_03 = 2131231897;

   public final static int rolling_04 = 2131231898;

   public final static int rolling_05 = 2131231899;

   public final static int rolling_06 = 2131231900;

   public final static int rolling_07 = 2131231901;

   public final static int rolling_08 = 2131231902;

   public final static int rotate_ic_loading_im = 2131231903;

   public final static int save_to_local_background = 2131231904;

   /**
    * Nine scene_ fields on consecutive values 2131231905 to 2131231913, in the text order of their
    * suffixes.
    */
   public final static int scene_animals = 2131231905;

   public final static int scene_baby = 2131231906;

   public final static int scene_building = 2131231907;

   public final static int scene_default = 2131231908;

   public final static int scene_food = 2131231909;

   public final static int scene_group_photo = 2131231910;

   public final static int scene_man = 2131231911;

   public final static int scene_room = 2131231912;

   public final static int scene_scenery = 2131231913;

   public final static int search_mask_background = 2131231914;

   public final static int search_mask_background1 = 2131231915;

   /**
    * Skips 2131231916 after search_mask_background1.
    */
   public final static int selector_button_gray = 2131231917;

   public final static int selector_button_white_frame = 2131231918;

   public final static int selector_button_white_stroke = 2131231919;

   public final static int selector_button_yellow = 2131231920;

   public final static int selector_card_more = 2131231921;

   public final static int selector_check_box = 2131231922;

   public final static int selector_checkable_arrow = 2131231923;

   /**
    * Skips 2131231924.
    */
   public final static int selector_grey_bg = 2131231925;

   public final static int selector_item_bg = 2131231926;

   public final static int selector_item_menu_bg_cancel = 2131231927;

   public final static int selector_item_menu_bg_normal = 2131231928;

   public final static int selector_login_button_yellow = 2131231929;

   public final static int selector_nav_confirm_black = 2131231930;

   public final static int selector_photo_bg = 2131231931;

   public final static int selector_photo_bg_default = 2131231932;

   public final static int selector_privacy_policy_check_box = 2131231933;

   public final static int selector_retry_bg = 2131231934;

   /**
    * Skips 2131231935.
    */
   public final static int selector_save_white_bold = 2131231936;

   /**
    * Skips 2131231937 and 2131231938.
    */
   public final static int selector_tag_gray = 2131231939;

   public final static int selector_template_big_use = 2131231940;

   public final static int selector_template_small_use = 2131231941;

   public final static int selector_template_use = 2131231942;

   public final static int selector_text_button_bg = 2131231943;

   public final static int selector_zao_cancel = 2131231944;

   public final static int selector_zao_ok = 2131231945;

   /**
    * Five values, 2131231946 to 2131231950, lie between selector_zao_ok and this field; eighteen
    * frames then run on 2131231951 to 2131231968.
    */
   public final static int shadow_01 = 2131231951;

   public final static int shadow_02 = 2131231952;

   public final static int shadow_03 = 2131231953;

   public final static int shadow_04 = 2131231954;

   public final static int shadow_05 = 2131231955;

   public final static int shadow_06 = 2131231956;

   public final static int shadow_07 = 2131231957;

   public final static int shadow_08 = 2131231958;

   public final static int shadow_09 = 2131231959;

   public final static int shadow_10 = 2131231960;

   public final static int shadow_11 = 2131231961;

   public final static int shadow_12 = 2131231962;

   public final static int shadow_13 = 2131231963;

   public final static int shadow_14 = 2131231964;

   public final static int shadow_15 = 2131231965;

   public final static int shadow_16 = 2131231966;

   public final static int shadow_17 = 2131231967;

   public final static int shadow_18 = 2131231968;

   /**
    * Twelve frames, 01 to 12, on 2131231969 to 2131231980, following straight on from shadow_18.
    */
   public final static int shake_01 = 2131231969;

   public final static int shake_02 = 2131231970;

   public final static int shake_03 = 2131231971;

   public final static int shake_04 = 2131231972;

   public final static int shake_05 = 2131231973;

   public final static int shake_06 = 2131231974;

   public final static int shake_07 = 2131231975;

   public final static int shake_08 = 2131231976;

   public final static int shake_09 = 2131231977;

   public final static int shake_10 = 2131231978;

   public final static int shake_11 = 2131231979;

   public final static int shake_12 = 2131231980;

   public final static int shape_dialog_azeroth_sdk_upgrade = 2131231981;

   public final static int shape_scrollbar_style = 2131231982;

   /**
    * Skips 2131231983 and 2131231984.
    */
   public final static int share_btn_save_nor = 2131231985;

   public final static int share_btn_save_press = 2131231986;

   public final static int share_button = 2131231987;

   /**
    * Fifteen values, 2131231988 to 2131232002, lie between share_button and this field.
    */
   public final static int simple_indicator = 2131232003;

   /**
    * Skips 2131232004.
    */
   public final static int splash_bg = 2131232005;

   public final static int splash_bottom = 2131232006;

   /**
    * Ten frames, 01 to 10, on 2131232007 to 2131232016.
    */
   public final static int swing_01 = 2131232007;

   public final static int swing_02 = 2131232008;

   public final static int swing_03 = 2131232009;

   public final static int swing_04 = 2131232010;

   public final static int swing_05 = 2131232011;

   public final static int swing_06 = 2131232012;

   public final static int swing_07 = 2131232013;

   public final static int swing_08 = 2131232014;

   public final static int swing_09 = 2131232015;

   public final static int swing_10 = 2131232016;

   public final static int swipeback_shadow_left = 2131232017;

   public final static int template_badge_hot_bg = 2131232018;

   public final static int template_badge_new_bg = 2131232019;

   public final static int template_badge_vip_bg = 2131232020;

   public final static int template_big_use_normal = 2131232021;

   public final static int template_big_use_pressed = 2131232022;

   public final static int template_card_bg = 2131232023;

   public final static int template_small_use_normal = 2131232024;

   public final static int template_small_use_pressed = 2131232025;

   /**
    * Skips 2131232026 and 2131232027. The eighteen text_effect_ fields that follow, 2131232028 to
    * 2131232045, have suffixes equal to the prefixes of the numbered frame runs above, plus
    * normal, which has no run. Nothing in this class ties one of these values to its frames; that
    * link exists only in code that reads them.
    */
   public final static int text_effect_boom_with_color = 2131232028;

   public final static int text_effect_border_chase = 2131232029;

   public final static int text_effect_butterfly = 2131232030;

   public final static int text_effect_fall = 2131232031;

   public final static int text_effect_filter_pop = 2131232032;

   public final static int text_effect_flash = 2131232033;

   public final static int text_effect_glowing = 2131232034;

   public final static int text_effect_heart_rush = 2131232035;

   public final static int text_effect_hyper_color = 2131232036;

   public final static int text_effect_jump = 2131232037;

   public final static int text_effect_neon_flash = 2131232038;

   public final static int text_effect_normal = 2131232039;

   public final static int text_effect_random = 2131232040;

   public final static int text_effect_rolling = 2131232041;

   public final static int text_effect_shadow = 2131232042;

   public final static int text_effect_shake = 2131232043;

   public final static int text_effect_swing = 2131232044;

   public final static int text_effect_wiggle = 2131232045;

   public final static int tips_network = 2131232046;

   public final static int toast_bg = 2131232047;

   public final static int tooltip_frame_dark = 2131232048;

   public final static int tooltip_frame_light = 2131232049;

   /**
    * Twelve ucrop_ fields on 2131232050 to 2131232061 without gaps.
    */
   public final static int ucrop_ic_angle = 2131232050;

   public final static int ucrop_ic_crop = 2131232051;

   public final static int ucrop_ic_cross = 2131232052;

   public final static int ucrop_ic_done = 2131232053;

   public final static int ucrop_ic_next = 2131232054;

   public final static int ucrop_ic_reset = 2131232055;

   public final static int ucrop_ic_rotate = 2131232056;

   public final static int ucrop_ic_scale = 2131232057;

   public final static int ucrop_shadow_upside = 2131232058;

   public final static int ucrop_vector_ic_crop = 2131232059;

   public final static int ucrop_vector_loader = 2131232060;

   public final static int ucrop_vector_loader_animated = 2131232061;

   /**
    * Four values, 2131232062 to 2131232065, lie between the ucrop_ run and this field.
    */
   public final static int upload_failed_dialog_close = 2131232066;

   public final static int upload_failed_dialog_retry = 2131232067;

   public final static int video_bottom_bg = 2131232068;

   public final static int video_line_bg = 2131232069;

   public final static int video_list_check_bg = 2131232070;

   public final static int video_preview_top_background = 2131232071;

   public final static int water_mark_bg = 2131232072;

   public final static int water_mark_check_bg = 2131232073;

   public final static int watermark_default_main = 2131232074;

   public final static int watermark_default_sample = 2131232075;

   public final static int white_indicator = 2131232076;

   public final static int white_round_corner_4 = 2131232077;

   public final static int white_round_corner_bottom = 2131232078;

   public final static int white_round_corner_top = 2131232079;

   /**
    * Thirteen frames, 01 to 13, on 2131232080 to 2131232092.
    */
   public final static int wiggle_01 = 2131232080;

   public final static int wiggle_02 = 2131232081;

   public final static int wiggle_03 = 2131232082;

   public final static int wiggle_04 = 2131232083;

   public final static int wiggle_05 = 2131232084;

   public final static int wiggle_06 = 2131232085;

   public final static int wiggle_07 = 2131232086;

   public final static int wiggle_08 = 2131232087;

   public final static int wiggle_09 = 2131232088;

   public final static int wiggle_10 = 2131232089;

   public final static int wiggle_11 = 2131232090;

   public final static int wiggle_12 = 2131232091;

   /**
    * Highest value in the class. Integer.MAX_VALUE is 2147483647, so 16251555 values remain above
    * it; a literal past that limit would not compile as an int.
    */
   public final static int wiggle_13 = 2131232092;

   static {
      // Runs once, when the class is initialized, and assigns the blank finals in textual order.
      // Each must be assigned exactly once: dropping an assignment or adding a second fails to
      // compile. Until this runs they read as 0, but no code in this class reads them before then.
      bg_bottom_sheet = 2131230846;
      // Fills the share-group hole between 2131231511 and 2131231513.
      ic_share_kuaishou_normal = 2131231512;
      // Fills the hole between 2131231514 and 2131231516.
      ic_share_qq_normal = 2131231515;
      // Fills the hole between 2131231520 and 2131231522.
      ic_share_wechat_normal = 2131231521;
      // Fills the hole between 2131231522 and 2131231524, the last of the five. Because these are
      // set here and not at their declarations, the share group cannot be used in switch case
      // labels, while fields such as ic_share_more_normal can.
      ic_share_weibo_normal = 2131231523;
   }
}
