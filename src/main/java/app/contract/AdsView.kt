/*
 * View callback that receives the ad response, which may be null.
 */
package app.contract

import app.mvp.base.MvpView
import com.ralvador.ads.sdk.model.AdsResponseModel

interface AdsView : MvpView {
    fun responseAd(data: AdsResponseModel?)
}
