/*
 * Shows an author's posts under a title bar that holds the author's name. The name is set from the
 * route's author when the intent carries one, and again when AuthorPresenter answers, so the title
 * fills at once and is then refreshed. A failed load toasts and leaves any name already shown.
 */
package com.quaderel.news.news.activity;

import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.OnePageFragment;
import com.quaderel.news.view.TitleView;

import app.route.OnePageAuthorRoute;
import news.contract.AuthorContract;
import news.contract.AuthorView;
import news.presenter.AuthorPresenter;

/**
 * The screen of the one_page_author link (OnePageAuthorRoute): an author, named in the title bar
 * (AuthorPresenter), over the author's posts (an OnePageFragment for the author).
 */
public class OnePageAuthorActivity extends LeftRightActivity<AuthorView, AuthorContract> implements AuthorView {
    private TitleView mTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_host;
    }

    @Override
    public AuthorContract createMvpPresenter() {
        return new AuthorPresenter();
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.titlebar_layout);
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        OnePageAuthorRoute route = new OnePageAuthorRoute.Builder().build().fromIntent(getIntent());
        if (route.author != null) {
            onResponseAuthorSuccess(route.author);
        }
        // The author is loaded by route.id even when the intent already held one.
        getMvpPresenter().loadAuthor(this, route.id);
        // After a recreation the fragment manager restores the fragment into the container, so a
        // new one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_comment_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_comment_fragment, OnePageFragment.getInstance(route.id, 0, 1))
                    .commit();
        }
    }

    @Override
    public void onResponseAuthorSuccess(OnePageModel.AuthorModel author) {
        mTitleView.setTitle(author.name);
    }

    @Override
    public void onResponseAuthorError(VolleyError error) {
        // Only a toast: the title and the posts list are left as they are.
        showMessageToast(R.string.request_fail);
    }
}
