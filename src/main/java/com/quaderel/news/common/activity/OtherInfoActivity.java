/*
 * Shows a player's profile page: a collapsing header with avatar, names and nationality icon, a
 * one-tab pager holding the player detail fragment, and a follow button. onCreate parses the
 * player route from the intent and wires the views in setupView. It then asks the presenter for
 * the profile and the follow state by player id, and the presenter reports back through the
 * otherInfo, followState and follow callbacks. The followed field is the local follow state shared
 * by those callbacks and the button. info, name and name_dec must be set before
 * OtherInfoPagerAdapter is built, because its fragment array reads them when the adapter is
 * constructed.
 */
package com.quaderel.news.common.activity;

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
import com.quaderel.news.businessbase.R;
import com.quaderel.news.imageloader.ImageLoadCallback;
import com.quaderel.news.imageloader.ConfigLoader;
import com.quaderel.news.common.contract.OtherInfoContract;
import com.quaderel.news.fragment.OtherPlayerInfoFragment;
import com.quaderel.news.common.presenter.OtherInfoPresenter;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.OtherInfoModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TabItemLayout;
import com.alnodor.news.core.scheme.LoginScheme;
import app.route.PlayerScheme;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.json.JSONObject;

public class OtherInfoActivity extends LeftRightActivity<OtherInfoContract.OtherInfoView,OtherInfoContract.OtherInfoPresenterApi> implements
        OtherInfoContract.OtherInfoView {
    private static final String tag = "OtherInfoActivity";
    private TabItemLayout mTabLayout;
    private ViewPager mViewPager;
    private SimpleDraweeView mHead;
    private TextView mPlayerName;
    private TextView mPlayerDesc;
    private Toolbar toolbar;
    private TextView title;
    private String info;
    /**
     * Starts as false until followStateOk reads the server value. It is sent with each follow
     * request and flipped only after a request succeeds.
     */
    private boolean followed;
    private Button mFollowBtn;
    private View mTitleLayout;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private FloatingTextView floatTextView;
    private TextView titleTextView;
    /**
     * name and name_dec, like info, are copied from the model in otherInfoOk just before the pager
     * adapter is created.
     */
    private String name;
    private String name_dec;
    private OtherInfoModel model;
    private PlayerScheme mSchemer;



    @Override
    public OtherInfoContract.OtherInfoPresenterApi createMvpPresenter() {
        return new OtherInfoPresenter(this.getRequestTag());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.other_info;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSchemer = new PlayerScheme.PlayerSchemeBuilder().build().parseIntent(getIntent());
        // When the route cannot be parsed, a toast is shown and the screen closes before any
        // request is made.
        if (mSchemer == null) {
            AppUtils.showToast(this, getString(R.string.notfind_playerinfo));
            finish();
            return;
        }
        mPlayerDesc = (TextView) findViewById(R.id.player_desc);
        mFollowBtn = (Button) findViewById(R.id.follow_btn);
        title = (TextView) findViewById(R.id.toolbar_title);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabItemLayout) findViewById(R.id.tab_layout);
        mHead = (SimpleDraweeView) findViewById(R.id.head);
        mPlayerName = (TextView) findViewById(R.id.player_name);
        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        // Only one tab label is supplied, with index 0 selected, which matches the single fragment
        // that the pager adapter holds.
        mTabLayout.setupData(new ArrayList<String>() {
            {
                add(getString(R.string.material));
            }
        }, 0);
        setupView();
        this.getMvpPresenter().requestInfo(mSchemer.playerId);
        this.getMvpPresenter().requestFollowState(mSchemer.playerId);
    }

    public void setupView(){
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        mTabLayout.setTabItemLayoutListener(tabItemLayoutListener);
        mFollowBtn.setOnClickListener(mFollowOnClickListener);
        floatTextView= (FloatingTextView) findViewById(R.id.title);
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onPaddingChanged(int paddingTop) {

            }

            @Override
            public void onTitleVisibleChanged(boolean visible) {
                // While the floating title is visible, the toolbar shows the player's name once a
                // model with a non-empty name has arrived. When it is hidden, the toolbar falls
                // back to the generic player string.
                if(visible){
                    if(model!=null&&!TextUtils.isEmpty(model.getName())){
                        titleTextView.setText(model.getName());
                    }
                }else{
                    titleTextView.setText(getString(R.string.player));
                }
            }

            @Override
            public void onButtonVisibleChanged(boolean visible) {

            }
        });
        titleTextView=(TextView)findViewById(R.id.toolbar_title);
        CollapsingToolbarLayout mToolBarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar =  (Toolbar)findViewById(R.id.toolbar);

        // On API 21 and above, the check is posted so the toolbar's visible rect is read after
        // layout. If its top is at or above the screen top (rect.top <= 0), the toolbar fits
        // system windows and gets a negative top margin equal to the status bar height. For
        // example, a 24px status bar gives topMargin -24.
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.post(new Runnable() {
                @Override
                @TargetApi(14)
                public void run() {
                    Rect rect = new Rect();
                    toolbar.getGlobalVisibleRect(rect);
                    if(rect.top<=0){
                        toolbar.setFitsSystemWindows(true);
                        // The cast assumes the toolbar's parent lays it out with FrameLayout
                        // parameters.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                        params.topMargin = -AppUtils.getStatusBarHeight(OtherInfoActivity.this);
                        // 注意：这里修改的是头部布局的LayoutParams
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
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses, so
                // -offset is the distance scrolled. For example, with an app bar of 600, a title
                // bar of 150 and a status bar of 50, a scroll of 400 gives 400+150+50 = 600 >=
                // 600, which switches both scrims to the title colour. A scroll of 399 keeps the
                // status-bar colour.
                if (mTitleLayout.getHeight() >= 0) {
                    if (-offset + mTitleLayout.getHeight() + AppUtils.getStatusBarHeight(getApplicationContext()) >= appBarLayout.getHeight()) {
                        mCollapsingToolbarLayout.setContentScrimResource(R.color.title);
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.title));
                    } else {
                        mCollapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.system_statusbar));
                        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.system_statusbar));
                    }
                }
            }
        });
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Swiping the pager keeps the tab highlight in step, and tabItemLayoutListener does the
        // reverse for tab clicks.
        public void onPageSelected(int position) {
            mTabLayout.setItemSelected(position);
        }
    };

    private View.OnClickListener mFollowOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // A user who is not logged in is sent to the login screen, built with finish-on-back
            // off, and no follow request is sent. The button has to be tapped again after logging
            // in.
            if (!AppUtils.isLoggedIn(getApplicationContext())) {
                Intent loginScheme = new LoginScheme.LoginSchemeBuilder().setFinishOnBack(false).build().createIntent(OtherInfoActivity.this);
                if (loginScheme != null) {
                    startActivity(loginScheme);
                }
                return;
            }
            // The current followed value is sent with the player id. The local flag changes only
            // when followOk arrives.
            getMvpPresenter().requestFollow(mSchemer.playerId, followed);
        }
    };
    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {
        public void onItemClicked(int tabIndex) {
            mViewPager.setCurrentItem(tabIndex);
            mTabLayout.setItemSelected(tabIndex);
        }
    };

    @Override
    public boolean needTitleTransparent(){
        return false;
    }


    class OtherInfoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The array is a field initializer, so newInstance runs when the adapter is constructed
         * and captures info, name and name_dec as they are at that moment. getItem then returns
         * that same instance for position 0.
         */
        Fragment[] fragments={OtherPlayerInfoFragment.newInstance(info,name,name_dec)};
        OtherInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        public Fragment getItem(int position) {
            return fragments[position];
        }
        public int getCount() {
            return fragments.length;
        }
    }



    @Override
    public void otherInfoOk(OtherInfoModel infoModel) {
        // A null model shows the failure toast and leaves the header and the pager untouched, so
        // the pager has no adapter.
        if(infoModel==null){
            AppUtils.showToast(getApplicationContext(),getString(R.string.failed_request_player_info));
            return;
        }
        model=infoModel;
        info = model.getInfo();
        name = model.getName();
        name_dec = model.getEn_name();
        // A new adapter is set on every successful response, so a later response replaces the
        // fragment with one built from the newer fields.
        mViewPager.setAdapter(new OtherInfoPagerAdapter(getSupportFragmentManager()));
        // Each header field is written only when its value is non-empty, so an empty value leaves
        // what the layout already shows.
        if (!TextUtils.isEmpty(model.getPage_title()))
            title.setText(model.getPage_title());
        if (!TextUtils.isEmpty(model.getName()))
            mPlayerName.setText(model.getName());
        if (!TextUtils.isEmpty(model.getEn_name()))
            mPlayerDesc.setText(model.getEn_name());
        if (!TextUtils.isEmpty(model.getAvatar()))
            mHead.setImageURI(AppUtils.toUri(model.getAvatar()));

        if (!TextUtils.isEmpty(model.getNationality_img())) {
            // The nationality image is fetched as a bitmap, with 0 and 0 passed as the size
            // arguments, and on success is attached to the player-name view. A failure is ignored,
            // and the name then shows without an icon.
            ConfigLoader.loadBitmap(this, model.getNationality_img(), 0, 0, new ImageLoadCallback() {
                @Override
                public void onResult(Object o) {
                    applyNationalityIcon((Bitmap) o);
                }

                @Override
                public void onFail() {

                }

                public void applyNationalityIcon(Bitmap bit) {
                    if (mPlayerName == null)
                        return;
                    AppUtils.setNationalityIcon(getApplicationContext(), mPlayerName, bit);
                }
            });
        }
    }

    @Override
    public void otherInfoError(VolleyError error) {
        AppUtils.showToast(getApplicationContext(),getString(R.string.failed_request_player_info));
    }

    @Override
    public void followStateOk(String response) {
        // A null response returns without redrawing the button.
        if (response == null) {
            return;
        }
        Logger.log(tag, "requestFollowState:" + response);
        try {
            JSONObject json = new JSONObject(response);
            // A "followed" key updates both the flag and the button. A missing key or a parse
            // error falls through to redraw the button from the previous flag.
            if (json.has("followed")) {
                followed = json.getBoolean("followed");
                AppUtils.updateFollowButton(this, mFollowBtn, followed);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.updateFollowButton(this, mFollowBtn, followed);
    }

    @Override
    public void followStateError(VolleyError error) {
        // On error the button is simply redrawn from the flag as it stands.
        AppUtils.updateFollowButton(this, mFollowBtn, followed);
    }

    @Override
    public void followOk(String response) {
        Logger.log(tag, "requestFollow:" + response);
        // At this point followed still holds the state from before the request, so
        // updateFollowState gets 1 when it was true and 0 when it was false. A true result starts
        // a follow-data sync through AppService.
        if (AppUtils.updateFollowState(getApplicationContext(), followed ? 1 : 0)) {
            AppService.syncFollowData(getApplicationContext());
        }
        // The flag is flipped only here, after success, so a failed request leaves both the flag
        // and the button as they were.
        followed = !followed;
        AppUtils.updateFollowButton(this, mFollowBtn, followed);
    }

    @Override
    public void followError(VolleyError error) {
        // This default text is replaced by the server's message when the error body parses as an
        // ErrorEntity with a non-empty message. A parse failure is swallowed and the default is
        // kept.
        String msg = getString(R.string.threadl_failed);
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                String e = new String(error.networkResponse.data);
                ErrorEntity returnMsg = JSON.parseObject(e, ErrorEntity.class);
                if (returnMsg != null && !TextUtils.isEmpty(returnMsg.getMessage())) {
                    msg = returnMsg.getMessage();
                }
            } catch (Exception e) {

            }
        }
        AppUtils.showToast(this, msg);
    }
}
