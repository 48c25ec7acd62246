package app.res;

public final class LayoutIds {
    public static final int dialog_edit_loading = com.kwai.mv.R.layout.dialog_edit_loading;
    public static final int water_mark_item_layout = com.kwai.mv.R.layout.water_mark_item_layout;
    public static final int dialog_privacy_agreement = com.kwai.mv.R.layout.dialog_privacy_agreement;
    public static final int dialog_vip = com.kwai.mv.R.layout.dialog_vip;
}
