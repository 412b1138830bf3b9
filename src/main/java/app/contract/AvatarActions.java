package app.contract;

import app.mvp.base.MvpPresenter;

/**
 * Loads the avatars and medals a user can pick.
 */
public interface AvatarActions extends MvpPresenter<AvatarView> {
    void loadMedals();

    void loadAvatars();
}
