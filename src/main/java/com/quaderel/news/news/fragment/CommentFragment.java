/*
 * Shows a paged comment list for one item in a RecyclerView, acting as the CommentView that
 * CommentListPresenter drives. initView finds the views, runs setupViews and then asks for the
 * first page. The presenter calls back with the comments (adapterSetList), the next-page URL
 * (updateUrl) and any empty state. Each redraw builds a fresh list, with the optional head row
 * first and mComments after it, and hands that list to the adapter.
 */
package com.quaderel.news.news.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.PendantEntity;
import com.quaderel.news.model.PlayerScoreModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.news.R;
import com.quaderel.news.view.SimpleBackTitleView;

import java.util.ArrayList;
import java.util.List;

import app.config3.ServerUrls;
import app.news.adapter.CommentListAdapter;
import app.route.CreateCommentRoute;
import news.contract.CommentPresenter;
import news.contract.CommentView;
import news.presenter.CommentListPresenter;

/**
 * A comment list page: the comments of the item named by the "newsId" argument, newest first,
 * with a title bar. Subclasses add their own head (setupViews, addOtherData) and title actions.
 */
public class CommentFragment extends MvpFragment<CommentView, CommentPresenter> implements CommentView {
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected SimpleBackTitleView mSimpleTitleView;
    protected RecyclerView mRecyclerView;
    protected TextView mEmptyView;
    protected CommentListAdapter adapter;
    /**
     * Holds only the comments from the presenter; the head row goes only into the copy that
     * updateUI builds.
     */
    protected final List<CommentEntity> mComments = new ArrayList<>();
    /** The item whose comments show; from the arguments. */
    protected String newsId;
    protected String type;
    protected PlayerScoreModel mPlayerScoreModel;
    /** A head row put before the comments, when a subclass has one. */
    protected CommentEntity mRatingCommentFirstItem;
    protected boolean hasCommented;
    /**
     * Null until the presenter's first updateUrl; a null or empty value means there is no further
     * page.
     */
    private String mNextUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public CommentPresenter createMvpPresenter() {
        return new CommentListPresenter(getRequestTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Read in onCreate, before initView uses newsId for the first request and setupViews
            // passes type to the adapter.
            newsId = args.getString("newsId");
            type = args.getString("type");
        }
    }

    @Override
    protected void initView(View rootView) {
        mSimpleTitleView = rootView.findViewById(R.id.simple_title_view);
        mRecyclerView = rootView.findViewById(R.id.comment_list);
        mEmptyView = rootView.findViewById(R.id.comment_empty);
        // setupViews has to run before onRefresh, because the presenter's callbacks write to
        // adapter.
        setupViews();
        onRefresh();
    }

    /** Sets up the title bar and the list. */
    protected void setupViews() {
        mSimpleTitleView.setListener(new SimpleBackTitleView.BaseOnSimpleBackTitleListener() {
            @Override
            public void onBackClicked() {
                if (getActivity() != null) getActivity().finish();
            }
        });
        // Only the context, the mComments list and type are passed in; the anonymous subclass
        // sends sort changes and scroll-to-end back into this fragment.
        adapter = new CommentListAdapter(getContext(), mComments, null, null, null, null, null, null, null, type, null, null) {
            @Override
            public void onSortChanged(int sortType) {
                // Any sort change reloads from the first page.
                onRefresh();
            }

            @Override
            public void onLoadMore() {
                // Loads the saved next URL with 0 and false, where refresh passes 1 and true; it
                // does nothing when no next URL is left.
                if (mNextUrl != null && !mNextUrl.isEmpty() && getMvpPresenter() != null) {
                    getMvpPresenter().loadComments(mNextUrl, 0, false);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /** Called by the title bar's right action; nothing by default. */
    protected void onRightClick() {
    }

    /** Lets a subclass set mRatingCommentFirstItem before the list is drawn. */
    protected void addOtherData() {
    }

    /** Loads the first page again. */
    public void onRefresh() {
        if (getMvpPresenter() != null) {
            // For newsId "123" this requests apiHost + "/articles/comments/123".
            getMvpPresenter().loadComments(ServerUrls.apiHost + "/articles/comments/" + newsId, 1, true);
        }
    }

    /** Draws the list again from the comments and the head row. */
    protected void updateUI() {
        // addOtherData runs first, so a subclass can set or clear mRatingCommentFirstItem before
        // it is placed at index 0.
        addOtherData();
        List<CommentEntity> list = new ArrayList<>();
        if (mRatingCommentFirstItem != null) {
            list.add(mRatingCommentFirstItem);
        }
        list.addAll(mComments);
        // A new list on each call, so the head row never enters mComments.
        adapter.setComments(list);
        adapter.notifyDataSetChanged();
    }

    /** After a vote the head row shows the new score. */
    protected void updateUIByVote(String score) {
        updateUI();
    }

    protected boolean isFragmentDetached() {
        // True when the fragment is not added or its activity is gone or finishing;
        // gotoCreateComment returns early in that case.
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    /** Opens the page to write a comment on this item. */
    protected void gotoCreateComment() {
        if (isFragmentDetached()) {
            return;
        }
        Intent intent = new CreateCommentRoute.Builder().setNewsId(newsId).setType(1).build().buildIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void adapterSetList(List<CommentEntity> entities) {
        // Replaces the stored comments instead of appending; a null list clears them.
        mComments.clear();
        if (entities != null) {
            mComments.addAll(entities);
        }
        updateUI();
    }

    @Override
    public int getAdapterCount() {
        return adapter == null ? 0 : adapter.getDataCount();
    }

    @Override
    public int getHeaderViewsCount() {
        // 1 while a head row is set, matching the extra row that updateUI puts first.
        return mRatingCommentFirstItem == null ? 0 : 1;
    }

    @Override
    public Resources getResource() {
        return getResources();
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    @Override
    public void updateUrl(String prev, String next, String post, String mainName, String normalIconUrl, String recommendIconUrl) {
        // Only next and the two icon URLs are kept; next drives onLoadMore and the footer.
        mNextUrl = next;
        adapter.setAgreeUrl(recommendIconUrl);
        adapter.setGreyAgreeUrl(normalIconUrl);
    }

    @Override
    public void initCommentsSort(String sort) {
        // "up" selects sort type 1; any other value, null included, selects 0.
        adapter.setSortType("up".equals(sort) ? 1 : 0);
    }

    @Override
    public void setPendTant(PendantEntity pendTant) {
        adapter.setPendant(pendTant);
    }

    @Override
    public void onEmpty(int tipId) {
        // tipId is a string resource id.
        mEmptyView.setText(tipId);
        showEmptyView(true);
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNothingData(int type, int totalcount, int hasLocalcount) {
        mEmptyView.setText(totalcount);
        showEmptyView(true);
    }

    @Override
    public void setOnRefreshClickListener() {
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view is hidden before reloading, so a retry shows the list area.
                showEmptyView(false);
                onRefresh();
            }
        });
    }

    @Override
    public void setPullLoadEnable(int totalCount) {
        // The footer is on only while a next URL exists.
        adapter.setFooterEnabled(mNextUrl != null && !mNextUrl.isEmpty());
    }

    @Override
    public void setRefreEnable(boolean enable) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /**
     * The cast holds because setupViews installs a LinearLayoutManager; page is used as the
     * adapter position.
     */
    @Override
    public void setSelectionFromTop(int page, int offset) {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(page, offset);
    }

    @Override
    public void setFooterHint(int footHint) {
        adapter.setState(footHint);
    }

    @Override
    public void stopLoadMore() {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void dismissProgressDialog() {
    }

    @Override
    public void doFinish() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onRequestCommentOk() {
        showEmptyView(false);
    }

    @Override
    public void onRequestCommentError() {
    }

    @Override
    public void onResponseUpOK(CommentReturnEntity entity, int id) {
        adapter.updateCommentUp(entity);
    }

    @Override
    public void onResponseUpError(VolleyError error) {
    }

    @Override
    public void handlePlayerScoreResponse(PlayerScoreModel model) {
        // Only stored; nothing here redraws when it arrives.
        mPlayerScoreModel = model;
    }
}
