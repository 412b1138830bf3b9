package app.contract;

import app.mvp.base.MvpView;

/**
 * The settings screen as SettingPresenter updates it.
 */
public interface SettingView extends MvpView {
    void setSystemPushCheckbox();
}
