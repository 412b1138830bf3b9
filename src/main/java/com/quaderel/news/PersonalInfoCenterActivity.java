/*
 * Shows another user's public profile page: the user comes from a deep-link route or a serialized
 * ProfileUser extra, is checked and URL-encoded, and then fills the header views at once through
 * setupView. request() then fetches the full profile by id, replaces the held user, refreshes the
 * header and passes the new user to the news fragment in the pager. requestFollow toggles the
 * follow relation by POST, adjusts the follower and following counts locally, and posts a
 * FollowChangedEvent. While resumed, the activity is registered on the default EventBus so
 * FollowCountEvent updates reach the held user.
 */
package com.quaderel.news;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingTextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.ProfileEntity;
import com.quaderel.news.entity.ProfileUser;
import com.quaderel.news.fragment.PersonalFollowedFragment;
import com.quaderel.news.fragment.PersonalFollowerFragment;
import com.quaderel.news.fragment.PersonalNewsFragment;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.FlingLeftViewPager;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TabItemLayout;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ProfileUser in mProfileEntity is the single state shared by the header, the pager's fragment
 * and the follow logic, so it must be set before the adapter is built and before setupView runs.
 */
public class PersonalInfoCenterActivity extends BaseFragmentActivity {

    /**
     * Log tag passed to Logger.debug.
     */
    private final static String tag = "PersonalInfoCenterActivity";
    /**
     * Starts as the user from the intent or link; it is replaced by the server's user object once
     * the profile request succeeds.
     */
    private ProfileUser mProfileEntity;

    TextView mIntroduction;
    ImageView genderImageView;
    TextView mUsername;
    View mEmptyView;
    FlingLeftViewPager mViewPager;
    TextView mUserUp;
    TextView mLocation;
    TextView mEmptyText;
    SimpleDraweeView mHeadImg;
    ImageView mProgressBar;
    View mEmptyIcon;
    /**
     * Only ever raised, and only when a larger bottom edge is seen in the profile response
     * handler.
     */
    private int listRectTop;
    /**
     * Created lazily by requestFollow and reused for later follow requests.
     */
    private ProgressDialog dialog;

    private TextView titleTextView;
    private FloatingTextView floatTextView;
    private Toolbar toolbar;

    private PageAdapter mAdapter;
    private ImageLoader mImageLoader;
    private DisplayImageOptions headOptions;

    /**
     * Intent extra key for a Serializable ProfileUser; onCreate finishes at once when it is
     * absent.
     */
    public static final String EXTRA_PROFILE_USER = "profile_user";
    /**
     * A left fling on the pager closes the page through the overridden finish(), so the exit
     * animation and the optional return to MainActivity still apply.
     */
    private FlingLeftViewPager.OnFlingLeftViewPagerListener onFlingLeftViewPagerListener = new FlingLeftViewPager.OnFlingLeftViewPagerListener() {
        @Override
        public void onFlingLeft() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened by its route (host personal_info), the page's user is the one the link names.
        app.config2.DeepLink link = getIntent() == null ? null : app.config2.DeepLink.parse(getIntent().getData());
        // Each step is null-guarded, so a missing intent, no data URI or a link that does not
        // parse for this route leaves route null and falls through to the plain extra check.
        app.route.PersonalInfoScheme route = link == null ? null : new app.route.PersonalInfoScheme.PersonalInfoSchemeBuilder().build().parse(link);
        if (route != null) {
            ProfileUser user = new ProfileUser();
            user.setId(route.id);
            user.setUsername(route.username);
            user.setAvatar(route.avatar);
            user.setIntroduction(route.introduction);
            // Writing the route's user under the same extra key replaces any user passed by the
            // caller, so the check below then succeeds for link launches.
            getIntent().putExtra(EXTRA_PROFILE_USER, (java.io.Serializable) user);
        }
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PROFILE_USER)) {
            AppUtils.showToast(this, getString(R.string.nocontent_quit));
            finish();
            return;
        }
        mProfileEntity = (ProfileUser) getIntent().getSerializableExtra(EXTRA_PROFILE_USER);

        if (mProfileEntity == null) {
            finish();
            return;
        }

        // Ids "-1" and "0" are turned away with a toast before any view is inflated, so no profile
        // request is ever sent for them.
        if ("-1".equals(mProfileEntity.getId()) || "0".equals(mProfileEntity.getId())) {
            AppUtils.showToast(this, getString(R.string.noname_nopage));
            finish();
            return;
        }

        try {
            // The id is encoded once here because it is joined straight into the profile and
            // follow URL paths, for example an id with a space becomes "+". If encoding throws,
            // the raw id is kept.
            mProfileEntity.setId(URLEncoder.encode(mProfileEntity.id, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_personal_info_center);

        mIntroduction = (TextView) findViewById(R.id.introduction);
        mViewPager = (FlingLeftViewPager)findViewById(R.id.view_pager);
        mUserUp = (TextView) findViewById(R.id.user_up);
        mProgressBar = (ImageView) findViewById(R.id.view_list_empty_progress);
        mUsername = (TextView) findViewById(R.id.username);
        genderImageView = (ImageView)findViewById(R.id.gender);
        mEmptyIcon = findViewById(R.id.icon);
        mLocation = (TextView)findViewById(R.id.location);
        mEmptyView = findViewById(R.id.empty_layout);
        mHeadImg = (SimpleDraweeView)findViewById(R.id.head_img);
        mEmptyText = (TextView) findViewById(R.id.view_list_empty_text);

        mImageLoader = BaseApplication.getImageLoader(getApplicationContext());
        // RGB_565 uses half the memory of ARGB_8888; the same placeholder head image is shown
        // while loading, for an empty URI and on failure.
        headOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.comment_head).showImageForEmptyUri(R.drawable.comment_head).showImageOnFail(R.drawable.comment_head)
                .cacheInMemory(true).cacheOnDisk(true).build();

        // The adapter builds its fragment from mProfileEntity when it is constructed, so it sees
        // the already encoded id.
        mAdapter = new PageAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        mViewPager.setOnFlingLeftViewPagerListener(onFlingLeftViewPagerListener);
        // A limit of 3 keeps up to three pages on each side of the current one alive instead of
        // rebuilding them on swipe.
        mViewPager.setOffscreenPageLimit(3);

        floatTextView = (FloatingTextView)findViewById(R.id.title);
        // Shows the toolbar title only while the floating title reports it is hidden, and changes
        // visibility only when it differs, to avoid needless relayouts.
        floatTextView.setListener(new FloatingTextView.FloatingTextViewListener() {
            @Override
            public void onButtonVisibleChanged(boolean visible) {

            }

            @Override
            public void onTitleVisibleChanged(boolean visible) {
                if (visible && titleTextView.getVisibility() != View.VISIBLE) {
                    titleTextView.setVisibility(View.VISIBLE);
                } else if (!visible && titleTextView.getVisibility() != View.GONE) {
                    titleTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPaddingChanged(int padding) {

            }
        });

        titleTextView = (TextView)findViewById(R.id.toolbar_title);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Posting defers the check until the toolbar has been laid out, so its on-screen
            // rectangle is real.
            toolbar.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                @Override
                public void run() {
                    Rect rect = new Rect();
                    toolbar.getGlobalVisibleRect(rect);
                    // A top of zero or less means the toolbar starts at the top edge of the
                    // screen. Fitting system windows plus a negative margin equal to the status
                    // bar height pulls it back up by that height.
                    if (rect.top <= 0) {
                        toolbar.setFitsSystemWindows(true);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)toolbar.getLayoutParams();
                        lp.topMargin = -AppUtils.getStatusBarHeight(context);
                        toolbar.setLayoutParams(lp);
                    }
                }
            });
        }

        // The header is filled from the passed user first, so something shows before the network
        // reply arrives.
        setupView();
        request();

        // The empty layout stays hidden until a request fails or returns no user.
        mEmptyView.setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Records a Umeng analytics event each time the page is created past the checks above.
        MobclickAgent.onEvent(BaseApplication.getInstance(), "user_page_show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserDao.refreshCurrentUser(getApplicationContext());
        // Registration is paired with unregister in onPause, so FollowCountEvent is only delivered
        // while the page is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // The default of true means a missing flag never opens MainActivity; only an explicit
        // false does, so the user lands on the main screen on exit.
        if (!getIntent().getBooleanExtra("IS_LOCAL_MESSAGE", true)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
        // Zero for the enter animation and a slide to the right for the leaving page.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    class PageAdapter extends FragmentStatePagerAdapter {
        /**
         * A single fragment showing the user's news with the "reply" argument; the array is built
         * when the adapter is created and reused by getItem and getCount.
         */
        Fragment[] fragments = { PersonalNewsFragment.newInstance(mProfileEntity, "reply"), };

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    private void setupView() {

        // Fields that are empty keep whatever text the layout or an earlier call set, so a sparse
        // reply does not blank out values already shown.
        if (!TextUtils.isEmpty(mProfileEntity.username)) {
            mUsername.setText(mProfileEntity.username);
            titleTextView.setText(mProfileEntity.username);
            AppUtils.showMedal(context, mUsername, 0, mProfileEntity.getMedal_id());
        }
        Logger.debug(tag, mProfileEntity.introduction);
        if (!TextUtils.isEmpty(mProfileEntity.introduction)) {
            mIntroduction.setText(mProfileEntity.introduction + "");
        }

        // Only counts above one take the plural string, so 0 and 1 use the singular; for example 5
        // gives "5" followed by the likes text.
        mUserUp.setText(mProfileEntity.getUp_total() + (mProfileEntity.getUp_total() > 1 ? getString(R.string.user_desc_likes) : getString(R.string.user_desc_like)));

        // The tap handler is attached only when there is an avatar, and it then opens avatar_large
        // only if that is also non-empty.
        if (!TextUtils.isEmpty(mProfileEntity.avatar)) {
            mHeadImg.setImageURI(Uri.parse("" + mProfileEntity.avatar));
            mHeadImg.setOnClickListener(mHeadOnClickListener);
        } else {
            mHeadImg.setImageResource(R.drawable.player_default_head);
        }

        mHeadImg.setBackgroundResource(R.color.transparent);
        if (mProfileEntity.getRegion() != null && !TextUtils.isEmpty(mProfileEntity.getRegion().phrase)) {
            mLocation.setText(mProfileEntity.getRegion().phrase);
        } else {
            mLocation.setText(getString(R.string.location_unknow));
        }
        // Gender must be exactly "male" or "female" (case-sensitive); any other value, including
        // null, hides the icon.
        if ("male".equals(mProfileEntity.gender)){
            genderImageView.setVisibility(View.VISIBLE);
            genderImageView.setBackgroundResource(R.drawable.gender_male);
        }else if ("female".equals(mProfileEntity.gender)){
            genderImageView.setVisibility(View.VISIBLE);
            genderImageView.setBackgroundResource(R.drawable.gender_female);
        }else {
            genderImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the "unfollow" or "follow" path from the current relation, so the same call toggles
     * it. A blocking progress dialog is shown until the reply or error arrives.
     */
    private void requestFollow() {

        // method 1 = POST
        StringRequest request = new StringRequest(1, ApiConfig.baseUrl + "/user/" +
                (AppUtils.isFollowing(mProfileEntity.relation) ? "unfollow" : "follow") + "/" + mProfileEntity.getId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        handleFollowResponse(string);
                    }
                    // The dialog is closed first on every path. An empty body returns silently
                    // with no toast, while a missing or empty "relation" or bad JSON falls through
                    // to the failure toast.
                    private void handleFollowResponse(String string) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.has("relation")) {
                                String relation = jsonObject.getString("relation");
                                if (!TextUtils.isEmpty(relation)) {
                                    // Passes 1 if the user was followed before this request and 0
                                    // if not, since the relation is only updated after this check.
                                    if (AppUtils.shouldRefreshFollow(getApplicationContext(),
                                            AppUtils.isFollowing(mProfileEntity.relation) ? 1 : 0)) {
                                        AppService.syncFollowData(getApplicationContext());
                                    }

                                    mProfileEntity.setRelation(relation);
                                    int followingTotal = AppUtils.getCurrentUser(context).following_total;
                                    // The new relation decides the direction. For example,
                                    // becoming a follower turns followers_total 10 into 11, and
                                    // the current user's following_total 4 into 5, which is then
                                    // stored through UserDao.
                                    if (AppUtils.isFollowing(mProfileEntity.relation)) {
                                        mProfileEntity.followers_total ++;
                                        followingTotal ++;
                                    }else {
                                        mProfileEntity.followers_total --;
                                        followingTotal --;
                                    }
                                    UserDao.setFollowingTotal(context, followingTotal);

                                    // Tells other listeners that the relation with this user id
                                    // changed.
                                    EventBus.getDefault().post(new FollowChangedEvent(mProfileEntity.getId()));
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppUtils.showToast(context, context.getString(R.string.threadl_failed));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.cancel();
                }
                String errorMsg = context.getString(R.string.threadl_failed);
                // The default failure text is kept unless the error body parses as an ErrorEntity
                // with a non-empty message; any parse exception is swallowed and the default is
                // kept.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        String result = new String(error.networkResponse.data);
                        ErrorEntity errorEntity = JSON.parseObject(result, ErrorEntity.class);
                        if (errorEntity != null) {
                            if (!TextUtils.isEmpty(errorEntity.getMessage())) {
                                errorMsg = errorEntity.getMessage();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                AppUtils.showToast(context, errorMsg);
            }
        });

        // Authentication headers from AppUtils go on the request before it is queued.
        request.setHeaders(AppUtils.getHeaders(getApplicationContext()));
        addRequest(request);
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        // The dialog cannot be dismissed by touch or back, so only the response or error callback
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void request(){
        // GET for the profile by the encoded id, with results parsed into a ProfileEntity by Gson.
        GsonRequest<ProfileEntity> request = new GsonRequest<ProfileEntity>(ApiConfig.baseUrl + "/users/profile/" + mProfileEntity.id, ProfileEntity.class, AppUtils.getHeaders(getApplicationContext()),
                new Response.Listener<ProfileEntity>() {
                    @Override
                    public void onResponse(ProfileEntity entity) {
                        handleProfileResponse(entity);
                    }

                    private void handleProfileResponse(ProfileEntity profileEntity) {
                        // A reply with no user is treated like a network error: the empty layout
                        // shows its text and icon and the spinner is hidden.
                        if (profileEntity == null || profileEntity.user == null){
                            mEmptyView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mEmptyText.setVisibility(View.VISIBLE);
                            mEmptyIcon.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The server's user replaces the held one even when created_at is missing;
                        // the header and fragment are only refreshed when created_at is present.
                        mProfileEntity = profileEntity.user;

                        if (mProfileEntity != null && mProfileEntity.created_at != null) {
                            setupView();
                            if (mAdapter.fragments != null) {
                                for (Fragment fragment : mAdapter.fragments) {
                                    if (fragment instanceof PersonalNewsFragment) {
                                        ((PersonalNewsFragment) fragment).updateProfileUser(mProfileEntity);
                                    }
                                }
                            }
                        }
                        Rect frame = new Rect();
                        Logger.debug(tag, "mTabLayout:" + listRectTop + "           " + frame.toShortString());
                        if (frame.bottom > listRectTop) {
                            listRectTop = frame.bottom;
                            if (mAdapter == null || mAdapter.fragments == null || mAdapter.fragments.length != 3) {
                                return;
                            }
                            ((PersonalNewsFragment)mAdapter.fragments[0]).setListRectTop(listRectTop);
                            ((PersonalFollowedFragment)mAdapter.fragments[1]).setListRectTop(listRectTop);
                            ((PersonalFollowerFragment)mAdapter.fragments[2]).setListRectTop(listRectTop);
                        }
                        // Reached on every non-empty reply, so a successful fetch hides any empty
                        // layout.
                        mEmptyView.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same empty-state switch as for a null reply: spinner off, message and icon on.
                mEmptyView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mEmptyText.setVisibility(View.VISIBLE);
                mEmptyIcon.setVisibility(View.VISIBLE);
            }
        });
        this.addRequest(request);
    }

    private TabItemLayout.TabItemLayoutListener tabItemLayoutListener = new TabItemLayout.TabItemLayoutListener() {

        @Override
        public void onItemClicked(int index) {
            mViewPager.setCurrentItem(index);
        }
    };

    private View.OnClickListener mHeadOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing opens when there is no large avatar URL.
            if (!TextUtils.isEmpty(mProfileEntity.avatar_large)){
                ShowPicActivity.showPictures(PersonalInfoCenterActivity.this, mProfileEntity.avatar_large);
            }
        }
    };

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }

    /**
     * Called by EventBus on the main thread. Type 0 sets following_total, and any other type sets
     * followers_total. Only the held user changes, not the views.
     */
    public void onEventMainThread(FollowCountEvent event){
        if (event.type == 0) {
            mProfileEntity.following_total = event.total;
        }else {
            mProfileEntity.followers_total = event.total;
        }
    }

    /**
     * Carries a new follow count; type selects which count the page updates.
     */
    public static final class FollowCountEvent {
        public int type;
        public int total;

        public FollowCountEvent(int type, int total) {
            this.type = type;
            this.total = total;
        }
    }

    /**
     * Posted after a successful follow toggle with the (URL-encoded) user id.
     */
    public static final class FollowChangedEvent {
        public String userId;

        public FollowChangedEvent(String id) {
            userId = id;
        }
    }

    @Override
    public boolean needTitleTransparent() {
        // The title is transparent only on KitKat and later, the same version gate used for the
        // toolbar margin adjustment in onCreate.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
