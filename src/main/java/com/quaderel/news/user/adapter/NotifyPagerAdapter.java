/*
 * Notification pager that changes its set of pages according to FeatureToggle. When the feature is
 * enabled it shows one CommunityMsgFragment page. Otherwise it shows three pages: two
 * NotifyLikesFragment lists keyed by quote_comments and up_comments, then a CommunityMsgFragment.
 * All four fragments are created in the constructor. getCount and getRtlItem each read the toggle
 * again on every call, so they agree only while the toggle stays the same.
 */
package com.quaderel.news.user.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaderel.news.user.fragment.CommunityMsgFragment;
import com.quaderel.news.user.fragment.NotifyLikesFragment;
import com.quaderel.news.util.FeatureToggle;
import com.quaderel.news.view.RtlFragmentStatePagerAdapter;

public class NotifyPagerAdapter extends RtlFragmentStatePagerAdapter {
    public Fragment[] quoteAndUpFragments = new Fragment[3];
    public Fragment[] communityFragments = new Fragment[1];

    public NotifyPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
        quoteAndUpFragments[0] = NotifyLikesFragment.newIntance("quote_comments");
        quoteAndUpFragments[1] = NotifyLikesFragment.newIntance("up_comments");
        quoteAndUpFragments[2] = CommunityMsgFragment.newInstance();
        // This is a separate instance from the third page, so the two modes never share a
        // fragment.
        communityFragments[0] = CommunityMsgFragment.newInstance();
    }

    @Override
    public int getCount() {
        return FeatureToggle.instance.isFeatureEnabled() ? 1 : 3;
    }

    @Override
    public Fragment getRtlItem(int position) {
        if (FeatureToggle.instance.isFeatureEnabled()) {
            return communityFragments[position];
        }
        return quoteAndUpFragments[position];
    }

}
