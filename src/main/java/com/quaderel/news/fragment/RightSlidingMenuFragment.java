/*
 * Side menu with a user header, navigation entries and an unread badge. onCreate registers with
 * EventBus and starts AppService; onDestroy unregisters. Each onResume refreshes the header from
 * the locally stored user and, when logged in, requests notification counts from /users/notify.
 * updateNotify stores each count in AppSharePreferences, shows their sum on the badge, and then
 * showMainMark asks the host SlidingFragmentActivity to show or hide its mark. A
 * UserInfoChangedEvent refreshes the header again after a short delay.
 */
package com.quaderel.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.FavouriteListActivity;
import com.quaderel.news.user.activity.FeedBackActivity;
import com.quaderel.news.LoginActivity;
import com.quaderel.news.NotifyActivity;
import com.quaderel.news.R;
import com.quaderel.news.user.activity.SettingActivity;
import com.quaderel.news.UserInfoEditActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.NotifyEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.lib.app.SlidingFragmentActivity;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class RightSlidingMenuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Header container, padded by the status bar height from KitKat and restyled by login state in
     * updateUserInfo.
     */
    private View frHeaderView;

    /**
     * Activity taken in onCreate; used for strings, login checks, request headers and the stored
     * notify total.
     */
    private Context mContext;

    private SimpleDraweeView mHead;
    /**
     * mRed is the unread badge; updateNotify sets its text to the summed count or hides it when
     * the sum is 0.
     */
    private TextView mUsername, mDesc, mRed;
    private ImageView mSex;
    /**
     * Exactly one of these two layouts is visible, chosen by whether the stored user is valid.
     */
    private View mLoginLayout, mUnloginLayout;

    private boolean isFirstInit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // torn down; the event handler checks getActivity before touching views.
        EventBus.getDefault().register(this);

        AppService.start(getContext());
        mContext = getActivity();
        isFirstInit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_right_sliding_menu, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.ll_feedback).setOnClickListener(this);
        view.findViewById(R.id.ll_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_facebook).setOnClickListener(this);
        view.findViewById(R.id.ll_twitter).setOnClickListener(this);
        view.findViewById(R.id.ll_server).setOnClickListener(this);
        view.findViewById(R.id.ll_policy).setOnClickListener(this);
        view.findViewById(R.id.ll_copyright).setOnClickListener(this);
        view.findViewById(R.id.login).setOnClickListener(this);
        view.findViewById(R.id.userinfo_layout).setOnClickListener(this);
        view.findViewById(R.id.notification_layout).setOnClickListener(this);
        view.findViewById(R.id.bookmark_layout).setOnClickListener(this);

        mSex = (ImageView) view.findViewById(R.id.iv_sex);
        mLoginLayout = view.findViewById(R.id.login_layout);
        mUnloginLayout = view.findViewById(R.id.unlogin_layout);

        frHeaderView = view.findViewById(R.id.fl_head);
        mHead = (SimpleDraweeView) view.findViewById(R.id.head_img);
        mUsername = (TextView) view.findViewById(R.id.user_name);
        mDesc = (TextView) view.findViewById(R.id.day);
        mRed = (TextView) view.findViewById(R.id.red);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat the header is padded at the top by the status bar height, which moves
            // its content below the status bar.
            frHeaderView.setPadding(0, AppUtils.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.ll_setting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Started through the host activity, so the result is delivered to the activity's
                // onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, SettingActivity.RESULT_CODE_SETTING_REQUEST_CODE);
                break;
            case R.id.ll_facebook: {
                try {
                    startActivity(AppUtils.getFacebookIntent(getActivity()));
                } catch (RemoteViews.ActionException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.ll_twitter: {
                try {
                    startActivity(AppUtils.getTwitterIntent(getActivity()));
                } catch (RemoteViews.ActionException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.ll_server://服务条款
                WebActivity.start(getActivity(), ApiConfig.BASE_URL + "/about/terms_of_service", "");
                break;
            case R.id.ll_copyright://版权声明
                WebActivity.start(getActivity(), ApiConfig.BASE_URL + "/about/copyright", "");
                break;
            case R.id.ll_policy://隐私政策
                WebActivity.start(getActivity(), ApiConfig.BASE_URL + "/about/privacy_policy", "");
                break;
            case R.id.login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // The login click is logged as the "menu_login_click" event after the login screen
                // is started.
                AppUtils.logEvent("menu_login_click");
                break;
            case R.id.userinfo_layout://个人信息
                // Tapping the user info area does nothing when not logged in.
                if (AppUtils.isLoggedIn(getActivity()))
                    startActivity(new Intent(getActivity(), UserInfoEditActivity.class));
                break;
            case R.id.notification_layout://消息提醒
                startActivity(new Intent(getActivity(), NotifyActivity.class));
                break;
            case R.id.bookmark_layout://收藏
                startActivity(new Intent(getActivity(), FavouriteListActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed on every resume; the notify request is sent only when logged in.
        updateUserInfo();
        if (AppUtils.isLoggedIn(mContext))
            requestNotify();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求消息数（通知）
     */
    private void requestNotify() {
        // The error listener is empty, so a failed request leaves the badge and stored counts as
        // they were; a success goes to updateNotify.
        GsonRequest<NotifyEntity> notifyRequest = new GsonRequest<>(ApiConfig.BASE_URL + "/users/notify",
                NotifyEntity.class, AppUtils.getRequestHeaders(mContext),
                new Response.Listener<NotifyEntity>() {
                    @Override
                    public void onResponse(NotifyEntity entity) {
                        updateNotify(entity);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

        // Queued through the base fragment's addRequest.
        addRequest(notifyRequest);

    }

    /**
     * Quote, up and mention arrive as strings and message as an int. Each positive value is added
     * to total and stored; null, empty or "0" stores 0. A string that fails to parse is skipped
     * and its stored value left unchanged. With quote "2", up "", mention "3" and message 1, total
     * is 6 and up is stored as 0.
     */
    private void updateNotify(NotifyEntity entity) {
        if (entity == null)
            return;

        int total = 0;

        if (entity.getQuote() != null && !entity.getQuote().equals("") && !entity.getQuote().equals("0")) {
            try {
                int quote = Integer.parseInt(entity.getQuote());
                total = total + quote;
                AppSharePreferences.setQuoteCount(BaseApplication.getAppContext(), quote);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppSharePreferences.setQuoteCount(BaseApplication.getAppContext(), 0);
        }

        if (entity.getUp() != null && !entity.getUp().equals("") && !entity.getUp().equals("0")) {
            try {
                int up = Integer.parseInt(entity.getUp());
                total = total + up;
                AppSharePreferences.setUpCount(BaseApplication.getAppContext(), up);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppSharePreferences.setUpCount(BaseApplication.getAppContext(), 0);
        }

        if (entity.getMention() != null && !entity.getMention().equals("") && !entity.getMention().equals("0")) {
            try {
                int mention = Integer.parseInt(entity.getMention());
                total = total + mention;
                AppSharePreferences.setMentionCount(BaseApplication.getAppContext(), mention);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppSharePreferences.setMentionCount(BaseApplication.getAppContext(), 0);
        }

        // Message is already an int, so only values above 0 are counted; 0 or a negative value
        // stores 0.
        if (entity.getMessage() > 0) {
            try {
                int message = entity.getMessage();
                total = total + message;
                AppSharePreferences.setMessageCount(BaseApplication.getAppContext(), message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppSharePreferences.setMessageCount(BaseApplication.getAppContext(), 0);
        }

        // Badge shows the sum of the four counts and is hidden when the sum is 0 or less.
        if (total > 0) {
            mRed.setText(String.valueOf(total));
            mRed.setVisibility(View.VISIBLE);
        } else {
            mRed.setVisibility(View.GONE);
        }

        // Follow is added only to the stored total, not to the badge; follow 4 with total 6 stores
        // 10.
        int follow = entity.getFollow() + total;
        AppSharePreferences.setNotifyTotal(mContext, follow);

        showMainMark();
    }

    private void showMainMark() {
        AppSharePreferences.hasPendingMark(getActivity());
        AppUtils.hasUnreadNotice(getActivity());
        // Logged in, the mark shows when the stored unread count is positive or there is an unread
        // notice or pending mark; logged out, only the last two are checked. The getActivity
        // checks skip the call when the fragment is detached.
        if (AppUtils.isLoggedIn(mContext)) {

            int fcount = AppSharePreferences.getUnreadCount(getActivity());
            if (getActivity() != null)
                ((SlidingFragmentActivity) getActivity())
                        .showMark(fcount > 0 || AppUtils.hasUnreadNotice(getActivity()) || AppSharePreferences.hasPendingMark(getActivity()) ? true : false);
        } else {
            if (getActivity() != null)
                ((SlidingFragmentActivity) getActivity())
                        .showMark(AppUtils.hasUnreadNotice(getActivity()) || AppSharePreferences.hasPendingMark(getActivity()) ? true : false);
        }
    }

    private void updateUserInfo() {
        // The user comes from local storage through UserDao, not from the network; an entity that
        // fails isUserValid shows the logged-out layout.
        UserEntity entity = UserDao.getUser(BaseApplication.getAppContext());
        if (AppUtils.isUserValid(entity)) {
            frHeaderView.setBackgroundColor(getResources().getColor(R.color.white));
            // When logged in, the header fills the width and wraps its content height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            frHeaderView.setLayoutParams(layoutParams);


            mLoginLayout.setVisibility(View.VISIBLE);
            mUnloginLayout.setVisibility(View.GONE);

            mHead.setImageURI(Uri.parse("" + entity.getAvatar()));
            mUsername.setText(entity.getUsername());

            String up = "";
            // Plural string only above one like: 3 uses user_desc_likes, while 1 or 0 uses
            // user_desc_like.
            if (entity.getUp_total() > 1) {
                up = entity.getUp_total() + mContext.getString(R.string.user_desc_likes);
            } else {
                up = entity.getUp_total() + mContext.getString(R.string.user_desc_like);
            }
            // Introduction and the likes text are joined by two spaces.
            mDesc.setText(entity.getIntroduction() + "  " + up);

            // Gender must match "female" or "male" exactly; any other value, including null, hides
            // the icon.
            if ("female".equals(entity.getGender())) {
                mSex.setVisibility(View.VISIBLE);
                mSex.setImageResource(R.drawable.mark_female);
            } else if ("male".equals(entity.getGender())) {
                mSex.setVisibility(View.VISIBLE);
                mSex.setImageResource(R.drawable.mark_male);
            } else {
                mSex.setVisibility(View.GONE);
            }
        } else {
            frHeaderView.setBackgroundResource(R.drawable.bg_right_header);
            mLoginLayout.setVisibility(View.GONE);
            mUnloginLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(AppService.UserInfoChangedEvent event) {
        // The refresh waits 300 ms and is skipped if the fragment has lost its activity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    updateUserInfo();
            }
        }, 300);
    }
}
