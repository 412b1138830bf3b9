/*
 * Shows a profile screen for the id passed in the "playerId" intent extra and lets a logged-in
 * user follow or unfollow it. onCreate inflates the layout and checks the id; only when the id is
 * present does it wire views, fetch the profile and fetch the follow state. The profile response
 * fills the header views, loads the avatar and a nationality icon, and only then builds a one-page
 * pager whose fragment gets info, name and en_name from that response. The `followed` flag is set
 * by requestFollowState and flipped by requestFollow after a successful POST, and it picks the
 * follow or unfollow URL. Scrolling the app bar swaps scrim colors, and a left fling on the pager
 * closes the screen.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.fragment.OtherPlayerInfoFragment;
import com.quaderel.news.model.OtherInfoModel;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.TabItemLayout;
import com.quaderel.news.view.roundimage.RoundedImageView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class OtherInfoActivity extends BaseFragmentActivity {

    private final static String tag = "OtherInfoActivity";
    private Toolbar toolbar;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    FlingLeftViewPager mViewPager;
    TextView mPlayerDesc;
    TextView title;
    Button mFollowBtn;
    /**
     * Stays null until the profile response arrives; the floating-title listener checks for null
     * before reading the name.
     */
    private OtherInfoModel model;
    TextView mPlayerName;

    RoundedImageView mHead;
    /**
     * False until requestFollowState reads the server value; it decides which URL requestFollow
     * posts to and changes only after that POST succeeds.
     */
    private boolean followed;


    private FloatingTextView floatTextView;
    public ImageLoader imageLoader;
    public DisplayImageOptions options;
    public DisplayImageOptions teamOptions;
    /**
     * name, name_dec and info are copied from the response before the adapter is created, because
     * PlayerPagerAdapter reads them in its field initializer.
     */
    private String name;
    private String name_dec;
    private String info;
    TabItemLayout mTabLayout;
    private View mTitleLayout;
    /**
     * Set only by getIntentValue, so it is non-empty whenever request, requestFollowState or
     * requestFollow build their URLs.
     */
    String personId;
    private TextView titleTextView;

    /**
     * A left fling on the pager closes the screen like a back gesture.
     */
    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            finish();
        }
    };
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
            mTabLayout.setItemSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    private View.OnClickListener mFollowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A logged-out user is sent to login with jump_when_success false; no follow request
            // is sent on this tap, so the user has to tap again after logging in.
            if (!AppUtils.isLoggedIn(getApplicationContext())) {
                Intent intent = new Intent(OtherInfoActivity.this.context, LoginActivity.class);
                intent.putExtra("jump_when_success", false);
                startActivity(intent);
            } else {
                requestFollow();
            }
        }
    };
    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {
        @Override
        public void onItemClicked(int position) {
            // The selection is also set directly, so the highlight updates even when the pager is
            // already on that position and fires no page change.
            mViewPager.setCurrentItem(position);
            mTabLayout.setItemSelected(position);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.other_info);
        mPlayerDesc = (TextView) findViewById(R.id.player_desc);
        mFollowBtn = (Button) findViewById(R.id.follow_btn);
        title = (TextView) findViewById(R.id.toolbar_title);
        mViewPager = (FlingLeftViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabItemLayout) findViewById(R.id.tab_layout);
        mHead = (RoundedImageView) findViewById(R.id.head);
        mPlayerName = (TextView) findViewById(R.id.player_name);
        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        // A single tab label, matching the adapter's fixed count of one page.
        mTabLayout.setupData(new ArrayList<String>() {
            {
                add(getString(R.string.material));
            }
        }, 0);
        // When the id is missing, getIntentValue has already shown a toast and called
        // onBackPressed, so no views are wired and no requests are queued.
        if(getIntentValue()){
            setupView();
            request();
            requestFollowState();
        }
    }

    /**
     * Returns true only for a non-null, non-empty "playerId" extra; for example an extra of ""
     * shows the not-found toast, goes back and returns false.
     */
    public boolean getIntentValue() {
        if (getIntent().getStringExtra("playerId") != null && !getIntent().getStringExtra("playerId").equals("")) {
            this.personId = getIntent().getStringExtra("playerId");
            return true;
        } else {
            AppUtils.showToast(context, getString(R.string.notfind_playerinfo));
            this.onBackPressed();
            return false;
        }


    }

    public void setupView() {
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // The default head drawable covers loading, an empty URI and failure alike; RGB_565 stores
        // two bytes per pixel instead of four for ARGB_8888.
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.player_default_head)
                .showImageForEmptyUri(R.drawable.player_default_head)
                .showImageOnFail(R.drawable.player_default_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.teamOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_ico_small)
                .showImageForEmptyUri(R.drawable.team_icon_null)
                .showImageOnFail(R.drawable.team_icon_null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        mViewPager.setOnPageChangeListener(onPageChangeListener);
        mViewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        mFollowBtn.setOnClickListener(mFollowOnClickListener);
        floatTextView = (FloatingTextView) this.findViewById(R.id.title);
        // When the floating title becomes visible, the toolbar shows the loaded name if there is
        // one and otherwise keeps its current text; when it is hidden, the toolbar shows the
        // generic "player" string.
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onPaddingChanged(int newPadingDp) {

            }

            @Override
            public void onTitleVisibleChanged(boolean visible) {
                if (visible) {
                    if (model != null && !TextUtils.isEmpty(model.getName())) {
                        titleTextView.setText(model.getName());
                    }
                } else {
                    titleTextView.setText(getString(R.string.player));
                }
            }

            @Override
            public void onButtonVisibleChanged(boolean visible) {

            }
        });
        // Same view id as `title`, so the page title set from the response can be replaced by this
        // listener when the title's visibility changes.
        titleTextView = (TextView) findViewById(R.id.toolbar_title);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Posting defers the check until the toolbar has been laid out, so
            // getGlobalVisibleRect reports its real position on screen.
            toolbar.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                @Override
                public void run() {
                    Rect rectangle = new Rect();
                    toolbar.getGlobalVisibleRect(rectangle);
                    int top = rectangle.top;
                    // toolbar drawn under the status bar: pull it up by the status bar height
                    if(top <= 0){
                        toolbar.setFitsSystemWindows(true);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        // A negative margin equal to the status bar height, read from AppUtils at
                        // run time.
                        lp.topMargin = -AppUtils.getStatusBarHeight(context);
                        toolbar.setLayoutParams(lp);
                    }

                }
            });
        }
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        mTitleLayout = findViewById(R.id.title_bar);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mTitleLayout.getHeight() >= 0) {
                    // The bar counts as collapsed once the scrolled distance plus the title bar
                    // and status bar heights reaches the app bar height; for example with an app
                    // bar of 600, a title bar of 120 and a status bar of 60, an offset of -420
                    // gives 420+120+60=600, which selects the title color, while -300 gives 480
                    // and selects the status bar color.
                    if (-verticalOffset + mTitleLayout.getHeight() + AppUtils.getStatusBarHeight(getApplicationContext()) >= appBarLayout.getHeight()) {
                        mCollapsingToolbarLayout.setContentScrimResource(R.color.title);
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.title));
                    } else {
                        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor
                                (R.color.system_statusbar));
                    }
                }
            }
        });
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    /**
     * Fetches the profile with a GET to baseUrl/customtag/<id> using the shared request headers,
     * and fills the screen from the parsed OtherInfoModel.
     */
    private void request() {

        GsonRequest<OtherInfoModel> request = new GsonRequest<OtherInfoModel>(ApiConfig.baseUrl +
            "/customtag/" + this.personId, OtherInfoModel.class, AppUtils.getRequestHeaders(this.getApplicationContext()),
        new Response.Listener<OtherInfoModel>() {
            @Override
            public void onResponse(OtherInfoModel model) {
                // With a null model, only a toast is shown; the pager gets no adapter and the
                // header keeps its layout defaults.
                if (model == null) {
                    AppUtils.showToast(OtherInfoActivity.this.getApplicationContext(), getString(R.string
                            .failed_request_player_info));
                    return;
                }
                String info = model.getInfo();
                OtherInfoActivity.this.model = model;
                OtherInfoActivity.this.info = info;

                OtherInfoActivity.this.name = model.getName();
                OtherInfoActivity.this.name_dec = model.getEn_name();
                // Must come after name, name_dec and info are assigned, since the adapter builds
                // its fragment from them when it is constructed.
                mViewPager.setAdapter(new PlayerPagerAdapter(getSupportFragmentManager
                        ()));
                // Each header field is replaced only when the response value is non-empty, so the
                // layout's default text is kept otherwise.
                if (!TextUtils.isEmpty(model.getPage_title())) {
                    title.setText(model.getPage_title());
                }
                if (!TextUtils.isEmpty(model.getName())) {
                    mPlayerName.setText(model.getName());
                }
                if (!TextUtils.isEmpty(model.getEn_name())) {
                    mPlayerDesc.setText(model.getEn_name());
                }
                if (!TextUtils.isEmpty(model.getAvatar())) {
                    OtherInfoActivity.this.imageLoader.displayImage(model.getAvatar(), mHead, OtherInfoActivity
                            .this.options, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap
                                loadedImage) {
                            // The oval shape is applied only after a real image loads; the
                            // placeholder keeps the view's configured shape.
                            mHead.setOval(true);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }


                if(!TextUtils.isEmpty(model.getNationality_img())){
                    // Loaded without a target view; the bitmap is handed to AppUtils.setTextIcon
                    // to attach it to the name text.
                    OtherInfoActivity.this.imageLoader.loadImage(model.getNationality_img(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap
                                loadedImage) {
                            if(mPlayerName != null){
                                AppUtils.setTextIcon(getApplicationContext(), mPlayerName, loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }
            }
        },
        new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.showToast(OtherInfoActivity.this.getApplicationContext(), getString(R.string
                        .failed_request_player_info));
            }
        });
        // Queued through the base activity's addRequest rather than sent directly.
        this.addRequest(request);
    }



    /**
     * Serves exactly one page; getCount is fixed at 1, so getItem is only asked for position 0.
     */
    class PlayerPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Built once, when the adapter is constructed, from the activity fields as they are at
         * that moment; later changes to those fields do not reach the fragment.
         */
        Fragment[] fragments = new Fragment[]{OtherPlayerInfoFragment.newInstance(OtherInfoActivity.this.info, OtherInfoActivity.this.name,OtherInfoActivity.this.name_dec)};

        PlayerPagerAdapter(
            FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * Reads the follow state with a GET to baseUrl/customtag/followed/<id>; a body with a
     * "followed" key sets the flag, and a missing key, a parse failure or a network error leaves
     * the flag as it was and still redraws the button. A null body changes nothing.
     */
    private void requestFollowState() {
        StringRequest request = new StringRequest(ApiConfig.baseUrl + "/customtag/followed/" + this.personId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (s != null) {
                            Logger.d(tag, "requestFollowState:" + s);
                            try {
                                JSONObject object = new JSONObject(s);
                                if (object.has("followed")) {
                                    followed = object.getBoolean("followed");
                                    AppUtils.setFollowButton(context, mFollowBtn, followed);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached when the key is absent or parsing throws, so the button
                            // shows the unchanged flag.
                            AppUtils.setFollowButton(context, mFollowBtn, followed);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AppUtils.setFollowButton(context, mFollowBtn, followed);
                    }
                });
        request.setHeaders(AppUtils.getRequestHeaders(this.getApplicationContext()));
        addRequest(request);
    }



    private void requestFollow() {
        // The current flag chooses the path; for example followed=true posts to
        // baseUrl/customtag/unfollow/<id>, and false posts to baseUrl/customtag/follow/<id>.
        StringRequest request = new StringRequest(Request.Method.POST, ApiConfig.baseUrl + "/customtag/" + (followed
                ? "unfollow" : "follow") + "/" + personId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.d(tag, "requestFollow:" + s);
                // Receives the state from before the toggle, as 1 or 0; the follow data is synced
                // only when this call returns true.
                if (AppUtils.updateFollowState(getApplicationContext(), followed ? 1 : 0)) {
                    AppService.syncFollowData(getApplicationContext());
                }
                // The flag flips only in the success path, so a failed POST leaves both the flag
                // and the button unchanged.
                followed = !followed;
                AppUtils.setFollowButton(context, mFollowBtn, followed);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The generic failure text is used unless the error body parses into an
                // ErrorEntity with a non-empty message.
                String msg = context.getString(R.string.threadl_failed);
                ErrorEntity errorEntity = null;
                try {
                    if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                        // Decoded with the platform default charset, which is UTF-8 on Android.
                        String json = new String(volleyError.networkResponse.data);
                        errorEntity = JSON.parseObject(json, ErrorEntity.class);
                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity
                                .getMessage())) {
                            msg = errorEntity.getMessage();
                        }
                    }
                } catch (Exception e) {
                    // an unparsable error body falls back to the default message
                }
                AppUtils.showToast(context, msg);
            }
        });
        request.setHeaders(AppUtils.getRequestHeaders(this.getApplicationContext()));
        addRequest(request);
    }

}
