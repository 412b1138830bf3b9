/*
 * Issues coin-related requests for a CoinsView. A GET for the wallet list forwards its result or
 * error to the view only while the view is attached. A share flow fetches a share code when none
 * is stored, then shows it.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;

import app.config3.ServerUrls;
import app.contract.CoinsContract;
import app.contract.CoinsView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import com.quaderel.news.model.AFCoinsModel;
import com.quaderel.news.model.ShareCodeDataModel;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.ShareCodeLoader;
import com.quaderel.news.util.ShareListener;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class CoinsPresenter extends BasePresenter<CoinsView> implements CoinsContract {
    /**
     * Network model built with the presenter's tag and used for the wallet request.
     */
    public final BaseMvpModel client;

    public CoinsPresenter(String tag) {
        super(tag);
        this.client = new BaseMvpModel(tag);
    }

    @Override
    public void loadCoinsWallet(String startDate) {
        String url = ServerUrls.apiHost + "/score/app/mycoin/list";
        String timezone = DateTimeUtils.getTimeZoneOffset();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(timezone)) {
            params.put("timezone", timezone);
        }
        // A non-empty startDate must parse as an integer. Zero or negative values are dropped, so
        // "0" sends no start_daytime and the server gets only the timezone.
        if (!TextUtils.isEmpty(startDate) && Integer.valueOf(startDate).intValue() > 0) {
            params.put("start_daytime", startDate);
        }
        this.client.httpGet(url, AFCoinsModel.class, params, new TypedResponseListener<AFCoinsModel>() {
            // Cached and not-modified results are ignored; only a fresh response or an error
            // reaches the view.
            public void onCache(AFCoinsModel coinsModel) {
            }

            public void onResponse(AFCoinsModel coinsModel) {
                if (CoinsPresenter.this.isViewAttached()) {
                    CoinsPresenter.this.getView().onResponseCoinsWalletOk(coinsModel.data);
                }
            }

            public void onErrorResponse(VolleyError e) {
                if (CoinsPresenter.this.isViewAttached()) {
                    CoinsPresenter.this.getView().onResponseCoinsWalletError(e);
                }
            }

            public void onNotModify() {
            }
        });
    }

    @Override
    public void shareWithCode(final Activity activity) {
        // With no stored share code, a code is fetched first and shown once loaded, and a fetch
        // error shows nothing. Otherwise the share dialog is shown at once with a null model.
        if (TextUtils.isEmpty(AppSharePreferences.getShareCode(activity))) {
            ShareCodeLoader.fetchShareCode(getTag(), activity, new ShareListener() {
                public void onShareError() {
                }

                public void onShareCodeLoaded(ShareCodeDataModel model) {
                    AppUtils.showShareCode(activity, model);
                }
            });
        } else {
            AppUtils.showShareCode(activity, null);
        }
    }
}
