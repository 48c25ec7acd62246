/*
 * Places a panel in a container of its own, slides it in after its first layout, and takes back
 * presses while it is shown. Closing goes through hideWithAnimation, which slides it out and then
 * removes it with a fragment transaction. onDestroyView unregisters the back handler, drops the
 * stack entry and removes the container. When restored from saved state, each creation step hides
 * the panel instead of building it. The view creation step assumes the panel is a
 * MusicEffectFragment.
 */
package app.dialog;

import app.base.PageActivity;
import app.res.BackPressHandler;
import app.activity.listener.MvEditListener;
import app.main.core.anim.AnimationRes;
import app.base.fragment.BaseHiddenAwareFragment;
import a.a.a.musiceffect.MusicEffectFragment;
import app.main.core.musiceffect.MusicEffectLayouts;
import a.a.a.musiceffect.MusicEffectOwner;
import a.a.a.musiceffect.PresetClickBinder;
import app.mv.presenter.EditorPresenter;
import app.mv.presenter.item.ItemState;
import app.mv.presenter.state.EditorState;
import app.ui.binding.AdapterBase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Bottom panel that slides in on first layout, slides out before removal, and takes back presses
 * while shown. With singleStack, instances tracks the open panels; each panel's container is
 * removed along with it.
 */
public abstract class SlideUpFragment extends BaseHiddenAwareFragment {

    /**
     * Shared by every panel in the process. show pushes and onDestroyView pops, only when
     * singleStack is set. The pop removes the top entry, whichever panel that is.
     */
    public static final Stack<SlideUpFragment> instances = new Stack<>();

    /**
     * Told by the back handler and onCloseClick just before the panel starts hiding.
     */
    public final List<HideCallback> hideCallbacks = new ArrayList<>();
    /**
     * Read in hideWithAnimation as PresetClickBinder entries whose owners' controls are shown
     * again.
     */
    public final List<ShowListener> showCallbacks = new ArrayList<>();
    /**
     * Read by SlideInLayoutListener as PresetLongClickBinder entries whose owners' controls are
     * hidden when the panel lays out.
     */
    public final List<ConfigListener> dismissCallbacks = new ArrayList<>();

    /**
     * Checked only by onCloseClick. The back handler closes the panel even when this is false.
     */
    public boolean enabled = true;
    /**
     * Set once hiding starts and reset only when the removal commit fails. While set, further hide
     * requests and back presses do nothing but consume the press.
     */
    public boolean isHiding;
    public boolean animateIn = true;
    public boolean animateOut = true;
    public boolean singleStack = true;

    public interface HideCallback {
        void onHidden(SlideUpFragment fragment);
    }

    public interface ShowListener {}

    public interface ConfigListener {}

    /**
     * Returns true in both branches, so the activity never gets the back press while this handler
     * is registered. It acts on this panel, not the stack top.
     */
    public BackPressHandler backPressHandler = () -> {
        if (isHiding) {
            return true;
        }

        for (HideCallback callback : hideCallbacks) {
            callback.onHidden(SlideUpFragment.this);
        }
        hideWithAnimation();
        return true; // intercept the back press
    };

    public void onInitialShow() { }

    public void onCloseClick(View view) {
        // With singleStack, the top panel of the stack closes instead of this one, and the
        // callbacks receive that panel.
        SlideUpFragment fragment = (singleStack && !instances.isEmpty()) ? instances.peek() : this;
        // Checked on the panel that was chosen, which with singleStack is the stack top rather
        // than this one.
        if (!fragment.enabled) {
            return;
        }

        for (HideCallback callback : fragment.hideCallbacks) {
            callback.onHidden(fragment);
        }
        fragment.hideWithAnimation();
    }

    public void hideWithAnimation() {
        // Guards against hiding a panel that is detached, already being removed or already hiding.
        // This lets the restore paths call it from several lifecycle steps.
        if (!isAdded() || isRemoving() || isHiding) {
            return;
        }
        // Set before the animation starts, so a second call during the slide-out returns at once.
        isHiding = true;
        if (animateOut && getView() != null) {
            // Stops any running animation, such as the slide-in, so the slide-out starts from the
            // current position.
            getView().animate().cancel();
            getView().animate()
                    .translationY(getView().getMeasuredHeight())
                    .setDuration(300)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The fragment is removed only after the slide-out ends, so the view
                            // stays visible while it moves.
                            removeFragment();
                        }
                    })
                    .start();
        } else {
            removeFragment();
        }
        // Controls hidden during the slide-in are shown again as soon as hiding starts, not when
        // the animation ends.
        for (PresetClickBinder listener : (List<PresetClickBinder>) (List) showCallbacks) {
            MusicEffectOwner owner = listener.getOwner();
            ((MvEditListener) owner).activity.setControlsVisible(true);
        }
    }

    public void removeFragment() {
        // Guards against a second removal when the panel is already detached or being removed.
        if (!isAdded() || isRemoving()) {
            return;
        }
        // Any failure while committing the removal is printed, and the panel can be hidden again.
        try {
            androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The transaction runs its own bottom slide animations on top of any view animation
            // already played.
            transaction.setCustomAnimations(AnimationRes.slide_in_from_bottom, AnimationRes.slide_out_to_bottom);
            transaction.remove(this);
            transaction.commit();
        } catch (Throwable e) {
            e.printStackTrace();
            isHiding = false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a restore, the panel is hidden straight away instead of being shown again.
        if (savedInstanceState != null) {
            hideWithAnimation();
            return;
        }

        onInitialShow();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // On restore, a plain FrameLayout stands in for the real layout while the panel hides, and
        // no presenter is created.
        if (savedInstanceState != null) {
            hideWithAnimation();
            return new FrameLayout(container.getContext());
        }
        // Only a MusicEffectFragment can pass this cast; any other subclass throws here.
        MusicEffectFragment effectFragment = (MusicEffectFragment) this;
        View view = inflater.inflate(MusicEffectLayouts.music_effect_fragment, container, false);
        // A new presenter is set every time the view is created, then bound to the freshly
        // inflated view.
        effectFragment.setPresenter(new EditorPresenter());
        AdapterBase<ItemState, EditorState> presenter = effectFragment.getPresenter();
        if (presenter != null) {
            presenter.create(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pops only with singleStack, matching the push in show.
        if (singleStack) {
            if (!instances.isEmpty()) {
                instances.pop();
            }
        }
        // The panel's own container is removed from its parent along with the panel's view.
        ViewGroup parent = (ViewGroup) getView().getParent();
        if (parent != null) {
            ((ViewGroup) parent.getParent()).removeView(parent);
        }
        ((PageActivity) getView().getContext()).removeBackHandler(backPressHandler);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            hideWithAnimation();
            return;
        }

        // Bottom gravity pins the panel to the bottom of its container, whichever layout params it
        // arrived with.
        if (view.getLayoutParams() != null && view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.BOTTOM;
        } else {
            // to ensure it is attached to the bottom
            FrameLayout.LayoutParams layoutParams
                    = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            view.setLayoutParams(layoutParams);
        }

        ((PageActivity) view.getContext()).addBackHandlerFirst(backPressHandler);

        // The same view as the parameter. The listener waits for a layout pass so the measured
        // height is known before sliding in.
        View descendant = getView();
        if (descendant != null) {
            descendant.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SlideInLayoutListener(SlideUpFragment.this, descendant));
        }
    }

    /**
     * Shows the panel in a container of its own over the activity's content; onDestroyView removes
     * that container when the panel goes.
     */
    public void show(FragmentActivity activity) {
        FrameLayout container = new FrameLayout(activity);
        // A generated id gives the transaction a container it can target within the activity's
        // content view.
        container.setId(View.generateViewId());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        if (singleStack) {
            // Pushed before the transaction commits, so the stack already holds this panel while
            // the add is still pending.
            instances.push(this);
        }
        // A plain commit schedules the add, so the view is created later, not during this call.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), this).commit();
    }

    /**
     * Returns 0 here, so no enter delay unless a subclass overrides it.
     */
    public int getEnterDelay() {
        return 0;
    }
}
