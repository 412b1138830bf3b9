package com.admob.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Where AdMobRecyclerAdapter places ads: fixed adapter positions, or (with no positions) one ad
 * every adInterval rows; at most maxAdCount ads, preloadCount of them loaded ahead.
 */
public class AdConfig {
    public List<Integer> positions = new ArrayList<>();
    public int adInterval;
    public int maxAdCount = Integer.MAX_VALUE;
    public int preloadCount = 1;

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    public void setMaxAdCount(int maxAdCount) {
        this.maxAdCount = maxAdCount;
    }

    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }
}
