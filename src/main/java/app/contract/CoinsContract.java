package app.contract;

import android.app.Activity;

import app.mvp.base.MvpPresenter;

/**
 * Loads the user's coin wallet and shares the invite code.
 */
public interface CoinsContract extends MvpPresenter<CoinsView> {
    void loadCoinsWallet(String startDate);

    void shareWithCode(Activity activity);
}
