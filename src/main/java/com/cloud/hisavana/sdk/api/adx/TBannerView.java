/*
 * Wraps a BannerAdController in a RelativeLayout that an app can place in XML or build in code, so
 * a banner ad can be hosted as an ordinary view. Each constructor creates the controller once,
 * passing this view as the ad's container along with a placement id. In the XML path, that id
 * comes from the AdBannerView placementId attribute. Every public method forwards to the
 * controller: request with loadAd(), pre-fetch a bid with retrieveBid() or load with BidInfo, then
 * show().
 */
package com.cloud.hisavana.sdk.api.adx;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.data.bean.response.BidInfo;

import e9.Logger;

import w8.AdListener;

import x8.BannerAdController;

public class TBannerView extends RelativeLayout {

    /**
     * Assigned once in each constructor and never reassigned, so it is non-null for the life of
     * the view.
     */
    public final BannerAdController adCore;

    public TBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TBannerView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdBannerView);
        String  placementId = null;
        // Only attributes actually set in the XML are visited; if placementId is absent, the
        // controller receives null.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.AdBannerView_placementId) {
                placementId = a.getString(attr);
            }
        }

        // Logs only when the XML set at least one AdBannerView attribute.
        if (a.getIndexCount() > 0) {
            Logger.getInstance().debug("ssp", "placementId=" + placementId);
        }
        // The TypedArray must be returned after use, and here it is returned only once the id has
        // been read and logged.
        a.recycle();
        adCore = new BannerAdController(context, this, placementId);
    }

    public TBannerView(Context context, String placementId) {
        super(context);
        adCore = new BannerAdController(context, this, placementId);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        adCore.destroy();
    }

    /**
     * 获取广告缓存状态
     *
     * @return 0,广告已经缓存
     * -1,广告没有缓存
     */
    @Deprecated
    public int getAdStatus() {
        // Maps readiness to the legacy codes, for example a ready ad gives 0 and anything else
        // gives -1.
        return adCore == null || !isReady() ? -1 : 0;
    }

    /**
     * 获取bid 返回的价格
     *
     * @return 广告价格
     */
    public double getBidPrice() {
        return adCore.getBidPrice();
    }

    /**
     * 获取本地请求的广告缓存填充类型
     *
     * @return 返回整数
     */
    public int getFillAdType() {
        return adCore.getFillAdType();
    }

    /**
     * 判断是否是离线广告
     *
     * @return true or false  true 离线广告  false 在线广告
     */
    public boolean isOfflineAd() {
        if (adCore == null) return false;
        return adCore.isOfflineAd();
    }

    /**
     * 广告是否准备展示
     *
     * @return true or false
     */
    public boolean isReady() {
        return adCore.isReady();
    }

    /**
     * 请求广告 (不需要广告bid 的广告传入)
     */
    public void loadAd() {
        // The false flag makes a plain request, as opposed to the bid pre-fetch in retrieveBid,
        // which passes true to the same method.
        adCore.requestAd(false);
    }

    /**
     * 请求广告，传入 bid 返回的信息
     *
     * @param bidInfo bid 信息实体类
     */
    public void loadAd(BidInfo bidInfo) {
        // Unlike most methods here, this one does nothing instead of dereferencing when there is
        // no controller.
        if (adCore != null) {
            adCore.loadAd(bidInfo);
        }
    }

    /**
     * 预拉取bid
     */
    public void retrieveBid() {
        adCore.requestAd(true);
    }

    /**
     * 设置广告监听
     */

    public void setListener(AdListener listener) {
        this.adCore.setListener(listener);
    }

    /**
     * 设置离线广告
     *
     * @param enable true or false
     */
    public void setOfflineAd(boolean enable) {
        adCore.setOfflineAd(enable);
    }

    /**
     * 设置广告位 id
     *
     * @param placementId adx 后台placementId
     */
    public void setPlacementId(String placementId) {
        adCore.setPlacementId(placementId);
    }

    /**
     * 广告展示
     */
    public void show() {
        adCore.show();
    }

}
