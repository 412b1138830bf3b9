/*
 * Hosts a splash ad inside a RelativeLayout, but hands the SplashAdController an inner full-size
 * container rather than this view itself. Both constructors go through initAdView, which builds
 * that container and the controller. The XML constructor reads no attributes and passes an empty
 * unit id, so the placement must be supplied later through setPlacementId. Loading and bidding
 * calls forward to the controller, and show() runs SplashUtils.prepare before the controller shows
 * the ad.
 */
package com.cloud.hisavana.sdk.api.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import c9.SplashAdController;

import com.cloud.hisavana.sdk.data.bean.response.BidInfo;

import e9.Logger;

import w8.AdListener;
import w8.SkipListener;

import x9.SplashUtils;

public class TSplashView extends RelativeLayout {

    /**
     * Starts null and is set by initAdView, which every constructor calls.
     */
    public SplashAdController splashAdController = null;

    /**
     * Child layout that receives the ad content; it is created in initAdView and added as this
     * view's only child there.
     */
    private RelativeLayout container = null;

    public TSplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TSplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // No attribute is read here, so the placement id starts as an empty string.
        initAdView(context, "");

    }

    public TSplashView(Context context, String adUnitId) {
        // Null attributes match a view built purely in code.
        super(context, null);
        initAdView(context, adUnitId);
    }

    private void initAdView(Context context, String adUnitId) {
        // Uses the context this view was constructed with.
        container = new RelativeLayout(getContext());
        // MATCH_PARENT in both dimensions makes the container fill this view.
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        splashAdController = new SplashAdController(context, container, adUnitId);

    }

    /**
     * 释放资源
     */
    public void destroy() {
        splashAdController.destroy();
    }


    /**
     * 获取广告缓存状态
     * @deprecated 请使用{@link #isReady()}
     * @return 0,广告已经缓存
     *        -1,广告没有缓存
     */
    @Deprecated
    public int getAdStatus() {
        // Legacy code derived from isReady: true gives 0 and false gives -1.
        return isReady() ? 0 : -1;
    }


    /**
     * 获取 bid 返回的价格
     *
     * @return 广告价格
     */
    public double getBidPrice() {
        return splashAdController.getBidPrice();
    }


    /**
     * 获取本地请求的广告缓存填充类型
     *
     * @return 返回整数
     */
    public int getFillAdType() {
        return splashAdController.getFillAdType();
    }

    /**
     * 判断是否是离线广告
     *
     * @return true or false  true 离线广告  false 在线广告
     */
    public boolean isOfflineAd() {
        if (splashAdController == null) {
            return false;
        }
        return splashAdController.isOfflineAd();
    }


    /**
     * 广告是否准备展示
     * @return true or false
     */
    public boolean isReady() {
        Logger.getInstance().info("SplashView ", "isReady " + splashAdController.isReady());
        // Returns false when there is no controller.
        if (splashAdController != null) {
            return splashAdController.isReady();
        }
        return false;
    }

    /**
     * 请求广告 (不需要广告bid 的广告传入)
     */
    public void loadAd() {
        // The false flag is a plain request; retrieveBid passes true to the same method to
        // pre-fetch a bid.
        splashAdController.requestAd(false);
    }


    /**
     * 请求广告，传入 bid 返回的信息
     */
    public void loadAd(BidInfo bidInfo) {
        // With no controller the bid info is ignored rather than throwing.
        if (splashAdController != null) {
            splashAdController.loadAd(bidInfo);
        }
    }

    /**
     * 预拉取bid
     */
    public void retrieveBid() {
        splashAdController.requestAd(true);
    }


    /**
     * 设置广告监听
     */
    public void setListener(AdListener listener) {
        splashAdController.setListener(listener);
    }

    /**
     * 设置离线广告
     * @param isOfflineAd  true or false
     */
    public void setOfflineAd(boolean isOfflineAd) {
        splashAdController.setOfflineAd(isOfflineAd);
    }

    /**
     * 设置广告位 id
     * @param placementId adx 后台placementId
     */
    public void setPlacementId(String placementId) {
        splashAdController.setPlacementId(placementId);
    }

    /**
     * 设置跳过的点击事件的回调
     */
    public void setSkipListener(SkipListener skipListener) {
        // Registers the callback used when the skip action on the splash is clicked.
        splashAdController.setSkipListener(skipListener);
    }

    /**
     * 广告展示
     */
    public void show() {
        // Preparation runs before every show, ahead of the controller's own show call.
        SplashUtils.prepare();
        splashAdController.show();
    }

}
