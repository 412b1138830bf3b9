package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.alnodor.news.core.scheme.NotifySchemer;
import com.quaderel.news.fragment.CommunityMsgFragment;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.TabItemLayout;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.BadgeView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Notification screen with three pager pages in the fixed order replies (0), likes (1), system
 * (2). Tab titles, adapter fragments and TYPE values must keep that order.
 */
public class NotifyActivity extends BaseFragmentActivity{

    /**
     * -1 is also the default when no "type" extra is given, so it picks the tab from unread counts
     * instead of a fixed page.
     */
    public static int TYPE_AT = -1;
    public static int TYPE_REPLY = 0;
    public static int TYPE_UP = 1;
    public static int TYPE_SYSTEM = 2;
    private boolean isFirst = true;
    private TitleView mTitle;
    private TabItemLayout mTabLayout;
    private int mPosition;
    private FlingLeftViewPager mViewPager;
    private BadgeView mBadgeReply;
    private BadgeView mBadgeUp;
    private BadgeView mBadgeSystem;

    /**
     * A type of 0 or more is used directly as the pager index.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context,NotifyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * With no "type" extra, the first tab is chosen from the stored unread counts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,NotifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notify);
        init();
    }

    private void init() {
        mTitle = (TitleView) findViewById(R.id.titlebar_layout);
        mTabLayout = (TabItemLayout) findViewById(R.id.tab_layout);
        mViewPager = (FlingLeftViewPager) findViewById(R.id.view_pager);

        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        mTabLayout.setupData(new ArrayList<String>() {
            {
                add(getString(R.string.replyme));
                add(getString(R.string.prime));
                add(getString(R.string.system));
            }
        },0);

        mViewPager.setAdapter(new NotifyPagerAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        mViewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        // A limit of 3 covers all three pages, so none is torn down while swiping.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        mTitle.setLeftButton(R.drawable.return_btn_style);
        mTitle.setTitle(getString(R.string.my_notify));
        mTitle.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });

        // Each badge is anchored on its tab's text view. When a tab item is missing, null is
        // passed as the anchor instead.
        mBadgeReply = new BadgeView(this, mTabLayout.getTabItem(0) == null ? mTabLayout.getTabItem(0)
                : mTabLayout.getTabItem(0).getTextView());
        mBadgeUp = new BadgeView(this, mTabLayout.getTabItem(1) == null ? mTabLayout.getTabItem(1)
                : mTabLayout.getTabItem(1).getTextView());
        mBadgeSystem = new BadgeView(this, mTabLayout.getTabItem(2) == null ? mTabLayout.getTabItem(2)
                : mTabLayout.getTabItem(2).getTextView());

        // Counts must be loaded before the getters below are read.
        AppSharePreferences.loadNotifyCounts(this);
        int replyCount = AppSharePreferences.getReplyCount(this);
        int upCount = AppSharePreferences.getUpCount(this);
        int systemCount=AppSharePreferences.getSystemCount(this);

        if (replyCount > 0) {
            // Counts above 999 are capped, e.g. 1500 shows "999".
            mBadgeReply.setText(String.valueOf(replyCount > 999 ? "999" : replyCount));
            mBadgeReply.show();
        } else {
            mBadgeReply.hide();
        }

        if (upCount > 0) {
            mBadgeUp.setText(String.valueOf(upCount > 999 ? "999" : upCount));
            mBadgeUp.show();
        } else {
            mBadgeUp.hide();
        }

        if (systemCount > 0) {
            mBadgeSystem.setText(String.valueOf(systemCount > 999 ? "999" : systemCount));
            mBadgeSystem.show();
        } else {
            mBadgeSystem.hide();
        }
        int type = getIntent().getIntExtra("type",-1);
        // A notify link (NotifySchemer) names its tab by its section: reply, up or system.
        NotifySchemer route = new NotifySchemer.Builder().build().parseIntent(getIntent());
        if (route != null) {
            type = Arrays.asList("reply", "up", "system").indexOf(route.type);
        }
        if(type>-1){
            // Selecting page 0 on a fresh pager fires no onPageSelected, so isFirst is cleared
            // here. Otherwise the first swipe away from replies would not reset the reply badge.
            if(type==0){
                isFirst=false;
            }
            mViewPager.setCurrentItem(type);
        }else{
            // Priority is likes, then replies, then system. When all counts are zero, mPosition
            // stays 0.
            if (upCount > 0) {
                mPosition = 1;
            } else if (replyCount > 0) {
                mPosition = 0;
            } else if(systemCount > 0) {
                mPosition = 2;
            }
            if(mPosition==0){
                isFirst=false;
            }
            mViewPager.setCurrentItem(mPosition);
        }
    }

    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {

        @Override
        public void onItemClicked(int position) {
            // Moving the pager also triggers onPageSelected, which selects the tab again.
            mViewPager.setCurrentItem(position);
            mTabLayout.setItemSelected(position);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // A badge is cleared for the page being left, not the page arrived at. The first callback
        // only comes from the initial programmatic selection, so it records the position without
        // clearing anything.
        @Override
        public void onPageSelected(int position) {
            mTabLayout.setItemSelected(position);
            if(!isFirst){
                switch (mPosition){
                    case 0:
                        mBadgeReply.hide();
                        AppSharePreferences.setReplyCount(NotifyActivity.this, 0);
                        break;
                    case 1:
                        mBadgeUp.hide();
                        AppSharePreferences.setUpCount(NotifyActivity.this, 0);

                        break;
                    case 2:
                        mBadgeSystem.hide();
                        AppSharePreferences.setSystemCount(NotifyActivity.this, 0);
                        break;
                }
            }
            mPosition=position;
            isFirst=false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            finish();
        }
    };

    /**
     * Fragments are created once per adapter. getItem accepts only positions 0 to 2.
     */
    class NotifyPagerAdapter extends FragmentStatePagerAdapter{
        Fragment[] fragments = new Fragment[]{
                NotifyFragment.newIntance("quote_comments"),
                NotifyFragment.newIntance("up_comments"),
                CommunityMsgFragment.newInstance(),
        };

        NotifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Runs for the back button and the left fling too. MainActivity is opened only when
     * "IS_LOCAL_MESSAGE" is explicitly false; a missing extra counts as true.
     */
    @Override
    public void finish() {
        if(!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE",true)) {
            startActivity(new Intent(this,MainActivity.class));
        }
        super.finish();
        // Called after super.finish() so the exit slides right instead of using the default
        // animation.
        overridePendingTransition(0, R.anim.slide_right_out);

    }
}
