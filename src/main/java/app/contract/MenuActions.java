/*
 * Drives a MenuView. Every method except refreshMenu takes the Activity it opens a screen or
 * starts a request from.
 */
package app.contract;

import android.app.Activity;

import app.mvp.base.MvpPresenter;

/**
 * The side menu: account, wallet, notifications, settings and sharing entries.
 */
public interface MenuActions extends MvpPresenter<MenuView> {
    void openWallet(Activity activity);

    void loadNotify(Activity activity);

    /**
     * This is the only method that returns a result: a boolean for the given scheme string.
     */
    boolean handleShareScheme(Activity activity, String scheme);

    void openHelpPage(Activity activity);

    void openLanguageSettings(Activity activity);

    void openAccountSettings(Activity activity);

    void requestShareCode(Activity activity);

    /**
     * This is the only method that takes no Activity.
     */
    void refreshMenu();

    void openCoinRecords(Activity activity);

    void openSoc(Activity activity);

    void openLogin(Activity activity);

    void openUserInfoEdit(Activity activity);

    void openSupport(Activity activity);

    void openTask(Activity activity);

    void openNotifySettings(Activity activity);

    void openInviteWithType(Activity activity);
}
