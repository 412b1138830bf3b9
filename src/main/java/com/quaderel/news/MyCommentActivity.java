/*
 * Shows the user's posts and replies as two swipeable tabs. A ViewPager fed by CommentPagerAdapter
 * is bound to a TabPageIndicator, which takes its tab labels from the adapter's getPageTitle. A
 * left fling on the pager or the title's back button closes the screen. When the launching intent
 * marks the entry as not local, finish opens MainActivity first.
 */
package com.quaderel.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.quaderel.news.fragment.MyPostsListFrament;
import com.quaderel.news.fragment.MyReplyFragment;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.TabPageIndicator;
import com.quaderel.news.view.TitleView;

public class MyCommentActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    protected TitleView mTitleView;
    protected FlingLeftViewPager mViewPager;
    protected TabPageIndicator mTabPageIndicator;
    private CommentPagerAdapter mMyCommentAdapter;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_title_tab);
        mFragmentManager = getSupportFragmentManager();
        initView();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mViewPager = (FlingLeftViewPager) findViewById(R.id.vp_container);
        mTabPageIndicator = (TabPageIndicator) findViewById(R.id.tab_page_indicator);
        // With only two pages, an offscreen limit of 1 keeps both fragments built while either one
        // is showing.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(5);
        mMyCommentAdapter = new CommentPagerAdapter(mFragmentManager);
        mViewPager.setAdapter(mMyCommentAdapter);
        mViewPager.setOnFlingLeftViewPagerListener(new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
            @Override
            public void onFlingLeft() {
                finish();
            }
        });
        mTabPageIndicator.setViewPager(mViewPager);
        // The page-change listener is given to the indicator, and this activity's three page
        // callbacks are empty.
        mTabPageIndicator.setOnPageChangeListener(this);

        mTitleView.setTitle(getString(R.string.my_comment));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * Position 0 maps to posts and position 1 to replies. getItem and getPageTitle must keep this
     * mapping in step, and getCount fixes the total at two, so only positions 0 and 1 are
     * requested.
     */
    class CommentPagerAdapter extends FragmentStatePagerAdapter {

        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            if (pos == 0) {
                fragment = MyPostsListFrament.newInstance();
            } else if (pos == 1) {
                fragment = MyReplyFragment.newInstance();
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = "";
            if (position == 0) {
                pageTitle = getString(R.string.mypost);
            } else if (position == 1) {
                pageTitle = getString(R.string.my_reply_comment);
            }
            return pageTitle;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void finish() {
        // The extra defaults to true, so only an explicit false opens MainActivity before this
        // screen closes.
        boolean isLocalMessage = getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true);
        if (!isLocalMessage) {
            startActivity(new Intent(MyCommentActivity.this, MainActivity.class));
        }
        super.finish();
        // Applied after super.finish: there is no enter animation, and this screen slides out to
        // the right.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

}
