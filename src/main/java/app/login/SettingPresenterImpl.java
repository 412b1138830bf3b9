package app.login;

import android.app.Activity;

import app.contract.SettingPresenter;
import app.mvp.base.BasePresenter;

/**
 * No logic of its own beyond BasePresenter.
 */
public class SettingPresenterImpl extends BasePresenter<Object> implements SettingPresenter {

    public SettingPresenterImpl(String tag) {
        super(tag);
    }

    /** The switches work as on the settings screen, with no view to report a failure to. */
    @Override
    public void toggleNotice(Activity activity) {
        new NotificationPresenter(tag).toggleNotice(activity);
    }

    @Override
    public void toggleSilent(Activity activity) {
        new NotificationPresenter(tag).toggleSilent(activity);
    }
}
