/*
 * Shows a user's profile page. onCreate builds a partial ProfileUser from the launch scheme and
 * rejects an empty, "-1" or "0" id with a toast and finish; otherwise it binds the header views
 * and puts one PersonalNewsFragment in a ViewPager. setupView fills the name, title, introduction,
 * like count, avatar, region and gender from mProfileEntity. It runs first with the intent data
 * and again after the presenter answers requestProfile. requestProfileOk replaces mProfileEntity
 * with the fetched user and passes it on to the fragment, while an empty answer or
 * requestProfileError shows the empty layout. Follow-count events reach the activity only between
 * onResume and onPause, where it registers and unregisters with EventBus.
 */
package com.quaderel.news.common.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingTextView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.common.adapter.FragmentArrayAdapter;
import com.quaderel.news.common.contract.PersonalInfoContract;
import com.quaderel.news.common.fragment.PersonalNewsFragment;
import com.quaderel.news.common.presenter.PersonalInfoPresenterImpl;
import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.entity.ProfileEntity;
import com.quaderel.news.entity.ProfileUser;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.alnodor.news.core.event.FollowTotalEvent;
import app.route.ShowPicRoute;
import app.route.PersonalInfoScheme;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 个人中心
 *
 */
public class PersonalInfoCenterActivity extends LeftRightActivity<PersonalInfoContract.PersonalInfoView, PersonalInfoContract.PersonalInfoPresenter> implements PersonalInfoContract.PersonalInfoView {
    /**
     * Parsed launch parameters; a null result from parseIntent makes onCreate finish before any
     * view is bound.
     */
    private PersonalInfoScheme mSchemer;

    private static final String tag = "PersonalInfoCenterActivity";

    private ImageView genderImageView;
    private ViewPager mViewPager;
    private TextView mUsername;

    /**
     * Profile currently shown, read by setupView, the avatar click listener and the follow-count
     * handler; it starts as a partial user built from the intent and is swapped for the fetched
     * user in requestProfileOk.
     */
    private ProfileUser mProfileEntity;
    private TextView mLocation;
    private TextView mIntroduction;
    private TextView mUserUp;
    private SimpleDraweeView mHeadImg;

    /**
     * Largest list top offset recorded so far; it is only ever raised, never lowered.
     */
    private int listRectTop;

    private TextView mEmptyText;
    private View mEmptyIcon;
    private View mEmptyView;
    private ImageView mProgressBar;
    private FloatingTextView floatTextView;
    private TextView titleTextView;

    private FragmentArrayAdapter mAdapter;
    /**
     * Registered on the pager in onCreate, but every callback is empty, so page changes trigger
     * nothing here.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private Toolbar toolbar;

    @Override
    public PersonalInfoContract.PersonalInfoPresenter createMvpPresenter() {
        return new PersonalInfoPresenterImpl(getRequestTag());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSchemer = new PersonalInfoScheme.PersonalInfoSchemeBuilder().build().parseIntent(getIntent());
        if (mSchemer == null) {
            finish();
        } else {

            mProfileEntity = new ProfileUser();
            mProfileEntity.setId(mSchemer.id);
            mProfileEntity.setUsername(mSchemer.username);
            mProfileEntity.setAvatar(mSchemer.avatar);
            mProfileEntity.setCreated_at(mSchemer.createTime);
            // Empty, "-1" and "0" ids count as no real user: the activity toasts and finishes
            // before any view lookup, so setupView and requestProfile never run for them.
            if (TextUtils.isEmpty(mProfileEntity.getId()) || "-1".equals(mProfileEntity.getId()) || "0".equals(mProfileEntity.getId())) {
                AppUtils.showToast((Context) this, (Object) getString(R.string.noname_nopage));
                finish();
            } else {
                mIntroduction = (TextView) findViewById(R.id.introduction);
                mViewPager = (ViewPager) findViewById(R.id.view_pager);
                mUserUp = (TextView) findViewById(R.id.user_up);
                mProgressBar = (ImageView) findViewById(R.id.view_list_empty_progress);
                mUsername = (TextView) findViewById(R.id.username);
                genderImageView = (ImageView) findViewById(R.id.gender);
                mEmptyIcon = findViewById(R.id.icon);
                mLocation = (TextView) findViewById(R.id.location);
                mEmptyView = findViewById(R.id.empty_layout);
                mHeadImg = (SimpleDraweeView) findViewById(R.id.head_img);
                mEmptyText = (TextView) findViewById(R.id.view_list_empty_text);
                // The adapter keeps this array, so later getFragments()[0] in requestProfileOk is
                // this same fragment; "reply" is passed through as its second argument.
                PersonalNewsFragment fragment = PersonalNewsFragment.newInstance(mProfileEntity, "reply");
                Fragment[] fragments = new Fragment[1];
                fragments[0] = fragment;
                mAdapter = new FragmentArrayAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(mAdapter);
                mViewPager.setOnPageChangeListener(onPageChangeListener);
                mViewPager.setOffscreenPageLimit(3);
                floatTextView = (FloatingTextView) findViewById(R.id.title);
                // The listener reads titleTextView, which is only assigned a few lines below; this
                // works because the callback fires after onCreate has set it, so the assignment
                // must stay in onCreate.
                floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {

                    @Override
                    public void onTitleVisibleChanged(boolean visible) {
                        // Visibility is changed only when it differs, so repeated callbacks with
                        // the same value do nothing.
                        if (visible && titleTextView.getVisibility() != View.VISIBLE) {
                            titleTextView.setVisibility(View.VISIBLE);
                        } else if (!visible && titleTextView.getVisibility() != View.GONE) {
                            titleTextView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPaddingChanged(int i) {

                    }

                    @Override
                    public void onButtonVisibleChanged(boolean visible) {

                    }
                });
                titleTextView = (TextView) findViewById(R.id.toolbar_title);
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                // From KitKat (API 19), the same level where needTitleTransparent returns true,
                // the check is posted so it runs after layout, when the toolbar's on-screen rect
                // is known. If its top is at or above 0, the toolbar fits system windows and is
                // pulled up by the status bar height, e.g. a 72 px status bar gives topMargin -72.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    toolbar.post(new Runnable() {
                        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                        @Override
                        public void run() {
                            Rect r = new Rect();
                            toolbar.getGlobalVisibleRect(r);
                            if (r.top <= 0) {
                                toolbar.setFitsSystemWindows(true);
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                                params.topMargin = -AppUtils.getStatusBarHeight(PersonalInfoCenterActivity.this);
                                toolbar.setLayoutParams(params);
                            }
                        }
                    });
                }
                // This first pass only has the intent fields (id, name, avatar, created time), so
                // introduction, region, gender and likes show defaults until the profile arrives.
                setupView();
                // The answer comes back through requestProfileOk or requestProfileError.
                getMvpPresenter().requestProfile(mProfileEntity.id);
                mEmptyView.setVisibility(View.GONE);
                findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                MobclickAgent.onEvent(BaseApplication.getInstance(), "user_page_show");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DatabaseHelper.getLocalUser(getApplicationContext());
        // Paired with unregister in onPause, so each resume registers exactly once and
        // FollowTotalEvent only reaches a visible activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Every field has a fallback for missing data; the name sets both the header and the collapsed
     * toolbar title, with a medal added by medal id.
     */
    private void setupView() {
        if (!TextUtils.isEmpty(mProfileEntity.username)) {
            mUsername.setText(mProfileEntity.username);
            titleTextView.setText(mProfileEntity.username);
            AppUtils.showMedal(PersonalInfoCenterActivity.this, mUsername, 0, mProfileEntity.getMedal_id());
        }
        Logger.debug(tag, (Object) mProfileEntity.introduction);
        if (!TextUtils.isEmpty(mProfileEntity.introduction)) {
            mIntroduction.setText(String.valueOf(mProfileEntity.introduction));
        }
        // Counts of 0 or 1 use the singular label and 2 or more the plural, e.g. up_total 5 gives
        // "5" followed by user_desc_likes.
        mUserUp.setText(mProfileEntity.getUp_total() + (mProfileEntity.getUp_total() > 1 ? getString(R.string.user_desc_likes) : getString(R.string.user_desc_like)));
        // The enlarge-on-click listener is attached only when an avatar URL exists.
        if (!TextUtils.isEmpty(mProfileEntity.avatar)) {
            mHeadImg.setImageURI(AppUtils.parseImageUri("" + mProfileEntity.avatar));
            mHeadImg.setOnClickListener(mHeadOnClickListener);
        } else {
            mHeadImg.setImageResource(R.drawable.player_default_head);
        }
        mHeadImg.setBackgroundResource(R.color.transparent);
        // A null region or an empty phrase shows the unknown-location text.
        if (mProfileEntity.getRegion() != null && !TextUtils.isEmpty(mProfileEntity.getRegion().phrase)) {
            mLocation.setText(mProfileEntity.getRegion().phrase);
        } else {
            mLocation.setText(getString(R.string.location_unknow));
        }
        // Gender must equal "male" or "female" exactly; any other value, including null, hides the
        // icon.
        if ("male".equals(mProfileEntity.gender)) {
            genderImageView.setVisibility(View.VISIBLE);
            genderImageView.setBackgroundResource(R.drawable.icon_male_blue);
        } else if ("female".equals(mProfileEntity.gender)) {
            genderImageView.setVisibility(View.VISIBLE);
            genderImageView.setBackgroundResource(R.drawable.icon_female_red);
        } else {
            genderImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Type 0 sets the following total and any other type sets the followers total; the values are
     * only stored in the entity, and setupView does not display them.
     */
    public void onEventMainThread(FollowTotalEvent event) {
        if (event.type == 0) {
            mProfileEntity.following_total = event.total;
        } else {
            mProfileEntity.followers_total = event.total;
        }
    }

    /**
     * Opens avatar_large in the picture viewer only when it is non-empty; if buildIntent returns
     * null, the tap does nothing.
     */
    private View.OnClickListener mHeadOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(mProfileEntity.avatar_large)) {
                Intent in = new ShowPicRoute.Builder().addUrl(mProfileEntity.avatar_large).build().buildIntent(PersonalInfoCenterActivity.this);
                if (in != null) {
                    startActivity(in);
                    PersonalInfoCenterActivity.this.overridePendingTransition(R.anim.show_picture_anim_in, 0);
                }
            }
        }
    };

    @Override
    public boolean needTitleTransparent() {
        // 19 is KitKat, the same threshold used for the toolbar margin adjustment in onCreate.
        return Build.VERSION.SDK_INT >= 19;
    }

    @Override
    public void requestProfileOk(ProfileEntity profileEntity) {
        // A null response or a response without a user shows the same empty state as
        // requestProfileError: progress hidden, text and icon visible.
        if (profileEntity == null || profileEntity.user == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mEmptyText.setVisibility(View.VISIBLE);
            mEmptyIcon.setVisibility(View.VISIBLE);
        } else {
            mProfileEntity = profileEntity.user;
            // The fetched user replaces mProfileEntity in any case, but the views are redrawn and
            // the fragment is updated only when created_at is present; otherwise the screen keeps
            // the intent-based values.
            if (mProfileEntity != null && mProfileEntity.created_at != null) {
                setupView();
                if (mAdapter.getFragments() != null && mAdapter.getFragments().length > 0) {

                    if (mAdapter.getFragments()[0] != null) {
                        ((PersonalNewsFragment) mAdapter.getFragments()[0]).updateProfileUser(mProfileEntity);
                    }
                }
            }
            Rect rect = new Rect();
            if (rect.bottom > listRectTop) {
                listRectTop = rect.bottom;
                if (mAdapter == null || mAdapter.getFragments() == null || mAdapter.getFragments().length != 3) {
                    return;
                }
                ((PersonalNewsFragment) mAdapter.getFragments()[0]).setListRectTop(listRectTop);
            }
            mEmptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void requestProfileError(VolleyError volleyError) {
        mEmptyView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.VISIBLE);
        mEmptyIcon.setVisibility(View.VISIBLE);
    }
}
