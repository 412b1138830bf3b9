package com.admob.core;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Draws one kind of native ad: matches tells whether it can show an ad, createView makes the row
 * and renderView fills it.
 */
public interface AdRenderer<T> {
    boolean matches(NativeAd ad);

    View createView(ViewGroup parent);

    void renderView(View view, T ad);
}
