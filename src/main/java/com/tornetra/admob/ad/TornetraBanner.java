/*
 * Loads one banner from the TBannerView ad SDK for a mediation custom-event request.
 * requestBannerAd reads the unit id from the extras and hands loadBanner to SplashUtils.post. That
 * load creates the view, attaches a forwarder that relays banner events to the mediation listener,
 * and starts loading. The volatile mDestroyed flag, set by onDestroy, is checked when the posted
 * load runs, so a destroy that arrives first stops the view from being created.
 */
package com.tornetra.admob.ad;

import android.content.Context;
import android.os.Bundle;

import com.cloud.hisavana.sdk.api.adx.TBannerView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.tornetra.admob.listener.TornetraBannerEventForwarder;
import com.tornetra.admob.util.AdapterUtil;
import com.tornetra.admob.util.TornetraCustomEventError;

import util.SplashUtils;

public class TornetraBanner {

    public TBannerView mBannerView;
    public String unit_id = "";
    private volatile boolean mDestroyed;

    private void loadBanner(Context context, final CustomEventBannerListener listener) {
        if (mDestroyed) {
            return;
        }
        mBannerView = new TBannerView(context, unit_id);
        mBannerView.setListener(new TornetraBannerEventForwarder(listener, mBannerView));
        mBannerView.setPlacementId(unit_id);
        mBannerView.loadAd();
    }

    public void onDestroy() {
        mDestroyed = true;
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    public void requestBannerAd(final Context context, final CustomEventBannerListener listener,
                                String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        // Without a unit_id extra, the listener gets a no-ad-id error at once and nothing is
        // posted, so mBannerView stays null.
        if (customEventExtras != null && customEventExtras.containsKey("unit_id")) {
            unit_id = customEventExtras.getString("unit_id");
            AdapterUtil.logW("TornetraBannerAdapter  unit id ---->" + unit_id);
            SplashUtils.post(() -> loadBanner(context, listener));
        } else {
            listener.onAdFailedToLoad(TornetraCustomEventError.createCustomEventNoAdIdError());
            AdapterUtil.logW("TornetraBannerAdapter ----->Tornetra unit id is empty");
        }
    }

}
