/*
 * Serves fixed lists of WhitelistFragment pages and titles to a ViewPager. Both lists are read by
 * position and are not copied.
 */
package com.seltatro.master.clean;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of the add-to-whitelist screen, with the tab titles in page order. */
public final class AddWhitelistPagerAdapter extends FragmentPagerAdapter {

    private final List<WhitelistFragment> fragments;
    /**
     * Must hold a title for every fragment position, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    private final List<String> titles;

    public AddWhitelistPagerAdapter(FragmentManager fm, List<WhitelistFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when its FragmentManager holds no fragment for
        // it yet.
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
