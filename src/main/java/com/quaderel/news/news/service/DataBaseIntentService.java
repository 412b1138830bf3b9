/*
 * Runs database writes for chat, comment-summary, real-time-match, impression and feed-page
 * records on the IntentService worker thread, picking the work by the intent's action string and
 * reading the payload from the "DATA" extra. Feed-page changes are followed by a PageHolder event
 * on EventBus whose numeric code tells listeners what changed. The service also asks the article
 * host for incremental page changes and merges them into the page table. It can also walk a queue
 * of stored pages, fetching comments for one page at a time, where each finished request's
 * callback starts the next. Exceptions are caught and printed, so a failed intent leaves no trace
 * beyond the stack trace.
 */
package com.quaderel.news.news.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.CommentListEntity;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.news.db.ChatMessageDatabase;
import com.quaderel.news.news.db.OnepageDatabase;
import com.quaderel.news.news.db.RealTimeMatchDatabase;
import com.quaderel.news.news.model.CommentChatModel;
import com.quaderel.news.news.model.ImpressionModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;
import com.ralvador.library.im.sdk.model.DataModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.event.PageHolder;

import app.mvp.base.BaseMvpModel;

import app.config3.ServerUrls;

import app.http.TypedResponseListener;

import app.db.converters.JsonConverter;

/**
 * Started intents are handled one at a time in onHandleIntent; the public helper methods are also
 * called from inside it and from network callbacks with this instance as the context.
 */
@Deprecated
public class DataBaseIntentService extends IntentService {
    /**
     * Used both as the log tag and as the tag given to every BaseMvpModel client this service
     * creates.
     */
    public final String TAG = "DataBaseIntentService";

    /**
     * The system needs a no-argument constructor to create the service; the name passed up is the
     * name IntentService gives its worker thread.
     */
    public DataBaseIntentService() {
        super("DataBaseIntentService");
    }


    /**
     * 获取增量更新
     */
    public final void syncTweetUpdates(final Context context, List<OnePageModel> list) {
        // Builds the query value as comma-separated "type_id_updatedTimestamp" entries, each with
        // a trailing comma, e.g. a page of type tweet, id 12, timestamp 500 adds "tweet_12_500,".
        StringBuilder data = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OnePageModel temp = list.get(i);
            // A single null page aborts the whole sync, so no request is sent even if earlier
            // entries were already appended.
            if (temp == null) {
                return;
            }
            data.append(temp.type).append("_").append(temp.id).append("_").append(temp.updated_timestamp).append(",");
        }
        // A new client is made per sync and is also handed to any comment fetch started from the
        // response.
        final BaseMvpModel client = new BaseMvpModel(TAG);
        client.httpGet(ServerUrls.articleHost + "/app/tweet/update?data=" + data, String.class, new TypedResponseListener<String>() {
            @Override
            public void onCache(String s) {

            }

            @Override
            public void onResponse(String s) {
                // The body must be a JSON object holding a "data" array; an empty body or a
                // missing key ends processing with nothing written.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(s);
                    if (!json.containsKey("data")) {
                        return;
                    }
                    JSONArray array = json.getJSONArray("data");
                    int size = array.size();
                    for (int i = 0; i < size; i++) {
                        // Each element is parsed and applied inside its own try, so one malformed
                        // element is skipped without stopping the rest.
                        try {
                            OnePageModel page = JSON.parseObject(array.getString(i), OnePageModel.class);
                            if (page == null) {
                                continue;
                            }
                            // A partial update only carries counts: it is compared against the
                            // first stored row with the same type and id, and if both comment and
                            // favorite counts match there is no write and no event.
                            if ("part_update".equals(page.action)) {
                                List<OnePageModel> dbList = OnepageDatabase.getDatabase(context).onePageDao().loadByKeyAndType(page.type, page.id);
                                if (dbList == null || dbList.isEmpty()) {
                                    continue;
                                }
                                OnePageModel onePageModel = dbList.get(0);
                                if (onePageModel == null) {
                                    continue;
                                }
                                if (onePageModel.comment_count == page.comment_count
                                        && onePageModel.favorite_count == page.favorite_count) {
                                    continue;
                                }
                                OnepageDatabase.getDatabase(context).onePageDao().updateTimeByKey(page.type, page.id, page.comment_count, page.favorite_count, page.updated_timestamp);
                                // Comments are fetched only when the stored count goes from zero
                                // to positive; the null callback means no further pages are
                                // chained.
                                if (onePageModel.comment_count == 0 && page.comment_count > 0) {
                                    //需要拉取评论
                                    handOffComment(DataBaseIntentService.this, context, client, page,
                                            null);
                                }
                                EventBus.getDefault().post(new PageHolder(page, false, 3));
                            } else if ("full_update".equals(page.action)) {
                                List<OnePageModel> dbList = OnepageDatabase.getDatabase(context).onePageDao().loadByKeyAndType(page.type, page.id);
                                if (dbList == null || dbList.isEmpty()) {
                                    continue;
                                }
                                // maxCount is the highest stored comment count across the matching
                                // rows, e.g. rows with 0 and 4 give 4, so no comment fetch is
                                // started; only when every row had 0 and the server now reports
                                // more is one started.
                                int maxCount = 0;
                                for (OnePageModel dbModel : dbList) {
                                    if (dbModel == null) {
                                        continue;
                                    }
                                    page.tab_id = dbModel.tab_id;
                                    page.sort_timestamp = dbModel.sort_timestamp;
                                    OnepageDatabase.getDatabase(context).onePageDao().update(page);
                                    if (maxCount < dbModel.comment_count) {
                                        maxCount = dbModel.comment_count;
                                    }
                                }
                                if (maxCount == 0 && page.comment_count > 0) {
                                    //需要拉取评论
                                    handOffComment(DataBaseIntentService.this, context, client, page,
                                            null);
                                }
                                EventBus.getDefault().post(new PageHolder(page, false, 5));
                            } else if ("delete".equals(page.action)) {
                                // A delete action removes nothing here; it only posts event code 6
                                // when countByTabId for the page id returns a non-zero count.
                                int count = OnepageDatabase.getDatabase(context).onePageDao().countByTabId(page.id);
                                if (count != 0) {
                                    EventBus.getDefault().post(new PageHolder(page, false, 6));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors, cached bodies and not-modified replies are ignored, so a failed sync leaves
            // the stored pages unchanged.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    public final void requestOnePageComments(final Context context, final OnePageModel orginPage) {
        // Nothing is queued unless AppUtils.getNetworkState reports 0; this check runs before the
        // null check on the page.
        if (AppUtils.getNetworkState(context) != 0) {
            return;
        }
        if (orginPage == null) {
            return;
        }
        List<OnePageModel> queueList = null;
        // An id of 0 selects pages by tab with loadByTabIdAndType, otherwise pages after the given
        // sort_timestamp with loadByTabIdSince; both calls pass 20.
        if (orginPage.id == 0) {
            queueList = OnepageDatabase.getDatabase(context).onePageDao().loadByTabIdAndType(orginPage.tab_id, 20);
        } else {
            queueList = OnepageDatabase.getDatabase(context).onePageDao().loadByTabIdSince(orginPage.tab_id, orginPage.sort_timestamp, 20);
        }
        if (queueList == null || queueList.isEmpty()) {
            return;
        }
        // The iterator is shared with the callback: each completed fetch runs the Runnable, which
        // hands the next page to fetchOnePageComment with the same Runnable, so requests run one
        // after another. A request that fails never runs the callback, which ends the chain at
        // that page.
        final Iterator<OnePageModel> iterator = queueList.iterator();
        final BaseMvpModel client = new BaseMvpModel(TAG);
        if (iterator.hasNext()) {
            fetchOnePageComment(context, client, iterator.next(), new Runnable() {
                @Override
                public void run() {
                    if (iterator.hasNext()) {
                        handOffComment(DataBaseIntentService.this, context, client, iterator.next(), this);
                    }
                }
            });
        }
    }


    public final void fetchOnePageComment(final Context context, BaseMvpModel client, final OnePageModel page, final Runnable onDone) {
        // Pages that are not of type "tweet" are skipped, but onDone still runs so a chain moves
        // on to the next page.
        if (page == null || !"tweet".equals(page.type)) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        // Skips a page that has no comments and whose comments were cached less than 600000 ms
        // (ten minutes) ago, e.g. cached five minutes earlier with comment_count 0.
        if (System.currentTimeMillis() - page.comment_cached_timestamp < 600000 && page.comment_count == 0) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        // Also skips a page with no comments whose sort_timestamp is under 60000 ms (one minute)
        // old.
        if (page.comment_count == 0 && System.currentTimeMillis() - page.sort_timestamp < 60000) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        // The request names the page id, the current app version and the main list type.
        String url = ServerUrls.apiHost + "/afcomment/tweets/comments/" + page.id + "?version=" + AppUtils.getAppVersion(BaseApplication.currentApplication()) + "&list_type=main";
        Logger.debug(TAG, "requestOnePageComment:" + url);
        // The returned comment list is not stored here; a response only stamps the page's
        // comment-cache time with the current time and then continues the chain.
        client.httpGet(url, CommentListEntity.class, new TypedResponseListener<CommentListEntity>() {
            @Override
            public void onCache(CommentListEntity commentListEntity) {

            }

            @Override
            public void onResponse(CommentListEntity commentListEntity) {
                OnepageDatabase.getDatabase(context).onePageDao().updateTimeByTabId(page.id, System.currentTimeMillis());
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onNotModify() {

            }
        }, true);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Intents with no action are dropped; every branch below returns after its one database
        // call, and a missing or null "DATA" payload makes its branch return without writing.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            if ("ACTION_INSERT_CHAT_MODEL".equals(action)) {
                DataModel.ChatModel m = intent.getParcelableExtra("DATA");
                if (m == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).chatDao().insert(m);
                return;
            }

            // Action strings must match exactly, including their mixed case, since each is
            // compared with equals.
            if ("ACTION_INSERT_Comment_Chat_Model_LIST".equals(action)) {
                ArrayList<CommentChatModel> ms = intent.getParcelableArrayListExtra("DATA");
                if (ms == null || ms.isEmpty()) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).commentChatDao().insertAll(ms);
                return;
            }

            if ("ACTION_INSERT_Comment_Chat_Model".equals(action)) {
                CommentChatModel m = intent.getParcelableExtra("DATA");
                if (m == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).commentChatDao().insert(m);
                return;
            }

            if ("ACTION_INSERT_ChatStateModel".equals(action)) {
                ChatStateModel m = intent.getParcelableExtra("DATA");
                if (m == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).chatStateDao().insert(m);
                return;
            }

            if ("ACTION_DELETE_ChatStateModel".equals(action)) {
                ChatStateModel m = intent.getParcelableExtra("DATA");
                if (m == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).chatStateDao().delete(m);
                return;
            }

            if ("ACTION_INSERT_SummaryCommentModel".equals(action)) {
                SummaryCommentModel m = intent.getParcelableExtra("DATA");
                if (m == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).summaryCommentDao().insert(m);
                return;
            }

            if ("ACTION_INSERT_SummaryCommentModel_LIST".equals(action)) {
                ArrayList<SummaryCommentModel> ms = intent.getParcelableArrayListExtra("DATA");
                // Unlike the comment-chat list branch, an empty summary list is not rejected and
                // is passed to insertAll.
                if (ms == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).summaryCommentDao().insertAll(ms);
                return;
            }

            if ("ACTION_UPDATE_SummaryCommentModel".equals(action)) {
                SummaryCommentModel m = intent.getParcelableExtra("DATA");
                if (m == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).summaryCommentDao().update(m);
                return;
            }

            if ("ACTION_UPDATE_SummaryCommentModel_LIST".equals(action)) {
                ArrayList<SummaryCommentModel> ms = intent.getParcelableArrayListExtra("DATA");
                if (ms == null) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).summaryCommentDao().updateAll(ms);
                return;
            }

            if ("ACTION_DELETE_SummaryCommentModel".equals(action)) {
                // -1 stands for a missing extra; any other value is passed to deleteByType.
                int id = intent.getIntExtra("DATA", -1);
                if (id == -1) {
                    return;
                }
                ChatMessageDatabase.getDatabase(this).summaryCommentDao().deleteByType(id);
                return;
            }
            if ("ACTION_INSERT_ALL_REALTIME_MESSAGE".equals(action)) {
                // The list is read untyped and passed to the real-time match DAO as it comes.
                ArrayList data = intent.getParcelableArrayListExtra("DATA");
                if (data == null) {
                    return;
                }
                RealTimeMatchDatabase.getDatabase(this).realTimeMatchDao().insertAll(data);
                return;
            }
            if ("ACTION_UPDATE_ONE_PAGE_MODEL".equals(action)) {
                OnePageModel data = intent.getParcelableExtra("DATA");
                if (data == null) {
                    return;
                }
                // The TYPE extra picks the kind of page update; a missing TYPE reads as -1,
                // matches no branch and falls through to the return after the type checks.
                int type = intent.getIntExtra("TYPE", -1);
                // Type 0 writes the favorite count and favorited flag, then posts event code 0.
                if (type == 0) {
                    //点赞更新
                    OnepageDatabase.getDatabase(this).onePageDao().updateFlagByKey(data.type, data.id, data.favorite_count, data.favorited);
                    EventBus.getDefault().post(new PageHolder(data, 0));
                    return;
                }
                // Type 1 copies the new follow status into stored pages: first onto the single
                // author of rows from loadByTabId(author_id), but only where that author already
                // has a non-empty follow status, then into matching entries of the authors list of
                // every "recommend" row.
                if (type == 1) {
                    //关注更新
                    if (data.author == null) {
                        return;
                    }
                    List<OnePageModel> list = OnepageDatabase.getDatabase(this).onePageDao().loadByTabId(data.author_id);
                    boolean update = false;
                    if (list != null && !list.isEmpty()) {
                        for (OnePageModel model : list) {
                            if (model.author == null || TextUtils.isEmpty(model.author.follow_status)) {
                                continue;
                            }
                            model.author.follow_status = data.author.follow_status;
                            OnepageDatabase.getDatabase(this).onePageDao().updateNameByKey(model.type, model.id, new JsonConverter().authorToString(model.author));
                        }
                        // The flag is set whenever rows were loaded, even if none of them was
                        // rewritten, so event code 1 can be posted without any change.
                        update = true;
                    }
                    list = OnepageDatabase.getDatabase(this).onePageDao().loadByKey("recommend");
                    if (list != null && !list.isEmpty()) {
                        for (OnePageModel model : list) {
                            if (model.authors == null || model.authors.isEmpty()) {
                                continue;
                            }
                            boolean send = false;
                            for (OnePageModel.AuthorModel temp : model.authors) {
                                if (temp != null && temp.id == data.author_id) {
                                    temp.follow_status = data.author.follow_status;
                                    send = true;
                                }
                            }
                            // A recommend row is rewritten only when at least one of its authors
                            // matched the author id.
                            if (send) {
                                OnepageDatabase.getDatabase(this).onePageDao().updateContentByKey(model.type, model.id, new JsonConverter().authorsToString(model.authors));
                            }
                        }
                        update = true;
                    }
                    if (update) {
                        EventBus.getDefault().post(new PageHolder(data, 1));
                    }
                    return;
                }
                // Type 2 writes only the comment count; type 3 writes comment count, favorite
                // count and favorited flag together.
                if (type == 2) {
                    //评论数更新
                    OnepageDatabase.getDatabase(this).onePageDao().updateStatusByKey(data.type, data.id, data.comment_count);
                    EventBus.getDefault().post(new PageHolder(data, 2));
                    return;
                }
                if (type == 3) {
                    //评论,点赞数更新
                    OnepageDatabase.getDatabase(this).onePageDao().updateFlagsByKey(data.type, data.id,
                            data.comment_count, data.favorite_count, data.favorited);
                    EventBus.getDefault().post(new PageHolder(data, 3));
                    return;
                }

                // Type 4 serializes the page's entities with JsonConverter and stores them through
                // updateTitleByKey.
                if (type == 4) {
                    //实体数据更新
                    OnepageDatabase.getDatabase(this).onePageDao().updateTitleByKey(data.type, data.id, new JsonConverter().entitiesToString(data.entities));
                    EventBus.getDefault().post(new PageHolder(data, 4));
                    return;
                }
                // Type 5 loads stored pages after the given sort_timestamp and runs an incremental
                // sync for them with this service as the context.
                if (type == 5) {
                    //拉取增量更新
                    List<OnePageModel> queueList = OnepageDatabase.getDatabase(this).onePageDao().loadByTabIdSince(data.tab_id, data.sort_timestamp, 20);
                    if (queueList == null || queueList.isEmpty()) {
                        return;
                    }
                    syncTweetUpdates(this, queueList);
                    return;
                }
                if (type == 6) {
                    //block用户的操作
                    if (data.author == null) {
                        return;
                    }
                    // Type 6 acts only for a positive author id whose block status is "blocked".
                    if (data.author_id > 0 && "blocked".equals(data.author.block_status)) {
                        // c starts from countByType(author_id) and grows by one for each author
                        // entry removed below; event code 7 is posted only when it ends above
                        // zero.
                        int c = OnepageDatabase.getDatabase(this).onePageDao().countByType(data.author_id);
                        List<OnePageModel> list = OnepageDatabase.getDatabase(this).onePageDao().loadByKey("recommend");
                        if (list != null && !list.isEmpty()) {
                            for (OnePageModel model : list) {
                                if (model == null || model.authors == null || model.authors.isEmpty()) {
                                    continue;
                                }
                                boolean send = false;
                                // The iterator's remove is used so entries can be dropped while
                                // walking the list.
                                Iterator<OnePageModel.AuthorModel> iterator = model.authors.iterator();
                                while (iterator.hasNext()) {
                                    OnePageModel.AuthorModel temp = iterator.next();
                                    if (temp == null || data.author_id != temp.id) {
                                        continue;
                                    }
                                    iterator.remove();
                                    send = true;
                                    c++;
                                }
                                // A recommend row left with no authors is deleted outright;
                                // otherwise its reduced authors list is written back. E.g. authors
                                // [A, blocked] becomes [A], while [blocked] alone deletes the row.
                                if (send) {
                                    if (model.authors.isEmpty()) {
                                        OnepageDatabase.getDatabase(this).onePageDao().delete(model);
                                    } else {
                                        OnepageDatabase.getDatabase(this).onePageDao().updateContentByKey(model.type, model.id, new JsonConverter().authorsToString(model.authors));
                                    }
                                }
                            }
                        }
                        if (c > 0) {
                            EventBus.getDefault().post(new PageHolder(data, 7));
                        }
                    }
                }
                // Unknown TYPE values end here without any write.
                return;
            }
            if ("ACTION_DELETE_ONE_PAGE_MODEL".equals(action)) {
                OnePageModel data = intent.getParcelableExtra("DATA");
                if (data == null) {
                    return;
                }
                OnepageDatabase.getDatabase(this).onePageDao().delete(data);
                return;
            }
            if ("ACTION_DELETE_ONE_PAGE_MODELS".equals(action)) {
                // The ids are passed to deleteByIds as one batch; a null or empty list writes
                // nothing.
                ArrayList<Integer> ids = intent.getIntegerArrayListExtra("DATA");
                if (ids == null || ids.isEmpty()) {
                    return;
                }
                OnepageDatabase.getDatabase(this).onePageDao().deleteByIds(ids);
                return;
            }
            if ("ACTION_INSERT_ALL_IMPRESSION_MODEL".equals(action)) {
                Logger.debug("AppJobService", "ACTION_INSERT_ALL_IMPRESSION_MODEL");
                ArrayList<ImpressionModel> data = intent.getParcelableArrayListExtra("DATA");
                if (data == null) {
                    return;
                }
                // When the first model has a positive tab_id, that tab's stored impressions are
                // deleted before the insert, so the batch replaces them. An empty list makes
                // get(0) throw, which the outer catch absorbs, so nothing is written.
                ImpressionModel first = data.get(0);
                if (first != null && first.tab_id > 0) {
                    OnepageDatabase.getDatabase(this).impressionDao().deleteByChat(first.tab_id);
                }
                OnepageDatabase.getDatabase(this).impressionDao().insertAll(data);
                Logger.debug("AppJobService", "ACTION_INSERT_ALL_IMPRESSION_MODEL1");
                return;
            }
            if ("ACTION_ONE_PAGE_CACHE_COMMENT".equals(action)) {
                // 0 stands for a missing id; otherwise the page's comment-cache time is set to
                // now, the same stamp a successful comment fetch writes.
                int id = intent.getIntExtra("DATA", 0);
                if (id == 0) {
                    return;
                }
                OnepageDatabase.getDatabase(this).onePageDao().updateTimeByTabId(id, System.currentTimeMillis());
                return;
            }

            if ("ACTION_REQUEST_ONE_PAGE_CACHE_COMMENT".equals(action)) {
                // A null page is passed on as is; requestOnePageComments checks the network state
                // before it checks for null.
                OnePageModel data = intent.getParcelableExtra("DATA");
                requestOnePageComments(this, data);
                return;
            }

            if ("ACTION_REQUEST_ONE_PAGE_RECOMMEND".equals(action)) {
                OnePageModel data = intent.getParcelableExtra("DATA");
                // Requires a page with an author and a non-empty authors list.
                if (data == null || data.author == null || data.authors == null || data.authors.isEmpty()) {
                    return;
                }
                OnePageModel.AuthorModel author = data.author;
                // Applies the same follow-status propagation as update type 1, keyed by the
                // author's id, and posts event code 1 when any rows were loaded.
                List<OnePageModel> list = OnepageDatabase.getDatabase(this).onePageDao().loadByTabId(author.id);
                if (list != null && !list.isEmpty()) {
                    for (OnePageModel model : list) {
                        if (model.author == null || TextUtils.isEmpty(model.author.follow_status)) {
                            continue;
                        }
                        model.author.follow_status = author.follow_status;
                        OnepageDatabase.getDatabase(this).onePageDao().updateNameByKey(model.type, model.id, new JsonConverter().authorToString(model.author));
                    }
                    EventBus.getDefault().post(new PageHolder(data, 1));
                }
                // The page's own authors list is written back whether or not any related rows were
                // found.
                OnepageDatabase.getDatabase(this).onePageDao().updateContentByKey(data.type, data.id, new JsonConverter().authorsToString(data.authors));
            }
        } catch (Exception e) {
            // Any exception thrown in a branch ends that intent with only a printed stack trace.
            e.printStackTrace();
        }
    }


    /**
     * Static entry point that calls fetchOnePageComment on the given service instance; the
     * response callbacks above and the comment chain call it with this service.
     */
    public static void handOffComment(DataBaseIntentService service, Context context, BaseMvpModel client, OnePageModel page,
                                      Runnable onDone) {
        service.fetchOnePageComment(context, client, page, onDone);
    }
}
