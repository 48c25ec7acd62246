/*
 * Wraps a ViewDragHelper for the parent. The layout forwards its touch events here. The helper
 * captures the topmost child only when a drag starts at an enabled edge. Position, state and
 * release events are passed on to the DragCallback, with release velocities clamped. The public
 * fields are applied again on every intercept or touch call, so they can change between gestures.
 * After a release, settleTo starts the settle animation, and continueSettling must be called
 * repeatedly until it returns false.
 */
package app.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drag helper of the swipe-back layout: an edge-started ViewDragHelper whose fling velocity is
 * kept between minVelocity and maxVelocity (pixels per second).
 */
public class SwipeDragHelper {

    /**
     * ViewDragHelper edge bits. A value of zero tracks no edge, so no drag can start, because
     * capture happens only in onEdgeDragStarted.
     */
    public int edgeFlag;

    /**
     * Passed to setMinVelocity only when positive; zero or less keeps the helper's own minimum.
     */
    public float minVelocity;

    /**
     * Zero or less turns clamping off.
     */
    public float maxVelocity;

    private final ViewGroup parent;

    private final DragCallback callback;

    private final ViewDragHelper helper;

    public SwipeDragHelper(Context context, ViewGroup parent, DragCallback callback) {
        this.parent = parent;
        this.callback = callback;
        this.helper = ViewDragHelper.create(parent, new HelperCallback());
    }

    /**
     * Runs before each intercept and touch call so that changed fields take effect on the next
     * event.
     */
    private void applySettings() {
        helper.setEdgeTrackingEnabled(edgeFlag);
        if (minVelocity > 0) {
            helper.setMinVelocity(minVelocity);
        }
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        applySettings();
        return helper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(MotionEvent event) {
        applySettings();
        helper.processTouchEvent(event);
    }

    /**
     * True while the settle animation still has frames to run; once it returns false, the drag
     * state is back to idle.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public int getDragState() {
        return helper.getViewDragState();
    }

    /**
     * Works only from within onViewReleased; ViewDragHelper throws IllegalStateException if it is
     * called anywhere else.
     */
    public void settleTo(int finalLeft, int finalTop) {
        helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    /**
     * Keeps the sign. With maxVelocity 3000, -4500 becomes -3000 and 2000 stays 2000.
     */
    private float clampVelocity(float velocity) {
        if (maxVelocity > 0 && Math.abs(velocity) > maxVelocity) {
            return velocity > 0 ? maxVelocity : -maxVelocity;
        }
        return velocity;
    }

    public abstract static class DragCallback {

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewDragStateChanged(int state) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        /**
         * Returning 0 pins the captured view's left edge at 0, so the page moves only if a
         * subclass overrides this.
         */
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }
    }

    private class HelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a drag that starts at the tracked edge moves the page.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Guards against an empty parent. The last child is drawn on top, so it is the one
            // dragged.
            if (parent.getChildCount() > 0) {
                helper.captureChildView(parent.getChildAt(parent.getChildCount() - 1), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper uses this range for its horizontal touch-slop check and for settle
            // durations. The full child width is the swipe distance.
            return child.getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            callback.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            callback.onViewDragStateChanged(state);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Only the release velocities are clamped; position and state events pass through
            // unchanged.
            callback.onViewReleased(releasedChild, clampVelocity(xvel), clampVelocity(yvel));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return callback.clampViewPositionHorizontal(child, left, dx);
        }
    }
}
