/*
 * Animation that on each frame passes its interpolated time unchanged to the swipe-refresh
 * layout's setAnimationProgress, so progress follows the animation's interpolator.
 */
package app.ui.refresh.indicator;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.kwai.mv.fragment.recycler.widget.CustomSwipeRefreshLayout;

public class ProgressAnimation extends Animation {

    public final CustomSwipeRefreshLayout layout;

    public ProgressAnimation(CustomSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(interpolatedTime);
    }
}
