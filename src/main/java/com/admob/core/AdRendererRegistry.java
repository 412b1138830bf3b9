/*
 * Keeps an ordered list of renderers with no duplicates and picks one for a loaded native ad.
 * findRenderer returns the first renderer whose matches accepts the ad, and findFallbackRenderer
 * returns the first AdLayoutProvider for one special position.
 */
package com.admob.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

import adlayout.AdLayoutProvider;

import java.util.ArrayList;

public class AdRendererRegistry {

    @NonNull
    public final ArrayList<AdRenderer> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    @Nullable
    public AdRenderer findRenderer(@NonNull NativeAd ad) {
        for (AdRenderer item : items) {
            if (item.matches(ad)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public AdRenderer findFallbackRenderer(int position) {
        for (AdRenderer item : items) {
            // Any position other than -100000 returns null; for that value the first registered
            // AdLayoutProvider is chosen.
            if (position == -100000 && item instanceof AdLayoutProvider) {
                return item;
            }
        }
        return null;
    }

    @NonNull
    public Iterable<AdRenderer> getRenderers() {
        return items;
    }

    public void addRenderer(@NonNull AdRenderer renderer) {
        // contains compares with equals, so registering the same renderer twice keeps a single
        // entry.
        if (!items.contains(renderer)) {
            items.add(renderer);
        }
    }
}
