/*
 * Adapts a loaded TaNativeInfo into the unified native ad form used by mediation. The constructor
 * copies text, rating, price, icon and main image into the mapper. It also installs a MediaView
 * and a placeholder AdChoices image. trackViews later binds those views to the SDK's TNativeView
 * and registers the publisher's asset views with tNative, so that clicks and impressions go
 * through the SDK ad.
 */
package com.tornetra.admob.ad;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.api.view.AdChoicesView;
import com.cloud.hisavana.sdk.api.view.MediaView;
import com.cloud.hisavana.sdk.api.view.TNativeView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tornetra.admob.util.AdapterUtil;

import adinfo.TaNativeInfo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.TNativeAd;

import core.SdkContext;

import display.DensityUtil;

public class TornetraNativeAdMapper extends UnifiedNativeAdMapper {
    
    public final TaNativeInfo taNativeInfo;
    public final TNativeAd tNative;
    public MediaView mediaView;

    public TornetraNativeAdMapper(TaNativeInfo nativeInfo, NativeAdOptions nativeAdOptions, TNativeAd tNative) {
        taNativeInfo = nativeInfo;
        this.tNative = tNative;
        setHeadline(nativeInfo.getTitle());
        setAdvertiser(taNativeInfo.getAdvertiser());
        setCallToAction(taNativeInfo.getCallToAction());
        // Rating and price share one try block. A malformed rating therefore also skips the price,
        // but headline, icon and images are still set.
        try {
            if (!TextUtils.isEmpty(taNativeInfo.getRating())) {
                setStarRating(Double.parseDouble(taNativeInfo.getRating()));
            }
            if (!TextUtils.isEmpty(taNativeInfo.getPrice())) {
                // The price string is parsed and reformatted with the default locale's currency
                // format. For example, "1.99" gives "$1.99" under a US locale.
                setPrice(NumberFormat.getCurrencyInstance().format(Double.parseDouble(taNativeInfo.getPrice())));
            }
        } catch (Exception e) {
            AdapterUtil.logE("TornetraNativeAdMapper ---->" + e.getMessage());
        }
        setIcon(new TornetraNativeMappedImage(taNativeInfo.getIcon().getDrawable(), Uri.parse(taNativeInfo.getIcon().getUrl())));
        List<NativeAd.Image> taNativeImages = new ArrayList<>();
        taNativeImages.add(new TornetraNativeMappedImage(taNativeInfo.getImage().getDrawable(), Uri.parse(taNativeInfo.getImage().getUrl())));
        setImages(taNativeImages);
        mediaView = new MediaView(SdkContext.getContext());
        setMediaView(mediaView);


        // An ImageView is only a placeholder here; trackViews adds the real AdChoicesView to the
        // container.
        setAdChoicesContent(new ImageView(SdkContext.getContext()));
        // False leaves click handling and impression recording to the Google Mobile Ads SDK rather
        // than to this mapper.
        setOverrideClickHandling(false);
        setOverrideImpressionRecording(false);

    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        // Containers that are not a ViewGroup are left untracked, since the AdChoices view could
        // not be added to them.
        if(containerView instanceof ViewGroup){
            TNativeView nativeView = new TNativeView(SdkContext.getContext());
            AdChoicesView adChoicesView = new AdChoicesView(SdkContext.getContext());
            // The AdChoices badge is 12 dp square and pinned to the top-right corner of the
            // container.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dpToPx(12f), DensityUtil.dpToPx(12f));
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            nativeView.setMediaView(mediaView, ImageView.ScaleType.FIT_XY);
            nativeView.setAdChoiceView(adChoicesView);
            nativeView.setupViews(taNativeInfo);
            ((ViewGroup)containerView).addView(adChoicesView, lp);

            // Collects the asset views under the eight listed keys in this fixed order. A key with
            // no entry adds null to the list.
            List<View> viewList = new ArrayList<>();
            viewList.add(clickableAssetViews.get("3001"));
            viewList.add(clickableAssetViews.get("3003"));
            viewList.add(clickableAssetViews.get("3002"));
            viewList.add(clickableAssetViews.get("3005"));
            viewList.add(clickableAssetViews.get("3007"));
            viewList.add(clickableAssetViews.get("3009"));
            viewList.add(clickableAssetViews.get("3010"));
            viewList.add(clickableAssetViews.get("3011"));
            tNative.registerViews(((ViewGroup)containerView), viewList, taNativeInfo);
        }

    }

    @Override
    public void untrackView(View view) {
        super.untrackView(view);
    }

}
