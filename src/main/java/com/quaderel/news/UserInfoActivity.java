/*
 * Shows the logged-in user's profile and notification counts, and handles logout. onCreate wires
 * the badges, asks AppService to refresh user info, and registers this activity with EventBus and
 * a ContentObserver on the user table; onDestroy removes both. Each onResume reloads the login
 * user, closing the screen if there is none, then fills the views and fetches notification counts
 * from the server. Changes to the user table are debounced on mHandler and reloaded through
 * runnable, which also publishes the user as AppState.currentUser. A successful logout wipes the
 * session, the database and the saved preferences, then finishes.
 */
package com.quaderel.news;

import com.quaderel.news.common.activity.MyReplyActivity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.quaderel.news.config.ApiConstants;
import app.config3.AppState;
import com.quaderel.news.db.AppContentProvider;
import com.quaderel.news.db.AppDatabase;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.NotifyEntity;
import com.quaderel.news.entity.UserCheckEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.fragment.SubscriptionNewsFragment;
import com.quaderel.news.model.NewsSubscriptionListModel;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.BadgeView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import app.network.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class UserInfoActivity extends BaseActivity {
    /**
     * Log tag used by the notify-count and content-observer log lines.
     */
    private final static String tag = "UserInfoActivity";
    private SimpleDraweeView mHeadView;

    /**
     * Avatar URL last given to mHeadView; updateUserInfo compares against it to decide whether to
     * build a new image controller.
     */
    private String mAvatar;

    BadgeView commentBadge;
    BadgeView agreeBadge;
    BadgeView notifyBadge;
    BadgeView messageBadge;
    TextView introdction;
    TextView followerCount;
    TextView followingCount;
    TextView newFans;

    /**
     * Created while the activity is constructed, so it is bound to the main looper; the content
     * observer and the posted UI updates run on it.
     */
    private Handler mHandler = new Handler();
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    UserEntity user;
    private UserInfoContentObserver contentObserver;
    /**
     * Follower count from the last notify response, or 0; the follower list is opened with this
     * value.
     */
    private int unreadCount;
    /**
     * This reloads the login user from the database and also publishes it as
     * AppState.currentUser, so other screens see the same updated entity.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs on mHandler after the content observer's 200 ms delay, so views can be touched
            // directly.
            user = AppDatabase.loadLoginUser(getApplicationContext());
            AppState.currentUser = user;
            updateUserInfo(user);
        }
    };

    /**
     * Only delegates to logoutSina.
     */
    public static void logoutSns(Context context) {
        logoutSina(context);
    }

    public static void logoutSina(Context context) {
        // createInstance must come before getInstance; together they clear every cookie in the
        // WebView cookie store, not only one site's.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo);
        mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Each badge is attached to its count TextView; requestNotify later shows or hides them.
        commentBadge = new BadgeView(this, getTextView(R.id.user_info_comment_num));
        agreeBadge = new BadgeView(this, getTextView(R.id.user_info_agree_num));
        notifyBadge = new BadgeView(this, getTextView(R.id.user_info_notify_num));
        messageBadge = new BadgeView(this, getTextView(R.id.user_info_msgnotify_num));
        introdction = getTextView(R.id.introduction);
        followerCount = (TextView) findViewById(R.id.fans_count);
        followingCount = (TextView) findViewById(R.id.follow_count);
        newFans = (TextView) findViewById(R.id.fans_new);

        // Asks AppService to refresh user info; the UserCheckEvent handler and the user-table
        // observer below are how refreshed data can reach this screen.
        Intent intent = new Intent(getApplicationContext(), AppService.class);
        intent.setAction("com.quaderel.news.service.action.UPDATE_USERINFO");
        startService(intent);
        // Registration lets the onEventMainThread methods receive events; it must be matched by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        contentObserver = new UserInfoContentObserver();
        // With notifyForDescendants false, only notifications on this exact URI reach the
        // observer, not on child URIs.
        getContentResolver().registerContentObserver(AppContentProvider.User.CONTENT_URI, false, contentObserver);

        mHeadView = (SimpleDraweeView) this.findViewById(R.id.head_img);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no login user the screen toasts and closes; finish() only schedules closing, so the
        // title setup and notify request below still run in this call.
        user = AppDatabase.getLoginUser(getApplicationContext());
        if (user != null) {
            // Posted rather than called directly, so the views fill after onResume returns, on the
            // same main-thread handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUserInfo(user);
                }
            });
        } else {
            AppUtils.showToast(this, getString(R.string.login_timeout));
            finish();
        }

        mTitleView.setTitle(getString(R.string.personal_info));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setRightButton(getString(R.string.user_info_edit));
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                startActivity(new Intent(UserInfoActivity.this, UserInfoEditActivity.class));
            }
        });

        // Counts are fetched on every resume, so returning from a notification screen refreshes
        // the badges.
        requestNotify();
        AppDatabase.getLoginUser(context);
    }

    /**
     * A null entity leaves every view unchanged.
     */
    private void updateUserInfo(UserEntity userEntity) {
        if (userEntity != null) {
            TextView username = getTextView(R.id.username);
            username.setText(userEntity.getUsername());
            AppUtils.setMedalText(context, username, 0, userEntity.getMedal_id());
            TextView regionTV = (TextView) findViewById(R.id.location);
            // Falls back to the "unknown location" string when the region or its phrase is missing
            // or empty.
            if (userEntity.getRegion() != null && !TextUtils.isEmpty(userEntity.getRegion().phrase)) {
                regionTV.setText(userEntity.getRegion().phrase);
            } else {
                regionTV.setText(getString(R.string.location_unknow));
            }
            AppUtils.setGenderIcon(context, regionTV, userEntity.getGender());
            // Built as introduction, a full-width comma, the "get" string, the up count and the
            // "numprise" string; for example introduction "Hi" with up_total 12 gives "Hi，" + get
            // + "12" + numprise.
            introdction.setText(userEntity.getIntroduction() + "，" + getString(R.string.get) + ""
                    + userEntity.getUp_total() + getString(R.string.numprise));
            if (!TextUtils.isEmpty(userEntity.getMedal_desc())) {
                getTextView(R.id.user_mark).setText(userEntity.getMedal_desc());
                getTextView(R.id.user_mark).setVisibility(View.VISIBLE);
            } else {
                getTextView(R.id.user_mark).setVisibility(View.GONE);
            }
            // A new controller is set unless both the saved and the new avatar are non-empty and
            // equal. For example "a.png" followed by "a.png" skips the reload, while "" followed
            // by "" sets it again.
            if (TextUtils.isEmpty(mAvatar)
                    || TextUtils.isEmpty(userEntity.getAvatar())
                    || !mAvatar.equals(userEntity.getAvatar())) {
                mHeadView.setController(AppUtils.createAvatarController(userEntity.getAvatar()));
            }
            // Saved after the comparison so the next call compares against this avatar.
            mAvatar = userEntity.getAvatar();

            followerCount.setText(String.valueOf(userEntity.getFollowers_total()));
            followingCount.setText(String.valueOf(userEntity.getFollowing_total()));
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the two registrations made in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * Click handler chosen by view id; an id not listed below does nothing.
     */
    public void run(View v) {
        switch (v.getId()) {
            case R.id.head_img:
                startActivity(new Intent(this, UserInfoEditActivity.class));
                break;
            case R.id.followed_layout:
                startActivity(UserFollowActivity.getIntent(this, 0, 0));
                break;
            case R.id.follower_layout:
                // Passes the unread-follower count from the latest notify response.
                startActivity(UserFollowActivity.getIntent(this, 1, unreadCount));
                break;
            case R.id.notifylayout:
                NotifyActivity.start(this, NotifyActivity.TYPE_AT);
                break;
            case R.id.agreelayout:
                NotifyActivity.start(this, NotifyActivity.TYPE_UP);
                break;
            case R.id.commentlayout:
                NotifyActivity.start(this, NotifyActivity.TYPE_REPLY);
                break;
            case R.id.message_notifylayout:
                startActivity(new Intent(this, UserInfoMsgNotifyActvity.class));
                break;
            case R.id.threadlayout: {
                Intent intent = new Intent(this, UserInfoThreadActivity.class);
                intent.putExtra("function", "topics");
                startActivity(intent);
                break;
            }
            case R.id.replay_to_me_layout:
                startActivity(new Intent(this, MyReplyActivity.class));
                break;
            case R.id.favouritelayout:
                startActivity(new Intent(this, FavouriteListActivity.class));
                break;
            case R.id.exitBtn:
                requestLogout();
                break;
        }
    }

    /**
     * GETs /users/notify with the auth headers and parses it into NotifyEntity. quote, up and
     * mention are strings: null, empty or "0" hides the badge and rewrites the field to "0", so
     * that parseInt in the total below gets a number. follow and message are ints. For example
     * quote "3", up null, mention "", follow 2 and message 1 give a comment badge of 3, a message
     * badge of 1, new fans "+2", and a stored total of 2+0+3+1+0 = 6.
     */
    private void requestNotify() {
        GsonRequest<NotifyEntity> gsonRequest = new GsonRequest<>(ApiConstants.BASE_URL
                + "/users/notify",
                NotifyEntity.class,
                AppUtils.getAuthHeaders(context), new Response.Listener<NotifyEntity>() {
            @Override
            public void onResponse(NotifyEntity result) {
                showNotifyCounts(result);
            }

            void showNotifyCounts(NotifyEntity notifyEntity) {
                if (notifyEntity != null) {
                    if (notifyEntity.getQuote() != null
                            && !notifyEntity.getQuote().equals("")
                            && !notifyEntity.getQuote().equals("0")) {
                        if (commentBadge != null) {
                            commentBadge.setText(notifyEntity.getQuote());
                            // The same position value is passed to every badge shown here.
                            commentBadge.setBadgePosition(5);
                            commentBadge.show();
                        }
                    } else {
                        if (commentBadge != null) {
                            commentBadge.hide();
                        }
                        notifyEntity.setQuote("0");
                    }

                    if (notifyEntity.getUp() != null
                            && !notifyEntity.getUp().equals("")
                            && !notifyEntity.getUp().equals("0")) {
                        agreeBadge.setText(notifyEntity.getUp());
                        agreeBadge.setBadgePosition(5);
                        agreeBadge.show();
                    } else {
                        agreeBadge.hide();
                        notifyEntity.setUp("0");
                    }

                    if (notifyEntity.getMention() != null
                            && !notifyEntity.getMention().equals("")
                            && !notifyEntity.getMention().equals("0")) {
                        notifyBadge.setText(notifyEntity.getMention());
                        notifyBadge.setBadgePosition(5);
                        notifyBadge.show();
                    } else {
                        //不显示节点
                        notifyBadge.hide();
                        notifyEntity.setMention("0");
                    }

                    // Also sets unreadCount, which the follower-list click passes on.
                    if (notifyEntity.getFollow() > 0) {
                        newFans.setVisibility(View.VISIBLE);
                        newFans.setText("+" + notifyEntity.getFollow());
                        unreadCount = notifyEntity.getFollow();
                    } else {
                        newFans.setVisibility(View.GONE);
                        unreadCount = 0;
                    }
                    if (notifyEntity.getMessage() > 0) {
                        messageBadge.setText(String.valueOf(notifyEntity.getMessage()));
                        messageBadge.setBadgePosition(5);
                        messageBadge.show();
                    } else {
                        //不显示节点
                        messageBadge.hide();
                        notifyEntity.setMessage(0);
                    }
                    // Each string part must be a decimal integer for parseInt; the normalising
                    // above covers null and empty.
                    int notifyCount = notifyEntity.getFollow()
                            + Integer.parseInt(notifyEntity.getMention())
                            + Integer.parseInt(notifyEntity.getQuote())
                            + notifyEntity.getMessage()
                            + Integer.parseInt(notifyEntity.getUp());
                    Logger.log(tag, "requestNotify:" + notifyCount);
                    // Stores the summed total in preferences for other screens to read.
                    AppSharePreferences.setNotifyTotal(getApplicationContext(), notifyCount);
                }
            }
        }, new Response.ErrorListener() {
            // On failure the badges, unreadCount and the stored total keep their previous values.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        addRequest(gsonRequest);

    }

    //手动发起登出请求
    private void requestLogout() {
        // The dialog stays up until either listener cancels it.
        final ProgressDialog progressDialog = new ProgressDialog(context, false);
        progressDialog.show();
        StringRequest request = new StringRequest(ApiConstants.BASE_URL + "/v2/user/logout",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // On success, local login state is cleared in steps: cookies, session
                        // token, login user and login state, then the subscription and profile
                        // preferences, then all message records.
                        progressDialog.cancel();
                        logoutSns(context);
                        AppSharePreferences.setSessionToken(getApplicationContext(), "");
                        AppDatabase.deleteLoginUser(context);
                        AppDatabase.clearLoginState(context);
                        AppState.currentUser = null;

                        //退出后清空本地订阅
                        if (AppSharePreferences.hasSubscription(context)) {
                            EventBus.getDefault().post(new SubscriptionAddActivity.SelectionEvent(false));
                        }
                        AppSharePreferences.setSubscriptionFlag(context, false);
                        AppSharePreferences.setLastNotifyCount(getApplicationContext(), "0");
                        AppSharePreferences.setSavedAvatar(getApplicationContext(), "");
                        AppSharePreferences.setSavedMedal(getApplicationContext(), "");
                        AppSharePreferences.setSavedLocation(getApplicationContext(), "");
                        //清空所有消息记录
                        AppDatabase.clearData(getApplicationContext(), null, null);
                        AppState.currentUser = null;
                        // Posts a refresh with an empty subscription model after all local data
                        // has been cleared, then closes this screen.
                        EventBus.getDefault().post(new SubscriptionNewsFragment.RefreshEvent(3, new NewsSubscriptionListModel(), false));
                        finish();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed logout changes no local state, so the user stays logged in; the
                        // server's message is shown if present, else a generic failure string.
                        progressDialog.cancel();
                        ErrorEntity errorEntity = AppUtils.parseErrorEntity(error);
                        if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                            AppUtils.showToast(getApplicationContext(), errorEntity.getMessage());
                        } else {
                            AppUtils.showToast(getApplicationContext(), getString(R.string.logout_failed));
                        }
                    }
                });
        // Auth headers are set after construction but before the request is queued.
        request.setHeaders(AppUtils.getAuthHeaders(getApplicationContext()));

        addRequest(request);
    }

    /**
     * Marker event with no fields; posting it while this activity is registered makes it fetch the
     * notify counts again.
     */
    public static final class NotifyRefreshEvent {
    }

    /**
     * Updates only the introduction line, in the same format as updateUserInfo; entity.user must
     * not be null here.
     */
    public void onEventMainThread(AppService.UserCheckEvent event) {
        UserCheckEntity entity = event.getUserCheckEntity();
        introdction.setText(entity.user.getIntroduction() + "，" + getString(R.string.get) + ""
                + entity.user.getUp_total() + getString(R.string.numprise));
    }

    public void onEventMainThread(NotifyRefreshEvent event) {
        requestNotify();
    }

    /**
     * Built with mHandler, so onChange is delivered on the main thread.
     */
    private class UserInfoContentObserver extends ContentObserver {

        private UserInfoContentObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.log(tag, "onChange:" + selfChange);
            // Debounces changes: each one cancels the pending reload and schedules a new one 200
            // ms later. Changes arriving 50 ms apart give a single reload 200 ms after the last of
            // them.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 200);
        }
    }
}
