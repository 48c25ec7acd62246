/*
 * Relays ViewPager page selection to the owner's page fragments, calling onHidden on the page
 * being left and onShown on the new one, then recording the new position on the owner.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final TabbedFragment owner;

    public TabPageChangeListener(TabbedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int current) {
        // Reads currentPosition before it is overwritten below; a page with no instantiated
        // fragment is absent from the array, so nothing is called for it.
        Fragment hideFragment = owner.pagerAdapter.getFragment(
                owner.currentPosition);
        if (hideFragment instanceof PageVisibilityListener) {
            ((PageVisibilityListener) hideFragment).onHidden();
        }

        Fragment fragment = owner.pagerAdapter.fragments.get(current);
        if (fragment instanceof PageVisibilityListener) {
            ((PageVisibilityListener) fragment).onShown();
        }
        if (owner.currentPosition != current) {
            owner.currentPosition = current;
        }
    }
}
