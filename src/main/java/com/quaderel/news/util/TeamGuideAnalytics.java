/*
 * Sends Firebase Analytics events for the new-user team guide. Every public log method ends in
 * logGuideEvent, which logs the single event af_team_guide with page, step, ids and name
 * parameters. The shorter helpers pass null for ids or name and fix the page and step constants
 * for each screen action.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * New-user guided flow analytics (Firebase events).
 * Keys: page (screen id), step (step id).
 */
public class TeamGuideAnalytics {

    /**
     * All guide actions share this event name; the page and step parameters tell them apart.
     */
    public static final String EVENT_TEAM_GUIDE = "af_team_guide";

    public static final String PARAM_PAGE = "af_team_guide_page";
    public static final String PARAM_STEP = "af_team_guide_step";

    public static final String PAGE_TEAM_GUIDE_WELCOME = "team_guide_welcome";
    public static final String PAGE_FOLLOW_TEAMS = "follow_teams";
    public static final String PAGE_FAVORITE_TEAM = "favorite_team";
    public static final String PAGE_FOLLOW_PLAYERS = "follow_players";
    /**
     * Joined id list sent with selection steps, such as the teams or players picked.
     */
    public static final String PARAM_IDS = "af_team_guide_ids";

    public static final String PAGE_DIALOG_FOLLOW_TEAM = "dialog_follow_team";
    public static final String PAGE_DIALOG_FOLLOW_PLAYER = "dialog_follow_player";

    /**
     * Joined display names, sent only by the two follow-dialog events.
     */
    public static final String PARAM_NAME = "af_team_guide_name";

    public static final String STEP_DONE_CLICK = "done_click";

    public static final String STEP_SHOW = "show";
    public static final String STEP_SKIP_CLICK = "skip_click";
    public static final String STEP_GET_STARTED_CLICK = "get_started_click";
    public static final String STEP_NEXT_CLICK = "next_click";

    /**
     * Logs with neither ids nor name.
     */
    public static void logPageStep(Context context, String page, String step) {
        logPageIdsStep(context, page, null, step);
    }

    /**
     * Logs with ids but no name.
     */
    public static void logPageIdsStep(Context context, String page, String idsJoined, String step) {
        logGuideEvent(context, page, idsJoined, null, step);
    }

    /**
     * The bundle always carries all four keys, and any value the caller did not supply is put as
     * null.
     */
    public static void logGuideEvent(Context context, String page, String idsJoined, String name, String step) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if(firebaseAnalytics!=null ){
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_PAGE, page);
            bundle.putString(PARAM_STEP, step);
            bundle.putString(PARAM_IDS, idsJoined);
            bundle.putString(PARAM_NAME, name);
            firebaseAnalytics.logEvent(EVENT_TEAM_GUIDE, bundle);
        }
    }

    /**
     * Both follow dialogs log a done_click step with the selected ids and names.
     */
    public static void logDialogFollowPlayer(Context context, String idsJoined, String playerNamesJoined) {
        logGuideEvent(context, PAGE_DIALOG_FOLLOW_PLAYER, idsJoined, playerNamesJoined, STEP_DONE_CLICK);
    }

    public static void logDialogFollowTeam(Context context, String idsJoined, String teamNamesJoined) {
        logGuideEvent(context, PAGE_DIALOG_FOLLOW_TEAM, idsJoined, teamNamesJoined, STEP_DONE_CLICK);
    }

    /**
     * The favorite-team Next click sends the id string the caller passes.
     */
    public static void logFavoriteTeamNext(Context context, String favTeamIdIfAny) {
        logPageIdsStep(context, PAGE_FAVORITE_TEAM, favTeamIdIfAny, STEP_NEXT_CLICK);
    }

    public static void logFavoriteTeamShow(Context context) {
        logPageStep(context, PAGE_FAVORITE_TEAM, STEP_SHOW);
    }

    /**
     * Done on the follow-players page sends the joined player ids.
     */
    public static void logFollowPlayersDone(Context context, String followedPlayersJoined) {
        logPageIdsStep(context, PAGE_FOLLOW_PLAYERS, followedPlayersJoined, STEP_DONE_CLICK);
    }

    public static void logFollowPlayersShow(Context context) {
        logPageStep(context, PAGE_FOLLOW_PLAYERS, STEP_SHOW);
    }

    /**
     * Next on the follow-teams page sends the joined team ids.
     */
    public static void logFollowTeamsNext(Context context, String followedTeamsJoined) {
        logPageIdsStep(context, PAGE_FOLLOW_TEAMS, followedTeamsJoined, STEP_NEXT_CLICK);
    }

    public static void logFollowTeamsShow(Context context) {
        logPageStep(context, PAGE_FOLLOW_TEAMS, STEP_SHOW);
    }

    /**
     * The welcome page logs three steps: shown, skipped and get-started clicked.
     */
    public static void logWelcomeShow(Context context) {
        logPageStep(context, PAGE_TEAM_GUIDE_WELCOME, STEP_SHOW);
    }

    public static void logWelcomeSkip(Context context) {
        logPageStep(context, PAGE_TEAM_GUIDE_WELCOME, STEP_SKIP_CLICK);
    }

    public static void logWelcomeGetStarted(Context context) {
        logPageStep(context, PAGE_TEAM_GUIDE_WELCOME, STEP_GET_STARTED_CLICK);
    }
}
