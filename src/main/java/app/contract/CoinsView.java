package app.contract;

import com.android.volley.VolleyError;

import app.mvp.base.MvpView;

/**
 * Shows the coin wallet loaded by CoinsContract.
 */
public interface CoinsView extends MvpView {
    void onResponseCoinsWalletOk(String data);

    void onResponseCoinsWalletError(VolleyError error);
}
