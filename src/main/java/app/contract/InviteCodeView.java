package app.contract;

import com.quaderel.news.model.InviteCodeModel;

import app.mvp.base.MvpView;

/**
 * Shows the result of redeeming an invite code.
 */
public interface InviteCodeView extends MvpView {
    void onResponseOk(InviteCodeModel model);

    void onResponseError(String message);
}
