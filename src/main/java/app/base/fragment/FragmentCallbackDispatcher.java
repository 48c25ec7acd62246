/*
 * Receives fragment lifecycle callbacks from a FragmentManager and relays to each entry in
 * callbacks only those for the one fragment given to the constructor, compared by identity. Every
 * event type is relayed unchanged except resumed and paused, which go through the dispatching
 * flag. The callbacks list starts empty and is filled from outside. Because it is a plain
 * ArrayList iterated directly, a callback must not add or remove entries while it is being called,
 * or the iterator throws ConcurrentModificationException.
 */
package app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.FragmentManager;

public class FragmentCallbackDispatcher extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Relay targets, called in list order for every accepted event, so the order in which they
     * were added decides which one sees an event first.
     */
    public final List<FragmentManager.FragmentLifecycleCallbacks> callbacks;
    /**
     * The only fragment whose events are relayed; events for other fragments reported by the same
     * manager are dropped silently.
     */
    public final Fragment fragment;
    public final boolean ignoreHidden;
    /**
     * Pairs resumed with paused. Resumed relays only when the flag is false and then sets it; paused
     * relays only when it is set and then clears it. Repeated resumed or paused calls without the
     * other are therefore dropped.
     */
    public boolean dispatching;

    /**
     * Each relay method here follows this pattern: the empty branch drops events for other
     * fragments, and otherwise every callback receives the original arguments.
     */
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentAttached(fm, f, context);
            }

        }
    }

    /**
     * The framework reports pre-attach before attached for the same fragment, so callbacks see the
     * two in that order.
     */
    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentPreAttached(fm, f, context);
            }

        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if (f == this.fragment) {
            // Because dispatching starts false, a pause that arrives before any relayed resume is
            // dropped.
            if (this.dispatching) {
                this.dispatching = false;
                Iterator iterator = this.callbacks.iterator();

                while (iterator.hasNext()) {
                    FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                    callback.onFragmentPaused(fm, f);
                }

            }
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (f != this.fragment) {
        } else if (this.ignoreHidden && f.isHidden()) {
        } else if (!this.dispatching) {
            // ignoreHidden is final and the constructor always sets it to false, so the hidden
            // check above never drops an event. If it did, the matching paused would be dropped too.
            this.dispatching = true;
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentResumed(fm, f);
            }

        }
    }

    /**
     * Started and stopped are not paired the way resumed and paused are: each is relayed every
     * time it arrives.
     */
    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentStarted(fm, f);
            }

        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentStopped(fm, f);
            }

        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentViewDestroyed(fm, f);
            }

        }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentActivityCreated(fm, f, savedInstanceState);
            }

        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentCreated(fm, f, savedInstanceState);
            }

        }
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle outState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentPreCreated(fm, f, outState);
            }

        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentViewCreated(fm, f, v, savedInstanceState);
            }

        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentDetached(fm, f);
            }

        }
    }

    /**
     * Destroyed does not reset dispatching, so if a resume was relayed without a matching pause,
     * the flag stays set for the rest of this dispatcher's life.
     */
    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f != this.fragment) {
        } else {
            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                FragmentManager.FragmentLifecycleCallbacks callback = (FragmentManager.FragmentLifecycleCallbacks) iterator.next();
                callback.onFragmentDestroyed(fm, f);
            }

        }
    }

    /**
     * Starts with no callbacks and with dispatching false, so nothing is relayed until entries are
     * added to callbacks.
     */
    public FragmentCallbackDispatcher(Fragment fragment) {
        this.fragment = fragment;
        this.ignoreHidden = false;
        this.callbacks = new ArrayList();
    }
}
