package com.kwai.mv.view;

import app.push.core.PushUtils;
import app.main.core.ColorIds;
import app.res.DrawableIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Draws a tinted wave over the image drawable, clipped to progress / max of its width. In
 * right-to-left layouts the kept part is on the right.
 */
public class MusicClipView extends AppCompatImageView {
  public int max = 100;
  public int progress;
  public int drawableAlpha = 255;

  public MusicClipView(Context context) {
    super(context);
  }

  public MusicClipView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MusicClipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public int getMax() {
    return max;
  }

  public int getProgress() {
    return progress;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final int clipColor = ColorIds.music_play_color;
    final Drawable clipBarImage = DrawableCompat.wrap(getResources().getDrawable(DrawableIds.crop_music_wave).mutate());
    DrawableCompat.setTintList(clipBarImage, ColorStateList.valueOf(getResources().getColor(clipColor)));
    // Uses the image's own bounds so the wave lines up with it.
    clipBarImage.setBounds(getDrawable().getBounds());
    // Apply an alpha to the draw-able
    clipBarImage.setAlpha(drawableAlpha);

    final Rect clipBounds = new Rect(getDrawable().getBounds());

    if (PushUtils.isRtlLayout()) {
      // Bounds from 0 to 200 px with progress 25 and max 100 give left = 200 - 50 = 150, keeping
      // the right quarter.
      clipBounds.left = clipBounds.width() - clipBounds.width() * progress / max;
    } else {
      // With the same numbers the kept part runs from left to left + 50.
      clipBounds.right = clipBounds.left + clipBounds.width() * progress / max;
    }
    canvas.clipRect(clipBounds);

    clipBarImage.draw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width is forced to the drawable's intrinsic width whatever the parent asks, and height
    // measures normally. A drawable must be set before measure and draw.
    int width = getDrawable().getIntrinsicWidth();
    int newWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

    super.onMeasure(newWidthSpec, heightMeasureSpec);
  }

  /**
   * Unlike setProgress, this and setMax do not invalidate, so changes show on the next redraw.
   */
  public void setDrawableAlpha(int drawableAlpha) {
    this.drawableAlpha = drawableAlpha;
  }

  public void setMax(int max) {
    this.max = max;
  }

  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }
}
