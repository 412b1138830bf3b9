/*
 * Fetches one person's detail record from the sports data host and spreads it across the attached
 * profile view. The single request method builds the URL from a fixed path plus the caller's id
 * segment. The listener fills the view only on a fresh response and ignores the cached and
 * not-modified callbacks.
 */
package app.presenter;

import com.quaderel.news.stats.entity.PlayerDetailModel;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.PlayerProfileView;
import app.stats.view.PlayerProfilePresenter;

public class PlayerDetailPresenter extends BasePresenter<PlayerProfileView> implements PlayerProfilePresenter {
    public final BaseMvpModel requester;

    public PlayerDetailPresenter(String tag) {
        super(tag);
        // The request helper is built with the same tag this presenter received.
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void showErrorMessage(String url) {
        // The argument is appended as the last path segment, so "123" requests
        // /soccer/biz/dqd/person/detail/123 on the sports data host.
        requester.httpGet(ServerUrls.sportDataV2Host + "/soccer/biz/dqd/person/detail/" + url, PlayerDetailModel.class, new TypedResponseListener<PlayerDetailModel>() {
            @Override
            public void onCache(PlayerDetailModel playerInfoModel) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(PlayerDetailModel playerInfoModel) {
                // Callbacks can arrive after the view has gone, so every view call in this
                // response sits behind this check.
                if (!isViewAttached())
                    return;

                if (playerInfoModel == null) {
                    getView().showNodataView();
                } else {
                    // A non-null model clears the empty state first, then hands each section to
                    // its own setter. A section may itself be null and is passed on as it is.
                    getView().hideEmpty();
                    getView().setTransfer(playerInfoModel.transfer_info);
                    getView().setTrophy(playerInfoModel.honor_info);
                    getView().setInjuryData(playerInfoModel.injury_info);
                    getView().setupBaseInfo(playerInfoModel.base_info);
                    getView().setCareer(playerInfoModel.player_career_info);
                    getView().setNationCareer(playerInfoModel.player_nation_career_info);
                    getView().setCharacters(playerInfoModel.character_info_v1);
                    getView().setHistoryMarketValues(playerInfoModel.history_market_values);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached())
                    return;
                getView().showError("");
            }
        });
    }
}
