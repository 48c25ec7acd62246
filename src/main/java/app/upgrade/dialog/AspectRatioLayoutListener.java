/*
 * Sizes the upgrade dialog's media container once, using the anchor's width after the first layout
 * pass.
 */
package app.upgrade.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UpgradeView view;
    public final View anchor;

    public AspectRatioLayoutListener(UpgradeView view, View anchor) {
        this.view = view;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        final ViewTreeObserver vto = anchor.getViewTreeObserver();
        // Unregistering first makes this run once; without it, the new layout params would cause
        // another layout pass and call this again.
        vto.removeGlobalOnLayoutListener(this);
        // Height is 4/7 of the width
        double height = 0.5714285714285714 * anchor.getWidth();
        view.container.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
    }

}
