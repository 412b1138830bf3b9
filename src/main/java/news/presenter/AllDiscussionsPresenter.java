/*
 * Mirrors a chat service's discussion summaries and recent chat lines into the local database.
 * connect opens an IM conversation, and once the session connects the conversation logs in with
 * conversationListener and starts polling with messagesCallback. Each poll result replaces the
 * stored summaries, updates each chat's ChatStateModel, and then runs a second query for newer
 * chat lines per chat. Pushed single messages go through the same summary and state path. The
 * attached view is only used as an on/off switch: once detachView clears it, callbacks that check
 * it stop doing work.
 */
package news.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.news.model.CommentChatModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.util.IMClientFactory;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.ralvador.library.im.sdk.IMClient;
import com.ralvador.library.im.sdk.IMConversation;
import com.ralvador.library.im.sdk.IMConversationListener;
import com.ralvador.library.im.sdk.IMMessage;
import com.ralvador.library.im.sdk.IMMessagesCallback;
import com.ralvador.library.im.sdk.listener.IMSessionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import news.contract.AllDiscussionsContract;
import news.contract.AllDiscussionsView;

public class AllDiscussionsPresenter implements AllDiscussionsContract {
    private final String tag = AllDiscussionsPresenter.class.getSimpleName();
    /**
     * Only ever checked for null; no view method is called. A null view makes the listener, the
     * poll callback and the session-connect callback return early.
     */
    private AllDiscussionsView view;
    /**
     * Set by connect and null before it, so pollMessages and disconnect do nothing until connect
     * has run.
     */
    private IMConversation conversation;
    private IMClient client;
    /**
     * Passed to login when the session connects. Of its callbacks, only the single-message one
     * does any work.
     */
    private final IMConversationListener conversationListener = new IMConversationListener() {
        @Override
        public void omMessageReceived(List<IMMessage> message) {

        }

        @Override
        public void onError(int errorCode) {


        }

        @Override
        public void onUserCountUpdate(int num) {

        }

        @Override
        public void omMessageReceived(IMMessage message) {

            // Once the view is detached, pushed messages are dropped and nothing is written to the
            // database.
            if (view == null) return;

            try {

                // The message body is a JSON summary parsed with fastjson. A parse failure or a
                // later error in this block is caught by the outer catch, so one bad message never
                // escapes the listener.
                SummaryCommentModel model = JSON.parseObject(message.content, SummaryCommentModel.class);

                if (model == null) return;

                // The summary id is the IM message id, and it is parsed back to an int below as
                // server_max_id.
                model.id = String.valueOf(message.msgId);

                model.setType(1);

                // Stamped with the receive time. The batch path instead gives one shared time to a
                // whole poll result.
                model.setQuery_timestamp(System.currentTimeMillis());

                // created_at is read as minutes-precision text in GMT+0 and kept as a Calendar. If
                // parsing fails, mCalendar stays unset and the summary is still saved.
                if (!TextUtils.isEmpty(model.created_at)) {
                    Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                        Date date = formatter.parse(model.created_at);
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        model.mCalendar = c;
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }

                boolean state_dirty = false;

                // State per chat_id tracks the highest position known on the server,
                // server_max_pos, and the highest one stored locally, max_pos and max_id. Here
                // only the server side is touched.
                ChatStateModel state = AppUtils.getChatState(model.chat_id);

                if (state != null) {
                    // server_max_pos is cnt - 1, so a summary with cnt 10 records position 9. An
                    // existing state already at 9 or above is left alone and not rewritten.
                    if (state.server_max_pos < model.cnt - 1) {
                        state_dirty = true;
                        state.server_max_pos = model.cnt - 1;
                        state.server_max_id = Integer.parseInt(model.id);

                    }
                } else {
                    state = new ChatStateModel();
                    state.chat_id = model.chat_id;
                    state.server_max_id = Integer.parseInt(model.id);
                    state.server_max_pos = model.cnt - 1;
                    state_dirty = true;
                }
                if (state_dirty) {
                    DataBaseWorker.saveChatState(BaseApplication.currentApplication(), state);
                }
                // The summary is first saved with type 1 and then updated with type 0. The batch
                // path follows the same save-then-update order.
                DataBaseWorker.saveSummary(BaseApplication.currentApplication(), model);
                model.setType(0);
                DataBaseWorker.updateSummary(BaseApplication.currentApplication(), model);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Handles each poll result, and on failure restarts polling with itself.
     */
    final IMMessagesCallback messagesCallback = new IMMessagesCallback() {

        @Override
        public void onSuccess(List<IMMessage> list) {
            // A detached view stops processing before the stored summaries are cleared, so the
            // last stored set stays in place.
            if (view == null) return;
            // Runs before the empty-list check, so an empty or null poll result still clears the
            // stored summaries for argument 1.
            DataBaseWorker.clearSummaries(BaseApplication.currentApplication(),1);
            if (list == null || list.isEmpty()) {

            } else {

                List<SummaryCommentModel> modelList = new ArrayList<>();

                // Every summary from one poll gets the same query timestamp.
                final long currentTimeMillis = System.currentTimeMillis();

                for (IMMessage message : list) {

                    try {

                            // Only JSONException is caught per message. A bad entry is skipped and
                            // the rest of the batch goes on.
                            SummaryCommentModel model = JSON.parseObject(message.content, SummaryCommentModel.class);

                            if (model == null) continue;

                            model.id = String.valueOf(message.msgId);

                            model.setQuery_timestamp(currentTimeMillis);

                            model.setType(1);

                            if (!TextUtils.isEmpty(model.created_at)) {
                                Locale locale = LanguageUtils.getLocale(BaseApplication.currentApplication());
                                try {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                                    Date date = formatter.parse(model.created_at);
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(date);
                                    model.mCalendar = c;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Each summary is inserted at the front, so modelList ends up in
                            // reverse of the received order.
                            modelList.add(0, model);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!modelList.isEmpty()) {

                    // Same order as the single-message path: stored with type 1, then every model
                    // is switched to type 0 and updated as a batch.
                    DataBaseWorker.saveSummaries(BaseApplication.currentApplication(), modelList);

                    for(SummaryCommentModel model : modelList){
                        model.setType(0);
                    }
                    DataBaseWorker.updateSummaries(BaseApplication.currentApplication(), modelList);

                    StringBuilder ids = new StringBuilder();


                    for (SummaryCommentModel model : modelList) {


                        boolean state_dirty = false;

                        // Without saved state, chat lines are requested from 0. Otherwise they
                        // start just after the locally stored max_id, 20 at a time.
                        int start = 0;
                        int count = 20;

                        ChatStateModel state = AppUtils.getChatState(model.chat_id);

                        if (state != null) {

                            // For example, a saved max_id of 41 gives start 42, so only lines
                            // newer than the local copy are fetched.
                            start = state.max_id + 1;

                            if (state.server_max_pos < model.cnt - 1) {
                                state_dirty = true;
                                state.server_max_pos = model.cnt - 1;
                                state.server_max_id = Integer.parseInt(model.id);
                            }

                        } else {
                            state = new ChatStateModel();
                            state.chat_id = model.chat_id;
                            state.server_max_id = Integer.parseInt(model.id);
                            state.server_max_pos = model.cnt - 1;
                            state_dirty = true;
                        }

                        if (state_dirty) {
                            DataBaseWorker.saveChatState(BaseApplication.currentApplication(), state);
                        }

                        // Builds one "chat_id:0:start:count," entry per summary. Chat 7 with
                        // max_id 41 adds "7:0:42:20,". The trailing comma is sent as is.
                        ids.append(model.chat_id).append(":").append(0).append(":").append(start).append(":").append(count).append(",");
                    }

                    Logger.debug(tag, "ids:" + ids);

                    if (ids.length() == 0) return;

                    // The follow-up query reads the chat lines for every entry in ids. This nested
                    // callback does not check the view, so it still writes to the database if the
                    // presenter is detached mid-query.
                    conversation.query(new IMMessagesCallback() {
                        @Override
                        public void onSuccess(List<IMMessage> list) {

                            // A null result is ignored. A failed query (onFailed below) is not
                            // retried.
                            if (list == null) return;

                            List<CommentChatModel> chatOutList = new ArrayList<>();

                            for (IMMessage message : list) {
                                try {
                                    SummaryCommentModel model = JSON.parseObject(message.content, SummaryCommentModel.class);
                                    if (model == null) continue;

                                    // Each result message is a summary whose list holds one JSON
                                    // string per chat line. Summaries without lines are skipped.
                                    if (model.list == null || model.list.isEmpty()) continue;

                                    // Tracks the parsed line with the highest pos in this chat, to
                                    // advance the local read marker.
                                    CommentChatModel lastChat = null;
                                    for (String chatContent : model.list) {

                                        if (TextUtils.isEmpty(chatContent)) continue;
                                        try {
                                            CommentChatModel commentChatModel = JSON.parseObject(chatContent, CommentChatModel.class);
                                            // Parsed lines carry no chat id of their own, so it is
                                            // copied from the enclosing summary before saving.
                                            commentChatModel.chat_id = model.chat_id;
                                            chatOutList.add(commentChatModel);
                                            if (lastChat == null) {
                                                lastChat = commentChatModel;
                                            } else {
                                                if (lastChat.pos < commentChatModel.pos) {
                                                    lastChat = commentChatModel;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (lastChat != null) {
                                        ChatStateModel state = AppUtils.getChatState(model.chat_id);
                                        if (state != null) {
                                            // The local marker only moves forward: stored max_pos
                                            // 30 and a newest line at pos 35 set max_pos 35 and
                                            // its id; a newest pos of 28 changes nothing.
                                            if (state.max_pos < lastChat.pos) {
                                                state.max_pos = lastChat.pos;
                                                state.max_id = lastChat.id;
                                                DataBaseWorker.saveChatState(BaseApplication.currentApplication(), state);
                                            }
                                        } else {
                                            state = new ChatStateModel();
                                            state.chat_id = model.chat_id;
                                            state.max_id = lastChat.id;
                                            state.max_pos = lastChat.pos;
                                            DataBaseWorker.saveChatState(BaseApplication.currentApplication(), state);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // All chats' lines are saved in one batch call, and only if at least
                            // one line was parsed.
                            if (!chatOutList.isEmpty()) {
                                DataBaseWorker.saveCommentChats(BaseApplication.currentApplication(), chatOutList);
                            }

                        }

                        @Override
                        public void onFailed() {

                        }
                    }, ids.toString());
                }
            }

        }

        @Override
        public void onFailed() {
            if (view == null) return;
            // After a failed poll, polling restarts with this same callback while a view is still
            // attached, so polling continues until detach.
            pollMessages(messagesCallback);
        }
    };

    public AllDiscussionsPresenter() {
    }

    @Override
    public void detachView() {
        // Clearing the view does not close the conversation; disconnect does that.
        this.view = null;
    }

    @Override
    public void attachView(AllDiscussionsView view) {
        this.view = view;
    }

    /**
     * Restarts polling with the given callback and the same argument 20 used at session connect.
     * Does nothing before connect has opened a conversation.
     */
    public void pollMessages(IMMessagesCallback callback) {
        if (conversation != null) {
            conversation.startPolling(callback, 20);
        }
    }

    @Override
    public void connect(Context context) {

        // The context parameter is not used; the client comes from the application instance.
        client = IMClientFactory.getIMClient(BaseApplication.currentApplication());

        // The session listener only acts on connect success. Failure, close, pause and resume are
        // ignored.
        this.conversation = client.openConversation(new IMSessionListener() {
            @Override
            public void onSessionConnectFailed(IMClient imClient, IMSessionFailedModel imSessionFailedModel) {

            }

            @Override
            public void onSessionConnectSuccess(IMClient imClient) {
                // Login and polling only start if a view is attached when the session connects.
                // login returns the conversation, so startPolling is chained on it.
                if (view == null) return;
                conversation.login(conversationListener).startPolling(messagesCallback, 20);
            }

            @Override
            public void onSessionClosed(IMClient imClient) {

            }

            @Override
            public void onSessionPaused(IMClient imClient) {

            }

            @Override
            public void onSessionResume(IMClient imClient) {

            }
        },4,1);
    }

    @Override
    public void disconnect() {
        // Passes null to close. The conversation field stays set afterwards.
        if (conversation != null) conversation.close(null);
    }
}
