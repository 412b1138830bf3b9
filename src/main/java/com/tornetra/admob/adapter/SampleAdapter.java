/*
 * Acts as the mediation entry point for the Tornetra SDK, serving banner, interstitial and native
 * custom events. initialize validates the first configuration's "parameter" value and posts SDK
 * setup through SplashUtils.post. It reports success only once that task has run. Each request
 * method initializes SdkContext and creates a fresh wrapper object to do the loading. onDestroy
 * and showInterstitial reach only the wrappers stored in the three fields.
 */
package com.tornetra.admob.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventNative;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.tornetra.admob.ad.TornetraBanner;
import com.tornetra.admob.ad.TornetraInterstitial;
import com.tornetra.admob.ad.TornetraNative;
import com.tornetra.admob.util.AdapterUtil;

import java.util.List;

import info.SdkInfo;

import core.SdkContext;

import manager.AdManager;

import util.SplashUtils;

import debug.DebugConfig;

import logging.SdkLogConfig;

public class SampleAdapter extends Adapter implements CustomEventBanner, CustomEventInterstitial, CustomEventNative {

    public TornetraBanner tornetraBanner;
    public TornetraInterstitial tornetraInterstitial;
    public TornetraNative tornetraNative;

    @Override
    public VersionInfo getSDKVersionInfo() {
        // The SDK version string is split on dots, and its first three parts become major, minor
        // and micro. For example, "1.2.3" gives 1.2.3, while fewer than three parts gives 0.0.0. A
        // non-numeric part throws NumberFormatException.
        String[] components = SdkInfo.getSdkVersion()
                .split("\\.");
        if (components.length >= 3) {
            int major = Integer.parseInt(components[0]);
            int minor = Integer.parseInt(components[1]);
            int micro = Integer.parseInt(components[2]);
            return new VersionInfo(major, minor, micro);
        } else {
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override
    public VersionInfo getVersionInfo() {
        String versionString = "2.0.1.2";
        String[] components = versionString.split("\\.");
        if (components.length >= 4) {
            int major = Integer.parseInt(components[0]);
            int minor = Integer.parseInt(components[1]);
            int micro = Integer.parseInt(components[2]) * 100 + Integer.parseInt(components[3]);
            return new VersionInfo(major, minor, micro);
        } else {
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // Initialization fails if the context is null, the list is empty, the first configuration
        // or its bundle is missing, or its "parameter" string is empty. The same failure message
        // is sent whichever check fails.
        if (context == null || list.size() == 0 || list.get(0) == null || list.get(0).getServerParameters() == null || TextUtils.isEmpty(list.get(0).getServerParameters().getString("parameter"))) {
            AdapterUtil.logW("TorneTraMediationAdapter --> initialize Failed");
            initializationCompleteCallback.onInitializationFailed("Initialization Failed: Context is null.");
            return;
        }
        Bundle serverParameters = list.get(0).getServerParameters();
        AdapterUtil.logW("TorneTraMediationAdapter --> initialize appid -->" + serverParameters.getString("parameter"));
        // SDK setup runs inside the posted task. The callback reports success only after
        // AdManager.init has been given the app id.
        SplashUtils.post(() -> {
            // The application context is used here so that the SDK holds no reference to the
            // Context passed in.
            SdkContext.init(context.getApplicationContext());
            if (AdapterUtil.isDebug()) {
                DebugConfig.setDebug(true);
                SdkLogConfig.setLogLevel(1);
            }
            AdManager.init(new AdManager.AdManagerConfigBuilder().testDevice(false)
                    .setDebug(AdapterUtil.isDebug()).setAppId(serverParameters.getString("parameter")).build());
            initializationCompleteCallback.onInitializationSucceeded();
            AdapterUtil.logW("TorneTraMediationAdapter --> initialize --> AdManager init success");
        });

    }

    @Override
    public void onDestroy() {
        // Each wrapper exists only after its request method has run, so the null checks cover
        // formats never requested.
        if (tornetraBanner != null) {
            tornetraBanner.onDestroy();
        }
        if(tornetraInterstitial != null){
            tornetraInterstitial.onDestroy();
        }

        if(tornetraNative != null){
            tornetraNative.onDestroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestBannerAd(@NonNull Context context, @NonNull CustomEventBannerListener customEventBannerListener, @Nullable String serverParameter, @NonNull AdSize adSize, @NonNull MediationAdRequest mediationAdRequest, @Nullable Bundle customEventExtras) {
        // A new TornetraBanner replaces any earlier one in the field, so onDestroy reaches only
        // the latest banner.
        SdkContext.init(context);
        tornetraBanner = new TornetraBanner();
        tornetraBanner.requestBannerAd(context, customEventBannerListener, serverParameter, adSize, mediationAdRequest, customEventExtras);
    }

    @Override
    public void requestInterstitialAd(@NonNull Context context, @NonNull CustomEventInterstitialListener customEventInterstitialListener, @Nullable String serverParameter, @NonNull MediationAdRequest mediationAdRequest, @Nullable Bundle customEventExtras) {
        SdkContext.init(context);
        tornetraInterstitial = new TornetraInterstitial();
        tornetraInterstitial.requestInterstitialAd(context, customEventInterstitialListener, serverParameter, mediationAdRequest, customEventExtras);
    }

    /**
     * Does nothing before requestInterstitialAd has created tornetraInterstitial.
     */
    @Override
    public void showInterstitial() {
        if (tornetraInterstitial != null) {
            tornetraInterstitial.showInterstitial();
        }
    }

    @Override
    public void requestNativeAd(@NonNull Context context, @NonNull CustomEventNativeListener listener, @Nullable String serverParameter, @NonNull NativeMediationAdRequest mediationAdRequest, @Nullable Bundle customEventExtras) {
        // A new TornetraNative replaces any earlier one on each request, so onDestroy destroys
        // only the most recent native load.
        SdkContext.init(context);
        tornetraNative = new TornetraNative();
        tornetraNative.requestNativeAd(context, listener, serverParameter, mediationAdRequest, customEventExtras);
    }



}
