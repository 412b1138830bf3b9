/*
 * Declares the player statistics view: binds detail models, toggles an empty state and reports
 * follow errors.
 */
package app.stats.view;

import com.quaderel.news.stats.entity.PlayerDataDetailModel;

import app.mvp.base.MvpView;

import java.util.List;

public interface PlayerDataView extends MvpView {

    void onFollowError(String message);

    void bindView(List<PlayerDataDetailModel> list);

    void showEmptyView(boolean empty);
}
