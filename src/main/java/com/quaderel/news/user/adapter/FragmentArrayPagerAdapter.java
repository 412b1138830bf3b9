/*
 * Fragment pager backed by an array the caller supplies; getCount is fixed at 1, so only
 * fragments[0] is ever requested and the array needs at least one element.
 */
package com.quaderel.news.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentArrayPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; getFragments returns this same array.
     */
    public final Fragment[] fragments;

    public FragmentArrayPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public Fragment[] getFragments() {
        return fragments;
    }
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }
}
