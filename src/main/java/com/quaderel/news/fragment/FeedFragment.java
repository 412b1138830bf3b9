package com.quaderel.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaderel.news.R;

/**
 * The feed of every followed channel, or of one channel type when a type is given
 * (NormalFeedFragment "all").
 */
public class FeedFragment extends BaseFragment {
    private NormalFeedFragment mFeed;

    /** type null shows every followed channel. */
    public static FeedFragment newInstance(String type) {
        FeedFragment fragment = new FeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.feed_container);
        String type = getArguments() == null ? null : getArguments().getString("type");
        mFeed = NormalFeedFragment.newInstance(type == null ? "all" : type, "0");
        getChildFragmentManager().beginTransaction().replace(R.id.feed_container, mFeed).commitAllowingStateLoss();
        return root;
    }

    public void refresh() {
        if (mFeed != null) {
            mFeed.onRefresh();
        }
    }

    /** Stops the feed's requests in flight (no channel is followed any more). */
    public void stopRefreshNews() {
        if (mFeed != null) {
            mFeed.cancelRequests();
        }
    }
}
