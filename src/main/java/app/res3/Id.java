/*
 * Maps names to int constants whose values rise in declaration order. The ten download_ fields are
 * blank finals assigned in the static initializer. Unlike the others, they are not inlined into
 * callers, and reading one forces this class to initialize.
 */
package app.res3;

/**
 * The class has no instance members and serves only as a holder for its static fields.
 */
public final class Id {
    /**
     * Fields initialized on their declaration line are compile-time constants. They may serve as
     * switch case labels and are copied into calling code, so changing one requires recompiling
     * its users.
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
    /**
     * The values jump after add: 2131296323 is followed by alertTitle at 2131296356, so
     * neighbouring constants differ by varying amounts.
     */
    public static final int add = 2131296323;
    public static final int alertTitle = 2131296356;
    public static final int async = 2131296367;
    public static final int blocking = 2131296387;
    public static final int bottom = 2131296391;
    public static final int buttonPanel = 2131296417;
    public static final int cancel_action = 2131296418;
    public static final int checkbox = 2131296430;
    public static final int chronometer = 2131296434;
    public static final int content = 2131296475;
    public static final int contentPanel = 2131296477;
    public static final int custom = 2131296488;
    public static final int customPanel = 2131296489;
    public static final int decor_content_parent = 2131296492;
    public static final int default_activity_button = 2131296494;
    /**
     * This is the first of ten blank finals. Having no value at declaration makes them
     * non-constant, so they cannot be switch case labels, and each must get exactly one value in
     * the static block.
     */
    public static final int download_cancel;
    public static final int download_control;
    public static final int download_control_background;
    public static final int download_control_text;
    public static final int download_detail;
    public static final int download_icon;
    public static final int download_name;
    public static final int download_percent;
    public static final int download_progress;
    public static final int download_status;
    /**
     * edit_query's 2131296536 follows download_status's 2131296531 from the static block, so value
     * order matches declaration order across both kinds of field.
     */
    public static final int edit_query = 2131296536;
    public static final int end = 2131296552;
    public static final int end_padder = 2131296553;
    public static final int expand_activities_button = 2131296566;
    public static final int expanded_menu = 2131296567;
    public static final int forever = 2131296617;
    public static final int group_divider = 2131296638;
    public static final int home = 2131296657;
    public static final int icon = 2131296663;
    public static final int icon_group = 2131296665;
    public static final int image = 2131296670;
    public static final int info = 2131296682;
    public static final int italic = 2131296689;
    public static final int left = 2131296756;
    public static final int line1 = 2131296772;
    public static final int line3 = 2131296773;
    public static final int listMode = 2131296774;
    public static final int list_item = 2131296775;
    public static final int media_actions = 2131296833;
    public static final int message = 2131296841;
    public static final int multiply = 2131296851;
    public static final int none = 2131296869;
    public static final int normal = 2131296870;
    public static final int notification_background = 2131296875;
    public static final int notification_main_column = 2131296876;
    public static final int notification_main_column_container = 2131296877;
    public static final int parentPanel = 2131296889;
    public static final int progress_circular = 2131296929;
    public static final int progress_horizontal = 2131296930;
    public static final int radio = 2131296938;
    public static final int right = 2131296960;
    public static final int right_icon = 2131296964;
    public static final int right_side = 2131296965;
    public static final int screen = 2131296984;
    public static final int scrollIndicatorDown = 2131296986;
    public static final int scrollIndicatorUp = 2131296987;
    public static final int scrollView = 2131296988;
    public static final int search_badge = 2131296991;
    public static final int search_bar = 2131296992;
    public static final int search_button = 2131296993;
    public static final int search_close_btn = 2131296995;
    public static final int search_edit_frame = 2131296996;
    public static final int search_go_btn = 2131296998;
    public static final int search_mag_icon = 2131297001;
    public static final int search_plate = 2131297003;
    public static final int search_src_text = 2131297005;
    public static final int search_voice_btn = 2131297008;
    public static final int select_dialog_listview = 2131297011;
    public static final int shortcut = 2131297031;
    public static final int spacer = 2131297047;
    public static final int split_action_bar = 2131297049;
    public static final int src_atop = 2131297053;
    public static final int src_in = 2131297054;
    public static final int src_over = 2131297055;
    public static final int start = 2131297057;
    public static final int status_bar_latest_event_content = 2131297062;
    public static final int submenuarrow = 2131297068;
    public static final int submit_area = 2131297069;
    public static final int tabMode = 2131297076;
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
    public static final int top = 2131297137;
    public static final int topPanel = 2131297138;
    public static final int uniform = 2131297251;
    public static final int up = 2131297254;
    /**
     * wrap_content is declared last and holds the highest value, 2131297304.
     */
    public static final int wrap_content = 2131297304;

    static {
        // Runs once at class initialization. Reading a blank final triggers it, but reading an
        // inlined constant above does not.
        download_cancel = 2131296521;
        download_control = 2131296522;
        download_control_background = 2131296523;
        download_control_text = 2131296524;
        download_detail = 2131296525;
        download_icon = 2131296526;
        // download_name gets 2131296528, so 2131296527, after download_icon's 2131296526, belongs
        // to no field here.
        download_name = 2131296528;
        download_percent = 2131296529;
        download_progress = 2131296530;
        // All ten blank finals must be assigned exactly once in this block, or the class does not
        // compile.
        download_status = 2131296531;
    }
}
