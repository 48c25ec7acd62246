/*
 * LinearLayout that builds its own rounded background from three custom attributes: a normal
 * colour, a pressed colour and a corner radius. Each constructor calls loadAttributes, which reads
 * the attributes once and sets either a single RoundDrawable or a pressed/normal
 * StateListDrawable.
 */
package com.braderia.gifshow.widget;

import app.base.core.res.R;
import app.mv.main.drawable.RoundDrawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MvLinearLayout extends LinearLayout {

    /**
     * Holds Integer.MAX_VALUE when the colour attribute was not set.
     */
    public int normalColor;
    public int pressColor;
    public int cornerRadius;

    public MvLinearLayout(Context context) {
        super(context);
        // With null attrs, every attribute falls back to its default, so no background is set.
        loadAttributes(null);
    }

    public MvLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public MvLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MvCustomAttrs);
        normalColor = typedArray.getColor(R.styleable.MvCustomAttrs_back_ground_normal_color, Integer.MAX_VALUE);
        pressColor = typedArray.getColor(R.styleable.MvCustomAttrs_back_ground_press_color, Integer.MAX_VALUE);
        // Corner radius in pixels, 5 when the attribute is unset.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MvCustomAttrs_back_ground_round_radius, 5);
        typedArray.recycle();
        // Both colours must be given. With only one of them, no background is applied and any
        // background from XML stays.
        if (normalColor != Integer.MAX_VALUE && pressColor != Integer.MAX_VALUE) {
            RoundDrawable normalBackground, pressBackground;

            // Equal colours need no state list, so a single drawable is used.
            if (normalColor == pressColor) {
                normalBackground = new RoundDrawable(normalColor, cornerRadius);
                setBackground(normalBackground);
            } else {
                normalBackground = new RoundDrawable(normalColor, cornerRadius);
                pressBackground = new RoundDrawable(pressColor, cornerRadius);
                StateListDrawable stateListDrawable = new StateListDrawable();
                // Order matters here. The pressed entry must come first, because the list takes
                // the first matching entry and the empty state set matches every state.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressBackground);
                stateListDrawable.addState(new int[]{}, normalBackground);
                setBackground(stateListDrawable);
            }

        }
    }
}
