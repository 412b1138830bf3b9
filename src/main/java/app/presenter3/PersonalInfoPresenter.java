/*
 * Sends three user-related GET requests through one PersonalInfoCenterModelImpl and reports the
 * results to the attached ProfileView. loadProfile records the uid locally and requests
 * /users/blacklisted/{uid}. followUser requests /users/report/{uid}. unfollowUser requests
 * /users/profile/{uid} and passes the parsed ProfileEntity back. The first two only show toasts,
 * while the third calls the view's profile callbacks; cached and not-modified results are ignored
 * throughout.
 */
package app.presenter3;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.common.model.PersonalInfoCenterModelImpl;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.ProfileEntity;
import com.quaderel.news.util.AppSharePreferences;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BasePresenter;
import app.presenter2.ProfilePresenter;
import app.presenter2.ProfileView;
import error.ErrorMessageHelper;

public class PersonalInfoPresenter extends BasePresenter<ProfileView> implements ProfilePresenter {

    /**
     * Shared by all three requests and built with the presenter's tag.
     */
    public PersonalInfoCenterModelImpl personalInfoModel;

    public PersonalInfoPresenter(String tag) {
        super(tag);
        this.personalInfoModel = new PersonalInfoCenterModelImpl(tag);
    }

    @Override
    public void loadProfile(String uid) {
        String url = ServerUrls.apiHost + "/users/blacklisted/" + uid;
        // The uid is added to the locally stored list before the request is sent, so that list
        // changes whatever the server replies.
        AppSharePreferences.addBlacklistedUser(BaseApplication.currentApplication(), uid);
        personalInfoModel.httpGet(url,
                CommentReturnEntity.class, new TypedResponseListener<CommentReturnEntity>() {
                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onCache(CommentReturnEntity commentReturnEntity) {

                    }

                    // The parsed entity is not inspected here; the view only gets a toast built
                    // from the application's string resources.
                    @Override
                    public void onResponse(CommentReturnEntity commentReturnEntity) {
                        // The request completes through a callback, so this check avoids toasting
                        // after the view has detached.
                        if (PersonalInfoPresenter.this.isViewAttached()) {
                            getView().onToast(BaseApplication.currentApplication().getString(R.string.user_blacklisted_success));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volley2Error) {
                        if (PersonalInfoPresenter.this.isViewAttached()) {
                            getView().onToast(BaseApplication.currentApplication().getString(R.string.user_blacklisted_success));
                        }
                    }
                });
    }

    @Override
    public void followUser(String uid) {
        String url = ServerUrls.apiHost + "/users/report/" + uid;
        personalInfoModel.httpGet(url,
                CommentReturnEntity.class, new TypedResponseListener<CommentReturnEntity>() {
                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onCache(CommentReturnEntity commentReturnEntity) {

                    }

                    // As in the other toast paths, the CommentReturnEntity content is unused;
                    // success shows the fixed report string.
                    @Override
                    public void onResponse(CommentReturnEntity commentReturnEntity) {
                        if (PersonalInfoPresenter.this.isViewAttached()) {
                            getView().onToast(BaseApplication.currentApplication().getString(R.string.user_report_success));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volley2Error) {
                        // The error text comes from ErrorMessageHelper, which builds it from the
                        // Volley error and the application context.
                        if (PersonalInfoPresenter.this.isViewAttached()) {
                            getView().onToast(ErrorMessageHelper.getMessage(volley2Error, BaseApplication.currentApplication()));
                        }
                    }
                });
    }

    @Override
    public void unfollowUser(String uid) {
        // Unlike the other two requests, this one parses a ProfileEntity and hands it, or the
        // Volley error, to the view's profile callbacks.
        String url = ServerUrls.apiHost + "/users/profile/" + uid;
        personalInfoModel.httpGet(
                url, ProfileEntity.class, new TypedResponseListener<ProfileEntity>() {
                    @Override
                    public void onNotModify() {

                    }

                    @Override
                    public void onCache(ProfileEntity profileEntity) {

                    }

                    @Override
                    public void onResponse(ProfileEntity profileEntity) {
                        if (PersonalInfoPresenter.this.isViewAttached()) {
                            PersonalInfoPresenter.this.getView().requestProfileOk(
                                    profileEntity);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volley2Error) {
                        if (PersonalInfoPresenter.this.isViewAttached()) {
                            PersonalInfoPresenter.this.getView().requestProfileError(
                                    volley2Error);
                        }
                    }
                });
    }
}
