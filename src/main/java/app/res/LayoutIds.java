package app.res;

public final class LayoutIds {
    public static final int layout_default_empty_tip = com.kwai.mv.R.layout.layout_default_empty_tip;
    public static final int layout_default_error_tip = com.kwai.mv.R.layout.layout_default_error_tip;
    public static final int dialog_edit_loading = com.kwai.mv.R.layout.dialog_edit_loading;
    public static final int water_mark_item_layout = com.kwai.mv.R.layout.water_mark_item_layout;
    public static final int dialog_privacy_agreement = com.kwai.mv.R.layout.dialog_privacy_agreement;
    public static final int dialog_vip = com.kwai.mv.R.layout.dialog_vip;
    public static final int item_area = com.kwai.mv.R.layout.item_area;
    public static final int activity_edit_completed = com.kwai.mv.R.layout.activity_edit_completed;
    public static final int clip_function_item = com.kwai.mv.R.layout.clip_function_item;
    public static final int dialog_base_function = com.kwai.mv.R.layout.dialog_base_function;
    public static final int dialog_enter_phone_with_thirdplatform = com.kwai.mv.R.layout.dialog_enter_phone_with_thirdplatform;
    public static final int dialog_music_clip = com.kwai.mv.R.layout.dialog_music_clip;
    public static final int dialog_rate = com.kwai.mv.R.layout.dialog_rate;
    public static final int dialog_recycler_function = com.kwai.mv.R.layout.dialog_recycler_function;
    public static final int dialog_verify_phone = com.kwai.mv.R.layout.dialog_verify_phone;
    public static final int dialog_video_upload_failed = com.kwai.mv.R.layout.dialog_video_upload_failed;
    public static final int function_item = com.kwai.mv.R.layout.function_item;
    public static final int history_quote_item = com.kwai.mv.R.layout.history_quote_item;
    public static final int item_mv_template_element = com.kwai.mv.R.layout.item_mv_template_element;
    public static final int item_mv_template_text_element = com.kwai.mv.R.layout.item_mv_template_text_element;
    public static final int item_single_library = com.kwai.mv.R.layout.item_single_library;
    public static final int my_album_item = com.kwai.mv.R.layout.my_album_item;
    public static final int quote_item = com.kwai.mv.R.layout.quote_item;
    public static final int quote_recorder_item = com.kwai.mv.R.layout.quote_recorder_item;
    public static final int fragment_base_recycler_view_with_swipe_refresh = com.kwai.mv.R.layout.fragment_base_recycler_view_with_swipe_refresh;
    public static final int frament_base_recycler_view = com.kwai.mv.R.layout.frament_base_recycler_view;
    public static final int item_list_cell = com.kwai.mv.R.layout.item_list_cell;
    public static final int music_clip_item = com.kwai.mv.R.layout.music_clip_item;
    public static final int my_template_item = com.kwai.mv.R.layout.my_template_item;
    public static final int parent_four_below = com.kwai.mv.R.layout.parent_four_below;
    public static final int parent_more_than_four = com.kwai.mv.R.layout.parent_more_than_four;
    public static final int typeface_function_item = com.kwai.mv.R.layout.typeface_function_item;
    public static final int water_mark_dialog = com.kwai.mv.R.layout.water_mark_dialog;
    public static final int dialog_fragment_edit_effect = com.kwai.mv.R.layout.dialog_fragment_edit_effect;
    public static final int fragment_edit_effect_tab = com.kwai.mv.R.layout.fragment_edit_effect_tab;
}
