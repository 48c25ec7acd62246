/*
 * Paints a watermark: its background bitmap stretched to the watermark's width and height, then
 * each component's text in white with a shadow. It sizes itself to the watermark and draws nothing
 * until both fields are set.
 */
package app.watermark.render;

import app.ColorIds;
import app.cache.ResourceUtils;
import app.common.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.braderia.gifshow.bean.WaterMarkInfo;

public class WatermarkView extends View {

    public WaterMarkInfo watermark;
    public Bitmap background;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (watermark == null || background == null) {
                return;
            }
            RectF targetRect = new RectF(0, 0, watermark.mWidth, watermark.mHeight);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(background, null, targetRect, new Paint(Paint.ANTI_ALIAS_FLAG));
            if (!app.diary.decor.AppUtils.isEmptyObject(watermark.mComponents)) {
                Paint fontPaint = new Paint();
                fontPaint.setColor(ResourceUtils.getColor(ColorIds.white));
                fontPaint.setShadowLayer(3.0f, 0, 2, ResourceUtils.getColor(ColorIds.black_alpha26));
                for (WaterMarkInfo.ComponentsBean component : watermark.mComponents) {
                    String text = AppUtils.getComponentText(component);
                    fontPaint.setTextSize(component.mFontSize);
                    if (component.mType.equals("input")) {
                        Rect bounds = new Rect();
                        fontPaint.setTypeface(Typeface.DEFAULT_BOLD);
                        fontPaint.getTextBounds(text, 0, text.length(), bounds);
                        // Input text is right-aligned with 8 px padding and the result is written
                        // back to the component: width 107 with text 60 wide gives x = 107 - 68 =
                        // 39; wider text clamps to 0.
                        int textWidth = bounds.width() + 8;
                        component.mPositionX = Math.max(0, watermark.mWidth - textWidth);
                    }
                    // Components of the default watermark, whose id is 0, get no text drawn.
                    if (watermark.mId != 0) {
                        float x = component.mPositionX;
                        // The offset subtracts round(dpScale times 2.2) from the font size and
                        // halves it; at dpScale 3 that is 7, so size 16 at position 29 gives y =
                        // 29 + 4 = 33.
                        int y = component.mPositionY + ((component.mFontSize - (int) ((AppUtils.getDpScale() * 2.2d) + 0.5d)) / 2);
                        Paint.FontMetricsInt metrics = fontPaint.getFontMetricsInt();
                        // Adding half the metric height and subtracting bottom centres the text's
                        // glyph box vertically on y.
                        canvas.drawText(text, x, (y + ((metrics.bottom - metrics.top) / 2)) - metrics.bottom, fontPaint);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends this frame's drawing where it occurred and is only logged.
            e.printStackTrace();
        }
    }

    public WatermarkView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (watermark != null) {
            setMeasuredDimension(this.watermark.mWidth, this.watermark.mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface SnapshotCallback {

        void onSnapshot(Bitmap bitmap);
    }
}
