/*
 * Text label for one tab: centered single-line text with fixed padding and size, plus an optional
 * filled dot near the top end corner. The dot's position is recomputed on each size change, and it
 * is drawn only while a nonzero color is set.
 */
package app.ui.tabstrip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diary.decor.AppUtils;

/**
 * The tab text view.
 *
 */
@SuppressLint("AppCompatCustomView")
public class TabTextView extends TextView {

  public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public int dotRadius;
  public int dotCenterX;
  public int dotCenterY;
  /**
   * Zero means no dot; onDraw skips drawing while this stays zero, and setDotColor(0) hides a dot
   * already shown.
   */
  public int dotColor;

  /**
   * Creates a tab text view.
   *
   * @param context
   *     the context.
   */
  public TabTextView(Context context) {
    super(context, null);

    final int h_padding = AppUtils.dpToPx(8.0f);
    final int text_size = AppUtils.dpToPx(16);
    setGravity(Gravity.CENTER);
    setSingleLine(true);
    setPadding(h_padding, 0, h_padding, 0);
    setAllCaps(false);
    setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
    // Wraps its text horizontally and fills the parent's height; ViewPagerTabStrip.addTab passes
    // its own params to addView, which replace these.
    setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    dotPaint.setStyle(Paint.Style.FILL);
  }



  @Override
  public void onDraw(android.graphics.Canvas canvas) {
    super.onDraw(canvas);
    if (dotColor != 0) {
      // The canvas is shifted by the scroll offset so the dot keeps its place in the view bounds
      // even if the single-line text scrolls; save and restore undo the shift for later drawing.
      canvas.save();
      // drawing position without scroll.
      canvas.translate(getScrollX(), 0);
      dotPaint.setColor(dotColor);
      canvas.drawCircle(dotCenterX, dotCenterY, dotRadius, dotPaint);
      canvas.restore();
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    dotRadius = AppUtils.dpToPx(3);
    // Puts the center just past the end padding and one radius down, e.g. w=120, end padding 16,
    // radius 6 gives a center at (110, 6), touching the top edge.
    dotCenterX = w - getPaddingEnd() + dotRadius;
    dotCenterY = dotRadius;
  }

  /**
   * Update the dot color.
   *
   * @param color
   *     the dot color.
   */
  public void setDotColor(int color) {
    dotColor = color;
    invalidate();
  }
}
