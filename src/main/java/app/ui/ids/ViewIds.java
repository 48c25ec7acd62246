/*
 * Gathers named int constants with no instance state or methods. Most are compile-time constants
 * whose values are written inline; fourteen are blank finals that the static initializer assigns
 * once, when the class is initialized. The inline values rise strictly in declaration order from
 * action0 to wrap_content, and each static-block value falls in a gap between them, so no two
 * fields share a value.
 */
package app.ui.ids;

public final class ViewIds {

    /**
     * This block and the one below are blank finals: Java requires the static initializer to
     * assign each exactly once, so a missing or repeated assignment fails to compile. They are not
     * constant variables, so callers read them at run time rather than copying the number in, and
     * the first read triggers class initialization.
     */
    public static final int content_layout;
    public static final int title_view;
    public static final int message_view;
    public static final int image_view;
    public static final int text;
    public static final int menu_text_view;
    public static final int effect_tips_iv;
    public static final int close_view;

    /**
     * The static initializer assigns this group in another order, negative_view first; that
     * changes nothing, since each field still gets one assignment before any read.
     */
    public static final int prev_button;
    public static final int next_button;
    public static final int positive_view;
    public static final int negative_view;
    public static final int bubble_layout;
    public static final int bubble_title_view;


    /**
     * From here on every field has a literal initializer, which makes it a compile-time constant:
     * javac copies the number into each class that reads it, so changing a value only reaches
     * callers that are recompiled. Unlike the blank finals above, these can also be used as switch
     * case labels.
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

    /**
     * The values skip from add at 2131296323 to 2131296356 here; no field of this class, inline or
     * static-block, takes a number in between.
     */
    public static final int alertTitle = 2131296356;

    public static final int async = 2131296367;

    public static final int azeroth_lv_upgrade_info = 2131296372;

    public static final int azeroth_tv_known = 2131296373;

    public static final int blocking = 2131296387;

    public static final int bottom = 2131296391;

    public static final int buttonPanel = 2131296417;

    public static final int cancel_action = 2131296418;

    public static final int carousel_item_iv = 2131296422;

    public static final int checkbox = 2131296430;

    public static final int chronometer = 2131296434;

    /**
     * content_layout, set to 2131296479 in the static initializer, sits between contentPanel at
     * 2131296477 and custom at 2131296488, so any new value in that range must avoid it as well.
     */
    public static final int content = 2131296475;

    public static final int contentPanel = 2131296477;

    public static final int custom = 2131296488;

    public static final int customPanel = 2131296489;

    public static final int decor_content_parent = 2131296492;

    public static final int default_activity_button = 2131296494;

    public static final int edit_query = 2131296536;

    public static final int empty_icon_view = 2131296546;

    public static final int empty_tip_view = 2131296550;

    public static final int end = 2131296552;

    public static final int end_padder = 2131296553;

    public static final int error_tip_view = 2131296559;

    public static final int expand_activities_button = 2131296566;

    public static final int expanded_menu = 2131296567;

    public static final int forever = 2131296617;

    public static final int glide_custom_view_target_tag = 2131296628;

    public static final int gone = 2131296629;

    public static final int group_divider = 2131296638;

    public static final int guideline_top = 2131296643;

    public static final int home = 2131296657;

    public static final int icon = 2131296663;

    public static final int icon_group = 2131296665;

    /**
     * image at 2131296670 and info at 2131296682 surround image_view, which the static initializer
     * sets to 2131296674.
     */
    public static final int image = 2131296670;

    public static final int info = 2131296682;

    public static final int invisible = 2131296688;

    public static final int italic = 2131296689;

    public static final int item_azeroth_tv_upgrade_alert = 2131296690;

    public static final int item_azeroth_tv_upgrade_info = 2131296691;

    public static final int item_touch_helper_previous_elevation = 2131296693;

    public static final int kanas_debug_layout_page_info = 2131296735;

    public static final int kanas_debug_tv_copy_page_info = 2131296736;

    public static final int kanas_debug_tv_page_info = 2131296737;

    public static final int left = 2131296756;

    public static final int line1 = 2131296772;

    public static final int line3 = 2131296773;

    public static final int listMode = 2131296774;

    public static final int list_item = 2131296775;

    public static final int loading = 2131296777;

    public static final int media_actions = 2131296833;

    /**
     * message is 2131296841 while message_view, assigned later, is 2131296842; menu_text_view at
     * 2131296839 lies just below, between media_actions and message.
     */
    public static final int message = 2131296841;

    public static final int multiply = 2131296851;

    public static final int none = 2131296869;

    public static final int normal = 2131296870;

    public static final int notification_background = 2131296875;

    public static final int notification_main_column = 2131296876;

    public static final int notification_main_column_container = 2131296877;

    public static final int packed = 2131296884;

    public static final int parent = 2131296888;

    public static final int parentPanel = 2131296889;

    public static final int percent = 2131296896;

    public static final int progress_circular = 2131296929;

    public static final int progress_horizontal = 2131296930;

    public static final int radio = 2131296938;

    public static final int recycler_view = 2131296948;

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

    public static final int spacer = 2131297047;

    public static final int split_action_bar = 2131297049;

    public static final int spread = 2131297050;

    public static final int spread_inside = 2131297051;

    public static final int src_atop = 2131297053;

    public static final int src_in = 2131297054;

    public static final int src_over = 2131297055;

    public static final int start = 2131297057;

    public static final int status_bar_latest_event_content = 2131297062;

    public static final int status_bar_offset_key = 2131297063;

    public static final int status_bar_translucent_view = 2131297064;

    public static final int submenuarrow = 2131297068;

    public static final int submit_area = 2131297069;

    public static final int tabMode = 2131297076;

    public static final int tabs = 2131297083;

    public static final int tag_transition_group = 2131297092;

    public static final int tag_unhandled_key_event_manager = 2131297093;

    public static final int tag_unhandled_key_listeners = 2131297094;

    /**
     * text2 is 2131297098, one above text, whose 2131297097 comes from the static initializer and
     * sits after tag_unhandled_key_listeners at 2131297094.
     */
    public static final int text2 = 2131297098;

    public static final int textSpacerNoButtons = 2131297099;

    public static final int textSpacerNoTitle = 2131297100;

    public static final int time = 2131297114;

    public static final int title = 2131297124;

    public static final int titleDividerNoCustom = 2131297126;

    /**
     * title_template at 2131297131 is followed directly by title_view at 2131297132 from the
     * static block, then top at 2131297137.
     */
    public static final int title_template = 2131297131;

    public static final int top = 2131297137;

    public static final int topPanel = 2131297138;

    /**
     * The largest gap in the list: topPanel is 2131297138 and uniform jumps to 2131297251, with no
     * field between.
     */
    public static final int uniform = 2131297251;

    public static final int up = 2131297254;

    public static final int view_pager = 2131297286;

    public static final int wrap = 2131297303;

    public static final int wrap_content = 2131297304;

    static {
        // Runs once, during class initialization, after the inline constants are already fixed;
        // each number here lands in an unused gap, e.g. close_view 2131296447 between chronometer
        // 2131296434 and content 2131296475.
        content_layout = 2131296479;
        title_view = 2131297132;
        message_view = 2131296842;
        image_view = 2131296674;
        text = 2131297097;
        menu_text_view = 2131296839;
        effect_tips_iv = 2131296539;
        close_view = 2131296447;
        // negative_view and next_button (2131296863, 2131296867) fall between multiply 2131296851
        // and none 2131296869; positive_view and prev_button (2131296920, 2131296921) lie between
        // percent 2131296896 and progress_circular 2131296929.
        negative_view = 2131296863;
        next_button = 2131296867;
        positive_view = 2131296920;
        prev_button = 2131296921;
        // bubble_layout and bubble_title_view take consecutive values 2131296414 and 2131296415,
        // between bottom at 2131296391 and buttonPanel at 2131296417.
        bubble_layout = 2131296414;
        bubble_title_view = 2131296415;
    }
}
