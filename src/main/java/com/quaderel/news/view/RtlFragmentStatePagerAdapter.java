package com.quaderel.news.view;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A FragmentStatePagerAdapter whose pages run right to left in a right-to-left language:
 * subclasses give the pages in reading order through {@link #getRtlItem}.
 */
public abstract class RtlFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final boolean mRtl;

    public RtlFragmentStatePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mRtl = context != null && context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    /** The page at position in reading order. */
    public abstract Fragment getRtlItem(int position);

    @Override
    public Fragment getItem(int position) {
        return getRtlItem(mRtl ? getCount() - 1 - position : position);
    }
}
