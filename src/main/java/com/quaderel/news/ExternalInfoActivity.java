/*
 * Shows one external item (its header model fetched by type and id) with a sectioned, paged
 * comment list beneath it, and lets the user reply, comment, like, report and re-sort. onCreate
 * builds the adapter and views, then either loads the comment page around a relocate comment id or
 * calls request(). A successful request() fills the adapter's model and hands the list a refresh,
 * which leads into requestComments. requestComments stores the server's prev and next page URLs,
 * and later refreshes, top loads and bottom loads reuse them, while mType picks the sort order of
 * those URLs. Sent comments and comments returned through onActivityResult are appended locally to
 * the shared commentList, but only in the default sort with no relocate target.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.config.GlobalConfig;
import com.quaderel.news.adapter.ExternalInfoAdapter;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentListEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.ExternalInfoModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.MeasureInputMethod;
import com.quaderel.news.util.ParseText;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.QuickAction;
import com.quaderel.news.util.MenuItemModel;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.ExternalInfoHeadView;
import com.quaderel.news.view.FootballVideoView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.PinnedSectionListView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExternalInfoActivity extends BaseActivity implements DialogInterface.OnDismissListener, TextWatcher, GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener, XListView.OnXListViewListener {

    private static final String tag = "ExternalInfoActivity";
    /**
     * Static list of video views shared across instances; the lifecycle callbacks forward resume,
     * pause and destroy to each entry, and onDestroy leaves it null, which is why every use checks
     * it for null first.
     */
    public static List<FootballVideoView> mVideoList = new ArrayList<>();

    private PinnedSectionListView mXListView;

    private EmptyView mEmptyView;
    /**
     * Backing list handed to the adapter; section header rows (types 1, 3, 4) and comments live in
     * it side by side, and it is edited in place before each notifyDataSetChanged.
     */
    List<CommentEntity> commentList;
    private ExternalInfoAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Checked in onItemClicked, where it must be null for the popup menu to open, and reset to
     * null after every item click.
     */
    CommentEntity reviewEntity;
    /**
     * Used by onFling both as the minimum rightward travel in pixels and as the minimum horizontal
     * velocity.
     */
    private static final int FLING_MIN_VELOCITY = 100;
    private static final int ID_REVIEW = 1;
    private static final int ID_AGREE = 2;
    private static final int ID_REPORT = 3;

    /**
     * Server-supplied URL of the previous page; a refresh or top load reuses it in place of
     * getNormalPrev() when it is non-null.
     */
    private String prev;
    /**
     * Server-supplied URL of the next page; onLoadMore does nothing while it is empty.
     */
    private String next;
    private ExternalInfoModel extrenalInfoModel;
    private GestureDetector mGestureDetector;
    private final String REFRESH_TIME = "comment_refresh_time";
    InputMethodManager imm;
    private EditText mEditComment;
    private Button sendButton;
    /**
     * One-shot flags read and cleared in onResume; jumpMeed is set when setLoveTeam sends the user
     * to log in, so the love-team step resumes on return if login succeeded.
     */
    private boolean jump;
    private boolean jumpMeed;
    private View sendLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    private List<CommentEntity> recommendList;

    private String id;
    private String type;
    private int channel_id;
    private String mTitle;
    /**
     * Sort selector: 0 builds URLs with sort=down and reverses the comparator, any other value
     * uses sort=up; only mType 0 allows local insertion of new comments.
     */
    private int mType = 0;
    /**
     * Target of a reply; null means a top-level comment, otherwise its id is sent as quote_id and
     * its username goes into the edit hint.
     */
    private CommentEntity sendCommentEntity;

    private MeasureInputMethod mMeasureInputMethod;

    public static final String EXSTRA_RELOCATE_COMMENT_ID = "relocate_comment_id";
    private String relocateId;

    private boolean mAutoPlayVideo;
    private Handler mHandler = new Handler();

    /**
     * Starts the first video of the header view: only the first five visible children are scanned,
     * and it stops at the first ExternalInfoHeadView found, so at most one video starts per run.
     */
    private Runnable mAutoPlayVideoRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is posted with a delay, so the activity may be finishing or the list
            // may still be empty by then.
            if(isFinishing() || mXListView == null || mXListView.getChildCount() == 0) {return;}

            int firstPostion = mXListView.getChildCount();
            if(firstPostion > 5){
                firstPostion = 5;
            }
            for(int i = 0; i < firstPostion; i++) {
                View view = mXListView.getChildAt(i);
                if(view instanceof ExternalInfoHeadView){
                    ((ExternalInfoHeadView)view).startPlayFirstVideo();
                    return;
                }
            }

        }
    };


    /**
     * Asks the user to confirm before setLoveTeam runs; cancelling does nothing.
     */
    private View.OnClickListener mOnLoveTeamClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            NewConfirmDialog dialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View view) {
                    setLoveTeam();
                }

                @Override
                public void onCancel(View view) {

                }
            });
            dialog.show();
            dialog.setContentAndPadding(context.getString(R.string.set_love_team_title));
            dialog.setCancleAndConfirmBtnStyle(context.getString(R.string.cacel), context.getString(R.string.setting), 0, 0);
        }
    };

    /**
     * The view tag holds the adapter position of the tapped row; an item whose id is "0" gets the
     * refresh-required toast instead of the comment editor.
     */
    private View.OnClickListener mReplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (Integer) view.getTag();
            sendCommentEntity = adapter.getItem(tag);
            if(!TextUtils.isEmpty(sendCommentEntity.getId()) && sendCommentEntity.getId().equals("0")){
                AppUtils.showToast(context, getString(R.string.operate_after_refresh));
            } else {
                openCommentEdit();
            }
        }
    };

    /**
     * Likes the comment at the tagged adapter position through requestCommentUp with type 2.
     */
    private View.OnClickListener mUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tag = (Integer) view.getTag();
            CommentEntity comment = adapter.getItem(tag);
            if(null != comment){
                requestCommentUp(comment.getId(), 2);
            }
        }
    };

    /**
     * Builds the launch intent with the "id" and "type" extras that onCreate reads into the URL
     * parts.
     */
    public static Intent getIntent(Context context, String type, String id) {
        Intent mIntent = new Intent(context, ExternalInfoActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("type", type);
        return mIntent;
    }

    /**
     * Adds a comment id to relocate to; onCreate then loads the page around that comment instead
     * of the default first page.
     */
    public static Intent getIntent(Context context, String type, String id, String relocate) {
        Intent mIntent = getIntent(context, type, id);
        mIntent.putExtra(EXSTRA_RELOCATE_COMMENT_ID, relocate);
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_externalinfo);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        channel_id = getIntent().getIntExtra("channel_id", 0);
        // The title, channel id and auto-play flag are optional extras; the defaults are null, 0
        // and false.
        mAutoPlayVideo = getIntent().getBooleanExtra("intent_external_info_auto_play_video", false);

        commentList = new ArrayList<CommentEntity>();

        // onSort stores the new sort, shows a progress dialog and reloads as type 5 with a clear;
        // loadMoreFromTop loads as type 4 without clearing, using the stored prev URL when one
        // exists.
        adapter = new ExternalInfoAdapter(this, commentList, type, mReplyClickListener, mUpClickListener, mOnLoveTeamClickListener) {
            @Override
            public void onSort(int type) {
                mType = type;
                if (null == progressDialog) {
                    progressDialog = new ProgressDialog(ExternalInfoActivity.this.context);
                }
                progressDialog.show();
                requestComments(getNormalPrev(), 5, true);
            }

            @Override
            public void loadMoreFromTop() {
                requestComments(null == prev ? getNormalPrev() : prev, 4, false);
            }
        };
        mGestureDetector = new GestureDetector(this, this);

        mEditComment = (EditText) findViewById(R.id.news_detail_edit_comment);
        mEditComment.setOnFocusChangeListener(onFocusChangeListener);
        // Opens the editor on the first touch-down; returning false lets the EditText still handle
        // the touch, so the cursor and keyboard behave normally.
        mEditComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openCommentEdit();
                }
                return false;
            }
        });
        imm = (InputMethodManager) mEditComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        sendLayout = findViewById(R.id.news_detail_top_share_relative);
        setupViews();
        Logger.debug(tag, "EXSTRA_RELOCATE_COMMENT_ID:" + getIntent().getStringExtra(EXSTRA_RELOCATE_COMMENT_ID));

        // With a relocate id, prev becomes the default URL plus the comment_id parameter; for
        // relocate id 77 that is the sort=down URL followed by &comment_id=77. The early return
        // means neither the KitKat input measurer nor request() runs on this path.
        if (getIntent().hasExtra(EXSTRA_RELOCATE_COMMENT_ID)) {
            relocateId = getIntent().getStringExtra(EXSTRA_RELOCATE_COMMENT_ID);
            if (!TextUtils.isEmpty(relocateId)) {
                prev = getNormalPrev() + "&comment_id=" + relocateId;
                requestComments(prev, relocateId, 2, true);
                Logger.debug(tag, "EXSTRA_RELOCATE_COMMENT_ID:" + prev);
                return;
            }
        }
        // The input-method measurer is only started on API 19 and is released in onDestroy.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            mMeasureInputMethod = new MeasureInputMethod(this);
            mMeasureInputMethod.start();
        }
        request();
    }

    /**
     * Default first-page URL; for type "video", id "42" and mType 0 it yields BASE_URL +
     * "/videos/comments/42?sort=down".
     */
    private String getNormalPrev() {
        return ApiConfig.BASE_URL + "/" + type + "s/comments/" + id + "?sort=" + (0 == mType ? "down" : "up");
    }

    private void setupViews() {
        mXListView = (PinnedSectionListView) findViewById(R.id.comment_listdata);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);
        mXListView.setEmptyView(mEmptyView);
        mXListView.setXListViewListener(this);
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(adapter);
        mXListView.setRecyclerListener(adapter);
        mXListView.setOnTouchListener(this);
        // The list's own pull-to-refresh is turned off; refresh comes from the SwipeRefreshLayout,
        // whose listener calls onRefresh.
        mXListView.setPullRefreshEnable(false);
        mXListView.setOnItemClickListener(new ItemClickListener());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ExternalInfoActivity.this.onRefresh();
            }
        });
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Swipe refresh is allowed only while the first row is visible, so a downward drag
                // in the middle of the list scrolls instead of refreshing.
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar is set again on every resume; a missing title extra leaves the title null.
        mTitleView.initTitleBar(null, R.drawable.return_btn_style, 0);
        mTitleView.setTitleViewListener(mTitleViewListener);
        if (TextUtils.isEmpty(mTitle)) {
            mTitleView.setTitle(null);
        } else {
            mTitleView.setTitle(mTitle);
        }
        if (jump && AppUtils.isLogin(this)) {
            openCommentEdit();
        }
        // Both flags are cleared even when the user is still not logged in, so each pending action
        // gets only one chance.
        jump = false;
        if (jumpMeed && AppUtils.isLogin(this)) {
            setLoveTeamCommonCode();
        }
        jumpMeed = false;

        // Forwards resume to every live video view in the shared static list.
        if(mVideoList != null){
            for(FootballVideoView videoView : mVideoList){
                if(videoView != null){
                    videoView.onResume();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mVideoList != null){
            for(FootballVideoView videoView : mVideoList){
                if(videoView != null){
                    videoView.onPause();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mXListView) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
        }
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.clearAnimation();
        }

        if (null != mMeasureInputMethod) {
            mMeasureInputMethod.release();
        }

        if(mVideoList != null){
            for(FootballVideoView videoView : mVideoList){
                if(videoView != null){
                    videoView.onDestroy();
                }
            }
            // Nulling the static list here is why onResume and onPause check it for null.
            mVideoList = null;
        }
    }

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    /**
     * Logged-out users go to login first, and jumpMeed makes onResume finish the step once they
     * come back logged in.
     */
    private void setLoveTeam() {
        if (!AppUtils.isLogin(context)) {
            startActivity(new Intent(this, LoginActivity.class));
            jumpMeed = true;
        } else {
            setLoveTeamCommonCode();
        }

    }

    /**
     * With a saved love team the subscription editor opens; otherwise MainActivity opens with the
     * feed flag and this activity finishes.
     */
    private void setLoveTeamCommonCode() {
        if (AppSharePreferences.hasLoveTeam(context)) {
            SubscriptionEditActivity.start(context);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("flag_from_comment_to_feed", true);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_detail_send_comment:
                // Whitespace-only input is trimmed to empty and rejected with a toast before any
                // request is sent.
                String content = mEditComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    GlobalConfig.showToast(getApplicationContext(), getResources().getString(R.string.unable_nocontent));
                    return;
                }
                requestSendComment(content);
                break;
        }
    }

    /**
     * Focuses the editor and sets its hint from the reply target's username when there is one; the
     * keyboard is shown 100 ms later, once the focus change has been applied.
     */
    private void openCommentEdit() {
        mEditComment.requestFocus();
        if (sendCommentEntity != null && sendCommentEntity.getUser() != null && !TextUtils.isEmpty(sendCommentEntity.getUser().getUsername())) {
            mEditComment.setHint(getResources().getString(R.string.reply) + sendCommentEntity.getUser().getUsername() + getResources().getString(R.string.discuss));
        } else {
            mEditComment.setHint(getString(R.string.publish_edit_comment));
        }
        mEditComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.showSoftInput(ExternalInfoActivity.this, mEditComment);
            }
        }, 100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Swipe-refresh handler: the list state and refresh time label are reset, a missing id ends
     * the activity with an error toast, and otherwise the list reloads as type 1.
     */
    @Override
    public void onRefresh() {
        mXListView.setPullLoadEnable(2);
        new ParseText().setRefreshTime(mXListView, REFRESH_TIME);
        if (TextUtils.isEmpty(id)) {
            AppUtils.showToast(ExternalInfoActivity.this, getResources().getString(R.string.unkonwnerror));
            finish();
        } else {
            // The list is cleared and rebuilt only when there is no prev URL, that is when
            // reloading the default first page; with a prev URL the refresh rebuilds sections from
            // that page without the clear.
            final boolean ifLastPage = TextUtils.isEmpty(prev);
            requestComments(null == prev ? getNormalPrev() : prev, 1, ifLastPage);
        }

    }

    @Override
    public void onLoadMore() {
        // Appends the next page as type 0; an empty next URL means there are no more pages to
        // load.
        if (!TextUtils.isEmpty(next)) {
            requestComments(next, 0, false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Closes the activity on a rightward swipe. Example: e1.x 10, e2.x 150, vertical drift 30 and
     * velocityX 400 give travel 140 > 100, speed > 100 and drift < 80, so finish() runs; any of
     * these checks failing leaves it open.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        try {
            if (e2 != null && e1 != null && e2.getX() - e1.getX() > FLING_MIN_VELOCITY && velocityX > FLING_MIN_VELOCITY && Math.abs(e2.getY() - e1.getY()) < 80) {
                this.finish();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Touches on the comment list are fed to the gesture detector so the swipe-to-close fling
     * works over the list.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(tag, "onActivityResult" + data);
        // A result code of 200 with a COMMENTS extra carries a newly posted comment, which is
        // appended only in the default sort and when not relocated.
        if (resultCode == 200 && data != null) {
            CommentEntity comment = (CommentEntity) data.getSerializableExtra("COMMENTS");
            if (mType == 0 && TextUtils.isEmpty(relocateId)) {
                if (comment != null && commentList != null && !commentList.isEmpty()) {
                    // A list holding one entry has no all-comments header yet, so one with count 1
                    // is added before the comment, and row 3 is selected once layout has run.
                    if (commentList.size() == 1) {
                        commentList.add(new CommentEntity(3, getResources().getString(R.string.all_comments) + "(" + "1" + ")"));
                        commentList.add(comment);
                        adapter.notifyDataSetChanged();
                        mXListView.post(new Runnable() {
                            @Override
                            public void run() {
                                mXListView.setSelection(3);
                            }
                        });
                    } else {
                        int position = 0;
                        // The break right after add() stops the for-each loop before its iterator
                        // can throw ConcurrentModificationException. The comment is appended at
                        // the end of the list, and the selection goes to that new comment.
                        for (CommentEntity entity : commentList) {
                            if (entity.type == 3) {
                                commentList.add(comment);
                                adapter.notifyDataSetChanged();
                                // Index of the new last item plus list header views; for example
                                // size 5 after the add with 1 header view selects row 5.
                                final int selectPosition = commentList.size() - 1 + mXListView.getHeaderViewsCount();
                                mXListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mXListView.setSelection(selectPosition);
                                    }
                                });
                                break;
                            }
                            position++;
                        }
                    }

                }
            }
        }
    }

    @Override
    public void finish() {
        // Removes any pending auto-play run and hides the keyboard before the window goes away.
        mHandler.removeCallbacks(mAutoPlayVideoRunnable);
        AppUtils.hideSoftInput(this, mEditComment);
        super.finish();
    }

    /**
     * Sends a like when type is 2, otherwise a report, to the comments endpoint for the given id.
     * A reply that does not parse as an error, or has error code 0, counts as success; a like then
     * copies the returned up count onto every list item with a matching id.
     */
    private void requestCommentUp(String id, int type) {
        StringRequest mRequest = new StringRequest(ApiConfig.BASE_URL + "/comments/" + (type == 2 ? "up/" : "report/") + id, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                ErrorEntity errorEntity = null;
                try {
                    errorEntity = JSON.parseObject(response, ErrorEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // errorEntity can only be non-null with a non-zero code in the else branch, so its
                // message is read there without a null check.
                if (null == errorEntity || errorEntity.getErrCode() == 0) {
                    CommentReturnEntity returnEntity = null;

                    try {
                        returnEntity = JSON.parseObject(response, CommentReturnEntity.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (null != returnEntity) {
                        if (type == 2) {
                            List<CommentEntity> list = adapter.getCommentList();
                            for (int i = 0; i < list.size(); i++) {
                                if (null != list.get(i).getId() && list.get(i).getId().equals(returnEntity.getId())) {
                                    list.get(i).setUp(returnEntity.getUp());
                                }
                            }
                            adapter.setCommentList(list);
                            AppUtils.showToast(context, getResources().getString(R.string.commit_success));
                        } else if (type == 3) {
                            AppUtils.showToast(context, getResources().getString(R.string.commit_success));
                        }
                    } else {
                        // A success reply that does not parse as a return entity only shows the
                        // empty view when the adapter has no rows.
                        if (adapter.getCount() < 1) {
                            mEmptyView.onEmpty();
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    AppUtils.showToast(context, TextUtils.isEmpty(errorEntity.getMessage()) ? getString(R.string.request_fail) : errorEntity.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    ErrorEntity errorEntity = AppUtils.getErrorEntity(error);
                    // Any exception while reading the error body is caught, so a failing error
                    // parse never ends the callback.
                    AppUtils.showToast(null != errorEntity && !TextUtils.isEmpty(errorEntity.getMessage()) ? errorEntity.getMessage() : getString(R.string.request_fail));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRequest.setHeaders(getHeader());
        addRequest(mRequest);
    }

    /**
     * Opens the reply, praise and report menu only when no reviewEntity is held, the list is
     * non-empty, the position is 3 or more, and the list entry at position - 1 is not type 1.
     * Whatever happens, focus goes back to the list, reviewEntity is cleared and the keyboard is
     * hidden.
     */
    private void onItemClicked(View view, int position) {
        if (position > 1
                && reviewEntity == null && commentList.size() > 0
                && position > 0 && position != 2
                && commentList.get(position - 1).getType() != 1) {

            Logger.info("position", position + "...");
            QuickAction popMenu = new QuickAction(this, 0);
            MenuItemModel reviewItem = new MenuItemModel(ID_REVIEW, getResources().getString(R.string.reply), null);
            MenuItemModel agreeItem = new MenuItemModel(ID_AGREE, getResources().getString(R.string.praise), null);
            MenuItemModel reportItem = new MenuItemModel(ID_REPORT, getResources().getString(R.string.report), null);
            popMenu.addActionItem(reviewItem);
            popMenu.addActionItem(agreeItem);
            popMenu.addActionItem(reportItem);
            // The list entry at position - 1 becomes the menu target, so the click position is
            // shifted by one when indexing commentList.
            popMenu.setOnActionItemClickListener(position == 1 ? new ModelActionListener(extrenalInfoModel) : new CommentActionListener(adapter.getItem(position - 1)));
            popMenu.show(view);
            popMenu.setAnimStyle(4);
        }
        mXListView.setFocusable(true);
        mXListView.setFocusableInTouchMode(true);
        mXListView.requestFocus();
        reviewEntity = null;
        imm.hideSoftInputFromWindow(mEditComment.getWindowToken(), 0);
    }

    /**
     * Loads the header model for the item; a null model or a network error shows a toast and
     * finishes the activity, because the page cannot be shown without it.
     */
    private void request() {
        String url = ApiConfig.BASE_URL + "/v2/wall/" + type + "/" + id;

        GsonRequest<ExternalInfoModel> mRequest = new GsonRequest<ExternalInfoModel>(url,
                ExternalInfoModel.class, getHeader(), new Response.Listener<ExternalInfoModel>() {

            @Override
            public void onResponse(ExternalInfoModel model) {
                if (model != null) {
                    extrenalInfoModel = model;
                    ExternalInfoActivity.this.adapter.setModel(extrenalInfoModel);
                    ExternalInfoActivity.this.adapter.notifyDataSetChanged();
                    // With the model in place, the list is told to refresh with this activity as
                    // its listener.
                    mXListView.refresh(ExternalInfoActivity.this);
                } else {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.request_info_failed));
                    finish();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.request_info_failed));
                finish();
            }
        });

        addRequest(mRequest);
    }

    /**
     * Convenience overload with no relocate id.
     */
    private void requestComments(String url, final int type, final boolean ifRefresh) {
        requestComments(url, null, type, ifRefresh);
    }

    /**
     * Posts the comment text, the item id and, when replying, the quote_id of sendCommentEntity.
     * The progress dialog is shown right after queueing and cancelled by either callback.
     */
    private void requestSendComment(final String content) {
        String url = ApiConfig.BASE_URL + "/" + type + "s/create_comment/" + id;
        // method 1 is a POST request
        StringRequest mRequest = new StringRequest(1, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            // A reply that parses to a comment counts as success; a parse
                            // exception or null result falls through to the error-message path
                            // below.
                            final CommentEntity commentEntity = JSON.parseObject(response, CommentEntity.class);
                            if (commentEntity != null) {
                                mEditComment.setText("");
                                mEditComment.setHint(getResources().getString(R.string.publish_edit_comment));
                                sendCommentEntity = null;
                                // After a successful send the editor is reset, but the list is
                                // left unchanged in the up sort or when relocated.
                                if (mType != 0 || !TextUtils.isEmpty(relocateId)) {
                                    return;
                                }
                                if (commentEntity != null && commentList != null && !commentList.isEmpty()) {
                                    if (commentList.size() == 1) {
                                        commentList.add(new CommentEntity(3, getResources().getString(R.string.all_comments) + "(" + "1" + ")"));
                                        commentList.add(commentEntity);
                                        adapter.notifyDataSetChanged();
                                        mXListView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mXListView.setSelection(3);
                                            }
                                        });
                                    } else {
                                        int position = 0;
                                        for (CommentEntity entity : commentList) {
                                            if (entity.type == 3) {
                                                commentList.add(commentEntity);
                                                adapter.notifyDataSetChanged();
                                                final int selectPosition = commentList.size() - 1 + mXListView.getHeaderViewsCount();
                                                mXListView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mXListView.setSelection(selectPosition);
                                                    }
                                                });
                                                break;
                                            }
                                            position++;
                                        }
                                    }

                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ErrorEntity errorEntity = null;
                        try {
                            errorEntity = JSON.parseObject(response, ErrorEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String message = null;
                        if (null != errorEntity) {
                            message = errorEntity.getMessage();
                        }
                        if (TextUtils.isEmpty(message)) {
                            message = getResources().getString(R.string.comment_fail);
                        }
                        AppUtils.showToast(getApplicationContext(), message);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.comment_fail));

            }
        });
        mRequest.setHeaders(getHeader());
        mRequest.setShouldCache(false);
        mRequest.setParams(new HashMap<String, String>() {
            {
                put("content", content);
                // The params map is filled right here, so the reply target at the moment of
                // sending decides whether quote_id is included.
                if (sendCommentEntity != null) {
                    put("quote_id", sendCommentEntity.getId());
                }
                put("id", id);
            }
        });

        addRequest(mRequest);
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Fetches one page of comments. The type code says who asked: 0 appends the next page, 1 is a
     * refresh, 2 is a relocate, 4 is a top load and 5 is a re-sort; ifRefresh clears the list
     * first. Any non-zero type rebuilds the section rows, type 5 also closes the progress dialog,
     * and the prev and next URLs are overwritten on every successful reply.
     */
    private void requestComments(String url, final String relocate, final int type, final boolean ifRefresh) {
        GsonRequest<CommentListEntity> mRequest = new GsonRequest<CommentListEntity>(url, CommentListEntity.class, getHeader(), new Response.Listener<CommentListEntity>() {
            @Override
            public void onResponse(CommentListEntity model) {
                // Only a re-sort shows the progress dialog, so only type 5 dismisses it.
                if (type == 5 && null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                if (model != null) {
                    if (ifRefresh) {
                        commentList.clear();
                        adapter.setModel(extrenalInfoModel);

                    }

                    prev = model.prev;
                    next = model.next;
                    int relocatePosition = -1;

                    if (type != 0) {//刷新操作
                        List<CommentEntity> tempList = new ArrayList<>();
                        // Recommended comments become their own section: a type 1 header showing
                        // their count, followed by each entry marked with comment type 2.
                        if (model.getRecommends() != null && model.getRecommends().size() > 0) {
                            if (recommendList != null) {
                                recommendList.clear();
                            }
                            recommendList = new ArrayList<CommentEntity>();
                            recommendList.add(new CommentEntity(1, getResources().getString(R.string.wonderful_comments) + "(" + model.getRecommends().size() + ")"));
                            for (CommentEntity entity : model.getRecommends()) {
                                entity.setCommentType(2);

                                recommendList.add(entity);
                            }

                            tempList.addAll(recommendList);
                        }

                        if (model.getComments() != null && !model.getComments().isEmpty()) {
                            // The all-comments header shows the server total, not the size of this
                            // page.
                            tempList.add(new CommentEntity(3, getResources().getString(R.string.all_comments) + "(" + model.getTotal() + ")"));
                            if (!TextUtils.isEmpty(prev)) {
                                // When a previous page exists, a type 4 placeholder row with empty
                                // text is added and the list's pull refresh is turned off.
                                tempList.add(new CommentEntity(4, ""));
                                mXListView.setPullRefreshEnable(false);
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            swipeRefreshLayout.setRefreshing(false);
                            mXListView.stopRefresh();
                            // Index where this page's comments start in tempList, so the relocate
                            // search skips the section rows before it.
                            int size = tempList.size();
                            // Comments are sorted by plain string comparison of created_at, in
                            // the chosen sort order. Load-more pages are appended without sorting.
                            Collections.sort(model.getComments(), new MyComparator());
                            tempList.addAll(model.getComments());

                            // A relocate picks the index of the matching comment id in tempList; a
                            // top load picks tempList.size(), the index just past the rows of this
                            // page.
                            if (type == 2) {
                                if (!TextUtils.isEmpty(relocate)) {
                                    int itemCount = tempList.size();
                                    for (int i = size; i < itemCount; i++) {
                                        CommentEntity entity = tempList.get(i);
                                        if (relocate.equals(entity.getId())) {
                                            relocatePosition = i;
                                            Logger.debug(tag, "relocate:" + relocatePosition);
                                            break;
                                        }
                                    }
                                }
                            } else if (type == 4) {
                                relocatePosition = tempList.size();
                            }
                        }
                        // keep only the type 0 and type 5 items before inserting the new list
                        Iterator<CommentEntity> itor = commentList.iterator();
                        while (itor.hasNext()) {
                            CommentEntity entity = itor.next();
                            if (entity.type != 0 && entity.type != 5) {
                                itor.remove();
                            }
                        }
                        // The new rows go in after the first kept entry, so that entry stays at
                        // index 0. Example: kept [A] and new [header, r1, header, c1] give [A,
                        // header, r1, header, c1]; if nothing was kept, the new rows are not
                        // inserted.
                        if (!commentList.isEmpty()) {
                            commentList.addAll(1, tempList);
                        }

                        mXListView.stopRefresh();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A load-more page is appended as it comes, without section rows or
                        // sorting.
                        if (model.getComments() != null) {
                            commentList.addAll(model.getComments());
                        }
                        mXListView.stopLoadMore();
                    }

                    // The load-more state depends on whether there is a next URL and whether this
                    // page brought comments; with no next URL the list gets state 2.
                    if (!TextUtils.isEmpty(next)) {
                        if (model.getComments() != null && !model.getComments().isEmpty()) {
                            mXListView.setPullLoadEnable(1);
                        } else {
                            mXListView.setPullLoadEnable(5);
                        }

                    } else {
                        mXListView.setPullLoadEnable(2);
                    }

                    adapter.notifyDataSetChanged();

                    if (relocatePosition != -1) {
                        final int selection = relocatePosition;
                        // The selection is posted so it runs after the adapter change has been
                        // laid out; it is offset by the list header views and placed 50 dp from
                        // the top.
                        mXListView.post(new Runnable() {

                            @Override
                            public void run() {

                                if (context != null) {
                                    mXListView.setSelectionFromTop(selection
                                            + mXListView
                                            .getHeaderViewsCount(), AppUtils.dip2px(context, 50.0F));
                                }
                            }
                        });
                    }
                }
                // Auto-play is armed at most once: after the first comment reply, success or
                // failure, the runnable is posted 500 ms later and the flag is cleared.
                if (mAutoPlayVideo) {
                    mHandler.postDelayed(mAutoPlayVideoRunnable, 500);

                }
                mAutoPlayVideo = false;
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (type == 5 && null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                // Failures stop the matching indicator: the swipe and list refresh for any
                // non-zero type, the load-more footer for type 0.
                if (type != 0) {//刷新操作
                    swipeRefreshLayout.setRefreshing(false);
                    mXListView.stopRefresh();
                } else {
                    mXListView.stopLoadMore();
                }
                if (mAutoPlayVideo) {
                    mHandler.postDelayed(mAutoPlayVideoRunnable, 500);
                }
                mAutoPlayVideo = false;
            }
        });
        mRequest.setShouldCache(false);
        addRequest(mRequest);
    }

    /**
     * Returns the unique request tag given by getUniqueRequestTag.
     */
    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

    /**
     * Order depends on mType: for 0 the arguments are swapped, which reverses the string order of
     * created_at; for other values it is the natural order. When either created_at is empty the
     * pair compares equal and keeps its relative place.
     */
    private class MyComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return 0 == mType ? compareByDate((CommentEntity) rhs, (CommentEntity) lhs) : compareByDate((CommentEntity) lhs, (CommentEntity) rhs);
        }

        public int compareByDate(CommentEntity lhs, CommentEntity rhs) {
            return !TextUtils.isEmpty(lhs.getCreated_at()) && !TextUtils.isEmpty(rhs.getCreated_at()) ? lhs.getCreated_at().compareTo(rhs.getCreated_at()) : 0;
        }
    }

    private TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftClicked() {
            finish();
        }
    };

    /**
     * Menu actions on the header model: reply clears the reply target so the text is posted as a
     * top-level comment, while praise and report use the model id turned into a string.
     */
    class ModelActionListener implements QuickAction.OnActionItemClickListener {
        ExternalInfoModel model;

        public ModelActionListener(ExternalInfoModel model) {
            this.model = model;
        }

        @Override
        public void onActionItemClick(QuickAction source, int pos, int actionId) {
            switch (actionId) {
                case ID_REVIEW:
                    sendCommentEntity = null;
                    openCommentEdit();
                    break;
                case ID_AGREE:
                    requestCommentUp(model.getId() + "", 2);
                    break;
                case ID_REPORT:
                    requestCommentUp(model.getId() + "", 3);
                    break;
            }
        }
    }

    /**
     * Menu actions on one comment: reply makes it the quote target for the next send, while praise
     * and report use its id.
     */
    class CommentActionListener implements QuickAction.OnActionItemClickListener {
        CommentEntity comment;

        public CommentActionListener(CommentEntity comment) {
            this.comment = comment;
        }

        @Override
        public void onActionItemClick(QuickAction source, int pos, int actionId) {
            switch (actionId) {
                case ID_REVIEW:
                    sendCommentEntity = comment;
                    openCommentEdit();
                    break;
                case ID_AGREE:
                    requestCommentUp(comment.getId(), 2);
                    break;
                case ID_REPORT:
                    requestCommentUp(comment.getId(), 3);
                    break;
            }
        }
    }

    /**
     * Passes the raw list position, which still includes header views, on to onItemClicked.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            ExternalInfoActivity.this.onItemClicked(view, i);
        }
    }
}
