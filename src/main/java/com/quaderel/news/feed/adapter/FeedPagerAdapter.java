/*
 * Serves a fixed list of fragments to a pager through the getRtlItem hook of
 * RtlFragmentStatePagerAdapter; a null list gives zero pages.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaderel.news.view.RtlFragmentStatePagerAdapter;

import java.util.List;

public class FeedPagerAdapter extends RtlFragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public FeedPagerAdapter(Context context, FragmentManager fm, List<Fragment> list) {
        super(context, fm);
        this.fragments = list;
    }

    @Override
    public Fragment getRtlItem(int position) {
        if (fragments == null) return null;
        // position must be within 0..size-1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments == null) return 0;
        return fragments.size();
    }

    /**
     * Returns no saved state object, so the adapter hands nothing back for restoring.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
