/*
 * Creates tinted, faded and shape drawables for the state-list classes. tint, tintDisabled and
 * disabled work on a mutated copy built from the drawable's constant state, so the source's shared
 * state isn't changed. On Lollipop and later they return that copy. Older versions draw it into an
 * ARGB_8888 bitmap from toBitmap and wrap the bitmap in a BitmapDrawable. The shape helpers build
 * rounded rectangles from GradientDrawable or ShapeDrawable.
 */
package app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

import androidx.annotation.NonNull;
import app.diary.decor.AppUtils;
import app.res.AppContext;
import app.ui.ids.ColorIds;

public final class DrawableUtils {
  /**
   * Fallback bitmap side in pixels (40dp), used by toBitmap when a drawable has no intrinsic size.
   */
  public static final int iconSize = AppUtils.dpToPx(40.0f);

  /**
   * Applies col as a SRC_ATOP color filter on a copy. A transparent col (0) returns the input
   * drawable itself on every version, not a copy.
   */
  public static Drawable tint(Drawable drawable, int col) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (col != Color.TRANSPARENT) {
        final Drawable originalState = drawable.getConstantState().newDrawable();
        drawable = originalState.mutate();
        final int alpha = Color.alpha(col);
        // The filter color is made opaque and col's alpha is applied through setAlpha; e.g.
        // 0x80FF0000 gives filter 0xFFFF0000 and alpha 128.
        col = Color.argb(0xFF, Color.red(col), Color.green(col), Color.blue(col));
        drawable.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
        drawable.setAlpha(alpha);
      }
      return drawable;
    } else if (col != Color.TRANSPARENT) {
      final Drawable originalState = drawable.getConstantState().newDrawable();
      final Drawable mDrawable = originalState.mutate();
      final int alpha = Color.alpha(col);
      col = Color.argb(0xFF, Color.red(col), Color.green(col), Color.blue(col));
      // The bitmap is sized by the copy's intrinsic size, or 40dp square, and the bounds are set
      // to match before drawing.
      Bitmap bitmap = toBitmap(mDrawable);
      Canvas canvas = new Canvas(bitmap);
      mDrawable.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
      mDrawable.setAlpha(alpha);
      mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
      mDrawable.draw(canvas);
      return new BitmapDrawable(AppContext.context.getResources(), bitmap);
    }
    return drawable;
  }

  /**
   * Like tint, but it always returns a new copy at 30% of a base alpha: col's alpha, or 255 when
   * col is transparent. For example, transparent gives setAlpha(76), and 0x80FFFFFF gives 38.
   */
  @NonNull public static Drawable tintDisabled(Drawable drawable, int col) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final Drawable originalState = drawable.getConstantState().newDrawable();
      Drawable mDrawable = originalState.mutate();
      int alpha = 0xFF;
      if (col != Color.TRANSPARENT) {
        alpha = Color.alpha(col);
        col = Color.argb(0xFF, Color.red(col), Color.green(col), Color.blue(col));
        mDrawable.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
      }
      mDrawable.setAlpha((int) ((float) alpha * 0.3f));
      return mDrawable;
    } else {
      int alpha = 0xFF;
      final Drawable originalState = drawable.getConstantState().newDrawable();
      Drawable mDrawable = originalState.mutate();
      if (col != Color.TRANSPARENT) {
        alpha = Color.alpha(col);
        col = Color.argb(0xFF, Color.red(col), Color.green(col), Color.blue(col));
        mDrawable.setColorFilter(col, PorterDuff.Mode.SRC_ATOP);
      }

      Bitmap bitmap = toBitmap(mDrawable);
      Canvas canvas = new Canvas(bitmap);
      // Alpha is set before draw, so the bitmap holds the faded pixels.
      mDrawable.setAlpha((int) ((float) alpha * 0.3f));
      // Bounds come from the source drawable's intrinsic size, not from the bitmap's size.
      mDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      mDrawable.draw(canvas);
      return new BitmapDrawable(AppContext.context.getResources(), bitmap);
    }
  }

  /**
   * Fades a copy to 30% of the source's current alpha with no color filter; e.g. 255 becomes 76.
   */
  @NonNull public static Drawable disabled(@NonNull Drawable drawable) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final Drawable originalState = drawable.getConstantState().newDrawable();
      Drawable mDrawable = originalState.mutate();
      mDrawable.setAlpha((int) ((float) drawable.getAlpha() * 0.3f));
      return mDrawable;
    } else {
      final Drawable originalState = drawable.getConstantState().newDrawable();
      Drawable mDrawable = originalState.mutate();
      Bitmap bitmap = toBitmap(mDrawable);
      Canvas canvas = new Canvas(bitmap);
      mDrawable.setAlpha((int) ((float) drawable.getAlpha() * 0.3f));
      mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
      mDrawable.draw(canvas);
      return new BitmapDrawable(AppContext.context.getResources(), bitmap);
    }
  }

  /**
   * Returns a GradientDrawable with the given colors and orientation, and one radius for all
   * corners.
   */
  public static Drawable gradient(int[] colors, float cornerRadius,
      GradientDrawable.Orientation orientation) {
    GradientDrawable gradient = new GradientDrawable();
    gradient.setColors(colors);
    gradient.setCornerRadius(cornerRadius);
    gradient.setOrientation(orientation);
    return gradient;
  }

  public static Drawable roundRect(int col, int topLeft, int topRight, int bottomRight,
      int bottomLeft) {
    // RoundRectShape takes eight radii, an x and y pair per corner going clockwise from top-left,
    // so each corner is circular with its given radius.
    final RoundRectShape s = new RoundRectShape(new float[] {
        topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
    }, null, null);
    final ShapeDrawable drawable = new ShapeDrawable(s);
    drawable.getPaint().setAntiAlias(true);
    drawable.getPaint().setStyle(Paint.Style.FILL);
    // col is set on the paint as given, with no resource lookup.
    drawable.getPaint().setColor(col);
    return drawable;
  }

  public static Drawable strokedRoundRect(int col, int thickness, int cornerRadius) {
    final GradientDrawable shape = new GradientDrawable();
    shape.setShape(GradientDrawable.RECTANGLE);
    // Only a stroke is set here, with no fill color. col goes through AppUtils.getColor, unlike
    // roundRect, which uses its col directly.
    shape.setStroke(thickness, AppUtils.getColor(col));
    shape.setCornerRadius(cornerRadius);
    return shape;
  }

  /**
   * LayerDrawable draws in array order, so a same-shaped round rect in
   * ColorIds.color_ffffff_alpha_30 sits on top of the base color.
   */
  public static Drawable overlayRoundRect(int col, int topLeft, int topRight, int bottomRight,
      int bottomLeft) {
    int overlayCol = AppUtils.getColor(ColorIds.color_ffffff_alpha_30);
    return new LayerDrawable(new Drawable[] {
        roundRect(col, topLeft, topRight, bottomRight, bottomLeft),
        roundRect(overlayCol, topLeft, topRight, bottomRight, bottomLeft)
    });
  }

  /**
   * Only allocates an empty ARGB_8888 bitmap, and callers draw into it. It uses the intrinsic
   * size, or an iconSize square when either dimension is zero or negative; a ColorDrawable, for
   * instance, reports -1.
   */
  public static Bitmap toBitmap(Drawable drawable) {
    Bitmap bitmap;
    if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
      bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
    } else {
      bitmap = Bitmap.createBitmap(
          drawable.getIntrinsicWidth(),
          drawable.getIntrinsicHeight(),
          Bitmap.Config.ARGB_8888);
    }
    return bitmap;
  }
}
