/*
 * Keeps a GIF file path and corner radius, and only play hands them to Glide, which loads the file
 * into this view centre-cropped, with rounded corners when the radius is positive. Setting the
 * radius or path draws nothing by itself, so play must follow them.
 */
package com.braderia.gifshow.widget.gif;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

/**
 * Shows a GIF file with rounded corners: setGifResource loads the file, play starts it.
 */
public class GifImageView extends ImageView {
    public int radius;
    public String gifPath;

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setGifResource(String path) {
        this.gifPath = path;
    }

    public void play() {
        // With no path set there is nothing to load, so play does nothing.
        if (gifPath == null) {
            return;
        }
        if (radius > 0) {
            Glide.with(this).asGif().load(new File(gifPath))
                    .transform(new CenterCrop(), new RoundedCorners(radius)).into(this);
        } else {
            Glide.with(this).asGif().load(new File(gifPath)).centerCrop().into(this);
        }
        // Starts whatever drawable the view holds at this point, if it can animate.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
