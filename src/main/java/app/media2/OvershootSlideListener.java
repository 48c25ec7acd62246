/*
 * On the view's first pre-draw, slides it up from one view-height below its rest position over 300
 * ms with overshoot easing, and grows padView's height and bottom padding by how far the overshoot
 * would carry it past that position. The listener removes itself and returns false, so the
 * intercepted frame is skipped and the animation starts on the next one.
 */
package app.media2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

/**
 * 添加动画 Spring效果
 */
public final class OvershootSlideListener
        implements ViewTreeObserver.OnPreDrawListener
{
    public final View view;
    public final float overshoot;
    public final View padView;
    public OvershootSlideListener( View view, float overshoot, View padView)
    {
        this.view = view;
        this.overshoot = overshoot;
        this.padView = padView ;
    }

    @Override
    public boolean onPreDraw()
    {
        final float translationY = this.view.getMeasuredHeight();
        final float overshoot = this.overshoot;

        this.view.setTranslationY( translationY);

        ValueAnimator animator = ValueAnimator.ofFloat( translationY , 0);
        animator.setInterpolator( new OvershootInterpolator( this.overshoot));
        animator.setDuration( 300);

        // 当前时间
        final float yprime = ( 1.0f
                + -2.0f * overshoot
                    / ((overshoot + 1)
                        * 3f
                    )
        );

        final long currentTime = (long) (yprime * 300.0f);
        animator.setCurrentPlayTime( currentTime);

        // 补偿padding
        final int padDelta = (int)( 0.0f - (float) animator.getAnimatedValue());
        ViewGroup.LayoutParams params = padView.getLayoutParams();
        params.height += padDelta;
        padView.setPadding( padView.getPaddingLeft(), padView.getPaddingTop(), padView.getPaddingRight(), padView.getPaddingBottom() + padDelta );

        animator.setCurrentPlayTime( 0 );
        animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate( ValueAnimator animation)
            {
                // Adding padDelta each frame puts the peak near 0 and the final position at
                // padDelta.
                float y = (Float) animation.getAnimatedValue() + padDelta;
                view.setTranslationY( y);
            }

        } );

        final View[] listForAnimation = new View[]{this.view};
        final int animationLayerType = (View.LAYER_TYPE_HARDWARE);
        if ( listForAnimation.length != 0 )
        {
            for ( final View view : listForAnimation )
            {
                view.setLayerType( animationLayerType , null );
            }
            // The hardware layer set above lasts only for the animation.
            animator.addListener( new LayerResetListener( listForAnimation ));
        }
        animator.start();
        this.view.getViewTreeObserver().removeOnPreDrawListener( this);
        return false;
    }


}
