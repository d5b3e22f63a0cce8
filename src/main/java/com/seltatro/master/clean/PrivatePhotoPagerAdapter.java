/*
 * Pager over the vault's PhotoDetailFragment pages. It holds the caller's list by reference, so
 * the pages follow edits to that list once notifyDataSetChanged is called.
 */
package com.seltatro.master.clean;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pager adapter that recreates all pages whenever the data set changes. */
public final class PrivatePhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Not copied; getCount and getItem both read this same list, so positions run from 0 to size
     * minus 1.
     */
    private List<PhotoDetailFragment> fragments;

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    public PrivatePhotoPagerAdapter(final FragmentManager fm, List<PhotoDetailFragment> newFragments) {
        super(fm);
        fragments = newFragments;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object obj) {
        // Every old page is dropped on each change, so a deleted photo's page does not linger at a
        // shifted position.
        return POSITION_NONE;
    }
}
