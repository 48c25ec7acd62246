/*
 * Loads a watermark's main image as a bitmap through Glide for the view's background, using the
 * bundled default drawable when the image string is the default marker.
 */
package app.watermark.render;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.res.AppContext;
import app.res.DrawableIds;

import android.graphics.Bitmap;

import com.braderia.gifshow.bean.WaterMarkInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class BitmapLoadTask implements Callable {

    public final WatermarkView view;
    public final WaterMarkInfo watermark;

    public BitmapLoadTask(WatermarkView view, WaterMarkInfo watermark) {
        this.view = view;
        this.watermark = watermark;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(AppContext.get()).asBitmap();
        if (this.watermark.mMainImage.equals("R.drawable.watermark_default_main")) {
            requestBuilder.load((Object) Integer.valueOf(DrawableIds.watermark_default_main));
        } else {
            requestBuilder.load((Object) this.view.watermark.mMainImage);
        }
        // get() blocks until Glide finishes and rethrows load failures as ExecutionException, so
        // the call must run off the main thread.
        return requestBuilder.submit().get();
    }
}
