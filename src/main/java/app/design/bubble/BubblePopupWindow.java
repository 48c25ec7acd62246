/*
 * A transparent, wrap-content popup that shows its inflated bubble layout directly above an anchor
 * view, centred on it horizontally, and shifts an arrow view to point at the anchor's centre.
 * Callers set anchor and arrowView before calling layoutAndShow. If the anchor has no measured
 * size yet, showing waits for a global layout pass that gives it one. The popup is shown only
 * while the anchor's context is an Activity that is not finishing.
 */
package app.design.bubble;

import app.diary.decor.AppUtils;
import app.ui.ids.DesignResources;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class BubblePopupWindow extends PopupWindow {

    public interface BubbleListener {}

    public final Context context;

    public TextView textView;
    public CharSequence text;

    public BubbleListener listener;

    public View anchor;
    public View arrowView;

    public int offset;
    public int margin;

    /**
     * Touches outside the popup reach it, but it does not take focus, so the window underneath
     * keeps key input.
     */
    public BubblePopupWindow(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(AppUtils.inflateLayout(this.context, DesignResources.design_bubble_window));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void onAnchorAttached(View anchor) { }
    
    /**
     * Needs anchor and arrowView to be non-null. A zero width or height on the anchor defers the
     * whole call to the listener in the else branch.
     */
    public final void layoutAndShow() {
        if (anchor.getMeasuredWidth() > 0 && anchor.getMeasuredHeight() > 0) {
            // Both specs are unspecified, so the content reports its natural size, which the
            // placement below relies on.
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.UNSPECIFIED);
            int[] popupLocation = new int[2]; // popup window 的 position
            int[] anchorLocation = new int[2]; // anchor view 的 position
            anchor.getLocationOnScreen(anchorLocation);
            // anchor view 及其区域
            Rect anchorRect = 
                    new Rect(anchorLocation[0], 
                             anchorLocation[1], 
                             anchorLocation[0] + anchor.getMeasuredWidth(), 
                             anchorLocation[1] + anchor.getMeasuredHeight());
            int contentWidth = getContentView().getMeasuredWidth();

            // popup 的位置，左上角
            popupLocation[1] = anchorLocation[1] - getContentView().getMeasuredHeight();

            // 以 anchor view 居中
            popupLocation[0] = anchorRect.centerX() - contentWidth / 2;

            int[] arrowLocation = new int[2];
            arrowView.getLocationOnScreen(arrowLocation);

            // 箭头靠近anchor view。
            int arrowX = (anchorRect.left + anchorRect.right) / 2 - arrowView.getMeasuredWidth() / 2;
            arrowView.setTranslationX(arrowX - arrowLocation[0]);

            Context context = anchor.getContext();
            // Skipped when the activity is finishing, since a popup cannot be shown in a window
            // that is going away.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                showAtLocation(anchor, 
                               Gravity.TOP | Gravity.LEFT, 
                               popupLocation[0], 
                               popupLocation[1]);
            }
        } else {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 确保拿到的尺寸不为 0.
                            if (anchor.getMeasuredWidth() > 0 && anchor.getMeasuredHeight() > 0) {
                                // The listener is removed before the retry so that later layout
                                // passes do not show the popup again.
                                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                layoutAndShow();
                            }
                        }
                    }
            );
        }
    }
}
