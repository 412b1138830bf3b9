package app.contract;

import app.mvp.base.MvpPresenter;

/**
 * Redeems an invite code.
 */
public interface InviteCodeContract extends MvpPresenter<InviteCodeView> {
    void requestInviteCode(String code);
}
