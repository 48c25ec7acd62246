/*
 * Backs a ViewPager with the caller's list of fragments, so position n shows list item n.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, one page each, in list order.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as given, not copied, so getCount and getItem read the caller's list as it is at each
     * call.
     */
    private final List<Fragment> fragments;

    public TabsPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
