/*
 * FragmentStatePagerAdapter that pages straight from a fragment list held by reference. The caller
 * edits that list and calls notifyDataSetChanged to change the pages.
 */
package com.seltatro.master.clean;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pager adapter over one photo fragment a page; all pages are recreated when the list changes. */
public final class PicPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Not copied, so getCount follows the caller's list.
     */
    private final List<? extends Fragment> fragments;

    public PicPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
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

    @Override
    public int getItemPosition(@NonNull Object obj) {
        // Reporting every page as gone means a removed or reordered fragment never stays shown at
        // an old index, at the cost of rebuilding every page on each change.
        return POSITION_NONE;
    }
}
