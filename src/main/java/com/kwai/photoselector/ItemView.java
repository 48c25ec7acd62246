/*
 * An ImageView that, while selected, draws a stroke border around its whole bounds on top of the
 * normal image. The border paint is built lazily on the first selected draw and then reused.
 * setSelected forces a redraw, so the border appears or vanishes as soon as the state changes.
 */
package com.kwai.photoselector;

import app.mv.core.ColorIds;
import app.diary.decor.AppUtils;
import app.cache.ResourceUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ItemView extends ImageView {

  public ItemView(Context context) {
    super(context);
  }

  public ItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Stays null until the view is first drawn while selected.
   */
  public Paint borderPaint;

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isSelected()) {
      if (borderPaint == null) {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ResourceUtils.getColor(ColorIds.edit_effect_item_selected_bg_color));
        borderPaint.setStrokeWidth(AppUtils.dpToPx(3.0F));
      }
      canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
    }
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    // Asks for a fresh onDraw so the border follows the new selected state.
    invalidate();
  }
}
