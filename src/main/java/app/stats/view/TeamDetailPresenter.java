package app.stats.view;

import app.mvp.base.MvpPresenter;

public interface TeamDetailPresenter extends MvpPresenter<TeamDetailView> {
    void showErrorMessage(String message);
}
