/*
 * Provides integer view identifiers as public static final int fields, each marked @IdRes so
 * Android lint treats it as an id resource, the kind of value View.findViewById and View.getId
 * work with. Callers read a field by name and compare or pass the int; nothing here computes,
 * looks up or changes a value. Most fields get a literal initializer, which makes them constant
 * variables whose numbers are inlined into every class that reads them. Twelve fields are declared
 * blank and get their numbers in the static block at the end, so reads of those go through this
 * class at run time.
 */
package app.detail;

import androidx.annotation.IdRes;

/**
 * Final, so no subclass can add or shadow ids. With no declared constructor Java supplies an
 * implicit public no-argument one, but an instance holds nothing because every member is static.
 * Code refers to values as ViewIds.NAME or through a static import, and since every field is
 * final, none can be reassigned once the class is initialized.
 */
public final class ViewIds {
  @IdRes
  public static final int ALT = 2131296256;
  
  /**
   * CTRL is 2131296257, one above ALT. Ids are compared with plain int equality, so callers should
   * test against the named field rather than a hand-written number that could drift from this
   * table.
   */
  @IdRes
  public static final int CTRL = 2131296257;
  
  @IdRes
  public static final int FUNCTION = 2131296258;
  
  @IdRes
  public static final int FixedBehind = 2131296259;
  
  @IdRes
  public static final int FixedFront = 2131296260;
  
  /**
   * META (2131296261) sits between FixedFront (2131296260) and MatchLayout (2131296262) both in
   * declaration order and in value; within this run the numbers follow the declaration order, but
   * callers should not count on neighbours being one apart.
   */
  @IdRes
  public static final int META = 2131296261;
  
  @IdRes
  public static final int MatchLayout = 2131296262;
  
  @IdRes
  public static final int SHIFT = 2131296263;
  
  @IdRes
  public static final int SYM = 2131296264;
  
  @IdRes
  public static final int Scale = 2131296265;
  
  /**
   * Translate is 2131296266 and the next declared field, across, is 2131296302, a jump of 36. No
   * id can therefore be derived from a neighbour by adding an offset, and every lookup should go
   * through the field that names the view.
   */
  @IdRes
  public static final int Translate = 2131296266;
  
  /**
   * across, x_across (2131297310) and y_across (2131297311) are three separate numbers.
   * View.findViewById matches the id exactly, so a lookup with across does not find a view whose
   * id is x_across.
   */
  @IdRes
  public static final int across = 2131296302;
  
  /**
   * Because action0 has a literal initializer it is a constant variable: its value 2131296303 is
   * inlined into each class that reads ViewIds.action0, and it may serve as a switch case label or
   * an annotation value. Changing the literal here reaches only callers that are recompiled;
   * callers already compiled keep the old number.
   */
  @IdRes
  public static final int action0 = 2131296303;
  
  /**
   * action_bar through action_text take the seventeen consecutive values 2131296304 to 2131296320,
   * in the same order as their names. The numbers are still only labels, so code that needs
   * several of these should list the fields explicitly instead of iterating over the numeric
   * range.
   */
  @IdRes
  public static final int action_bar = 2131296304;
  
  @IdRes
  public static final int action_bar_activity_content = 2131296305;
  
  @IdRes
  public static final int action_bar_container = 2131296306;
  
  @IdRes
  public static final int action_bar_root = 2131296307;
  
  @IdRes
  public static final int action_bar_spinner = 2131296308;
  
  @IdRes
  public static final int action_bar_subtitle = 2131296309;
  
  @IdRes
  public static final int action_bar_title = 2131296310;
  
  @IdRes
  public static final int action_container = 2131296311;
  
  @IdRes
  public static final int action_context_bar = 2131296312;
  
  @IdRes
  public static final int action_divider = 2131296313;
  
  @IdRes
  public static final int action_image = 2131296314;
  
  @IdRes
  public static final int action_menu_divider = 2131296315;
  
  @IdRes
  public static final int action_menu_presenter = 2131296316;
  
  @IdRes
  public static final int action_mode_bar = 2131296317;
  
  /**
   * action_mode_bar_stub (2131296318) differs from action_mode_bar (2131296317) by one. The shared
   * prefix does not make them interchangeable, and a lookup with one never returns a view that
   * carries the other.
   */
  @IdRes
  public static final int action_mode_bar_stub = 2131296318;
  
  @IdRes
  public static final int action_mode_close_button = 2131296319;
  
  @IdRes
  public static final int action_text = 2131296320;
  
  @IdRes
  public static final int actions = 2131296321;
  
  /**
   * actions (2131296321) is declared before activity_chooser_view_content (2131296322).
   * Declaration order follows the character order of the names, with uppercase before lowercase,
   * and in this stretch the values rise along it, so a new field placed out of order stands out by
   * its number.
   */
  @IdRes
  public static final int activity_chooser_view_content = 2131296322;
  
  /**
   * add (2131296323) and add_img (2131296324) are distinct ids. Both are literal-initialized
   * constants, so both may appear as case labels in a switch over View.getId().
   */
  @IdRes
  public static final int add = 2131296323;
  
  @IdRes
  public static final int add_img = 2131296324;
  
  @IdRes
  public static final int adjust_height = 2131296326;
  
  @IdRes
  public static final int adjust_width = 2131296327;
  
  /**
   * ai_close_image is 2131296329 and the next field, ai_cover_click, is 2131296331. Gaps like this
   * recur through the table, so the number of fields says nothing about the span of values between
   * the first and the last.
   */
  @IdRes
  public static final int ai_close_image = 2131296329;
  
  @IdRes
  public static final int ai_cover_click = 2131296331;
  
  @IdRes
  public static final int ai_cover_desc = 2131296332;
  
  @IdRes
  public static final int ai_cover_title = 2131296333;
  
  @IdRes
  public static final int ai_guide = 2131296334;
  
  @IdRes
  public static final int ai_logo_image = 2131296338;
  
  @IdRes
  public static final int album_cover = 2131296340;
  
  @IdRes
  public static final int album_save_video_btn = 2131296351;
  
  @IdRes
  public static final int album_video_id = 2131296354;
  
  @IdRes
  public static final int album_whatsapp_share_btn = 2131296355;
  
  /**
   * alertTitle mixes camel case with the underscore style of its neighbours. Field names are used
   * exactly as declared, and alert_dialog_title_tv (2131296359) is a different id from alertTitle
   * (2131296356), so the two never find the same view.
   */
  @IdRes
  public static final int alertTitle = 2131296356;
  
  @IdRes
  public static final int alert_dialog_cancel_tv = 2131296357;
  
  @IdRes
  public static final int alert_dialog_list = 2131296358;
  
  @IdRes
  public static final int alert_dialog_title_tv = 2131296359;
  
  /**
   * all is 2131296360 and always is 2131296361. Short common words as field names can clash with
   * locals in code that static-imports this class, where a local variable of the same name shadows
   * the imported field.
   */
  @IdRes
  public static final int all = 2131296360;
  
  @IdRes
  public static final int always = 2131296361;
  
  @IdRes
  public static final int appbar = 2131296364;
  
  @IdRes
  public static final int async = 2131296367;
  
  @IdRes
  public static final int auto = 2131296368;
  
  @IdRes
  public static final int automatic = 2131296369;
  
  @IdRes
  public static final int avatar_container = 2131296370;
  
  @IdRes
  public static final int azeroth_lv_upgrade_info = 2131296372;
  
  @IdRes
  public static final int azeroth_tv_known = 2131296373;
  
  @IdRes
  public static final int back_btn = 2131296374;
  
  /**
   * back_view has no initializer here; it gets 2131296375 in the static block, between back_btn
   * (2131296374) and badge_view (2131296376). A read of it from another class makes the JVM
   * initialize ViewIds first, so that caller sees the assigned number and not the int default 0.
   */
  @IdRes
  public static final int back_view;
  
  @IdRes
  public static final int badge_view = 2131296376;
  
  @IdRes
  public static final int barrier = 2131296377;
  
  @IdRes
  public static final int baseline = 2131296378;
  
  @IdRes
  public static final int beginning = 2131296379;
  
  @IdRes
  public static final int bg_color = 2131296380;
  
  @IdRes
  public static final int blocking = 2131296387;
  
  @IdRes
  public static final int borderBottomLine = 2131296390;
  
  @IdRes
  public static final int bottom = 2131296391;
  
  @IdRes
  public static final int bottom_background_view = 2131296392;
  
  @IdRes
  public static final int bottom_container = 2131296393;
  
  @IdRes
  public static final int box_count = 2131296395;
  
  @IdRes
  public static final int browser_actions_header_text = 2131296396;
  
  @IdRes
  public static final int browser_actions_menu_item_icon = 2131296397;
  
  @IdRes
  public static final int browser_actions_menu_item_text = 2131296398;
  
  @IdRes
  public static final int browser_actions_menu_items = 2131296399;
  
  @IdRes
  public static final int browser_actions_menu_view = 2131296400;
  
  /**
   * btn_cancel (2131296401), cancel_action (2131296418), cancel_btn (2131296419), cancel_button
   * (2131296420), cancel_view (2131296421), mdtp_cancel (2131296803) and menu_cancel (2131296834)
   * are seven distinct numbers. The field used must match the id the view actually carries, or
   * View.findViewById finds nothing.
   */
  @IdRes
  public static final int btn_cancel = 2131296401;
  
  @IdRes
  public static final int btn_delete = 2131296404;
  
  /**
   * btn_heartbeat (2131296405) and v_big_heartbeat (2131297265) share a word but not a value, so
   * handling one does not cover the other.
   */
  @IdRes
  public static final int btn_heartbeat = 2131296405;
  
  @IdRes
  public static final int btn_i_know = 2131296406;
  
  @IdRes
  public static final int btn_private = 2131296407;
  
  @IdRes
  public static final int btn_report = 2131296408;
  
  @IdRes
  public static final int btn_save = 2131296409;
  
  /**
   * btn_share (2131296410), btn_share_wa (2131296411), share_btn (2131297019) and tv_share
   * (2131297202) are four different values. Code that reacts to a share action has to test each id
   * it cares about by its own field.
   */
  @IdRes
  public static final int btn_share = 2131296410;
  
  @IdRes
  public static final int btn_share_wa = 2131296411;
  
  @IdRes
  public static final int btn_sure = 2131296412;
  
  @IdRes
  public static final int btn_use_same = 2131296413;
  
  @IdRes
  public static final int bubble_layout = 2131296414;
  
  @IdRes
  public static final int bubble_title_view = 2131296415;
  
  @IdRes
  public static final int button = 2131296416;
  
  @IdRes
  public static final int buttonPanel = 2131296417;
  
  @IdRes
  public static final int cancel_action = 2131296418;
  
  @IdRes
  public static final int cancel_btn = 2131296419;
  
  @IdRes
  public static final int cancel_button = 2131296420;
  
  @IdRes
  public static final int cancel_view = 2131296421;
  
  @IdRes
  public static final int carousel_item_iv = 2131296422;
  
  @IdRes
  public static final int center = 2131296423;
  
  @IdRes
  public static final int centerCrop = 2131296424;
  
  @IdRes
  public static final int centerInside = 2131296425;
  
  @IdRes
  public static final int chains = 2131296428;
  
  @IdRes
  public static final int checkbox = 2131296430;
  
  @IdRes
  public static final int checkbox_agreement = 2131296431;
  
  @IdRes
  public static final int checkbox_container = 2131296432;
  
  @IdRes
  public static final int chronometer = 2131296434;
  
  /**
   * cl_effect, cl_music, cl_music_effect and cl_quote share their suffixes with iv_choose_effect
   * through iv_choose_quote (2131296700 to 2131296703) and tv_choose_effect through
   * tv_choose_quote (2131297156 to 2131297159). Each prefix gives a separate id, so code handling
   * one suffix across the three prefixes must name every field involved.
   */
  @IdRes
  public static final int cl_effect = 2131296435;
  
  @IdRes
  public static final int cl_music = 2131296436;
  
  @IdRes
  public static final int cl_music_effect = 2131296437;
  
  @IdRes
  public static final int cl_quote = 2131296438;
  
  @IdRes
  public static final int cl_rv_wrapper = 2131296439;
  
  @IdRes
  public static final int clip_view = 2131296444;
  
  @IdRes
  public static final int close = 2131296445;
  
  @IdRes
  public static final int close_view = 2131296447;
  
  @IdRes
  public static final int collapseActionView = 2131296448;
  
  @IdRes
  public static final int collection_tips_arrow_down = 2131296449;
  
  @IdRes
  public static final int collection_tips_content = 2131296450;
  
  @IdRes
  public static final int column = 2131296452;
  
  @IdRes
  public static final int column_reverse = 2131296453;
  
  @IdRes
  public static final int com_facebook_body_frame = 2131296454;
  
  @IdRes
  public static final int com_facebook_button_xout = 2131296455;
  
  @IdRes
  public static final int com_facebook_device_auth_instructions = 2131296456;
  
  @IdRes
  public static final int com_facebook_fragment_container = 2131296457;
  
  @IdRes
  public static final int com_facebook_login_fragment_progress_bar = 2131296458;
  
  @IdRes
  public static final int com_facebook_smart_instructions_0 = 2131296459;
  
  @IdRes
  public static final int com_facebook_smart_instructions_or = 2131296460;
  
  @IdRes
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296461;
  
  @IdRes
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296462;
  
  @IdRes
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296463;
  
  @IdRes
  public static final int comment_content = 2131296464;
  
  @IdRes
  public static final int comment_content_layout = 2131296465;
  
  /**
   * comment_empty_view (2131296467), empty_icon_view (2131296546), empty_tip_view (2131296550) and
   * empty_view (2131296551) are four separate ids. A view declared with one of them is found only
   * through that same field.
   */
  @IdRes
  public static final int comment_empty_view = 2131296467;
  
  @IdRes
  public static final int comment_layout = 2131296469;
  
  @IdRes
  public static final int comment_layout_div = 2131296470;
  
  @IdRes
  public static final int comment_recycler_view = 2131296471;
  
  @IdRes
  public static final int comment_send_layout = 2131296472;
  
  @IdRes
  public static final int confirmation_code = 2131296473;
  
  /**
   * container (2131296474), dialog_container (2131296507), fragment_container (2131296618) and
   * login_container (2131296786) each have their own number. View.findViewById searches a view and
   * its descendants and returns the first view it meets with that id, so which view a lookup
   * returns depends on how the layout reuses an id, not on anything in this table.
   */
  @IdRes
  public static final int container = 2131296474;
  
  @IdRes
  public static final int content = 2131296475;
  
  @IdRes
  public static final int contentPanel = 2131296477;
  
  @IdRes
  public static final int content_layout = 2131296479;
  
  @IdRes
  public static final int coordinator = 2131296480;
  
  @IdRes
  public static final int count = 2131296481;
  
  @IdRes
  public static final int country_code = 2131296482;
  
  @IdRes
  public static final int country_code_arrow = 2131296483;
  
  @IdRes
  public static final int cover = 2131296484;
  
  /**
   * cover_view gets 2131296485 in the static block and is not a constant expression, so it cannot
   * appear as a switch case label or as an annotation element value; code testing View.getId()
   * against it needs an if comparison. cover (2131296484) has a literal initializer and carries no
   * such limit.
   */
  @IdRes
  public static final int cover_view;
  
  @IdRes
  public static final int custom = 2131296488;
  
  @IdRes
  public static final int customPanel = 2131296489;
  
  @IdRes
  public static final int dark = 2131296490;
  
  @IdRes
  public static final int decor_content_parent = 2131296492;
  
  @IdRes
  public static final int defaultStrategy = 2131296493;
  
  @IdRes
  public static final int default_activity_button = 2131296494;
  
  @IdRes
  public static final int delete = 2131296495;
  
  /**
   * delete_container gets 2131296496 in the static block, between delete (2131296495) and
   * delete_text (2131296497). Callers read this field at run time, so changing its number in the
   * static block takes effect in them without recompiling them, unlike the literal-initialized
   * fields.
   */
  @IdRes
  public static final int delete_container;
  
  @IdRes
  public static final int delete_text = 2131296497;
  
  @IdRes
  public static final int delete_video_btn = 2131296498;
  
  @IdRes
  public static final int description = 2131296500;
  
  /**
   * design_bottom_sheet is a blank final, so Java requires the static block to assign it exactly
   * once. Dropping its line there, or assigning it a second time, is a compile error. Its value
   * 2131296501 sits just below design_menu_item_action_area (2131296502).
   */
  @IdRes
  public static final int design_bottom_sheet;
  
  @IdRes
  public static final int design_menu_item_action_area = 2131296502;
  
  @IdRes
  public static final int design_menu_item_action_area_stub = 2131296503;
  
  @IdRes
  public static final int design_menu_item_text = 2131296504;
  
  @IdRes
  public static final int design_navigation_view = 2131296505;
  
  @IdRes
  public static final int dialog_container = 2131296507;
  
  @IdRes
  public static final int dialog_recycler = 2131296509;
  
  @IdRes
  public static final int dimensions = 2131296510;
  
  @IdRes
  public static final int direct = 2131296511;
  
  @IdRes
  public static final int disableHome = 2131296512;
  
  @IdRes
  public static final int display_always = 2131296513;
  
  @IdRes
  public static final int divider = 2131296514;
  
  @IdRes
  public static final int done_btn = 2131296516;
  
  @IdRes
  public static final int douyin_share_btn = 2131296517;
  
  @IdRes
  public static final int down_arrow = 2131296518;
  
  @IdRes
  public static final int down_arrow_btn = 2131296519;
  
  @IdRes
  public static final int edit_full_edit_layout = 2131296535;
  
  @IdRes
  public static final int edit_query = 2131296536;
  
  @IdRes
  public static final int effect_tips = 2131296538;
  
  @IdRes
  public static final int effect_tips_iv = 2131296539;
  
  @IdRes
  public static final int effect_tips_tv = 2131296540;
  
  @IdRes
  public static final int element_count = 2131296541;
  
  @IdRes
  public static final int emoji_recycler_view = 2131296543;
  
  @IdRes
  public static final int emoji_text_view = 2131296544;
  
  @IdRes
  public static final int empty_icon_view = 2131296546;
  
  @IdRes
  public static final int empty_image = 2131296547;
  
  @IdRes
  public static final int empty_text = 2131296548;
  
  @IdRes
  public static final int empty_tip_view = 2131296550;
  
  /**
   * empty_view is 2131296551 and end is 2131296552; adjacent numbers carry no relation between the
   * views they name, and code must not test a range of ids to mean a group of views.
   */
  @IdRes
  public static final int empty_view = 2131296551;
  
  @IdRes
  public static final int end = 2131296552;
  
  @IdRes
  public static final int end_padder = 2131296553;
  
  @IdRes
  public static final int enter_phone_number = 2131296556;
  
  @IdRes
  public static final int enter_verification_code = 2131296557;
  
  @IdRes
  public static final int error_layout = 2131296558;
  
  @IdRes
  public static final int error_tip_view = 2131296559;
  
  @IdRes
  public static final int et_comment_content = 2131296561;
  
  @IdRes
  public static final int et_input = 2131296562;
  
  @IdRes
  public static final int expand_activities_button = 2131296566;
  
  @IdRes
  public static final int expanded_menu = 2131296567;
  
  /**
   * export_btn (2131296568) and export_btn_fake (2131296569) are separate ids. A handler found and
   * registered through one does not reach a view whose id is the other.
   */
  @IdRes
  public static final int export_btn = 2131296568;
  
  @IdRes
  public static final int export_btn_fake = 2131296569;
  
  @IdRes
  public static final int export_cover = 2131296570;
  
  @IdRes
  public static final int export_progress = 2131296572;
  
  @IdRes
  public static final int export_remind = 2131296573;
  
  @IdRes
  public static final int export_size = 2131296574;
  
  @IdRes
  public static final int export_size_container = 2131296575;
  
  @IdRes
  public static final int export_size_toggle_down_btn = 2131296576;
  
  @IdRes
  public static final int facebook_login = 2131296577;
  
  @IdRes
  public static final int facebook_login_image = 2131296578;
  
  @IdRes
  public static final int facebook_login_layout = 2131296579;
  
  @IdRes
  public static final int favorite_toggle = 2131296583;
  
  @IdRes
  public static final int favorite_view = 2131296584;
  
  @IdRes
  public static final int feature_me = 2131296585;
  
  @IdRes
  public static final int feature_me_close = 2131296586;
  
  @IdRes
  public static final int feature_me_edit_text = 2131296587;
  
  @IdRes
  public static final int feature_me_layout = 2131296588;
  
  @IdRes
  public static final int feature_me_remind = 2131296589;
  
  @IdRes
  public static final int feature_me_submit = 2131296590;
  
  @IdRes
  public static final int feature_me_title = 2131296591;
  
  @IdRes
  public static final int feature_video_logo = 2131296592;
  
  @IdRes
  public static final int fill = 2131296595;
  
  @IdRes
  public static final int filled = 2131296598;
  
  @IdRes
  public static final int fitBottomStart = 2131296600;
  
  @IdRes
  public static final int fitCenter = 2131296601;
  
  @IdRes
  public static final int fitEnd = 2131296602;
  
  @IdRes
  public static final int fitStart = 2131296603;
  
  @IdRes
  public static final int fitXY = 2131296604;
  
  @IdRes
  public static final int fixed = 2131296605;
  
  @IdRes
  public static final int flex_end = 2131296609;
  
  @IdRes
  public static final int flex_start = 2131296611;
  
  @IdRes
  public static final int focusCrop = 2131296612;
  
  @IdRes
  public static final int follow_btn = 2131296613;
  
  @IdRes
  public static final int forever = 2131296617;
  
  @IdRes
  public static final int fragment_container = 2131296618;
  
  @IdRes
  public static final int fragment_content = 2131296619;
  
  @IdRes
  public static final int function_layout = 2131296621;
  
  @IdRes
  public static final int generating_mask = 2131296625;
  
  @IdRes
  public static final int ghost_view = 2131296626;
  
  @IdRes
  public static final int giv_cover = 2131296627;
  
  @IdRes
  public static final int glide_custom_view_target_tag = 2131296628;
  
  @IdRes
  public static final int gone = 2131296629;
  
  @IdRes
  public static final int google_login = 2131296630;
  
  @IdRes
  public static final int google_login_image = 2131296631;
  
  @IdRes
  public static final int google_login_layout = 2131296632;
  
  @IdRes
  public static final int gp_delete = 2131296633;
  
  @IdRes
  public static final int gp_report = 2131296634;
  
  @IdRes
  public static final int gradient_progress = 2131296635;
  
  @IdRes
  public static final int group_divider = 2131296638;
  
  @IdRes
  public static final int guideline = 2131296641;
  
  /**
   * guideline (2131296641), guideline2 (2131296642) and guideline_top (2131296643) are three ids.
   * The digit in guideline2 is part of the name and gives no arithmetic relation to guideline.
   */
  @IdRes
  public static final int guideline2 = 2131296642;
  
  @IdRes
  public static final int guideline_top = 2131296643;
  
  @IdRes
  public static final int head_icon = 2131296644;
  
  /**
   * high_quality_check_box, high_quality_layout and high_quality_size take 2131296647 to
   * 2131296649; the low_quality_ triple starts at 2131296794, 147 higher, and the normal_quality_
   * triple at 2131296871, 77 above that. The offsets differ, so code choosing among the three
   * qualities must map each one to its own fields.
   */
  @IdRes
  public static final int high_quality_check_box = 2131296647;
  
  @IdRes
  public static final int high_quality_layout = 2131296648;
  
  @IdRes
  public static final int high_quality_size = 2131296649;
  
  @IdRes
  public static final int home = 2131296657;
  
  @IdRes
  public static final int homeAsUp = 2131296658;
  
  @IdRes
  public static final int icon = 2131296663;
  
  @IdRes
  public static final int icon_group = 2131296665;
  
  @IdRes
  public static final int icon_only = 2131296666;
  
  @IdRes
  public static final int ifRoom = 2131296667;
  
  @IdRes
  public static final int im_view = 2131296669;
  
  @IdRes
  public static final int image = 2131296670;
  
  @IdRes
  public static final int image_view = 2131296674;
  
  @IdRes
  public static final int image_view_crop = 2131296675;
  
  @IdRes
  public static final int image_view_logo = 2131296676;
  
  @IdRes
  public static final int image_view_state_aspect_ratio = 2131296677;
  
  @IdRes
  public static final int image_view_state_rotate = 2131296678;
  
  @IdRes
  public static final int image_view_state_scale = 2131296679;
  
  @IdRes
  public static final int img = 2131296680;
  
  @IdRes
  public static final int indicator = 2131296681;
  
  @IdRes
  public static final int info = 2131296682;
  
  @IdRes
  public static final int inline = 2131296684;
  
  @IdRes
  public static final int inputExtractAccessories = 2131296685;
  
  @IdRes
  public static final int inputExtractAction = 2131296686;
  
  @IdRes
  public static final int intersect = 2131296687;
  
  @IdRes
  public static final int invisible = 2131296688;
  
  @IdRes
  public static final int italic = 2131296689;
  
  @IdRes
  public static final int item_azeroth_tv_upgrade_alert = 2131296690;
  
  @IdRes
  public static final int item_azeroth_tv_upgrade_info = 2131296691;
  
  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131296693;
  
  @IdRes
  public static final int items_recycler_view = 2131296694;
  
  @IdRes
  public static final int iv_agreement_tip_arrow = 2131296695;
  
  @IdRes
  public static final int iv_arrow = 2131296696;
  
  @IdRes
  public static final int iv_arrow_up = 2131296697;
  
  @IdRes
  public static final int iv_bg = 2131296699;
  
  @IdRes
  public static final int iv_choose_effect = 2131296700;
  
  @IdRes
  public static final int iv_choose_music = 2131296701;
  
  @IdRes
  public static final int iv_choose_music_effect = 2131296702;
  
  @IdRes
  public static final int iv_choose_quote = 2131296703;
  
  @IdRes
  public static final int iv_close = 2131296705;
  
  @IdRes
  public static final int iv_close_comment = 2131296706;
  
  @IdRes
  public static final int iv_comment_edit_icon = 2131296707;
  
  @IdRes
  public static final int iv_comment_send = 2131296708;
  
  @IdRes
  public static final int iv_complate = 2131296709;
  
  /**
   * iv_complate (2131296709) and iv_complete (2131296710) are two fields with two values. A lookup
   * with one never finds a view whose id is the other, so the spelling used must match the view's
   * id exactly.
   */
  @IdRes
  public static final int iv_complete = 2131296710;
  
  @IdRes
  public static final int iv_cover = 2131296711;
  
  @IdRes
  public static final int iv_delete = 2131296712;
  
  @IdRes
  public static final int iv_edit_word = 2131296713;
  
  @IdRes
  public static final int iv_icon = 2131296716;
  
  @IdRes
  public static final int iv_icon_bg = 2131296717;
  
  @IdRes
  public static final int iv_icon_collection = 2131296718;
  
  @IdRes
  public static final int iv_icon_like = 2131296719;
  
  @IdRes
  public static final int iv_img = 2131296720;
  
  @IdRes
  public static final int iv_loading = 2131296721;
  
  @IdRes
  public static final int iv_name = 2131296723;
  
  @IdRes
  public static final int iv_play = 2131296724;
  
  @IdRes
  public static final int iv_play_icon = 2131296725;
  
  @IdRes
  public static final int iv_record = 2131296726;
  
  @IdRes
  public static final int iv_selected_bg = 2131296728;
  
  @IdRes
  public static final int iv_video_detail_list_private = 2131296730;
  
  @IdRes
  public static final int iv_vip = 2131296731;
  
  @IdRes
  public static final int iv_written_words = 2131296733;
  
  @IdRes
  public static final int kanas_debug_layout_page_info = 2131296735;
  
  @IdRes
  public static final int kanas_debug_tv_copy_page_info = 2131296736;
  
  @IdRes
  public static final int kanas_debug_tv_page_info = 2131296737;
  
  @IdRes
  public static final int kuaishou_share_btn = 2131296738;
  
  @IdRes
  public static final int kwai_player_debug_info_vod_adaptive = 2131296739;
  
  @IdRes
  public static final int kwai_player_debug_info_vod_basic = 2131296740;
  
  @IdRes
  public static final int kwai_player_debug_info_vod_config_detail = 2131296741;
  
  @IdRes
  public static final int kwai_player_debug_info_vod_debugger = 2131296742;
  
  @IdRes
  public static final int kwai_player_debug_info_vod_net = 2131296743;
  
  @IdRes
  public static final int kwai_player_debug_info_vod_root = 2131296744;
  
  @IdRes
  public static final int labeled = 2131296746;
  
  @IdRes
  public static final int large = 2131296748;
  
  @IdRes
  public static final int largeLabel = 2131296749;
  
  @IdRes
  public static final int lav_play = 2131296750;
  
  @IdRes
  public static final int lav_start = 2131296751;
  
  @IdRes
  public static final int layout_aspect_ratio = 2131296752;
  
  @IdRes
  public static final int layout_rotate_wheel = 2131296753;
  
  @IdRes
  public static final int layout_scale_wheel = 2131296754;
  
  @IdRes
  public static final int leaf_chart_cache_speed = 2131296755;
  
  /**
   * left (2131296756), left1 (2131296757) and left2 (2131296758) are consecutive, as are right
   * (2131296960), right1 (2131296961) and right2 (2131296962). The two triples are 204 apart, so
   * no rule turns a left id into the matching right id.
   */
  @IdRes
  public static final int left = 2131296756;
  
  @IdRes
  public static final int left1 = 2131296757;
  
  @IdRes
  public static final int left2 = 2131296758;
  
  @IdRes
  public static final int left_bottom_btn_img = 2131296759;
  
  @IdRes
  public static final int left_bottom_btn_layout = 2131296760;
  
  @IdRes
  public static final int left_bottom_btn_text = 2131296761;
  
  @IdRes
  public static final int left_btn = 2131296762;
  
  @IdRes
  public static final int library_start_making = 2131296763;
  
  @IdRes
  public static final int library_tab_compress = 2131296764;
  
  @IdRes
  public static final int library_tab_host = 2131296765;
  
  @IdRes
  public static final int light = 2131296766;
  
  @IdRes
  public static final int like_tips_arrow_down = 2131296770;
  
  @IdRes
  public static final int like_tips_content = 2131296771;
  
  /**
   * line1 (2131296772) is followed directly by line3 (2131296773). The digits in the names are not
   * the numbers' spacing, so no field value can be inferred from a name.
   */
  @IdRes
  public static final int line1 = 2131296772;
  
  @IdRes
  public static final int line3 = 2131296773;
  
  @IdRes
  public static final int listMode = 2131296774;
  
  @IdRes
  public static final int list_item = 2131296775;
  
  @IdRes
  public static final int ll_bottom = 2131296776;
  
  @IdRes
  public static final int loading = 2131296777;
  
  @IdRes
  public static final int loading_progress = 2131296778;
  
  @IdRes
  public static final int loading_text = 2131296779;
  
  @IdRes
  public static final int log_info = 2131296783;
  
  @IdRes
  public static final int logcat_recyclerView = 2131296784;
  
  @IdRes
  public static final int login_container = 2131296786;
  
  @IdRes
  public static final int login_privacy_text = 2131296787;
  
  @IdRes
  public static final int login_privacy_text_first_login = 2131296788;
  
  @IdRes
  public static final int lottie_layer_name = 2131296792;
  
  @IdRes
  public static final int low_quality_check_box = 2131296794;
  
  @IdRes
  public static final int low_quality_layout = 2131296795;
  
  @IdRes
  public static final int low_quality_size = 2131296796;
  
  @IdRes
  public static final int main_parent = 2131296798;
  
  @IdRes
  public static final int masked = 2131296799;
  
  /**
   * The mdtp_ fields, from mdtp_am_label to mdtp_time_picker_header, take the 32 consecutive
   * values 2131296800 to 2131296831. Each is a literal constant, so all of them may be used as
   * case labels.
   */
  @IdRes
  public static final int mdtp_am_label = 2131296800;
  
  @IdRes
  public static final int mdtp_ampm_layout = 2131296801;
  
  @IdRes
  public static final int mdtp_animator = 2131296802;
  
  @IdRes
  public static final int mdtp_cancel = 2131296803;
  
  @IdRes
  public static final int mdtp_center_view = 2131296804;
  
  @IdRes
  public static final int mdtp_date_picker_day = 2131296805;
  
  @IdRes
  public static final int mdtp_date_picker_header = 2131296806;
  
  @IdRes
  public static final int mdtp_date_picker_month = 2131296807;
  
  @IdRes
  public static final int mdtp_date_picker_month_and_day = 2131296808;
  
  @IdRes
  public static final int mdtp_date_picker_year = 2131296809;
  
  @IdRes
  public static final int mdtp_day_picker_selected_date_layout = 2131296810;
  
  @IdRes
  public static final int mdtp_done_background = 2131296811;
  
  @IdRes
  public static final int mdtp_hour_space = 2131296812;
  
  @IdRes
  public static final int mdtp_hours = 2131296813;
  
  @IdRes
  public static final int mdtp_minutes = 2131296814;
  
  @IdRes
  public static final int mdtp_minutes_space = 2131296815;
  
  @IdRes
  public static final int mdtp_month_text_view = 2131296816;
  
  @IdRes
  public static final int mdtp_next_month_arrow = 2131296817;
  
  @IdRes
  public static final int mdtp_ok = 2131296818;
  
  @IdRes
  public static final int mdtp_pager = 2131296819;
  
  @IdRes
  public static final int mdtp_pm_label = 2131296820;
  
  @IdRes
  public static final int mdtp_previous_month_arrow = 2131296821;
  
  @IdRes
  public static final int mdtp_seconds = 2131296822;
  
  @IdRes
  public static final int mdtp_seconds_space = 2131296823;
  
  @IdRes
  public static final int mdtp_separator = 2131296824;
  
  @IdRes
  public static final int mdtp_separator_seconds = 2131296825;
  
  @IdRes
  public static final int mdtp_tabs = 2131296826;
  
  @IdRes
  public static final int mdtp_time_display = 2131296827;
  
  @IdRes
  public static final int mdtp_time_display_background = 2131296828;
  
  @IdRes
  public static final int mdtp_time_picker = 2131296829;
  
  @IdRes
  public static final int mdtp_time_picker_dialog = 2131296830;
  
  @IdRes
  public static final int mdtp_time_picker_header = 2131296831;
  
  @IdRes
  public static final int media_actions = 2131296833;
  
  /**
   * menu_cancel (2131296834) begins a run of seven consecutive menu_ ids in which menu_cancel,
   * menu_iv, menu_recycler_view and menu_tv get their values in the static block, while menu_crop,
   * menu_loader and menu_text_view have literals. A switch over these ids may list only the last
   * three as case labels; the other four need if comparisons.
   */
  @IdRes
  public static final int menu_cancel;
  
  @IdRes
  public static final int menu_crop = 2131296835;
  
  @IdRes
  public static final int menu_iv;
  
  @IdRes
  public static final int menu_loader = 2131296837;
  
  /**
   * menu_recycler_view (2131296838) is a different id from dialog_recycler (2131296509),
   * recycler_view (2131296948) and recyclerview (2131296949), so each lookup has to use the field
   * matching the view in question.
   */
  @IdRes
  public static final int menu_recycler_view;
  
  @IdRes
  public static final int menu_text_view = 2131296839;
  
  /**
   * menu_tv (2131296840) and menu_text_view (2131296839) differ by one in value and also in kind:
   * menu_text_view is a literal constant, whereas menu_tv is assigned in the static block and read
   * at run time.
   */
  @IdRes
  public static final int menu_tv;
  
  @IdRes
  public static final int message = 2131296841;
  
  @IdRes
  public static final int message_view = 2131296842;
  
  @IdRes
  public static final int middle = 2131296843;
  
  @IdRes
  public static final int mini = 2131296844;
  
  @IdRes
  public static final int more_btn = 2131296845;
  
  @IdRes
  public static final int more_share_btn = 2131296846;
  
  @IdRes
  public static final int msg = 2131296848;
  
  @IdRes
  public static final int mtrl_child_content_container = 2131296849;
  
  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131296850;
  
  @IdRes
  public static final int multiply = 2131296851;
  
  @IdRes
  public static final int music_clip = 2131296852;
  
  @IdRes
  public static final int music_icon = 2131296854;
  
  @IdRes
  public static final int mv_id = 2131296856;
  
  @IdRes
  public static final int mv_play_icon = 2131296857;
  
  @IdRes
  public static final int mv_preview_container = 2131296858;
  
  @IdRes
  public static final int mv_upload_check_box = 2131296859;
  
  @IdRes
  public static final int name = 2131296860;
  
  @IdRes
  public static final int navigation_header_container = 2131296862;
  
  @IdRes
  public static final int negative_view = 2131296863;
  
  @IdRes
  public static final int never = 2131296864;
  
  @IdRes
  public static final int never_display = 2131296865;
  
  @IdRes
  public static final int next_btn = 2131296866;
  
  @IdRes
  public static final int next_button = 2131296867;
  
  @IdRes
  public static final int nonExistent = 2131296868;
  
  @IdRes
  public static final int none = 2131296869;
  
  @IdRes
  public static final int normal = 2131296870;
  
  @IdRes
  public static final int normal_quality_check_box = 2131296871;
  
  @IdRes
  public static final int normal_quality_layout = 2131296872;
  
  @IdRes
  public static final int normal_quality_size = 2131296873;
  
  @IdRes
  public static final int notification_background = 2131296875;
  
  @IdRes
  public static final int notification_main_column = 2131296876;
  
  @IdRes
  public static final int notification_main_column_container = 2131296877;
  
  @IdRes
  public static final int nowrap = 2131296878;
  
  @IdRes
  public static final int ok_btn = 2131296880;
  
  @IdRes
  public static final int open_graph = 2131296882;
  
  @IdRes
  public static final int outline = 2131296883;
  
  @IdRes
  public static final int packed = 2131296884;
  
  @IdRes
  public static final int page = 2131296885;
  
  @IdRes
  public static final int panel_root = 2131296886;
  
  @IdRes
  public static final int parallax = 2131296887;
  
  @IdRes
  public static final int parent = 2131296888;
  
  @IdRes
  public static final int parentPanel = 2131296889;
  
  @IdRes
  public static final int parent_matrix = 2131296890;
  
  @IdRes
  public static final int pb_cur_dl_progress = 2131296891;
  
  @IdRes
  public static final int pb_loading = 2131296892;
  
  @IdRes
  public static final int pb_play_progress = 2131296893;
  
  @IdRes
  public static final int pb_preview_progress = 2131296894;
  
  @IdRes
  public static final int pb_total_cache_ratio = 2131296895;
  
  @IdRes
  public static final int percent = 2131296896;
  
  /**
   * phone_login, phone_login_image and phone_login_layout take 2131296897 to 2131296899, and
   * google_login, google_login_image and google_login_layout take 2131296630 to 2131296632. Each
   * triple is consecutive in the order base, _image, _layout, but the two triples are not a fixed
   * distance from any other group.
   */
  @IdRes
  public static final int phone_login = 2131296897;
  
  @IdRes
  public static final int phone_login_image = 2131296898;
  
  @IdRes
  public static final int phone_login_layout = 2131296899;
  
  @IdRes
  public static final int phone_number = 2131296900;
  
  @IdRes
  public static final int photo_clip_view = 2131296901;
  
  @IdRes
  public static final int photo_number_tv = 2131296905;
  
  @IdRes
  public static final int photo_recycler_view = 2131296906;
  
  @IdRes
  public static final int photo_select_tip_tv = 2131296907;
  
  @IdRes
  public static final int photo_tab = 2131296908;
  
  @IdRes
  public static final int pic = 2131296909;
  
  @IdRes
  public static final int pin = 2131296910;
  
  @IdRes
  public static final int platform_id_facebook = 2131296913;
  
  @IdRes
  public static final int platform_id_google = 2131296914;
  
  @IdRes
  public static final int play_buffer_view = 2131296915;
  
  @IdRes
  public static final int play_holder = 2131296916;
  
  @IdRes
  public static final int play_resume_view = 2131296917;
  
  @IdRes
  public static final int play_texture = 2131296918;
  
  @IdRes
  public static final int play_texture_view = 2131296919;
  
  @IdRes
  public static final int positive_view = 2131296920;
  
  @IdRes
  public static final int prev_button = 2131296921;
  
  @IdRes
  public static final int profile_video_list_layout = 2131296925;
  
  /**
   * progress through progress_view take 2131296927 to 2131296932, and the pb_ fields take
   * 2131296891 to 2131296895; these are eleven separate ids, and a progress view is found only
   * through the exact field its id uses.
   */
  @IdRes
  public static final int progress = 2131296927;
  
  @IdRes
  public static final int progress_bar = 2131296928;
  
  @IdRes
  public static final int progress_circular = 2131296929;
  
  @IdRes
  public static final int progress_horizontal = 2131296930;
  
  @IdRes
  public static final int progress_text = 2131296931;
  
  @IdRes
  public static final int progress_view = 2131296932;
  
  @IdRes
  public static final int puller = 2131296934;
  
  @IdRes
  public static final int qlist_alert_dialog_item_text = 2131296935;
  
  @IdRes
  public static final int qq_share_btn = 2131296936;
  
  @IdRes
  public static final int quote_text = 2131296937;
  
  @IdRes
  public static final int radio = 2131296938;
  
  @IdRes
  public static final int rate_click = 2131296943;
  
  @IdRes
  public static final int rate_img = 2131296944;
  
  @IdRes
  public static final int rate_layout = 2131296945;
  
  @IdRes
  public static final int received_application_view = 2131296947;
  
  /**
   * recycler_view (2131296948) and recyclerview (2131296949) differ only by an underscore in the
   * name but are distinct numbers, so one cannot stand in for the other in a lookup.
   */
  @IdRes
  public static final int recycler_view = 2131296948;
  
  @IdRes
  public static final int recyclerview = 2131296949;
  
  /**
   * refreshLayout (2131296951) and refresh_layout (2131296952) are likewise two ids; the spelling
   * used in code must match the one the view carries.
   */
  @IdRes
  public static final int refreshLayout = 2131296951;
  
  @IdRes
  public static final int refresh_layout = 2131296952;
  
  @IdRes
  public static final int resend_btn = 2131296954;
  
  @IdRes
  public static final int restart = 2131296955;
  
  @IdRes
  public static final int retry = 2131296956;
  
  @IdRes
  public static final int retry_btn = 2131296957;
  
  @IdRes
  public static final int retry_view = 2131296958;
  
  @IdRes
  public static final int reverse = 2131296959;
  
  @IdRes
  public static final int right = 2131296960;
  
  @IdRes
  public static final int right1 = 2131296961;
  
  @IdRes
  public static final int right2 = 2131296962;
  
  @IdRes
  public static final int right_btn = 2131296963;
  
  @IdRes
  public static final int right_icon = 2131296964;
  
  @IdRes
  public static final int right_side = 2131296965;
  
  @IdRes
  public static final int root = 2131296966;
  
  /**
   * root_layout gets 2131296967 in the static block, between root (2131296966) and root_view
   * (2131296968). Comparing any of the three with View.getId() works the same way at run time,
   * since it is plain int equality; only compile-time uses such as case labels differ.
   */
  @IdRes
  public static final int root_layout;
  
  @IdRes
  public static final int root_view = 2131296968;
  
  @IdRes
  public static final int rotate_scroll_wheel = 2131296969;
  
  @IdRes
  public static final int round_progress = 2131296970;
  
  @IdRes
  public static final int row = 2131296971;
  
  @IdRes
  public static final int row_reverse = 2131296972;
  
  @IdRes
  public static final int rv_list = 2131296974;
  
  @IdRes
  public static final int rv_quote = 2131296976;
  
  @IdRes
  public static final int save_and_publish = 2131296977;
  
  @IdRes
  public static final int save_image_matrix = 2131296978;
  
  @IdRes
  public static final int save_non_transition_alpha = 2131296979;
  
  @IdRes
  public static final int save_scale_type = 2131296980;
  
  @IdRes
  public static final int save_to_local = 2131296981;
  
  @IdRes
  public static final int save_video_btn = 2131296982;
  
  @IdRes
  public static final int scale_scroll_wheel = 2131296983;
  
  @IdRes
  public static final int screen = 2131296984;
  
  @IdRes
  public static final int scrollIndicatorDown = 2131296986;
  
  @IdRes
  public static final int scrollIndicatorUp = 2131296987;
  
  @IdRes
  public static final int scrollView = 2131296988;
  
  @IdRes
  public static final int scrollable = 2131296989;
  
  @IdRes
  public static final int search_back_view = 2131296990;
  
  @IdRes
  public static final int search_badge = 2131296991;
  
  @IdRes
  public static final int search_bar = 2131296992;
  
  @IdRes
  public static final int search_button = 2131296993;
  
  @IdRes
  public static final int search_clear_view = 2131296994;
  
  @IdRes
  public static final int search_close_btn = 2131296995;
  
  @IdRes
  public static final int search_edit_frame = 2131296996;
  
  @IdRes
  public static final int search_edit_text = 2131296997;
  
  @IdRes
  public static final int search_go_btn = 2131296998;
  
  @IdRes
  public static final int search_mag_icon = 2131297001;
  
  @IdRes
  public static final int search_mask_view = 2131297002;
  
  @IdRes
  public static final int search_plate = 2131297003;
  
  @IdRes
  public static final int search_src_text = 2131297005;
  
  @IdRes
  public static final int search_voice_btn = 2131297008;
  
  @IdRes
  public static final int select_dialog_listview = 2131297011;
  
  @IdRes
  public static final int select_item_recycler_view = 2131297012;
  
  /**
   * selected (2131297014), selected_bg (2131297015), selected_view (2131297016) and iv_selected_bg
   * (2131296728) are four distinct ids; selected_bg and iv_selected_bg in particular do not match
   * each other's views.
   */
  @IdRes
  public static final int selected = 2131297014;
  
  @IdRes
  public static final int selected_bg = 2131297015;
  
  @IdRes
  public static final int selected_view = 2131297016;
  
  @IdRes
  public static final int selector = 2131297017;
  
  @IdRes
  public static final int share_btn = 2131297019;
  
  @IdRes
  public static final int share_container = 2131297020;
  
  @IdRes
  public static final int share_count_view = 2131297021;
  
  @IdRes
  public static final int share_name = 2131297023;
  
  @IdRes
  public static final int share_recycler_view = 2131297024;
  
  @IdRes
  public static final int share_scroll_bar = 2131297025;
  
  @IdRes
  public static final int share_scroll_bar_container = 2131297026;
  
  @IdRes
  public static final int share_text = 2131297027;
  
  @IdRes
  public static final int shortcut = 2131297031;
  
  @IdRes
  public static final int showCustom = 2131297032;
  
  @IdRes
  public static final int showHome = 2131297033;
  
  @IdRes
  public static final int showTitle = 2131297034;
  
  @IdRes
  public static final int small = 2131297037;
  
  @IdRes
  public static final int smallLabel = 2131297038;
  
  @IdRes
  public static final int snackbar_action = 2131297039;
  
  @IdRes
  public static final int snackbar_text = 2131297040;
  
  @IdRes
  public static final int space = 2131297043;
  
  @IdRes
  public static final int space_around = 2131297044;
  
  @IdRes
  public static final int space_between = 2131297045;
  
  @IdRes
  public static final int space_evenly = 2131297046;
  
  @IdRes
  public static final int spacer = 2131297047;
  
  @IdRes
  public static final int split_action_bar = 2131297049;
  
  @IdRes
  public static final int spread = 2131297050;
  
  @IdRes
  public static final int spread_inside = 2131297051;
  
  @IdRes
  public static final int src_atop = 2131297053;
  
  @IdRes
  public static final int src_in = 2131297054;
  
  @IdRes
  public static final int src_over = 2131297055;
  
  @IdRes
  public static final int standard = 2131297056;
  
  @IdRes
  public static final int start = 2131297057;
  
  @IdRes
  public static final int state_aspect_ratio = 2131297058;
  
  @IdRes
  public static final int state_rotate = 2131297059;
  
  @IdRes
  public static final int state_scale = 2131297060;
  
  @IdRes
  public static final int statusSpace = 2131297061;
  
  @IdRes
  public static final int status_bar_latest_event_content = 2131297062;
  
  @IdRes
  public static final int status_bar_offset_key = 2131297063;
  
  @IdRes
  public static final int status_bar_translucent_view = 2131297064;
  
  @IdRes
  public static final int stretch = 2131297065;
  
  @IdRes
  public static final int stub_content = 2131297066;
  
  /**
   * stub_video_debug (2131297067) and v_video_debug (2131297266) come from the static block, while
   * stub_content (2131297066) and video_debug_container (2131297268) are literals. Code that
   * switches on these ids can list stub_content and video_debug_container as case labels but must
   * test the other two with if comparisons.
   */
  @IdRes
  public static final int stub_video_debug;
  
  @IdRes
  public static final int submenuarrow = 2131297068;
  
  @IdRes
  public static final int submit_area = 2131297069;
  
  @IdRes
  public static final int surface_view = 2131297071;
  
  /**
   * system_share_btn is assigned 2131297073 in the static block, and system_share_container
   * (2131297074) is a literal. share_btn (2131297019) is a third, unrelated number, so handling a
   * system share button means testing system_share_btn itself.
   */
  @IdRes
  public static final int system_share_btn;
  
  @IdRes
  public static final int system_share_container = 2131297074;
  
  @IdRes
  public static final int tab = 2131297075;
  
  @IdRes
  public static final int tabMode = 2131297076;
  
  /**
   * tab_btn_basic through tab_btn_vod_adaptive take the five consecutive values 2131297077 to
   * 2131297081; they are literal constants and can be switched on directly.
   */
  @IdRes
  public static final int tab_btn_basic = 2131297077;
  
  @IdRes
  public static final int tab_btn_config_detail = 2131297078;
  
  @IdRes
  public static final int tab_btn_debugger = 2131297079;
  
  @IdRes
  public static final int tab_btn_net = 2131297080;
  
  @IdRes
  public static final int tab_btn_vod_adaptive = 2131297081;
  
  @IdRes
  public static final int tab_layout = 2131297082;
  
  @IdRes
  public static final int tabs = 2131297083;
  
  /**
   * tag_first (2131297088), tag_image (2131297089) and tag_second (2131297091) are not evenly
   * spaced. Whether the int is passed to findViewById or used as the key of View.setTag(int,
   * Object), only the named field should be used.
   */
  @IdRes
  public static final int tag_first = 2131297088;
  
  @IdRes
  public static final int tag_image = 2131297089;
  
  @IdRes
  public static final int tag_second = 2131297091;
  
  @IdRes
  public static final int tag_transition_group = 2131297092;
  
  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131297093;
  
  @IdRes
  public static final int tag_unhandled_key_listeners = 2131297094;
  
  @IdRes
  public static final int text = 2131297097;
  
  @IdRes
  public static final int text2 = 2131297098;
  
  @IdRes
  public static final int textSpacerNoButtons = 2131297099;
  
  @IdRes
  public static final int textSpacerNoTitle = 2131297100;
  
  @IdRes
  public static final int text_exit_app = 2131297104;
  
  @IdRes
  public static final int text_input_password_toggle = 2131297105;
  
  @IdRes
  public static final int text_read_full_agreement = 2131297107;
  
  @IdRes
  public static final int text_view_rotate = 2131297109;
  
  @IdRes
  public static final int text_view_scale = 2131297110;
  
  @IdRes
  public static final int textinput_counter = 2131297111;
  
  @IdRes
  public static final int textinput_error = 2131297112;
  
  @IdRes
  public static final int textinput_helper_text = 2131297113;
  
  @IdRes
  public static final int time = 2131297114;
  
  @IdRes
  public static final int tip_content = 2131297116;
  
  @IdRes
  public static final int tip_title = 2131297117;
  
  @IdRes
  public static final int tips_arrow_down = 2131297118;
  
  @IdRes
  public static final int tips_content = 2131297119;
  
  @IdRes
  public static final int tips_feature_me_arrow_down = 2131297120;
  
  @IdRes
  public static final int tips_feature_me_tips_content = 2131297121;
  
  @IdRes
  public static final int tips_private_arrow_down = 2131297122;
  
  @IdRes
  public static final int tips_private_content = 2131297123;
  
  /**
   * title (2131297124), titleBar (2131297125), title_layout (2131297130), title_view (2131297132),
   * toolbar_title (2131297136), tv_title (2131297211) and video_title (2131297280) are seven
   * separate ids; no field here groups them.
   */
  @IdRes
  public static final int title = 2131297124;
  
  @IdRes
  public static final int titleBar = 2131297125;
  
  @IdRes
  public static final int titleDividerNoCustom = 2131297126;
  
  @IdRes
  public static final int title_layout = 2131297130;
  
  @IdRes
  public static final int title_template = 2131297131;
  
  @IdRes
  public static final int title_view = 2131297132;
  
  @IdRes
  public static final int toggle_down_button = 2131297133;
  
  @IdRes
  public static final int toggle_up_button = 2131297134;
  
  @IdRes
  public static final int toolbar = 2131297135;
  
  @IdRes
  public static final int toolbar_title = 2131297136;
  
  @IdRes
  public static final int top = 2131297137;
  
  @IdRes
  public static final int topPanel = 2131297138;
  
  @IdRes
  public static final int top_area = 2131297139;
  
  @IdRes
  public static final int top_background_view = 2131297140;
  
  @IdRes
  public static final int touch_outside = 2131297141;
  
  @IdRes
  public static final int transition_current_scene = 2131297142;
  
  @IdRes
  public static final int transition_layout_save = 2131297143;
  
  @IdRes
  public static final int transition_position = 2131297144;
  
  @IdRes
  public static final int transition_scene_layoutid_cache = 2131297145;
  
  @IdRes
  public static final int transition_transform = 2131297146;
  
  @IdRes
  public static final int tv_agreement_tip_content = 2131297148;
  
  @IdRes
  public static final int tv_checked_desc = 2131297155;
  
  @IdRes
  public static final int tv_choose_effect = 2131297156;
  
  @IdRes
  public static final int tv_choose_music = 2131297157;
  
  @IdRes
  public static final int tv_choose_music_effect = 2131297158;
  
  @IdRes
  public static final int tv_choose_quote = 2131297159;
  
  @IdRes
  public static final int tv_collection_number = 2131297161;
  
  @IdRes
  public static final int tv_comment_count = 2131297162;
  
  @IdRes
  public static final int tv_comment_hint = 2131297163;
  
  @IdRes
  public static final int tv_delete = 2131297164;
  
  @IdRes
  public static final int tv_desc = 2131297165;
  
  @IdRes
  public static final int tv_emoji_1 = 2131297167;
  
  @IdRes
  public static final int tv_emoji_2 = 2131297168;
  
  @IdRes
  public static final int tv_emoji_3 = 2131297169;
  
  @IdRes
  public static final int tv_end = 2131297172;
  
  @IdRes
  public static final int tv_gray_bg = 2131297175;
  
  @IdRes
  public static final int tv_img_count = 2131297178;
  
  @IdRes
  public static final int tv_index = 2131297179;
  
  /**
   * tv_key_cache_total_space_info (2131297180), tv_key_caching_info (2131297181) and
   * tv_key_position_duration (2131297182) pair by suffix with tv_val_cache_total_space_info
   * (2131297217), tv_val_caching_info (2131297218) and tv_val_position_duration (2131297238). The
   * offsets are 37, 37 and 56, so a tv_val_ id cannot be computed from its tv_key_ partner.
   */
  @IdRes
  public static final int tv_key_cache_total_space_info = 2131297180;
  
  @IdRes
  public static final int tv_key_caching_info = 2131297181;
  
  @IdRes
  public static final int tv_key_position_duration = 2131297182;
  
  @IdRes
  public static final int tv_label = 2131297183;
  
  @IdRes
  public static final int tv_like_number = 2131297185;
  
  @IdRes
  public static final int tv_music = 2131297188;
  
  @IdRes
  public static final int tv_name = 2131297189;
  
  @IdRes
  public static final int tv_new = 2131297190;
  
  @IdRes
  public static final int tv_receive_right_now = 2131297193;
  
  @IdRes
  public static final int tv_report = 2131297194;
  
  @IdRes
  public static final int tv_save = 2131297195;
  
  /**
   * tv_section_av_buffer through tv_section_vod_adaptive take the six consecutive values
   * 2131297196 to 2131297201, all literal constants.
   */
  @IdRes
  public static final int tv_section_av_buffer = 2131297196;
  
  @IdRes
  public static final int tv_section_native_cache = 2131297197;
  
  @IdRes
  public static final int tv_section_opt_strategies = 2131297198;
  
  @IdRes
  public static final int tv_section_player_config = 2131297199;
  
  @IdRes
  public static final int tv_section_video_basic_meta = 2131297200;
  
  @IdRes
  public static final int tv_section_vod_adaptive = 2131297201;
  
  @IdRes
  public static final int tv_share = 2131297202;
  
  @IdRes
  public static final int tv_start = 2131297203;
  
  @IdRes
  public static final int tv_switch_mode = 2131297204;
  
  @IdRes
  public static final int tv_tab = 2131297205;
  
  @IdRes
  public static final int tv_text = 2131297206;
  
  @IdRes
  public static final int tv_text_count = 2131297207;
  
  @IdRes
  public static final int tv_time = 2131297209;
  
  @IdRes
  public static final int tv_tips = 2131297210;
  
  @IdRes
  public static final int tv_title = 2131297211;
  
  @IdRes
  public static final int tv_title_desc = 2131297212;
  
  /**
   * tv_val_av_queue_status through tv_val_vod_adaptive_info take the 29 consecutive values
   * 2131297215 to 2131297243, in name order; each is looked up through its own field.
   */
  @IdRes
  public static final int tv_val_av_queue_status = 2131297215;
  
  @IdRes
  public static final int tv_val_block_info = 2131297216;
  
  @IdRes
  public static final int tv_val_cache_total_space_info = 2131297217;
  
  @IdRes
  public static final int tv_val_caching_info = 2131297218;
  
  @IdRes
  public static final int tv_val_cpu_info = 2131297219;
  
  @IdRes
  public static final int tv_val_dcc_alg_status = 2131297220;
  
  @IdRes
  public static final int tv_val_dcc_status = 2131297221;
  
  @IdRes
  public static final int tv_val_download_status = 2131297222;
  
  @IdRes
  public static final int tv_val_extra_info_of_app = 2131297223;
  
  @IdRes
  public static final int tv_val_first_render = 2131297224;
  
  @IdRes
  public static final int tv_val_first_screen = 2131297225;
  
  @IdRes
  public static final int tv_val_first_screen_detail = 2131297226;
  
  @IdRes
  public static final int tv_val_host_ip = 2131297227;
  
  @IdRes
  public static final int tv_val_input_url = 2131297228;
  
  @IdRes
  public static final int tv_val_media_type = 2131297229;
  
  @IdRes
  public static final int tv_val_memory_info = 2131297230;
  
  @IdRes
  public static final int tv_val_meta_audio_codec = 2131297231;
  
  @IdRes
  public static final int tv_val_meta_comment = 2131297232;
  
  @IdRes
  public static final int tv_val_meta_dimen_fps_kps = 2131297233;
  
  @IdRes
  public static final int tv_val_meta_video_codec = 2131297234;
  
  @IdRes
  public static final int tv_val_player_configs = 2131297235;
  
  @IdRes
  public static final int tv_val_player_status = 2131297236;
  
  @IdRes
  public static final int tv_val_playing_uri = 2131297237;
  
  @IdRes
  public static final int tv_val_position_duration = 2131297238;
  
  @IdRes
  public static final int tv_val_preload = 2131297239;
  
  @IdRes
  public static final int tv_val_retry_info = 2131297240;
  
  @IdRes
  public static final int tv_val_sdk_version = 2131297241;
  
  @IdRes
  public static final int tv_val_start_play_block_status = 2131297242;
  
  @IdRes
  public static final int tv_val_vod_adaptive_info = 2131297243;
  
  @IdRes
  public static final int tv_whatsapp = 2131297245;
  
  @IdRes
  public static final int ucrop = 2131297247;
  
  @IdRes
  public static final int ucrop_frame = 2131297248;
  
  @IdRes
  public static final int ucrop_photobox = 2131297249;
  
  @IdRes
  public static final int uniform = 2131297251;
  
  @IdRes
  public static final int unknown = 2131297252;
  
  @IdRes
  public static final int unlabeled = 2131297253;
  
  @IdRes
  public static final int up = 2131297254;
  
  @IdRes
  public static final int useLogo = 2131297257;
  
  @IdRes
  public static final int use_view = 2131297258;
  
  @IdRes
  public static final int user_head = 2131297260;
  
  @IdRes
  public static final int user_name = 2131297262;
  
  @IdRes
  public static final int v_bg = 2131297264;
  
  @IdRes
  public static final int v_big_heartbeat = 2131297265;
  
  /**
   * v_video_debug gets 2131297266 in the static block, between v_big_heartbeat (2131297265) and
   * video_bottom_bg (2131297267); reading it from another class first runs ViewIds initialization,
   * like the other blank finals.
   */
  @IdRes
  public static final int v_video_debug;
  
  @IdRes
  public static final int video_bottom_bg = 2131297267;
  
  @IdRes
  public static final int video_debug_container = 2131297268;
  
  @IdRes
  public static final int video_edit = 2131297269;
  
  @IdRes
  public static final int video_edit_back = 2131297270;
  
  @IdRes
  public static final int video_edit_done = 2131297271;
  
  @IdRes
  public static final int video_edit_layout = 2131297272;
  
  @IdRes
  public static final int video_edit_left_text = 2131297273;
  
  @IdRes
  public static final int video_full_edit_layout = 2131297274;
  
  @IdRes
  public static final int video_list_cover = 2131297275;
  
  @IdRes
  public static final int video_list_fragment_container = 2131297276;
  
  @IdRes
  public static final int video_list_line = 2131297277;
  
  @IdRes
  public static final int video_list_selector_view = 2131297278;
  
  @IdRes
  public static final int video_list_time = 2131297279;
  
  @IdRes
  public static final int video_title = 2131297280;
  
  @IdRes
  public static final int video_title_wrapper = 2131297281;
  
  @IdRes
  public static final int view = 2131297282;
  
  @IdRes
  public static final int view_bottom_fill = 2131297283;
  
  @IdRes
  public static final int view_offset_helper = 2131297284;
  
  @IdRes
  public static final int view_overlay = 2131297285;
  
  @IdRes
  public static final int view_pager = 2131297286;
  
  /**
   * visible (2131297290), invisible (2131296688) and gone (2131296629) are view ids, not the
   * View.VISIBLE, View.INVISIBLE and View.GONE visibility values 0, 4 and 8, so passing them to
   * View.setVisibility would not select those states.
   */
  @IdRes
  public static final int visible = 2131297290;
  
  @IdRes
  public static final int water_mark_cover = 2131297292;
  
  @IdRes
  public static final int water_mark_list_cover = 2131297293;
  
  @IdRes
  public static final int water_mark_list_selector_view = 2131297294;
  
  @IdRes
  public static final int water_mark_view = 2131297295;
  
  @IdRes
  public static final int weibo_share_btn = 2131297296;
  
  @IdRes
  public static final int weichat_share_btn = 2131297297;
  
  @IdRes
  public static final int whatsapp_share_btn = 2131297298;
  
  @IdRes
  public static final int wide = 2131297299;
  
  @IdRes
  public static final int withText = 2131297300;
  
  @IdRes
  public static final int wrap = 2131297303;
  
  /**
   * wrap_content (2131297304) is an id, unrelated to ViewGroup.LayoutParams.WRAP_CONTENT (-2), and
   * cannot stand in for a layout size.
   */
  @IdRes
  public static final int wrap_content = 2131297304;
  
  @IdRes
  public static final int wrap_reverse = 2131297305;
  
  @IdRes
  public static final int wrapper_controls = 2131297306;
  
  @IdRes
  public static final int wrapper_reset_rotate = 2131297307;
  
  @IdRes
  public static final int wrapper_rotate_by_angle = 2131297308;
  
  @IdRes
  public static final int wrapper_states = 2131297309;
  
  @IdRes
  public static final int x_across = 2131297310;
  
  @IdRes
  public static final int y_across = 2131297311;
  
  @IdRes
  public static final int yoda_root = 2131297312;
  
  /**
   * The last declared field holds 2131297313. The int maximum 2147483647 lies 16186334 above it,
   * so every value here fits in a signed int without overflow.
   */
  @IdRes
  public static final int yoda_web_view = 2131297313;
  
  // Assigned at class initialization, so these values are not inlined as compile-time constants.
  static {
    // The static block runs once, when ViewIds is initialized. Per the Java rules, the
    // literal-initialized constants already hold their values before it runs. No other initializer
    // in this class reads the twelve blank finals, so the order of these assignments does not
    // affect any result.
    back_view = 2131296375;
    cover_view = 2131296485;
    delete_container = 2131296496;
    design_bottom_sheet = 2131296501;
    menu_cancel = 2131296834;
    menu_iv = 2131296836;
    menu_recycler_view = 2131296838;
    menu_tv = 2131296840;
    root_layout = 2131296967;
    stub_video_debug = 2131297067;
    system_share_btn = 2131297073;
    // This is the twelfth assignment, matching the twelve blank-final declarations above. A new
    // field declared without an initializer needs its own line in this block or the class will not
    // compile.
    v_video_debug = 2131297266;
  }
}
