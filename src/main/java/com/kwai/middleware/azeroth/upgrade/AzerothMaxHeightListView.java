/*
 * A ListView whose measured height is capped by a max_height attribute read from its XML
 * styleable; the list measures itself normally and is then clipped to that cap.
 */
package com.kwai.middleware.azeroth.upgrade;

import app.kit.ResStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * limit ListView max height
 */
public class AzerothMaxHeightListView extends ListView {

  public int maxHeight;

  public AzerothMaxHeightListView(Context context) {
    this(context, null);
  }

  public AzerothMaxHeightListView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.listViewStyle);
  }

  public AzerothMaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.AzerothMaxHeightListView);
    // If the attribute is not set, maxHeight is 0.
    maxHeight = a.getDimensionPixelSize(ResStyleable.AzerothMaxHeightListView_max_height_list_view, 0);
    a.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Clips after the normal measure, e.g. a natural height of 800px with maxHeight 500 gives 500.
    // With maxHeight left at 0 the height becomes 0, so the attribute must be set for rows to
    // show.
    setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), maxHeight));
  }
}
