package com.quaderel.news.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.quaderel.news.BaseApplication

object SkuDetailsUtils {
    /**
     * Both preference lists are appended to one array, the main list first and then the sub list.
     * The method returns null if either string is empty, even after the first list has been
     * parsed.
     */
    fun loadSkuDetails(): JSONArray? {
        val skuListStr = AppSharePreferences.getSkuListStr(BaseApplication.currentApplication())
        if (TextUtils.isEmpty(skuListStr)) {
            return null
        }
        val array = JSONArray()
        parseSkuDetails(skuListStr, array)
        val subSkuListStr = AppSharePreferences.getSkuListSubStr(BaseApplication.currentApplication())
        if (TextUtils.isEmpty(subSkuListStr)) {
            return null
        }
        parseSkuDetails(subSkuListStr, array)
        return array
    }

    /**
     * Each element is re-parsed as an object, and its price fields are copied into a new object;
     * priceValue repeats the price string. A JSONException stops parsing at that element, and the
     * items added before it stay in the array.
     */
    fun parseSkuDetails(str: String, array: JSONArray) {
        try {
            val skuArray = JSON.parseArray(str)
            val size = skuArray.size
            for (i in 0 until size) {
                val item = JSON.parseObject(skuArray.getString(i))
                val price = item.get("price") as String?
                val sku = item.get("sku") as String?
                val originalPrice = item.get("originalPrice") as String?
                val currencyCode = item.get("priceCurrencyCode") as String?
                val amountMicros = item.get("price_amount_micros") as String?
                val json = JSONObject()
                json["price"] = price
                json["sku"] = sku
                json["originalPrice"] = originalPrice
                json["priceCurrencyCode"] = currencyCode
                json["priceValue"] = price
                // Any priceValue1 set here is replaced below whenever priceAmountMicros is
                // positive.
                if (amountMicros != null && !TextUtils.isEmpty(amountMicros)) {
                    val micros = amountMicros.toLong()
                    json["priceValue1"] = micros / 100000.0f
                }
                // getIntValue yields 0 for a missing field, so the checks against 0 below skip
                // absent amounts.
                val priceMicros = item.getIntValue("priceAmountMicros")
                val originalPriceMicros = item.getIntValue("originalPriceAmountMicros")
                if (priceMicros > 0) {
                    // Micros become units, e.g. 4990000 gives 4.99, and the result is stored under
                    // both keys.
                    val priceValue = priceMicros / 1000000.0f
                    json["priceValue1"] = priceValue
                    json["priceAmountMicros"] = priceValue
                }
                if (originalPriceMicros > 0) {
                    val originalPriceValue = originalPriceMicros / 1000000.0f
                    json["priceValue2"] = originalPriceValue
                    json["originalPriceAmountMicros"] = originalPriceValue
                }
                array.add(json)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
