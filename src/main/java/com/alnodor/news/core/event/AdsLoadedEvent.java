package com.alnodor.news.core.event;

import com.ralvador.ads.sdk.model.AdsModel;
import java.util.List;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class AdsLoadedEvent {
    public List<AdsModel> ads;

    public AdsLoadedEvent(List<AdsModel> ads) {
        this.ads = ads;
    }
}
