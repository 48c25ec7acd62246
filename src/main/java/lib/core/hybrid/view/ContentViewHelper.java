package lib.core.hybrid.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the page's content above the soft keyboard: whenever the visible part of the window
 * changes, the content's first child is given the visible height, and its own height back when the
 * keyboard closes.
 */
public class ContentViewHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View childView;
    public int usableHeightPrevious;

    public ContentViewHelper(View contentView) {
        childView = ((ViewGroup) contentView).getChildAt(0);
        childView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        childView.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = childView.getRootView().getHeight();
        ViewGroup.LayoutParams params = childView.getLayoutParams();
        // A keyboard covers more than a quarter of the screen; smaller changes are system bars.
        if (fullHeight - usableHeight > fullHeight / 4) {
            params.height = usableHeight;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childView.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
