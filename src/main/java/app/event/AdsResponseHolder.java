/*
 * Wraps one AdsResponseModel in a public field so the response can be passed around as a single
 * object.
 */
package app.event;

import com.ralvador.ads.sdk.model.AdsResponseModel;

public class AdsResponseHolder {
    public AdsResponseModel adsResponse;

    public AdsResponseHolder(AdsResponseModel adsResponse) {
        this.adsResponse = adsResponse;
    }
}
