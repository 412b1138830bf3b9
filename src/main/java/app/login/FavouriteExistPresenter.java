/*
 * Asks the favourites/exist endpoint whether a favourite exists and passes the negated answer to
 * the attached FavouriteExistView. Errors, cache hits and not-modified replies are ignored, so the
 * view is only touched on a readable reply.
 */
package app.login;

import android.text.TextUtils;

import app.config3.ServerUrls;
import app.contract.FavouriteExistContract;
import app.contract.FavouriteExistView;
import app.http.StringResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import com.android.volley.VolleyError;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteExistPresenter extends BasePresenter<FavouriteExistView> implements FavouriteExistContract {
    public final BaseMvpModel client;

    public FavouriteExistPresenter(String tag) {
        super(tag);
        this.client = new BaseMvpModel(tag);
    }

    @Override
    public void checkFavourite() {
        this.client.httpGetStr(ServerUrls.apiHost + "/favourites/exist", null, false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                // An empty body leaves the view untouched.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (FavouriteExistPresenter.this.isViewAttached()) {
                            // The flag is inverted: {"exist":true} gives setTitleView(false). A
                            // body without a boolean exist key throws JSONException, which is
                            // printed and leaves the view unchanged.
                            FavouriteExistPresenter.this.getView().setTitleView(!jsonObject.getBoolean("exist"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCache(String s) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onNotModify() {
            }
        });
    }
}
