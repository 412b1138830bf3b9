/*
 * Persists ad, purchase and feature settings in the process-wide default MMKV store through static
 * typed put and get helpers. Every accessor goes through getMmkv, which returns null when
 * MMKV.defaultMMKV throws IllegalStateException. In that case writes report false or do nothing,
 * and reads return the caller's default, or null for parcelables. Each named save/get pair fixes
 * one key and one default, so a value is read back only by its matching getter. shouldSkipAds
 * combines the remove-ads flag, the remove-ads start date and AdsSdk.isTestMode into the gate that
 * AdsSdk checks before requesting ads.
 */
package app.ads;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;
import com.ralvador.ads.sdk.model.OpenAdStatisticsModel;
import com.mopub.billing.model.ProductModel;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class AdsCache {
    /**
     * The Context is accepted but not used, since the store is always the default instance. MMKV
     * must be initialized before any call; otherwise the caught exception makes this return null.
     */
    public static MMKV getMmkv(Context context) {
        MMKV mmkv = null;
        try {
            mmkv = MMKV.defaultMMKV();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return mmkv;
    }

    public static boolean putBool(Context context, String key, boolean value) {
        // getMmkv is looked up twice. The && short-circuit keeps encode from running on null and
        // makes the result false when there is no store.
        return getMmkv(context) != null && getMmkv(context).encode(key, value);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getMmkv(context) != null && getMmkv(context).encode(key, value);
    }

    public static boolean putString(Context context, String key, String value) {
        // A null value is stored as an empty string, so getString later returns "" for that key
        // rather than its default.
        return getMmkv(context) != null && getMmkv(context).encode(key, value == null ? "" : value);
    }

    /**
     * Values that are not Parcelable are silently ignored, as is a missing store, and nothing
     * reports whether the write happened.
     */
    public static <T> void putParcelable(Context context, String key, T value) {
        if (getMmkv(context) == null) {
            return;
        }
        if (value instanceof Parcelable) {
            getMmkv(context).encode(key, (Parcelable) value);
        }
    }

    public static boolean getBool(Context context, String key, boolean defaultValue) {
        return getMmkv(context) == null ? defaultValue : getMmkv(context).decodeBool(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getMmkv(context) == null ? defaultValue : getMmkv(context).decodeLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getMmkv(context) == null ? defaultValue : getMmkv(context).decodeString(key, defaultValue);
    }

    /**
     * Returns null both when the store is missing and when nothing is stored under the key,
     * because null is passed as the decode default.
     */
    public static <T extends Parcelable> T getParcelable(Context context, String key, Class<T> clazz) {
        return getMmkv(context) == null ? null : getMmkv(context).decodeParcelable(key, clazz, null);
    }

    public static void saveSkuList(Context context, String skuList) {
        putString(context, "sku_list_str", skuList);
    }

    public static void saveSkuListSub(Context context, String skuListSub) {
        putString(context, "sku_list_sub_str", skuListSub);
    }

    public static void saveGaid(Context context, String gaid) {
        putString(context, "gaid", gaid);
    }

    public static String getGaid(Context context) {
        return getString(context, "gaid", "");
    }

    public static void saveHotOpenSdk(Context context, AdsModel hotOpenSdk) {
        putParcelable(context, "hot_open_sdk", hotOpenSdk);
    }

    /**
     * Returns "" when no model was saved under this key.
     */
    public static String getHotOpenSdkId(Context context) {
        AdsModel model = getParcelable(context, "hot_open_sdk", AdsModel.class);
        return model == null ? "" : model.getSdk_id();
    }

    public static void saveNewsDetailPlaque(Context context, AdsModel sdkId) {
        putParcelable(context, "news_detail_plaque_sdk", sdkId);
    }

    public static String getNewsDetailPlaqueSdkId(Context context) {
        AdsModel model = getParcelable(context, "news_detail_plaque_sdk", AdsModel.class);
        return model == null ? "" : model.getSdk_id();
    }

    public static void saveAdmobList(Context context, String sdkId, AdsResponseModel admobList) {
        // Each sdk id gets its own key; e.g. sdkId "x1" is stored under "admob_list_x1", and a
        // null sdkId gives "admob_list_null" because StringBuffer.append writes the text null.
        putParcelable(context, new StringBuffer("admob_list_").append(sdkId).toString(), admobList);
    }

    public static AdsResponseModel getAdmobList(Context context, String sdkId) {
        // Any Error thrown while decoding the stored parcel becomes null, so callers treat an
        // undecodable entry like a missing one. Exceptions are not caught here.
        try {
            AdsResponseModel response = getParcelable(context, new StringBuffer("admob_list_").append(sdkId).toString(), AdsResponseModel.class);
            return response;
        } catch (Error e) {
            return null;
        }
    }

    public static void saveRewardSdkId(Context context, String rewardSdkId) {
        putString(context, "reward_sdk_id", rewardSdkId);
    }

    public static String getRewardSdkId(Context context) {
        // Falls back to a fixed default id string when no reward sdk id has been saved.
        return getString(context, "reward_sdk_id", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    public static long getColdLaunchTimeout(Context context) {
        // The 5000 ms default applies until saveColdLaunchTimeout stores a value.
        return getLong(context, "cold_launch_timeout", 5000L);
    }

    public static void saveColdLaunchTimeout(Context context, long timeout) {
        putLong(context, "cold_launch_timeout", timeout);
    }

    public static String getSplashPlaqueSdkId(Context context) {
        return getString(context, "splash_plaque_sdk_id", "");
    }

    public static void saveSplashPlaqueSdkId(Context context, String sdkId) {
        putString(context, "splash_plaque_sdk_id", sdkId);
    }

    public static void saveSplashAds(Context context, AdsResponseModel response) {
        putParcelable(context, "ads_splash", response);
    }

    /**
     * Only the first entry of the saved splash response is used. A missing response, a null list
     * or an empty list all yield null.
     */
    public static AdsModel getSplashAd(Context context) {
        AdsResponseModel model = getParcelable(context, "ads_splash", AdsResponseModel.class);
        if (model == null) {
            return null;
        } else {
            List<AdsModel> adDataModelList = model.getAddata();
            if (adDataModelList == null || adDataModelList.isEmpty()) {
                return null;
            } else {
                return adDataModelList.get(0);
            }
        }
    }

    public static void savePayProduct(Context context, ProductModel product) {
        putParcelable(context, "pay_product", product);
    }

    public static ProductModel getPayProduct(Context context) {
        return getParcelable(context, "pay_product", ProductModel.class);
    }

    /**
     * True when any of three holds: the stored remove-ads flag is set, less than one hour
     * (3,600,000 ms) has passed since the stored start date, or test mode is on. With the default
     * start date 0 the time check is false. E.g. a start date saved 10 minutes ago gives 600,000 <
     * 3,600,000, so ads are skipped for another 50 minutes. A start date in the future gives a
     * negative difference and also counts as within the hour.
     */
    public static boolean shouldSkipAds(Context context) {
        return getBool(context, "is_remove_ads", false)
                || System.currentTimeMillis() - getRemoveAdsStartDate(context) < 1000 * 60 * 60
                || AdsSdk.isTestMode();
    }

    public static boolean setRemoveAds(Context context, boolean isRemove) {
        return putBool(context, "is_remove_ads", isRemove);
    }

    public static boolean setRemoveAdsStartDate(Context context, long startDate) {
        return putLong(context, "remove_ads_start_date", startDate);
    }

    public static long getRemoveAdsStartDate(Context context) {
        return getLong(context, "remove_ads_start_date", 0);
    }

    /**
     * The username itself is the key, and true is stored under it. An empty or null username
     * writes nothing and returns false.
     */
    public static boolean markAdsRemoved(Context context, String username) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }

        return putBool(context, username, true);
    }

    public static void saveAdsPopPrivate(Context context, AdsResponseModel response) {
        putParcelable(context, "ads_pop_private", response);
    }

    public static AdsResponseModel getAdsPopPrivate(Context context) {
        return getParcelable(context, "ads_pop_private", AdsResponseModel.class);
    }

    public static void setHideFreeVip(Context context, boolean isHide) {
        putBool(context, "hide_free_vip", isHide);
    }

    public static boolean isHideFreeVip(Context context) {
        // Defaults to true, so free VIP stays hidden until setHideFreeVip(false) is saved.
        return getBool(context, "hide_free_vip", true);
    }

    public static void saveOpenAdStatistics(Context context, OpenAdStatisticsModel statisticsModel) {
        putParcelable(context, "ad_open_statistics", statisticsModel);
    }

    public static OpenAdStatisticsModel getOpenAdStatistics(Context context) {
        return getParcelable(context, "ad_open_statistics", OpenAdStatisticsModel.class);
    }

    public static boolean shouldShowOpenAd(Context context) {
        // Shows only when statistics were saved and the show count is still below the total; e.g.
        // show 2 with total 3 gives true, and show 3 with total 3 gives false.
        OpenAdStatisticsModel model = getOpenAdStatistics(context);
        return model != null && model.getShow() < model.getTotal();
    }

    public static void saveTaboolaPageUrl(Context context, String url) {
        putString(context, "taboola_page_url", url);
    }

    public static String getLocation(Context context) {
        // Unlike the other string getters, this defaults to null. AdsSdk.sendGeoAdsRequest adds
        // the geo parameter only when the result is non-empty.
        return getString(context, "location", null);
    }
}
