package org.wysaid.common;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the CGE texture helpers (org.wysaid, not served by any registry): each call hands
 * out a new texture id; no GL texture is made.
 */
public class Common {
    private static final AtomicInteger nextTexture = new AtomicInteger(1);

    public static int genBlankTextureID(int width, int height) {
        return nextTexture.getAndIncrement();
    }

    public static int genNormalTextureID(Bitmap bitmap) {
        return nextTexture.getAndIncrement();
    }
}
