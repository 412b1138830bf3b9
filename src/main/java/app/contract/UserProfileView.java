/*
 * Three request outcomes arrive as Ok and Error pairs, and every error is a VolleyError.
 */
package app.contract;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.QQReturnEntity;
import com.quaderel.news.entity.UserEntity;

import app.mvp.base.MvpView;

/**
 * Shows the results of UserProfileActions.
 */
public interface UserProfileView extends MvpView {
    void requestUpdateOk(UserEntity user);

    void requestUpdateError(VolleyError error);

    /**
     * The social-bind success also carries a QQReturnEntity, the type that bindSocial takes.
     */
    void requestSocialBindOk(UserEntity user, QQReturnEntity returnEntity);

    void requestSocialBindError(VolleyError error);

    void requestLogoutOk(String response);

    void requestLogoutError(VolleyError error);
}
