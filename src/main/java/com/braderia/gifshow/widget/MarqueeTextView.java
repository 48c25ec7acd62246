/*
 * TextView that always reports itself as focused, so a marquee ellipsize set on it keeps scrolling
 * without the view holding real focus.
 */
package com.braderia.gifshow.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		// TextView runs its marquee only while focused, so returning true keeps it moving
		// regardless of actual focus.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
	}

	@Override
	public void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
}
