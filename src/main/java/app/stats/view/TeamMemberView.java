/*
 * Declares the team member list view, refreshed with a list and with int and boolean empty-state
 * overloads.
 */
package app.stats.view;

import com.quaderel.news.model.TeamMemberInfoEntity;

import app.mvp.base.MvpView;

import java.util.List;

public interface TeamMemberView extends MvpView {
    void showEmpty(int pos);
    void showEmpty(boolean pos);

    void notifyListView(List<TeamMemberInfoEntity> dateList);
}
