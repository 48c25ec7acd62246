/*
 * Base fragment that forwards activity and permission results down to its child fragments and
 * passes hidden-state changes to registered listeners. From onCreate to onDestroy it keeps a
 * FragmentCallbackDispatcher registered with the fragment manager that holds it. That dispatcher
 * receives the manager's lifecycle events and passes on only those for this fragment. Subclasses
 * that override these methods must call super, or the forwarding stops and the register and
 * unregister calls no longer pair up.
 */
package app.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseHiddenAwareFragment extends RxFragment implements HostAware {

    public interface HiddenListener {
        void onFragmentHiddenChanged(boolean hidden);
    }

    /**
     * A new instance is made in each onCreate and unregistered in onDestroy, and the field is null
     * before the first onCreate, so code that adds lifecycle callbacks to it must wait until
     * onCreate has run.
     */
    public FragmentCallbackDispatcher fragmentCallback;
    public final List<HiddenListener> hiddenListeners;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = this.getChildFragmentManager();
        if (fm != null) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                if (!fragments.isEmpty()) {

                    List<Fragment> copy = new ArrayList(fragments);
                    Iterator iterator = copy.iterator();

                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment != null) {
                            if (fragment.isAdded()) {
                                if (!fragment.isRemoving()) {
                                    fragment.onActivityResult(requestCode, resultCode, data);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    public BaseHiddenAwareFragment() {
        super();
        // Copy-on-write lets a listener add or remove listeners inside onFragmentHiddenChanged without
        // breaking the running iteration.
        this.hiddenListeners = new CopyOnWriteArrayList();
    }

    /**
     * Duplicates are allowed: a listener added twice is notified twice, and each remove call takes
     * out one occurrence.
     */
    public void addHiddenListener(@NonNull HiddenListener listener) {
        this.hiddenListeners.add(listener);
    }

    public void removeHiddenListener(@NonNull HiddenListener listener) {
        this.hiddenListeners.remove(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the manager that holds this fragment, not the child manager, and
        // non-recursively, so only fragments directly in that manager are reported; the dispatcher
        // then keeps only this one.
        this.fragmentCallback = new FragmentCallbackDispatcher(this);
        FragmentManager fragmentManager = this.getFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(this.fragmentCallback, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager fragmentManager = this.getFragmentManager();
        // This must be the same instance that onCreate registered.
        fragmentManager.unregisterFragmentLifecycleCallbacks(this.fragmentCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<HiddenListener> listeners = this.hiddenListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                HiddenListener listener = (HiddenListener) iterator.next();
                listener.onFragmentHiddenChanged(hidden);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager fm = this.getChildFragmentManager();
        if (fm != null) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                if (!fragments.isEmpty()) {

                    List<Fragment> copy = new ArrayList(fragments);
                    Iterator iterator = copy.iterator();

                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment != null) {
                            if (fragment.isAdded()) {
                                if (!fragment.isRemoving()) {
                                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
