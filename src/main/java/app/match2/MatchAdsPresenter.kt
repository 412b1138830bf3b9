/*
 * Requests an ad from the shared ads SDK for a match detail id and hands the result to the
 * attached view, or null when the SDK reports failure.
 */
package app.match2

import app.ads.AdsSdk
import app.contract.AdsPresenter
import app.contract.AdsView
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.ralvador.ads.sdk.model.AdsRequestModel
import com.ralvador.ads.sdk.model.AdsResponseModel

class MatchAdsPresenter(private val requestTag: String) : BasePresenter<AdsView>(requestTag), AdsPresenter {

    private var httpClient: BaseMvpModel? = BaseMvpModel(requestTag)

    override fun loadAds(id: String?) {
        // Both callbacks check attachment first, so a view that detached mid-request gets nothing;
        // the request carries this presenter's tag plus fixed type and id values.
        AdsSdk.requestAds(object : AdsSdk.AdsCallback {
            override fun onSuccess(adsResponse: AdsResponseModel) {
                if (isViewAttached) {
                    view?.responseAd(adsResponse)
                }
            }

            override fun onFailure() {
                if (isViewAttached) {
                    view?.responseAd(null)
                }
            }
        }, requestTag, AdsRequestModel.Builder()
                .ct_detailId(id)
                .type("match")
                .typeId("5")
                .id(1)
                .build())

    }
}
