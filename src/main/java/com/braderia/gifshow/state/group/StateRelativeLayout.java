/*
 * RelativeLayout that routes every background it is given through ActivityUtils.stateDrawable with
 * the factors 0.4f, 0.4f and 1f before applying it.
 */
package com.braderia.gifshow.state.group;

import app.push.fetch.ActivityUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class StateRelativeLayout extends RelativeLayout {
    public StateRelativeLayout(Context context) {
        super(context);
    }

    public StateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setBackground(Drawable background) {
        StateListDrawable stateListDrawable = ActivityUtils.stateDrawable(background, 0.4f, 0.4f, 1f);
        // When stateDrawable returns null, the drawable is applied unchanged, so a background that
        // cannot be wrapped is still shown.
        if (stateListDrawable != null) {
            super.setBackground(stateListDrawable);
        } else {
            super.setBackground(background);
        }
    }
}
