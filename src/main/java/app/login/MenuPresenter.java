/*
 * Drives the side menu: it opens web, settings and invite screens from the given Activity, polls
 * notification counts and refreshes the login-dependent layout of the attached MenuView. Web pages
 * (wallet, coin records, SOC, task) are built with WebRoute.Builder from notifyHost paths, while
 * data requests go to apiHost through the shared BaseMvpModel. loadNotify feeds applyNotifyCounts,
 * which stores per-type counts in AppSharePreferences and updates the red-dot badges. Share deep
 * links are routed by handleShareScheme through parseSchemeParam. shareForCoin either starts
 * requestShareCode or asks the view for a login dialog, and each step is tracked as an analytics
 * event.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.LanguageChangeActivity;
import com.quaderel.news.entity.NotifyEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.ShareCodeDataModel;
import com.quaderel.news.res.R;
import com.quaderel.news.UserInfoEditActivity;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.util.ShareCodeLoader;
import com.quaderel.news.util.ShareListener;
import com.alnodor.news.core.scheme.NotifySchemer;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.DeepLink;
import app.config3.AppState;
import app.config3.ServerUrls;
import app.contract.MenuActions;
import app.contract.MenuView;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

import app.route.FavouritesRoute;
import app.route.Feedback;
import app.route.InviteCode;
import app.route.Login;
import app.route.SettingRoute;
import app.route.WebRoute;

public class MenuPresenter extends BasePresenter<MenuView> implements MenuActions {
    /**
     * Shared HTTP helper for loadNotify and initSocAccount, created once per presenter with its
     * tag.
     */
    public final BaseMvpModel request;

    public MenuPresenter(String TAG) {
        super(TAG);
        request = new BaseMvpModel(TAG);
    }

    @Override
    public void openWallet(Activity activity) {
        String imgUrl = ServerUrls.notifyHost + "/v2/wallet";
        Intent intent = new WebRoute.Builder()
                .setUrl(imgUrl)
                .setTitle(activity.getString(R.string.money))
                .setTemplate(AppState.tabWallet)
                .setColor("#1e2126")
                .build().toIntent(activity);
        // The wallet page opens only when toIntent returns an intent; the color string and
        // template constant are passed through to the web route unchanged.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void loadNotify(final Activity activity) {
        String imgUrl = ServerUrls.apiHost + "/users/notify";
        // Only a fresh response updates counts; errors, cache hits and not-modified replies leave
        // the stored counts and badges as they were.
        request.httpGet(imgUrl, NotifyEntity.class, new TypedResponseListener<NotifyEntity>() {
            @Override
            public void onResponse(NotifyEntity data) {
                applyNotifyCounts(data, activity);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onCache(NotifyEntity data) {
            }

            @Override
            public void onNotModify() {
            }
        });
    }

    @Override
    public boolean handleShareScheme(Activity activity, String scheme) {
        // parseSchemeParam returns an empty string for any scheme without the deep-link prefix,
        // which matches neither branch, so such schemes return false for the caller to handle.
        String schemeHost = parseSchemeParam(scheme);
        if ("share_with_friend".equals(schemeHost)) {
            shareForCoin(activity);
            return true;
        }else if ("invitation_code".equals(schemeHost)){
            openInvitation(activity);
            return true;
        }
        return false;
    }

    /**
     * Yields the first element of AppUtils.splitSchemeParams applied to the text after the
     * deep-link prefix, trimmed, or the empty string when the prefix is absent.
     */
    public final String parseSchemeParam(String mSchemeUrl) {
        String type ="";
        // The prefix test lower-cases the input, but the substring taken after the prefix keeps
        // the original case.
        if (mSchemeUrl.toLowerCase().startsWith(DeepLink.schemePrefix())) {
            mSchemeUrl=mSchemeUrl.substring(DeepLink.schemePrefix().length()).trim();
            String [] parms=AppUtils.splitSchemeParams(mSchemeUrl);
             type=parms[0];
        }

        return type;
    }

    @Override
    public void openHelpPage(Activity activity) {
        Intent intent = new Feedback().createIntent(activity);
        activity.startActivity(intent);
    }

    @Override
    public void openLanguageSettings(Activity activity) {
        Intent intent = new Intent(activity, LanguageChangeActivity.class);
        // Started for a result with AppState.requestCrop as the request code, so the result comes
        // back to the Activity under that code.
        activity.startActivityForResult(intent, AppState.requestCrop);
    }

    @Override
    public void openAccountSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new SettingRoute().buildIntent(activity);
        // Started for a result under AppState.requestLogin; a null Activity returns earlier
        // without launching anything.
        activity.startActivityForResult(intent, AppState.requestLogin);
    }

    @Override
    public void requestShareCode(final Activity activity) {
        // A share code is fetched only when none is stored. When one is already stored, the else
        // branch saves null in its place instead of fetching.
        if (TextUtils.isEmpty(AppSharePreferences.getShareCode(activity))) {

            ShareCodeLoader.fetchShareCode(getTag(), activity, new ShareListener() {
                @Override
                public void onShareCodeLoaded(ShareCodeDataModel shareCodeBean) {

                    // The loaded code is saved before the success event is tracked; the event is
                    // sent only if the analytics singleton is available.
                    AppUtils.saveShareCode(activity, shareCodeBean);

                    SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(activity);
                    if (sensorsDataAPI != null) {
                        JSONObject jsonObject = new JSONObject();
                        // The catch keeps a failed put from stopping the tracking call, so the
                        // event is still sent with whatever fields were set.
                        try {
                            jsonObject.put("step", "request_code");
                            jsonObject.put("success", "1");
                        } catch (Exception e) {
                            //empty
                        }
                        sensorsDataAPI.track("af_share_for_coin", jsonObject);
                    }
                }

                @Override
                public void onShareError() {

                    //清除数据
                    AppUtils.saveShareCode(activity, null);

                    // The failure event carries success "0" and goes through SensorStatUtils with
                    // the application context, while the success event calls the analytics SDK
                    // directly.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("step", "request_code");
                        jsonObject.put("success", "0");
                    } catch (Exception e) {
                        //empty
                    }
                    SensorStatUtils.trackEvent(BaseApplication.currentApplication(),
                            "af_share_for_coin",
                            jsonObject);
                }
            });
        } else {
            AppUtils.saveShareCode(activity, null);

        }
    }

    @Override
    public void refreshMenu() {
        // The user is read before the attach check; with no view attached nothing is updated. SOC,
        // money and user-info layouts are set only for a valid user, while the money-task,
        // language and header background setup runs in both cases.
        UserEntity loggedUser = AppUtils.getCurrentUser(BaseApplication.currentApplication());
        if (!isViewAttached()) {
            return;
        }
        if(AppUtils.isValidUser(loggedUser)){
            getView().setSOCLayout();
            getView().setMoneyLayout();
            getView().showUserLogin(loggedUser);
        }else{
            getView().showUserNotLogin();
        }
        getView().setMoneyTaskLayout();
        getView().setLocalLanguage();
        getView().setHeadImgBkg();
    }


    /**
     * Makes two passes over the same entity. The first sums quote, up, mention and message into
     * notifyCount, stores each per-type count and writes 0 for a null, empty or "0" string or a
     * non-positive message. The second sums mention, quote, follow, message, up and coins into the
     * main-screen total. Example: quote "2", up "3", mention "", message 1, follow 4, coins 5
     * gives a badge of 2+3+1 = 6 and a stored total of 0+2+4+1+3+5 = 15. A null entity does
     * nothing.
     */
    public final void applyNotifyCounts(NotifyEntity entity, final Activity activity) {
        if (entity != null) {
            int notifyCount = 0;
            if (entity.getQuote() != null && !entity.getQuote().equals("") && !entity.getQuote().equals("0")) {
                try {
                    // A non-numeric string throws here, so notifyCount is unchanged and the
                    // per-type count stored earlier is left as it was.
                    int count = Integer.parseInt(entity.getQuote());
                    notifyCount += count;
                    AppSharePreferences.setNotifyReplyCount(BaseApplication.currentApplication(), count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppSharePreferences.setNotifyReplyCount(BaseApplication.currentApplication(), 0);
            }
            if (entity.getUp() != null && !entity.getUp().equals("") && !entity.getUp().equals("0")) {
                try {
                    int count = Integer.parseInt(entity.getUp());
                    notifyCount += count;
                    AppSharePreferences.setNotifyUpCount(BaseApplication.currentApplication(), count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppSharePreferences.setNotifyUpCount(BaseApplication.currentApplication(), 0);
            }
            if (entity.getMention() != null && !entity.getMention().equals("") && !entity.getMention().equals("0")) {
                try {
                    int count = Integer.parseInt(entity.getMention());
                    notifyCount += count;
                    AppSharePreferences.setNotifyAtCount(BaseApplication.currentApplication(), count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppSharePreferences.setNotifyAtCount(BaseApplication.currentApplication(), 0);
            }
            // The message count is already an int, so only a positive value is added; zero or
            // negative stores 0.
            if (entity.getMessage() > 0) {
                try {
                    int count = entity.getMessage();
                    notifyCount += count;
                    AppSharePreferences.setNotifySystemCount(BaseApplication.currentApplication(), count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppSharePreferences.setNotifySystemCount(BaseApplication.currentApplication(), 0);
            }
            // The coins, money and SOC badges take the raw entity fields; only the combined red
            // count uses the parsed sum.
            if (isViewAttached()) {
                getView().showRed(notifyCount);
                getView().showCoinsRed(entity.coins);
                getView().showMoneyRed(entity.money);
                getView().showSOCRed(entity.soc);
            }
            //主界面下面小红点
            int at = 0;
            int replay = 0;
            int notice = entity.getFollow();
            int like = 0;
            int message =  entity.getMessage();
            // The coins field is counted here under the name follower, so coins add to the
            // main-screen total but not to notifyCount from the first pass.
            int follower = entity.coins;
            // Unlike the first pass, these parses accept "0" and skip only null or empty strings;
            // a parse failure leaves that term at 0.
            try {
                if (!TextUtils.isEmpty(entity.getMention())) {
                    at = Integer.parseInt(entity.getMention());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(entity.getQuote())) {
                    replay = Integer.parseInt(entity.getQuote());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!TextUtils.isEmpty(entity.getUp())) {
                    like = Integer.parseInt(entity.getUp());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored through the passed Activity, whereas the per-type counts above are stored
            // through the application context.
            AppSharePreferences.setNotifyCount(
                    activity,
                    at + replay + notice + message + like + follower
            );
            if (isViewAttached()) {
                // Called only after the new total has been stored.
                getView().showMainMark();
            }
        }
    }

    @Override
    public void openCoinRecords(Activity activity) {
        String imgUrl = ServerUrls.notifyHost + "/v2/afCoinsRecords";
        Intent intent = new WebRoute.Builder()
                .setUrl(imgUrl)
                .setTitle(activity.getString(R.string.coin_vc_title))
                .setTemplate(AppState.tabCoinRecords)
                .setColor("#1e2126")
                .build().toIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void openSoc(Activity activity) {
        // The account-init request is fired and not awaited, so the SOC page opens at once; unlike
        // the other web pages, no color is set here.
        initSocAccount();
        String imgUrl = ServerUrls.notifyHost + "/v2/soc";
        Intent intent = new WebRoute.Builder()
                .setUrl(imgUrl)
                .setTitle(activity.getString(R.string.soc))
                .setTemplate(AppState.tabSoc)
                .build()
                .toIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public final void initSocAccount() {
        String imgUrl = ServerUrls.apiHost + "/soc/account_init";
        // All four callbacks are empty, so neither the success nor the failure of the init request
        // is reported anywhere.
        request.httpGetStr(imgUrl, null, false, new StringResponseListener() {
            @Override
            public void onResponse(String data) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onCache(String data) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void openLogin(Activity activity) {
        // setJump(false) is passed to the login route, and the click is tracked whether or not an
        // intent was built.
        Intent intent = new Login.LoginBuilder().setJump(false).build().createIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
        AppUtils.trackClick("menu_login_click");
    }

    @Override
    public void openUserInfoEdit(Activity activity) {
        // Does nothing for a logged-out user.
        if (AppUtils.isLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, UserInfoEditActivity.class));
        }
    }

    @Override
    public void openSupport(Activity activity) {
        Intent intent = new FavouritesRoute().buildIntent(activity);
        activity.startActivity(intent);
    }

    @Override
    public void openTask(Activity activity) {
        String imgUrl = ServerUrls.notifyHost + "/v2/task";
        Intent intent = new WebRoute.Builder()
                .setUrl(imgUrl)
                .setTitle(activity.getString(R.string.menu_task))
                .setTemplate(AppState.tabTask)
                .setColor("#1e2126")
                .build().toIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void openNotifySettings(Activity activity) {
        Intent intent = new NotifySchemer.Builder().build().toIntent(activity);
        activity.startActivity(intent);
    }

    /**
     * Opens the invite-code screen, then tracks a side-menu invite-code click when the analytics
     * singleton is available; reached from handleShareScheme for the invitation_code scheme.
     */
    public void openInvitation(Activity activity) {
        Intent inviteCode =new InviteCode.InviteCodeBuilder().build().createIntent(activity);
        activity.startActivity(inviteCode);
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(activity);
        if (sensorsDataAPI != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("step", "click_side_invitecode");
            } catch (Exception e) {
                //empty
            }
            sensorsDataAPI.track("af_share_for_coin", jsonObject);
        }
    }

    @Override
    public void openInviteWithType(Activity activity) {
        Intent inviteCode = new InviteCode.InviteCodeBuilder().build().createIntent(activity);
        // The extra type_invite = 1 sets this launch apart from openInvitation, which adds no
        // extra.
        inviteCode.putExtra("type_invite", 1);
        activity.startActivity(inviteCode);
    }

    /**
     * Builds one analytics event recording the click, its side-menu source and a login flag of 1
     * or 0. A logged-in user starts requestShareCode; otherwise the view is asked for a login
     * dialog. A JSONException from a put skips the tracking call, although the share request or
     * the dialog may already have run.
     */
    public void shareForCoin(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("step", "click_share_button");
            jsonObject.put("source", "side");
            if (AppUtils.isLoggedIn(activity)) {
                requestShareCode(activity);
                jsonObject.put("login", 1);
            } else {
                getView().showLoginDialog();
                jsonObject.put("login", 0);
            }
            SensorStatUtils.trackEvent(BaseApplication.currentApplication(),
                    "af_share_for_coin",
                    jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
