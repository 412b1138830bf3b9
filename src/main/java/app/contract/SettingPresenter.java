package app.contract;

import android.app.Activity;

/**
 * Switches the push notices and their sound. Its presenters attach their own view type
 * (SettingView or none), so it does not fix MvpPresenter's.
 */
public interface SettingPresenter {
    void toggleNotice(Activity activity);

    void toggleSilent(Activity activity);
}
