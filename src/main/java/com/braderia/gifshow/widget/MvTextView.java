/*
 * Text view that sets its own text colour and rounded background from custom attributes, each with
 * a normal and a pressed variant. Each constructor calls loadAttributes. Text colours and
 * background colours are handled separately, and each pair is applied only when both of its values
 * are present.
 */
package com.braderia.gifshow.widget;

import app.base.core.res.R;
import app.mv.main.drawable.RoundDrawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MvTextView extends AppCompatTextView {

    /**
     * Each colour field holds Integer.MAX_VALUE when its attribute is unset.
     */
    public int backgroundNormalColor;
    public int backgroundPressColor;
    public int textNormalColor;
    public int textPressColor;
    public int cornerRadius;

    public MvTextView(Context context) {
        super(context);
        // Null attrs leave every value at its default, so neither the text colour nor the
        // background is changed.
        loadAttributes(null);
    }

    public MvTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public MvTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MvCustomAttrs);
        backgroundNormalColor = typedArray.getColor(R.styleable.MvCustomAttrs_back_ground_normal_color, Integer.MAX_VALUE);
        backgroundPressColor = typedArray.getColor(R.styleable.MvCustomAttrs_back_ground_press_color, Integer.MAX_VALUE);
        textNormalColor = typedArray.getColor(R.styleable.MvCustomAttrs_text_normal_color, Integer.MAX_VALUE);
        textPressColor = typedArray.getColor(R.styleable.MvCustomAttrs_text_press_color, Integer.MAX_VALUE);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MvCustomAttrs_back_ground_round_radius, 5);
        typedArray.recycle();

        // With only one of the two text colours set, the text colour stays as XML or the theme
        // gave it.
        if (textPressColor != Integer.MAX_VALUE && textNormalColor != Integer.MAX_VALUE) {
            if (textPressColor == textNormalColor) {
                setTextColor(textNormalColor);
            } else {
                // Colours pair with states by index: the pressed state gets textPressColor, and
                // the empty state, which matches anything else, gets textNormalColor. Pressed must
                // come first because the first matching state wins.
                int[] colors = new int[]{textPressColor, textNormalColor};
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                };
                ColorStateList colorStateList = new ColorStateList(states, colors);
                setTextColor(colorStateList);
            }
        }

        // The same rule applies to the background: both colours are needed, and the corners use
        // cornerRadius, which is 5 pixels when unset.
        if (backgroundNormalColor != Integer.MAX_VALUE && backgroundPressColor != Integer.MAX_VALUE) {
            RoundDrawable normalBackground, pressBackground;

            // Equal colours use one RoundDrawable instead of a state list.
            if (backgroundNormalColor == backgroundPressColor) {
                normalBackground = new RoundDrawable(backgroundNormalColor, cornerRadius);
                setBackgroundDrawable(normalBackground);
            } else {
                normalBackground = new RoundDrawable(backgroundNormalColor, cornerRadius);
                pressBackground = new RoundDrawable(backgroundPressColor, cornerRadius);
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The pressed entry comes before the catch-all empty state, as with the text
                // colours.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressBackground);
                stateListDrawable.addState(new int[]{}, normalBackground);
                setBackgroundDrawable(stateListDrawable);
            }

        }
    }
}
