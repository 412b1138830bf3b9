/*
 * Posts an invite code to the server and reports the parsed model or an error message to the
 * attached InviteCodeView. Cached and not-modified replies are ignored.
 */
package app.login;

import android.text.TextUtils;

import app.config3.ServerUrls;
import app.contract.InviteCodeContract;
import app.contract.InviteCodeView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.model.InviteCodeModel;
import com.quaderel.news.util.AppUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class InviteCodePresenter extends BasePresenter<InviteCodeView> implements InviteCodeContract {
    /**
     * Not final, so it can be reassigned after construction.
     */
    public BaseMvpModel client;

    public InviteCodePresenter(String tag) {
        super(tag);
        this.client = new BaseMvpModel(tag);
    }

    @Override
    public void requestInviteCode(String code) {
        String url = ServerUrls.apiHost + "/score/app/recommend/code";
        Map<String, String> params = new HashMap();
        // Sent as a form field named code in a POST, passed through exactly as given.
        params.put("code", code);
        this.client.httpPost(url, InviteCodeModel.class, params, new TypedResponseListener<InviteCodeModel>() {
            public void onCache(InviteCodeModel inviteCodeModel) {
            }

            public void onResponse(InviteCodeModel inviteCodeModel) {
                if (InviteCodePresenter.this.isViewAttached()) {
                    InviteCodePresenter.this.getView().onResponseOk(inviteCodeModel);
                }
            }

            public void onErrorResponse(VolleyError error) {
                // The error is only parsed while the view is attached; otherwise nothing happens.
                if (InviteCodePresenter.this.isViewAttached()) {
                    // Defaults to the empty string, so the view receives "" when the server gives
                    // no message or parsing throws.
                    String message = "";
                    try {
                        ErrorEntity errorEntity = AppUtils.getErrorEntity(error);
                        if (!(errorEntity == null || TextUtils.isEmpty(errorEntity.getMessage()))) {
                            message = errorEntity.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InviteCodePresenter.this.getView().onResponseError(message);
                }
            }

            public void onNotModify() {
            }
        });
    }
}
