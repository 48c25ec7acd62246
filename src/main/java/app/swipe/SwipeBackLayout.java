/*
 * Wraps an activity's content in a FrameLayout that lets the user drag the page right from the
 * left edge to finish the activity. attachToActivity must be called first: it moves the decor
 * view's first child into this layout and puts the layout in its place. SwipeDragHelper, through
 * EdgeDragCallback, moves the content and records its offset in contentLeft for onLayout and its
 * progress in swipeProgress. computeScroll keeps settle animations running, and drawChild paints a
 * left-edge shadow that fades as progress grows. On release the page settles either off-screen,
 * which finishes the activity, or back to zero.
 */
package app.swipe;

import app.res.DrawableIds;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.Method;

/**
 * 侧滑返回的布局
 */
public class SwipeBackLayout extends FrameLayout {

    public View contentView;

    public Activity activity; // 用于侧滑finish

    public SwipeDragHelper dragHelper;

    public float swipeProgress; // 当前页面向右滑动的progress

    public Drawable shadowDrawable; // 阴影

    /**
     * Set during onLayout so requestLayout calls caused by placing the content are dropped instead
     * of starting another layout pass.
     */
    public boolean inLayout;

    /**
     * Last horizontal offset from the drag callback; onLayout reuses it so a relayout mid-swipe
     * does not snap the page back to 0.
     */
    public int contentLeft;

    public Rect hitRect = new Rect();

    public boolean swipeBackEnabled = true; // 默认支持

    /**
     * Set in computeScroll to 1 - swipeProgress; at progress 0.25 the shadow is drawn with alpha
     * 0.75, that is 191 of 255.
     */
    public float shadowAlpha;

    public SwipeBackLayout(Context context) {
        super(context);
        this.dragHelper = new SwipeDragHelper(getContext(), this, new EdgeDragCallback());
        // Only drags that start at the left edge are tracked.
        this.dragHelper.edgeFlag = ViewDragHelper.EDGE_LEFT;
        // Both velocities scale with screen density; at density 3 they become 600 and 1200 pixels per second.
        float ratio = getResources().getDisplayMetrics().density * 200;
        this.dragHelper.minVelocity = ratio;
        this.dragHelper.maxVelocity = ratio * 2;
        this.shadowDrawable = ContextCompat.getDrawable(context, DrawableIds.swipeback_shadow_left);
    }

    public static boolean isSwipeBackEnabled(SwipeBackLayout layout) {
        return layout.swipeBackEnabled;
    }

    private void setContentView(ViewGroup contentView) {
        this.contentView = contentView;
    }

    @Override
    public void computeScroll() {
        this.shadowAlpha = 1 - swipeProgress;
        // continueSettling advances a settle started by settleTo; while it returns true another
        // frame is requested, so the animation runs until the target is reached.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawContent = child == contentView;
        boolean drawResult = super.drawChild(canvas, child, drawingTime);
        // The shadow is drawn only for the content child, only while a drag or settle is active
        // (state not 0), and only while alpha is above zero.
        if (this.shadowAlpha > 0 && drawContent && this.dragHelper.getDragState() != 0) {
            Rect hitRect = this.hitRect;
            child.getHitRect(hitRect);
            // The shadow fills a strip as wide as the drawable's intrinsic width just left of the
            // content's current left edge, spanning its height.
            this.shadowDrawable.setBounds(hitRect.left - this.shadowDrawable.getIntrinsicWidth(), hitRect.top, hitRect.left, hitRect.bottom);
            this.shadowDrawable.setAlpha((int) (this.shadowAlpha * 255));
            this.shadowDrawable.draw(canvas);
        }
        return drawResult;
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // An ArrayIndexOutOfBoundsException from the drag helper is treated as not intercepting,
        // so the touch goes on to the children.
        try {
            return this.dragHelper.shouldInterceptTouchEvent(motionEvent);
        } catch (ArrayIndexOutOfBoundsException ignored) {
            // 忽略越界异常，不拦截
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.inLayout = true;
        if (this.contentView != null) {
            int left = contentLeft;
            // The left edge comes from contentLeft rather than l, so the drag offset survives
            // layout passes.
            this.contentView.layout(left, t, left + this.contentView.getMeasuredWidth(), this.contentView.getMeasuredHeight());
        }
        this.inLayout = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        this.dragHelper.processTouchEvent(e);
        // Always returns true so this layout keeps getting the rest of the gesture after the drag
        // helper sees the first event.
        return true;
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnabled = enable;
    }

    /**
     * 关联到Activity
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Reads the theme's windowBackground resource id, 0 if absent, and sets it as the
        // background of the moved content view.
        int[] backgroundAttr = new int[]{
                android.R.attr.windowBackground
        };
        TypedArray attributes = activity.getTheme().obtainStyledAttributes(backgroundAttr);
        int background = attributes.getResourceId(0, 0);
        attributes.recycle();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The child must leave the decor view before addView, since a view can have only one
        // parent; the order is remove, add here, then add this layout to the decor.
        decorView.removeView(decorChild);
        this.addView(decorChild);
        this.setContentView(decorChild);
        decorView.addView(this);
    }

    public class EdgeDragCallback extends SwipeDragHelper.DragCallback {

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // swiped progress : 0 - 1
            if (changedView == contentView) {
                int contentWidth = contentView.getWidth();
                // Progress is the offset divided by content width plus shadow width: with a
                // 1080-pixel page and a 30-pixel shadow, left 555 gives 0.5, and 1 is reached at
                // left 1110, the target onViewReleased settles to.
                swipeProgress = Math.abs((float) left / (float) (shadowDrawable.getIntrinsicWidth() + contentWidth));
                contentLeft = left;
                invalidate();
                // The isFinishing check means repeated callbacks at full progress call finish only
                // once from here.
                if (swipeProgress >= 1 && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // When motion stops with the page not fully swiped away, the hidden method is invoked
            // by reflection; any failure, such as the method not existing, is caught and only
            // printed.
            if (state == ViewDragHelper.STATE_IDLE && swipeProgress < 1) {
                // 通过反射将Activity转回不透明
                Activity target = activity;
                try {
                    Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
                    convertFromTranslucent.setAccessible(true);
                    convertFromTranslucent.invoke(target);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int contentWidth = releasedChild.getWidth();
            // Settles off-screen when flung right faster than 500 px/s or dragged past halfway,
            // else back to 0; a slow release at progress 0.4 snaps back, the same at 0.6 slides
            // out.
            if (xvel > 500 || swipeProgress > 0.5f) {
                int finalLeft = contentWidth + shadowDrawable.getIntrinsicWidth();
                dragHelper.settleTo(finalLeft, 0);
            } else {
                dragHelper.settleTo(0, 0);
            }
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the drag between 0 and the child's width, so the page never moves left of its
            // resting position.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }
    }
}
