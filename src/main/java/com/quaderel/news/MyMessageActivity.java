/*
 * Shows community and mall messages in a two-page pager under two custom tab headers. Each header
 * pairs a RelativeLayout with a TextView, and their selected state follows the pager in two ways:
 * onClick moves the pager, and onPageSelected follows swipes. Unread counts arrive as intent
 * extras and are shown once, in initView, as badges on the tab labels; the mall badge adds mall
 * and server counts together. A left fling on the pager or the back button closes the screen.
 */
package com.quaderel.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.fragment.CommunityMsgFragment;
import com.quaderel.news.fragment.MallMessageFragment;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.BadgeView;

public class MyMessageActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    protected TitleView mTitleView;

    protected FlingLeftViewPager mViewPager;
    private RelativeLayout mRlCommunity, mRlMall;
    private TextView mTvCommunity, mTvMall;

    private MessagePagerAdapter mMyMsgAdapter;
    private FragmentManager mFragmentManager;
    private BadgeView mBadgeViewCommunity;
    private BadgeView mBadgeViewMall;

    /**
     * These three counts are read once from intent extras, with 0 when an extra is missing, and
     * they set the badges in initView.
     */
    private int mUnReadCountCommunityMsg;
    private int mUnReadCountMallMsg;
    private int mUnReadServerMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        mFragmentManager = getSupportFragmentManager();
        mUnReadCountCommunityMsg = getIntent().getIntExtra("UnReadCountCommunityMsg", 0);
        mUnReadCountMallMsg = getIntent().getIntExtra("UnReadCountMallMsg", 0);
        mUnReadServerMsg = getIntent().getIntExtra("UnReadServerMsg", 0);
        initView();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mRlCommunity = (RelativeLayout) findViewById(R.id.rl_community);
        mRlMall = (RelativeLayout) findViewById(R.id.rl_mall);
        mTvCommunity = (TextView) findViewById(R.id.tv_community);
        mTvMall = (TextView) findViewById(R.id.tv_mall);
        mViewPager = (FlingLeftViewPager) findViewById(R.id.vp_container);
        // With two pages, an offscreen limit of 1 keeps both message fragments built.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(5);
        // This activity listens on the pager itself, so swipes reach onPageSelected and update the
        // header selection.
        mViewPager.setOnPageChangeListener(this);
        mMyMsgAdapter = new MessagePagerAdapter(mFragmentManager);
        mViewPager.setAdapter(mMyMsgAdapter);
        mViewPager.setOnFlingLeftViewPagerListener(new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
            @Override
            public void onFlingLeft() {
                finish();
            }
        });

        mTitleView.setTitle(getString(R.string.message_my));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        // Each badge is built against its tab label TextView, so it is placed on that label.
        mBadgeViewMall = new BadgeView(this, mTvMall);
        mBadgeViewCommunity = new BadgeView(this, mTvCommunity);
        // The community badge shows only a positive count; a count of 0 hides it.
        if (mUnReadCountCommunityMsg > 0) {
            mBadgeViewCommunity.setText(mUnReadCountCommunityMsg + "");
            mBadgeViewCommunity.show();
        } else {
            mBadgeViewCommunity.hide();
        }
        // The mall badge shows mall and server counts together. For example, 2 mall and 3 server
        // messages show "5", and a sum of 0 hides the badge.
        if ((mUnReadCountMallMsg + mUnReadServerMsg) > 0) {
            mBadgeViewMall.setText((mUnReadCountMallMsg + mUnReadServerMsg) + "");
            mBadgeViewMall.show();
        } else {
            mBadgeViewMall.hide();
        }
        mRlCommunity.setOnClickListener(this);
        mRlMall.setOnClickListener(this);
        // The community header starts selected to match the pager's first page, position 0.
        mRlCommunity.setSelected(true);
        mTvCommunity.setSelected(true);
        mTvMall.setSelected(false);
        mRlMall.setSelected(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Keeps the headers in step after a swipe. Selecting position 1 also sets the mall unread
        // count to 0.
        if (position == 0) {
            mRlCommunity.setSelected(true);
            mTvCommunity.setSelected(true);
            mTvMall.setSelected(false);
            mRlMall.setSelected(false);
        } else if (position == 1) {
            mRlCommunity.setSelected(false);
            mTvCommunity.setSelected(false);
            mTvMall.setSelected(true);
            mRlMall.setSelected(true);
            mUnReadCountMallMsg = 0;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onClick(View v) {
        // setCurrentItem triggers onPageSelected when the page actually changes, and that repeats
        // the same selection calls. Setting the same state twice has no further effect.
        if (v.getId() == R.id.rl_community) {
            mRlCommunity.setSelected(true);
            mTvCommunity.setSelected(true);
            mTvMall.setSelected(false);
            mRlMall.setSelected(false);
            mViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.rl_mall) {
            mRlCommunity.setSelected(false);
            mTvCommunity.setSelected(false);
            mTvMall.setSelected(true);
            mRlMall.setSelected(true);
            mViewPager.setCurrentItem(1);
            mUnReadCountMallMsg = 0;
        }
    }

    /**
     * Position 0 maps to community messages and position 1 to mall messages, matching the two
     * headers and the indices that onClick passes to setCurrentItem.
     */
    class MessagePagerAdapter extends FragmentStatePagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            if (pos == 0) {
                fragment = CommunityMsgFragment.newInstance();
            } else if (pos == 1) {
                fragment = MallMessageFragment.newInstance();
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = "";
            if (position == 0) {
                pageTitle = getString(R.string.community_msg_title);
            } else if (position == 1) {
                pageTitle = getString(R.string.mall_msg_title);
            }
            return pageTitle;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
