/*
 * Inflates its binding once and rebinds on every setData call, so the card can be reused for
 * another match. Each bind first hides the minute, its fade and the live button, then shows only
 * what the match's status needs. A match that is "Playing" or "Played" shows its score; any other
 * status shows its start time in the app's time zone. A tap is handled by
 * NewsDoubleMatchItemView.GameClick.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.ItemNewsSingleMatchBinding;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.MatchExtraOddsModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;

import java.util.List;

/**
 * The one-match card of the news list and feeds (NewsDoubleMatchItemView shows two): the
 * competition, both teams, the score or the start time, the minute while playing and the live
 * button; a tap opens the match.
 */
public class NewsSingleMatchItemView extends FrameLayout {

    private final ItemNewsSingleMatchBinding mBinding;

    public NewsSingleMatchItemView(Context context) {
        this(context, null);
    }

    public NewsSingleMatchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ItemNewsSingleMatchBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Shows entity; the odds, tab and page say where it is listed (the card looks the same). */
    public void setData(MatchEntity entity, List<MatchExtraOddsModel> oddsModels, Long tabId, String tabName) {
        if (entity == null) {
            // A null entity hides the whole card, so the previous match's data is not left on
            // show.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        Context context = getContext();
        mBinding.leagueName.setText(AppUtils.buildCompetitionInfo(entity.competition_name, entity.round_name, entity.gameweek));
        mBinding.fsAIcon.setImageURI(AppUtils.toImageUri(entity.team_A_logo));
        mBinding.fsAName.setText(entity.team_A_name);
        mBinding.fsBIcon.setImageURI(AppUtils.toImageUri(entity.team_B_logo));
        mBinding.fsBName.setText(entity.team_B_name);
        // Reset on each bind, so views shown for the previous match do not stay visible on a
        // reused card.
        mBinding.playingTimeFade.setVisibility(GONE);
        mBinding.minuteText.setVisibility(GONE);
        mBinding.livingButton.setVisibility(GONE);
        // The constant is compared first, so a null status falls into the start-time branch.
        if ("Playing".equals(entity.status) || "Played".equals(entity.status)) {
            mBinding.pointText.setText(entity.fs_A + " - " + entity.fs_B);
            // The minute appears only while the match is playing and has a non-empty time.
            if ("Playing".equals(entity.status) && !TextUtils.isEmpty(entity.playing_time)) {
                mBinding.minuteText.setText(entity.playing_time);
                mBinding.minuteText.setVisibility(VISIBLE);
                mBinding.playingTimeFade.setVisibility(VISIBLE);
            }
        } else {
            mBinding.pointText.setText(DateTimeUtils.formatNewsTime(context, entity.start_play,
                    AppUtils.getTimeZone(context), true));
            // The live button appears only before or outside play, and only when the flag is the
            // exact string "true".
            if ("true".equals(entity.webLivingFlag)) {
                mBinding.livingButton.setVisibility(VISIBLE);
            }
        }
        // Each bind sets a new listener, so a tap always opens the match now shown.
        mBinding.rootLayout.setOnClickListener(new NewsDoubleMatchItemView.GameClick(context, entity));
    }
}
