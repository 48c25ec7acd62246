/*
 * Maps each view and layout-option name to a fixed int id, one public static final int per name,
 * so other code can name an id instead of writing the number. Most fields get their value where
 * they are declared, which makes them compile-time constants: javac copies the number into every
 * class that reads them. Twenty-seven fields are declared without a value and are assigned in the
 * static initializer at the end of the class, so readers fetch those from this class at run time.
 * The class declares no methods and every field is final, so no call order or shared mutable state
 * is involved.
 */
package app.home;

/** View resource ids. */
public final class ResourceIds {
  /**
   * ALT holds 2131296256, the lowest value in the class. Each of the ten capitalized names after
   * it adds 1, ending with Translate at 2131296266.
   */
  public static final int ALT = 2131296256;

  /**
   * CTRL is given its value at the declaration, so it is a constant expression and javac writes
   * 2131296257 straight into every class that uses it. If the number here changes, a class
   * compiled earlier keeps the old value until it is recompiled as well.
   */
  public static final int CTRL = 2131296257;

  /**
   * Because FUNCTION is a constant expression, it can serve as a case label in a switch over an
   * int id or as an annotation element value. The fields that are assigned in the static block
   * cannot be used either way.
   */
  public static final int FUNCTION = 2131296258;

  public static final int FixedBehind = 2131296259;

  public static final int FixedFront = 2131296260;

  public static final int META = 2131296261;

  public static final int MatchLayout = 2131296262;

  public static final int SHIFT = 2131296263;

  public static final int SYM = 2131296264;

  public static final int Scale = 2131296265;

  public static final int Translate = 2131296266;

  /**
   * The numbering jumps from 2131296266 to 2131296302 here, so the ids are not contiguous. Adding
   * 1 to Translate gives 2131296267, which no field in this class holds, so stepping from one id
   * to the next by arithmetic lands on unnamed values.
   */
  public static final int across = 2131296302;

  public static final int action0 = 2131296303;

  public static final int action_bar = 2131296304;

  public static final int action_bar_activity_content = 2131296305;

  public static final int action_bar_container = 2131296306;

  public static final int action_bar_root = 2131296307;

  public static final int action_bar_spinner = 2131296308;

  public static final int action_bar_subtitle = 2131296309;

  public static final int action_bar_title = 2131296310;

  public static final int action_container = 2131296311;

  public static final int action_context_bar = 2131296312;

  public static final int action_divider = 2131296313;

  public static final int action_image = 2131296314;

  public static final int action_menu_divider = 2131296315;

  public static final int action_menu_presenter = 2131296316;

  public static final int action_mode_bar = 2131296317;

  public static final int action_mode_bar_stub = 2131296318;

  public static final int action_mode_close_button = 2131296319;

  public static final int action_text = 2131296320;

  public static final int actions = 2131296321;

  public static final int activity_chooser_view_content = 2131296322;

  public static final int add = 2131296323;

  public static final int add_img = 2131296324;

  /**
   * The value 2131296325, between add_img at 2131296324 and adjust_height at 2131296326, has no
   * name here. This is another gap that rules out deriving ids by offset.
   */
  public static final int adjust_height = 2131296326;

  public static final int adjust_width = 2131296327;

  public static final int ai_close_image = 2131296329;

  public static final int ai_cover_click = 2131296331;

  public static final int ai_cover_desc = 2131296332;

  public static final int ai_cover_title = 2131296333;

  public static final int ai_guide = 2131296334;

  public static final int ai_logo_image = 2131296338;

  public static final int album_cover = 2131296340;

  /**
   * album_save_video_btn is 2131296351, eleven above album_cover at 2131296340, with nothing named
   * in between.
   */
  public static final int album_save_video_btn = 2131296351;

  public static final int album_video_id = 2131296354;

  public static final int album_whatsapp_share_btn = 2131296355;

  public static final int alertTitle = 2131296356;

  public static final int alert_dialog_cancel_tv = 2131296357;

  public static final int alert_dialog_list = 2131296358;

  public static final int alert_dialog_title_tv = 2131296359;

  public static final int all = 2131296360;

  public static final int always = 2131296361;

  public static final int app_bar_layout = 2131296363;

  public static final int appbar = 2131296364;

  public static final int async = 2131296367;

  public static final int auto = 2131296368;

  public static final int automatic = 2131296369;

  public static final int avatar_container = 2131296370;

  public static final int azeroth_lv_upgrade_info = 2131296372;

  public static final int azeroth_tv_known = 2131296373;

  public static final int back_btn = 2131296374;

  public static final int back_view = 2131296375;

  /**
   * badge_view has no initializer; the static block assigns it 2131296376, between back_view at
   * 2131296375 and barrier at 2131296377. Since it is not a constant expression, each use reads
   * the field from this class at run time, and it cannot label a switch case.
   */
  public static final int badge_view;

  public static final int barrier = 2131296377;

  public static final int baseline = 2131296378;

  public static final int beginning = 2131296379;

  public static final int bg_color = 2131296380;

  /**
   * bg_view gets 2131296381 from the static block, one above bg_color at 2131296380. blocking
   * follows at 2131296387, so 2131296382 through 2131296386 have no name in this class.
   */
  public static final int bg_view;

  public static final int blocking = 2131296387;

  public static final int border1_view = 2131296388;

  /**
   * border2_view is assigned 2131296389 in the static block, between border1_view at 2131296388
   * and borderBottomLine at 2131296390. Unlike border1_view, its value is not copied into callers
   * when they compile.
   */
  public static final int border2_view;

  public static final int borderBottomLine = 2131296390;

  public static final int bottom = 2131296391;

  public static final int bottom_container = 2131296393;

  /**
   * bottom_tab_container receives 2131296394 in the static block, right after bottom_container at
   * 2131296393. Changing that assignment takes effect for callers once this class alone is
   * recompiled, because they load the field at run time.
   */
  public static final int bottom_tab_container;

  public static final int box_count = 2131296395;

  public static final int browser_actions_header_text = 2131296396;

  public static final int browser_actions_menu_item_icon = 2131296397;

  public static final int browser_actions_menu_item_text = 2131296398;

  public static final int browser_actions_menu_items = 2131296399;

  public static final int browser_actions_menu_view = 2131296400;

  public static final int btn_cancel = 2131296401;

  public static final int btn_delete = 2131296404;

  public static final int btn_i_know = 2131296406;

  public static final int btn_report = 2131296408;

  public static final int btn_save = 2131296409;

  public static final int btn_share = 2131296410;

  public static final int btn_share_wa = 2131296411;

  public static final int btn_sure = 2131296412;

  public static final int bubble_layout = 2131296414;

  public static final int bubble_title_view = 2131296415;

  public static final int button = 2131296416;

  public static final int buttonPanel = 2131296417;

  public static final int cancel_action = 2131296418;

  /**
   * cancel_btn at 2131296419, cancel_button at 2131296420 and cancel_view at 2131296421 are three
   * separate ids. A view found by one of them is not found by the others.
   */
  public static final int cancel_btn = 2131296419;

  public static final int cancel_button = 2131296420;

  public static final int cancel_view = 2131296421;

  public static final int carousel_item_iv = 2131296422;

  public static final int center = 2131296423;

  public static final int centerCrop = 2131296424;

  public static final int centerInside = 2131296425;

  public static final int chains = 2131296428;

  public static final int checkbox = 2131296430;

  public static final int checkbox_agreement = 2131296431;

  public static final int checkbox_container = 2131296432;

  public static final int chronometer = 2131296434;

  public static final int cl_effect = 2131296435;

  public static final int cl_music = 2131296436;

  public static final int cl_music_effect = 2131296437;

  public static final int cl_quote = 2131296438;

  public static final int cl_rv_wrapper = 2131296439;

  public static final int clip_view = 2131296444;

  public static final int close = 2131296445;

  public static final int close_view = 2131296447;

  public static final int collapseActionView = 2131296448;

  /**
   * color_view is blank here and set to 2131296451 in the static block, between collapseActionView
   * at 2131296448 and column at 2131296452.
   */
  public static final int color_view;

  public static final int column = 2131296452;

  public static final int column_reverse = 2131296453;

  public static final int com_facebook_body_frame = 2131296454;

  public static final int com_facebook_button_xout = 2131296455;

  public static final int com_facebook_device_auth_instructions = 2131296456;

  public static final int com_facebook_fragment_container = 2131296457;

  public static final int com_facebook_login_fragment_progress_bar = 2131296458;

  public static final int com_facebook_smart_instructions_0 = 2131296459;

  public static final int com_facebook_smart_instructions_or = 2131296460;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296461;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296462;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296463;

  public static final int comment_content = 2131296464;

  public static final int comment_content_layout = 2131296465;

  public static final int comment_count_view = 2131296466;

  public static final int comment_empty_view = 2131296467;

  public static final int comment_image_view = 2131296468;

  public static final int comment_layout = 2131296469;

  public static final int comment_recycler_view = 2131296471;

  public static final int comment_send_layout = 2131296472;

  public static final int confirmation_code = 2131296473;

  public static final int container = 2131296474;

  public static final int content = 2131296475;

  public static final int contentPanel = 2131296477;

  public static final int content_layout = 2131296479;

  public static final int coordinator = 2131296480;

  public static final int count = 2131296481;

  public static final int country_code = 2131296482;

  public static final int country_code_arrow = 2131296483;

  public static final int cover = 2131296484;

  /**
   * cover_view gets 2131296485 in the static block, one above cover at 2131296484. custom follows
   * at 2131296488, so two values in between are unnamed.
   */
  public static final int cover_view;

  public static final int custom = 2131296488;

  public static final int customPanel = 2131296489;

  public static final int dark = 2131296490;

  /**
   * debug_info is assigned 2131296491 in the static block, between dark at 2131296490 and
   * decor_content_parent at 2131296492. Because it is not a compile-time constant, an int switch
   * cannot use it as a label.
   */
  public static final int debug_info;

  public static final int decor_content_parent = 2131296492;

  public static final int defaultStrategy = 2131296493;

  public static final int default_activity_button = 2131296494;

  public static final int delete = 2131296495;

  public static final int delete_text = 2131296497;

  public static final int delete_video_btn = 2131296498;

  public static final int desc_view = 2131296499;

  public static final int description = 2131296500;

  public static final int design_bottom_sheet = 2131296501;

  public static final int design_menu_item_action_area = 2131296502;

  public static final int design_menu_item_action_area_stub = 2131296503;

  public static final int design_menu_item_text = 2131296504;

  public static final int design_navigation_view = 2131296505;

  public static final int dialog_container = 2131296507;

  public static final int dialog_recycler = 2131296509;

  public static final int dimensions = 2131296510;

  public static final int direct = 2131296511;

  public static final int disableHome = 2131296512;

  public static final int display_always = 2131296513;

  public static final int divider = 2131296514;

  public static final int done_btn = 2131296516;

  public static final int douyin_share_btn = 2131296517;

  public static final int down_arrow = 2131296518;

  public static final int down_arrow_btn = 2131296519;

  public static final int duration_icon_view = 2131296532;

  /**
   * duration_text_view is set to 2131296533 in the static block, one above duration_icon_view at
   * 2131296532. The next name, edit_full_edit_layout, is at 2131296535.
   */
  public static final int duration_text_view;

  public static final int edit_full_edit_layout = 2131296535;

  public static final int edit_query = 2131296536;

  public static final int effect_tips = 2131296538;

  public static final int effect_tips_iv = 2131296539;

  public static final int effect_tips_tv = 2131296540;

  public static final int element_count = 2131296541;

  public static final int emoji_recycler_view = 2131296543;

  public static final int emoji_text_view = 2131296544;

  public static final int empty_icon_view = 2131296546;

  public static final int empty_image = 2131296547;

  public static final int empty_text = 2131296548;

  public static final int empty_tip_view = 2131296550;

  public static final int empty_view = 2131296551;

  public static final int end = 2131296552;

  public static final int end_padder = 2131296553;

  public static final int enter_phone_number = 2131296556;

  public static final int enter_verification_code = 2131296557;

  public static final int error_layout = 2131296558;

  public static final int error_tip_view = 2131296559;

  public static final int et_comment_content = 2131296561;

  public static final int et_input = 2131296562;

  public static final int expand_activities_button = 2131296566;

  public static final int expanded_menu = 2131296567;

  public static final int export_btn = 2131296568;

  public static final int export_btn_fake = 2131296569;

  public static final int export_cover = 2131296570;

  public static final int export_progress = 2131296572;

  public static final int export_remind = 2131296573;

  public static final int export_size = 2131296574;

  public static final int export_size_container = 2131296575;

  public static final int export_size_toggle_down_btn = 2131296576;

  public static final int facebook_login = 2131296577;

  public static final int facebook_login_image = 2131296578;

  public static final int facebook_login_layout = 2131296579;

  public static final int favorite_toggle = 2131296583;

  /**
   * favorite_view receives 2131296584 in the static block, between favorite_toggle at 2131296583
   * and feature_me at 2131296585.
   */
  public static final int favorite_view;

  public static final int feature_me = 2131296585;

  public static final int feature_me_close = 2131296586;

  public static final int feature_me_edit_text = 2131296587;

  public static final int feature_me_layout = 2131296588;

  public static final int feature_me_remind = 2131296589;

  public static final int feature_me_submit = 2131296590;

  public static final int feature_me_title = 2131296591;

  public static final int feature_video_logo = 2131296592;

  public static final int fill = 2131296595;

  public static final int filled = 2131296598;

  public static final int fitBottomStart = 2131296600;

  public static final int fitCenter = 2131296601;

  public static final int fitEnd = 2131296602;

  public static final int fitStart = 2131296603;

  public static final int fitXY = 2131296604;

  public static final int fixed = 2131296605;

  public static final int flex_end = 2131296609;

  public static final int flex_start = 2131296611;

  public static final int focusCrop = 2131296612;

  public static final int follow_btn = 2131296613;

  public static final int forever = 2131296617;

  public static final int fragment_container = 2131296618;

  public static final int fragment_content = 2131296619;

  /**
   * gallery_container is 2131296622 once the static block runs. It is followed directly by
   * gallery_tab_button at 2131296623, and both are read from this class at run time.
   */
  public static final int gallery_container;

  /**
   * gallery_tab_button gets 2131296623 in the static block. generating_mask at 2131296625 leaves
   * 2131296624 unnamed.
   */
  public static final int gallery_tab_button;

  public static final int generating_mask = 2131296625;

  public static final int ghost_view = 2131296626;

  public static final int giv_cover = 2131296627;

  public static final int glide_custom_view_target_tag = 2131296628;

  public static final int gone = 2131296629;

  public static final int google_login = 2131296630;

  public static final int google_login_image = 2131296631;

  public static final int google_login_layout = 2131296632;

  public static final int gp_delete = 2131296633;

  public static final int gp_report = 2131296634;

  public static final int gradient_progress = 2131296635;

  public static final int group_divider = 2131296638;

  public static final int guideline = 2131296641;

  public static final int guideline2 = 2131296642;

  public static final int guideline_top = 2131296643;

  public static final int head_icon = 2131296644;

  public static final int high_quality_check_box = 2131296647;

  public static final int high_quality_layout = 2131296648;

  public static final int high_quality_size = 2131296649;

  public static final int home = 2131296657;

  public static final int homeAsUp = 2131296658;

  public static final int home_title_bar_layout = 2131296659;

  public static final int icon = 2131296663;

  public static final int icon_group = 2131296665;

  public static final int icon_only = 2131296666;

  public static final int ifRoom = 2131296667;

  public static final int im_view = 2131296669;

  public static final int image = 2131296670;

  public static final int image_view = 2131296674;

  public static final int image_view_crop = 2131296675;

  public static final int image_view_logo = 2131296676;

  public static final int image_view_state_aspect_ratio = 2131296677;

  public static final int image_view_state_rotate = 2131296678;

  public static final int image_view_state_scale = 2131296679;

  public static final int img = 2131296680;

  public static final int indicator = 2131296681;

  public static final int info = 2131296682;

  public static final int inline = 2131296684;

  public static final int inputExtractAccessories = 2131296685;

  public static final int inputExtractAction = 2131296686;

  public static final int intersect = 2131296687;

  public static final int invisible = 2131296688;

  public static final int italic = 2131296689;

  public static final int item_azeroth_tv_upgrade_alert = 2131296690;

  public static final int item_azeroth_tv_upgrade_info = 2131296691;

  public static final int item_touch_helper_previous_elevation = 2131296693;

  public static final int items_recycler_view = 2131296694;

  public static final int iv_agreement_tip_arrow = 2131296695;

  public static final int iv_arrow = 2131296696;

  public static final int iv_arrow_up = 2131296697;

  public static final int iv_bg = 2131296699;

  public static final int iv_choose_effect = 2131296700;

  public static final int iv_choose_music = 2131296701;

  public static final int iv_choose_music_effect = 2131296702;

  public static final int iv_choose_quote = 2131296703;

  public static final int iv_close = 2131296705;

  public static final int iv_close_comment = 2131296706;

  public static final int iv_comment_send = 2131296708;

  /**
   * iv_complate at 2131296709 and iv_complete at 2131296710 are different ids despite the similar
   * names. Code that uses one will not match a view that carries the other.
   */
  public static final int iv_complate = 2131296709;

  public static final int iv_complete = 2131296710;

  public static final int iv_cover = 2131296711;

  public static final int iv_delete = 2131296712;

  public static final int iv_edit_word = 2131296713;

  public static final int iv_icon = 2131296716;

  public static final int iv_icon_bg = 2131296717;

  public static final int iv_icon_like = 2131296719;

  public static final int iv_img = 2131296720;

  public static final int iv_loading = 2131296721;

  public static final int iv_name = 2131296723;

  public static final int iv_play = 2131296724;

  public static final int iv_play_icon = 2131296725;

  public static final int iv_record = 2131296726;

  public static final int iv_selected_bg = 2131296728;

  public static final int iv_video_detail_list_private = 2131296730;

  public static final int iv_vip = 2131296731;

  public static final int iv_written_words = 2131296733;

  public static final int kanas_debug_layout_page_info = 2131296735;

  public static final int kanas_debug_tv_copy_page_info = 2131296736;

  public static final int kanas_debug_tv_page_info = 2131296737;

  public static final int kuaishou_share_btn = 2131296738;

  public static final int kwai_player_debug_info_vod_adaptive = 2131296739;

  public static final int kwai_player_debug_info_vod_basic = 2131296740;

  public static final int kwai_player_debug_info_vod_config_detail = 2131296741;

  public static final int kwai_player_debug_info_vod_debugger = 2131296742;

  public static final int kwai_player_debug_info_vod_net = 2131296743;

  public static final int kwai_player_debug_info_vod_root = 2131296744;

  public static final int labeled = 2131296746;

  public static final int large = 2131296748;

  public static final int largeLabel = 2131296749;

  public static final int lav_play = 2131296750;

  public static final int lav_start = 2131296751;

  public static final int layout_aspect_ratio = 2131296752;

  public static final int layout_rotate_wheel = 2131296753;

  public static final int layout_scale_wheel = 2131296754;

  public static final int leaf_chart_cache_speed = 2131296755;

  public static final int left = 2131296756;

  public static final int left1 = 2131296757;

  public static final int left2 = 2131296758;

  public static final int left_btn = 2131296762;

  public static final int library_start_making = 2131296763;

  public static final int library_tab_compress = 2131296764;

  public static final int library_tab_host = 2131296765;

  public static final int light = 2131296766;

  public static final int like_count_view = 2131296767;

  public static final int like_image_view = 2131296768;

  public static final int like_layout = 2131296769;

  public static final int line1 = 2131296772;

  public static final int line3 = 2131296773;

  public static final int listMode = 2131296774;

  public static final int list_item = 2131296775;

  public static final int ll_bottom = 2131296776;

  public static final int loading = 2131296777;

  public static final int loading_progress = 2131296778;

  public static final int loading_text = 2131296779;

  public static final int log_info = 2131296783;

  public static final int logcat_recyclerView = 2131296784;

  public static final int login_container = 2131296786;

  public static final int login_privacy_text = 2131296787;

  public static final int login_privacy_text_first_login = 2131296788;

  public static final int lottie_layer_name = 2131296792;

  public static final int low_quality_check_box = 2131296794;

  public static final int low_quality_layout = 2131296795;

  public static final int low_quality_size = 2131296796;

  public static final int main_parent = 2131296798;

  public static final int masked = 2131296799;

  public static final int mdtp_am_label = 2131296800;

  public static final int mdtp_ampm_layout = 2131296801;

  public static final int mdtp_animator = 2131296802;

  public static final int mdtp_cancel = 2131296803;

  public static final int mdtp_center_view = 2131296804;

  public static final int mdtp_date_picker_day = 2131296805;

  public static final int mdtp_date_picker_header = 2131296806;

  public static final int mdtp_date_picker_month = 2131296807;

  public static final int mdtp_date_picker_month_and_day = 2131296808;

  public static final int mdtp_date_picker_year = 2131296809;

  public static final int mdtp_day_picker_selected_date_layout = 2131296810;

  public static final int mdtp_done_background = 2131296811;

  public static final int mdtp_hour_space = 2131296812;

  public static final int mdtp_hours = 2131296813;

  public static final int mdtp_minutes = 2131296814;

  public static final int mdtp_minutes_space = 2131296815;

  public static final int mdtp_month_text_view = 2131296816;

  public static final int mdtp_next_month_arrow = 2131296817;

  public static final int mdtp_ok = 2131296818;

  public static final int mdtp_pager = 2131296819;

  public static final int mdtp_pm_label = 2131296820;

  public static final int mdtp_previous_month_arrow = 2131296821;

  public static final int mdtp_seconds = 2131296822;

  public static final int mdtp_seconds_space = 2131296823;

  public static final int mdtp_separator = 2131296824;

  public static final int mdtp_separator_seconds = 2131296825;

  public static final int mdtp_tabs = 2131296826;

  public static final int mdtp_time_display = 2131296827;

  public static final int mdtp_time_display_background = 2131296828;

  public static final int mdtp_time_picker = 2131296829;

  public static final int mdtp_time_picker_dialog = 2131296830;

  public static final int mdtp_time_picker_header = 2131296831;

  public static final int media_actions = 2131296833;

  public static final int menu_cancel = 2131296834;

  public static final int menu_crop = 2131296835;

  public static final int menu_iv = 2131296836;

  public static final int menu_loader = 2131296837;

  public static final int menu_recycler_view = 2131296838;

  public static final int menu_text_view = 2131296839;

  public static final int menu_tv = 2131296840;

  public static final int message = 2131296841;

  public static final int message_view = 2131296842;

  public static final int middle = 2131296843;

  public static final int mini = 2131296844;

  public static final int more_btn = 2131296845;

  public static final int more_share_btn = 2131296846;

  public static final int msg = 2131296848;

  public static final int mtrl_child_content_container = 2131296849;

  public static final int mtrl_internal_children_alpha_tag = 2131296850;

  public static final int multiply = 2131296851;

  public static final int music_clip = 2131296852;

  public static final int music_icon = 2131296854;

  public static final int mv_id = 2131296856;

  public static final int mv_play_icon = 2131296857;

  public static final int mv_preview_container = 2131296858;

  public static final int mv_upload_check_box = 2131296859;

  public static final int name = 2131296860;

  /**
   * name_view is assigned 2131296861 in the static block, one above name at 2131296860, which is a
   * plain constant.
   */
  public static final int name_view;

  public static final int navigation_header_container = 2131296862;

  public static final int negative_view = 2131296863;

  public static final int never = 2131296864;

  public static final int never_display = 2131296865;

  public static final int next_btn = 2131296866;

  public static final int next_button = 2131296867;

  public static final int nonExistent = 2131296868;

  public static final int none = 2131296869;

  public static final int normal = 2131296870;

  public static final int normal_quality_check_box = 2131296871;

  public static final int normal_quality_layout = 2131296872;

  public static final int normal_quality_size = 2131296873;

  public static final int notice_view = 2131296874;

  public static final int notification_background = 2131296875;

  public static final int notification_main_column = 2131296876;

  public static final int notification_main_column_container = 2131296877;

  public static final int nowrap = 2131296878;

  public static final int ok_btn = 2131296880;

  public static final int open_graph = 2131296882;

  public static final int outline = 2131296883;

  public static final int packed = 2131296884;

  public static final int page = 2131296885;

  public static final int panel_root = 2131296886;

  public static final int parallax = 2131296887;

  public static final int parent = 2131296888;

  public static final int parentPanel = 2131296889;

  public static final int parent_matrix = 2131296890;

  public static final int pb_cur_dl_progress = 2131296891;

  public static final int pb_loading = 2131296892;

  public static final int pb_play_progress = 2131296893;

  public static final int pb_preview_progress = 2131296894;

  public static final int pb_total_cache_ratio = 2131296895;

  public static final int percent = 2131296896;

  public static final int phone_login = 2131296897;

  public static final int phone_login_image = 2131296898;

  public static final int phone_login_layout = 2131296899;

  public static final int phone_number = 2131296900;

  public static final int photo_clip_view = 2131296901;

  public static final int photo_container = 2131296902;

  /**
   * photo_count gets 2131296903 in the static block, between photo_container at 2131296902 and
   * photo_icon_view at 2131296904.
   */
  public static final int photo_count;

  public static final int photo_icon_view = 2131296904;

  public static final int photo_number_tv = 2131296905;

  public static final int photo_recycler_view = 2131296906;

  public static final int photo_select_tip_tv = 2131296907;

  public static final int photo_tab = 2131296908;

  public static final int pic = 2131296909;

  public static final int pin = 2131296910;

  public static final int pinned_header_layout = 2131296912;

  public static final int platform_id_facebook = 2131296913;

  public static final int platform_id_google = 2131296914;

  /**
   * play_buffer_view is set to 2131296915 in the static block, between platform_id_google at
   * 2131296914 and play_holder at 2131296916.
   */
  public static final int play_buffer_view;

  public static final int play_holder = 2131296916;

  public static final int play_resume_view = 2131296917;

  public static final int play_texture = 2131296918;

  /**
   * play_texture_view receives 2131296919 in the static block, one above play_texture at
   * 2131296918. The two names are separate ids.
   */
  public static final int play_texture_view;

  public static final int positive_view = 2131296920;

  public static final int prev_button = 2131296921;

  /**
   * profile_container is assigned 2131296922 in the static block, and profile_me_container follows
   * as a plain constant at 2131296923.
   */
  public static final int profile_container;

  public static final int profile_me_container = 2131296923;

  /**
   * profile_tab_button gets 2131296924 in the static block. profile_view is at 2131296926, so
   * 2131296925 is unnamed.
   */
  public static final int profile_tab_button;

  public static final int profile_view = 2131296926;

  public static final int progress = 2131296927;

  public static final int progress_bar = 2131296928;

  public static final int progress_circular = 2131296929;

  public static final int progress_horizontal = 2131296930;

  public static final int progress_text = 2131296931;

  public static final int progress_view = 2131296932;

  public static final int puller = 2131296934;

  public static final int qlist_alert_dialog_item_text = 2131296935;

  public static final int qq_share_btn = 2131296936;

  public static final int quote_text = 2131296937;

  public static final int radio = 2131296938;

  public static final int rate_click = 2131296943;

  public static final int rate_img = 2131296944;

  public static final int rate_layout = 2131296945;

  /**
   * recycler_view at 2131296948 and recyclerview at 2131296949 are distinct ids. Swapping one name
   * for the other changes which view a lookup finds.
   */
  public static final int recycler_view = 2131296948;

  public static final int recyclerview = 2131296949;

  /**
   * red_point_view is set to 2131296950 in the static block, between recyclerview at 2131296949
   * and refreshLayout at 2131296951.
   */
  public static final int red_point_view;

  public static final int refreshLayout = 2131296951;

  /**
   * refresh_layout at 2131296952 is a different id from refreshLayout at 2131296951, so the two
   * spellings cannot be interchanged.
   */
  public static final int refresh_layout = 2131296952;

  public static final int resend_btn = 2131296954;

  public static final int restart = 2131296955;

  public static final int retry = 2131296956;

  public static final int retry_btn = 2131296957;

  public static final int retry_view = 2131296958;

  public static final int reverse = 2131296959;

  public static final int right = 2131296960;

  public static final int right1 = 2131296961;

  public static final int right2 = 2131296962;

  public static final int right_btn = 2131296963;

  public static final int right_icon = 2131296964;

  public static final int right_side = 2131296965;

  public static final int root = 2131296966;

  public static final int root_layout = 2131296967;

  public static final int root_view = 2131296968;

  public static final int rotate_scroll_wheel = 2131296969;

  public static final int round_progress = 2131296970;

  public static final int row = 2131296971;

  public static final int row_reverse = 2131296972;

  public static final int rv_list = 2131296974;

  public static final int rv_quote = 2131296976;

  public static final int save_and_publish = 2131296977;

  public static final int save_image_matrix = 2131296978;

  public static final int save_non_transition_alpha = 2131296979;

  public static final int save_scale_type = 2131296980;

  public static final int save_to_local = 2131296981;

  public static final int save_video_btn = 2131296982;

  public static final int scale_scroll_wheel = 2131296983;

  public static final int screen = 2131296984;

  public static final int scrollIndicatorDown = 2131296986;

  public static final int scrollIndicatorUp = 2131296987;

  public static final int scrollView = 2131296988;

  public static final int scrollable = 2131296989;

  public static final int search_back_view = 2131296990;

  public static final int search_badge = 2131296991;

  public static final int search_bar = 2131296992;

  public static final int search_button = 2131296993;

  public static final int search_clear_view = 2131296994;

  public static final int search_close_btn = 2131296995;

  public static final int search_edit_frame = 2131296996;

  public static final int search_edit_text = 2131296997;

  public static final int search_go_btn = 2131296998;

  public static final int search_mag_icon = 2131297001;

  public static final int search_mask_view = 2131297002;

  public static final int search_plate = 2131297003;

  public static final int search_src_text = 2131297005;

  /**
   * search_view receives 2131297007 in the static block, between search_src_text at 2131297005 and
   * search_voice_btn at 2131297008.
   */
  public static final int search_view;

  public static final int search_voice_btn = 2131297008;

  public static final int select_dialog_listview = 2131297011;

  public static final int select_item_recycler_view = 2131297012;

  public static final int selected = 2131297014;

  public static final int selected_bg = 2131297015;

  public static final int selected_view = 2131297016;

  public static final int selector = 2131297017;

  public static final int setting_view = 2131297018;

  public static final int share_btn = 2131297019;

  public static final int share_container = 2131297020;

  public static final int share_count_view = 2131297021;

  public static final int share_name = 2131297023;

  public static final int share_recycler_view = 2131297024;

  public static final int share_scroll_bar = 2131297025;

  public static final int share_scroll_bar_container = 2131297026;

  public static final int share_text = 2131297027;

  public static final int share_view = 2131297030;

  public static final int shortcut = 2131297031;

  public static final int showCustom = 2131297032;

  public static final int showHome = 2131297033;

  public static final int showTitle = 2131297034;

  /**
   * sign_in_view is assigned 2131297036 in the static block. showTitle is at 2131297034 and small
   * at 2131297037.
   */
  public static final int sign_in_view;

  public static final int small = 2131297037;

  public static final int smallLabel = 2131297038;

  public static final int snackbar_action = 2131297039;

  public static final int snackbar_text = 2131297040;

  public static final int space = 2131297043;

  public static final int space_around = 2131297044;

  public static final int space_between = 2131297045;

  public static final int space_evenly = 2131297046;

  public static final int spacer = 2131297047;

  public static final int split_action_bar = 2131297049;

  public static final int spread = 2131297050;

  public static final int spread_inside = 2131297051;

  public static final int src_atop = 2131297053;

  public static final int src_in = 2131297054;

  public static final int src_over = 2131297055;

  public static final int standard = 2131297056;

  public static final int start = 2131297057;

  public static final int state_aspect_ratio = 2131297058;

  public static final int state_rotate = 2131297059;

  public static final int state_scale = 2131297060;

  public static final int statusSpace = 2131297061;

  public static final int status_bar_latest_event_content = 2131297062;

  public static final int status_bar_offset_key = 2131297063;

  public static final int status_bar_translucent_view = 2131297064;

  public static final int stretch = 2131297065;

  public static final int stub_content = 2131297066;

  /**
   * stub_video_debug gets 2131297067 in the static block, between stub_content at 2131297066 and
   * submenuarrow at 2131297068.
   */
  public static final int stub_video_debug;

  public static final int submenuarrow = 2131297068;

  public static final int submit_area = 2131297069;

  public static final int surface_view = 2131297071;

  public static final int system_share_btn = 2131297073;

  public static final int tab = 2131297075;

  public static final int tabMode = 2131297076;

  public static final int tab_btn_basic = 2131297077;

  public static final int tab_btn_config_detail = 2131297078;

  public static final int tab_btn_debugger = 2131297079;

  public static final int tab_btn_net = 2131297080;

  public static final int tab_btn_vod_adaptive = 2131297081;

  public static final int tab_layout = 2131297082;

  public static final int tabs = 2131297083;

  public static final int tag_first = 2131297088;

  public static final int tag_image = 2131297089;

  public static final int tag_second = 2131297091;

  public static final int tag_transition_group = 2131297092;

  public static final int tag_unhandled_key_event_manager = 2131297093;

  public static final int tag_unhandled_key_listeners = 2131297094;

  /**
   * template_container is set to 2131297095 in the static block, right after
   * tag_unhandled_key_listeners at 2131297094.
   */
  public static final int template_container;

  /**
   * template_tab_button receives 2131297096 in the static block. text, a plain constant, follows
   * at 2131297097.
   */
  public static final int template_tab_button;

  public static final int text = 2131297097;

  public static final int text2 = 2131297098;

  public static final int textSpacerNoButtons = 2131297099;

  public static final int textSpacerNoTitle = 2131297100;

  public static final int text_exit_app = 2131297104;

  public static final int text_input_password_toggle = 2131297105;

  public static final int text_read_full_agreement = 2131297107;

  public static final int text_view_rotate = 2131297109;

  public static final int text_view_scale = 2131297110;

  public static final int textinput_counter = 2131297111;

  public static final int textinput_error = 2131297112;

  public static final int textinput_helper_text = 2131297113;

  public static final int time = 2131297114;

  public static final int time_view = 2131297115;

  public static final int tip_content = 2131297116;

  public static final int tip_title = 2131297117;

  public static final int tips_arrow_down = 2131297118;

  public static final int tips_content = 2131297119;

  public static final int title = 2131297124;

  public static final int titleBar = 2131297125;

  public static final int titleDividerNoCustom = 2131297126;

  public static final int title_layout = 2131297130;

  public static final int title_template = 2131297131;

  /**
   * title_view is assigned 2131297132 in the static block, one above title_template at 2131297131.
   * toolbar follows at 2131297135.
   */
  public static final int title_view;

  public static final int toolbar = 2131297135;

  public static final int toolbar_title = 2131297136;

  public static final int top = 2131297137;

  public static final int topPanel = 2131297138;

  public static final int top_area = 2131297139;

  public static final int touch_outside = 2131297141;

  public static final int transition_current_scene = 2131297142;

  public static final int transition_layout_save = 2131297143;

  public static final int transition_position = 2131297144;

  public static final int transition_scene_layoutid_cache = 2131297145;

  public static final int transition_transform = 2131297146;

  public static final int tv_agreement_tip_content = 2131297148;

  public static final int tv_checked_desc = 2131297155;

  public static final int tv_choose_effect = 2131297156;

  public static final int tv_choose_music = 2131297157;

  public static final int tv_choose_music_effect = 2131297158;

  public static final int tv_choose_quote = 2131297159;

  public static final int tv_comment_count = 2131297162;

  public static final int tv_delete = 2131297164;

  public static final int tv_desc = 2131297165;

  public static final int tv_end = 2131297172;

  public static final int tv_gray_bg = 2131297175;

  public static final int tv_img_count = 2131297178;

  public static final int tv_index = 2131297179;

  public static final int tv_key_cache_total_space_info = 2131297180;

  public static final int tv_key_caching_info = 2131297181;

  public static final int tv_key_position_duration = 2131297182;

  public static final int tv_label = 2131297183;

  public static final int tv_like_number = 2131297185;

  public static final int tv_music = 2131297188;

  public static final int tv_name = 2131297189;

  public static final int tv_new = 2131297190;

  public static final int tv_receive_right_now = 2131297193;

  public static final int tv_report = 2131297194;

  public static final int tv_save = 2131297195;

  public static final int tv_section_av_buffer = 2131297196;

  public static final int tv_section_native_cache = 2131297197;

  public static final int tv_section_opt_strategies = 2131297198;

  public static final int tv_section_player_config = 2131297199;

  public static final int tv_section_video_basic_meta = 2131297200;

  public static final int tv_section_vod_adaptive = 2131297201;

  public static final int tv_share = 2131297202;

  public static final int tv_start = 2131297203;

  public static final int tv_switch_mode = 2131297204;

  public static final int tv_tab = 2131297205;

  public static final int tv_text = 2131297206;

  public static final int tv_text_count = 2131297207;

  public static final int tv_time = 2131297209;

  public static final int tv_tips = 2131297210;

  public static final int tv_title = 2131297211;

  public static final int tv_title_desc = 2131297212;

  public static final int tv_val_av_queue_status = 2131297215;

  public static final int tv_val_block_info = 2131297216;

  public static final int tv_val_cache_total_space_info = 2131297217;

  public static final int tv_val_caching_info = 2131297218;

  public static final int tv_val_cpu_info = 2131297219;

  public static final int tv_val_dcc_alg_status = 2131297220;

  public static final int tv_val_dcc_status = 2131297221;

  public static final int tv_val_download_status = 2131297222;

  public static final int tv_val_extra_info_of_app = 2131297223;

  public static final int tv_val_first_render = 2131297224;

  public static final int tv_val_first_screen = 2131297225;

  public static final int tv_val_first_screen_detail = 2131297226;

  public static final int tv_val_host_ip = 2131297227;

  public static final int tv_val_input_url = 2131297228;

  public static final int tv_val_media_type = 2131297229;

  public static final int tv_val_memory_info = 2131297230;

  public static final int tv_val_meta_audio_codec = 2131297231;

  public static final int tv_val_meta_comment = 2131297232;

  public static final int tv_val_meta_dimen_fps_kps = 2131297233;

  public static final int tv_val_meta_video_codec = 2131297234;

  public static final int tv_val_player_configs = 2131297235;

  public static final int tv_val_player_status = 2131297236;

  public static final int tv_val_playing_uri = 2131297237;

  public static final int tv_val_position_duration = 2131297238;

  public static final int tv_val_preload = 2131297239;

  public static final int tv_val_retry_info = 2131297240;

  public static final int tv_val_sdk_version = 2131297241;

  public static final int tv_val_start_play_block_status = 2131297242;

  public static final int tv_val_vod_adaptive_info = 2131297243;

  public static final int tv_whatsapp = 2131297245;

  public static final int ucrop = 2131297247;

  public static final int ucrop_frame = 2131297248;

  public static final int ucrop_photobox = 2131297249;

  public static final int uniform = 2131297251;

  public static final int unknown = 2131297252;

  public static final int unlabeled = 2131297253;

  public static final int up = 2131297254;

  public static final int useLogo = 2131297257;

  /**
   * use_view gets 2131297258 in the static block, between useLogo at 2131297257 and
   * user_avatar_view at 2131297259.
   */
  public static final int use_view;

  public static final int user_avatar_view = 2131297259;

  public static final int user_head = 2131297260;

  public static final int user_layout = 2131297261;

  public static final int user_name = 2131297262;

  public static final int user_name_view = 2131297263;

  public static final int v_bg = 2131297264;

  /**
   * v_video_debug is set to 2131297266 in the static block. v_bg is at 2131297264 and
   * video_debug_container at 2131297268.
   */
  public static final int v_video_debug;

  public static final int video_debug_container = 2131297268;

  public static final int video_edit = 2131297269;

  public static final int video_edit_back = 2131297270;

  public static final int video_edit_done = 2131297271;

  public static final int video_edit_layout = 2131297272;

  public static final int video_edit_left_text = 2131297273;

  public static final int video_list_cover = 2131297275;

  public static final int video_list_selector_view = 2131297278;

  public static final int video_list_time = 2131297279;

  public static final int view_bottom_fill = 2131297283;

  public static final int view_offset_helper = 2131297284;

  public static final int view_overlay = 2131297285;

  /**
   * view_pager receives 2131297286 in the static block, one above view_overlay at 2131297285.
   * visible follows at 2131297290.
   */
  public static final int view_pager;

  public static final int visible = 2131297290;

  public static final int water_mark_cover = 2131297292;

  public static final int water_mark_list_cover = 2131297293;

  public static final int water_mark_list_selector_view = 2131297294;

  public static final int water_mark_view = 2131297295;

  public static final int weibo_share_btn = 2131297296;

  public static final int weichat_share_btn = 2131297297;

  public static final int whatsapp_share_btn = 2131297298;

  public static final int wide = 2131297299;

  public static final int withText = 2131297300;

  public static final int wrap = 2131297303;

  public static final int wrap_content = 2131297304;

  public static final int wrap_reverse = 2131297305;

  public static final int wrapper_controls = 2131297306;

  public static final int wrapper_reset_rotate = 2131297307;

  public static final int wrapper_rotate_by_angle = 2131297308;

  public static final int wrapper_states = 2131297309;

  public static final int x_across = 2131297310;

  public static final int y_across = 2131297311;

  public static final int yoda_root = 2131297312;

  /**
   * yoda_web_view holds 2131297313, the highest value in the class. It is still below
   * Integer.MAX_VALUE, 2147483647, so every id here is a positive int.
   */
  public static final int yoda_web_view = 2131297313;

  static {
    // This static initializer runs once, when the class is first initialized, and that happens
    // before any other class can read these fields; until then each blank final holds 0. Java
    // requires each blank final above to be assigned exactly once in this block, so removing one
    // of these lines or assigning a field twice is a compile error.
    badge_view = 2131296376;
    bg_view = 2131296381;
    border2_view = 2131296389;
    bottom_tab_container = 2131296394;
    color_view = 2131296451;
    cover_view = 2131296485;
    debug_info = 2131296491;
    duration_text_view = 2131296533;
    favorite_view = 2131296584;
    gallery_container = 2131296622;
    gallery_tab_button = 2131296623;
    name_view = 2131296861;
    photo_count = 2131296903;
    play_buffer_view = 2131296915;
    play_texture_view = 2131296919;
    profile_container = 2131296922;
    profile_tab_button = 2131296924;
    red_point_view = 2131296950;
    search_view = 2131297007;
    sign_in_view = 2131297036;
    stub_video_debug = 2131297067;
    template_container = 2131297095;
    template_tab_button = 2131297096;
    title_view = 2131297132;
    use_view = 2131297258;
    v_video_debug = 2131297266;
    // No assignment in this block reads another field, so reordering these lines does not change
    // any value.
    view_pager = 2131297286;
  }
}
