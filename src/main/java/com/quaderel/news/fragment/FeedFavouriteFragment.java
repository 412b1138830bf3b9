/*
 * Wraps the favourite team's feed. onCreateView makes a frame with the feed container's id and
 * puts into it a NormalFeedFragment for type "team" and the current team id. refresh forwards to
 * that feed. setTeamId stores the new id in the fields and arguments, and swaps the feed at once
 * when a view exists.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaderel.news.R;

/**
 * The favourite (major) team's feed: the team channel's feed list (NormalFeedFragment "team").
 */
public class FeedFavouriteFragment extends BaseFragment {
    private int teamId;
    private NormalFeedFragment mFeed;

    public static FeedFavouriteFragment newInstance(int teamId) {
        FeedFavouriteFragment fragment = new FeedFavouriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("team_id", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The frame takes the container id so the child transaction below can place the feed
        // inside it.
        root.setId(R.id.feed_container);
        if (getArguments() != null) {
            // The id is read from the arguments each time the view is made, so a value stored by
            // setTeamId survives a later view recreation.
            teamId = getArguments().getInt("team_id");
        }
        showFeed();
        return root;
    }

    private void showFeed() {
        mFeed = NormalFeedFragment.newInstance("team", String.valueOf(teamId));
        // commitAllowingStateLoss lets the swap happen even after the state has been saved, at the
        // cost of the swap being lost if the state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.feed_container, mFeed).commitAllowingStateLoss();
    }

    public void refresh() {
        if (mFeed != null) {
            // Before the view exists there is no feed, so refresh does nothing.
            mFeed.onRefresh();
        }
    }

    /** Points the feed at another team (the major team changed). */
    public void setTeamId(int teamId) {
        this.teamId = teamId;
        if (getArguments() != null) {
            getArguments().putInt("team_id", teamId);
        }
        // Without a view, only the stored id changes, and onCreateView shows the new team's feed
        // later.
        if (getView() != null) {
            showFeed();
        }
    }
}
