/*
 * Builds a bottom-anchored list dialog. The caller sets the public fields (title styling, items,
 * listeners, showCancel) and then calls create. create inflates the layout and hands cancel taps
 * to CancelClickListener and row taps to DialogItemClickListener. It fills the list through
 * DialogItemAdapter, sets the window to full width at the bottom, and shows the dialog unless the
 * Activity is finishing. The dialog is returned even when it was not shown.
 */
package app.ui.dialog;

import app.core.base.R;
import app.media2.OvershootSlideListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * @Description: 自定义提示框
 */
public final class AlertListDialog {

    public float titleSize;
    public int titleColor;
    /**
     * Read as four ints: left, top, right, bottom.
     */
    public int[] titlePadding;
    public CharSequence title;
    public View.OnClickListener titleClickListener;
    public List<DialogItem> items = new ArrayList<>();
    public DialogItem pendingItem = null;
    /**
     * Receives the item's textResId when it is positive, otherwise the row position; a cancel tap
     * passes R.string.cancel when no cancelListener is set.
     */
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnCancelListener cancelListener;
    public Context context;
    /**
     * False only hides the cancel view; its click listener is still attached.
     */
    public boolean showCancel = true;

    public AlertListDialog(@NonNull Context context) {
        this.context = context;
    }

    public AlertListDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public Dialog create() {

        // get layout view reference
        View view = LayoutInflater.from(context).inflate(R.layout.qlist_alert_dialog, null);
        View cancelTv = view.findViewById(R.id.alert_dialog_cancel_tv);

        // create custom dialog
        final Dialog dialog = new Dialog(context, R.style.Theme_ListAlertDialog);
        dialog.setContentView(view);

        // tv and listview
        final TextView titleTv = view.findViewById(R.id.alert_dialog_title_tv);
        ListView lv = view.findViewById(R.id.alert_dialog_list);

        // show panel
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
            // Zero means unset and keeps the layout's value, so a color of 0 cannot be applied
            // this way.
            if (titleSize != 0) titleTv.setTextSize(titleSize);
            if (titleColor != 0) titleTv.setTextColor(titleColor);
            if (titlePadding != null)
                titleTv.setPadding(titlePadding[0], titlePadding[1], titlePadding[2], titlePadding[3]);

        }
        // Set even when the title is hidden; a null listener clears any existing one.
        titleTv.setOnClickListener(titleClickListener);

        if (pendingItem != null) {
            int titleResId = pendingItem.textResId;
            if (titleResId != 0) pendingItem.setTextResId(titleResId);
            int titleColor = pendingItem.textColor;
            if (titleColor != 0) pendingItem.textColor = titleColor;
            // Clearing it means a later create call skips this block.
            pendingItem = null;
        }

        cancelTv.setOnClickListener(new CancelClickListener(this, dialog));

        // The cancel view keeps its place in the layout unless this hides it.
        if (!showCancel) cancelTv.setVisibility(View.GONE);

        // With null or empty items, the list gets no adapter and no click listener.
        if (items != null && items.size() > 0) {
            DialogItemAdapter mAdapter = new DialogItemAdapter(this, items);
            lv.setAdapter(mAdapter);
            lv.setOnItemClickListener(new DialogItemClickListener(this, dialog));
        }

        // animation and show
        view.getViewTreeObserver().addOnPreDrawListener(new OvershootSlideListener(view, 1.2f, cancelTv));

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {

            dialogWindow.setWindowAnimations(R.style.Theme_SlideOut);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        }

        // Back press and touches outside both cancel the dialog, which fires cancelListener.
        dialog.setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnCancelListener(cancelListener);

        boolean finishing = false;

        // Only an Activity can report finishing; any other context counts as not finishing.
        if (context != null && (context instanceof Activity)) {
            finishing = ((Activity) context).isFinishing();
        }

        // When the Activity is finishing, show is skipped. Any exception from show is printed and
        // swallowed, so the returned dialog may not be on screen.
        if (context != null && !finishing) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dialog;
    }

    /**
     * One row of the list: display text plus a resolved color value, not a resource id.
     */
    public static class DialogItem {

        public CharSequence text;
        public int textColor;

        /**
         * Static, and written at the end of every constructor, so it holds the color read by the
         * most recent construction; before any item exists it is 0.
         */
        public static int defaultTextColor;

        /**
         * Stays -1 when the constructor gets a textResId of 0 or less; text then stays null.
         */
        public int textResId = -1;

        public Context appContext;

        public DialogItem(Context context, int textResId) {

            int _textColor = R.color.bottom_sheet_text_default_color;

            // The application context is kept, so an item does not hold on to an Activity.
            this.appContext = context.getApplicationContext();

            if (textResId > 0) {

                text = appContext.getText(textResId);

                this.textResId = textResId;

            }

            // When the resource id is not positive, the item falls back to the static default.
            if (_textColor > 0) {

                textColor = appContext.getResources().getColor(_textColor);

            } else {

                textColor = defaultTextColor;

            }

            defaultTextColor = appContext.getResources()
                    .getColor(R.color.bottom_sheet_text_default_color);
        }

        /**
         * Only stores the id; text is not reloaded from it.
         */
        public DialogItem setTextResId(int resId) {

            textResId = resId;

            return this;

        }

    }

}
