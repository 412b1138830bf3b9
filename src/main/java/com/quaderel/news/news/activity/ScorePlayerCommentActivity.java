/*
 * Shows the comment list for one player rating. onCreate parses the rating schemer from the
 * launching intent before calling super.onCreate. initData then picks the comment type from the
 * schemer's relocate id and places the score comment fragment into the container. Each override
 * reads the schemer, so it must be set first.
 */
package com.quaderel.news.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.CommentFragment;
import com.quaderel.news.news.fragment.ScoreCommentFragment;
import com.alnodor.news.core.scheme.PlayerRatingDetailSchemer;

public class ScorePlayerCommentActivity extends BaseCommentActivity{
    private PlayerRatingDetailSchemer mPlayerRatingDetailSchemer;

    @Override
    public CommentFragment getFragment() {
        // Reads the schemer id with no null check, so callers need a parsed schemer.
        return ScoreCommentFragment.Companion.newInstance(true, mPlayerRatingDetailSchemer.id);
    }

    @Override
    public String getPageName() {
        // With id 42 the name is PlayerRatingCommentPage(42); without a schemer it is just
        // PlayerRatingCommentPage.
        if (mPlayerRatingDetailSchemer == null) return "PlayerRatingCommentPage";
        return "PlayerRatingCommentPage("+mPlayerRatingDetailSchemer.id+")";
    }

    @Override
    public void initData() {
        if (mPlayerRatingDetailSchemer == null) return;
        // Also stores relocateId as a side effect. An empty or null relocate id gives the type
        // ratingcomment; any other value gives ratingpush.
        if (TextUtils.isEmpty(relocateId = mPlayerRatingDetailSchemer.relocateId)) {
            type = "ratingcomment";
        } else {
            type = "ratingpush";
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mCommentFragment = getFragment();
        transaction.replace(R.id.fl_comment_fragment, mCommentFragment);
        transaction.show(mCommentFragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Parsed before super.onCreate; with no schemer initData skips the fragment, since
        // getFragment reads the schemer without a null check, and the screen finishes.
        mPlayerRatingDetailSchemer = new PlayerRatingDetailSchemer.Builder().build().parseIntent(getIntent());
        if(mPlayerRatingDetailSchemer == null){
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // Only reached when a schemer was parsed, after super.onCreate has run.
        mTitleView.setVisibility(View.GONE);
    }
}
