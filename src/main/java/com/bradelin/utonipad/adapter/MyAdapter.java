/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, and a null list counts
 * as zero pages. It keeps no adapter state of its own across saves.
 */
package com.bradelin.utonipad.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> mFragments;

    public MyAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        if (mFragments == null) {
            return 0;
        }
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A position past the end of the list returns null instead of throwing.
        if (mFragments != null && position < mFragments.size()) {
            return mFragments.get(position);
        }
        return null;
    }

    /**
     * Returning null saves no adapter state, so nothing is restored for it later.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
