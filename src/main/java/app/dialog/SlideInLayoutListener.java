/*
 * A one-shot global layout listener that finishes showing a SlideUpFragment once its view has a
 * measured size. It first hides the controls of the activity behind each registered dismiss
 * callback. When the fragment animates in, it then slides the view up from below its own height to
 * its resting place.
 */
package app.dialog;

import app.activity.listener.MvEditListener;
import a.a.a.musiceffect.MusicEffectOwner;
import a.a.a.musiceffect.PresetLongClickBinder;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SlideUpFragment fragment;
    public final View view;

    public SlideInLayoutListener(SlideUpFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not hide controls or restart the slide again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Each registered callback's owning activity hides its controls once the panel has laid out.
        for (Object listener : fragment.dismissCallbacks) {
            // Each entry must be a PresetLongClickBinder whose owner is an MvEditListener; any
            // other type fails these casts.
            MusicEffectOwner owner = ((PresetLongClickBinder) listener).getOwner();
            ((MvEditListener) owner).activity.setControlsVisible(false);
        }

        if (fragment.animateIn) {
            // The slide starts one full view height down, which is out of sight at the bottom, so
            // the measured height from this layout pass is needed.
            view.setTranslationY(view.getMeasuredHeight());
            ViewPropertyAnimator animator = view.animate();
            fragment.getEnterDelay();
            // Moves up to 0 over 300 ms with the same interpolator and length the hide animation
            // uses.
            animator.translationY(0)
                    .setDuration(300)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
        }
    }
}
