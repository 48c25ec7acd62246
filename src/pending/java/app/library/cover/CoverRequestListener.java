package app.library.cover;

import app.library.cover.event.CoverLoadedEvent;
import app.model.MvTemplate;
import a.g.a.p.n.r;
import a.g.a.t.g;
import a.g.a.t.l.h;

import android.graphics.drawable.Drawable;

import s.b.a.c;

/**
 * Wraps another listener so it still receives both callbacks. It adds a CoverLoadedEvent when a
 * cover loads and always returns false.
 */
public class CoverRequestListener implements g {

    public g next;
    public MvTemplate template;

    public CoverRequestListener(g next, MvTemplate template) {
        this.next = next;
        this.template = template;
    }

    @Override
    public boolean a(r e, Object model, h target, boolean isFirstResource) {
        if (next != null) {
            next.a(e, model, target, isFirstResource);
        }
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h target, a.g.a.p.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        if (next != null) {
            next.a(drawable, model, target, dataSource, isFirstResource);
        }
        // Posted only on the success path, after next has been called.
        c.b().b(new CoverLoadedEvent(template));
        return false;
    }

}
