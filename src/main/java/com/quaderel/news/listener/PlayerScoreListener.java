package com.quaderel.news.listener;

import com.quaderel.news.model.VoteInfoModel;

/**
 * Told when the user has rated a player; isFirstVote is true for the user's first rating.
 */
public interface PlayerScoreListener {
    void onPlayerScoreVote(VoteInfoModel voteInfoModel, boolean isFirstVote);
}
