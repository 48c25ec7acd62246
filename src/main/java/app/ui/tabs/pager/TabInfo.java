/*
 * Describes one pager tab: its tab strip entry, the fragment class TabPagerAdapter instantiates
 * for the page, and an argument bundle; prepare is an empty hook called after the page is created.
 */
package app.ui.tabs.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.tabstrip.ViewPagerTabStrip;

public class TabInfo<T extends Fragment> {

    public final ViewPagerTabStrip.TabEntry info;
    public final Class<T> fragmentClass;
    public final Bundle args;

    public TabInfo(ViewPagerTabStrip.TabEntry info,
                   Class<T> clz, Bundle args) {
        this.info = info;
        this.fragmentClass = clz;
        this.args = args;
    }

    public void prepare(){}
}
