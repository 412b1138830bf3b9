/*
 * Bundles the product, transaction and URL fields of one payment request with an optional
 * JsPayDicModel. Being Serializable, it can be passed whole, nested item included.
 */
package com.quaderel.news.entity

import java.io.Serializable

data class JsPayModel(
        val productId: String? = "",//商品id
        val result_url: String? = "",//支付结果返回url
        val callback_url: String? = "",
        val trans_id: String? = "",
        val pay_type: String? = "",
        val alert_data: JsPayDicModel? = null,
) : Serializable {
    /**
     * Checks all six fields and hands alert_data to JsPayDicModel.equals. A nested item changed by
     * getCountDownTime or cutSuccess can therefore change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsPayModel) return false
        if (productId != other.productId) return false
        if (result_url != other.result_url) return false
        if (callback_url != other.callback_url) return false
        if (trans_id != other.trans_id) return false
        if (pay_type != other.pay_type) return false
        if (alert_data != other.alert_data) return false
        return true
    }

    /**
     * Combines the same six fields as equals in declaration order, with a multiplier of 31 and 0
     * for null.
     */
    override fun hashCode(): Int {
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (result_url?.hashCode() ?: 0)
        result = 31 * result + (callback_url?.hashCode() ?: 0)
        result = 31 * result + (trans_id?.hashCode() ?: 0)
        result = 31 * result + (pay_type?.hashCode() ?: 0)
        result = 31 * result + (alert_data?.hashCode() ?: 0)
        return result
    }

    /**
     * Leaves pay_type out of the printed text.
     */
    override fun toString(): String {
        return "JsPayModel(productId=$productId, result_url=$result_url, callback_url=$callback_url, trans_id=$trans_id, alert_data=$alert_data)"
    }

}
