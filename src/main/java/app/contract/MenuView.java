/*
 * Sets the logged-in or logged-out header, the red marks with counts for coins, money and SOC, and
 * the menu's layout and language.
 */
package app.contract;

import com.quaderel.news.entity.UserEntity;

import app.mvp.base.MvpView;

/**
 * The side menu as MenuActions updates it.
 */
public interface MenuView extends MvpView {
    /**
     * The header has two states: this one with the user's entity, and showUserNotLogin.
     */
    void showUserLogin(UserEntity user);

    void showUserNotLogin();

    void showLoginDialog();

    void showRed(int count);

    void showCoinsRed(int coins);

    void showMoneyRed(int money);

    void showSOCRed(int soc);

    void showMainMark();

    void setHeadImgBkg();

    void setLocalLanguage();

    void setMoneyLayout();

    void setMoneyTaskLayout();

    void setSOCLayout();
}
