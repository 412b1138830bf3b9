/*
 * Shows one post with its comments under a title bar. The post comes from the route when the
 * intent carries it, and otherwise from TweetInfoPresenter by the route's id. Either way, showPage
 * puts an OnePageDetailFragment, opened at the route's position, into the container.
 */
package com.quaderel.news.news.activity;

import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.OnePageDetailFragment;
import com.quaderel.news.view.TitleView;

import app.route.OnePageDetailRoute;
import news.presenter.TweetInfoPresenter;
import news.contract.TweetInfoMvpPresenter;
import news.contract.TweetInfoMvpView;

/**
 * The screen of the one_page_detail link (OnePageDetailRoute): one post and its comments in an
 * OnePageDetailFragment. A link that names only the post's id (the app's tweet/detail link) has
 * the post loaded first.
 */
public class OnePageDetailActivity extends LeftRightActivity<TweetInfoMvpView, TweetInfoMvpPresenter> implements TweetInfoMvpView {
    /**
     * Kept as a field because showPage, called from a response, reads its position.
     */
    private OnePageDetailRoute mRoute;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_host;
    }

    @Override
    public TweetInfoMvpPresenter createMvpPresenter() {
        return new TweetInfoPresenter(getRequestTag());
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.titlebar_layout);
        titleView.setLeftButton(R.drawable.return_btn_style);
        titleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        mRoute = new OnePageDetailRoute.Builder().build().fromIntent(getIntent());
        if (mRoute.onePageModel != null) {
            // After a recreation, a restored fragment is kept rather than replaced.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_comment_fragment) == null) {
                showPage(mRoute.onePageModel);
            }
        } else {
            getMvpPresenter().getTweetInfo(mRoute.id, "tweet");
        }
    }

    @Override
    public void onResponse(OnePageModel model, boolean cache) {
        // Only the first non-null model is shown. Once the container holds a fragment, further
        // answers are ignored, whether cache is true or not.
        if (model != null && getSupportFragmentManager().findFragmentById(R.id.fl_comment_fragment) == null) {
            showPage(model);
        }
    }

    @Override
    public void onError(VolleyError error) {
        showMessageToast(R.string.request_fail);
    }

    private void showPage(OnePageModel model) {
        // commitAllowingStateLoss lets the replace go through when the answer comes after the
        // activity's state was saved, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_comment_fragment, OnePageDetailFragment.newInstance(model, mRoute.position))
                .commitAllowingStateLoss();
    }
}
