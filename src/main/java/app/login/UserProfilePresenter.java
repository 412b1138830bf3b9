/*
 * Sends the profile edits of the attached UserProfileView to the API host through one
 * BaseMvpModel: gender, region and avatar updates, medal selection, social account binding and
 * logout. Each request reports success or failure to its own pair of view methods, guarded by
 * isViewAttached(), and ignores cache and not-modified callbacks. When a medal id is given,
 * updateUserInfo chains into updateMedal, so the view then hears the outcome of the medal request
 * rather than of the profile update.
 */
package app.login;

import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.QQReturnEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.user.R;
import com.android.volley.VolleyError;

import java.util.HashMap;

import app.config3.ServerUrls;
import app.contract.UserProfileActions;
import app.contract.UserProfileView;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class UserProfilePresenter extends BasePresenter<UserProfileView> implements UserProfileActions {
    public final BaseMvpModel request;

    public UserProfilePresenter(String TAG) {
        super(TAG);
        request = new BaseMvpModel(TAG);
    }

    public void updateMedal(String medalId) {
        // The medal id is appended to the query string unchanged, and the POST is sent without a
        // parameter map.
        String imgUrl = ServerUrls.apiHost + "/afuser/app/user/updateUserMedal?"
                + "medal_id=" + medalId;
        request.httpPost(imgUrl, UserEntity.class, new TypedResponseListener<UserEntity>() {
            @Override
            public void onResponse(UserEntity data) {
                if (isViewAttached()) {
                    getView().requestUpdateOk(data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestUpdateError(error);
                }
            }

            @Override
            public void onCache(UserEntity data) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void bindSocial(final QQReturnEntity returnEntity) {
        String imgUrl = ServerUrls.apiHost + "/users/social_bind";
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", returnEntity.getAccess_token());
        map.put("platform", returnEntity.getPlatform());
        map.put("open_id", returnEntity.getOpenid());
        map.put("access_secret", returnEntity.getSecret());
        map.put("access_secret", returnEntity.getSecret());
        map.put("app_id", BaseApplication.currentApplication().getString(R.string.facebook_app_id));
        // Only the "qq" and "wechat" platforms also send expire_in; other platforms send no expiry
        // value.
        if (returnEntity.getPlatform().equals("qq") || returnEntity.getPlatform().equals("wechat")) {
            map.put("open_id", returnEntity.getOpenid());
            map.put("expire_in", returnEntity.getExpires_in());
        }
        request.httpPost(imgUrl, UserEntity.class, map, new TypedResponseListener<UserEntity>() {

            @Override
            public void onCache(UserEntity data) {

            }

            @Override
            public void onResponse(UserEntity data) {
                if (isViewAttached()) {
                    // The original returnEntity is passed back to the view together with the user
                    // parsed from the response.
                    getView().requestSocialBindOk(data, returnEntity);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestSocialBindError(error);
                }
            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void updateUserInfo(final String genderSelect, String regionId, String imgUrl, final String medalId) {
        String url = ServerUrls.apiHost + "/users/update";
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(genderSelect)) {
            map.put("gender", genderSelect);
        }
        if (!TextUtils.isEmpty(regionId)) {
            map.put("region_id", regionId);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("avatar", imgUrl);
        }
        request.httpPost(url, UserEntity.class, map, new TypedResponseListener<UserEntity>() {
            @Override
            public void onResponse(UserEntity data) {
                if (isViewAttached()) {
                    // With a medal id, this response is dropped and updateMedal reports instead
                    // through requestUpdateOk or requestUpdateError. The chained request starts
                    // only while the view is attached, and a failure of this first request reports
                    // its own error and skips the medal update.
                    if (!TextUtils.isEmpty(medalId)) {
                        updateMedal(medalId);
                    } else {
                        getView().requestUpdateOk(data);
                    }

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestUpdateError(error);
                }
            }

            @Override
            public void onCache(UserEntity data) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void logout() {
        String imgUrl = ServerUrls.apiHost + "/v2/user/logout";

        // Logout is a GET whose raw string reply is passed to requestLogoutOk unparsed; errors go
        // to requestLogoutError.
        request.httpGetStr(imgUrl, null, false, new StringResponseListener() {
            @Override
            public void onResponse(String data) {
                if (isViewAttached()) {
                    getView().requestLogoutOk(data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().requestLogoutError(error);
                }
            }

            @Override
            public void onCache(String data) {

            }

            @Override
            public void onNotModify() {

            }
        });

    }
}
