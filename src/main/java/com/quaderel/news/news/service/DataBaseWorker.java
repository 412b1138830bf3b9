package com.quaderel.news.news.service;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.news.model.CommentChatModel;
import com.quaderel.news.news.model.ImpressionModel;
import com.quaderel.news.news.model.RealTimeMatchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands database writes to DataBaseIntentService, which runs them one at a time off the main
 * thread. Each call becomes one intent: its action names the work and "DATA" carries the rows; the
 * one-page updates add their kind as "TYPE" (0 favourite, 1 follow, 2 comment count, 3 both counts,
 * 4 entities, 5 fetch newer versions, 6 blocked author).
 */
public class DataBaseWorker {

    public static void insertComment(Context context, CommentChatModel model) {
        start(context, "ACTION_INSERT_Comment_Chat_Model", model);
    }

    public static void insertComments(Context context, List<CommentChatModel> list) {
        startList(context, "ACTION_INSERT_Comment_Chat_Model_LIST", list);
    }

    public static void saveCommentChats(Context context, List<CommentChatModel> list) {
        insertComments(context, list);
    }

    public static void updateChatState(Context context, ChatStateModel state) {
        start(context, "ACTION_INSERT_ChatStateModel", state);
    }

    public static void saveChatState(Context context, ChatStateModel state) {
        updateChatState(context, state);
    }

    public static void saveSummary(Context context, SummaryCommentModel model) {
        start(context, "ACTION_INSERT_SummaryCommentModel", model);
    }

    public static void saveSummaries(Context context, List<SummaryCommentModel> list) {
        startList(context, "ACTION_INSERT_SummaryCommentModel_LIST", list);
    }

    public static void updateSummary(Context context, SummaryCommentModel model) {
        start(context, "ACTION_UPDATE_SummaryCommentModel", model);
    }

    public static void updateSummaries(Context context, List<SummaryCommentModel> list) {
        startList(context, "ACTION_UPDATE_SummaryCommentModel_LIST", list);
    }

    /**
     * Deletes the summaries of the given type.
     */
    public static void clearSummaries(Context context, int type) {
        context.startService(intent(context, "ACTION_DELETE_SummaryCommentModel").putExtra("DATA", type));
    }

    /**
     * The chat comments of the news list, kept as summaries: type 0 the latest poll, type 1 the
     * cache copy; the entity's own type says which.
     */
    public static void saveComment(Context context, SummaryCommentModel model) {
        saveSummary(context, model);
    }

    public static void saveCommentCache(Context context, SummaryCommentModel model) {
        saveSummary(context, model);
    }

    /** The list holds SummaryCommentModel rows, whatever the caller's list type says. */
    public static void saveComments(Context context, List<? extends Parcelable> list) {
        startList(context, "ACTION_INSERT_SummaryCommentModel_LIST", list);
    }

    public static void saveCommentCaches(Context context, List<? extends Parcelable> list) {
        saveComments(context, list);
    }

    public static void clearComments(Context context, int type) {
        clearSummaries(context, type);
    }

    public static void saveRealTimeMatches(Context context, List<RealTimeMatchModel> list) {
        startList(context, "ACTION_INSERT_ALL_REALTIME_MESSAGE", list);
    }

    /**
     * Updates the stored copies of a one-page item; type says which part (see the class comment).
     */
    public static void saveOnePage(Context context, OnePageModel model, int type) {
        if (model == null) {
            return;
        }
        context.startService(intent(context, "ACTION_UPDATE_ONE_PAGE_MODEL").putExtra("DATA", model).putExtra("TYPE", type));
    }

    public static void enqueueAction(Context context, OnePageModel model, int type) {
        saveOnePage(context, model, type);
    }

    public static void recordAction(Context context, OnePageModel model, int type) {
        saveOnePage(context, model, type);
    }

    public static void updateTweet(Context context, OnePageModel model, int type) {
        saveOnePage(context, model, type);
    }

    public static void updateFavorite(Context context, OnePageModel model, int type) {
        saveOnePage(context, model, type);
    }

    /**
     * Removes an item the user marked as not interesting.
     */
    public static void enqueueSavePage(Context context, OnePageModel model) {
        start(context, "ACTION_DELETE_ONE_PAGE_MODEL", model);
    }

    public static void recordClick(Context context, OnePageModel model) {
        enqueueSavePage(context, model);
    }

    /**
     * Replaces the impressions stored for the tab of the first one.
     */
    public static void saveImpressions(Context context, List<ImpressionModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        startList(context, "ACTION_INSERT_ALL_IMPRESSION_MODEL", list);
    }

    /**
     * Marks the comments of one-page item id as just fetched.
     */
    public static void clearCommentCache(Context context, int id) {
        context.startService(intent(context, "ACTION_ONE_PAGE_CACHE_COMMENT").putExtra("DATA", id));
    }

    /**
     * Fetches the comments of the tab's pages: from the first page when model.id is 0, else of
     * the pages after model.
     */
    public static void saveTabInfo(Context context, OnePageModel model) {
        start(context, "ACTION_REQUEST_ONE_PAGE_CACHE_COMMENT", model);
    }

    public static void enqueueTrace(Context context, OnePageModel model) {
        saveTabInfo(context, model);
    }

    private static Intent intent(Context context, String action) {
        return new Intent(context, DataBaseIntentService.class).setAction(action);
    }

    private static void start(Context context, String action, Parcelable data) {
        if (data == null) {
            return;
        }
        context.startService(intent(context, action).putExtra("DATA", data));
    }

    private static void startList(Context context, String action, List<? extends Parcelable> list) {
        if (list == null) {
            return;
        }
        context.startService(intent(context, action).putParcelableArrayListExtra("DATA", new ArrayList<>(list)));
    }
}
