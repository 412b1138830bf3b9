/*
 * Two-page fragment pager for favourites. Both FavouriteListFragment pages are built once in the
 * constructor, and getRtlItem returns them by index for the RtlFragmentStatePagerAdapter base.
 * Page titles are read from the titles array, which needs at least two entries because getCount is
 * fixed at 2.
 */
package com.quaderel.news.user.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.quaderel.news.user.fragment.FavouriteListFragment;
import com.quaderel.news.view.RtlFragmentStatePagerAdapter;

public class FavouritePagerAdapter extends RtlFragmentStatePagerAdapter {
    public final String[] titles;

    public final FragmentManager fragmentManager;

    public FavouriteListFragment[] fragments = new FavouriteListFragment[2];
    public FavouritePagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(context, fm);
        this.fragmentManager = fm;
        this.titles = titles;

        // Each page gets its index, a channel name and a numeric argument through newInstance.
        fragments[0] = FavouriteListFragment.newInstance(0, "news", 1);
        fragments[1] = FavouriteListFragment.newInstance(1, "video", 3);
    }

    @Override
    public FavouriteListFragment getRtlItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
