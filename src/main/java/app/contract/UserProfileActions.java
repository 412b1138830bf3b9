package app.contract;

import com.quaderel.news.entity.QQReturnEntity;

import app.mvp.base.MvpPresenter;

/**
 * Edits the signed-in user's profile, binds a social account and logs out.
 */
public interface UserProfileActions extends MvpPresenter<UserProfileView> {
    void updateMedal(String medalId);

    void bindSocial(QQReturnEntity returnEntity);

    void updateUserInfo(String genderSelect, String regionId, String imgUrl, String medalId);

    void logout();
}
