/*
 * Holds a flat table of named int constants, one per name, with no methods and no state that
 * changes after class initialization. Most values are literal constant expressions, while five
 * fields are declared blank and filled in by the static initializer when the class is first
 * initialized. Listed in name order, the values are all distinct and strictly increasing, with
 * gaps between some neighbours. Every value is below Integer.MAX_VALUE, so each fits a signed int.
 */
package app.ids;

/**
 * Final and made only of static fields, so everything is read through the class name.
 */
public final class ViewIds {
    /**
     * Fields set from a literal like this one are compile-time constants, so javac copies the
     * value into every class that reads them; changing a value here has no effect on those callers
     * until they are recompiled as well.
     */
    public static final int FixedBehind = 2131296259;
    public static final int FixedFront = 2131296260;
    public static final int MatchLayout = 2131296262;
    public static final int Scale = 2131296265;
    public static final int Translate = 2131296266;
    /**
     * Upper-case names come before lower-case ones because the listing follows character-code
     * order, in which 'T' sorts before 'a'; the values keep rising across that boundary, from
     * 2131296266 to 2131296302.
     */
    public static final int across = 2131296302;
    /**
     * From here through add, the names take consecutive values 2131296303 to 2131296323 with no
     * gaps, one value per name.
     */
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
    public static final int adjust_height = 2131296326;
    public static final int adjust_width = 2131296327;
    public static final int alertTitle = 2131296356;
    public static final int alert_dialog_cancel_tv = 2131296357;
    public static final int alert_dialog_list = 2131296358;
    public static final int alert_dialog_title_tv = 2131296359;
    public static final int always = 2131296361;
    public static final int async = 2131296367;
    public static final int auto = 2131296368;
    public static final int azeroth_lv_upgrade_info = 2131296372;
    public static final int azeroth_tv_known = 2131296373;
    public static final int barrier = 2131296377;
    public static final int beginning = 2131296379;
    public static final int blocking = 2131296387;
    public static final int bottom = 2131296391;
    public static final int bubble_layout = 2131296414;
    public static final int bubble_title_view = 2131296415;
    public static final int buttonPanel = 2131296417;
    public static final int cancel_action = 2131296418;
    public static final int carousel_item_iv = 2131296422;
    public static final int chains = 2131296428;
    public static final int checkbox = 2131296430;
    public static final int chronometer = 2131296434;
    public static final int close_view = 2131296447;
    public static final int collapseActionView = 2131296448;
    /**
     * Blank final with no initializer: its value comes only from the static block below, so it is
     * not a compile-time constant. Reads are resolved at run time, the first read triggers class
     * initialization, and it cannot serve as a case label in a switch, unlike the literal-valued
     * fields around it.
     */
    public static final int container;
    /**
     * content is a separate constant from container above it, and their values differ by one
     * (2131296474 and 2131296475), so mixing up the two names gives the neighbouring value rather
     * than a compile error.
     */
    public static final int content = 2131296475;
    public static final int contentPanel = 2131296477;
    public static final int content_layout = 2131296479;
    public static final int cover_view = 2131296485;
    public static final int custom = 2131296488;
    public static final int customPanel = 2131296489;
    public static final int dark = 2131296490;
    public static final int decor_content_parent = 2131296492;
    public static final int default_activity_button = 2131296494;
    public static final int dialog_container = 2131296507;
    public static final int dimensions = 2131296510;
    public static final int direct = 2131296511;
    public static final int disableHome = 2131296512;
    public static final int edit_query = 2131296536;
    public static final int effect_tips_iv = 2131296539;
    public static final int empty_icon_view = 2131296546;
    public static final int empty_tip_view = 2131296550;
    public static final int empty_view = 2131296551;
    public static final int end = 2131296552;
    public static final int end_padder = 2131296553;
    public static final int error_tip_view = 2131296559;
    public static final int et_input = 2131296562;
    public static final int expand_activities_button = 2131296566;
    public static final int expanded_menu = 2131296567;
    public static final int forever = 2131296617;
    public static final int glide_custom_view_target_tag = 2131296628;
    public static final int gone = 2131296629;
    public static final int gradient_progress = 2131296635;
    public static final int group_divider = 2131296638;
    public static final int guideline = 2131296641;
    public static final int guideline_top = 2131296643;
    public static final int home = 2131296657;
    public static final int homeAsUp = 2131296658;
    public static final int icon = 2131296663;
    public static final int icon_group = 2131296665;
    public static final int icon_only = 2131296666;
    public static final int ifRoom = 2131296667;
    public static final int image = 2131296670;
    public static final int image_view = 2131296674;
    public static final int indicator = 2131296681;
    public static final int info = 2131296682;
    public static final int intersect = 2131296687;
    public static final int invisible = 2131296688;
    public static final int italic = 2131296689;
    public static final int item_azeroth_tv_upgrade_alert = 2131296690;
    public static final int item_azeroth_tv_upgrade_info = 2131296691;
    public static final int item_touch_helper_previous_elevation = 2131296693;
    public static final int iv_loading = 2131296721;
    public static final int kanas_debug_layout_page_info = 2131296735;
    public static final int kanas_debug_tv_copy_page_info = 2131296736;
    public static final int kanas_debug_tv_page_info = 2131296737;
    /**
     * The six fields from here through kwai_player_debug_info_vod_root take consecutive values
     * 2131296739 to 2131296744.
     */
    public static final int kwai_player_debug_info_vod_adaptive = 2131296739;
    public static final int kwai_player_debug_info_vod_basic = 2131296740;
    public static final int kwai_player_debug_info_vod_config_detail = 2131296741;
    public static final int kwai_player_debug_info_vod_debugger = 2131296742;
    public static final int kwai_player_debug_info_vod_net = 2131296743;
    public static final int kwai_player_debug_info_vod_root = 2131296744;
    public static final int leaf_chart_cache_speed = 2131296755;
    public static final int left = 2131296756;
    public static final int light = 2131296766;
    public static final int line1 = 2131296772;
    public static final int line3 = 2131296773;
    public static final int listMode = 2131296774;
    public static final int list_item = 2131296775;
    /**
     * Same blank-final pattern as container; it is assigned 2131296777 in the static block, which
     * keeps it between list_item and loading_text in value order.
     */
    public static final int loading;
    public static final int loading_text = 2131296779;
    public static final int media_actions = 2131296833;
    public static final int menu_text_view = 2131296839;
    public static final int message = 2131296841;
    public static final int message_view = 2131296842;
    public static final int middle = 2131296843;
    public static final int multiply = 2131296851;
    public static final int negative_view = 2131296863;
    public static final int never = 2131296864;
    public static final int next_button = 2131296867;
    public static final int none = 2131296869;
    public static final int normal = 2131296870;
    public static final int notification_background = 2131296875;
    public static final int notification_main_column = 2131296876;
    public static final int notification_main_column_container = 2131296877;
    public static final int packed = 2131296884;
    public static final int parent = 2131296888;
    public static final int parentPanel = 2131296889;
    public static final int pb_cur_dl_progress = 2131296891;
    public static final int pb_play_progress = 2131296893;
    public static final int pb_total_cache_ratio = 2131296895;
    public static final int percent = 2131296896;
    public static final int play_buffer_view = 2131296915;
    public static final int play_resume_view = 2131296917;
    public static final int play_texture_view = 2131296919;
    public static final int positive_view = 2131296920;
    public static final int prev_button = 2131296921;
    public static final int progress = 2131296927;
    public static final int progress_circular = 2131296929;
    public static final int progress_horizontal = 2131296930;
    public static final int progress_text = 2131296931;
    public static final int qlist_alert_dialog_item_text = 2131296935;
    public static final int radio = 2131296938;
    /**
     * Blank final assigned in the static block; like the other blank finals, it is not inlined
     * into callers and cannot be a switch case label.
     */
    public static final int recycler_view;
    /**
     * refreshLayout and refresh_layout on the next line are two different constants, 2131296951
     * and 2131296952. Only refresh_layout is a compile-time constant, so the two also behave
     * differently as switch case labels.
     */
    public static final int refreshLayout;
    public static final int refresh_layout = 2131296952;
    public static final int retry_view = 2131296958;
    public static final int right = 2131296960;
    public static final int right_icon = 2131296964;
    public static final int right_side = 2131296965;
    public static final int screen = 2131296984;
    public static final int scrollIndicatorDown = 2131296986;
    public static final int scrollIndicatorUp = 2131296987;
    public static final int scrollView = 2131296988;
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
    public static final int search_plate = 2131297003;
    public static final int search_src_text = 2131297005;
    public static final int search_voice_btn = 2131297008;
    public static final int select_dialog_listview = 2131297011;
    public static final int shortcut = 2131297031;
    public static final int showCustom = 2131297032;
    public static final int showHome = 2131297033;
    public static final int showTitle = 2131297034;
    public static final int spacer = 2131297047;
    public static final int split_action_bar = 2131297049;
    public static final int spread = 2131297050;
    public static final int spread_inside = 2131297051;
    public static final int src_atop = 2131297053;
    public static final int src_in = 2131297054;
    public static final int src_over = 2131297055;
    public static final int standard = 2131297056;
    public static final int start = 2131297057;
    public static final int status_bar_latest_event_content = 2131297062;
    public static final int status_bar_offset_key = 2131297063;
    public static final int status_bar_translucent_view = 2131297064;
    public static final int submenuarrow = 2131297068;
    public static final int submit_area = 2131297069;
    public static final int tabMode = 2131297076;
    public static final int tab_btn_basic = 2131297077;
    public static final int tab_btn_config_detail = 2131297078;
    public static final int tab_btn_debugger = 2131297079;
    public static final int tab_btn_net = 2131297080;
    public static final int tab_btn_vod_adaptive = 2131297081;
    public static final int tabs = 2131297083;
    public static final int tag_transition_group = 2131297092;
    public static final int tag_unhandled_key_event_manager = 2131297093;
    public static final int tag_unhandled_key_listeners = 2131297094;
    public static final int text = 2131297097;
    public static final int text2 = 2131297098;
    public static final int textSpacerNoButtons = 2131297099;
    public static final int textSpacerNoTitle = 2131297100;
    public static final int time = 2131297114;
    public static final int title = 2131297124;
    public static final int titleDividerNoCustom = 2131297126;
    public static final int title_template = 2131297131;
    public static final int title_view = 2131297132;
    /**
     * Blank final set to 2131297135 in the static block, a value that falls between title_view and
     * top.
     */
    public static final int toolbar;
    public static final int top = 2131297137;
    public static final int topPanel = 2131297138;
    public static final int tv_desc = 2131297165;
    /**
     * Each tv_key_ name here has a tv_val_ name with the same suffix further down
     * (cache_total_space_info, caching_info, position_duration). The pairs hold different values,
     * for example 2131297180 against 2131297217.
     */
    public static final int tv_key_cache_total_space_info = 2131297180;
    public static final int tv_key_caching_info = 2131297181;
    public static final int tv_key_position_duration = 2131297182;
    public static final int tv_section_av_buffer = 2131297196;
    public static final int tv_section_native_cache = 2131297197;
    public static final int tv_section_opt_strategies = 2131297198;
    public static final int tv_section_player_config = 2131297199;
    public static final int tv_section_video_basic_meta = 2131297200;
    public static final int tv_section_vod_adaptive = 2131297201;
    public static final int tv_switch_mode = 2131297204;
    public static final int tv_tab = 2131297205;
    /**
     * The run from tv_val_av_queue_status to tv_val_vod_adaptive_info fills 2131297215 through
     * 2131297243 with no gaps: 29 names for 29 values.
     */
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
    public static final int uniform = 2131297251;
    public static final int up = 2131297254;
    public static final int useLogo = 2131297257;
    public static final int view_pager = 2131297286;
    public static final int wide = 2131297299;
    public static final int withText = 2131297300;
    /**
     * wrap and wrap_content are separate constants one apart, 2131297303 and 2131297304. As with
     * refreshLayout and refresh_layout, a name that is close but not exact still compiles and
     * yields a different value.
     */
    public static final int wrap = 2131297303;
    public static final int wrap_content = 2131297304;
    public static final int x_across = 2131297310;
    /**
     * Highest value in the table. The range from 2131296259 up to here covers 1053 values counting
     * both ends, while 267 names are declared, so most values in that range have no name here.
     */
    public static final int y_across = 2131297311;

    static {
        // Runs once, when the class is initialized. Each blank final above must be assigned
        // exactly once here or compilation fails; moving a value between its declaration and this
        // block changes only whether it is a compile-time constant, not what reads of it return.
        container = 2131296474;
        loading = 2131296777;
        recycler_view = 2131296948;
        refreshLayout = 2131296951;
        toolbar = 2131297135;
    }
}
