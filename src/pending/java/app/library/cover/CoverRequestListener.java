package app.library.cover;

import app.library.cover.event.CoverLoadedEvent;
import app.model.MvTemplate;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps another listener so it still receives both callbacks. It adds a CoverLoadedEvent when a
 * cover loads and always returns false.
 */
public class CoverRequestListener implements RequestListener {

    public RequestListener next;
    public MvTemplate template;

    public CoverRequestListener(RequestListener next, MvTemplate template) {
        this.next = next;
        this.template = template;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (next != null) {
            next.onLoadFailed(e, model, target, isFirstResource);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (next != null) {
            next.onResourceReady(drawable, model, target, dataSource, isFirstResource);
        }
        // Posted only on the success path, after next has been called.
        EventBus.getDefault().post(new CoverLoadedEvent(template));
        return false;
    }

}
