/*
 * Draws a filled strip strokeWidth high along the bottom of whatever bounds it is given and leaves
 * the rest transparent. Alpha and colour filter are both applied to the single paint.
 */
package app.ui.underline;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background that draws only a line of the given color and thickness along the bottom edge.
 */
public class UnderlineDrawable extends Drawable {
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final float strokeWidth;

  public UnderlineDrawable(int color, float strokeWidth) {
    this.strokeWidth = strokeWidth;
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    // The strip runs from bottom minus strokeWidth to bottom. For example, bounds 0 to 40 high
    // with strokeWidth 2 fill y 38 to 40 across the full width.
    canvas.drawRect(bounds.left, bounds.bottom - strokeWidth, bounds.right, bounds.bottom, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
