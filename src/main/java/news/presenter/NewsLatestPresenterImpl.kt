/*
 * Presents news and match data to an attached NewsView and keeps local chat storage in step with
 * an IM service. HTTP calls go through one BaseMvpModel, and their callbacks reach the view only
 * while it is attached. The match list and odds load concurrently in coroutines, with each
 * Volley-style callback bridged into a CompletableDeferred. Two IMConversations, one for messages
 * and one for chat, come from a shared IMClient; on connect, each logs in with messageListener and
 * polls with pollingCallback. Parsed comments are saved through DataBaseWorker and update a
 * per-chat ChatStateModel, then the chat conversation is queried and ChatHistoryCallback or
 * ChatSyncCallback advance max_pos and max_id.
 */
package news.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.quaderel.news.BaseApplication
import com.quaderel.news.entity.CommentEntity
import com.quaderel.news.model.ChatStateModel
import com.quaderel.news.model.MatchExtraOddsModel
import com.quaderel.news.model.MatchExtraOddsResponseModel
import com.quaderel.news.model.MessageModel
import com.quaderel.news.model.NewsExpandMatchListModel
import com.quaderel.news.model.NewsMatchListModel
import com.quaderel.news.model.gson.NewsListGsonModel
import com.quaderel.news.model.gson.SummaryCommentModel
import com.quaderel.news.news.model.CommentChatModel
import com.quaderel.news.news.service.DataBaseWorker
import com.quaderel.news.util.AppSharePreferences
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.AppsFlyerEventBuilder
import com.quaderel.news.util.IMClientFactory
import com.quaderel.news.util.LanguageUtils
import com.quaderel.news.util.Logger
import com.android.volley.VolleyError
import com.ralvador.library.im.sdk.IMClient
import com.ralvador.library.im.sdk.IMConversation
import com.ralvador.library.im.sdk.IMConversationListener
import com.ralvador.library.im.sdk.IMMessage
import com.ralvador.library.im.sdk.IMMessagesCallback
import com.ralvador.library.im.sdk.IMSendMessageCallback
import com.ralvador.library.im.sdk.listener.IMSessionListener
import app.config3.ServerUrls
import contract.NewsPresenter
import contract.NewsView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.http.StringResponseListener
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.android.volley.DefaultRetryPolicy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Most listeners below check isViewAttached or view before touching the view, so a response that
 * arrives after detach is dropped rather than delivered to a stale screen.
 */
class NewsLatestPresenterImpl(requestTag: String?) : BasePresenter<NewsView>(requestTag), NewsPresenter {
    private val logTag = "NewsLatestPresenterImpl"
    /**
     * Used by sendMessage; set in openMessageConversation and cleared in closeMessageConversation.
     */
    private var messageConversation: IMConversation? = null
    /**
     * Non-null means chat is open: isChatOpen reports it, and messageListener and pollingCallback
     * stop before querying history when it is null.
     */
    private var chatConversation: IMConversation? = null

    override fun sendMessage(iCallback: IMSendMessageCallback, messageModel:MessageModel): String? {
        // Returns null when imClient reports not ready or there is no message conversation; if
        // imClient itself is null the readiness test is not false, so only the conversation check
        // applies and send's return value passes through.
        return if (imClient?.isReady == false ||messageConversation==null) null else messageConversation?.send(iCallback, messageModel.generateMessage())
    }

    override fun isChatOpen(): Boolean = chatConversation!=null


    override fun requestCheer(matchId: String, teamId: String, cheerCount: Int) {
        val url = ServerUrls.matchHost + "/app/cheer/addcheercount?match_id=" + matchId + "&hometeam_id=" + teamId + "&cheer_count=" + cheerCount
        val header = AppUtils.getRequestHeaders(BaseApplication.getContext())
        httpRequester.httpStr(0, url, null, header, object : StringResponseListener<Any> {
            override fun onResponse(response: String) {
                if (isViewAttached) {
                    try {
                        // Only a body with errno 0 and a data key reaches the view; any other
                        // errno, a missing key or malformed JSON (caught below) produces no
                        // callback at all.
                        val json = JSON.parseObject(response)
                        if (json.containsKey("errno")) {
                            val errno = json.getInteger("errno")
                            if (errno?.toInt() == 0 && json.containsKey("data")) {
                                // The data field is parsed a second time as its own JSON string
                                // into the cheer model.
                                val entity = JSON.parseObject(json.getString("data"), NewsMatchListModel.DataModel.ExposedMatchModel.CheerInfoModel::class.java)
                                if (entity != null) view?.onResponseCheer(entity)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // Cache, error and not-modified outcomes are ignored, so a failed cheer is silent to
            // the view.
            override fun onCache(s: String) {}

            override fun onErrorResponse(error: VolleyError) {}

            override fun onNotModify() {}
        }, false, null)
    }

    override fun loadNews(context: Context, url: String, cashed: Boolean, page: Int, tab: Int) {
        val header = AppUtils.getRequestHeaders(context)
        if (tab == 1) {
            // Prefers the in-memory time from this presenter's last first-page load and falls back
            // to the persisted value, so a new presenter still sends a meaningful interval.
            var lastTimes = if (lastRequestTime != 0L) lastRequestTime else AppSharePreferences.getLastNewsTime(BaseApplication.getContext());
            Logger.log("NewsLatestPresenterImpl", "[requestNews] lastTime: $lastTimes")
            // Seconds since the last first-page load, e.g. last time 1000 and now 1600 gives 600;
            // with no stored time the header is 0.
            val interval: Long = if (lastTimes > 0) System.currentTimeMillis() / 1000 - lastTimes else 0
            // The interval header is sent only for tab 1; other tabs send the plain headers.
            header["interval"] = java.lang.Long.toString(interval)
        }
        httpRequester.httpGet<NewsListGsonModel>(url, NewsListGsonModel::class.java, header, cashed, object : TypedResponseListener<NewsListGsonModel> {
            override fun onCache(model: NewsListGsonModel?) {
                if (isViewAttached) view?.onCacheNews(model, page)
            }

            override fun onResponse(model: NewsListGsonModel?) {
                if (isViewAttached) {
                    view?.onResponseNews(model, page)
                    // The timestamp moves forward only after a non-null response for tab 1, page 0
                    // while the view is attached, so later pages, other tabs and failures leave
                    // the interval measured from the last good refresh.
                    if (model != null && tab == 1 && page == 0) {
                        lastRequestTime = System.currentTimeMillis() / 1000
                        // Persisted in seconds to match the subtraction above.
                        AppSharePreferences.setLastNewsTime(BaseApplication.getContext(), lastRequestTime)
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                if (isViewAttached) view?.onErrorResponse(error, page)
            }

            override fun onNotModify() {
                if (isViewAttached) view?.onNotModifyNews(page)
            }
        })
    }

    override fun attachView(view: NewsView) {
        super.attachView(view)

    }

    override fun submitPoll(context: Context, newsId: String, pollId: String, voteList: List<String>) {
        val url = ServerUrls.apiHost + "/poll/commit"
        val params: MutableMap<String, String> = HashMap()
        params["id"] = pollId
        // Votes are joined with commas under one list[] key, e.g. ["a","b","c"] becomes "a,b,c";
        // an empty list sends only the poll id.
        if (!voteList.isEmpty()) {
            val result = StringBuilder()
            val each = voteList.iterator()
            if (each.hasNext()) {
                result.append(each.next())
            }
            while (each.hasNext()) {
                val next = each.next()
                result.append(",")
                result.append(next)
            }
            params["list[]"] = result.toString()
        }

        httpRequester.httpPostStr(url, params, false, object : StringResponseListener<Any> {
            override fun onResponse(s: String) {
                Logger.log(logTag, "onResponse:$s")
                // Shares onResponseCommitSuccess and onResponseCommitFailed with commitRate, keyed
                // by newsId so the view can tell which article replied.
                if (isViewAttached) view?.onResponseCommitSuccess(s, newsId)
            }

            override fun onCache(s: String) {}

            override fun onErrorResponse(error: VolleyError) {
                Logger.log(logTag, "onErrorResponse:$error")
                if (isViewAttached) view?.onResponseCommitFailed(error, newsId)
            }

            override fun onNotModify() {}
        })
    }

    override fun commitRate(context: Context, newsId: String, rateId: String, map: Map<String, String>) {
        val url = ServerUrls.apiHost + "/rate/commit"
        val params: MutableMap<String, String> = HashMap()
        params["id"] = rateId
        for (key in map.keys) {
            // Each answer becomes its own indexed field, e.g. {"q1":"5"} is sent as list[q1]=5
            // beside id.
            params["list[" + key + "]"] = map[key] as String
        }
        httpRequester.httpPostStr(url, params, false, object : StringResponseListener<Any> {
            override fun onResponse(s: String) {
                Logger.log(logTag, "onResponse:$s")
                if (isViewAttached) view?.onResponseCommitSuccess(s, newsId)
            }

            override fun onCache(s: String) {}

            override fun onErrorResponse(error: VolleyError) {
                Logger.log(logTag, "onErrorResponse:$error")
                if (isViewAttached) view?.onResponseCommitFailed(error, newsId)
            }

            override fun onNotModify() {}
        })
    }

    override fun dislikeHomeTeam(teamId: String) {
        // The team id rides in the query string with no body; DislikeCallback only logs the result
        // and never informs the view.
        httpRequester.httpPostStr(ServerUrls.apiHost + "/app/user/dislike/?home_team_id=" + teamId, null, false, DislikeCallback())
    }

    override fun likeComment(context: Context, commentId: String) {
        val url = ServerUrls.apiHost + "/comments/up/" + commentId
        httpRequester.httpGetStr(url, AppUtils.getRequestHeaders(context), false, object : StringResponseListener<Any> {
            override fun onResponse(s: String) {
                Logger.log(logTag, "onResponse:$s")
                if (isViewAttached) view?.onResponseCommentUpOk(s)
            }

            override fun onCache(s: String) {}

            override fun onErrorResponse(error: VolleyError) {
                Logger.log(logTag, "onErrorResponse:$error")
                if (isViewAttached) view?.onResponseCommentUpFailed(error)
            }

            override fun onNotModify() {}
        })
    }

    /**
     * Last non-empty odds list from loadMatchData; an empty or failed odds load keeps the previous
     * value.
     */
    private var extraOdds:ArrayList<MatchExtraOddsModel>? = null

    override fun getExtraOdds(): ArrayList<MatchExtraOddsModel>? {
        return extraOdds
    }

    private suspend fun loadMatchListData(context: Context): NewsMatchListModel? {
        // Runs on the main dispatcher to issue the request, then suspends on the deferred until
        // one callback completes it.
        return withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<NewsMatchListModel?>()
            val url = ServerUrls.apiHost + "/data/index?app="
            val header = AppUtils.getRequestHeaders(context)
            try {
                // Volley retry policy of a 10000 ms timeout, 3 retries and a backoff multiplier of
                // 1.0.
                httpRequester.httpGet(url, NewsMatchListModel::class.java, header, MatchIndexCallback(deferred), DefaultRetryPolicy(10000, 3, 1.0f), false)
            } catch (e: Exception) {
                // A synchronous failure to enqueue is rethrown by await below and ends up in
                // loadMatchData's catch.
                deferred.completeExceptionally(e)
            }
            deferred.await()
        }
    }

    /**
     * Bridges the listener to the deferred; a CompletableDeferred completes only once, so
     * whichever of cache or response arrives first is the value returned, and later calls do
     * nothing.
     */
    private class MatchIndexCallback(val deferred: CompletableDeferred<NewsMatchListModel?>) : TypedResponseListener<NewsMatchListModel> {
        override fun onCache(model: NewsMatchListModel?) {
            deferred.complete(model)
        }

        override fun onResponse(model: NewsMatchListModel?) {
            deferred.complete(model)
        }

        override fun onErrorResponse(error: VolleyError) {
            // Errors and not-modified both yield null, so the caller cannot tell them apart, but
            // errors also log an analytics event.
            deferred.complete(null)
            AppsFlyerEventBuilder().put("error_msg", error.message).put("type", "match_index").trackEvent("af_apm_page_error")
        }

        override fun onNotModify() {
            deferred.complete(null)
        }
    }

    private suspend fun loadMatchOddsData(context: Context): ArrayList<MatchExtraOddsModel>? {
        return withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<ArrayList<MatchExtraOddsModel>?>()
            val url = ServerUrls.matchHost + "/app/match/tabExtra"
            val header = AppUtils.getRequestHeaders(context)
            try {
                httpRequester.httpGet(url, MatchExtraOddsResponseModel::class.java, header, MatchOddsCallback(deferred), DefaultRetryPolicy(10000, 3, 1.0f), false)
            } catch (e: Exception) {
                deferred.completeExceptionally(e)
            }
            deferred.await()
        }
    }

    private class MatchOddsCallback(val deferred: CompletableDeferred<ArrayList<MatchExtraOddsModel>?>) : TypedResponseListener<MatchExtraOddsResponseModel> {
        /**
         * Cached odds are ignored, so only a network reply, an error or not-modified completes
         * this deferred.
         */
        override fun onCache(model: MatchExtraOddsResponseModel?) {}

        override fun onResponse(model: MatchExtraOddsResponseModel?) {
            val list = model?.data?.list
            // Unwraps the response to its list; a missing data or list field gives null, which
            // loadMatchData treats like a failure.
            deferred.complete(list)
        }

        override fun onErrorResponse(error: VolleyError) {
            deferred.complete(null)
            AppsFlyerEventBuilder().put("error_msg", error.message).put("type", "match_odds").trackEvent("af_apm_page_error")
        }

        override fun onNotModify() {
            deferred.complete(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadMatchData(context: Context, loadOdds: Boolean) {
        // Loads the match list and, if asked, the odds in parallel
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val matchDeferred = async { loadMatchListData(context) }
                // awaitAll returns results in argument order, so index 0 is always the match list
                // and index 1, present only when loadOdds is true, is the odds list.
                val rets = if (loadOdds) {
                    awaitAll(matchDeferred, async { loadMatchOddsData(context) })
                } else {
                    awaitAll(matchDeferred)
                }
                val matchList = rets.getOrNull(0) as NewsMatchListModel?
                if (loadOdds) {
                    val listOdds = rets.getOrNull(1) as ArrayList<MatchExtraOddsModel>?
                    if (listOdds != null && !listOdds.isEmpty()) {
                        extraOdds = listOdds
                    }
                }
                // The match list is delivered even when null, e.g. after an error, so the view
                // must handle a null model.
                view?.onResponseMatchOk(matchList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun loadMatchExpand(matchId: String, teamId: String?, firstLoad: Boolean) {
        var url = ServerUrls.matchHost
        url += "/app/matchlive/getmatchinfo"
        url += "?match_id=$matchId"
        // init is 1 on the first load and 0 on refreshes; the same firstLoad flag is passed back
        // to the view.
        url += "&init=" + if (firstLoad) 1 else 0
        // Kotlin string concatenation turns a null teamId into the text "null" in the query.
        url += "&hometeam_id=" + teamId
        url += "&app="
        // Only a successful response reaches the view; cache, errors and not-modified are ignored.
        httpRequester.httpGet(url, NewsExpandMatchListModel::class.java, object : TypedResponseListener<NewsExpandMatchListModel> {
            override fun onCache(newsExpandMatchListModel: NewsExpandMatchListModel?) {}
            override fun onResponse(data: NewsExpandMatchListModel?) {
                if (isViewAttached) view?.onResponseExpandMatchOk((data), firstLoad)
            }

            override fun onErrorResponse(error: VolleyError) {}
            override fun onNotModify() {}
        })
    }

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun openChatConversation(context: Context, chatListener: IMConversation.ConversationChatListener, forumId: Int, loginPort: Int) {
        // Both conversations are opened from the client returned here, and the field is
        // overwritten on each open.
        imClient = IMClientFactory.getIMClient(BaseApplication.getContext())
        chatConversation = imClient?.openConversation(object : IMSessionListener {
            override fun onSessionClosed(imClient: IMClient) {}

            override fun onSessionConnectFailed(imClient: IMClient, failModel: IMSessionListener.IMSessionFailedModel) {}

            override fun onSessionConnectSuccess(imClient: IMClient) {
                // The session may connect after closeChatConversation has cleared the field;
                // returning then avoids logging into a closed conversation.
                if (chatConversation == null) {
                    return
                }
                // Login must come before polling; the shared messageListener and pollingCallback
                // handle chat events, and consumeListener paces queued messages.
                chatConversation?.login(messageListener)?.startPolling(pollingCallback, 20)
                chatConversation?.setConversationMessageConsumeListener(consumeListener)
            }

            override fun onSessionPaused(imClient: IMClient) {}
            override fun onSessionResume(imClient: IMClient) {}
        }, loginPort, forumId)
        // Set right after open, before the session connects, so chat events have a listener once
        // login happens.
        chatConversation?.setConversationChatListener(chatListener)
    }

    override fun closeChatConversation() {
        // Clearing the field after close makes isChatOpen false and stops the history and sync
        // queries.
        chatConversation?.close(null)
        chatConversation = null
    }

    /**
     * Shared by both conversations, so message pacing is the same for each.
     */
    private val consumeListener: IMConversation.ConversationMessageConsumeListener = MessageConsumeListener()

    fun startChatPolling(callback: IMMessagesCallback) {
        // Called from pollingCallback.onFailed to restart polling on the chat conversation; does
        // nothing when chat is closed.
        chatConversation?.startPolling(callback, 20)
    }

    /**
     * Exposes the seconds timestamp that loadNews uses to compute the interval header.
     */
    fun getLastRequestTime(): Long {
        return lastRequestTime
    }

    fun setLastRequestTime(lastRequestTime: Long) {
        this.lastRequestTime = lastRequestTime
    }

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun openMessageConversation(context: Context, messageListener: IMConversationListener, pollingCallback: IMMessagesCallback, forumId: Int, loginPort: Int) {
        // Reuses the same factory as the chat conversation, so both share one client when the
        // factory returns the same instance.
        imClient = IMClientFactory.getIMClient(BaseApplication.getContext())
        messageConversation = imClient?.openConversation(object : IMSessionListener {
            override fun onSessionClosed(imClient: IMClient) {}
            override fun onSessionConnectFailed(imClient: IMClient, failModel: IMSessionListener.IMSessionFailedModel) {}
            override fun onSessionConnectSuccess(imClient: IMClient) {
                // Guards against a connect that arrives after closeMessageConversation.
                if (messageConversation == null) {
                    return
                }
                // The listener and polling callback passed in here take the place of the
                // presenter's own for this conversation; consumeListener is still the shared one.
                messageConversation?.login(messageListener)?.startPolling(pollingCallback, 20)
                messageConversation?.setConversationMessageConsumeListener(consumeListener)
            }

            override fun onSessionPaused(imClient: IMClient) {}
            override fun onSessionResume(imClient: IMClient) {}
        }, loginPort, forumId)
    }

    override fun closeMessageConversation() {
        // After this sendMessage returns null until the conversation is reopened.
        messageConversation?.close(null)
        messageConversation = null
    }

    /**
     * Seconds since the epoch of the last successful tab 1, page 0 load; 0 means none in this
     * presenter.
     */
    private var lastRequestTime: Long = 0

    private var imClient: IMClient? = null

    /**
     * Created with the presenter's request tag, so all requests here share that tag.
     */
    private val httpRequester: BaseMvpModel = BaseMvpModel(requestTag)

    /**
     * Handles a single pushed comment: stores it, updates its chat state, then asks the chat
     * conversation for the rows after the last known position.
     */
    private val messageListener: IMConversationListener = object : IMConversationListener {
        override fun omMessageReceived(message: IMMessage?) {
            if (isViewAttached) {
                // Messages are dropped while the view is detached, so nothing is stored then.
                message ?: return
                try {
                    val entity = JSON.parseObject(message.content, SummaryCommentModel::class.java) ?: return
                    // The IM message id replaces any id in the payload, and later code reads it
                    // back with toInt, so it must be numeric.
                    entity.id = (message.msgId).toString()
                    entity.query_timestamp = System.currentTimeMillis()
                    // Type 0 marks the row saved as a comment; the same entity is switched to type
                    // 1 before it is saved to the cache.
                    entity.type = 0
                    if (!TextUtils.isEmpty(entity.created_at)) {
                        val locale = LanguageUtils.getLocale(BaseApplication.getContext())
                        try {
                            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", locale)
                            // created_at is read as UTC in the form yyyy-MM-dd HH:mm; a parse
                            // failure leaves mCalendar unset but the comment is still saved.
                            sdf.timeZone = TimeZone.getTimeZone("GMT+0")
                            val date = sdf.parse(entity.created_at)
                            val calendar: Calendar = Calendar.getInstance()
                            calendar.time = (date)
                            entity.mCalendar = (calendar)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    var needUpdate = false
                    var startPos = 0
                    var chatState = AppUtils.getChatState(entity.chat_id)
                    // First sight of a chat: state starts from this message, e.g. cnt 8 gives
                    // server_max_pos 7, and startPos stays 0 so history is read from the start.
                    if (chatState == null) {
                        chatState = ChatStateModel()
                        chatState.chat_id = entity.chat_id
                        chatState.server_max_id = entity.id.toInt()
                        chatState.server_max_pos = entity.cnt - 1
                        needUpdate = true
                    } else if (chatState.server_max_pos < entity.cnt) {
                        chatState.server_max_pos = entity.cnt - 1
                        chatState.server_max_id = entity.id.toInt()
                        startPos = chatState.max_id + 1
                        needUpdate = true
                    }
                    // Chat state is written only when it changed, but the comment is always saved.
                    if (needUpdate) DataBaseWorker.saveChatState(BaseApplication.getContext(), chatState)
                    DataBaseWorker.saveComment(BaseApplication.getContext(), entity)
                    entity.type = 1
                    DataBaseWorker.saveCommentCache(BaseApplication.getContext(), entity)
                    // Query format: chatId:0:startPos:pageSize
                    val ids = StringBuilder()
                    ids.append(entity.chat_id)
                    ids.append(":")
                    ids.append(0)
                    ids.append(":")
                    ids.append(startPos)
                    ids.append(":")
                    ids.append(20)
                    Logger.log(logTag, "ids:$ids")
                    // With chat closed the comment is still saved, but no history query is sent.
                    if (chatConversation == null) {
                        return
                    }
                    // For chat 7 and startPos 42 the query is 7:0:42:20; ChatSyncCallback stores
                    // the result off the main thread.
                    chatConversation?.query(ChatSyncCallback(this@NewsLatestPresenterImpl), ids.toString())
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
            }
        }

        override fun omMessageReceived(messages: MutableList<out IMMessage>) {}
        override fun onError(errorType: Int) {}
        override fun onUserCountUpdate(userCount: Int) {}
    }

    @Suppress("UNCHECKED_CAST")
    private val pollingCallback: IMMessagesCallback = object : IMMessagesCallback {
        override fun onSuccess(messages: MutableList<out IMMessage>?) {
            if (!isViewAttached) {
                return
            }
            // Stored comments of type 0 are cleared before parsing, so a poll that returns nothing
            // leaves none.
            DataBaseWorker.clearComments(BaseApplication.getContext(), 0)
            val comments = ArrayList<SummaryCommentModel>()
            // One timestamp is shared by the whole batch so its rows sort together.
            val createTime = System.currentTimeMillis()
            if (messages != null && !messages.isEmpty()) for (message in messages) {
                try {
                    val entity = JSON.parseObject(message.content, SummaryCommentModel::class.java)
                    if (entity != null) {
                        entity.type = 0
                        entity.query_timestamp = createTime
                        if (!TextUtils.isEmpty(entity.created_at)) {
                            val locale = LanguageUtils.getLocale(BaseApplication.getContext())
                            try {
                                @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", locale)
                                sdf.timeZone = TimeZone.getTimeZone("GMT+0")
                                val date = sdf.parse(entity.created_at)
                                val calendar: Calendar = Calendar.getInstance()
                                calendar.time = (date)
                                entity.mCalendar = (calendar)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }
                        // The IM message id overrides the payload id, as in messageListener.
                        entity.id = (message.msgId).toString()
                        entity.query_timestamp = createTime
                        comments.add(entity)
                    }
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
            }
            // The batch is saved as type 0 first, then flipped to type 1 and saved again as cache
            // rows.
            if (!comments.isEmpty()) {
                DataBaseWorker.saveComments(BaseApplication.getContext(), comments as List<CommentEntity>?)
                for (entity in comments) {
                    entity.type = 1
                }
                DataBaseWorker.saveCommentCaches(BaseApplication.getContext(), comments as List<CommentEntity>?)
                val ids = StringBuilder()
                // Unlike messageListener, startPos comes from max_id whenever a state exists, even
                // if the server count did not grow.
                for (entity in comments) {
                    var needUpdate = false
                    var startPos = 0
                    var chatState = AppUtils.getChatState(entity.chat_id)
                    if (chatState == null) {
                        chatState = ChatStateModel()
                        chatState.chat_id = entity.chat_id
                        chatState.server_max_id = entity.id.toInt()
                        chatState.server_max_pos = entity.cnt - 1
                        needUpdate = true
                    } else {
                        // startPos is read from max_id, so the history query starts right after
                        // the locally known last id.
                        startPos = chatState.max_id + 1
                        if (chatState.server_max_pos < entity.cnt) {
                            chatState.server_max_pos = (entity.cnt - 1)
                            chatState.server_max_id = entity.id.toInt()
                            needUpdate = true
                        }
                    }
                    if (needUpdate) DataBaseWorker.saveChatState(BaseApplication.getContext(), chatState)
                    ids.append(entity.chat_id)
                    ids.append(":")
                    ids.append(0)
                    ids.append(":")
                    ids.append(startPos)
                    ids.append(":")
                    ids.append(20)
                    // Each chat adds one segment with a trailing comma, e.g. 7:0:42:20,9:0:0:20,
                    // for two chats.
                    ids.append(",")
                }
                Logger.log(logTag, "ids:$ids")
                if (ids.length == 0) {
                    return
                }
                if (chatConversation == null) {
                    return
                }
                // Uses ChatHistoryCallback, which stores the results on the calling thread.
                chatConversation?.query(ChatHistoryCallback(this@NewsLatestPresenterImpl), ids.toString())
            }
        }

        // Polling resumes on the chat conversation while a view is set; a null view leaves polling
        // stopped.
        override fun onFailed() {
            if (view == null) {
                return
            }
            startChatPolling(this)
        }
    }

    /**
     * needDelayDuration maps queue size to milliseconds, e.g. 12 queued messages give 500 ms.
     */
    private class MessageConsumeListener : IMConversation.ConversationMessageConsumeListener {
        // The more messages are queued, the shorter the delay between them
        override fun needDelayDuration(size: Int): Int {
            return when {
                size <= 5 -> 1000
                size <= 20 -> 500
                size <= 50 -> 300
                else -> 100
            }
        }

        override fun getMessageQueueLimit(): Int {
            // Caps the queue that the IM library holds for pacing at 500 messages.
            return 500
        }
    }

    /**
     * Logs only; dislike results never reach the view.
     */
    private class DislikeCallback : StringResponseListener<Any> {
        override fun onResponse(s: String) {
            Logger.debug("", "dislike response:$s")
        }

        override fun onCache(s: String) {}
        override fun onErrorResponse(error: VolleyError) {
            Logger.debug("", "dislike error")
        }

        override fun onNotModify() {}
    }

    /**
     * Stores history rows from a query; it runs on the thread that delivers the callback.
     */
    private class ChatHistoryCallback(val presenter: NewsLatestPresenterImpl) : IMMessagesCallback {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(messages: MutableList<out IMMessage>) {
            if (!presenter.isViewAttached) {
                return
            }
            val comments = ArrayList<CommentChatModel>()
            for (message in messages) {
                try {
                    val model = JSON.parseObject(message.content, SummaryCommentModel::class.java)
                    // Each message wraps a SummaryCommentModel whose list holds CommentChatModel
                    // rows as JSON strings; messages without rows are skipped.
                    if (model == null || model.list == null || model.list.isEmpty()) {
                        continue
                    }
                    // Tracks the row with the highest pos in this message so chat state can
                    // advance once per message.
                    var newBigEntity: CommentChatModel? = null
                    for (s in model.list) {
                        if (TextUtils.isEmpty(s)) {
                            continue
                        }
                        try {
                            val entity = JSON.parseObject(s, CommentChatModel::class.java)
                            entity?.chat_id = model.chat_id.toLong()
                            comments.add(entity)
                            // Rows parsed as null still go into comments, and their pos counts as
                            // 0 when compared.
                            if (newBigEntity == null || newBigEntity.pos < (entity?.pos ?: 0)) {
                                newBigEntity = entity
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val state = AppUtils.getChatState(model.chat_id)
                    // State only moves forward: a stored max_pos of 30 with a best row at 35 saves
                    // 35 and its id, while a best row at 25 changes nothing; a chat with no stored
                    // state is not created here.
                    if (newBigEntity != null && state != null && newBigEntity.pos > state.max_pos) {
                        state.max_pos = newBigEntity.pos
                        state.max_id = newBigEntity.id
                        DataBaseWorker.saveChatState(BaseApplication.getContext(), state)
                    }
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
            }
            if (!comments.isEmpty()) {
                // All rows from every message are saved in one call.
                DataBaseWorker.saveCommentChats(BaseApplication.getContext(), comments)
            }
        }

        override fun onFailed() {}
    }

    /**
     * Same parsing and chat-state advance as ChatHistoryCallback, but done on the RxJava io
     * scheduler.
     */
    private class ChatSyncCallback(val presenter: NewsLatestPresenterImpl) : IMMessagesCallback {

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("CheckResult")
        override fun onSuccess(messages: MutableList<out IMMessage>) {
            if (!presenter.isViewAttached) {
                return
            }
            // Parsing and saving run on the io scheduler
            Observable.create<Any> {
                val comments = ArrayList<CommentChatModel>()
                for (message in messages) {
                    try {
                        // The emitter is never called, so the observable emits nothing; the work
                        // happens only as a side effect of subscription.
                        val model = JSON.parseObject(message.content, SummaryCommentModel::class.java) ?: continue
                        if (model.list == null || model.list.isEmpty()) continue
                        var newBigEntity: CommentChatModel? = null
                        for (s in model.list) {
                            if (TextUtils.isEmpty(s)) continue
                            try {
                                val entity = JSON.parseObject(s, CommentChatModel::class.java)
                                entity.chat_id = model.chat_id.toLong()
                                // A row that parses to null throws, is caught below, and is
                                // skipped.
                                comments.add(entity!!)
                                if (newBigEntity == null || newBigEntity.pos < entity.pos) {
                                    newBigEntity = entity
                                }
                            } catch (ignore: Exception) {
                                ignore.printStackTrace()
                            }
                        }
                        val state = AppUtils.getChatState(model.chat_id)
                        if (newBigEntity != null && state != null && newBigEntity.pos > state.max_pos) {
                            state.max_pos = newBigEntity.pos
                            state.max_id = newBigEntity.id
                            DataBaseWorker.saveChatState(BaseApplication.getContext(), state)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                if (!comments.isEmpty()) DataBaseWorker.saveCommentChats(BaseApplication.getContext(), comments)
            }.subscribeOn(Schedulers.io()).subscribe()
        }
        override fun onFailed() {}
    }
}
