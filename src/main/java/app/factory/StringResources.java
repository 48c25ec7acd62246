/*
 * Holds integer IDs that name string resources, as public static final int fields of one final
 * class with no methods. Most fields get an int literal at their declaration, which makes them
 * compile-time constants that Java copies into each class that reads them. A smaller set is
 * declared blank and gets its value in the static block at the end. Both kinds read the same way
 * in calling code. Only the literal kind can appear where Java requires a constant expression, and
 * only the blank kind is read from this class at run time.
 */
package app.factory;

// 字符串资源 ID。
public final class StringResources {

    /**
     * Blank final with no initializer, so it is not a constant expression. Its value, 2131755094,
     * comes from the static block. Java requires that block to assign every blank static final
     * exactly once: leaving one out, or assigning it twice, fails compilation.
     */
    public static final int cancel;
    /**
     * Like cancel above, this gets its value (2131755735) only in the static block. It cannot be
     * used as a switch case label or an annotation element value, because those need constant
     * expressions.
     */
    public static final int vip_expire_date;
    public static final int video_title_default;
    /**
     * sex_male, sex_female and sex_secret stand apart from name order here. The static block gives
     * them adjacent values: sex_female 2131755622, sex_male 2131755623, sex_secret 2131755624.
     */
    public static final int sex_male;
    public static final int sex_female;
    public static final int sex_secret;
    /**
     * network_error_remind, new_photo_desc and new_photo_title take 2131755477 through 2131755479
     * in the static block. That run sits between need_photo_with_human (2131755476) and new_tag
     * (2131755480) further down.
     */
    public static final int network_error_remind;
    public static final int profile_edit_location;
    public static final int guess_like_mv;
    public static final int new_photo_title;
    /**
     * The eleven blank finals above are declared ahead of the sorted list. The other blank finals,
     * such as album_tab and can_not_edit, are declared at their sorted places but are still
     * assigned only in the static block.
     */
    public static final int new_photo_desc;

    /**
     * From here, a field with a literal initializer is a compile-time constant. A class that reads
     * MV_Master stores 2131755008 in its own compiled code, so changing the value here reaches
     * existing callers only after they are recompiled. Reading such a field also does not start
     * this class's static initialization.
     */
    public static final int MV_Master = 2131755008;
    /**
     * Values rise by name along the list: a_cache is 2131755009, one above MV_Master. MV_Master
     * comes first because upper-case letters sort ahead of lower-case ones in character order.
     */
    public static final int a_cache = 2131755009;
    public static final int a_delay = 2131755010;
    /**
     * Names sharing a prefix form runs of adjacent values because of that ordering. The abc_ run
     * here spans 2131755011 through 2131755037, twenty-seven values for twenty-seven fields.
     */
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
    public static final int about_us = 2131755038;
    public static final int about_us_desc = 2131755039;
    public static final int about_us_desc_china = 2131755040;
    public static final int about_us_desc_intel = 2131755041;
    public static final int activity = 2131755042;
    public static final int add_a_comment = 2131755043;
    public static final int aenc_init = 2131755044;
    public static final int after_first_frame_decode = 2131755045;
    public static final int agree = 2131755046;
    public static final int ai_desc = 2131755047;
    public static final int ai_location_3 = 2131755048;
    public static final int ai_new_mv = 2131755049;
    public static final int ai_new_photo = 2131755050;
    public static final int ai_new_photo_1 = 2131755051;
    public static final int ai_recommend = 2131755052;
    public static final int ai_title_date_1 = 2131755053;
    public static final int ai_title_date_2 = 2131755054;
    public static final int ai_title_location_1 = 2131755055;
    public static final int ai_title_location_2 = 2131755056;
    public static final int album_permission_tips = 2131755057;
    /**
     * No initializer, so this field's place in the sequence is filled by the static block with
     * 2131755058. That value lies between album_permission_tips (2131755057) above and
     * already_selected_photo (2131755059) below. Unlike those neighbours, this field is not a
     * constant expression.
     */
    public static final int album_tab;
    public static final int already_selected_photo = 2131755059;
    public static final int already_selected_photos = 2131755060;
    public static final int aout_info = 2131755061;
    /**
     * The numbering steps from 2131755061 (aout_info) to 2131755063 here. Values are not always
     * consecutive, so no field's value should be worked out from a neighbour's by adding one.
     */
    public static final int app_name = 2131755063;
    public static final int appbar_scrolling_view_behavior = 2131755064;
    public static final int apply_to_designer = 2131755065;
    public static final int audio_codec = 2131755066;
    public static final int author_name = 2131755067;
    public static final int auto_select_img = 2131755068;
    public static final int azeroth_upgrade_forced = 2131755069;
    public static final int azeroth_upgrade_info = 2131755070;
    public static final int azeroth_upgrade_recommended = 2131755071;
    public static final int back_home = 2131755072;
    public static final int bad_verification_code = 2131755073;
    public static final int badge_hot = 2131755074;
    public static final int badge_magic = 2131755075;
    public static final int badge_new = 2131755076;
    public static final int badge_vip = 2131755077;
    public static final int basic_info = 2131755078;
    public static final int basic_quality = 2131755079;
    public static final int beats = 2131755080;
    public static final int beats_guide_text = 2131755081;
    public static final int beats_tips_text = 2131755082;
    public static final int blacklist = 2131755083;
    public static final int block = 2131755084;
    public static final int both = 2131755085;
    public static final int bottom_sheet_behavior = 2131755086;
    public static final int cache_buffer_ds_info = 2131755087;
    public static final int cache_enabled = 2131755088;
    public static final int cache_http_connect_ms = 2131755089;
    public static final int cache_total_room = 2131755090;
    public static final int cache_type_info = 2131755091;
    public static final int cached_total = 2131755092;
    /**
     * Blank final, assigned 2131755093 in the static block. cancel, declared at the top, takes the
     * next value, 2131755094, so the run from cached_total (2131755092) to cancel_lowercase
     * (2131755095) is split between literal and static-block fields.
     */
    public static final int can_not_edit;
    /**
     * A separate ID from cancel: 2131755095 against 2131755094. The two names do not refer to the
     * same resource, even though one name extends the other.
     */
    public static final int cancel_lowercase = 2131755095;
    public static final int change_batch = 2131755096;
    public static final int change_in_settings = 2131755097;
    public static final int change_music = 2131755098;
    public static final int change_photo = 2131755099;
    public static final int character_counter_content_description = 2131755100;
    public static final int character_counter_pattern = 2131755101;
    public static final int check_your_phone_number = 2131755102;
    public static final int choose_export_size = 2131755103;
    public static final int choose_quote = 2131755104;
    public static final int clean_cache = 2131755105;
    public static final int clear = 2131755106;
    public static final int click_login_receive_vip = 2131755107;
    public static final int click_start_record = 2131755108;
    public static final int click_start_record_next = 2131755109;
    public static final int click_to_collection_template = 2131755110;
    public static final int click_to_feature = 2131755111;
    public static final int click_to_login = 2131755112;
    public static final int click_to_recommend_text_randomly = 2131755113;
    public static final int click_to_see = 2131755114;
    public static final int click_to_set_to_public = 2131755115;
    public static final int collect = 2131755116;
    public static final int collect_template_remind = 2131755117;
    /**
     * The com_facebook_ run covers 2131755118 through 2131755140. Its neighbours collect
     * (2131755117) and comment (2131755141) sit directly on either side because of name order.
     */
    public static final int com_facebook_device_auth_instructions = 2131755118;
    public static final int com_facebook_image_download_unknown_error = 2131755119;
    public static final int com_facebook_internet_permission_error_message = 2131755120;
    public static final int com_facebook_internet_permission_error_title = 2131755121;
    public static final int com_facebook_like_button_liked = 2131755122;
    public static final int com_facebook_like_button_not_liked = 2131755123;
    public static final int com_facebook_loading = 2131755124;
    public static final int com_facebook_loginview_cancel_action = 2131755125;
    public static final int com_facebook_loginview_log_in_button = 2131755126;
    public static final int com_facebook_loginview_log_in_button_continue = 2131755127;
    public static final int com_facebook_loginview_log_in_button_long = 2131755128;
    public static final int com_facebook_loginview_log_out_action = 2131755129;
    public static final int com_facebook_loginview_log_out_button = 2131755130;
    public static final int com_facebook_loginview_logged_in_as = 2131755131;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131755132;
    public static final int com_facebook_send_button_text = 2131755133;
    public static final int com_facebook_share_button_text = 2131755134;
    public static final int com_facebook_smart_device_instructions = 2131755135;
    public static final int com_facebook_smart_device_instructions_or = 2131755136;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131755137;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131755138;
    public static final int com_facebook_smart_login_confirmation_title = 2131755139;
    public static final int com_facebook_tooltip_default = 2131755140;
    public static final int comment = 2131755141;
    /**
     * The common_google_play_services_ run covers 2131755142 through 2131755156, fifteen adjacent
     * values, followed by the two common_ names at 2131755157 and 2131755158.
     */
    public static final int common_google_play_services_enable_button = 2131755142;
    public static final int common_google_play_services_enable_text = 2131755143;
    public static final int common_google_play_services_enable_title = 2131755144;
    public static final int common_google_play_services_install_button = 2131755145;
    public static final int common_google_play_services_install_text = 2131755146;
    public static final int common_google_play_services_install_title = 2131755147;
    public static final int common_google_play_services_notification_channel_name = 2131755148;
    public static final int common_google_play_services_notification_ticker = 2131755149;
    public static final int common_google_play_services_unknown_issue = 2131755150;
    public static final int common_google_play_services_unsupported_text = 2131755151;
    public static final int common_google_play_services_update_button = 2131755152;
    public static final int common_google_play_services_update_text = 2131755153;
    public static final int common_google_play_services_update_title = 2131755154;
    public static final int common_google_play_services_updating_text = 2131755155;
    public static final int common_google_play_services_wear_update_text = 2131755156;
    public static final int common_open_on_phone = 2131755157;
    public static final int common_signin_button_text = 2131755158;
    public static final int common_signin_button_text_long = 2131755159;
    public static final int complete_information = 2131755160;
    public static final int confirm = 2131755161;
    public static final int connect_time = 2131755162;
    public static final int contract = 2131755163;
    public static final int copy = 2131755164;
    public static final int crop = 2131755165;
    public static final int crop_music = 2131755166;
    public static final int current_read_uri = 2131755167;
    public static final int current_state = 2131755168;
    public static final int default_music = 2131755169;
    public static final int default_na_value = 2131755170;
    public static final int delete = 2131755171;
    public static final int delete_file_remind = 2131755172;
    public static final int delete_key = 2131755173;
    public static final int delete_video_remind = 2131755174;
    public static final int demo_service_name = 2131755175;
    public static final int disagree_exit_app = 2131755176;
    public static final int dislike = 2131755177;
    public static final int dns_analyze_time = 2131755178;
    public static final int done = 2131755179;
    public static final int douyin = 2131755180;
    public static final int download_failed_remind = 2131755182;
    public static final int dropped_duration = 2131755187;
    public static final int edit = 2131755188;
    public static final int edit_complete_share_title = 2131755189;
    public static final int edit_confirm_back = 2131755190;
    public static final int edit_confirm_text = 2131755191;
    public static final int edit_confirm_try = 2131755192;
    public static final int edit_info = 2131755193;
    public static final int edit_profile = 2131755194;
    public static final int effect = 2131755195;
    public static final int effect_guide_tip_content = 2131755196;
    public static final int effect_tip_content = 2131755197;
    public static final int email_or_mobile_number = 2131755198;
    public static final int email_phone_word_limit = 2131755199;
    public static final int empty = 2131755200;
    public static final int empty_upload_mv_remind = 2131755201;
    public static final int enter_phone_number = 2131755202;
    public static final int enter_verification_code = 2131755203;
    public static final int enter_verification_code_remind = 2131755204;
    public static final int enter_your_nickname = 2131755205;
    public static final int explore = 2131755207;
    public static final int export = 2131755208;
    public static final int export_pre_verify_unregular_tip_content = 2131755209;
    public static final int export_quality_choose = 2131755210;
    public static final int export_remind = 2131755211;
    public static final int export_size = 2131755212;
    public static final int fab_transformation_scrim_behavior = 2131755213;
    public static final int fab_transformation_sheet_behavior = 2131755214;
    public static final int fail = 2131755215;
    public static final int fans_empty_text = 2131755216;
    public static final int faq_tap_feedback = 2131755217;
    public static final int faq_tips = 2131755218;
    public static final int faq_tips_embed = 2131755219;
    public static final int favorite_success_tips = 2131755220;
    public static final int favorite_template_empty_tip = 2131755221;
    public static final int fcm_fallback_notification_channel_label = 2131755222;
    public static final int feature_me = 2131755223;
    public static final int feature_me_hint = 2131755224;
    public static final int feature_me_remind = 2131755225;
    public static final int feature_remind = 2131755226;
    public static final int featured = 2131755227;
    public static final int featured_empty = 2131755228;
    public static final int featured_tab = 2131755229;
    public static final int feedback = 2131755230;
    public static final int feedback_successful = 2131755231;
    public static final int feedback_successful_content = 2131755232;
    public static final int feedback_tips = 2131755233;
    public static final int feedback_word_limit = 2131755234;
    public static final int fgh_mask_bottom = 2131755235;
    public static final int fgh_mask_top_pull = 2131755236;
    public static final int fgh_mask_top_release = 2131755237;
    public static final int fgh_text_game_over = 2131755238;
    public static final int fgh_text_loading = 2131755239;
    public static final int fgh_text_loading_failed = 2131755240;
    public static final int fgh_text_loading_finish = 2131755241;
    public static final int filter = 2131755242;
    public static final int find_friends = 2131755243;
    public static final int find_new_friends = 2131755244;
    public static final int find_new_friends_after_login_notice = 2131755245;
    public static final int find_stream_info = 2131755246;
    public static final int first_frame_render = 2131755247;
    public static final int first_login_agreement_content = 2131755248;
    public static final int first_login_agreement_tip = 2131755249;
    public static final int first_screen_time = 2131755250;
    /**
     * Blank final, given 2131755251 in the static block. followers, declared just below with the
     * literal 2131755252, sits between follow and following (2131755253), so these three names
     * hold adjacent values set in two different ways.
     */
    public static final int follow;
    public static final int followers = 2131755252;
    /**
     * Blank final, assigned 2131755253 in the static block, one above followers and one below
     * following_empty_text (2131755254).
     */
    public static final int following;
    public static final int following_empty_text = 2131755254;
    public static final int font_family_black = 2131755255;
    public static final int font_family_condensed = 2131755256;
    public static final int font_family_light = 2131755257;
    public static final int font_family_medium = 2131755258;
    public static final int font_family_regular = 2131755259;
    public static final int font_family_thin = 2131755260;
    public static final int fps = 2131755261;
    public static final int get_code = 2131755262;
    public static final int get_thumbs_up = 2131755263;
    public static final int give_a_high_praise = 2131755264;
    public static final int go_to_see = 2131755265;
    public static final int go_to_setting = 2131755266;
    public static final int go_to_try = 2131755267;
    public static final int go_to_use = 2131755268;
    /**
     * The field holds only the integer that identifies a string resource; the text of that string
     * is not part of this class. The two google_auth_client_id_ entries take 2131755269 and
     * 2131755270.
     */
    public static final int google_auth_client_id_india = 2131755269;
    public static final int google_auth_client_id_international = 2131755270;
    /**
     * he is 2131755272. The value between it and google_auth_client_id_international (2131755270)
     * is 2131755271, which the static block assigns to guess_like_mv.
     */
    public static final int he = 2131755272;
    public static final int heart_you_group_1 = 2131755273;
    public static final int heart_you_group_2 = 2131755274;
    public static final int heart_you_group_more = 2131755275;
    public static final int heartbeat = 2131755276;
    public static final int heartbeat_for_ta = 2131755277;
    public static final int heartbeat_for_ta_notification_tips = 2131755278;
    public static final int her = 2131755279;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755280;
    public static final int hide_lyrics = 2131755281;
    public static final int high_quality = 2131755282;
    public static final int high_quality_new = 2131755283;
    public static final int high_quality_tag = 2131755284;
    public static final int him = 2131755285;
    public static final int history = 2131755286;
    public static final int history_music_empty = 2131755287;
    public static final int history_quote_empty = 2131755288;
    /**
     * Numbering jumps here from 2131755288 (history_quote_empty) to 2131755310. Code must not
     * assume any particular value lies between two adjacent names.
     */
    public static final int home = 2131755310;
    public static final int host = 2131755311;
    public static final int host_info = 2131755312;
    public static final int hot = 2131755313;
    public static final int http_1st_pkt_time = 2131755314;
    public static final int i_know = 2131755315;
    public static final int i_like = 2131755316;
    public static final int ijkplayer_dummy = 2131755317;
    public static final int im_empty_tip = 2131755318;
    public static final int im_message_delete_tip = 2131755319;
    public static final int im_message_input_tip = 2131755320;
    public static final int im_message_stranger_send_count_limit_error_tip = 2131755321;
    public static final int im_message_unsupport_tip = 2131755322;
    public static final int im_message_user_block_me_error_tip = 2131755323;
    public static final int im_message_user_i_block_user_error_tip = 2131755324;
    public static final int images_upload_fail = 2131755325;
    public static final int input_text = 2131755326;
    public static final int invalid_video_code_error_message = 2131755328;
    public static final int invite_friends_to_try = 2131755329;
    public static final int isLiveAdaptive = 2131755330;
    public static final int is_playing = 2131755331;
    public static final int join_qq_group = 2131755332;
    /**
     * join_to_extend_vip and join_to_get_limited_templates are blank finals given 2131755333 and
     * 2131755334 in the static block. They fill the slots between join_qq_group (2131755332) and
     * join_whatsapp_group (2131755335).
     */
    public static final int join_to_extend_vip;
    public static final int join_to_get_limited_templates;
    public static final int join_whatsapp_group = 2131755335;
    public static final int js_bridge_name = 2131755336;
    public static final int just_now = 2131755337;
    public static final int kuaishou = 2131755338;
    public static final int kwai_share_error = 2131755339;
    public static final int kwai_share_fun_not_support = 2131755340;
    public static final int kwai_share_success = 2131755341;
    public static final int language_default = 2131755343;
    public static final int languages = 2131755351;
    public static final int last_error = 2131755352;
    public static final int layout_direction = 2131755353;
    public static final int leave_edit_page = 2131755354;
    public static final int leave_some_nice_comment = 2131755355;
    public static final int library = 2131755356;
    public static final int library_history_empty = 2131755357;
    public static final int library_name = 2131755358;
    /**
     * Blank final, assigned 2131755359 in the static block, between library_name (2131755358) and
     * like (2131755360).
     */
    public static final int life_vip;
    public static final int like = 2131755360;
    public static final int like_me = 2131755361;
    public static final int like_one = 2131755362;
    public static final int like_user_success_tip = 2131755363;
    public static final int limit_time = 2131755364;
    /**
     * The camel-case live names sort after the lower-case like_ names and before loading because
     * the comparison goes character by character. 'v' in "liv" beats 'k' in "lik" and comes before
     * the 'o' of "loading".
     */
    public static final int liveAEncInit = 2131755365;
    public static final int liveAudioBufLen = 2131755366;
    public static final int liveAudioBufTime = 2131755367;
    public static final int liveAudioTotalBytes = 2131755368;
    public static final int liveBandwidth = 2131755369;
    public static final int liveComment = 2131755370;
    public static final int liveDroppedTotal = 2131755371;
    public static final int liveE2EDelay = 2131755372;
    public static final int liveFirstScreenTimeCodecOpen = 2131755373;
    public static final int liveFirstScreenTimeDecode = 2131755374;
    public static final int liveFirstScreenTimeDnsAnalyze = 2131755375;
    public static final int liveFirstScreenTimeDroppedDuration = 2131755376;
    public static final int liveFirstScreenTimeHttpConnect = 2131755377;
    public static final int liveFirstScreenTimeInputOpen = 2131755378;
    public static final int liveFirstScreenTimePktRecv = 2131755379;
    public static final int liveFirstScreenTimePreDecode = 2131755380;
    public static final int liveFirstScreenTimeRender = 2131755381;
    public static final int liveFirstScreenTimeStreamFind = 2131755382;
    public static final int liveFirstScreenTimeTotal = 2131755383;
    public static final int liveFirstScreenTimeWaitForPlay = 2131755384;
    public static final int liveHostInfo = 2131755385;
    public static final int livePlayingBitrate = 2131755386;
    public static final int liveVEncDynamic = 2131755387;
    public static final int liveVEncInit = 2131755388;
    public static final int liveVideoBufLen = 2131755389;
    public static final int liveVideoBufTime = 2131755390;
    public static final int liveVideoTotalBytes = 2131755391;
    public static final int loading = 2131755392;
    public static final int local = 2131755393;
    public static final int location = 2131755394;
    public static final int location_enable_tip = 2131755395;
    public static final int log_out_sure = 2131755396;
    public static final int login = 2131755397;
    public static final int login_desc = 2131755398;
    public static final int login_fail = 2131755399;
    public static final int login_failed = 2131755400;
    public static final int login_receive_vip = 2131755401;
    public static final int login_success = 2131755402;
    public static final int login_time_out = 2131755403;
    public static final int login_to_use_blacklist = 2131755404;
    public static final int login_to_use_im = 2131755405;
    public static final int logoff_account = 2131755406;
    public static final int long_click_drag = 2131755407;
    public static final int long_press_to_hide_text = 2131755408;
    public static final int low_quality = 2131755409;
    public static final int lyric = 2131755410;
    public static final int made_by_master = 2131755411;
    public static final int magic = 2131755412;
    public static final int make_require_complex_complex = 2131755413;
    public static final int make_require_complex_singular = 2131755414;
    public static final int make_require_singular_complex = 2131755415;
    public static final int make_require_singular_singular = 2131755416;
    public static final int make_your_first_slide_show = 2131755417;
    public static final int mask = 2131755418;
    public static final int matching_new_friends = 2131755419;
    public static final int material_empty = 2131755420;
    public static final int material_library = 2131755421;
    /**
     * The mdtp_ run spans 2131755422 through 2131755462, forty-one adjacent values for forty-one
     * fields. Whatever these strings contain, each field here is only an int handle.
     */
    public static final int mdtp_am = 2131755422;
    public static final int mdtp_ampm_circle_radius_multiplier = 2131755423;
    public static final int mdtp_button_typeface = 2131755424;
    public static final int mdtp_cancel = 2131755425;
    public static final int mdtp_circle_radius_multiplier = 2131755426;
    public static final int mdtp_circle_radius_multiplier_24HourMode = 2131755427;
    public static final int mdtp_date = 2131755428;
    public static final int mdtp_date_v1_monthyear = 2131755429;
    public static final int mdtp_date_v2_daymonthyear = 2131755430;
    public static final int mdtp_day_of_week_label_typeface = 2131755431;
    public static final int mdtp_day_picker_description = 2131755432;
    public static final int mdtp_deleted_key = 2131755433;
    public static final int mdtp_done_label = 2131755434;
    public static final int mdtp_hour_picker_description = 2131755435;
    public static final int mdtp_item_is_selected = 2131755436;
    public static final int mdtp_minute_picker_description = 2131755437;
    public static final int mdtp_next_month_arrow = 2131755438;
    public static final int mdtp_numbers_radius_multiplier_inner = 2131755439;
    public static final int mdtp_numbers_radius_multiplier_normal = 2131755440;
    public static final int mdtp_numbers_radius_multiplier_outer = 2131755441;
    public static final int mdtp_ok = 2131755442;
    public static final int mdtp_pm = 2131755443;
    public static final int mdtp_previous_month_arrow = 2131755444;
    public static final int mdtp_radial_numbers_typeface = 2131755445;
    public static final int mdtp_sans_serif = 2131755446;
    public static final int mdtp_second_picker_description = 2131755447;
    public static final int mdtp_select_day = 2131755448;
    public static final int mdtp_select_hours = 2131755449;
    public static final int mdtp_select_minutes = 2131755450;
    public static final int mdtp_select_seconds = 2131755451;
    public static final int mdtp_select_year = 2131755452;
    public static final int mdtp_selection_radius_multiplier = 2131755453;
    public static final int mdtp_text_size_multiplier_inner = 2131755454;
    public static final int mdtp_text_size_multiplier_inner_v2 = 2131755455;
    public static final int mdtp_text_size_multiplier_normal = 2131755456;
    public static final int mdtp_text_size_multiplier_outer = 2131755457;
    public static final int mdtp_text_size_multiplier_outer_v2 = 2131755458;
    public static final int mdtp_time = 2131755459;
    public static final int mdtp_time_placeholder = 2131755460;
    public static final int mdtp_time_separator = 2131755461;
    public static final int mdtp_year_picker_description = 2131755462;
    public static final int medium_quality = 2131755463;
    public static final int message = 2131755464;
    public static final int mine = 2131755465;
    public static final int mtrl_chip_close_icon_content_description = 2131755466;
    public static final int muisc_library = 2131755467;
    public static final int music = 2131755468;
    public static final int music_effect = 2131755469;
    public static final int music_library = 2131755470;
    public static final int music_trim_repick = 2131755471;
    public static final int mv_app_name = 2131755472;
    public static final int my_works_empty_tips = 2131755473;
    public static final int my_works_go_create = 2131755474;
    public static final int need_photo_with_face = 2131755475;
    public static final int need_photo_with_human = 2131755476;
    /**
     * new_tag (2131755480) follows need_photo_with_human (2131755476). The three values between
     * belong to network_error_remind, new_photo_desc and new_photo_title, which are declared at
     * the top and set in the static block.
     */
    public static final int new_tag = 2131755480;
    public static final int next = 2131755481;
    public static final int nickname = 2131755482;
    public static final int no_music_found = 2131755483;
    public static final int no_network = 2131755485;
    public static final int none = 2131755486;
    public static final int normal_quality = 2131755487;
    public static final int normal_quality_tag = 2131755488;
    public static final int not_install = 2131755489;
    public static final int notice = 2131755491;
    public static final int notice_empty_tip = 2131755492;
    public static final int notice_reason_user_like_me = 2131755493;
    public static final int ok = 2131755494;
    public static final int one_like = 2131755495;
    public static final int open_decoder = 2131755496;
    public static final int open_input = 2131755497;
    public static final int optional = 2131755498;
    public static final int original = 2131755499;
    public static final int out_of_superheart = 2131755500;
    public static final int out_of_superheartbeat = 2131755501;
    public static final int password_toggle_content_description = 2131755502;
    public static final int path_password_eye = 2131755503;
    public static final int path_password_eye_mask_strike_through = 2131755504;
    public static final int path_password_eye_mask_visible = 2131755505;
    public static final int path_password_strike_through = 2131755506;
    public static final int permission_deny_title = 2131755507;
    public static final int phone = 2131755508;
    public static final int phone_and_name_remind = 2131755509;
    public static final int phone_number_unavailable = 2131755510;
    public static final int photo_deleted_tip = 2131755511;
    public static final int photo_empty_tip = 2131755512;
    public static final int photo_selector_photos_number = 2131755513;
    public static final int player_config_info = 2131755514;
    public static final int please_choose_max_20 = 2131755515;
    public static final int please_choose_photo_first = 2131755516;
    public static final int please_input_feedback = 2131755517;
    public static final int please_wait = 2131755518;
    public static final int popular = 2131755519;
    public static final int pre_first_frame_decode = 2131755520;
    public static final int pre_load_finish = 2131755521;
    public static final int privacy_all = 2131755523;
    public static final int privacy_all_china = 2131755524;

    public static final int privacy_police = 2131755525;
    public static final int privacy_policy = 2131755526;
    public static final int privacy_policy_title = 2131755527;
    public static final int privacy_tip_content = 2131755528;
    public static final int privacy_title = 2131755529;
    public static final int private_album = 2131755530;
    public static final int private_tab = 2131755531;
    public static final int profile_add_more = 2131755532;
    public static final int profile_bio = 2131755533;
    /**
     * Blank final, assigned 2131755534 in the static block, between profile_bio (2131755533) and
     * profile_edit_bio (2131755535).
     */
    public static final int profile_default_bio;
    public static final int profile_edit_bio = 2131755535;
    public static final int profile_edit_birthday = 2131755536;

    /**
     * profile_edit_name is 2131755538. The value 2131755537 between it and profile_edit_birthday
     * belongs to profile_edit_location, which is declared at the top and assigned in the static
     * block.
     */
    public static final int profile_edit_name = 2131755538;
    public static final int profile_edit_sex = 2131755539;
    public static final int profile_public_empty_remind = 2131755540;
    public static final int public_empty_text = 2131755541;
    /**
     * Blank final, assigned 2131755542 in the static block, between public_empty_text (2131755541)
     * and publish_success_remind (2131755543).
     */
    public static final int public_tab;
    public static final int publish_success_remind = 2131755543;
    public static final int publish_video = 2131755544;
    public static final int push_notify_channel_notify = 2131755545;
    public static final int push_notify_channel_selected = 2131755546;
    public static final int qq = 2131755547;
    public static final int qqzone = 2131755548;
    public static final int quote = 2131755549;
    public static final int random_quote = 2131755550;
    public static final int random_word_guide_text = 2131755551;
    public static final int rate_remind = 2131755552;
    public static final int rate_remind_others = 2131755553;
    public static final int rate_us = 2131755554;
    public static final int read_full_agreement = 2131755555;
    public static final int read_less = 2131755556;
    public static final int read_more = 2131755557;
    public static final int receive_vip_right_now = 2131755558;
    public static final int receive_vip_success_to_profile = 2131755559;
    public static final int received_application = 2131755560;
    public static final int record_change_music = 2131755561;
    public static final int remove = 2131755562;
    public static final int reopen_count = 2131755563;
    public static final int replace = 2131755564;
    public static final int report = 2131755565;
    public static final int report_copyright = 2131755566;
    public static final int report_disgust = 2131755567;
    public static final int report_not_real_user = 2131755568;
    public static final int report_nudity = 2131755569;
    public static final int report_result = 2131755570;
    public static final int report_spam = 2131755571;
    public static final int report_terms_of_service = 2131755572;
    public static final int report_unfriendly = 2131755573;
    public static final int requires_element = 2131755574;
    public static final int requires_elements = 2131755575;
    public static final int resend = 2131755576;
    public static final int restore_default_music = 2131755577;
    public static final int retry = 2131755578;
    public static final int retry_after_install = 2131755579;
    public static final int save = 2131755580;
    public static final int save_and_publish = 2131755581;
    public static final int save_fail = 2131755582;
    public static final int save_success = 2131755583;
    public static final int save_to_album = 2131755584;
    public static final int save_to_local = 2131755585;
    public static final int say_hi = 2131755586;
    public static final int say_hi_after_login_notice = 2131755587;
    public static final int scheme_debug_logger_activity = 2131755588;
    public static final int search = 2131755589;
    public static final int search_empty_tip = 2131755590;
    public static final int search_for_music = 2131755591;
    public static final int search_menu_title = 2131755592;
    public static final int search_placeholder = 2131755593;
    public static final int search_placeholder_china = 2131755594;
    public static final int section_cache_not_used = 2131755595;
    public static final int section_cache_used = 2131755596;
    public static final int select_country_or_region = 2131755597;
    public static final int select_photo = 2131755598;
    public static final int select_photos_remind = 2131755599;
    public static final int selector_photos_default_remind = 2131755600;
    public static final int send = 2131755601;
    public static final int server_ip = 2131755602;
    public static final int server_mv_share_content = 2131755603;
    public static final int server_mv_template_offline = 2131755604;
    public static final int service_name = 2131755605;
    public static final int service_template_clipboard_video_code_remind = 2131755606;
    public static final int service_template_generate_complate_toast_tip = 2131755607;
    public static final int service_template_generate_toast_tip = 2131755608;
    public static final int service_template_generated_share_tip = 2131755609;
    public static final int service_template_generating_tip_message = 2131755610;
    public static final int service_template_input_video_code = 2131755611;
    public static final int service_template_processing = 2131755612;
    public static final int service_template_save_and_post = 2131755613;
    public static final int service_template_save_to_album = 2131755614;
    public static final int service_template_uploading_images = 2131755615;
    public static final int service_template_video_code = 2131755616;
    public static final int service_template_video_code_explain = 2131755617;
    public static final int set_to_private_success = 2131755618;
    public static final int set_to_public = 2131755619;
    public static final int set_to_public_success = 2131755620;
    public static final int setting = 2131755621;
    /**
     * share (2131755625) follows setting (2131755621). The three values between go to sex_female,
     * sex_male and sex_secret in the static block, sorted by their names.
     */
    public static final int share = 2131755625;
    public static final int share_failed = 2131755626;
    public static final int share_more = 2131755627;
    public static final int share_success = 2131755628;
    public static final int share_to = 2131755629;
    public static final int she = 2131755630;
    public static final int show_less = 2131755631;
    public static final int show_lyrics = 2131755632;
    public static final int show_me = 2131755633;
    public static final int show_more = 2131755634;
    public static final int sign_out = 2131755635;
    public static final int social_age_notice = 2131755636;
    public static final int some_comments = 2131755637;
    public static final int some_days = 2131755638;
    public static final int some_hours = 2131755639;
    public static final int some_minutes = 2131755640;
    public static final int some_months = 2131755641;
    public static final int someone_followed_you = 2131755642;
    public static final int someone_liked_your_poset = 2131755643;
    public static final int someone_replied_your_post = 2131755644;
    /**
     * The srl_ run spans 2131755645 through 2131755661. The footer names come before the header
     * names because 'f' sorts before 'h'.
     */
    public static final int srl_component_falsify = 2131755645;
    public static final int srl_content_empty = 2131755646;
    public static final int srl_footer_failed = 2131755647;
    public static final int srl_footer_finish = 2131755648;
    public static final int srl_footer_loading = 2131755649;
    public static final int srl_footer_nothing = 2131755650;
    public static final int srl_footer_pulling = 2131755651;
    public static final int srl_footer_refreshing = 2131755652;
    public static final int srl_footer_release = 2131755653;
    public static final int srl_header_failed = 2131755654;
    public static final int srl_header_finish = 2131755655;
    public static final int srl_header_loading = 2131755656;
    public static final int srl_header_pulling = 2131755657;
    public static final int srl_header_refreshing = 2131755658;
    public static final int srl_header_release = 2131755659;
    public static final int srl_header_secondary = 2131755660;
    public static final int srl_header_update = 2131755661;
    public static final int standard_quality = 2131755662;
    public static final int start_make_first_video = 2131755663;
    public static final int start_making = 2131755664;
    public static final int status_bar_notification_info_overflow = 2131755665;
    public static final int style = 2131755666;
    public static final int subtitle = 2131755667;
    public static final int super_heart_you = 2131755669;
    public static final int super_heartbeat = 2131755670;
    public static final int super_heartbeat_limit_tips = 2131755671;
    public static final int super_heartbeat_remain_tips = 2131755672;
    public static final int super_heartbeat_tips = 2131755673;
    public static final int superlike_tips = 2131755674;
    public static final int sure_to_set_to_public = 2131755675;
    public static final int template_empty_tip = 2131755676;
    public static final int template_offline = 2131755677;
    public static final int template_similar_tag = 2131755678;
    public static final int thumbs_up = 2131755679;
    public static final int toast_favorite_cancel_failed = 2131755680;
    public static final int toast_favorite_cancel_success = 2131755681;
    public static final int toast_favorite_failed = 2131755682;
    public static final int toast_favorite_success = 2131755683;
    public static final int today = 2131755684;
    /**
     * Blank final, assigned 2131755685 in the static block, one above today (2131755684) and one
     * below topics_of_selection (2131755686).
     */
    public static final int today_recommend;
    public static final int topics_of_selection = 2131755686;
    public static final int topics_of_selection_memory = 2131755687;
    public static final int topics_of_selection_month = 2131755688;
    public static final int topics_of_selection_month_recent = 2131755689;
    public static final int topics_of_selection_recent = 2131755690;
    public static final int topics_of_selection_trip = 2131755691;
    public static final int topics_of_selection_two_week = 2131755692;
    public static final int topics_of_selection_week = 2131755693;
    public static final int ucrop_error_input_data_is_absent = 2131755694;
    public static final int ucrop_label_edit_photo = 2131755695;
    public static final int ucrop_label_original = 2131755696;
    public static final int ucrop_menu_crop = 2131755697;
    public static final int ucrop_mutate_exception_hint = 2131755698;
    /**
     * unable_to_see_works_due_to_block_user and unable_to_see_works_due_to_user_privacy are blank
     * finals set to 2131755699 and 2131755700 in the static block. They come after
     * ucrop_mutate_exception_hint (2131755698) and before unblock_user_success_tip (2131755701).
     */
    public static final int unable_to_see_works_due_to_block_user;
    public static final int unable_to_see_works_due_to_user_privacy;
    public static final int unblock_user_success_tip = 2131755701;
    public static final int unlock_forever_vip = 2131755702;
    public static final int unlock_one_month_vip = 2131755703;

    /**
     * update is 2131755704. After update_dialog_not_support (2131755705), the next declared value
     * is upload_checked_tips at 2131755710, so the numbering skips several values here.
     */
    public static final int update = 2131755704;
    public static final int update_dialog_not_support = 2131755705;
    public static final int upload_checked_tips = 2131755710;
    public static final int upload_failed_retry = 2131755711;
    public static final int upload_to_master_album = 2131755712;
    public static final int upload_unchecked_tips = 2131755713;
    public static final int use = 2131755714;
    public static final int use_pre_load = 2131755715;
    public static final int use_same_mv = 2131755716;
    public static final int used_material_display = 2131755717;

    public static final int user_protocol_title = 2131755718;

    /**
     * v_cache (2131755721) follows user_protocol_title (2131755718). The upper-case V-prefixed
     * names would not sort here, so lower-case v_ names come straight after user_.
     */
    public static final int v_cache = 2131755721;
    public static final int v_delay = 2131755722;
    public static final int vdec = 2131755723;
    public static final int venc_dynamic = 2131755724;
    public static final int venc_init = 2131755725;
    public static final int video_bind_failed = 2131755726;
    public static final int video_bind_succeeded = 2131755727;
    public static final int video_codec = 2131755728;
    public static final int video_deleted = 2131755729;
    public static final int video_desc_placeholder = 2131755730;
    public static final int video_description = 2131755731;
    public static final int video_download_failed_remind = 2131755732;

    /**
     * vip_available_only is 2131755734. The values around it, 2131755733 and 2131755735, belong to
     * video_title_default and vip_expire_date, both assigned in the static block.
     */
    public static final int vip_available_only = 2131755734;

    public static final int vip_receive_success = 2131755736;
    public static final int watermark = 2131755737;
    public static final int wechat = 2131755738;

    /**
     * wechat_timeline is 2131755740, two above wechat (2131755738). Neighbouring names are not
     * guaranteed to differ by one.
     */
    public static final int wechat_timeline = 2131755740;
    public static final int weibo = 2131755741;

    public static final int whats_your_phone_number = 2131755744;
    public static final int whatsapp = 2131755745;
    /**
     * The zao_ entries hold the three highest values in the class, 2131755746 through 2131755748.
     * zao_tip_title's 2131755748 is the maximum of every field, literal or static-block.
     */
    public static final int zao_share_toast_content = 2131755746;
    public static final int zao_tip_content = 2131755747;
    public static final int zao_tip_title = 2131755748;

    // 这些 ID 在静态初始化中赋值，不作为编译期常量内联。
    static {
        // The block runs once, when the class is initialized, for example on the first read of one
        // of these blank fields from elsewhere. Reading a literal-initialized field from another
        // class does not start it, because that value is already compiled into the reader. The
        // assignments follow name order rather than declaration order; each is independent, so
        // their order does not change any result.
        album_tab = 2131755058;
        can_not_edit = 2131755093;
        // cancel takes 2131755094, between can_not_edit (2131755093) on the line above and
        // cancel_lowercase (2131755095) in the declared list.
        cancel = 2131755094;
        follow = 2131755251;
        following = 2131755253;
        guess_like_mv = 2131755271;
        join_to_extend_vip = 2131755333;
        join_to_get_limited_templates = 2131755334;
        life_vip = 2131755359;
        // These three values, 2131755477 through 2131755479, form an unbroken run between
        // need_photo_with_human and new_tag in the declared list. new_photo_desc gets the lower
        // value because "desc" sorts before "title".
        network_error_remind = 2131755477;
        new_photo_desc = 2131755478;
        new_photo_title = 2131755479;
        profile_default_bio = 2131755534;
        profile_edit_location = 2131755537;
        public_tab = 2131755542;
        // sex_female is 2131755622, lower than sex_male's 2131755623, because the values follow
        // name order and "female" sorts before "male".
        sex_female = 2131755622;
        sex_male = 2131755623;
        sex_secret = 2131755624;
        today_recommend = 2131755685;
        unable_to_see_works_due_to_block_user = 2131755699;
        unable_to_see_works_due_to_user_privacy = 2131755700;
        video_title_default = 2131755733;
        // Each value here fills a slot that no literal field uses. For example, vip_expire_date's
        // 2131755735 sits between vip_available_only (2131755734) and vip_receive_success
        // (2131755736). Reusing a value that is already taken would make two names resolve to the
        // same resource.
        vip_expire_date = 2131755735;
    }
}
