/*
 * A bottom-anchored, cancelable dialog fragment that lists a row for each entry in menuItems and
 * reports the tapped entry's id to itemClickListener. Callers fill menuItems and set the listeners
 * before the view is created. onCreateDialog sets the style, onActivityCreated sizes the window to
 * full width at the bottom with a slide animation, and onViewCreated builds the rows. Cancel and
 * dismiss events are forwarded to the optional listeners.
 */
package app.dialog;

import app.res.AppContext;
import app.diary.decor.AppUtils;
import app.ui.ids.DesignResources;
import app.ui.ids.DesignStyles;
import app.ui.ids.DrawableRes;
import app.ui.ids.ViewIds;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class BottomMenuDialogFragment extends DialogFragment {

    /**
     * The id passed is the string resource id the tapped MenuItem was built from.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(BottomMenuDialogFragment dialog, int id);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog builds the dialog, so the dialog uses it.
        setStyle(STYLE_NO_TITLE, DesignStyles.Design_Dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The key listener is attached even when it is null, which leaves the dialog without one.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(keyListener);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(DesignStyles.Theme_SlideBottom);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                // Full width and content height, so that together with the bottom gravity the menu
                // sits along the screen's lower edge.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * One row of the menu. Its id is the same string resource id that supplies its text.
     */
    public static final class MenuItem {

        public final int id;
        public final CharSequence text;
        public final boolean destructive;

        public MenuItem(int resId, boolean destructive) {
            // The text is resolved once, at construction, through AppContext.context, so that
            // context must be set before any MenuItem is created.
            String text = AppContext.context.getString(resId);
            this.id = resId;
            this.text = text;
            this.destructive = destructive;
        }
    }

    /**
     * Read only in onViewCreated. Items added after the view exists do not appear until the view
     * is built again.
     */
    public final List<MenuItem> menuItems = new ArrayList<>();

    public OnMenuItemClickListener itemClickListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener keyListener;

    public CharSequence title;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the optional listener is told. A null listener makes a cancel do nothing extra
        // here.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework adds the returned view
        // itself.
        return inflater.inflate(DesignResources.design_bottom_menu_dialog, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the optional listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout layout = getView().findViewById(ViewIds.content_layout);
        // Rows are added in list order. An empty list leaves content_layout with no rows.
        for (MenuItem item : menuItems) {
            View rowView = AppUtils.inflateView(layout, DesignResources.item_design_bottom_menu);
            TextView textView = rowView.findViewById(ViewIds.menu_text_view);
            textView.setText(item.text);
            // Destructive items get the cancel-style background selector; other rows keep their
            // layout default.
            if (item.destructive) {
                textView.setBackground(AppUtils.getDrawable(DrawableRes.selector_item_menu_bg_cancel));
            }
            layout.addView(rowView);

            // The click goes on the text view, not the whole row. Example: an item built from
            // resource X calls onItemClick(this, X).
            textView.setOnClickListener((itemView) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this, item.id);
                }
            });
        }
    }
}
