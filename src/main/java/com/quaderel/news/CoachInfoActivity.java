/*
 * Shows a coach's profile screen for the coach ID passed in the launching Intent, and lets the
 * user follow or unfollow that coach. onCreate validates the ID first; only then does setupView
 * wire the views and pager, after which request() fetches the coach details and
 * requestFollowState() fetches the follow flag. Both responses arrive asynchronously and update
 * shared fields: bindCoach fills the header and stores model for the collapsing title, and the
 * follow handlers keep followed in step with the button. A follow click posts to the follow or
 * unfollow endpoint, chosen from followed, and flips it only on a successful reply.
 */
package com.quaderel.news;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingTextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.fragment.CoachInfoFragment;
import com.quaderel.news.fragment.NormalFeedFragment;
import com.quaderel.news.model.CoachModel;
import com.quaderel.news.model.FollowModel;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.TabItemLayout;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CoachInfoActivity extends BaseFragmentActivity {

    private final static String tag = "CoachInfoActivity";
    /**
     * Set only by getIntentValue, and never to null or empty there; the pager fragments and every
     * request URL are built from it.
     */
    private String coachId;
    /**
     * Starts false and is the state the follow button falls back to on any error, so a coach
     * counts as unfollowed until the server says otherwise.
     */
    private boolean followed = false;
    /**
     * Null until the details request succeeds; the floating-title listener reads it to show the
     * coach's name.
     */
    private CoachModel model;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayImageOptions teamOptions;

    private FloatingTextView floatTextView;
    private Toolbar toolbar;
    private TextView titleTextView;

    TextView mPlayerDesc;
    Button mFollowBtn;
    TextView mPlayerExperience;
    FlingLeftViewPager mViewPager;
    SimpleDraweeView mPlayerIcon;
    ImageView mHead;
    TabItemLayout mTabLayout;
    TextView mPlayerName;
    private RelativeLayout mRelativeLayout;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private View mTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coach_info);
        mPlayerDesc = (TextView) findViewById(R.id.player_desc);
        mFollowBtn = (Button) findViewById(R.id.follow_btn);
        mPlayerExperience = (TextView) findViewById(R.id.player_experience);
        mViewPager = (FlingLeftViewPager) findViewById(R.id.view_pager);
        mPlayerIcon = (SimpleDraweeView) findViewById(R.id.player_icon);
        mHead = (ImageView) findViewById(R.id.head);
        mTabLayout = (TabItemLayout) findViewById(R.id.tab_layout);
        mPlayerName = (TextView) findViewById(R.id.player_name);
        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        // Two tab labels, dynamic feed then data, matching the order of the fragments in
        // CoachPagerAdapter; index 0 starts selected.
        mTabLayout.setupData(new ArrayList<String>() {
            {
                add(getString(R.string.dynamic));
                add(getString(R.string.top_toolbar_label_data));
            }
        }, 0);
        mTabLayout.setVisibility(View.GONE);
        // Views are set up and requests sent only for a valid ID; otherwise getIntentValue has
        // already backed out of the screen.
        if (getIntentValue()) {
            setupView();
            request();
            requestFollowState();
        }
    }

    public void setupView() {
        // The image loader is initialised with default settings before bindCoach uses it for the
        // head photo and the nationality flag.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(config);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.player_default_head).showImageForEmptyUri(R.drawable.player_default_head)
                .showImageOnFail(R.drawable.player_default_head).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        teamOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_ico_small).showImageForEmptyUri(R.drawable.team_icon_null)
                .showImageOnFail(R.drawable.team_icon_null).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // The adapter must be created here, after getIntentValue has set coachId, because its
        // fragment array is built from coachId when the adapter is constructed.
        mViewPager.setAdapter(new CoachPagerAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        mViewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        // With only two pages, a limit of 3 keeps both fragments alive instead of rebuilding them
        // on swipes.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);

        mFollowBtn.setOnClickListener(mFollowOnClickListener);

        floatTextView = (FloatingTextView) findViewById(R.id.title);
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onTitleVisibleChanged(boolean visible) {
                // The coach's name is only shown once bindCoach has stored a model with a
                // non-empty name; until then the visible title keeps its previous text.
                if (visible) {
                    if (model != null && !TextUtils.isEmpty(model.getName())) {
                        titleTextView.setText(model.getName());
                    }
                } else {
                    titleTextView.setText(getString(R.string.coach));
                }
            }

            @Override
            public void onButtonVisibleChanged(boolean visible) {

            }

            @Override
            public void onPaddingChanged(int padding) {

            }
        });
        titleTextView = (TextView) findViewById(R.id.toolbar_title);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posting defers the check until after layout, when getGlobalVisibleRect returns real
            // bounds rather than an empty rect.
            toolbar.post(new Runnable() {
                @TargetApi(14)
                @Override
                public void run() {
                    // when the toolbar is drawn under the status bar, shift it up by the status bar height
                    Rect bounds = new Rect();
                    toolbar.getGlobalVisibleRect(bounds);
                    if (bounds.top <= 0) {
                        toolbar.setFitsSystemWindows(true);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        params.topMargin = -(AppUtils.getStatusBarHeight(context));
                        toolbar.setLayoutParams(params);
                    }
                }
            });
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        mTitleLayout = findViewById(R.id.title_bar);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset, 0 when expanded and negative as it
                // collapses. With an app bar 600px high, a 150px title bar and a 75px status bar,
                // deviation reaches 600 once i is -375 or lower, so the scrim switches to the
                // title colour from that point and back to the status-bar colour above it.
                if (mTitleLayout.getHeight() >= 0) {
                    // switch the scrim colour once the app bar has collapsed down to the title bar
                    int deviation = -i + mTitleLayout.getHeight() + AppUtils.getStatusBarHeight(getApplicationContext());
                    int offset = appBarLayout.getHeight();
                    if (deviation >= offset) {
                        mCollapsingToolbarLayout.setContentScrimResource(R.color.system_statusbar_title);
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar_title));
                    } else {
                        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                    }
                }
            }
        });
        mRelativeLayout = (RelativeLayout) findViewById(R.id.share_layout_title);
        // From KitKat on, the header's top padding also adds the status bar height, so the content
        // starts below the status bar as well as the title; left, right and bottom padding are the
        // same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRelativeLayout.setPadding(AppUtils.dip2px(this, 24.0F), AppUtils.dip2px(this, 32.0F) + getResources().getDimensionPixelSize(R.dimen.design_title) + AppUtils.getStatusBarHeight(this), AppUtils.dip2px(this, 24.0F), AppUtils.dip2px(this, 32.0F));
        } else {
            mRelativeLayout.setPadding(AppUtils.dip2px(this, 24.0F), AppUtils.dip2px(this, 32.0F) + getResources().getDimensionPixelSize(R.dimen.design_title), AppUtils.dip2px(this, 24.0F), AppUtils.dip2px(this, 32.0F));
        }

    }

    /**
     * Returns true and stores coachId only when the "coachId" extra is present and non-empty; for
     * a missing or empty ID it shows a toast, backs out and returns false.
     */
    public boolean getIntentValue() {
        if (getIntent().getStringExtra("coachId") == null || getIntent().getStringExtra("coachId").equals("")) {
            AppUtils.showToast(context, getString(R.string.notfind_coach_info));
            onBackPressed();
            return false;
        } else {
            coachId = getIntent().getStringExtra("coachId");
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // The extra defaults to true, so the main screen is only started when a caller passed
        // IS_LOCAL_MESSAGE as false explicitly.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        // Called after super.finish so the closing screen slides out to the right with no entry
        // animation.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    class CoachPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Position 0 is the coach's feed and position 1 the coach info page, in the same order as
         * the tab labels set up in onCreate.
         */
        Fragment[] fragments = {
            NormalFeedFragment.newInstance("coach", coachId),
            CoachInfoFragment.newInstance(coachId)
        };

        CoachPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the length of the fragments array; getItem indexes that array
            // directly.
            return 2;
        }
    }

    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            // A left fling on the pager closes the screen through finish, so the same
            // return-to-main rule applies.
            finish();
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step when the page changes by swiping.
            mTabLayout.setItemSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {
        @Override
        public void onItemClicked(int position) {
            // Both calls are made so the highlight updates right away, without waiting for the
            // pager's page-change callback.
            mViewPager.setCurrentItem(position);
            mTabLayout.setItemSelected(position);
        }
    };

    private void request() {

        String url = ApiConfig.API_URL + "/data/sample/person/" + coachId;
        // The response is parsed straight into CoachModel; failures are ignored, so the header
        // keeps its layout defaults.
        GsonRequest request = new GsonRequest<>(url, CoachModel.class, AppUtils.getRequestHeaders(getApplicationContext()), new Response.Listener<CoachModel>() {
            @Override
            public void onResponse(CoachModel model) {
                bindCoach(model);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        addRequest(request);

    }

    /**
     * Each text field is written only when its value is non-empty, so missing data leaves the
     * layout's text in place; a null model changes nothing.
     */
    private void bindCoach(CoachModel model) {
        if (model != null) {
            this.model = model;
            if (!TextUtils.isEmpty(model.getName())) {
                mPlayerName.setText(model.getName());
            }
            if (!TextUtils.isEmpty(model.getEn_name())) {
                mPlayerDesc.setText(model.getEn_name());
            }
            // age / team / type, joined with "/"
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(model.date_of_birth)) {
                builder.append(getString(R.string.unit_age) + DateUtil.getAge(model.date_of_birth) + "/");
            }
            if (!TextUtils.isEmpty(model.getTeam_name())) {
                builder.append(model.getTeam_name() + "/");
            }
            if (!TextUtils.isEmpty(model.type)) {
                builder.append(model.type);
            }
            // Only the final separator can be trailing, so at most one "/" is removed. For
            // example, with a team "Lions" and no birth date or type, the builder holds "Lions/"
            // and the label shows "Lions"; with all three present, no character is cut.
            mPlayerExperience.setText(builder.toString().endsWith("/") ? builder.toString().substring(0, builder.length() - 1) : builder.toString());

            if (!TextUtils.isEmpty(model.person_img)) {
                imageLoader.displayImage(model.person_img, mHead, options);
            }
            // The team image is handed to the drawee view without an empty check, unlike the head
            // photo and flag.
            mPlayerIcon.setImageURI(AppUtils.parseUri(model.team_img));

            if (!TextUtils.isEmpty(model.nationality_img)) {
                // The flag is loaded as a bitmap rather than into a view, because
                // AppUtils.setNationalityFlag attaches it to the name TextView once loading
                // completes.
                imageLoader.loadImage(model.nationality_img, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (mPlayerName != null) {
                            AppUtils.setNationalityFlag(getApplicationContext(), mPlayerName, bitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        }
    }

    /**
     * Caching is turned off so the follow flag always comes from the server; on a network error
     * the button is drawn from the current followed value.
     */
    private void requestFollowState() {

        String url = ApiConfig.FOLLOW_API_URL + "/coach/followed/" + coachId;

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleFollowState(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.setFollowButtonState(context, mFollowBtn, followed);
            }
        });

        request.setShouldCache(false);
        request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        addRequest(request);
    }

    private void handleFollowState(String response) {
        if (response != null) {
            Logger.log(tag, "requestFollowState:" + response);
            try {
                FollowModel model = JSON.parseObject(response, FollowModel.class);
                if (model != null) {
                    // A non-zero code with a message shows that message and returns before the
                    // button is refreshed; a non-zero code with no message goes on to check data.
                    if (model.code != 0 && !TextUtils.isEmpty(model.message)) {
                        AppUtils.showToast(model.message);
                        return;
                    } else if (model.data != null) {

                        // Only a true flag is copied, so a false reply leaves followed as it was,
                        // which starts out false.
                        if (model.data.followed) {
                            followed = model.data.followed;
                            AppUtils.setFollowButtonState(context, mFollowBtn, followed);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after a parse exception as well as after normal parsing, so the button reflects
            // followed unless the early return above was taken.
            AppUtils.setFollowButtonState(context, mFollowBtn, followed);
        }
    }

    private View.OnClickListener mFollowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestFollow();
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "player_coach_subscirbe_click");
        }
    };

    private void requestFollow() {

        // The endpoint is chosen from the current state: when followed is true the POST goes to
        // unfollow, otherwise to follow.
        String url = ApiConfig.FOLLOW_API_URL + "/coach/" + (followed ? "unfollow" : "follow") + "/" + coachId;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleFollowResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = context.getString(R.string.threadl_failed);

                // The default failure text is replaced by the server's message when the error body
                // parses as an ErrorEntity with a non-empty message; a body that fails to parse
                // keeps the default.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        final ErrorEntity mError = JSON.parseObject(new String(error.networkResponse.data), ErrorEntity.class);

                        if (mError != null && !TextUtils.isEmpty(mError.getMessage())) {
                            message = mError.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                AppUtils.showToast(context, message);
            }
        });

        request.setShouldCache(false);
        request.setHeaders(AppUtils.getRequestHeaders(getApplicationContext()));
        addRequest(request);

    }

    private void handleFollowResult(String response) {
        boolean isOk = false;
        Logger.log(tag, "requestFollow:" + response);
        if (response != null) {
            Logger.log(tag, "requestFollowState:" + response);
            try {
                FollowModel model = JSON.parseObject(response, FollowModel.class);
                if (model != null) {
                    if (model.code != 0 && !TextUtils.isEmpty(model.message)) {
                        AppUtils.showToast(model.message);
                        return;
                    } else {
                        // The action counts as done only when data is present and its ret equals
                        // "success"; any other reply returns without touching followed or the
                        // button.
                        isOk = model.data != null && model.data.ret.equals("success");
                        if (!isOk) return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // needSyncFollow receives the state from before the toggle, 1 if the coach was followed
        // and is now being unfollowed, since the flip happens only after this check.
        if (AppUtils.needSyncFollow(getApplicationContext(), followed ? 1 : 0)) {
            AppService.refreshFollowData(getApplicationContext());
        }
        // Flipping locally, rather than asking the server again, keeps the next click pointed at
        // the opposite endpoint.
        followed = !followed;
        AppUtils.setFollowButtonState(context, mFollowBtn, followed);
    }

    @Override
    public boolean needTitleTransparent() {
        // Returning false answers the base activity's title-transparency hook for this screen.
        return false;
    }
}
