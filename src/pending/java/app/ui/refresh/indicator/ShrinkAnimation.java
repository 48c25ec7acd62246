/*
 * Animation that on each frame moves the layout's progress linearly from its startingScale down to
 * 0 and passes the same time to moveToStart; for example, with startingScale 0.8, time 0.5 gives
 * 0.4.
 */
package app.ui.refresh.indicator;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.kwai.mv.fragment.recycler.widget.CustomSwipeRefreshLayout;

public class ShrinkAnimation extends Animation {
    public final CustomSwipeRefreshLayout layout;

    public ShrinkAnimation(CustomSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(interpolatedTime * (0 - layout.startingScale) + layout.startingScale);
        layout.moveToStart(interpolatedTime);
    }
}
