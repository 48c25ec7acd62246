package com.platform.hybrid.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A title-bar button showing an icon.
 */
public class ImageButtonView extends AppCompatImageView {

    public ImageButtonView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
