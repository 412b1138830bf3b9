package app.login;

import app.contract.SettingPresenter;
import app.mvp.base.BasePresenter;

/**
 * No logic of its own beyond BasePresenter.
 */
public class SettingPresenterImpl extends BasePresenter<Object> implements SettingPresenter {

    public SettingPresenterImpl(String tag) {
        super(tag);
    }
}
