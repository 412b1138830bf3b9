/*
 * Profile callbacks: success gets a ProfileEntity, failure a VolleyError, and onToast receives a
 * message String.
 */
package app.presenter2;

import com.quaderel.news.entity.ProfileEntity;
import com.android.volley.VolleyError;

import app.mvp.base.MvpView;

public interface ProfileView extends MvpView {
    void requestProfileOk(ProfileEntity profileEntity);
    void requestProfileError(VolleyError error);
    void onToast(String error);
}
