/*
 * Draws a circular background of a given color with a drop shadow behind the image. On Lollipop
 * and later the plain oval relies on view elevation; on older versions ShadowOval paints a
 * gradient shadow plus a paint shadow layer, and the view pads itself and grows its measured size
 * by the shadow radius on each side. Animation start and end are forwarded to the optional
 * listener field.
 */
package app.ui.refresh.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.view.ViewCompat;

public final class ShadowCircleImageView extends AppCompatImageView {

    public int shadowRadius;
    public Animation.AnimationListener listener;

    public ShadowCircleImageView(Context context, int color) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Offsets and radius are pixels from dp; at density 2 this gives a y offset of 3, an x
        // offset of 0 and a shadow radius of 7.
        final int shadowYOffset = (int) (density * 1.75f);
        final int shadowXOffset = (int) (density * 0.0f);
        shadowRadius = (int) (density * 3.5f);

        ShapeDrawable circle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            ShadowOval oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);
            // Paint shadow layers on shapes need software rendering on these versions, so the view
            // uses a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint()
                    .setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                            0x1E000000);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (listener != null) {
            listener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Example: a 40 by 40 measure with a shadow radius of 7 becomes 54 by 54.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    @Override public void setBackgroundColor(int color) {
        // Recolors the existing circle instead of replacing the background, so the shadow stays;
        // any other background is left unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable)getBackground()).getPaint().setColor(color);
        }
    }

    /**
     * Draw an oval and a shadow
     */
    public class ShadowOval extends OvalShape {
        public RadialGradient gradient;
        public Paint shadowPaint = new Paint();

        public ShadowOval(int shadowRadius) {
            ShadowCircleImageView.this.shadowRadius = shadowRadius;
            // rect() is still empty at construction, so this first gradient has width 0; onResize
            // rebuilds it once the shape has a size.
            updateGradient((int) rect().width());
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowCircleImageView.this.getWidth();
            final int viewHeight = ShadowCircleImageView.this.getHeight();
            // The outer circle spans the view width with the gradient paint; the inner one, shrunk
            // by shadowRadius, is filled with the drawable's paint, which holds the color.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2 - shadowRadius), paint);
        }

        public final void updateGradient(int width) {
            final int radius = width / 2;
            // Centered at half the width with radius shadowRadius, fading from partly transparent
            // black to transparent; CLAMP keeps the transparent end color beyond that radius.
            gradient =
                    new RadialGradient(radius, radius, shadowRadius, new int[]{
                            0x3D000000, 0
                    }, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }
    }
}
