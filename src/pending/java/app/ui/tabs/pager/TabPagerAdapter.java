package app.ui.tabs.pager;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.tabstrip.ViewPagerTabStrip;

/**
 * Pager adapter that keeps one fragment per position and saves the state of destroyed pages so
 * they can be restored.
 */
public class TabPagerAdapter extends PagerAdapter implements ViewPagerTabStrip.TabEntry.CustomTabViewAdapter {
    public Fragment primaryFragment;
    public final List<TabInfo> tabs = new ArrayList<>();
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Kept after a page is destroyed, so a fragment recreated at that position starts from its old
     * state.
     */
    public final SparseArray<Fragment.SavedState> savedStates = new SparseArray<>();
    /**
     * Keyed by page position. It must stay aligned with the order of tabs.
     */
    public final SparseArray<Bundle> fragmentArgs = new SparseArray<>();
    public final FragmentManager fragmentManager;
    public final Context context;
    public FragmentTransaction currentTransaction;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only one fragment at a time has its menu and user-visible hint turned on.
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
    }

    public Fragment getFragment(int pos) {
        return fragments.get(pos);
    }

    public ViewPagerTabStrip.TabEntry getTabInfo(int pos) {
        // Returns null for an empty list or an out-of-range position.
        if (tabs.isEmpty()) {
            return null;
        }
        if (pos < 0 || pos >= tabs.size()) {
            return null;
        }
        return tabs.get(pos).info;
    }

    // same as instantiateItem
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // Fragments are cached by position and reused while they live.
        if (fragment == null) {
            // Arguments come from fragmentArgs by position, not from the TabInfo.
            fragment = Fragment.instantiate(context, tabs.get(position).fragmentClass.getName(), fragmentArgs.get(position));
            tabs.get(position).prepare();
            fragments.put(position, fragment);
            Fragment.SavedState savedState = savedStates.get(position);
            if (savedState != null) {
                // Saved state must be set before the fragment is added.
                fragment.setInitialSavedState(savedState);
            }
            // New pages start hidden until they become the primary item.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            // One transaction collects all changes until finishUpdate.
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
            currentTransaction.add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            // Null is returned when there are no saved states and no added fragments.
            state.putSparseParcelableArray("states", savedStates);
        }
        for (int i = 0; i < fragments.size(); i++) {
            // keys of the fragment array are page positions
            int position = fragments.keyAt(i);
            Fragment f = fragments.valueAt(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // The position is encoded as "f" plus the index, for example "f3". Restoring
                // parses it back.
                String key = "f" + position;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    // same as destroyItem
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The state is saved before the fragment is dropped from the cache.
        savedStates.put(position, fragmentManager.saveFragmentInstanceState(fragment));
        fragments.remove(position);
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.remove(fragment);
    }

    // same as finishUpdate
    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            // Cleared so the next update starts a new transaction.
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    public int getTabPosition(String tag) {
        // Returns -1 for an empty tag or no match. Otherwise returns the first matching position.
        if (tabs == null || TextUtils.isEmpty(tag)) {
            return -1;
        }
        TabInfo tabInfo;
        for (int i = 0; i < tabs.size(); i++) {
            tabInfo = tabs.get(i);
            if (tabInfo != null && tabInfo.info != null
                    && (tag.equals(tabInfo.info.tag))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            SparseArray fss = bundle.getSparseParcelableArray("states");
            savedStates.clear();
            if (fss != null) {
                for (int i = 0; i < fss.size(); i++) {
                    int key = fss.keyAt(i);
                    savedStates.put(key, (Fragment.SavedState) fss.valueAt(i));
                }
            }
            fragments.clear();
            for (String key : bundle.keySet()) {
                // "states" does not start with "f", so only fragment entries are parsed.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.replace("f", ""));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        // Restored fragments start with their menu hidden until the pager picks a
                        // primary one.
                        f.setMenuVisibility(false);
                        fragments.put(index, f);
                    }
                }
            }
        }
    }
}
