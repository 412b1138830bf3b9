/*
 * Fetches two lists of avatar models from the API host, one from the user-medal endpoint and one
 * from the avatar-list endpoint, and hands each result to the attached AvatarView. Both loads send
 * the same array-typed GET through the shared BaseMvpModel, parsed with
 * TypeReferences.avatarListType(). They differ only in URL and in which view method receives the
 * list. A non-empty list goes to the view, while a null or empty list and a network error both end
 * in a toast. Every view call is guarded by isViewAttached(), so a reply that arrives after the
 * view detaches is dropped.
 */
package app.login;

import android.text.TextUtils;

import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.AvatartModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.TypeReferences;
import com.android.volley.VolleyError;

import java.util.List;

import app.config3.ServerUrls;
import app.contract.AvatarActions;
import app.contract.AvatarView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

public class AvatarPresenter extends BasePresenter<AvatarView> implements AvatarActions {

    /**
     * Request helper built in the constructor with the presenter's tag; both load methods send
     * their GETs through it.
     */
    public BaseMvpModel request;

    public AvatarPresenter(String TAG) {
        super(TAG);
        request = new BaseMvpModel(TAG);
    }

    @Override
    public void loadMedals() {
        String imgUrl = ServerUrls.apiHost + "/afuser/app/user/getUserMedal";
        request.httpGetWithArray(imgUrl, TypeReferences.avatarListType(), new TypedResponseListener<List<AvatartModel>>() {

            // Cached data and not-modified replies are ignored, so the view changes only on a
            // fresh response or an error.
            @Override
            public void onCache(List<AvatartModel> data) {

            }

            @Override
            public void onResponse(List<AvatartModel> data) {
                // An empty list counts as a failure: a zero-size reply shows the generic
                // request_message_fail toast and does not call notifyMadelList.
                if (data != null && data.size() > 0) {
                    if (isViewAttached()) {
                        getView().notifyMadelList(data);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showMessageToast(R.string.request_message_fail);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A parsed error with a non-empty message is shown as the server sent it; a null
                // entity or a blank message falls back to the generic request_message_fail string.
                ErrorEntity errorEntity = AppUtils.parseError(error);
                if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    if (isViewAttached()) {
                        getView().showMessageToast(errorEntity.getMessage());
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showMessageToast(R.string.request_message_fail);
                    }
                }
            }

            @Override
            public void onNotModify() {

            }
        });
    }

    @Override
    public void loadAvatars() {
        String imgUrl = ServerUrls.apiHost + "/v2/user/avatar_list";
        // Same flow as loadMedals, but against the avatar-list endpoint, with a successful list
        // delivered to notifyListView instead.
        request.httpGetWithArray(imgUrl, TypeReferences.avatarListType(), new TypedResponseListener<List<AvatartModel>>() {

            @Override
            public void onCache(List<AvatartModel> data) {

            }

            @Override
            public void onResponse(List<AvatartModel> data) {
                if (data != null && data.size() > 0) {
                    if (isViewAttached()) {
                        getView().notifyListView(data);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showMessageToast(R.string.request_message_fail);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorEntity errorEntity = AppUtils.parseError(error);
                if (errorEntity != null && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    if (isViewAttached()) {
                        getView().showMessageToast(errorEntity.getMessage());
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showMessageToast(R.string.request_message_fail);
                    }
                }
            }

            @Override
            public void onNotModify() {

            }
        });
    }
}
