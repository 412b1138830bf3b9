/*
 * Shows a single page item and its comment thread in a refreshable list, loading comments through
 * the MVP presenter and rendering them with a comment adapter. onActivityCreated builds the views
 * and triggers the first refresh, and the presenter then calls back through the CommentView
 * methods with paging URLs, rows, sort order, load state and scroll positions. Presses on a
 * comment row open a quick-action popup, and ActionItemClickListener turns the chosen id into a
 * reply, like, report, share, down-vote or a server-configured HTTP request. Replies and new
 * comments are written in a separate screen started for a result, and the returned comment is
 * merged into the adapter list locally instead of reloading. Follow, favorite, score and poll
 * actions on the page row go to lazily created presenters and update the saved page record.
 */
package com.quaderel.news.news.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.PendantEntity;
import com.quaderel.news.entity.SubCommentsEntity;
import com.quaderel.news.listener.CommentListener;
import com.quaderel.news.model.gson.OperateCommentDetailModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.news.R;
import com.quaderel.news.news.entity.HotCmtCoinsDataModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.MenuItemModel;
import com.quaderel.news.util.QuickAction;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.PinnerSortButton;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.XListView;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.alnodor.news.core.model.OnePageModel;
import com.alnodor.news.core.scheme.NewsCommentReplySchemer;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import app.listener.OnePageListener;
import app.listener.OnePageViewHolder;

import app.mvp.base.BaseMvpModel;

import app.config3.ServerUrls;

import app.http.StringResponseListener;

import app.event.RefreshEvent;

import app.news.adapter.CommentListAdapter3;

import app.route.CommentSub;
import app.route.CreateCommentRoute;
import app.route.FeedAddRoute;
import app.route.FeedEditRoute;
import app.route.ShareRoute;

import news.presenter.CommentListPresenter;
import news.presenter.OnePageOptionPresenter;
import news.presenter.ScoreVotePresenter;

import news.contract.CommentPresenter;
import news.contract.CommentView;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * CommentFragment
 * <p>
 * Description：评论 Fragment
 */
public class OnePageDetailFragment extends MvpFragment<CommentView, CommentPresenter> implements View.OnClickListener, XListView.OnXListViewListener, DialogInterface.OnDismissListener, GestureDetector.OnGestureListener, CommentListener, CommentView {

    /**
     * Log tag for this fragment, also passed as the request tag when ScoreVotePresenter is created
     * on first use.
     */
    private static final String TAG = "CommentFragment";
    /**
     * Request code for the new-comment editor; onActivityResult uses it to insert the returned
     * comment under the all-comments title.
     */
    static final int COMMENT_REQUEST_CODE = 1;
    /**
     * Request code for the reply editor; each launch with it first stores mReplyPosition so the
     * returned reply can be matched to its row.
     */
    static final int REPLY_REQUEST_CODE = 2;

    /**
     * List-type value handed to the adapter constructor in setupViews.
     */
    static final String COMMENT = "comment";
    static final String REPLY = "commentReply";

    /**
     * Sort order of the all-comments section: -1 until initCommentsSort or a sort tap sets it, 0
     * after a "down" sort (drawn with the sort_up arrow) and 1 after an "up" sort (drawn with the
     * sort_down arrow).
     */
    private int mSort = -1;
    private TextView mEditComment;
    private MyRecyclerView mXListView;
    private GestureDetector mGestureDetector;
    /**
     * Both popup builders open a popup only while this is null, and both set it back to null when
     * they finish.
     */
    CommentEntity reviewEntity;//快捷菜单选中的review
    private int mSuspensionHeight;
    private RelativeLayout mSuspensionBar;
    private PinnerSortButton mSuspensionSort;
    private ImageView mSuspensionIcon;
    private TextView mSuspensionTextView;
    private FrameLayout mFrameLayout;
    private EmptyView mEmptyView;
    private final int SINGLE_CLICK = 1;
    /**
     * Set by the scroll listener right before it calls onLoadMore and cleared by
     * onRequestCommentOk or onRequestCommentError, so a second idle scroll cannot start another
     * page load while one is pending.
     */
    private boolean isLoading = false;
    private final boolean isRequestHotCommentCoins = false;
    private final String mCommentType = COMMENT;
    private final int mCurrentPosition = 0;
    private String mMainName;
    /**
     * Next-page URL from updateUrl; while it is empty, onLoadMore and the scroll listener request
     * nothing further.
     */
    private String next;
    /**
     * Refresh URL from updateUrl; while it is null, onRefresh builds the default first-page URL
     * with getNormalPrev instead.
     */
    private String prev;
    private ProgressDialog mDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Language code looked up once by canShowShareView and reused for every later popup.
     */
    private String mLanguage = null;
    private CommentEntity tempComment;
    /**
     * Configured comment operations, reloaded each time showPopOperateOptions runs; the index of
     * each model is the action id that ActionItemClickListener uses to fetch it back.
     */
    private List<OperateCommentDetailModel> mOperateCommentDetailModels;

    /**
     * The popup currently tied to the list; each show replaces it, and a list touch, a sort tap,
     * opening the comment editor or onDestroy dismisses it.
     */
    private QuickAction quickAction;
    /**
     * Last coin toast built by onResponseHotCoins, kept so doFinish can cancel it before closing
     * the activity.
     */
    private Toast mToast;
    private String relocateId;
    /**
     * Video frame size computed in setupViews from the screen width; the worked numbers are shown
     * there.
     */
    private int mVideoHeight;
    private int mVideoWidth;
    private CommentEntity mCommentEntity;
    private boolean jump;
    /**
     * Adapter index of the comment being replied to, or -1 when there is none; addReplyComment
     * reads it after the reply editor returns and resets it on success.
     */
    private int mReplyPosition = -1;
    /**
     * Position argument from newInstance; while it is zero or more, the first list load with more
     * than three items scrolls past the top row and then sets this to -1 so the scroll happens
     * once.
     */
    private int mPosition = -1;
    /**
     * Page item this thread belongs to; its id builds the comment URLs, and header actions change
     * its fields in place before saving it through DataBaseWorker.
     */
    private OnePageModel mOnePageModel;
    private BaseLinearLayoutManager mLayoutManager;

    private View mTop;
    private ViewGroup mParent;
    private CommentListAdapter3 adapter;

    /**
     * Keyboard service fetched in setupViews and used by both popup builders to hide the soft
     * keyboard.
     */
    InputMethodManager imm;
    /**
     * Press state shared with mOntouchListener: ACTION_DOWN records startTime and clears hasShow,
     * and ACTION_UP measures the press length against startTime.
     */
    boolean hasShow = false;
    long startTime = 0;
    /**
     * Both presenters are created on first use and detached in onDestroy only if they were
     * created.
     */
    private ScoreVotePresenter mScorePresenter;
    private OnePageOptionPresenter mOnePageOptionPresenter;

    public OnePageDetailFragment() {
    }

    /**
     * Packs the page model and position under the two keys that onCreate reads; onCreate reads
     * them without a null check, so the fragment needs these arguments before it is created.
     */
    public static OnePageDetailFragment newInstance(OnePageModel model, int position) {
        Bundle args = new Bundle();
        args.putParcelable("ONE_PAGE_MODEL", model);
        args.putInt("POSITION", position);
        OnePageDetailFragment fragment = new OnePageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The comment presenter carries this fragment's request tag, the same tag given to the one-off
     * BaseMvpModel requests in ActionItemClickListener.
     */
    @Override
    public CommentPresenter createMvpPresenter() {
        return new CommentListPresenter(getRequestTag());
    }
    /**
     * Popup click handler that keeps the comment and adapter position captured when the popup was
     * built; the action ids from both popup builders are dispatched here.
     */
    public class ActionItemClickListener implements QuickAction.OnActionItemClickListener {
        public CommentEntity entity;
        public int position;

        public ActionItemClickListener(CommentEntity entity, int position) {
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onActionItemClick(QuickAction quickAction, int pos, int actionId) {
            // Ids 1001 to 1004 come from showPop, 0 to 10 are indexes into
            // mOperateCommentDetailModels from showPopOperateOptions, and 1005 requests a
            // down-vote; an id outside these cases does nothing.
            switch (actionId) {
                case 1001: // 回复
                    // An empty or "0" id is treated as a comment that cannot be acted on yet, and the user
                    // is asked to refresh.
                    if (entity != null && !(TextUtils.isEmpty(entity.getId()) || "0".equals(entity.getId()))) {
                        // With the chat preference on, the sub-comment screen opens as a plain
                        // activity, so no result comes back and mReplyPosition is left unchanged.
                        if (AppSharePreferences.isAfCommentChatOpen(getContext())) {
                            Intent intent = new CommentSub.CommentSubBuilder().setCommentIdFromString(entity.getId()).build().createIntent(getContext());
                            if (null != intent) {
                                intent.putExtra("af_scheme_from", "comment_list");
                                getActivity().startActivity(intent);
                            }
                        } else {
                            // Stored before launching so that onActivityResult can pass the reply
                            // to addReplyComment, which checks this row's id against the returned
                            // main_id.
                            mReplyPosition = position;
                            Intent intent = new CreateCommentRoute.Builder()
                                    .setReviewName(entity.getUser().getUsername())
                                    .setShowImage(1)
                                    .setReviewId(String.valueOf(entity.getId()))
                                    .setNewsIdFromLong(mOnePageModel.id).build().buildIntent(getActivity());
                            startActivityForResult(intent, REPLY_REQUEST_CODE);
                            getActivity().overridePendingTransition(R.anim.activity_up, 0);
                        }
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.operate_after_refresh));
                    }
                    break;
                case 1002: // 点赞
                    // The server answer arrives in onResponseUpOK with the same id, which updates
                    // the like count for 1002 and shows a report toast for 1003.
                    getMvpPresenter().voteComment(String.valueOf(entity.getId()), 1002);
                    break;
                case 1003:// 举报
                    getMvpPresenter().voteComment(String.valueOf(entity.getId()), 1003);
                    break;
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    // Nothing happens when the configured list is missing, empty or not longer
                    // than the action id, or when the chosen model is null.
                    if (mOperateCommentDetailModels != null && !mOperateCommentDetailModels.isEmpty()) {
                        if (mOperateCommentDetailModels.size() > actionId) {
                            final OperateCommentDetailModel model = mOperateCommentDetailModels.get(actionId);
                            if (model == null) {
                                return;
                            }
                            Observable.create(new ObservableOnSubscribe<Object>() {
                                @Override
                                public void subscribe(ObservableEmitter<Object> objectObservableEmitter) throws Exception {

                                }
                            }).subscribeOn(Schedulers.io()).subscribe();
                            // A one-off model tagged with this fragment's request tag sends the
                            // configured request directly, outside the comment presenter.
                            BaseMvpModel baseMvpModel = new BaseMvpModel(getRequestTag());
                            // Placeholders are replaced in the params template: for comment id 42
                            // on page 7, "cid=_CID_&art=_ART_ID_&t=_ART_TYPE_" becomes
                            // "cid=42&art=7&t=tweet".
                            String params = model.params;
                            if (!TextUtils.isEmpty(params)) {
                                if (params.contains("_CID_")) {
                                    params = params.replace("_CID_", String.valueOf(entity.getId()));
                                }
                                if (params.contains("_ART_ID_")) {
                                    params = params.replace("_ART_ID_", String.valueOf(mOnePageModel.id));
                                }
                                if (params.contains("_ART_TYPE_")) {
                                    params = params.replace("_ART_TYPE_", "tweet");
                                }
                            }
                            String url = model.url;
                            Map<String, String> map = new HashMap<>();
                            // 0: GET, 1: POST, 3: DELETE
                            int type = 0;
                            // For POST the parameters travel as form fields in the map; for DELETE
                            // and the default case they are appended to the URL instead and the
                            // map stays empty.
                            if ("POST".equals(model.method)) {
                                if (!TextUtils.isEmpty(params)) {
                                    String[] entries;
                                    // Splits the substituted string into name=value pieces;
                                    // "cid=42&t=tweet" yields the map {cid: 42, t: tweet}, and a
                                    // string without "&" is treated as a single piece.
                                    if (params.contains("&")) {
                                        entries = params.split("&");
                                    } else {
                                        entries = new String[]{params};
                                    }
                                    for (String e : entries) {
                                        if (!TextUtils.isEmpty(e)) {
                                            if (e.contains("=")) {
                                                String[] values = e.split("=");
                                                // Only pieces that split into exactly two parts are
                                                // kept, so "a=b=c" (three parts) and "a=" (one part
                                                // after the split) are both dropped.
                                                if (values.length == 2) {
                                                    map.put(values[0], values[1]);
                                                }
                                            }
                                        }

                                    }
                                }
                                // The URL stays unchanged for POST; the parsed map carries the
                                // parameters.
                                type = 1;
                            } else if ("DELETE".equals(model.method)) {
                                // DELETE and the default GET case append the substituted params
                                // after "?" exactly as given.
                                url = url + "?" + params;
                                type = 3;
                            } else {
                                url = url + "?" + params;
                            }
                            // The response listener only logs the body and, when it parses as JSON
                            // with an errmsg key, shows that text; a body that is not JSON is
                            // caught and printed.
                            baseMvpModel.httpStr(type
                                    , url
                                    , map
                                    , null, new StringResponseListener() {
                                        @Override
                                        public void onResponse(String response) {
                                            Logger.debug(TAG, response);
                                            try {
                                                JSONObject jsonObject = JSON.parseObject(response);
                                                if (jsonObject != null && jsonObject.containsKey("errmsg")) {
                                                    AppUtils.showMessage(jsonObject.getString("errmsg"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Request failures go to the shared network error
                                            // handler with this fragment's context.
                                            AppUtils.handleNetworkError(getContext(), error);
                                        }

                                        @Override
                                        public void onCache(String response) {

                                        }

                                        @Override
                                        public void onNotModify() {

                                        }
                                    }, false, null);
                        }
                    }

                    break;
                case 1004:// 分享
                    // The presenter receives mFrameLayout together with the comment to build the
                    // share.
                    getMvpPresenter().shareComment(getContext(), mFrameLayout, entity);
                    break;
                case 1005:
                    // Same down-vote request as the row's down button, keyed by the comment id.
                    requestCommentsDown(String.valueOf(entity.getId()));
                    break;
            }
        }
    }


    /**
     * Asks for the next page with from=0 and init=false; does nothing once the fragment is no
     * longer alive or while next is empty.
     */
    @Override
    public void onLoadMore() {
        if (!isAlive()) {
            return;
        }
        if (!TextUtils.isEmpty(next)) {
            requestComments(next, 0, false);
        }
    }

    /**
     * Reloads from the top with from=1, using the server's prev URL when one has arrived; init is
     * true while the adapter holds three or fewer items. Only a null prev falls back to
     * getNormalPrev, an empty one is used as is.
     */
    @Override
    public void onRefresh() {
        mEmptyView.show(false);
        String url = prev;
        if (url == null) {
            url = getNormalPrev();
        }
        requestComments(url, 1, adapter.getItemCount() <= 3);
    }

    private String getNormalPrev() {
        // Builds the first-page URL from the API host, the page id and the app version; it already
        // contains a "?" so requestComments can append "&list_type=main".
        return ServerUrls.apiHost + "/afcomment/tweets/comments/" + mOnePageModel.id + "?version=" + AppUtils.getAppVersion(getActivity());
    }

    /**
     * Share is offered only for English locales: the code is looked up once and cached, then
     * "en-GB" returns true, "ar" returns false and an empty code returns false.
     */
    private boolean canShowShareView() {
        if (mLanguage == null) {
            mLanguage = LanguageUtils.getLanguageCode(BaseApplication.currentApplication());
        }
        if (TextUtils.isEmpty(mLanguage)) {
            return false;
        }
        return mLanguage.startsWith("en");
    }

    /**
     * Every comment request gets list_type=main appended with "&", so the incoming URL must
     * already have a query string; from is 1 for a refresh and 0 for a load-more.
     */
    private void requestComments(String exp, int from, boolean init) {
        String url = exp;
        url += "&list_type=main";
        getMvpPresenter().loadComments(url, from, init);
    }

    /**
     * Shared by the down button listener and popup action 1005; the presenter sends the request
     * and reports back.
     */
    private void requestCommentsDown(String comment_id) {
        getMvpPresenter().downVoteComment(comment_id);
    }

    /**
     * 发评论
     */
    private void gotoCreateComment() {

        // Opens the editor for a new top-level comment on this page; the request code routes its
        // result to the COMMENT_REQUEST_CODE branch of onActivityResult.
        Intent intent = new CreateCommentRoute.Builder()
                .setNewsIdFromLong(mOnePageModel.id)
                .setShowImage(1)
                .setType(1)
                .build()
                .buildIntent(getActivity());
        startActivityForResult(intent, COMMENT_REQUEST_CODE);
        getActivity().overridePendingTransition(R.anim.activity_up, com.quaderel.news.businessbase.R.anim.activity_no);
        if (quickAction != null && quickAction.isShowing()) {
            quickAction.dismiss();
        }
    }

    /**
     * Attaches a returned reply to the comment at mReplyPosition instead of reloading: it stores
     * the reply text, attachments and user on that comment, bumps the sub-comment total when more
     * replies exist than are loaded, redraws the list and scrolls to the row.
     */
    private void addReplyComment(List<CommentEntity> list, CommentEntity comment, String replyId) {
        if (mReplyPosition == -1) { // 回复不存在
            return;
        }
        // The row at the saved index must still be the replied comment; if it is null or its id
        // differs from replyId, nothing is changed and mReplyPosition stays set.
        CommentEntity entity = list.get(mReplyPosition);
        if (entity == null || !replyId.equals(String.valueOf(entity.getId()))) {
            return;
        }
        // A comment without sub-comments gets an empty holder with total 0 so the fields below can
        // be written.
        if (entity.sub_comments == null) {
            entity.sub_comments = new SubCommentsEntity(0, null);
        }
        // The reply's text, attachments and user are stored only when the returned comment has a
        // user with a non-empty username.
        if (comment.getUser() != null && !TextUtils.isEmpty(comment.getUser().getUsername())) {
            entity.myComment = comment.getContent();
            entity.myAttachments = comment.attachments;
            entity.myUser = comment.getUser();
        }
        int total = entity.sub_comments.total;
        List<CommentEntity> commentEntities = entity.sub_comments.data;
        // The total grows only while fewer sub-comments are loaded than the total: total 5 with 3
        // loaded becomes 6, total 3 with 3 loaded stays 3, and a null data list leaves it
        // unchanged.
        if (commentEntities != null && total > commentEntities.size()) {
            entity.sub_comments.total++;
        }
        adapter.notifyDataSetChanged();
        mEmptyView.show(false);
        final int position = mReplyPosition;
        Logger.debug(TAG, "" + position);
        // The scroll is posted to the list's queue rather than run inline, using the position
        // copied before mReplyPosition is reset below.
        mXListView.post(new Runnable() {
            @Override
            public void run() {
                mXListView.scrollToPosition(position);
            }
        });
        mReplyPosition = -1;
    }

    /**
     * Inserts a new comment directly after the first type-3 entry, the all-comments title: with
     * that title at index 3 the comment goes to index 4, and the list then scrolls to 4.
     */
    private void addNormalComment(List<CommentEntity> list, CommentEntity comment) {
        int type;
        int i = 0;
        boolean hasAllCommentsTitle = false;
        for (CommentEntity entity : list) {
            type = entity.type;
            if (type == 3) {
                hasAllCommentsTitle = true;
                break;
            }
            i++;
        }
        // 没有全部评论标题时不插入
        if (!hasAllCommentsTitle) {
            return;
        }
        // The same list object goes back to the adapter through setComments after the insertion.
        list.add(i + 1, comment);
        adapter.setComments(list);
        mEmptyView.show(false);
        final int position = i + 1;
        Logger.debug(TAG, "" + position);
        mXListView.post(new Runnable() {
            @Override
            public void run() {
                mXListView.scrollToPosition(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment_layout;
    }

    /**
     * Only keeps the root view; the widgets are looked up later in setupViews.
     */
    @Override
    public void initView(View view) {
        mParent = (ViewGroup) view;
    }

    /**
     * Reads the arguments from newInstance, clears the model's close_status and via fields, and
     * registers for EventBus events; the matching unregister happens in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mOnePageModel = (OnePageModel) args.getParcelable("ONE_PAGE_MODEL");
        mPosition = args.getInt("POSITION");
        mOnePageModel.close_status = null;
        mOnePageModel.via = null;
        EventBus.getDefault().register(this);
    }

    /**
     * setupViews must run first because onRefresh uses mEmptyView and the adapter that it creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the widgets, builds the adapter and layout manager, and wires the refresh, scroll
     * and touch-interception listeners; it is called from onActivityCreated.
     */
    private void setupViews() {
        View view = getView();
        mTop = view.findViewById(R.id.v_top);
        mGestureDetector = new GestureDetector(getActivity(), this);
        mEditComment = (TextView) view.findViewById(R.id.news_detail_edit_comment);
        mEditComment.setOnClickListener(this);
        imm = (InputMethodManager) mEditComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mXListView = (MyRecyclerView) view.findViewById(R.id.comment_listdata);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        mLayoutManager = new BaseLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mXListView.setLayoutManager(mLayoutManager);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.frame_layout);
        // The adapter gets the page model, an empty starting list and this fragment's row
        // listeners; its load-more hook calls back into onLoadMore, while its top-load and sort
        // hooks do nothing here.
        adapter = new CommentListAdapter3(getActivity(), mOnePageModel, new ArrayList<CommentEntity>(), mOntouchListener, mOnLoveTeamClickListener, mReplyClickListener, mDownClickListener, this, mReplyCountClickListener, COMMENT, "", "") {
            @Override
            public void onTopLoadMore() {

            }

            @Override
            public void onLoadMore() {
                OnePageDetailFragment.this.onLoadMore();
            }

            @Override
            public void onSortChanged(int sort) {
            }

            // A like from the row follows the same rule as the popup: an empty or "0" id asks the
            // user to refresh, otherwise vote 1002 is sent.
            @Override
            public void onLikeClicked(CommentEntity entity) {
                if (entity == null) {
                    return;
                }
                if ((TextUtils.isEmpty(entity.getId()) || "0".equals(entity.getId()))) {
                    AppUtils.showToast(OnePageDetailFragment.this.getActivity(), OnePageDetailFragment.this.getString(R.string.operate_after_refresh));
                } else {
                    OnePageDetailFragment.this.getMvpPresenter().voteComment(String.valueOf(entity.getId()), 1002);
                }
            }

        };
        //计算视频显示大小
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Frame width is the screen width less 40 dp, and height keeps a 16:9 ratio: on a 1080 px
        // screen at density 3, 40 dp is 120 px, so the frame is 960 by 540.
        int width = wm.getDefaultDisplay().getWidth();
        mVideoHeight = (width - AppUtils.dpToPx(getContext(), 40)) * 9 / 16;
        mVideoWidth = width - AppUtils.dpToPx(getContext(), 40);

        mXListView.setAdapter(adapter);
        // Paging starts enabled; setPullLoadEnable, showNothingData and onRequestCommentError
        // change it later.
        adapter.setHasMore(true);
        // mTwitterListener handles the page row's follow, favorite, share, score and poll
        // callbacks.
        adapter.setPageHost(mTwitterListener);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSuspensionBar = (RelativeLayout) view.findViewById(R.id.suspensionbar);
        mSuspensionTextView = (TextView) view.findViewById(R.id.text);
        mSuspensionIcon = (ImageView) view.findViewById(R.id.title_icon);
        mSuspensionSort = (PinnerSortButton) view.findViewById(R.id.sort);
        // Pull-to-refresh runs the same onRefresh as the initial load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OnePageDetailFragment.this.onRefresh();
            }
        });
        // Clicks on the empty view go to onClick, which reacts only to the ids it checks.
        mEmptyView.setOnClickListener(this);
        // 列表滑动监听
        mXListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads more when scrolling stops near the end and a next URL exists: with 20 items
            // and last visible index 18, 20 <= 20 passes; with last visible index 16, 20 <= 18
            // fails.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //防止重复刷新
                if (!isLoading && adapter.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + 2 &&
                        newState == RecyclerView.SCROLL_STATE_IDLE && !TextUtils.isEmpty(next)) {
                    isLoading = true;
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // While a popup is open, the first touch on the list only dismisses it and is consumed, so
        // the list does not handle that touch.
        mXListView.setOnInterceptTouchEventListener(new MyRecyclerView.OnInterceptTouchEventListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (quickAction != null && quickAction.isShowing()) {
                    quickAction.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Fills the pinned header bar from the suspension entity of the row at headPosition: type 1
     * gets the hot icon and no sort button, other types get the latest icon and a visible sort
     * button, and only type 3 gets the sort arrow and tap toggle. The bar is made visible before
     * the null checks.
     */
    private void updateSuspensionBar(int headPosition) {
        mSuspensionBar.setVisibility(View.VISIBLE);
        if (adapter.getCommentAt(headPosition) == null) {
            return;
        }
        CommentEntity entity = adapter.getCommentAt(headPosition).getSuspension();
        if (entity == null) {
            return;
        }

        mSuspensionSort.setVisibility(entity.type == 1 ? View.GONE : View.VISIBLE);
        mSuspensionIcon.setImageResource(entity.type == 1 ? R.drawable.icon_hot_comment : R.drawable.icon_latest_comment);
        if (entity.type == 3) {
            Drawable drawable = getResources().getDrawable(mSort == 0 ? R.drawable.sort_up : R.drawable.sort_down);
            drawable.setBounds(0, 0, AppUtils.dpToPx(getActivity(), 6), AppUtils.dpToPx(getActivity(), 12));
            mSuspensionSort.setCompoundDrawablePadding(10);
            mSuspensionSort.setCompoundDrawables(null, null, drawable, null);
            mSuspensionSort.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // A tap while the popup is open only closes the popup and leaves the sort
                    // unchanged.
                    if (quickAction != null && quickAction.isShowing()) {
                        quickAction.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Toggles between 0 and 1; from the initial -1 the first tap gives 0, which is
                    // drawn with the sort_up arrow.
                    mSort = (mSort == 0 ? 1 : 0);
                    Drawable drawable = getResources().getDrawable(mSort == 0 ? R.drawable.sort_up : R.drawable.sort_down);
                    drawable.setBounds(0, 0, AppUtils.dpToPx(getActivity(), 6), AppUtils.dpToPx(getActivity(), 12));
                    mSuspensionSort.setCompoundDrawables(null, null, drawable, null);
                    mSuspensionSort.setCompoundDrawablePadding(10);
                    adapter.onSortChanged(mSort);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        mSuspensionTextView.setText(entity.getContent());
    }

    /**
     * Builds the standard popup for the row at position and shows it at screen y under mTop. It is
     * skipped for an empty list, a negative position, a missing row, a type-1 row or a non-null
     * reviewEntity, but focus moves to the list and the keyboard is hidden in every case.
     */
    private void showPop(int position, int y) {
        if (reviewEntity == null && adapter.getItemCount() > 0 && position >= 0 && adapter.getCommentAt(position) != null &&
                adapter.getCommentAt(position).getType() != 1) {

            // A new QuickAction is built each time, dismissing the previous one first, so items
            // from an earlier popup do not carry over.
            if (quickAction == null) {
                quickAction = new QuickAction(getActivity(), 0, true);
            } else {
                quickAction.dismiss();
                quickAction = new QuickAction(getActivity(), 0, true);
            }

            String named = getResources().getString(R.string.reply);
            int nameId = 1001;
            MenuItemModel replyMenuItemModel = new MenuItemModel(nameId, named, null);

            named = getResources().getString(R.string.praise);
            nameId = 1002;

            MenuItemModel upMenuItemModel = new MenuItemModel(nameId, named, null);

            named = getResources().getString(R.string.report);
            nameId = 1003;
            MenuItemModel reportMenuItemModel = new MenuItemModel(nameId, named, null);

            // Items are added as praise, reply, report and then share, using ids 1001 to 1004 that
            // ActionItemClickListener switches on.
            quickAction.addActionItem(upMenuItemModel);
            quickAction.addActionItem(replyMenuItemModel);
            quickAction.addActionItem(reportMenuItemModel);

            // Share is added only when canShowShareView reports an English locale.
            if (canShowShareView()) {
                named = getResources().getString(R.string.line_up_share);
                MenuItemModel shareMenuItemModel = new MenuItemModel(1004, named, null);
                quickAction.addActionItem(shareMenuItemModel);
            }
            quickAction.setOnActionItemClickListener(new ActionItemClickListener(adapter.getCommentAt(position), position));
            quickAction.show(mTop, y);
            quickAction.setAnimStyle(4);
        }

        mXListView.setFocusable(true);
        mXListView.setFocusableInTouchMode(true);
        mXListView.requestFocus();
        reviewEntity = null;
        imm.hideSoftInputFromWindow(mEditComment.getWindowToken(), 0);
    }

    /**
     * Works like showPop, but the items come from the configured operation list and each item's id
     * is its index; when that list is null or empty it returns before touching focus or the
     * keyboard.
     */
    private void showPopOperateOptions(int position, int y) {
        mOperateCommentDetailModels = AppUtils.getOperateCommentDetailModels(getContext());
        if (mOperateCommentDetailModels == null || mOperateCommentDetailModels.isEmpty()) {
            return;
        }
        if (reviewEntity == null && adapter.getItemCount() > 0 && position >= 0 && adapter.getCommentAt(position) != null &&
                adapter.getCommentAt(position).getType() != 1) {

            if (quickAction == null) {
                quickAction = new QuickAction(getActivity(), 0, true);
            } else {
                quickAction.dismiss();
                quickAction = new QuickAction(getActivity(), 0, true);
            }
            int size = mOperateCommentDetailModels.size();
            for (int i = 0; i < size; i++) {
                OperateCommentDetailModel model = mOperateCommentDetailModels.get(i);
                MenuItemModel menuItemModel = new MenuItemModel(i, model.label, null);
                quickAction.addActionItem(menuItemModel);
            }
            quickAction.setOnActionItemClickListener(new ActionItemClickListener(adapter.getCommentAt(position), position));
            quickAction.show(mTop, y);
            quickAction.setAnimStyle(4);
        }

        mXListView.setFocusable(true);
        mXListView.setFocusableInTouchMode(true);
        mXListView.requestFocus();
        reviewEntity = null;
        imm.hideSoftInputFromWindow(mEditComment.getWindowToken(), 0);
    }

    private void setLoveTeam() {
        setLoveTeamCommonCode();
    }

    /**
     * Opens the team editing screen when a followed team is stored, or the team adding screen in
     * settings mode otherwise; a null intent from either route is skipped.
     */
    private void setLoveTeamCommonCode() {
        if (AppSharePreferences.isHasFollowTeam(getActivity())) {
            Intent intent = new FeedEditRoute.Builder().
                    build().
                    buildIntent(getActivity());
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            Intent intent = new FeedAddRoute.Builder().setSetting(true).
                    build().
                    buildIntent(getActivity());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Handles the editor's result: bumps and saves the page's comment count, refreshes the page
     * row at position 0, parses the returned comment from CREATE_RESPONSE and merges it into the
     * adapter list without reloading. A missing or unparsable response stops after the count
     * update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "onActivityResult" + data);
        if (resultCode == COMMENT_REQUEST_CODE && data != null) {
            AppUtils.showToast(getActivity(), getResourceString(R.string.comment_success));
            mOnePageModel.comment_count++;
            DataBaseWorker.saveOnePage(getContext(), mOnePageModel, 2);
            // Position 0 holds the page row; its comment count is refreshed only when that row is
            // currently bound as an OnePageViewHolder.
            RecyclerView.ViewHolder viewHolder = mXListView.findViewHolderForAdapterPosition(0);
            if (viewHolder instanceof OnePageViewHolder) {
                ((OnePageViewHolder) viewHolder).updateComments(mOnePageModel);
            }
            String result = data.getStringExtra("CREATE_RESPONSE");
            String mainId = data.getStringExtra("main_id");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            CommentEntity entity;
            try {
                // Parsed with fastjson; the returned author gets the stored major team's avatar as
                // team icon when the comment, its user and the team all exist.
                entity = JSON.parseObject(result, CommentEntity.class);
                MajorTeamGsonModel majorTeam = AppSharePreferences.getMajorTeam(getActivity());
                if (entity != null && entity.getUser() != null && majorTeam != null) {
                    entity.getUser().setTeam_icon(majorTeam.avatar);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // A null adapter list is replaced with a new empty one so both branches below can add
            // to it.
            List<CommentEntity> list = adapter.getComments();
            if (list == null) {
                list = new ArrayList<>();
            }

            // For a reply, the comment is attached to the replied row only when no main name came
            // from updateUrl and main_id is present; otherwise it is inserted as a normal comment
            // after the all-comments title. An empty list or null comment ends handling here.
            if (requestCode == REPLY_REQUEST_CODE) {
                if (entity == null || list.isEmpty()) {
                    return;
                }
                // 目前代表回复主评论
                if (TextUtils.isEmpty(mMainName) && !TextUtils.isEmpty(mainId)) {
                    addReplyComment(list, entity, mainId);
                } else {
                    addNormalComment(list, entity);
                }


            } else if (requestCode == COMMENT_REQUEST_CODE) {
                // 只有一种情况, 发表主评论
                if (list.isEmpty()) {
                    // An empty list first gets an all-comments title whose text ends in 1
                    // (list.size() + 1 on an empty list) with a matching suspension entry, so
                    // addNormalComment has a title to insert after and the comment lands at index
                    // 1.
                    CommentEntity normal = new CommentEntity(3, getMvpView().getResourceString(R.string.all_comments) + " " + (list.size() + 1));
                    normal.setSuspension(new CommentEntity(3, getMvpView().getResource().getString(R.string.all_comments) + " 1"));
                    list.add(normal);
                }
                if (entity != null) {
                    addNormalComment(list, entity);
                }

            }
        }
    }

    /**
     * Public hook that redraws the whole list; does nothing before setupViews has built the
     * adapter.
     */
    public void adapterNotify() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The comment box opens the editor; the refresh id shows the empty view, clears its network
     * status and reloads. Every click is reported to the Sensors Data tracker afterwards.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.news_detail_edit_comment) {
            gotoCreateComment();

        } else if (i == R.id.refresh) {
            mEmptyView.show(true);
            mEmptyView.showNetworkNotGoodStatus(false);
            onRefresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dialog dismissal has no behavior here.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * The gesture callbacks from here to onSingleTapUp do nothing, and those that return a value
     * return false.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Jumps without animation to the adapter position the presenter asks for.
     */
    @Override
    public void reposition(final int reposision) {
        mXListView.scrollToPosition(reposision);
    }

    /**
     * Stores the paging URLs and main name from the latest response; the icon URLs replace the
     * adapter's only when non-empty, so an empty value keeps the previous icon.
     */
    @Override
    public void updateUrl(String prev, String next, String post, String mainName, String normalIconUrl, String recommendIconUrl) {
        this.next = next;
        this.prev = prev;
        this.mMainName = mainName;
        if (adapter != null) {
            if (!TextUtils.isEmpty(normalIconUrl)) {
                adapter.setNormalIconUrl(normalIconUrl);
            }
            if (!TextUtils.isEmpty(recommendIconUrl)) {
                adapter.setRecommendIconUrl(recommendIconUrl);
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Cancels a pending coin toast before closing the hosting activity.
     */
    @Override
    public void doFinish() {
        if (mToast != null) {
            mToast.cancel();
        }
        getActivity().finish();
    }

    @Override
    public int getAdapterCount() {
        return adapter.getItemCount();
    }

    @Override
    public Resources getResource() {
        return getResources();
    }

    /**
     * Resource id 0 yields null instead of a lookup.
     */
    @Override
    public String getResourceString(int resId) {
        return resId == 0 ? null : getString(resId);
    }

    @Override
    public int getHeaderViewsCount() {
        return 0;
    }

    /**
     * Applies the server's sort: "down" maps to 0 and "up" to 1, and the adapter order is updated
     * only when the value changes, with a redraw only if it holds items. Other strings, empty
     * input or a missing adapter are ignored.
     */
    @Override
    public void initCommentsSort(String sort) {
        if (TextUtils.isEmpty(sort) || adapter == null) {
            return;
        }
        if ("down".equals(sort) && mSort != 0) {
            mSort = 0;
            adapter.setSortOrder(mSort);
            if (adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        } else if ("up".equals(sort) && mSort != 1) {
            mSort = 1;
            adapter.setSortOrder(mSort);
            if (adapter.getItemCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tears down by dismissing the popup, stopping the refresh animation, unregistering from
     * EventBus and detaching the presenters that were created. The cached comments for this page
     * are cleared when the page has no cache timestamp and the list holds more than three items.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (quickAction != null && quickAction.isShowing()) {
            quickAction.dismiss();
            quickAction = null;
        }
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
        if (null != mOnePageOptionPresenter) {
            mOnePageOptionPresenter.detachView();
        }
        if (null != mScorePresenter) {
            mScorePresenter.detachView();
        }
        if (adapter != null && mOnePageModel != null && mOnePageModel.comment_cached_timestamp == 0 && adapter.getItemCount() > 3) {
            DataBaseWorker.clearCommentCache(getContext(), mOnePageModel.id);
        }
    }


    /**
     * Shows the empty view with the text for tipId.
     */
    @Override
    public void onEmpty(int tipId) {
        mEmptyView.onEmpty(getString(tipId));
    }


    /**
     * The empty view's refresh button shows the view and reloads from the top.
     */
    @Override
    public void setOnRefreshClickListener() {
        mEmptyView.setOnRefresh(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mEmptyView.show(true);
                onRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Ignored until setupViews has created the adapter.
     */
    @Override
    public void setPendTant(PendantEntity pendTant) {
        if (adapter != null) {
            adapter.setPendant(pendTant);
        }
    }

    /**
     * Keeps paging on unless totalCount is exactly 3, then redraws the last row so it reflects the
     * new state.
     */
    @Override
    public void setPullLoadEnable(int totalCount) {
        adapter.setHasMore(totalCount != 3);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    @Override
    public void setRefreEnable(boolean bool) {
        swipeRefreshLayout.setEnabled(bool);
    }

    @Override
    public void setRefreshing(boolean bool) {
        swipeRefreshLayout.setRefreshing(bool);
    }

    /**
     * Scrolls so that position page sits offset pixels from the top and hides the empty view;
     * skipped once the fragment is no longer alive.
     */
    @Override
    public void setSelectionFromTop(int page, int offset) {
        if (!isAlive()) {
            return;
        }
        mLayoutManager.scrollToPositionWithOffset(page, offset);
        showEmptyView(false);
    }

    @Override
    public void showEmptyView(boolean expr) {
        mEmptyView.show(expr);
    }

    /**
     * Turns paging off and redraws the last row whatever counts are passed.
     */
    @Override
    public void showNothingData(int type, int totalcount, int hasLocalcount) {
        adapter.setHasMore(false);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /**
     * Callbacks from the page row at adapter position 0. Follow and favorite taps send
     * requestOptions and then change mOnePageModel locally, save it and refresh the bound row in
     * the same call.
     */
    private final OnePageListener mTwitterListener = new OnePageListener() {
        @Override
        public void onFooterClick(View v) {

        }

        @Override
        public void onHeaderClick(View v) {
            // A "following" status sends action 3 and flips the status to "follow"; any other
            // status sends action 2 and sets "following".
            if ("following".equals(mOnePageModel.author.follow_status)) {
                requestOptions(mOnePageModel.type, mOnePageModel.author.id, 3);
                mOnePageModel.author.follow_status = "follow";
                RecyclerView.ViewHolder viewHolder = mXListView.findViewHolderForAdapterPosition(0);
                DataBaseWorker.saveOnePage(getContext(), mOnePageModel, 1);
                if (viewHolder instanceof OnePageViewHolder) {
                    ((OnePageViewHolder) viewHolder).updateFollowButton(mOnePageModel);
                }
            } else {
                requestOptions(mOnePageModel.type, mOnePageModel.author.id, 2);
                mOnePageModel.author.follow_status = "following";
                RecyclerView.ViewHolder viewHolder = mXListView.findViewHolderForAdapterPosition(0);
                DataBaseWorker.saveOnePage(getContext(), mOnePageModel, 1);
                if (viewHolder instanceof OnePageViewHolder) {
                    ((OnePageViewHolder) viewHolder).updateFollowButton(mOnePageModel);
                }
            }
        }

        @Override
        public void onCoverClick(View v) {
            // Toggles the favorite locally: a favorited page with count 10 sends action 1 and
            // becomes unfavorited with 9; otherwise action 0 is sent and the count rises by one.
            if (mOnePageModel.favorited) {
                requestOptions(mOnePageModel.type, mOnePageModel.id, 1);
                mOnePageModel.favorited = false;
                mOnePageModel.favorite_count--;
                RecyclerView.ViewHolder viewHolder = mXListView.findViewHolderForAdapterPosition(0);
                DataBaseWorker.saveOnePage(getContext(), mOnePageModel, 0);
                if (viewHolder instanceof OnePageViewHolder) {
                    ((OnePageViewHolder) viewHolder).updateLikeButton(mOnePageModel);
                }
            } else {
                requestOptions(mOnePageModel.type, mOnePageModel.id, 0);
                mOnePageModel.favorited = true;
                mOnePageModel.favorite_count++;
                RecyclerView.ViewHolder viewHolder = mXListView.findViewHolderForAdapterPosition(0);
                DataBaseWorker.saveOnePage(getContext(), mOnePageModel, 0);
                if (viewHolder instanceof OnePageViewHolder) {
                    ((OnePageViewHolder) viewHolder).updateLikeButton(mOnePageModel);
                }
            }
        }

        @Override
        public void sendComment(String s, String image) {

        }

        @Override
        public void onCommentUp(View v) {
        }

        // Opens the share screen for the page as type tweet; a page without share_url is ignored.
        @Override
        public void onPageBound(OnePageModel model) {
            if (TextUtils.isEmpty(model.share_url)) {
                return;
            }
            Intent intent = new ShareRoute.Builder()
                    .setTitle(model.text)
                    .setUrl(model.share_url)
                    .setType("tweet")
                    .setIdFromLong(model.id)
                    .build().buildIntent(getContext());
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }

        @Override
        public void onPageSelected(OnePageModel page) {

        }

        @Override
        public void onShow(View showAllCommentTitle, int position) {
        }

        // Score and poll submissions share one ScoreVotePresenter created on first use, and the
        // passed model is saved after each submit.
        @Override
        public void onScoreConfirm(OnePageModel model, String id, Map<String, String> params) {
            if (mScorePresenter == null) {
                mScorePresenter = new ScoreVotePresenter(TAG);
            }
            mScorePresenter.submitRating(getContext(), id, params);
            DataBaseWorker.saveOnePage(getContext(), model, 4);
        }

        @Override
        public void onVoteConfirm(OnePageModel model, String id, List<String> options) {
            if (mScorePresenter == null) {
                mScorePresenter = new ScoreVotePresenter(TAG);
            }
            mScorePresenter.submitPoll(getContext(), id, options);
            DataBaseWorker.saveOnePage(getContext(), model, 4);
        }
    };
    /**
     * Decides which popup a row press opens: on ACTION_UP, a press longer than 200 ms with the
     * offline-resume flag on and a non-empty operation list opens the operation popup, and
     * anything else opens the standard popup, so a 150 ms tap gets the standard one.
     */
    private final View.OnTouchListener mOntouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startTime = System.currentTimeMillis();
                    hasShow = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!hasShow) {
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 200 && AppUtils.isOfflineResumeEnabled(getContext())
                                && AppUtils.getOperateCommentDetailModels(getContext()) != null
                                && !AppUtils.getOperateCommentDetailModels(getContext()).isEmpty()) {
                            // The row view's tag must hold its adapter position as an Integer; the
                            // raw screen y places the popup.
                            int position = (int) v.getTag();
                            showPopOperateOptions(position, (int) event.getRawY());
                        } else {
                            int position = (int) v.getTag();
                            showPop(position, (int) event.getRawY());
                        }
                    }
                    break;
                default:
                    break;
            }
            // Every event is also fed to the gesture detector, and its result becomes the touch
            // result.
            return mGestureDetector.onTouchEvent(event);
        }
    };

    @Override
    public void setListener() {

    }

    /**
     * SINGLE_CLICK messages carry the row position in arg1 and the screen y in arg2 and open the
     * standard popup; other message codes are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            int y = msg.arg2;
            switch (msg.what) {
                case SINGLE_CLICK:
                    showPop(position, y);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaces the adapter's rows; on the first load with more than three items while mPosition is
     * set, it scrolls the list by the bottom edge of the first row, for example 600 px when that
     * row ends at y=600, which moves that row just out of view.
     */
    @Override
    public void adapterSetList(List<CommentEntity> entities) {
        adapter.setComments(entities);
        if (mPosition >= 0 && adapter.getItemCount() > 3) {
            mPosition = -1;
            mXListView.post(new Runnable() {
                @Override
                public void run() {
                    // The posted scroll can run after the fragment is gone, so it checks isAlive
                    // and a laid-out first row before scrolling.
                    if (!isAlive()) {
                        return;
                    }
                    View view = mLayoutManager.findViewByPosition(0);
                    if (view == null) {
                        return;
                    }
                    int distance = view.getBottom();
                    mXListView.smoothScrollBy(0, distance);
                }
            });
        }
    }

    //回复评论
    private final View.OnClickListener mReplyClickListener = new View.OnClickListener() {
        // Opens the reply editor for the tapped row, or the sub-comment screen when the chat
        // preference is on; mReplyPosition is stored in both cases, and a null intent ends the
        // click without launching.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            CommentEntity entity = adapter.getCommentAt(position);
            // Comments that are missing or have an empty or "0" id cannot be replied to yet.
            if (entity == null || (TextUtils.isEmpty(entity.getId()) || "0".equals(entity.getId()))) {
                AppUtils.showToast(getActivity(), getString(R.string.operate_after_refresh));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                return;
            }
            mReplyPosition = position;
            Intent intent;
            if (AppSharePreferences.isAfCommentChatOpen(getContext())) {
                intent = new CommentSub.CommentSubBuilder().setCommentIdFromString(entity.getId()).build().createIntent(getContext());
            } else {
                intent = new CreateCommentRoute.Builder()
                        .setReviewName(entity.getUser().getUsername())
                        .setReviewId(String.valueOf(entity.getId()))
                        .setShowImage(1)
                        .setNewsIdFromLong(mOnePageModel.id)
                        .build().buildIntent(getActivity());
            }
            if (intent == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            startActivityForResult(intent, REPLY_REQUEST_CODE);
            getActivity().overridePendingTransition(R.anim.activity_up, 0);
            // Reply taps are counted with an Umeng event after the launch.
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "comment_reply_others_click");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };


    //踩评论
    private final View.OnClickListener mDownClickListener = new View.OnClickListener() {
        // Sends a down-vote for the tapped row unless its id is empty or "0", in which case the
        // user is told to refresh first.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag();
            CommentEntity entity = adapter.getCommentAt(position);
            if ((TextUtils.isEmpty(entity.getId()) || "0".equals(entity.getId()))) {
                AppUtils.showToast(getActivity(), getString(R.string.operate_after_refresh));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            requestCommentsDown(String.valueOf(entity.getId()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * 更新twitter数据
     *
     * @param page twitter数据
     */

    public void update(OnePageModel page) {
        // Takes a newer copy of the page: it is saved only when its favorite or comment count
        // differs from the current one, then it becomes mOnePageModel, goes to the adapter and
        // refreshes the bound page row's follow, like and comment parts.
        if (mOnePageModel != null && (mOnePageModel.favorite_count != page.favorite_count || mOnePageModel.comment_count != page.comment_count)) {
            DataBaseWorker.saveOnePage(getContext(), page, 3);
        }
        mOnePageModel = page;
        adapter.setPage(page);
        RecyclerView.ViewHolder viewHolder = mXListView.findViewHolderForAdapterPosition(0);
        if (viewHolder instanceof OnePageViewHolder) {
            OnePageViewHolder onePageViewHolder = (OnePageViewHolder) viewHolder;
            onePageViewHolder.updateFollowButton(page);
            onePageViewHolder.updateLikeButton(page);
            onePageViewHolder.updateComments(page);
        }
    }

    /**
     * Opens the replies of the tapped comment, through the sub-comment chat screen when that
     * preference is on or the reply scheme otherwise, then logs a sub-comment stat event with the
     * page and comment ids. A view without a tag is ignored.
     */
    private final View.OnClickListener mReplyCountClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (null == v.getTag()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int position = (int) v.getTag();
            CommentEntity entity = adapter.getCommentAt(position);
            Intent intent;
            if (AppSharePreferences.isAfCommentChatOpen(getContext())) {
                intent = new CommentSub.CommentSubBuilder().setCommentIdFromString(entity.getId()).build().createIntent(getContext());
            } else {
                intent = new NewsCommentReplySchemer.Builder().setReplyIdLong(mOnePageModel.id).setMainId(entity.getId()).build().toIntent(getActivity());
            }
            if (null != intent) {
                intent.putExtra("af_scheme_from", "comment_list");
                getActivity().startActivity(intent);
            }
            new SensorStatUtils.SensorEventBuilder()
                    .put("article_id", mOnePageModel.id)
                    .put("comment_id", entity.getId())
                    .put("type", "sub_comment_comment_list")
                    .setEventName("af_sub_comment_stat")
                    .commit(BaseApplication.currentApplication());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    //设置主队
    private final View.OnClickListener mOnLoveTeamClickListener = new View.OnClickListener() {
        // Asks for confirmation before opening team settings; confirming calls setLoveTeam and
        // cancelling does nothing.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            NewConfirmDialog dialog = new NewConfirmDialog(getActivity(), new NewConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(View v) {
                    setLoveTeam();
                }

                @Override
                public void onCancel(View v) {

                }
            });
            dialog.show();
            dialog.setContentAndPadding(OnePageDetailFragment.this.getString(R.string.set_love_team_title));
            dialog.setCancleAndConfirmBtnStyle(OnePageDetailFragment.this.getString(R.string.cacel), OnePageDetailFragment.this.getString(R.string.setting), 0, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * Creates and attaches the option presenter on first use, then forwards the page type, target
     * id and action code.
     */
    private void requestOptions(String type, int id, int action) {
        if (mOnePageOptionPresenter == null) {
            mOnePageOptionPresenter = new OnePageOptionPresenter();
            mOnePageOptionPresenter.attachView(this);
        }
        mOnePageOptionPresenter.performAction(type, id, action);
    }

    public void onResponseOptionError(VolleyError error, int action) {

    }

    public void onResponseOptionSuccess(int action) {

    }

    /**
     * Handles a vote result: for 1002 each loaded comment with the matching id gets the new up
     * count and is marked liked, and for 1003 a report toast appears. An error entity shows its
     * message, and a null entity on an empty list shows the empty view. The list is redrawn
     * whenever the fragment is alive.
     */
    @Override
    public void onResponseUpOK(CommentReturnEntity entity, int id) {
        if (!isAlive()) {
            return;
        }
        if (entity != null && entity.getError() == null) {
            if (id == 1002) {
                List<CommentEntity> commentList = adapter.getComments();
                for (int i = 0; i < commentList.size(); i++) {
                    CommentEntity commentEntity = commentList.get(i);
                    if (String.valueOf(commentEntity.getId()).equals(entity.getId())) {
                        commentEntity.setUp(entity.getUp());
                        commentEntity.setHas_up(true);
                    }

                }
                adapter.setComments(commentList);
                AppUtils.showToast(getActivity(), getResources().getString(R.string.Liked));
            } else if (id == 1003) {
                AppUtils.showToast(getActivity(), getString(R.string.reported));
            }
        } else {
            if (entity != null && entity.getError() != null) {
                AppUtils.showToast(getActivity(), entity.getError().getMessage());
            } else if (adapter.getItemCount() < 1) {
                mEmptyView.onEmpty();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the server's own message when the error body parses as an ErrorEntity with a non-zero
     * code and a message; otherwise, including a body that fails to parse, the generic
     * request_fail toast is shown.
     */
    @Override
    public void onResponseUpError(VolleyError error) {
        if (!isAlive()) {
            return;
        }
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            ErrorEntity errorEntity = null;
            try {
                errorEntity = JSON.parseObject(new String(error.networkResponse.data), ErrorEntity.class);
                if (errorEntity != null && errorEntity.getErrCode() != 0 && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    AppUtils.showToast(getActivity(), errorEntity.getMessage());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppUtils.showToast(getActivity(), getString(R.string.request_fail));
    }


    @Override
    public void stopLoadMore() {

    }

    @Override
    public void setFooterHint(int footHint) {
    }

    @Override
    public void stopRefresh() {
    }

    /**
     * Creates the dialog once, not cancelable by outside touches, and shows it only when it is not
     * already visible.
     */
    public void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(getActivity());
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * A failed page load clears isLoading, turns paging off and redraws the last row.
     */
    @Override
    public void onRequestCommentError() {
        isLoading = false;
        adapter.setHasMore(false);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /**
     * A successful load only clears isLoading so the scroll listener may request the next page.
     */
    @Override
    public void onRequestCommentOk() {
        isLoading = false;
    }

    /**
     * Any RefreshEvent posted on EventBus reloads from the top while the fragment is registered,
     * between onCreate and onDestroy.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        onRefresh();

    }

    /**
     * Shows the coin reward title in a centered long toast built from the toast_coins layout; a
     * null model or missing success_text shows nothing, and a failure while building the toast is
     * only printed.
     */
    public void onResponseHotCoins(HotCmtCoinsDataModel model) {
        if (!isAlive()) {
            return;
        }
        if (model != null && model.success_text != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View mView = inflater.inflate(R.layout.toast_coins, null);
            TextView title = (TextView) mView.findViewById(R.id.tv_title);
            title.setText(model.success_text.title);
            try {
                mToast = new Toast(getActivity());
                mToast.setView(mView);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.setDuration(Toast.LENGTH_LONG);
                mToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
