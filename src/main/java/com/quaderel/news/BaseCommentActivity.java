/*
 * Shows the comment thread for one article: it loads pages of comments from the server into a
 * list, lets the user sort, page in either direction, reply, praise, report and share a comment as
 * an image, and opens the comment editor. A single request method handles every page load; an
 * integer flag tells it whether to append a page at the bottom or to rebuild the header rows
 * (recommended comments, the "all comments" header and an upward-paging placeholder) and prepend.
 * The prev and next URLs from each response drive every later request. The adapter shares
 * commentList, so each change to that list is followed by notifyDataSetChanged. EventBus events,
 * the editor's result and onResume flags feed back into the same list and request path.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.adapter.CommentListAdapter;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentListEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.ArticleCommentModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;
import com.quaderel.news.util.BitmapUtils2;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.HtmlFormatter;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.QuickAction;
import com.quaderel.news.util.MenuItemModel;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.PinnedSectionListView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.XListView;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import error.ErrorMessageHelper;
import com.android.volley.request.GsonRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts the comment list and acts as its own text watcher, gesture listener, click listener and
 * list paging listener, so most callbacks below are entry points wired up in onCreate and
 * setupViews.
 */
public class BaseCommentActivity extends BaseActivity implements DialogInterface.OnDismissListener, TextWatcher, GestureDetector.OnGestureListener, View.OnClickListener, XListView.OnXListViewListener {
    private static final String tag = "BaseCommentActivity";
    /**
     * Base of the public share link; the comment id is appended to it when a comment is shared.
     */
    private final String SHARE = "http://www.sharing.example/share/comment/";
    private CommentListAdapter adapter;
    /**
     * Action ids for the long-press popup; ID_AGREE and ID_REPORT also pick the endpoint in
     * requestCommentUp.
     */
    private static final int ID_REVIEW = 1;
    private static final int ID_AGREE = 2;
    private static final int ID_REPORT = 3;
    private static final int ID_SHARE = 4;
    /**
     * Timestamps used to log how long a comment request took; both are shared by all requests, so
     * overlapping requests measure from the latest start.
     */
    private long mEnd;
    private long mStart;
    /**
     * Backing list handed to the adapter. It holds header rows (type 1, 3, 4) in front of ordinary
     * comments (type 0).
     */
    List<CommentEntity> commentList;
    private LinearLayout linearLayout;
    private String mTitle;
    private ArticleCommentModel commentModel;
    private GestureDetector mGestureDetector;
    /**
     * Paging URLs from the last list response: next loads more at the bottom, prev loads earlier
     * entries at the top and, when non-empty, is also what a refresh re-requests.
     */
    private String next;
    private String prev;
    private EmptyView mEmptyView;
    private PinnedSectionListView mXListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to 2 while the comment field has text and back to 1 when it is empty.
     */
    private int requestCode = 1;
    /**
     * Sort choice from the adapter: 0 puts "sort=down" in the URL, any other value "sort=up".
     */
    private int mType = 0;
    private final int SINGLE_CLICK = 1;
    /**
     * Progress dialog shown while a share image is rendered and saved; the next field is the one
     * shown during a sort request.
     */
    private ProgressDialog mDialog;
    private ProgressDialog dialog;
    private long mNewsId;
    CommentEntity reviewEntity;
    /**
     * Cached recommended-comments block: element 0 is the header row built with type 1, the rest
     * are the recommended comments. It is reused when a later response brings no recommends.
     */
    private List<CommentEntity> recommendList;
    private TitleView.BaseTitleViewListener mTitleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            finish();
        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Tracks whether the comment field is empty, switching requestCode between 1 (empty) and 2
     * (any text).
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        if (charSequence.length() >= 1) {
            requestCode = 2;
        }
        if (charSequence.length() == 0) {
            requestCode = 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_detail_edit_comment:
                gotoCreateComment();
                break;
        }
    }

    /**
     * Opens the editor for a new top-level comment with request code 1; its result comes back
     * through onActivityResult.
     */
    private void gotoCreateComment() {

        Intent intent = new Intent(this, CreateCommentActivity.class);
        intent.putExtra("NEWS_ID_KEY", getIntent().getLongExtra("NEWS_ID_KEY", 0));
        intent.putExtra("source", "comment");
        // mShowImageType starts at 0 and is set to 1 or 2 only by a ShowGalleryEvent.
        intent.putExtra("show_image", mShowImageType);

        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_up, 0);
    }

    InputMethodManager imm;
    QuickAction quickAction;
    private static final int FLING_MIN_VELOCITY = 100;

    private String relocateId;
    private CommentEntity tempComment;
    private boolean jump;
    private boolean jumpMeed;
    private int mShowImageType;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_comment_layout);
        commentList = new ArrayList<>();
        // The adapter is given commentList itself, so every add or remove below changes what it
        // shows once notifyDataSetChanged runs.
        adapter = new CommentListAdapter(this, commentList, mOntouchListener,
                mOnLoveTeamClickListener, mReplyClickListener, mUpClickListener) {
            @Override
            public void onSort(int type) {
                mType = type;
                if (dialog == null) {
                    dialog = new ProgressDialog(context);
                }
                dialog.show();
                // Re-requests the first page in the new order with recommend=0 and clear set. Flag
                // 5 is chosen when the first visible row is still inside the recommends block, so
                // the list is not moved; otherwise flag 3 scrolls to the first row under the "all
                // comments" header.
                requestComments(getNormalPrev() + "&recommend=0",
                        (recommendList != null && !recommendList.isEmpty() && mXListView.getFirstVisiblePosition() < recommendList.size()) ? 5 : 3, true);
            }

            @Override
            public void loadMoreFromTop() {
                requestComments(prev == null ? getNormalPrev() : prev, 4, false);
            }
        };
        mGestureDetector = new GestureDetector(this, this);
        mEditComment = (TextView) findViewById(R.id.news_detail_edit_comment);
        mEditComment.addTextChangedListener(this);
        mEditComment.setOnClickListener(this);
        imm = (InputMethodManager) mEditComment.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        setupViews();
        // A push launch records the push type in preferences, and the same extra later adds
        // "&type=push" to a relocation URL.
        if (getIntent().getBooleanExtra("push_type", false)) {
            AppSharePreferences.setPushType(getApplicationContext(), true);
        }
        if (getIntent().hasExtra(EXSTRA_RELOCATE_COMMENT_ID)) {
            relocateId = getIntent().getStringExtra(EXSTRA_RELOCATE_COMMENT_ID);
            if (!TextUtils.isEmpty(relocateId)) {
                // Example: article 42, relocate id "abc", push launch → getNormalPrev() +
                // "&comment_id=abc&type=push".
                prev = getNormalPrev() + "&comment_id=" + relocateId + (getIntent().getBooleanExtra("push_type", false) ? "&type=push" : "");
                requestComments(prev, relocateId, 2, true);
                // Returning here skips the listener setup, the EventBus registration, mNewsId and
                // the auth request below; the swipe listener is still installed by the response
                // handler once this request succeeds.
                return;
            }
        }
        // Routes the swipe gesture to this activity's own onRefresh rather than the listener
        // method of the same name.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseCommentActivity.this.onRefresh();
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyView.show(true);
                mEmptyView.showNetworkNotGoodStatus(false);
                onRefresh();
            }
        });
        // Registration is needed for the onEvent and onEventMainThread methods at the end of the
        // class to receive ScrollEvent, FinishEvent and ShowGalleryEvent.
        EventBus.getDefault().register(this);
        mNewsId = getIntent().getLongExtra("NEWS_ID_KEY", 0);

        onRefresh();

        // Asks AppService to request the archive auth endpoint for this article id; nothing here
        // waits on its result.
        AppService.startRequest(this, ApiConfig.baseUrl + "/v2/archive/auth/" + mNewsId);
    }

    /**
     * Builds the first-page URL, e.g. for article 42 with mType 0: baseUrl +
     * "/articles/comments/42?sort=down&version=" followed by the app version.
     */
    private String getNormalPrev() {
        return ApiConfig.baseUrl + "/articles/comments/" + getIntent().getLongExtra("NEWS_ID_KEY", 0) + "?" + "sort=" + (mType == 0 ? "down" : "up") + "&" + "version=" + AppUtils.getVersion(this);
    }

    private void setupViews() {
        mXListView = (PinnedSectionListView) findViewById(R.id.comment_listdata);
        mEmptyView = (EmptyView) findViewById(R.id.view_list_empty_layout);

        mXListView.setXListViewListener(this);
        mXListView.setPullRefreshEnable(false);
        // Starts the footer in state 2, the same state used later when there is no next page.
        mXListView.setPullLoadEnable(2);
        mXListView.setFooterReady(true);
        mXListView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    protected void onResume() {

        super.onResume();
        mTitleView.initTitleBar(null, R.drawable.return_btn_style,
                0);
        mTitleView.setTitleViewListener(mTitleViewListener);

        // Resumes an action that needed login: with jump set, a logged-in user is taken to the
        // editor, either for a new comment or, when tempComment holds one, as a reply to it.
        if (jump && AppUtils.isLogin(this)) {
            if (tempComment == null) {
                gotoCreateComment();
            } else {
                Intent intent = new Intent(this, CreateCommentActivity.class);
                intent.putExtra("reviewName", tempComment.getUser()
                        .getUsername());
                intent.putExtra("reviewId", tempComment.getId());
                intent.putExtra("NEWS_ID_KEY",
                        getIntent().getLongExtra("NEWS_ID_KEY", 0));
                intent.putExtra("source", "comment");
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.activity_up, 0);
            }
        }
        // Cleared on every resume so a stored reply target cannot be reused on a later resume.
        tempComment = null;

        // Same pattern for the favourite-team flow: jumpMeed set and logged in continues to
        // setLoveTeamCommonCode.
        if (jumpMeed && AppUtils.isLogin(this)) {
            setLoveTeamCommonCode();
        }
        // Both flags are one-shot and reset whether or not the user was logged in.
        jump = false;
        jumpMeed = false;
    }
    private TextView mEditComment;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the swipe animation and any pending list refresh or load-more state before the
        // views go away.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.clearAnimation();
        }
        if (mXListView != null) {
            mXListView.stopRefresh();
            mXListView.stopLoadMore();
        }

        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public void onRefresh() {
        // Resets the footer to state 2 before deciding; an article id of 0 from the intent shows
        // an error toast and closes the screen instead of requesting.
        mXListView.setPullLoadEnable(2);
        //文章ID是0，直接退出
        if (getIntent().getLongExtra("NEWS_ID_KEY", 0) == 0) {
            swipeRefreshLayout.setRefreshing(false);
            AppUtils.showToast(this, getResources().getString(R.string.unkonwnerror));
            finish();
        } else {
            // With no prev URL the first page is loaded and the list cleared; otherwise prev is
            // fetched with flag 1 and no clear, which rebuilds the header rows and puts that page
            // in front of the comments already shown.
            boolean clearFromInitStatus = TextUtils.isEmpty(prev);
            requestComments(clearFromInitStatus ? getNormalPrev() : prev, 1, clearFromInitStatus);
        }
    }

    /**
     * Appends the next page with flag 0; with no next URL nothing is requested.
     */
    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(next)) {
            requestComments(next, 0, false);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Android passes the down event first, so motionEvent2 here is the start of the fling and
     * motionEvent the end.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent2, MotionEvent motionEvent,
                           float velocityX, float velocityY) {
        try {
            if (null != motionEvent && null != motionEvent2) {
                // Finishes the screen on a left-to-right fling: more than 100 px horizontal
                // travel, X velocity above 100 and under 80 px vertical drift. Example: start
                // (50,300), end (200,330), velocityX 900 → 150 > 100, drift 30 < 80, so the
                // activity closes.
                if (motionEvent.getX() - motionEvent2.getX() > FLING_MIN_VELOCITY && velocityX > FLING_MIN_VELOCITY && Math.abs(motionEvent.getY() - motionEvent2.getY()) < 80) {
                    finish();
                }
            }
        } catch (IllegalArgumentException illegalargumentexception) {

            illegalargumentexception.printStackTrace();
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public static final String EXSTRA_RELOCATE_COMMENT_ID = "relocate_comment_id";

    /**
     * Receives the editor's result: the created comment arrives as JSON in CREATE_RESPONSE when
     * resultCode is 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(tag, "onActivityResult" + data);
        // Any other result code, or a parse failure, leaves the list unchanged.
        if (resultCode == 1 && data != null) {
            String json = data.getStringExtra("CREATE_RESPONSE");
            if (!TextUtils.isEmpty(json)) {
                CommentEntity entity;
                try {
                    entity = JSON.parseObject(json, CommentEntity.class);
                    MajorTeamGsonModel model = AppSharePreferences.getMajorTeam(context);

                    if (entity != null && entity.getUser() != null && model != null) {
                        entity.getUser().setTeam_icon(model.getAvatar());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Only in sort 0 and when the screen was not opened for a relocated comment is the
                // new comment inserted locally; the other views would place it elsewhere.
                if (mType == 0 && TextUtils.isEmpty(relocateId) && entity != null) {
                    if (commentList != null && !commentList.isEmpty()) {
                        int index = 0;
                        for (CommentEntity entityTemp : commentList) {
                            // The new comment goes directly under the first type 3 row (the "all
                            // comments" header). If no such row exists, nothing is inserted.
                            if (entityTemp.type == 3) {
                                commentList.add(index + 1, entity);
                                adapter.notifyDataSetChanged();
                                mEmptyView.show(false);

                                // Selection is posted so it runs after the adapter change has been
                                // laid out. Example: header at index 4 → the new comment sits at 5
                                // and the list jumps to 5.
                                final int target = index + 1;
                                Logger.d(tag, "" + target);
                                mXListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mXListView.setSelection(target);
                                    }
                                });
                                return;
                            }
                            index++;
                        }
                    }
                }
            }
        }
    }

    /**
     * A false IS_LOCAL_MESSAGE extra starts MainActivity before closing; the extra defaults to
     * true, so a plain launch just finishes.
     */
    @Override
    public void finish() {
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Sends a praise or a report for comment cid and handles both replies.
     */
    private void requestCommentUp(String cid, final int pos) {
        // pos selects the path: ID_AGREE → "/comments/up/" + cid, anything else →
        // "/comments/report/" + cid.
        String url = ApiConfig.baseUrl + "/comments/" + (pos == ID_AGREE ? "up/" : "report/") + cid;
        addRequest(new GsonRequest<CommentReturnEntity>(
                url,
                CommentReturnEntity.class,
                AppUtils.getHeaders(this),
                new Response.Listener<CommentReturnEntity>() {

                    @Override
                    public void onResponse(CommentReturnEntity response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CommentReturnEntity response) {
                        // With the "resNes" extra set, any reply to this request also opens the
                        // editor for a new comment.
                        boolean booleanExtra = getIntent().getBooleanExtra("resNes", false);
                        if (booleanExtra) {

                            Intent intent = new Intent(BaseCommentActivity.this, CreateCommentActivity.class);
                            intent.putExtra("NEWS_ID_KEY", getIntent().getLongExtra("NEWS_ID_KEY", 0));
                            intent.putExtra("source", "comment");
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.activity_up, 0);
                        }
                        if (response != null && response.getError() == null) {
                            // After a praise, every list entry whose id matches the response id
                            // takes the new up count from the response.
                            if (pos == ID_AGREE) {
                                List<CommentEntity> commentEntityList = adapter.getCommentList();
                                for (int i = 0; i < commentEntityList.size(); i++) {
                                    if (commentEntityList.get(i).getId() != null && commentEntityList.get(i).getId().equals(response.getId())) {
                                        commentEntityList.get(i).setUp(response.getUp());
                                    }
                                }
                                adapter.setCommentList(commentEntityList);
                                AppUtils.showToast(context, getResources().getString(R.string.commit_success));
                            } else if (pos == ID_REPORT) {
                                AppUtils.showToast(context, getResources().getString(R.string.commit_success));
                            }
                        } else if (response != null && response.getError() != null) {
                            AppUtils.showToast(context, response.getError().getMessage());
                        } else if (adapter.getCount() < 1) {
                            mEmptyView.onEmpty();
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error body is parsed as an ErrorEntity; its message is shown only
                        // when errCode is non-zero and the message is non-empty, otherwise the
                        // generic failure toast follows.
                        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                ErrorEntity errorEntity = JSON.parseObject(new String(error.networkResponse.data), ErrorEntity.class);
                                if (errorEntity != null && errorEntity.getErrCode() != 0 && !TextUtils.isEmpty(errorEntity.getMessage())) {
                                    AppUtils.showToast(context, errorEntity.getMessage());
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        AppUtils.showToast(context, getString(R.string.request_fail));
                    }
                }));
    }

    /**
     * Convenience overload for every request that is not a relocation.
     */
    private void requestComments(String url, final int flag, boolean clear) {
        requestComments(url, null, flag, clear);
    }

    /**
     * Loads one page of comments. flag 0 appends at the bottom; any other flag rebuilds the header
     * rows and puts them, with this page, in front of the existing comments. Flags 2, 3 and 4 also
     * choose a row to scroll to; clear empties the list first.
     */
    private void requestComments(String url, final String relocateId, final int flag, final boolean clear) {
        final String requestUrl = url;
        // Start time for the duration log written in parseNetworkResponse or the error listener.
        mStart = System.currentTimeMillis();
        addRequest(new GsonRequest<CommentListEntity>(url, CommentListEntity.class, AppUtils.getHeaders(this),
                new Response.Listener<CommentListEntity>() {
                    @Override
                    public void onResponse(CommentListEntity response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CommentListEntity response) {
                        // Every response, whatever it holds, closes the sort dialog and the swipe
                        // spinner and hides the empty view first.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        mEmptyView.show(false);
                        if (response != null) {
                            mTitle = response.title;
                            // The article model is kept from the first response that carries it;
                            // later ones do not replace it.
                            if (response.article != null && commentModel == null) {
                                commentModel = response.article;
                            }
                            // Clearing happens before the prepend or append, so a cleared request
                            // leaves only this response's rows.
                            if (clear) {
                                commentList.clear();
                            }
                            // prev and next are overwritten even when null, so a page without them
                            // turns off paging in that direction.
                            prev = response.prev;
                            next = response.next;
                            int scrollPos = -1;
                            // Flag 0 just appends this page's comments below what is loaded.
                            if (flag == 0) {
                                if (response.getComments() != null) {
                                    commentList.addAll(response.getComments());
                                }
                                mXListView.stopLoadMore();
                            } else {
                                // Header rows are collected in list in display order, then placed
                                // in front of the comments.
                                List<CommentEntity> list = new ArrayList<>();
                                //精彩评论
                                List<CommentEntity> recommends = response.getRecommends();
                                // A response with recommends replaces the cached block: a header
                                // row built with type 1 and the count, then each recommended
                                // comment marked with commentType 2.
                                if (recommends != null && recommends.size() > 0) {
                                    if (recommendList != null) {
                                        recommendList.clear();
                                    }
                                    recommendList = new ArrayList<>();
                                    // Example: 3 recommends → header text "<wonderful comments>
                                    // 3", and recommendList has 4 entries.
                                    recommendList.add(new CommentEntity(1, getResources().getString(R.string.wonderful_comments) + " " + response.getRecommends().size()));

                                    for (CommentEntity temp : response.getRecommends()) {
                                        temp.setCommentType(2);
                                        recommendList.add(temp);
                                    }
                                    list.addAll(recommendList);
                                } else if ((flag == 3 || flag == 5) && recommendList != null && !recommendList.isEmpty()) {
                                    list.addAll(recommendList);
                                    if (flag == 3) {
                                        // Points just past the "all comments" header. Example:
                                        // recommendList of 4 → header at 4, scroll target 5.
                                        scrollPos = recommendList.size() + 1;
                                    }
                                }

                                //全部评论
                                CommentEntity allComment = new CommentEntity(3, getResources().getString(R.string.all_comments) + " " + response.getTotal());
                                // The "all comments" header (type 3) carries the server total and
                                // is the row onActivityResult inserts under.
                                list.add(allComment);

                                // When earlier entries exist, a type 4 row is added for loading
                                // them and swipe-to-refresh is disabled so the top gesture does
                                // not compete with it.
                                if (!TextUtils.isEmpty(prev)) {
                                    list.add(new CommentEntity(4, ""));
                                    swipeRefreshLayout.setEnabled(false);
                                } else {
                                    swipeRefreshLayout.setEnabled(true);
                                }
                                // size marks where this page's comments start inside list, after
                                // the header rows.
                                int size = list.size();
                                if (response.getComments() != null) {
                                    list.addAll(response.getComments());
                                }

                                // For a relocation the scroll target is the index of the comment
                                // whose id matches relocateId; if none matches, scrollPos stays -1
                                // and the list does not move.
                                if (flag == 2 && !TextUtils.isEmpty(relocateId)) {
                                    // only the newly loaded comments are searched, not the header items
                                    for (int i = size; i < list.size(); i++) {
                                        if (relocateId.equals(list.get(i).getId())) {
                                            scrollPos = i;
                                            Logger.d("BaseCommentActivity", "relocate:" + scrollPos);
                                            break;
                                        }
                                    }
                                } else if (flag == 4) {
                                    // After loading from the top, the target is the first row that
                                    // was already shown before the prepend.
                                    scrollPos = list.size();
                                }
                                // Removes every entry whose type is not 0, which covers the rows
                                // built with 1, 3 and 4, so the rebuilt headers are not duplicated
                                // when the list was not cleared.
                                Iterator<CommentEntity> it = commentList.iterator();
                                while (it.hasNext()) {
                                    if (it.next().type != 0) {
                                        it.remove();
                                    }
                                }
                                // Headers and this page go in front of the remaining comments,
                                // which keeps loadMoreFromTop's earlier page above them.
                                commentList.addAll(0, list);

                                mXListView.stopRefresh();
                            }
                            // Footer state: 1 when there is a next page and this page had
                            // comments, 3 when there is a next page but this page was empty, 2
                            // when there is no next page.
                            if (!TextUtils.isEmpty(next)) {
                                if (response.getComments() != null && !response.getComments().isEmpty()) {
                                    mXListView.setPullLoadEnable(1);
                                } else {
                                    mXListView.setPullLoadEnable(3);
                                }
                            } else {
                                mXListView.setPullLoadEnable(2);
                            }
                            // A total of zero or less shows the "no comments" view and returns
                            // before the adapter is notified and before the swipe listener below
                            // is set.
                            if (response.getTotal() <= 0) {
                                mEmptyView.showNothingData(R.drawable.icon_goods_comment_nothing, getString(R.string.empty_comments_article), null);
                                return;
                            } else {
                                adapter.setPendTant(response.pendant);
                                adapter.notifyDataSetChanged();
                                // The scroll is posted so it runs after the adapter change; header
                                // views are added to the position and the row is placed 50 dp
                                // below the top.
                                if (scrollPos != -1) {
                                    final int targetPosition = scrollPos;
                                    mXListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (context != null) {
                                                mXListView.setSelectionFromTop(targetPosition + mXListView.getHeaderViewsCount(), AppUtils.dipToPx(context, 50));
                                            }
                                        }
                                    });

                                }
                            }
                            Logger.d(tag, "prev:" + prev + "      next:" + next);
                        } else {
                            mEmptyView.onEmpty(getString(R.string.no_comment));
                        }
                        // Re-installs the swipe listener on each handled response, which also
                        // covers a relocation launch where onCreate returned before installing it.
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                BaseCommentActivity.this.onRefresh();
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // All failures log the duration and stop the dialog and spinner; the
                        // checks below only act on an empty list or a lost connection.
                        if (error != null) {
                            mEnd = System.currentTimeMillis();
                            AppUtils.logRequestDuration(BaseCommentActivity.this, mStart, mEnd, requestUrl);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.cancel();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            // A 404 while nothing is on screen closes the activity and shows the
                            // server's message, or the generic failure text.
                            if (adapter.getCount() == 0) {
                                if (error.networkResponse != null) {
                                    Logger.d(tag, "onErrorResponse:" + error.networkResponse.statusCode);
                                    if (error.networkResponse.statusCode == 404) {
                                        finish();
                                        try {
                                            ErrorEntity entity = AppUtils.parseError(error);
                                            if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                                                AppUtils.showToast(getApplicationContext(), entity.getMessage());
                                            } else {
                                                AppUtils.showToast(getApplicationContext(), getString(R.string.request_fail));
                                            }
                                        } catch (Exception ep) {
                                            ep.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // With no connection the empty view offers a retry that runs
                            // onRefresh.
                            if (!AppUtils.isNetworkConnected(BaseCommentActivity.this)) {
                                mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_disable), getString(R.string.refresh_retry));
                                mEmptyView.setmOnRefresh(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mEmptyView.show(true);
                                        onRefresh();
                                    }
                                });
                            }
                            Logger.d(tag, ErrorMessageHelper.getMessage(error, context));
                        }
                    }
                }) {

            // Runs on a successful network reply before parsing, so the logged duration excludes
            // JSON parsing and UI work.
            @Override
            protected Response<CommentListEntity> parseNetworkResponse(
                    NetworkResponse response) {
                mEnd = System.currentTimeMillis();
                AppUtils.logRequestDuration(BaseCommentActivity.this, mStart, mEnd, requestUrl);
                return super.parseNetworkResponse(response);
            }
        });
    }

    /**
     * Opens the action popup for the touched row. Position 0, an empty list, a type 1 (recommends
     * header) row or a set reviewEntity show nothing.
     */
    private void showPop(int position, int y) {
        if (reviewEntity == null && commentList.size() > 0 && position > 0) {

            if (commentList.get(position).getType() == 1) {
            } else {
                if (quickAction == null) {
                    quickAction = new QuickAction(this, 0);
                } else {
                    quickAction.dismiss();
                    quickAction = new QuickAction(this, 0);
                }

                MenuItemModel action = new MenuItemModel(ID_REVIEW,
                        getResources().getString(R.string.reply), null);
                MenuItemModel agreeACtion = new MenuItemModel(ID_AGREE,
                        getResources().getString(R.string.praise), null);
                MenuItemModel reportAction = new MenuItemModel(ID_REPORT,
                        getResources().getString(R.string.report), null);

                // The popup offers praise, reply and report in that order; the listener receives
                // the adapter item at this position.
                quickAction.addActionItem(agreeACtion);
                quickAction.addActionItem(action);
                quickAction.addActionItem(reportAction);
                quickAction.setOnActionItemClickListener(new QuickActionClickListener(adapter.getItem(position)));
                quickAction.show(mTitleView, y);
                quickAction.setAnimStyle(4);
            }

        }
        // Runs whether or not the popup opened: the list takes focus, reviewEntity is cleared and
        // the soft keyboard is hidden.
        mXListView.setFocusable(true);
        mXListView.setFocusableInTouchMode(true);
        mXListView.requestFocus();
        reviewEntity = null;
        imm.hideSoftInputFromWindow(mEditComment.getWindowToken(), 0);
    }

    /**
     * Chooses the share title from preferences: the "self" title when the comment's author id
     * equals the logged-in user's id, the default title otherwise or when either user is missing.
     */
    private String getTitle(CommentEntity entity) {
        String title;
        if (entity.getUser() != null && UserDao.getCurrentUser(context) != null && entity.getUser().getId() == UserDao.getCurrentUser(context).getId()) {
            title = AppSharePreferences.getSelfTitle(context);
        } else {
            title = AppSharePreferences.getDefaultTitle(context);
        }
        return title;
    }

    /**
     * Fills the share card layout that is later drawn to a bitmap; the attachment container is
     * emptied first so images from an earlier share do not remain.
     */
    private void initShareComment(String title, String content, String name, String time, String image, List<AttachmentEntity> attachmentEntities) {
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView contentView = (TextView) findViewById(R.id.content);
        TextView nameView = (TextView) findViewById(R.id.name);
        TextView timeView = (TextView) findViewById(R.id.time);
        SimpleDraweeView imageView = (SimpleDraweeView) findViewById(R.id.image);
        linearLayout = (LinearLayout) findViewById(R.id.contentLayout);
        linearLayout.removeAllViews();
        titleView.setText("" + title);
        nameView.setText("" + name);
        timeView.setText("" + time);
        imageView.setImageURI(AppUtils.getUri(image));

        // The HTML-formatted content is flattened to a plain string before the quote styling is
        // applied.
        String getContent = "" + Html.fromHtml(HtmlFormatter.format(content));
        SpannableStringBuilder builder = new SpannableStringBuilder(getContent);
        // The first and last characters, the quote marks added by the caller, are drawn in the
        // given colour and the R.dimen.quotes size. The caller always wraps the content in quote
        // marks, so the string is long enough for both spans.
        QuoteSpan span1 = new QuoteSpan(0xffb2a36c, (int) getResources().getDimension(R.dimen.quotes));
        builder.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        QuoteSpan span2 = new QuoteSpan(0xffb2a36c, (int) getResources().getDimension(R.dimen.quotes));
        builder.setSpan(span2, getContent.length() - 1, getContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        BaseApplication.setEmojiText(contentView, contentView.getText());
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each non-null attachment gets its own inflated image view in the card, loaded through
        // Fresco.
        if (attachmentEntities != null && attachmentEntities.size() > 0) {

            for (int i = 0; i < attachmentEntities.size(); i++) {
                if (attachmentEntities.get(i) != null) {
                    final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(this).inflate(R.layout.share_image, null);
                    linearLayout.addView(simpleDraweeView);

                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(AppUtils.getUri(attachmentEntities.get(i).getUrl())).build();
                    PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest);
                    simpleDraweeView.setController(controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            if (imageInfo != null) {
                                // The image fills the screen width less 31 dp and its height keeps
                                // the aspect ratio, using integer division. Example: 1080 px
                                // screen at density 3 → width 987; a 800×600 image → 600×987/800 =
                                // 740 px tall.
                                int width = getResources().getDisplayMetrics().widthPixels - AppUtils.dipToPx(BaseCommentActivity.this, 31.0F);
                                // scale the height to keep the image's aspect ratio at this width
                                float imgHeight = imageInfo.getHeight() * width / imageInfo.getWidth();
                                Logger.d(tag, "-==width:" + width + " height:" + imgHeight);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, (int) imgHeight);
                                simpleDraweeView.setLayoutParams(layoutParams);
                            }
                        }
                    }).build());
                }
            }
        }
    }

    /**
     * Creates the share progress dialog on first use and shows it only if it is not already
     * showing.
     */
    private void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dissmisDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Span that sets a fixed text size and colour, used for the quote marks on the share card.
     */
    class QuoteSpan extends CharacterStyle {
        public int color;
        public int textSize;

        public QuoteSpan(int color, int textSize) {
            this.color = color;
            this.textSize = textSize;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTextSize(this.textSize);
            tp.setColor(this.color);
        }
    }

    /**
     * Handles the popup chosen for the comment captured at construction time.
     */
    class QuickActionClickListener implements QuickAction.OnActionItemClickListener {
        CommentEntity comment;

        public QuickActionClickListener(CommentEntity comment) {
            this.comment = comment;
        }

        @Override
        public void onActionItemClick(QuickAction source, int pos, int actionId) {
            switch (actionId) {
                case ID_REVIEW:
                    // A comment whose id is "0" is refused with a "refresh first" toast; otherwise
                    // the editor opens as a reply carrying the author name and comment id.
                    if (!TextUtils.isEmpty(comment.getId()) && comment.getId().equals("0")) {
                        AppUtils.showToast(context, getString(R.string.operate_after_refresh));
                    } else {
                        Intent intent = new Intent(BaseCommentActivity.this, CreateCommentActivity.class);
                        intent.putExtra("reviewName", comment.getUser()
                                .getUsername());
                        intent.putExtra("reviewId", comment.getId());
                        intent.putExtra("NEWS_ID_KEY",
                                getIntent().getLongExtra("NEWS_ID_KEY", 0));
                        intent.putExtra("source", "comment");
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.activity_up, 0);
                    }
                    break;
                case ID_AGREE:
                    requestCommentUp(comment.getId(), ID_AGREE);

                    break;
                case ID_REPORT:
                    requestCommentUp(comment.getId(), ID_REPORT);
                    break;
                case ID_SHARE:
                    // Share fills the card with the response title (or getTitle when none), the
                    // quoted content, the author, the time text and the avatar.
                    initShareComment(TextUtils.isEmpty(mTitle) ? getTitle(comment) : mTitle, "“ " + comment.getContent() + " ”", comment.getUser() == null ? null : comment.getUser().getUsername(), comment.getCreated_at() + getString(R.string.reply_article), comment.getUser() != null ? comment.getUser().getAvatar() : null, comment.getAttachments());
                    showDialog();
                    // The card is drawn to a bitmap 1500 ms later, after the attachment images
                    // have had time to load and resize their views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is captured on the main thread; saving it to a file
                            // happens on a worker thread.
                            final Bitmap bitmap = BitmapUtils2.getViewBitmap(findViewById(R.id.share_comment));
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Gives the worker thread a Looper, since code run from it may
                                    // need one.
                                    Looper.prepare();
                                    String fileName = BitmapUtils2.saveBitmap(getApplicationContext(), bitmap, null);
                                    dissmisDialog();

                                    // With a saved file, the image path is passed to the share
                                    // screen; if saving produced no name, the share goes ahead
                                    // with text, link and thumbnail only.
                                    if (!TextUtils.isEmpty(fileName)) {

                                        SocialShareActivity.startShare(BaseCommentActivity.this,
                                                TextUtils.isEmpty(mTitle) ? getTitle(comment) : mTitle,
                                                "“" + comment.getContent() + " ”",
                                                SHARE + comment.getId(), commentModel != null ? commentModel.getThumb() : null, "comment", comment.getId(), getString(R.string.share_comment), fileName);
                                    } else {

                                        SocialShareActivity.startShare(BaseCommentActivity.this, getTitle(comment), "“" + comment.getContent() + "”", SHARE + comment.getId(),
                                                commentModel != null ? commentModel.getThumb() : null, "comment", comment.getId(), getString(R.string.share_comment));
                                    }
                                }


                            }.start();
                        }
                    }, 1500);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row touch handler: only ACTION_UP acts, taking the row position from the view tag and the
     * raw screen Y.
     */
    private View.OnTouchListener mOntouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int position;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                // The position and Y are sent to the handler as arg1 and arg2 with what = 1, so
                // showPop runs from the message queue rather than inside the touch dispatch.
                case MotionEvent.ACTION_UP:
                    position = (int) v.getTag();
                    Message message = new Message();
                    message.arg1 = position;
                    message.arg2 = (int) event.getRawY();
                    message.what = 1;
                    handler.sendMessage(message);
                    break;
            }
            // The event is also passed to the gesture detector, so a fling that starts on a row
            // can still close the screen.
            return mGestureDetector.onTouchEvent(event);
        }
    };

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

    /**
     * Main-thread handler; message 1 opens the action popup for the row and Y in the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            int y = msg.arg2;
            switch (msg.what) {
                case 1:
                    showPop(position, y);
                    break;
            }
        }
    };

    /**
     * Event posted through EventBus to scroll this list to a given adapter position.
     */
    public static class ScrollEvent {
        int position;
        public ScrollEvent(int position) {
            this.position = position;
        }
    }

    /**
     * Delivered on the main thread, so the list can be moved directly.
     */
    public void onEventMainThread(ScrollEvent event) {
        mXListView.setSelection(event.position);
    }

    /**
     * A FinishEvent from the subscription edit screen reloads the comments.
     */
    public void onEvent(SubscriptionEditActivity.FinishEvent event) {
        onRefresh();
    }

    /**
     * Records the gallery choice from the editor: 1 to show, 2 to hide. The value is passed back
     * to the editor as "show_image" in gotoCreateComment.
     */
    public void onEvent(CreateCommentActivity.ShowGalleryEvent event) {
        if (event.showGallery) {
            mShowImageType = 1;
        } else {
            mShowImageType = 2;
        }
    }

    /**
     * Asks for confirmation before sending the user to set a favourite team.
     */
    private View.OnClickListener mOnLoveTeamClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view != null) {
                NewConfirmDialog newConfirmDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View view) {
                        setLoveTeam();
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                newConfirmDialog.show();

                newConfirmDialog.setContentAndPadding(context.getString(R.string.set_love_team_title));
                newConfirmDialog.setCancleAndConfirmBtnStyle(context.getString(R.string.cacel), context.getString(R.string.setting), 0, 0);
            }
        }
    };

    private View.OnClickListener mReplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            final CommentEntity comment = adapter.getItem(position);
            // Same id "0" check as the popup; otherwise opens the editor as a reply and records an
            // analytics event.
            if (!TextUtils.isEmpty(comment.getId()) && comment.getId().equals("0")) {
                AppUtils.showToast(context, getString(R.string.operate_after_refresh));
            } else {
                Intent intent = new Intent(BaseCommentActivity.this, CreateCommentActivity.class);
                intent.putExtra("reviewName", comment.getUser()
                        .getUsername());
                intent.putExtra("reviewId", comment.getId());
                intent.putExtra("NEWS_ID_KEY",
                        getIntent().getLongExtra("NEWS_ID_KEY", 0));
                intent.putExtra("source", "comment");
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.activity_up, 0);

                MobclickAgent.onEvent(BaseApplication.getAppContext(), "comment_reply_others_click");
            }
        }
    };

    /**
     * Praise button on a row: same id "0" check, then the agree request for that comment.
     */
    private View.OnClickListener mUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            final CommentEntity comment = adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getId()) && comment.getId().equals("0")) {
                AppUtils.showToast(context, getString(R.string.operate_after_refresh));
            } else {
                requestCommentUp(comment.getId(), ID_AGREE);
            }
        }
    };

    /**
     * Target of the confirm dialog; it runs the same code as the onResume path.
     */
    private void setLoveTeam() {
        setLoveTeamCommonCode();
    }

    /**
     * Without a stored favourite team the user is sent to the add screen with a flag noting the
     * comment screen as origin, and this screen closes; otherwise the edit screen opens and this
     * screen stays.
     */
    private void setLoveTeamCommonCode() {
        if (!AppSharePreferences.hasLoveTeam(context)) {
            Intent intent = new Intent(context, SubscriptionAddActivity.class);
            intent.putExtra("flag_from_comment_to_feed", true);
            context.startActivity(intent);
            finish();
        } else {
            SubscriptionEditActivity.start(context);
        }
    }
}
