/*
 * Shows a live chat room tied to a news article. The schemer parsed from the launching intent
 * supplies a URL; the presenter fetches the room, and requestChatOk seeds the list with a header
 * entry, connects or reuses the IM client and requests the related article. Live and polled IM
 * messages are parsed from JSON and inserted directly below the header, while pulling to load more
 * runs queryHistory, which appends history messages at the end of the list. The article details
 * from requestNewsOk drive the comment count, the comment screens, sharing and favourite toggling,
 * and connection timings are reported through AppUtils.reportChatStat.
 */
package com.quaderel.news.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import app.config3.AppState;
import com.quaderel.news.adapter.ChatRoomAdapter;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.common.contract.ChatStudioContract;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.ChatStudioMessageModel;
import com.quaderel.news.model.ChatStudioModel;
import com.quaderel.news.model.MessageModel;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.EmptyViewErrorManager;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AnalyticsUtil;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.IMUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.alnodor.news.core.scheme.ShareIntentBuilder;
import com.alnodor.news.core.scheme.ChatStudioSchemer;
import com.alnodor.news.core.scheme.EditCommentSchemer;
import com.alnodor.news.core.scheme.LoginScheme;
import com.android.volley.VolleyError;
import com.appsflyer.AppsFlyerLib;
import com.ralvador.library.im.sdk.IMClient;
import com.ralvador.library.im.sdk.IMConversation;
import com.ralvador.library.im.sdk.IMConversationListener;
import com.ralvador.library.im.sdk.IMMessage;
import com.ralvador.library.im.sdk.IMMessagesCallback;
import com.ralvador.library.im.sdk.listener.IMSessionListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as both the MVP view and the click handler, so the presenter's callbacks (requestChatOk,
 * requestNewsOk, requestFavouriteOk and their error twins) land directly on this activity.
 */
public class ChatStudioActivity extends LeftRightActivity<ChatStudioContract.ChatStudioView, ChatStudioContract.ChatStudioPresenter> implements View.OnClickListener, ChatStudioContract.ChatStudioView {
    private static final String tag = "ChatStudioActivity";
    private CallbackManager callbackManager;
    private EmptyView mEmptyView;
    private XListView mListView;
    private ChatRoomAdapter mAdapter;
    /**
     * Backing list shared with the adapter; index 0 is the type-2 header entry holding the room
     * state and banner, live messages are inserted at index 1, and history plus at most one
     * trailing type-1 placeholder sit at the end.
     */
    private List<ChatStudioMessageModel> mList = new ArrayList<>();
    private IMClient mIMClient;
    private IMConversation mIMConversation;
    /**
     * Room id taken from the chat response; it selects the IM conversation and is sent with every
     * chat stat report.
     */
    private int mChatroomId;
    /**
     * Start time for the t3 measurement; set after the client is initialised and reset after a
     * failed poll or failed session, so the next report measures from that point.
     */
    private long mStart;
    private TitleView mTitleView;
    private TextView mTvCommentCount;
    private UserEntity mUser;
    private TextView mEditTextView;
    private ImageView mShare3, mShare1, mShare2;
    private NewsDescModel mNewsDescModel;
    private String mNewsId;
    private String mPearId;
    private String mNewsTitle;
    private String mSharePath;
    private ShareDialog mFacebookShareDialog;
    private final int TWITTER_REQUEST = 0x11;
    /**
     * Pending action to run in onResume once the user is logged in: 0 opens the comment editor, 1
     * toggles the favourite, and -1 means nothing is pending.
     */
    private int mJump = -1;
    private ChatStudioSchemer mChatStudioSchemer;
    /**
     * Timing parts summed into the total sent with each chat stat report; only t3 and mTime are
     * named here, and t3 is the only one assigned in this class.
     */
    private long t1, t2, t3, mTime;

    @Override
    public ChatStudioContract.ChatStudioPresenter createMvpPresenter() {
        // The request tag lets the presenter's network calls be grouped under this activity.
        return new com.quaderel.news.common.presenter.ChatStudioPresenterImpl(getRequestTag());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses the launching intent; a null result means the intent could not be understood, so
        // the activity closes before any view is touched.
        mChatStudioSchemer = (ChatStudioSchemer) new ChatStudioSchemer.Builder().build().parse(getIntent());
        if (mChatStudioSchemer == null) {
            finish();
            return;
        }
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mListView = (XListView) findViewById(R.id.list);
        mEditTextView = (TextView) findViewById(R.id.news_detail_edit_comment);
        mShare3 = (ImageView) findViewById(R.id.news_detail_top_share);
        mShare1 = (ImageView) findViewById(R.id.btn_share1);
        mShare2 = (ImageView) findViewById(R.id.btn_share2);
        findViewById(R.id.news_detail_comment).setOnClickListener(this);
        mTvCommentCount = (TextView) findViewById(R.id.comment_count);
        // The adapter shares mList itself, so every change to mList must be followed by
        // notifyDataSetChanged for the screen to match.
        mAdapter = new ChatRoomAdapter(this, mList);
        mListView.setXListViewListener(mOnXListViewListener);
        mListView.setPullRefreshEnable(false);
        // Pull-to-refresh is off; loading is driven only by the pull-load footer, whose state
        // value is changed later to 1 or 2 as history loads.
        mListView.setPullLoadEnable(6);
        mListView.setFooterReady(true);
        mListView.setAdapter(mAdapter);
        mShare3.setOnClickListener(this);
        mShare1.setOnClickListener(this);
        mShare2.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        // Starts the chat room fetch; the result arrives in requestChatOk or requestChatError.
        request(mChatStudioSchemer.url);
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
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
        // The user is read once here and not refreshed on resume.
        mUser = AppUtils.getUser(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts when an action was left pending and the user has since logged in; if still
        // logged out the action is dropped because mJump is cleared below.
        if (mJump != -1) {
            if (AppUtils.isLogin(this)) {
                if (mJump == 0) {
                    startActivity(new EditCommentSchemer.Builder()
                            .setNewsId(mNewsId)
                            .build()
                            .toIntent(this));
                    overridePendingTransition(R.anim.activity_up, 0);
                } else if (mJump == 1) {
                    if (mNewsDescModel != null) {
                        // Passes the current collected flag so the presenter can choose between
                        // adding and removing the favourite.
                        getMvpPresenter().requestFavourite(mNewsId, mNewsDescModel.collected);
                    }
                }
            }
        }
        // Cleared on every resume, so a pending action runs at most once.
        mJump = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void request(String url) {
        // Shows the empty view as a loading indicator until the presenter answers.
        mEmptyView.show(true);
        getMvpPresenter().requestChat(url);
    }

    /**
     * Routes one parsed message into the list: a type-2 message carries only a new room state,
     * other types are real chat entries.
     */
    private void addData(ChatStudioMessageModel model) {
        if (model == null) {
            return;
        }
        // State updates do not add a row; they rewrite the header at index 0 so the banner row
        // shows the new state.
        if (model.type == 2) {
            if (!mList.isEmpty()) {
                if (mList.get(0) != null) {
                    mList.get(0).setState(model.state);
                }
            }
        } else {
            // Each new message goes just below the header, so a batch A, B, C added in that order
            // ends up as header, C, B, A.
            mList.add(1, model);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Connects the IM layer for the room in the response; a new client reports back through
     * mIMSessionListener, which calls openChat on success, while an existing client opens the
     * conversation at once.
     */
    private void initChat(ChatStudioModel data) {
        mChatroomId = data.chatroom.af_room_id;
        if (!IMClient.isInstanced()) {
            String peerId = null;
            // Peer id fallback: the logged-in user id when positive, else the server's peer_id,
            // else the device id; with user id 0 and an empty peer_id the device id is used.
            if (AppUtils.getUserId(this) > 0) {
                peerId = String.valueOf(AppUtils.getUserId(this));
            }
            if (TextUtils.isEmpty(peerId)) {
                peerId = data.peer_id;
            }
            if (TextUtils.isEmpty(peerId)) {
                peerId = AppUtils.getDeviceId(this);
            }
            mIMClient = IMUtils.initClient(this, mIMSessionListener, peerId);
        } else {
            // The client is already running, so no session callback will arrive and the
            // conversation must be opened here.
            mIMClient = IMClient.getInstance(this);
            openChat();
        }
        // Timing for t3 starts here, after the client is set up or the conversation is opened.
        mStart = System.currentTimeMillis();
    }

    /**
     * Opens the article's comment list; it needs both the article details and a news id, and does
     * nothing until requestNewsOk has supplied them.
     */
    private void gotoComment() {
        if (mNewsDescModel == null) {
            return;
        }
        if (TextUtils.isEmpty(mNewsId)) {
            return;
        }
        Intent intent = new NewsCommentSchemer.Builder().setNewsId(mNewsId).build().toIntent(this);
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public boolean onRightTrigger() {
        // The right-side gesture opens the comment list and reports the gesture as consumed.
        gotoComment();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4099 is the request code used when opening the comment editor from onClick; result code
        // 1 from that screen leads straight on to the comment list.
        if (4099 == requestCode) {
            if (resultCode == 1) {
                gotoComment();
            }
        }
    }

    /**
     * Listener for messages pushed on the open conversation; the count and error callbacks are
     * left empty.
     */
    private IMConversationListener mIMMessageCallback = new IMConversationListener() {
        @Override
        public void omMessageReceived(IMMessage imMessage) {
            if (imMessage != null) {
                try {
                    // Message content is JSON; a malformed message is printed and skipped so one
                    // bad message does not stop the rest.
                    MessageModel messageModel = JSON.parseObject(
                            imMessage.content,
                            MessageModel.class);
                    addData(ChatStudioMessageModel.parse(messageModel));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onUserCountUpdate(int i) {

        }

        @Override
        public void onError(int i) {

        }
    };

    private void openChat() {
        // Needs mIMClient and mChatroomId to be set, which initChat does before either path
        // reaches here.
        mIMConversation = mIMClient.openConversation(mChatroomId);
        // Logs in with the live message listener, then starts polling with the argument 20; the
        // polling callback handles the first batch and the timing report.
        mIMConversation.login(mIMMessageCallback)
                .startPolling(new IMMessagesCallback() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        // Each polled message goes through addData, so the batch is placed below
                        // the header in reverse order of arrival.
                        for (IMMessage message : messages) {
                            if (message != null) {
                                try {
                                    MessageModel messageModel = JSON.parseObject(
                                            message.content,
                                            MessageModel.class);
                                    addData(ChatStudioMessageModel.parse(messageModel));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // After the first batch the footer state becomes 1 and the loading view is
                        // hidden.
                        mListView.setPullLoadEnable(1);
                        mAdapter.notifyDataSetChanged();
                        mEmptyView.show(false);

                        // t3 is the time from mStart to the first poll result; the report's last
                        // argument is 1 on success and 0 on failure.
                        t3 = System.currentTimeMillis() - mStart;
                        long totalTime = t1 + t2 + t3;
                        AppUtils.reportChatStat(ChatStudioActivity.this, "", mChatroomId, t1, t2, t3, totalTime, 1);
                    }

                    @Override
                    public void onFailed() {
                        mEmptyView.show(false);
                        t3 = System.currentTimeMillis() - mStart;
                        long totalTime = t1 + t2 + t3;
                        AppUtils.reportChatStat(ChatStudioActivity.this, "", mChatroomId, t1, t2, t3, totalTime, 0);
                        // Restarts the clock so a later report measures from this failure rather
                        // than from the original start.
                        mStart = System.currentTimeMillis();
                    }
                }, 20);
    }

    /**
     * Session events from a newly initialised client; each sends an af_init_im_client analytics
     * event tagged with its state.
     */
    private IMSessionListener mIMSessionListener = new IMSessionListener() {
        @Override
        public void onSessionConnectSuccess(IMClient imClient) {
            new AnalyticsUtil.EventBuilder().setEvent("af_init_im_client")
                    .put("type", "chat_studio")
                    .put("state", "success")
                    .send(BaseApplication.getAppContext());
            openChat();
        }

        @Override
        public void onSessionConnectFailed(IMClient imClient, IMSessionFailedModel model) {
            new AnalyticsUtil.EventBuilder().setEvent("af_init_im_client")
                    .put("type", "chat_studio")
                    .put("state", "failed")
                    .send(BaseApplication.getAppContext());
            // A failed session never reaches polling, so t3 is reported as 0 and the total is t1
            // plus t2.
            long totalTime = t1 + t2 + 0L;
            mStart = System.currentTimeMillis();
            AppUtils.reportChatStat(ChatStudioActivity.this, "", mChatroomId, t1, t2, 0L, totalTime, 0);
        }

        @Override
        public void onSessionResume(IMClient imClient) {
            new AnalyticsUtil.EventBuilder().setEvent("af_init_im_client")
                    .put("type", "chat_studio")
                    .put("state", "resume")
                    .send(BaseApplication.getAppContext());
            if (mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void onSessionPaused(IMClient imClient) {
            new AnalyticsUtil.EventBuilder().setEvent("af_init_im_client")
                    .put("type", "chat_studio")
                    .put("state", "paused")
                    .send(BaseApplication.getAppContext());
            // The unconnected toast is shown only when the activity is not finishing and the
            // network type is 2.
            if (!isFinishing() && AppUtils.getNetworkType(ChatStudioActivity.this) == 2) {
                if (!isFinishing()) {
                    AppUtils.showToast(ChatStudioActivity.this, getString(R.string.chat_unconnected));
                }
            }
        }

        @Override
        public void onSessionClosed(IMClient imClient) {
            new AnalyticsUtil.EventBuilder().setEvent("af_init_im_client")
                    .put("type", "chat_studio")
                    .put("state", "closed")
                    .send(BaseApplication.getAppContext());
        }
    };

    /**
     * Shows the loading state and repeats the chat request for the same URL.
     */
    private View.OnClickListener onChatRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mEmptyView.onLoading();
            request(mChatStudioSchemer.url);
        }
    };

    /**
     * Loads a page of history when the footer asks for more, using the last real message id in the
     * list as the query point.
     */
    private void queryHistory() {
        // Runs when there is no client or the client is ready, and only once the list has entries.
        if (mIMClient == null || mIMClient.isReady()) {
            if (!mList.isEmpty()) {
                int firstId = 0;
                // Scans from the end, skipping the header and placeholder entries whose message_id
                // is 0, to find the id stored at the bottom of the list; it stays 0 when no real
                // message exists.
                for (int i = mList.size() - 1; i >= 0; --i) {
                    ChatStudioMessageModel tmpModel = mList.get(i);
                    if (null != tmpModel && 0 != tmpModel.message_id) {
                        firstId = tmpModel.message_id;
                        break;
                    }
                }

                if (null != mIMConversation) {
                    final int firstId2 = firstId;
                    // Queries with page size 100 from firstId; firstId2 keeps that id for the
                    // failure callback.
                    mIMConversation.query(new IMMessagesCallback() {
                                              @Override
                                              public void onSuccess(List<IMMessage> messages) {
                                                  // Messages that fail to parse or parse to null are
                                                  // left out, so the page added may be shorter than
                                                  // the reply.
                                                  if (null != messages && !messages.isEmpty()) {
                                                      List<ChatStudioMessageModel> messageModels = new ArrayList<ChatStudioMessageModel>();
                                                      int size = messages.size();
                                                      for (int i = 0; i < size; ++i) {
                                                          try {
                                                              ChatStudioMessageModel tmpMessageModel = ChatStudioMessageModel.parse(JSON.parseObject(
                                                                      messages.get(i).content,
                                                                      MessageModel.class));
                                                              if (null != tmpMessageModel) {
                                                                  messageModels.add(tmpMessageModel);
                                                              }
                                                          } catch (JSONException e) {
                                                              e.printStackTrace();
                                                          }
                                                      }

                                                      mListView.setPullLoadEnable(1);
                                                      if (!messageModels.isEmpty()) {
                                                          // A trailing type-1 placeholder from an earlier
                                                          // empty page is removed before new entries are
                                                          // appended, so it never sits above real messages.
                                                          if (!mList.isEmpty() && mList.get(mList.size() - 1) != null && mList.get(mList.size() - 1).type == 1) {
                                                              int adapterSize = mList.size();
                                                              mList.remove(adapterSize - 1);
                                                          }
                                                          // The page is reversed before appending, so the
                                                          // reply's last message lands directly after the
                                                          // current bottom entry.
                                                          Collections.reverse(messageModels);
                                                          mList.addAll(messageModels);
                                                          mAdapter.notifyDataSetChanged();
                                                          return;
                                                      }

                                                  }

                                                  // An empty reply, or one where nothing parsed, adds
                                                  // a type-1 placeholder row and sets the footer state
                                                  // to 2.
                                                  ChatStudioMessageModel emptyModel = new ChatStudioMessageModel(1);
                                                  mList.add(emptyModel);
                                                  mListView.setPullLoadEnable(2);
                                                  mAdapter.notifyDataSetChanged();
                                              }

                                              @Override
                                              public void onFailed() {
                                                  // Failure adds the placeholder only when the query
                                                  // started from id 0 or 1; otherwise the list is left
                                                  // unchanged and the user can pull again.
                                                  if (firstId2 <= 1) {
                                                      // 说明没有更多数据了
                                                      ChatStudioMessageModel emptyModel = new ChatStudioMessageModel(1);
                                                      mList.add(emptyModel);
                                                      mListView.setPullLoadEnable(2);
                                                      mAdapter.notifyDataSetChanged();
                                                  }
                                              }

                                          }
                            , 100, firstId);
                    Logger.log(tag, "first messageId:" + firstId);
                }

            }

        }
    }

    /**
     * Only load-more does work; refresh is empty, matching the disabled pull-to-refresh.
     */
    private XListView.OnXListViewListener mOnXListViewListener = new XListView.OnXListViewListener() {


        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            queryHistory();
        }
    };

    @Override
    public boolean isFlingEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.news_detail_comment) {
            gotoComment();

        } else if (i == R.id.news_detail_edit_comment) {
            startActivityForResult(new EditCommentSchemer.Builder()
                            .setNewsId(mNewsId)
                            .build()
                            .toIntent(ChatStudioActivity.this),
                    4099);
            overridePendingTransition(R.anim.activity_up, 0);

        } else if (i == R.id.news_detail_top_share) {
            if (mNewsDescModel != null && !TextUtils.isEmpty(mNewsId)) {
                // Uses the share path from the article when present, otherwise the app's article
                // share base URL plus the news id, for example the base URL followed by 123 for id
                // 123.
                String like = TextUtils.isEmpty(mSharePath) ? AppState.articleShareUrl + mNewsId : mSharePath;
                StringBuffer description = new StringBuffer();
                // The description falls back to the stored title, which requestChatOk already
                // replaced with the app share text when the room title was empty.
                if (mNewsDescModel != null && !TextUtils.isEmpty(mNewsDescModel.description))
                    description.append(mNewsDescModel.description);
                else
                    description.append(mNewsTitle);
                if (mNewsDescModel != null) {
                    // The title falls back to the news id and the thumb to null when the article
                    // lacks them.
                    Intent intent = new ShareIntentBuilder.Builder()
                            .setId(mNewsId)
                            .setTitle(mNewsDescModel != null && !TextUtils.isEmpty(mNewsDescModel.title) ? mNewsDescModel.title : mNewsId)
                            .setContent(description.toString())
                            .setThumb(!TextUtils.isEmpty(mNewsDescModel.thumb) ? mNewsDescModel.thumb : null)
                            .setType("article")
                            .setUrl(like)
                            .build()
                            .toIntent(this);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


                }
            }

        } else if (i == R.id.btn_share1) {
            shareFacebook();

        } else if (i == R.id.btn_share2) {
            shareWhatsapp();

        }
    }

    /**
     * Sends the article's title followed by its share text to WhatsApp as plain text; it relies on
     * mNewsDescModel having been set by requestNewsOk.
     */
    public void shareWhatsapp() {

        // Writes the shared model field that the Facebook callback also reads.
        model = new ShareFeedbackModel();
        model.type = "article";
        model.id = "" + mNewsDescModel.id;
        model.platform = "whatsapp";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Limiting the intent to the WhatsApp package means an absent app raises
        // ActivityNotFoundException instead of showing a chooser.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, mNewsDescModel.getTitle() + mNewsDescModel.getShare());
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showToast(getString(R.string.not_installed_whatsapp));
        }
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "share_way_whatsapp_click_4_out");
        AppsFlyerLib.getInstance().trackEvent(this, "share_whatsapp_tapped", null);
    }

    /**
     * Feedback record for the latest share tap; the Facebook callback reads whatever this holds
     * when it fires, so a later tap replaces the record it reports.
     */
    private ShareFeedbackModel model;

    /**
     * Shares the article's share link through the Facebook share dialog and reports the result
     * through the callback registered below.
     */
    public void shareFacebook() {
        model = new ShareFeedbackModel();
        model.type = "article";
        model.id = "" + mNewsDescModel.id;
        model.platform = "facebook";

        // The callback manager and the dialog are created once and reused for later taps, so the
        // callback is registered only once.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        if (mFacebookShareDialog == null) {
            mFacebookShareDialog = new ShareDialog(this);
            mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    // On success the current feedback record is marked succ and sent both to the
                    // feedback upload and to share tracking; a cancel only shows a toast and
                    // reports nothing.
                    if (model != null) {
                        model.status = "succ";
                        AppService.uploadShareFeedback(ChatStudioActivity.this, model);
                        AppService.trackShareResult(ChatStudioActivity.this, model);
                    }
                }

                @Override
                public void onCancel() {
                    AppUtils.showToast(getString(R.string.share_cancel));
                }

                @Override
                public void onError(FacebookException error) {
                    AppUtils.showToast(getString(R.string.share_failed));
                    if (model != null) {
                        model.status = "fail";
                        AppService.uploadShareFeedback(ChatStudioActivity.this, model);
                        AppService.trackShareResult(ChatStudioActivity.this, model);
                    }
                }
            });
        }

        // The share text is turned into the link URL; the empty-string prefix turns a null share
        // value into the text null instead of throwing.
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(
                Uri.parse("" + mNewsDescModel.getShare())).build();
        if (ShareDialog.canShow(ShareOpenGraphContent.class)) {
            ShareDialog.show(this, content);
        }
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "share_way_facebook_click_2_out");
        AppsFlyerLib.getInstance().trackEvent(this, "share_facebook_tapped_out", null);
    }

    @Override
    public void requestChatOk(ChatStudioModel model) {
        // A response without a chatroom cannot open the IM conversation, so it is shown as a data
        // error.
        if (model == null || model.chatroom == null) {
            mEmptyView.onFailed(getString(R.string.data_error));
        } else {
            mNewsId = model.relate_id;
            mNewsTitle = model.title;
            if (TextUtils.isEmpty(mNewsTitle)) {
                mNewsTitle = getString(R.string.app_share);
            }
            // The header row carries the room state and banner; addData later updates this row's
            // state when type-2 messages arrive.
            ChatStudioMessageModel stateModel = new ChatStudioMessageModel(2);
            stateModel.setState(model.state);
            stateModel.setUrl(model.banner);   //将赛事banner放置到stateModel中
            // Clearing first means a repeated request replaces the whole list instead of stacking
            // a second header.
            mList.clear();
            mList.add(stateModel);
            mAdapter.notifyDataSetChanged();
            mEmptyView.show(false);
            // The chat connection starts before the article request so messages can arrive while
            // article details are loading.
            initChat(model);
            // The article request goes out even when the relate id is empty; only the read marking
            // below needs a non-empty id.
            getMvpPresenter().requestNews(mNewsId);
            if (!TextUtils.isEmpty(mNewsId)) {
                NewsReadIdHelper.getInstance().addReadId(getApplicationContext(), mNewsId);
            }
        }
    }

    @Override
    public void requestChatError(VolleyError error) {
        AppUtils.handleError(ChatStudioActivity.this, error, new EmptyViewErrorManager(mEmptyView) {
            @Override
            public void onRefresh() {
                request(mChatStudioSchemer.url);
            }
        });
    }

    @Override
    public void requestNewsOk(NewsDescModel model) {
        // Stored even when null; every share, comment and favourite path checks or reads this
        // field.
        mNewsDescModel = model;
        if (mNewsDescModel != null) {
            mTitleView.setRightButtonForNews("" + mNewsDescModel.comments_total);
            // The share path feeds the top share button's URL.
            mSharePath = mNewsDescModel.share;
            mTvCommentCount.setText("" + mNewsDescModel.comments_total);
        } else {
            // A null article shows a count of 0 in both the title bar and the comment counter, the
            // same as a failed request.
            mTitleView.setRightButtonForNews("0");
            mTvCommentCount.setText("0");
        }
    }

    @Override
    public void requestNewsError(VolleyError error) {
        mTitleView.setRightButtonForNews("0");
        mTvCommentCount.setText("0");
    }

    @Override
    public void requestFavouriteOk(FavouriteEntity data, String action) {
        if (data != null) {
            // A create action always marks the article as collected; other actions mark it
            // uncollected only when the response's destroy value is the string true.
            if (action.equals("create")) {
                mNewsDescModel.setCollected(true);
                AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
            } else {
                if (data.getDestroy().equals("true")) {
                    mNewsDescModel.setCollected(false);
                    AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                } else {
                    mNewsDescModel.setCollected(true);
                }
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
        }
    }

    @Override
    public void requestFavouriteError(VolleyError error) {
        ErrorEntity entity = AppUtils.parseError(error);
        if (entity != null) {
            // Error code 41201 is handled like a successful create: the article is marked
            // collected and the favourite success toast is shown.
            if (entity.getErrCode() == 41201) {
                mNewsDescModel.setCollected(true);
                AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                return;
            } else {
                // Other errors show the server's message when it has one; otherwise the generic
                // failure toast below is shown.
                if (!TextUtils.isEmpty(entity.getMessage())) {
                    AppUtils.showToast(getApplicationContext(), entity.getMessage());
                    return;
                }
            }
        }
        AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
    }

    /**
     * Opens the login screen without the skip option and records the comment editor as the pending
     * action, so onResume opens the editor if the user returns logged in.
     */
    private boolean needLogin() {
        if (!AppUtils.isLogin(this)) {
            Intent intent = new LoginScheme.LoginSchemeBuilder().setShowSkip(false).build().toIntent(this);
            if (intent != null) {
                startActivity(intent);
            }
            mJump = 0;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The client is closed and cleared only when it is ready; a client that is not ready is
        // left as it is.
        if (mIMClient != null && mIMClient.isReady()) {
            mIMClient.close();
            mIMClient = null;
        }
    }
}
