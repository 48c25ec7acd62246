/*
 * Text view that passes every text colour and background it receives through
 * ActivityUtils.stateColor or ActivityUtils.stateDrawable, using the factors 0.4f, 0.4f and 1f,
 * and applies the derived values instead of the originals.
 */
package com.braderia.gifshow.state.view;

import app.push.fetch.ActivityUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StateTextView extends AppCompatTextView {

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTextColor(ColorStateList color) {
        // Only the list's default colour is used, so any per-state colours in the incoming
        // ColorStateList are replaced by the ones stateColor derives. Null is forwarded unchanged.
        ColorStateList newColor = color == null ? null : ActivityUtils.stateColor(color.getDefaultColor(), 0.4f, 0.4f, 1f);
        super.setTextColor(newColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(ActivityUtils.stateColor(color, 0.4f, 0.4f, 1f));
    }

    @Override
    public void setBackground(Drawable background) {
        StateListDrawable stateBackground = ActivityUtils.stateDrawable(background, 0.4f, 0.4f, 1f);
        // Falls back to the original drawable when no state drawable can be built from it.
        if (stateBackground != null) {
            super.setBackground(stateBackground);
        } else {
            super.setBackground(background);
        }
    }

}
