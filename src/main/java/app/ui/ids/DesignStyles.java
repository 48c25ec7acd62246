package app.ui.ids;

import com.kwai.mv.R;

/**
 * Dialog themes and window animations of the design dialogs.
 */
public final class DesignStyles {
    public static final int Design_Dialog = R.style.Design_Dialog;
    public static final int Design_Dialog_Fullscreen = R.style.Design_Dialog_Fullscreen;
    public static final int Theme_SlideBottom = R.style.Theme_SlideBottom;
}
