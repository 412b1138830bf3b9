/*
 * Shows a live chat room attached to a news article and lets the user comment on, favourite and
 * share that article. onCreate reads an event scheme from the launching intent and passes its
 * event id to request, which hands it to the presenter; results come back through the requestChat*
 * and requestNews* callbacks. requestChatOk resets mList to a single header item and opens an IM
 * conversation; once the session connects, openChat logs in and polls, and incoming messages are
 * inserted just below the header. Pulling past the bottom calls queryHistory, which appends older
 * messages at the tail. Actions that need a login are parked in mJump and replayed in onResume,
 * and the conversation is closed in finish or onDestroy.
 */
package com.quaderel.news.news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.model.ChatStudioMessageModel;
import com.quaderel.news.model.ChatStudioModel;
import com.quaderel.news.model.MessageModel;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.adapter.ChatRoomAdapter;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.EmptyViewErrorManager;
import com.quaderel.news.util.IMClientFactory;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import app.config3.AppState;
import app.route.CreateCommentRoute;
import app.route.LivingEventScheme;
import app.route.Login;
import app.route.ShareRoute;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.android.volley.VolleyError;
import com.ralvador.library.im.sdk.IMClient;
import com.ralvador.library.im.sdk.IMConversation;
import com.ralvador.library.im.sdk.IMConversationListener;
import com.ralvador.library.im.sdk.IMMessage;
import com.ralvador.library.im.sdk.IMMessagesCallback;
import com.ralvador.library.im.sdk.listener.IMSessionListener;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.presenter2.NewsDetailPresenter;
import app.presenter2.NewsDetailView;
import app.presenter3.ChatStudioPresenter;

public class ChatStudioActivity extends LeftRightActivity<NewsDetailView, NewsDetailPresenter> implements NewsDetailView, View.OnClickListener {

    private final static String tag = "ChatStudioActivity";
    private XListView mListView;
    private EmptyView mEmptyView;
    private String mNewsId;
    private TitleView mTitleView;
    private NewsDescModel mNewsDescModel;
    private ImageView mFavView;
    private TextView mEditTextView;
    private TextView mTvCommentCount;
    private String mSharePath;
    private String mNewsTitle;
    private long mStart;
    private IMClient mIMClient;
    private IMConversation mIMConversation;
    private int mChatroomId;
    private ChatRoomAdapter mAdapter;
    private final int TWITTER_REQUEST = 17;
    /**
     * Ordering rule: index 0 is the header (type 2) built in requestChatOk, live messages go in at
     * index 1 so the newest sit at the top, and history is appended at the tail, so the tail holds
     * the oldest messages. A trailing type 1 item marks that no more history was found.
     */
    private final List<ChatStudioMessageModel> mList = new ArrayList<>();
    /**
     * t1, t2 and t3 are added together into the total passed to AppUtils.reportChatConnectTime. t3
     * is the time from mStart to the first poll result.
     */
    private long t1;
    private long t2;
    private long t3;
    private long mTime;
    private LivingEventScheme mChatStudioSchemer;
    private CallbackManager callbackManager;
    private ShareDialog mFacebookShareDialog;
    private ShareFeedbackModel model;
    private String mPearId;
    /**
     * Pending action after a login: -1 means none and 0 opens the comment composer, as set by
     * needLogin. onResume also handles 1 by re-sending the favourite state. onResume always resets
     * this to -1.
     */
    private int mJump = -1;

    @Override
    public void initView() {

    }

    /**
     * Takes the room id from the chat model and opens the conversation with mIMSessionListener,
     * whose success callback starts polling. mStart is stamped here so that t3 covers the time
     * from opening to the first poll result.
     */
    private void initChat(ChatStudioModel model) {
        mChatroomId = model.chatroom.af_room_id;
        mIMClient = IMClientFactory.getIMClient(this);
        mIMConversation = mIMClient.openConversation(mIMSessionListener, mChatroomId, 0);
        mStart = System.currentTimeMillis();
    }


    /**
     * Returns true and launches the login screen when the user is not logged in. It also sets
     * mJump to 0, so that onResume opens the comment composer if the login succeeds.
     */
    private boolean needLogin() {
        if (!AppUtils.isLogin(this)) {
            Intent intent = new Login.LoginBuilder().setJump(false).build().createIntent(this);
            if (null != intent) {
                startActivity(intent);
            }
            mJump = 0;
            return true;
        }
        return false;
    }

    private void gotoComment() {
        // Both the news description and the related news id must already be loaded, otherwise the
        // click does nothing.
        if (mNewsDescModel == null || TextUtils.isEmpty(mNewsId)) return;
        Intent intent = new NewsCommentSchemer.Builder().setId(mNewsId).build().toIntent(this);
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean isFlingEnable() {
        return true;
    }

    /**
     * Handed to IMConversation.login in openChat. Only the single-message receive callback does
     * anything; the list, user-count and error callbacks are empty.
     */
    private final IMConversationListener mIMMessageCallback = new IMConversationListener() {

        @Override
        public void omMessageReceived(List<IMMessage> list) {

        }

        @Override
        public void onUserCountUpdate(int i) {

        }

        @Override
        public void onError(int i) {

        }

        @Override
        public void omMessageReceived(IMMessage message) {
            // The message content is JSON parsed into a MessageModel and then converted. Malformed
            // JSON is printed and the message is dropped. Unlike the polled and history paths,
            // this path does not copy msgId onto the model, so queryHistory passes over such items
            // when it searches for an id.
            if (message != null) {
                try {
                    MessageModel model = JSON.parseObject(message.content, MessageModel.class);
                    addData(ChatStudioMessageModel.parse(model));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    };

    /**
     * Every callback records an af_init_im_client sensor event with its state. Only a successful
     * connect goes on to openChat.
     */
    private final IMSessionListener mIMSessionListener = new IMSessionListener() {
        @Override
        public void onSessionConnectSuccess(IMClient iMClient) {
            new SensorStatUtils.SensorEventBuilder().setEventName("af_init_im_client").put("type", "chat_studio").put("state", "success").commit(BaseApplication.currentApplication());
            openChat();
        }

        @Override
        public void onSessionConnectFailed(IMClient iMClient,IMSessionListener.IMSessionFailedModel errorMsg) {
            new SensorStatUtils.SensorEventBuilder().setEventName("af_init_im_client").put("type", "chat_studio").put("state", "failed").commit(BaseApplication.currentApplication());
            // Polling never started, so t3 is reported as 0 with result flag 0. mStart is reset so
            // the next attempt is timed from now.
            long total = t1 + t2 + 0;
            mStart = System.currentTimeMillis();
            AppUtils.reportChatConnectTime(ChatStudioActivity.this, "", mChatroomId, t1, t2, 0, total, 0);
        }

        @Override
        public void onSessionPaused(IMClient iMClient) {
            new SensorStatUtils.SensorEventBuilder().setEventName("af_init_im_client").put("type", "chat_studio").put("state", "paused").commit(BaseApplication.currentApplication());
            // The toast is shown only while the activity is not finishing and getNetworkState
            // returns 2.
            if (isFinishing()) return;
            if (AppUtils.getNetworkState(ChatStudioActivity.this) == 2 && !isFinishing()) {
                AppUtils.showToast(ChatStudioActivity.this, getString(R.string.chat_unconnected));
            }
        }

        @Override
        public void onSessionResume(IMClient iMClient) {
            new SensorStatUtils.SensorEventBuilder().setEventName("af_init_im_client").put("type", "chat_studio").put("state", "resume").commit(BaseApplication.currentApplication());
            // A restored session hides a loading or error view that is still on screen.
            if (mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void onSessionClosed(IMClient iMClient) {
            new SensorStatUtils.SensorEventBuilder().setEventName("af_init_im_client").put("type", "chat_studio").put("state", "closed").commit(BaseApplication.currentApplication());
        }
    };

    /**
     * Retry handler: it switches the empty view back to loading and reloads by the scheme's event
     * id.
     */
    private final View.OnClickListener onChatRefreshClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            mEmptyView.onLoading();
            request(mChatStudioSchemer.eventId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Logs in with mIMMessageCallback and starts polling, passing 20 as the last argument. Each
     * polled message is tagged with its msgId before insertion. Because addData inserts every item
     * at index 1, a batch [a, b, c] ends up as header, c, b, a.
     */
    private void openChat() {
        mIMConversation.login(mIMMessageCallback).startPolling(new IMMessagesCallback() {
            @Override
            public void onSuccess(List<IMMessage> list) {
                for (IMMessage message : list) {
                    if (message == null) continue;
                    try {
                        MessageModel messageModel = JSON.parseObject(message.content, MessageModel.class);
                        messageModel.setMessageId(message.msgId);
                        addData(ChatStudioMessageModel.parse(messageModel));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // After the first batch the footer switches to mode 1, the same mode queryHistory
                // sets after a history load.
                mListView.setPullLoadEnable(1);
                mAdapter.notifyDataSetChanged();
                mEmptyView.show(false);
                t3 = System.currentTimeMillis() - mStart;
                long total = t1 + t2 + t3;
                // A successful poll is reported with flag 1 and a total of t1 + t2 + t3. For
                // example, if t3 is 850 and t1 and t2 are 0, the total is 850.
                AppUtils.reportChatConnectTime(ChatStudioActivity.this, "", mChatroomId, t1, t2, t3, total, 1);
            }

            @Override
            public void onFailed() {
                // On failure the empty view is still hidden. The attempt is reported with flag 0,
                // and mStart is reset for the next measurement.
                mEmptyView.show(false);
                t3 = System.currentTimeMillis() - mStart;
                long total = t1 + t2 + t3;
                AppUtils.reportChatConnectTime(ChatStudioActivity.this, "", mChatroomId, t1, t2, t3, total, 0);
                mStart = System.currentTimeMillis();
            }
        }, 20);

    }

    /**
     * Loads older messages when the user pulls past the bottom. It returns early when a client
     * exists but is not ready, or when nothing is listed yet, because even the header must be
     * present first.
     */
    private void queryHistory() {
        if (mIMClient != null && !mIMClient.isReady()) {
            return;
        }
        if (mList.isEmpty()) return;
        // oldest loaded message id, searched from the end of the list
        long firstId = 0;
        // The search walks from the tail because history is appended there. It skips null items
        // and items with message_id 0, such as live messages that were inserted without an id. For
        // example, with [header, 105, 0, 100, marker] it returns 100. If no item has an id,
        // firstId stays 0.
        for (int i = mList.size() - 1; i >= 0; i--) {
            ChatStudioMessageModel tailModel = mList.get(i);
            if (tailModel != null && tailModel.message_id != 0) {
                firstId = tailModel.message_id;
                break;
            }

        }
        if (mIMConversation == null) return;
        // The value is copied into an effectively final local so that the anonymous callback can
        // read it.
        long finalFirstId = firstId;
        // Passes 100 and the oldest known id to the conversation query. Results are parsed the
        // same way as polled messages, and unparseable entries are skipped.
        mIMConversation.query(new IMMessagesCallback() {
            @Override
            public void onSuccess(List<IMMessage> list) {
                if (list != null && !list.isEmpty()) {
                    List<ChatStudioMessageModel> tempList = new ArrayList<>();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        IMMessage message = list.get(i);
                        if (message != null) {
                            try {
                                ChatStudioMessageModel messageModel = ChatStudioMessageModel.parse(JSON.parseObject(message.content, MessageModel.class));
                                messageModel.setMessageId(message.msgId);
                                tempList.add(messageModel);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mListView.setPullLoadEnable(1);
                    if (!tempList.isEmpty()) {
                        // A trailing type 1 end marker left by an earlier empty query is removed
                        // before new history is appended, so the marker never sits between
                        // messages.
                        if (!mList.isEmpty() && mList.get(mList.size() - 1) != null && mList.get(mList.size() - 1).type == 1) {
                            mList.remove(mList.size() - 1);
                        }
                        // The batch is reversed and then appended at the tail, so a returned [a,
                        // b, c] is listed as c, b, a.
                        Collections.reverse(tempList);
                        mList.addAll(tempList);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Reached when the query returned nothing or nothing could be parsed. An end
                // marker is appended and the footer switches to mode 2.
                ChatStudioMessageModel messageModel = new ChatStudioMessageModel(1);
                mList.add(messageModel);
                mListView.setPullLoadEnable(2);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                // A failed query adds the end marker only when the search found no id above 1.
                // Otherwise the list is left unchanged, so a later pull can query again.
                if (finalFirstId <= 1) {
                    ChatStudioMessageModel messageModel = new ChatStudioMessageModel(1);
                    mList.add(messageModel);
                    mListView.setPullLoadEnable(2);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, 100, firstId);
        Logger.debug(tag, "first messageId:" + firstId);
    }

    /**
     * Null models are ignored. A type 2 model carries only a new state, which is applied to the
     * header at index 0 instead of being listed. Any other type is inserted at index 1, which
     * needs the header in place; requestChatOk adds the header before the chat opens.
     */
    private void addData(ChatStudioMessageModel model) {
        if (null != model) {
            if (model.type == 2) {
                if (!mList.isEmpty() && mList.get(0) != null) {
                    mList.get(0).setState(model.state);
                }
            } else {
                mList.add(1, model);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a parsable event scheme the screen cannot load anything, so it closes before any
        // view is bound. The null check in finish covers this path, because no conversation exists
        // yet.
        mChatStudioSchemer = new LivingEventScheme.LivingEventSchemeBuilder().build().parseIntent(getIntent());
        if (mChatStudioSchemer == null) {
            finish();
            return;
        }
        mEmptyView = findViewById(R.id.view_list_empty_layout);
        mListView = findViewById(R.id.list);
        mEditTextView = findViewById(R.id.news_detail_edit_comment);
        findViewById(R.id.news_detail_comment).setOnClickListener(this);
        mTvCommentCount = findViewById(R.id.comment_count);
        mAdapter = new ChatRoomAdapter(this, mList);
        mListView.setXListViewListener(mOnXListViewListener);
        // Pull-to-refresh is switched off and only load-more is used, for history. The initial
        // footer mode is 6.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(6);
        mListView.setFooterReady(true);
        mListView.setAdapter(mAdapter);
        findViewById(R.id.news_detail_top_share).setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        mFavView = findViewById(R.id.fav);
        // Loading starts here, before the title bar listener is attached. The response callbacks
        // do not touch the title bar listener.
        request(mChatStudioSchemer.eventId);

        mTitleView = findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitle(null);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                gotoComment();
            }
        });
    }

    /**
     * Only load-more does anything: it fetches older history through queryHistory.
     */
    private final XListView.OnXListViewListener mOnXListViewListener = new XListView.OnXListViewListener() {

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            queryHistory();
        }
    };

    /**
     * Shows the empty view as a loading screen, then passes the id to the presenter's loadNews.
     * Every shown caller passes the scheme's event id.
     */
    private void request(String newsId) {
        mEmptyView.show(true);
        getMvpPresenter().loadNews(newsId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending action runs only if the user is now logged in. mJump is reset afterwards in
        // every case, so a cancelled login drops the action.
        if (-1 != mJump && AppUtils.isLogin(this)) {
            switch (mJump) {
                case 0: {
                    // Opens the comment composer for the related news with the slide-up animation
                    // used elsewhere for this screen.
                    startActivity(new CreateCommentRoute.Builder().setNewsId(mNewsId).build().buildIntent(this));
                    overridePendingTransition(R.anim.activity_up, 0);
                }
                break;
                case 1:
                    if (mNewsDescModel != null) {
                        // Sends the current collected flag back to the presenter.
                        getMvpPresenter().setFavourite(mNewsId, mNewsDescModel.collected);
                    }

                    break;
                default:
                    break;
            }
        }
        mJump = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The conversation is closed here as well as in finish; the field is cleared so the second
        // call skips the close.
        if (mIMConversation != null) {
            mIMConversation.close(null);
            mIMConversation = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The conversation is closed in finish, and again in onDestroy if still open. The null check covers finish() from
        // onCreate before any chat was opened, and clearing the field prevents a second close.
        if (mIMConversation != null) {
            mIMConversation.close(null);
            mIMConversation = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1003 is the request code used when the comment composer is launched from onClick.
        // Result code 1 from it leads on to the comment list.
        if (0x1003 == requestCode && resultCode == 1) {
            gotoComment();
        }
    }

    @Override
    public void requestChatError(VolleyError error) {
        // On a failed chat request, the shared error handler drives the empty view, and its
        // refresh action re-runs request with the same event id.
        AppUtils.handleRequestError(this, error, new EmptyViewErrorManager(mEmptyView) {
            @Override
            public void onRefresh() {
                request(mChatStudioSchemer.eventId);
            }
        });
    }

    @Override
    public void requestChatOk(ChatStudioModel bean) {
        // A missing response or chatroom leaves the screen in its failure state, and no
        // conversation is opened.
        if (bean == null || bean.chatroom == null) {
            mEmptyView.onFailed(getString(R.string.data_error));
            return;
        }
        mNewsId = bean.relate_id;
        mNewsTitle = bean.title;
        // When the title is empty, the app's share string is used in its place.
        if (TextUtils.isEmpty(mNewsTitle)) mNewsTitle = getString(R.string.app_share);
        ChatStudioMessageModel model = new ChatStudioMessageModel(2);
        model.setState(bean.state);
        model.setUrl(bean.banner);
        // The list is cleared before the header is added, so a repeated successful load replaces
        // earlier messages instead of stacking a second header.
        mList.clear();
        mList.add(model);
        mAdapter.notifyDataSetChanged();
        mEmptyView.show(false);
        initChat(bean);
        // The chat is opened first, then the presenter's loadChat is called with the related news
        // id. That id is recorded as read only when it is non-empty.
        getMvpPresenter().loadChat(mNewsId);
        if (!TextUtils.isEmpty(mNewsId))
            NewsReadIdHelper.getInstance().addReadId(getApplicationContext(),mNewsId);
    }

    @Override
    public void requestNewsError(VolleyError error) {
        // When the news request fails, both comment counters show 0.
        mTitleView.setRightButtonForNews("0");
        mTvCommentCount.setText("0");
    }

    @Override
    public void requestNewsOk(NewsDescModel bean) {
        // A null description is stored as-is, which keeps the share and comment actions disabled,
        // and the counters are set to 0. Otherwise both counters, the share path and the favourite
        // icon come from the model.
        mNewsDescModel = bean;
        if (mNewsDescModel != null) {
            mTitleView.setRightButtonForNews(mNewsDescModel.comments_total + "");
            mSharePath = mNewsDescModel.share;
            mTvCommentCount.setText(mNewsDescModel.comments_total + "");
            if (mNewsDescModel.isCollected()) {
                mFavView.setImageResource(R.drawable.fav_collected);
            } else {
                mFavView.setImageResource(R.drawable.fav_collect);
            }
        } else {
            mTitleView.setRightButtonForNews("0");
            mTvCommentCount.setText("0");
        }
    }

    /**
     * mNewsDescModel is dereferenced in every non-null branch, so it must already be loaded. For
     * any action other than create, the item counts as collected unless getDestroy returns "true".
     */
    @Override
    public void requestFavouriteOk(FavouriteEntity bean, String action) {
        if (bean != null) {
            if (action.equals("create")) {
                mNewsDescModel.setCollected(true);
                AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                mFavView.setImageResource(R.drawable.fav_collected);
            } else {
                if (bean.getDestroy().equals("true")) {
                    mNewsDescModel.setCollected(false);
                    AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                    mFavView.setImageResource(R.drawable.fav_collect);
                } else {
                    mNewsDescModel.setCollected(true);
                    mFavView.setImageResource(R.drawable.fav_collected);
                }
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
        }
    }

    @Override
    public void requestFavouriteError(VolleyError error) {
        // Priority order: the known error code, then the server's own message, then the generic
        // failure toast. Only the first of these changes the collected flag.
        ErrorEntity entity = AppUtils.parseError(error);
        if (entity != null) {
            if (entity.getErrCode() == 41201) { // already fav
                mNewsDescModel.setCollected(true);
                AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                return;
            } else if (!TextUtils.isEmpty(entity.getMessage())) {
                AppUtils.showToast(getApplicationContext(), entity.getMessage());
                return;
            }
        }
        AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
    }

    /**
     * The right trigger opens the comment list and returns true.
     */
    @Override
    public boolean onRightTrigger() {
        gotoComment();
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Whichever branch runs, the click is tracked, including the early return in the share
        // branch.
        int id = v.getId();
        if (id == R.id.news_detail_comment) {
            gotoComment();
        } else if (id == R.id.news_detail_edit_comment) {
            if (!TextUtils.isEmpty(mNewsId)) {
                // Launched for result with 0x1003 so that onActivityResult can open the comment
                // list afterwards.
                startActivityForResult(new CreateCommentRoute.Builder().setNewsId(mNewsId).build().buildIntent(this), 0x1003);
                overridePendingTransition(R.anim.activity_up, 0);
            }
        } else if (id == R.id.news_detail_top_share) {
            if (mNewsDescModel == null || TextUtils.isEmpty(mNewsId)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // When the description has no share path, the link is built by appending the news id
            // to AppState.articleShareUrl. For example, with id "123" the link is articleShareUrl
            // + "123".
            String shareUrl = TextUtils.isEmpty(mSharePath) ? AppState.articleShareUrl + mNewsId : mSharePath;
            StringBuffer bf = new StringBuffer();
            String content = "";
            // The shared text is the description, or else the title kept from the chat response,
            // or else an empty string.
            if (mNewsDescModel != null && !TextUtils.isEmpty(mNewsDescModel.description)) {
                content = mNewsDescModel.description;
                bf.append(content);
                content = bf.toString();
            } else if (mNewsTitle != null) {
                content = mNewsTitle;
                bf.append(content);
                content = bf.toString();
            }
            if (null != mNewsDescModel) {
                startActivity(new ShareRoute.Builder()
                        .setId(mNewsId)
                        .setTitle(mNewsDescModel != null && !TextUtils.isEmpty(mNewsDescModel.title) ? mNewsDescModel.title : mNewsId)
                        .setContent(content)
                        .setThumb(!TextUtils.isEmpty(mNewsDescModel.thumb) ? mNewsDescModel.thumb : null)
                        .setType("article")
                        .setUrl(shareUrl).build().buildIntent(this));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } else if (id == R.id.btn_fav) {
            // With no description loaded, the request asks to favourite the item. Otherwise it
            // asks for the opposite of the current collected state.
            getMvpPresenter().setFavourite(mNewsId, mNewsDescModel != null ? !mNewsDescModel.isCollected() : true);
        } else if (id == R.id.btn_share2) {
            shareWhatsapp();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Reads mNewsDescModel, so the description must already be loaded. The callback manager and
     * dialog are created once and reused. The registered callback reports the share as succ or
     * fail through the model in the field, which is rebuilt on each call.
     */
    public void shareFacebook() {
        model = new ShareFeedbackModel();
        model.type = "article";
        model.id = "" + mNewsDescModel.id;
        model.platform = "facebook";
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        if (mFacebookShareDialog == null) {
            mFacebookShareDialog = new ShareDialog(this);
            mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.Sharer.Result>() {
                @Override
                public void onSuccess(com.facebook.share.Sharer.Result result) {
                    if (model != null) {
                        model.status = "succ";
                        AppService.sendShareFeedback(ChatStudioActivity.this, model);
                        AppService.trackShareFeedback(ChatStudioActivity.this, model);
                    }
                }

                @Override
                public void onCancel() {
                    AppUtils.toast(getString(R.string.share_cancel));
                }

                @Override
                public void onError(FacebookException error) {
                    AppUtils.toast(getString(R.string.share_failed));
                    if (model != null) {
                        model.status = "fail";
                        AppService.sendShareFeedback(ChatStudioActivity.this, model);
                        AppService.trackShareFeedback(ChatStudioActivity.this, model);
                    }
                }
            });
        }

        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("" + mNewsDescModel.getShare()))
                .build();
        // The link is shown only when the SDK reports that it can show link content. The click
        // event is counted either way.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog.show(this, shareLinkContent);
        }
        MobclickAgent.onEvent(BaseApplication.currentApplication(),"share_way_facebook_click_2_out");
    }

    @Override
    public NewsDetailPresenter createMvpPresenter() {
        // The presenter is created with this screen's request tag.
        return new ChatStudioPresenter(getRequestTag());
    }

    /**
     * Sends plain text aimed directly at the WhatsApp package, so no chooser is shown. The text is
     * the title immediately followed by the share link, with no separator. mNewsDescModel must be
     * non-null.
     */
    public void shareWhatsapp() {
        model = new ShareFeedbackModel();
        model.type = "article";
        model.id = "" + mNewsDescModel.id;
        model.platform = "whatsapp";
        Intent whatsappIntent = new Intent();
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, mNewsDescModel.getTitle() + mNewsDescModel.getShare());
        try {
            startActivity(whatsappIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.toast(getString(R.string.not_installed_whatsapp));
        }
        MobclickAgent.onEvent(BaseApplication.currentApplication(),"share_way_whatsapp_click_4_out");
    }

}
