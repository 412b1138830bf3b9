package app.contract;

import com.quaderel.news.model.AvatartModel;

import java.util.List;

import app.mvp.base.MvpView;

/**
 * Shows the avatars and medals loaded by AvatarActions.
 */
public interface AvatarView extends MvpView {
    void notifyListView(List<AvatartModel> avatars);

    void notifyMadelList(List<AvatartModel> medals);
}
