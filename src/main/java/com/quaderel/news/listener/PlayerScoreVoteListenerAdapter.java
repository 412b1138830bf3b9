package com.quaderel.news.listener;

import com.quaderel.news.model.VoteInfoModel;

/**
 * A PlayerScoreListener that does nothing; listeners override what they need.
 */
public class PlayerScoreVoteListenerAdapter implements PlayerScoreListener {
    @Override
    public void onPlayerScoreVote(VoteInfoModel voteInfoModel, boolean isFirstVote) {
    }
}
