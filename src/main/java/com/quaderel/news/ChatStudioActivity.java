/*
 * Shows a live chat room tied to a news article and the article's comment, favourite and share
 * actions. request() loads the room by live id. On success it builds a header item, calls
 * openChat() to start a ConversationHelper and calls requestNewsDesc() to load article details.
 * The helper's onInitSuccess triggers the first history page through onLoadMore, and onQuery
 * appends each page. Live messages arrive as EventBus events and go in below the header. Actions
 * that need a login store a code in mJump so that onResume can finish them. onDestroy unregisters
 * from EventBus, releases the helper and clears AppState.currentChatRoomId.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.adapter.ChatRoomAdapter;
import com.quaderel.news.chat.ChatClientListener;
import com.quaderel.news.chat.ConversationHelper;
import com.quaderel.news.config.ApiConfig;
import app.config3.AppState;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.FavouriteEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.ChatStudioMessageModel;
import com.quaderel.news.model.ChatStudioModel;
import com.quaderel.news.model.NewsDescModel;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.EmptyViewErrorManager;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.quaderel.news.view.XListView.OnXListViewListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles clicks for the comment bar, comment entry, favourite and share views in onClick,
 * switching on the view id.
 */
public class ChatStudioActivity extends BaseActivity implements OnClickListener{
    private final static String tag = "ChatStudioActivity";
    /**
     * Used with startActivityForResult for CreateCommentActivity; onActivityResult opens the
     * comment list when this code comes back with result code 1.
     */
    public static final int REQUEST_CODE_CREATE_COMMENT = 0x1003;
    private ChatRoomAdapter mAdapter;
    /**
     * Index 0 holds the header item built with 2 once the room loads. Live messages are inserted
     * at index 1 and history pages are appended at the end, so entries run from newest to oldest
     * below the header. An item built with 1 is appended as the end marker when no more history
     * comes back.
     */
    private List<ChatStudioMessageModel> mList = new ArrayList<ChatStudioMessageModel>();
    EmptyView mEmptyView;
    XListView mListView;
    private String mLiveId;
    private ConversationHelper conversationHelper;

    /**
     * 评论入口
     */
    TextView mEditTextView;
    ImageView mShareImageView;
    /**
     * 收藏入口
     */
    ImageView mFavouriteView;

    /**
     * 文章Id
     */
    private String mNewsId;

    /**
     * 文章详情
     */
    private NewsDescModel mNewsDescModel;

    /**
     * 评论数
     */
    private TextView mTvCommentCount;

    /**
     * Pending action after login: -1 none, 0 open comment creation, 1 toggle favourite; onResume
     * reads it and resets it.
     */
    private int mJump = -1;
    private String mSharePath;
    private String mNewsTitle;
    /**
     * The logged-in user's username when there is one, otherwise the peer_id sent by the server;
     * passed to ConversationHelper.
     */
    private String mPearId;
    /**
     * Compared with each ChatMessageEvent's conversationId so that messages from other
     * conversations are ignored.
     */
    private String mChatRoomId;
    /**
     * Callers start this screen with the returned intent; without a non-empty LIVE_ID extra,
     * onCreate shows a failure and sends no request.
     */
    public static Intent getIntent(Context context,String liveId) {
        Intent i = new Intent(context, ChatStudioActivity.class);
        i.putExtra("LIVE_ID", liveId);
        return i;
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mListView = (XListView) findViewById(R.id.list);
        mEditTextView = (TextView) findViewById(R.id.news_detail_edit_comment);
        mShareImageView = (ImageView) findViewById(R.id.news_detail_top_share);
        findViewById(R.id.comment_layout).setOnClickListener(this);

        mFavouriteView = (ImageView) findViewById(R.id.news_detail_fav);
        mTvCommentCount = (TextView) findViewById(R.id.comment_count);

        // Registered before any request starts so that onEventMainThread receives chat events;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mAdapter = new ChatRoomAdapter(this, mList);
        mListView.setXListViewListener(mOnXListViewListener);
        // Pull-to-refresh is off, and older history is loaded through the footer. Load state 1 is
        // set while pages keep returning messages, and 2 is set when the end marker is added.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(1);
        mListView.setFooterReady(true);
        mListView.setAdapter(mAdapter);
        mShareImageView.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        mFavouriteView.setOnClickListener(this);
        if (getIntent().hasExtra("LIVE_ID")) {
            mLiveId = getIntent().getStringExtra("LIVE_ID");
        }
        // A missing or empty live id leaves the empty view in its failed state, with nothing to
        // load.
        if (TextUtils.isEmpty(mLiveId)) {
            mEmptyView.onFailed(getString(R.string.request_fail));
        } else {
            request(mLiveId);
        }

    }

    /**
     * Attached to the empty view only after chat initialisation fails; tapping it shows loading
     * and repeats the whole room request.
     */
    private OnClickListener onChatRefreshClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mEmptyView.onLoading();
            request(mLiveId);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitle(null);
        // The title's right button and onRightTrigger both open the comment list through
        // gotoComment.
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

        // A stored action runs only if the user is logged in by the time this screen resumes.
        // Action 1 also needs the article details, because the favourite request sends the current
        // collected flag.
        if (mJump != -1 && AppUtils.isLogin(this)) {
            if (mJump == 0) {
                Intent intent = new Intent(this, CreateCommentActivity.class);
                intent.putExtra("NEWS_ID_KEY", Long.parseLong(mNewsId));
                intent.putExtra("source", "news");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_up, 0);
            } else if (mJump == 1 && mNewsDescModel != null) {
                requestFavourite(mNewsId, mNewsDescModel.collected);
            }
        }
        // Reset on every resume, so a stored action runs at most once and is dropped if login was
        // abandoned.
        mJump = -1;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releasing the helper and clearing the global room id stops this screen's conversation
        // from outliving it.
        if (conversationHelper != null) {
            conversationHelper.release();
        }
        AppState.currentChatRoomId = null;
        super.onDestroy();
    }
    
    private void request(String liveId) {
        
        mEmptyView.show(true);
        // For example, live id "42" gives BASE_URL + "/v2/chatroom/live/42".
        String url = ApiConfig.BASE_URL + "/v2/chatroom/live/" + liveId;
        Request request = new GsonRequest<ChatStudioModel>(url,ChatStudioModel.class,getHeader(),
                new Listener<ChatStudioModel>() {
                    @Override
                    public void onResponse(ChatStudioModel response) {
                        // A response without a chatroom object is treated as a data error, and no
                        // conversation is opened.
                        if (response != null 
                                && response.chatroom != null) {
                            
                            mNewsId = response.relate_id;
                            mNewsTitle = response.title;
                            // Falls back to a fixed string so that sharing always has text to use
                            // when the article has no description.
                            if(TextUtils.isEmpty(mNewsTitle)) {
                                mNewsTitle = getString(R.string.app_share);
                            }
                            ChatStudioMessageModel model = new ChatStudioMessageModel(2);
                            model.setState(response.state);
                            model.setUrl(response.banner);
                            // Clearing first keeps a retried request from adding a second header
                            // item.
                            mList.clear();
                            mList.add(model);
                            mAdapter.notifyDataSetChanged();
                            // mNewsId is assigned above before requestNewsDesc runs, because the
                            // article URL is built from it.
                            openChat(response);
                            requestNewsDesc();
                            if(!TextUtils.isEmpty(mNewsId)) {
                                BaseApplication.markNewsRead(getApplicationContext(), mNewsId);
                            }

                        } else {
                            mEmptyView.onFailed(getString(R.string.data_error));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // EmptyViewErrorManager shows the error in the empty view, and its refresh
                        // repeats the request with the same live id.
                        AppUtils.handleRequestError(ChatStudioActivity.this, error, new EmptyViewErrorManager(mEmptyView){
                            @Override
                            public void onRefresh() {
                                request(mLiveId);
                            }
                        });
                    }
                });
        addRequest(request);
    }
    /**
     * Fills both comment counters, the favourite state and the share path from the article
     * details. A null response or a network error sets both counters to "0".
     */
    private void requestNewsDesc() {
        String url = ApiConfig.BASE_URL + "/articles/info/" + mNewsId;
        GsonRequest<NewsDescModel> request = new GsonRequest<NewsDescModel>(url, NewsDescModel.class, getHeader(),
                new Listener<NewsDescModel>() {

                    @Override
                    public void onResponse(NewsDescModel response) {
                        mNewsDescModel = response;
                        if (mNewsDescModel != null) {
                            mTitleView.setRightButtonForNews(mNewsDescModel.comments_total + "",
                                    R.drawable.comments_count);
                            mFavouriteView.setSelected(mNewsDescModel.collected);
                            mSharePath = mNewsDescModel.share;
                            mTvCommentCount.setText(mNewsDescModel.comments_total + "");
                        } else {
                            mTitleView.setRightButtonForNews("0", R.drawable.comments_count);
                            mTvCommentCount.setText("0");
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mTitleView.setRightButtonForNews("0", R.drawable.comments_count);
                        mTvCommentCount.setText("0");

                    }
                });
        request.setHeaders(getHeader());
        // Caching is turned off, so the comment count and collected flag are fetched fresh on each
        // call.
        request.setShouldCache(false);
        addRequest(request);
    }
    
    
    
    
    private void openChat(ChatStudioModel model) {
        final ChatStudioModel.ChatRoomEntity room = model.chatroom;
        // Stored globally while this room is open; onDestroy sets it back to null.
        AppState.currentChatRoomId = room.leancloud_id;
        UserEntity user = AppUtils.getUser(this);
        if (user != null && !TextUtils.isEmpty(user.getUsername())) {
            mPearId = user.getUsername();
        } else {
            mPearId = model.peer_id;
        }
        mChatRoomId = model.chatroom.leancloud_id;
        // On a retry, the old helper is released before a new one replaces it, so two helpers do
        // not run for the same screen.
        if (conversationHelper != null) {
            conversationHelper.release();
        }
        conversationHelper = new ConversationHelper(clientCallback, room.leancloud_id,mPearId);
    }
    
    private ChatClientListener clientCallback = new ChatClientListener() {

        @Override
        public void onInitSuccess() {
            mEmptyView.show(false);
            // A size of 1 means only the header is present, so the first history page has not been
            // loaded yet.
            if (mList.isEmpty() || mList.size() == 1) {
                mOnXListViewListener.onLoadMore();
            }
        }

        @Override
        public void onInitFailed() {
            mEmptyView.onFailed(getString(R.string.chat_load_failed));
            mEmptyView.setOnClickListener(onChatRefreshClickListener);
        }

        @Override
        public void onQuery(List<AVIMMessage> l, AVIMException e) {
            // On a query error only a toast is shown, and the list stays as it was.
            if (e != null) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                return;
            }
            // No messages means history is exhausted: the end marker is appended and the footer
            // switches to state 2.
            if (l == null || l.isEmpty()) {
                ChatStudioMessageModel model = new ChatStudioMessageModel(1);
                mList.add(model);
                mListView.setPullLoadEnable(2);
                mAdapter.notifyDataSetChanged();
            } else {
                List<ChatStudioMessageModel> newList = new ArrayList<ChatStudioMessageModel>();
                int size = l.size();
                for (int i = 0; i < size; i++) {
                    // Messages that parseHistory cannot turn into a model come back null and are
                    // skipped.
                    ChatStudioMessageModel object = ChatStudioMessageModel.parseHistory(l.get(i));
                    if (object != null) {
                        newList.add(object);
                    }
                }
                mListView.setPullLoadEnable(1);
                // If every message in a page was skipped, the page is handled as the end of
                // history.
                if(newList.isEmpty()) {
                    ChatStudioMessageModel model = new ChatStudioMessageModel(1);
                    mList.add(model);
                    mListView.setPullLoadEnable(2);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A trailing end marker from an earlier empty page is removed first, so the
                    // marker never ends up between messages.
                    if (!mList.isEmpty()
                            && mList.get(mList.size() - 1) != null
                            && mList.get(mList.size() - 1).type  == 1) {
                        mList.remove(mList.size() - 1);
                    }
                    // Reversed so the page runs newest first, matching the order below the header.
                    Collections.reverse(newList);
                    mList.addAll(newList);
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }
            
        }

        @Override
        public void onSendSuccess(AVIMMessage message) {

        }

        @Override
        public void onSendFailed(AVIMMessage message) {
            
        }

        @Override
        public void onConnectionPaused(AVIMClient client) {
            // The toast appears only when the device is offline, not on every paused connection.
            if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.chat_unconnected));
            }
           
        }

        @Override
        public void onConnectionResume(AVIMClient client) {
            // Hides the empty view if it is still showing once the connection comes back.
            if (mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        }

        @Override
        public void onKickOffLine(AVIMClient client, int code) {
            
        }
    };
    private OnXListViewListener mOnXListViewListener = new OnXListViewListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // With only the header, or an empty list, the query starts one millisecond before now.
            // Otherwise it starts one millisecond before the last item's timestamp; for example, a
            // last message at 1000 gives loadHistory(999).
            long timestamp = 0;
            if(mList.isEmpty() || mList.get(mList.size()-1).type == 2) {
                timestamp = System.currentTimeMillis()-1;
            } else {
                timestamp = mList.get(mList.size()-1).timestamp-1;
            }
            // conversationHelper is created in openChat, and the first call here comes from its
            // onInitSuccess callback.
            conversationHelper.loadHistory(timestamp);
        }
    };
    
    
    
    
    public void onEventMainThread(ConversationHelper.ChatMessageEvent e) {
        // Events are dropped unless their conversation id equals mChatRoomId, the room opened in
        // openChat.
        if(TextUtils.isEmpty(e.conversationId) || !e.conversationId.equals(mChatRoomId)) {
            return;
        }
        if (e != null
                && e.message != null 
                && e.message.getContent() != null) {
            ChatStudioMessageModel object = ChatStudioMessageModel.parse(e.message);
            if (object != null) {
                // A message parsed with type 2 only updates the header's state and is not added as
                // a row.
                if (object.type == 2){
                    if(!mList.isEmpty() && mList.get(0) != null) {
                        mList.get(0).setState(object.state);
                    }
                } else {
                    // Other messages go in at index 1, directly below the header, so the newest
                    // appears first.
                    mList.add(1, object);
                }
                mAdapter.notifyDataSetChanged();
            }
            
        }
    }
    
    public void onEventMainThread(ConversationHelper.ChatConnectionEvent e) {
        // Status 0 clears a lingering empty view; any other status shows the not-connected toast.
        if (e.status == 0) {
            if(mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.chat_unconnected));
        }

    }
    
    
    
    /**
     * Does nothing until the article details and id are loaded. If the id cannot be parsed as a
     * long, the exception is caught and no screen opens.
     */
    private void gotoComment() {
        if (mNewsDescModel != null && !TextUtils.isEmpty(mNewsId)) {
            Intent intent = new Intent(this, BaseCommentActivity.class);
            try {
                intent.putExtra("NEWS_ID_KEY", Long.parseLong(mNewsId));
                intent.putExtra("DETAIL_MODEL", mNewsDescModel);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }
 
    @Override
    public boolean onRightTrigger() {
        gotoComment();
        return true;
    }
    
    private void requestFavourite(String id, final boolean favourite) {
        final String actionName;
        // The favourite flag passed in is the current collected state. For example, collected true
        // with id "7" requests "/favourites/destroy/7", and false requests "/favourites/create/7".
        if (favourite == false) {
            actionName = "create";
        } else {
            actionName = "destroy";
        }
        String url = ApiConfig.BASE_URL + "/favourites/" + actionName + "/" + id;
        Request request = new GsonRequest<FavouriteEntity>(url, FavouriteEntity.class, getHeader(),
                new Listener<FavouriteEntity>() {
                    @Override
                    public void onResponse(FavouriteEntity response) {
                        if (response != null) {
                            // A create response marks the article collected and selects the
                            // favourite icon.
                            if (actionName.equals("create")) {
                                mNewsDescModel.setCollected(true);
                                mFavouriteView.setSelected(true);
                                AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                            } else {
                                // A destroy only clears the collected state when the response's
                                // destroy field equals "true"; otherwise the article stays
                                // collected and the icon is unchanged.
                                if (response.getDestroy().equals("true")) {
                                    mNewsDescModel.setCollected(false);
                                    AppUtils.showToast(getApplicationContext(), getString(R.string.cancel_success));
                                    mFavouriteView.setSelected(false);
                                } else {
                                    mNewsDescModel.setCollected(true);
                                }
                            }
                        } else {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ErrorEntity err = AppUtils.parseError(error);
                        if (err != null) {
                            // Error code 41201 is handled the same as a successful create: the
                            // article is marked collected and the success toast is shown.
                            if (err.getErrCode() == 41201) {
                                mNewsDescModel.setCollected(true);
                                mFavouriteView.setSelected(true);
                                AppUtils.showToast(getApplicationContext(), getString(R.string.fav_success));
                            } else if (!TextUtils.isEmpty(err.getMessage())) {
                                AppUtils.showToast(getApplicationContext(), err.getMessage());
                            } else {
                                AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                            }
                        } else {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                        }

                    }
                });
        addRequest(request);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after a comment was written from the comment entry, so the comment list opens
        // next.
        if (REQUEST_CODE_CREATE_COMMENT == requestCode && resultCode == 1) {
            gotoComment();

        }

    }
    // 用户未登录时 处理登录逻辑
    private boolean needLogin() {
        // Returns true and starts the login screen with mJump set to 0 when the user is not logged
        // in; returns false and does nothing when they are.
        boolean res = false;
        if (AppUtils.isLogin(context) == false) {
            // 需要登录
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("jump_when_success", false);
            mJump = 0;
            startActivity(intent);

            res = true;
        }
        return res;
    }
    

    @Override
    public boolean isFlingRightEnable() {
        return true;
    }

    @Override
    public boolean isFlingEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout:
                gotoComment();
                break;
            case R.id.news_detail_edit_comment:
                // 文章Id未加载时不能发表评论
                if (TextUtils.isEmpty(mNewsId)) {
                    break;
                }
                // Started for a result so that onActivityResult can open the comment list after a
                // comment is posted. The news id must already be loaded, as checked above.
                Intent commentIntent = new Intent(this, CreateCommentActivity.class);
                commentIntent.putExtra("NEWS_ID_KEY", Long.parseLong(mNewsId));
                commentIntent.putExtra("source", "news");
                startActivityForResult(commentIntent, REQUEST_CODE_CREATE_COMMENT);
                overridePendingTransition(R.anim.activity_up, 0);
                break;
            case R.id.news_detail_fav:
                // If the details or id are missing, or a login was needed, mJump becomes 1 so that
                // onResume retries the toggle after login. This overrides the 0 that needLogin
                // sets.
                if (mNewsDescModel == null || TextUtils.isEmpty(mNewsId) || needLogin()) {
                    mJump = 1;
                    break;
                }
                if (AppUtils.isLogin(getApplicationContext())) {
                    requestFavourite(mNewsId, mNewsDescModel.collected);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("jump_when_success", false);
                    mJump = 1;
                    startActivity(intent);
                }
                break;
            case R.id.news_detail_top_share:
                if (mNewsDescModel == null || TextUtils.isEmpty(mNewsId)) {
                    break;
                }


                // Uses the share path from the article details, or AppState.articleShareUrl
                // followed by the news id when that path is empty.
                String url = TextUtils.isEmpty(mSharePath) ? AppState.articleShareUrl + mNewsId : mSharePath;


                StringBuffer text = new StringBuffer();
                // The article description is the share text when present, otherwise the title from
                // the room response.
                if(mNewsDescModel != null && !TextUtils.isEmpty(mNewsDescModel.description)) {
                    text.append(mNewsDescModel.description);
                } else {
                    text.append(mNewsTitle);
                }
                String id = null;
                if (mNewsDescModel != null) {
                    // The share title falls back to the news id and the thumbnail to null when the
                    // article has none.
                    ShareActivity.startShare(ChatStudioActivity.this, mNewsDescModel != null && !TextUtils.isEmpty(mNewsDescModel.title) ? mNewsDescModel.title : mNewsId,
                            text.toString(), url,
                            !TextUtils.isEmpty(mNewsDescModel.thumb) ? mNewsDescModel.thumb : id, "article", mNewsId, null, false);
                    break;
                }
                break;

            default:
                break;
        }
    }

}
