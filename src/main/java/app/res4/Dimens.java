/*
 * Gathers named integer constants in one class so other code can use a value by name rather than
 * by its number. The class has no methods and no mutable state. Every member is a public static
 * final int set from a literal, so each is a compile-time constant that javac copies into any
 * class that reads it. A changed value therefore reaches only code compiled afterwards. Values
 * rise strictly from the first field to the last, in runs that step by one, with gaps between the
 * runs.
 */
package app.res4;

/**
 * Declared final, so it cannot be subclassed. Callers read members through the class name, such as
 * Dimens.abc_switch_padding, which the compiler replaces with the literal 2131165245 in the
 * calling class.
 */
public final class Dimens {
    /**
     * The first run starts here at 2131165186 and adds one per field through
     * abc_text_size_title_material_toolbar at 2131165263, giving 78 consecutive values. Because
     * these are constant expressions, they may serve as switch case labels, and two labels in one
     * switch must differ or compilation fails.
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
     * The dark and light variants take adjacent values, 2131165225 and 2131165226. Compare the
     * pair with the same names minus the prefix further down, which holds other numbers.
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
    public static final int abc_list_item_height_large_material = 2131165234;
    public static final int abc_list_item_height_material = 2131165235;
    public static final int abc_list_item_height_small_material = 2131165236;
    public static final int abc_list_item_padding_horizontal_material = 2131165237;
    public static final int abc_panel_menu_list_width = 2131165238;
    public static final int abc_progress_bar_height_material = 2131165239;
    public static final int abc_search_view_preferred_height = 2131165240;
    public static final int abc_search_view_preferred_width = 2131165241;
    public static final int abc_seekbar_track_background_height_material = 2131165242;
    public static final int abc_seekbar_track_progress_height_material = 2131165243;
    public static final int abc_select_dialog_padding_start_material = 2131165244;
    public static final int abc_switch_padding = 2131165245;
    /**
     * The eighteen text-size constants from here to abc_text_size_title_material_toolbar span
     * 2131165246 to 2131165263 and close the first run. The field after them does not continue at
     * 2131165264.
     */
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
     * A new run begins here. The value jumps from 2131165263 to 2131165291, a gap of 28, then
     * steps by one to 2131165297 across these seven fields. No constant in this class holds any of
     * the skipped numbers.
     */
    public static final int compat_button_inset_horizontal_material = 2131165291;
    public static final int compat_button_inset_vertical_material = 2131165292;
    public static final int compat_button_padding_horizontal_material = 2131165293;
    public static final int compat_button_padding_vertical_material = 2131165294;
    public static final int compat_control_corner_material = 2131165295;
    public static final int compat_notification_large_icon_max_height = 2131165296;
    public static final int compat_notification_large_icon_max_width = 2131165297;
    /**
     * These names match abc_disabled_alpha_material_dark and _light above except for the prefix,
     * yet they hold 2131165342 and 2131165343 rather than 2131165225 and 2131165226. They are
     * separate constants, not aliases, and picking the wrong one yields a different number.
     */
    public static final int disabled_alpha_material_dark = 2131165342;
    public static final int disabled_alpha_material_light = 2131165343;
    /**
     * After a gap of eleven from 2131165343, these seven alpha constants run consecutively from
     * 2131165354 to 2131165360, with each dark variant one below its light partner.
     */
    public static final int highlight_alpha_material_colored = 2131165354;
    public static final int highlight_alpha_material_dark = 2131165355;
    public static final int highlight_alpha_material_light = 2131165356;
    public static final int hint_alpha_material_dark = 2131165357;
    public static final int hint_alpha_material_light = 2131165358;
    public static final int hint_pressed_alpha_material_dark = 2131165359;
    public static final int hint_pressed_alpha_material_light = 2131165360;
    /**
     * The fifteen notification constants start 122 above the previous run's last value, at
     * 2131165482. They rise by one per field to notification_top_pad_large_text at 2131165496.
     */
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
     * The last run holds eight constants, 2131165529 through 2131165536. The final field,
     * tooltip_y_offset_touch, carries the largest value in the class.
     */
    public static final int tooltip_corner_radius = 2131165529;
    public static final int tooltip_horizontal_padding = 2131165530;
    public static final int tooltip_margin = 2131165531;
    public static final int tooltip_precise_anchor_extra_offset = 2131165532;
    public static final int tooltip_precise_anchor_threshold = 2131165533;
    public static final int tooltip_vertical_padding = 2131165534;
    public static final int tooltip_y_offset_non_touch = 2131165535;
    public static final int tooltip_y_offset_touch = 2131165536;
}
