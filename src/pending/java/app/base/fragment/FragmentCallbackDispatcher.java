package app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog2.i;

/**
 * Relays each callback to every entry in callbacks, but only for the fragment given to the
 * constructor. Events about any other fragment are ignored.
 */
public class FragmentCallbackDispatcher extends i.b {
    public final List<i.b> callbacks;
    public final Fragment fragment;
    public final boolean ignoreHidden;
    /**
     * Pairs d with c. d relays only when the flag is false and then sets it; c relays only when it
     * is set and then clears it. Repeated d or c calls without the other are therefore dropped.
     */
    public boolean dispatching;

    @Override
    public void a(i fm, Fragment f, Context context) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.a(fm, f, context);
            }

        }
    }

    @Override
    public void b(i fm, Fragment f, Context context) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.b(fm, f, context);
            }

        }
    }

    @Override
    public void c(i fm, Fragment f) {
        if (f == this.fragment) {
            if (this.dispatching) {
                this.dispatching = false;
                Iterator iterator = this.callbacks.iterator();

                while (iterator.hasNext()) {
                    i.b callback = (i.b) iterator.next();
                    callback.c(fm, f);
                }

            }
        }
    }

    @Override
    public void d(i fm, Fragment f) {
        if (f != this.fragment) {
        } else if (this.ignoreHidden && f.isHidden()) {
        } else if (!this.dispatching) {
            // ignoreHidden is final and the constructor always sets it to false, so the hidden
            // check above never drops an event. If it did, the matching c would be dropped too.
            this.dispatching = true;
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.d(fm, f);
            }

        }
    }

    @Override
    public void e(i fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.e(fm, f);
            }

        }
    }

    @Override
    public void f(i fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.f(fm, f);
            }

        }
    }

    @Override
    public void g(i fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.g(fm, f);
            }

        }
    }

    @Override
    public void a(i fm, Fragment f, Bundle savedInstanceState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.a(fm, f, savedInstanceState);
            }

        }
    }

    @Override
    public void b(i fm, Fragment f, Bundle savedInstanceState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.b(fm, f, savedInstanceState);
            }

        }
    }

    @Override
    public void c(i fm, Fragment f, Bundle outState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.c(fm, f, outState);
            }

        }
    }

    @Override
    public void a(i fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.a(fm, f, v, savedInstanceState);
            }

        }
    }

    @Override
    public void b(i fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.b(fm, f);
            }

        }
    }

    @Override
    public void a(i fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                i.b callback = (i.b) iterator.next();
                callback.a(fm, f);
            }

        }
    }

    public FragmentCallbackDispatcher(Fragment fragment) {
        this.fragment = fragment;
        this.ignoreHidden = false;
        // A plain ArrayList, so adding or removing callbacks from inside a relayed callback can
        // throw ConcurrentModificationException.
        this.callbacks = new ArrayList();
    }
}
