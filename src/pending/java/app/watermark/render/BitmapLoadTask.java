package app.watermark.render;

import a.g.a.j;

import app.res.AppContext;
import app.res.DrawableIds;

import android.graphics.Bitmap;

import com.braderia.gifshow.bean.WaterMarkInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Loads a watermark's main image as a bitmap. The final get may throw InterruptedException or
 * ExecutionException, which call passes on.
 */
public class BitmapLoadTask implements Callable {

    public final WatermarkView view;
    public final WaterMarkInfo watermark;

    public BitmapLoadTask(WatermarkView view, WaterMarkInfo watermark) {
        this.view = view;
        this.watermark = watermark;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        j<Bitmap> requestBuilder = a.g.a.c.e(AppContext.get()).e();
        // The default's sentinel name maps to the bundled drawable instead of a path.
        if (this.watermark.mMainImage.equals("R.drawable.watermark_default_main")) {
            requestBuilder.a((Object) Integer.valueOf(DrawableIds.watermark_default_main));
        } else {
            requestBuilder.a((Object) this.view.watermark.mMainImage);
        }
        return requestBuilder.l().get();
    }
}
