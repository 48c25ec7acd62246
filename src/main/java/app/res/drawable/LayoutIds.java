/*
 * Exposes four layout ids of the R class: export size, language selection with its list item, and
 * feedback channel.
 */
package app.res.drawable;

public final class LayoutIds {
    public static final int activity_export_size = com.kwai.mv.R.layout.activity_export_size;
    public static final int activity_language_select = com.kwai.mv.R.layout.activity_language_select;
    public static final int item_setting_language = com.kwai.mv.R.layout.item_setting_language;
    public static final int activity_feedback_channel = com.kwai.mv.R.layout.activity_feedback_channel;
}
