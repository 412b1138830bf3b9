/*
 * Declares the player match list view, filled with a list, a size and a visibility, or shown
 * empty.
 */
package app.stats.view;

import com.alnodor.news.core.model.PlayerMatchModel;

import app.mvp.base.MvpView;

import java.util.List;

public interface PlayerMatchListView extends MvpView {

    void showEmpty(boolean empty);

    void setListView(List<PlayerMatchModel> list, int size, int visibility);
}
