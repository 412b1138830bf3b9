package com.quaderel.news.match.adapter;

import com.quaderel.news.entity.MatchEntity;

/**
 * The newer match list's adapter: its rows (MatchItemHolder) tell their clicks through
 * OnMatchClickListener.
 */
public class TournamentNewAdapter {

    /** Told when the user taps a row's collect (favourite) button. */
    public interface OnMatchClickListener {
        void onCollect(MatchEntity entity, int position);
    }
}
