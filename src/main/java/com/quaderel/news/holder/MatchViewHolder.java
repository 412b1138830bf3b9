/*
 * Keeps references to the views of one match card. Each setter stores the view it is given and the
 * matching getter returns it, null until set. Nothing here inflates, finds or fills a view, so
 * whatever builds the card must call the setters before any getter is used.
 */
package com.quaderel.news.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one match card in the news list: competition, live mark, status, both teams with
 * their logo, name and score, the kick-off time.
 */
public class MatchViewHolder {
    private TextView league;
    /**
     * Held as a plain TextView, so any click handling is set up by the code that owns the card.
     */
    private TextView livingBtn;
    private TextView status;
    /**
     * Team A and team B each have a matching trio of icon, name and score, kept in separate fields
     * so each side is set on its own.
     */
    private ImageView teamAIcon;
    private TextView teamAName;
    private TextView teamAScore;
    private ImageView teamBIcon;
    private TextView teamBName;
    private TextView teamBScore;
    private TextView time;
    /**
     * The one field typed RelativeLayout. statusLayout below is held as a plain View, so only View
     * methods reach it without a cast.
     */
    private RelativeLayout card;
    private View statusLayout;
    private ImageView statusImage;
    /**
     * A TextView apart from status: setting the text of one leaves the other unchanged.
     */
    private TextView matchStatus;

    /**
     * Getters return the stored view itself, so a change made through it shows on the card at
     * once.
     */
    public TextView getLeague() {
        return league;
    }

    /**
     * Setters do no null check; passing null clears the field, and the getter then returns null.
     */
    public void setLeague(TextView league) {
        this.league = league;
    }

    public TextView getLivingBtn() {
        return livingBtn;
    }

    public void setLivingBtn(TextView livingBtn) {
        this.livingBtn = livingBtn;
    }

    public TextView getStatus() {
        return status;
    }

    public void setStatus(TextView status) {
        this.status = status;
    }

    public ImageView getTeamAIcon() {
        return teamAIcon;
    }

    public void setTeamAIcon(ImageView teamAIcon) {
        this.teamAIcon = teamAIcon;
    }

    public TextView getTeamAName() {
        return teamAName;
    }

    public void setTeamAName(TextView teamAName) {
        this.teamAName = teamAName;
    }

    public TextView getTeamAScore() {
        return teamAScore;
    }

    public void setTeamAScore(TextView teamAScore) {
        this.teamAScore = teamAScore;
    }

    public ImageView getTeamBIcon() {
        return teamBIcon;
    }

    public void setTeamBIcon(ImageView teamBIcon) {
        this.teamBIcon = teamBIcon;
    }

    public TextView getTeamBName() {
        return teamBName;
    }

    public void setTeamBName(TextView teamBName) {
        this.teamBName = teamBName;
    }

    public TextView getTeamBScore() {
        return teamBScore;
    }

    public void setTeamBScore(TextView teamBScore) {
        this.teamBScore = teamBScore;
    }

    public TextView getTime() {
        return time;
    }

    public void setTime(TextView time) {
        this.time = time;
    }

    public RelativeLayout getCard() {
        return card;
    }

    public void setCard(RelativeLayout card) {
        this.card = card;
    }

    public View getStatusLayout() {
        return statusLayout;
    }

    public void setStatusLayout(View statusLayout) {
        this.statusLayout = statusLayout;
    }

    public ImageView getStatusImage() {
        return statusImage;
    }

    public void setStatusImage(ImageView statusImage) {
        this.statusImage = statusImage;
    }

    public TextView getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(TextView matchStatus) {
        this.matchStatus = matchStatus;
    }
}
