package com.quaderel.news.news.activity;

import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.CommentFragment;
import com.quaderel.news.view.TitleView;

/**
 * Hosts a comment list page (a CommentFragment) under a title bar. Subclasses name the fragment
 * and put it in R.id.fl_comment_fragment from initData.
 */
public abstract class BaseCommentActivity extends LeftRightActivity<Object, Object> {
    protected TitleView mTitleView;
    protected CommentFragment mCommentFragment;
    /** The comment to scroll to, when the page was opened for one. */
    protected String relocateId;
    protected String type;

    public abstract CommentFragment getFragment();

    public abstract void initData();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_host;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.titlebar_layout);
        initData();
    }
}
