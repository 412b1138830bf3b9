/*
 * Carries the text, image, link and countdown settings for one displayed item, and is Serializable
 * so it can be passed as one object. Query helpers read style, url and subscript_type to choose
 * how the item is shown. cutSuccess switches an h5 item that has a path to push style.
 * getCountDownTime turns a seconds string into milliseconds and stores the original value in
 * count_down_time_w. equals and hashCode cover every constructor field, including the vars that
 * these calls change.
 */
package com.quaderel.news.entity

import java.io.Serializable

data class JsPayDicModel(
        val id: String? = "",
        var pic: String? = "",
        var w: Int? = 0,
        var h: Int? = 0,
        val content: String? = "",
        val price: String? = "",
        val scheme: String? = "",
        val btnText: String? = "",//按钮文字
        val subscript_type: String? = "",//类型
        var style: String? = "",//样式
        val url: String? = "",
        var path: String? = "",
        val dialog5: String? = "",
        val refresh_url: String? = "",
        val get_param_url: String? = "",
        val count_down_time: String? = "",
        var count_down_time_w: String? = "",
        var hasShowDialog: Boolean = false,
        var system_time: Long? = 0,
) : Serializable {
    /**
     * 是否为 h5 样式且 url 不为空
     */
    fun isH5Style() = "h5" == style && !url.isNullOrEmpty()

    /**
     * True for any non-empty subscript_type, so it also holds for count_down and show_social.
     */
    fun showSubscript() = !subscript_type.isNullOrEmpty()

    /**
     * 是保存倒计时
     */
    fun isSaveCountDown() = subscript_type == "count_down"

    /**
     * Exact match only, so null or any other type gives false.
     */
    fun isShowSocial()= subscript_type == "show_social"

    /**
     * Only an h5-style item with a non-empty url and path changes: style becomes push and pic
     * takes path. After that isH5Style is false, so a second call does nothing.
     */
    fun cutSuccess() {
        val havePath = !path.isNullOrEmpty()
        if (isH5Style() && havePath) {
            style = "push"
            pic = path
        }
    }

    /**
     * For example, with count_down_time_w empty and count_down_time "30", it copies "30" over and
     * returns 30000. A value like "1.5", a non-number or null gives 0.
     */
    fun getCountDownTime(): Long {
        //为空时取原始倒计时
        if (count_down_time_w.isNullOrEmpty()) {
            // This write persists, so later calls keep using the copied value, and equals and
            // hashCode now see a changed count_down_time_w.
            count_down_time_w = count_down_time
        }
        return (count_down_time_w?.toIntOrNull() ?: 0) * 1000L
    }

    /**
     * Compares all nineteen constructor fields one by one, so two items that differ only in
     * hasShowDialog or system_time are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsPayDicModel) return false
        if (id != other.id) return false
        if (pic != other.pic) return false
        if (w != other.w) return false
        if (h != other.h) return false
        if (content != other.content) return false
        if (price != other.price) return false
        if (scheme != other.scheme) return false
        if (btnText != other.btnText) return false
        if (subscript_type != other.subscript_type) return false
        if (style != other.style) return false
        if (url != other.url) return false
        if (path != other.path) return false
        if (dialog5 != other.dialog5) return false
        if (refresh_url != other.refresh_url) return false
        if (get_param_url != other.get_param_url) return false
        if (count_down_time != other.count_down_time) return false
        if (count_down_time_w != other.count_down_time_w) return false
        if (hasShowDialog != other.hasShowDialog) return false
        if (system_time != other.system_time) return false
        return true
    }

    /**
     * Folds each field in the same order with a multiplier of 31, using 0 for null. Because the
     * vars feed it, changing one while the item is a hash set member or map key makes that entry
     * unreachable.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + (w?.hashCode() ?: 0)
        result = 31 * result + (h?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (scheme?.hashCode() ?: 0)
        result = 31 * result + (btnText?.hashCode() ?: 0)
        result = 31 * result + (subscript_type?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (dialog5?.hashCode() ?: 0)
        result = 31 * result + (refresh_url?.hashCode() ?: 0)
        result = 31 * result + (get_param_url?.hashCode() ?: 0)
        result = 31 * result + (count_down_time?.hashCode() ?: 0)
        result = 31 * result + (count_down_time_w?.hashCode() ?: 0)
        result = 31 * result + hasShowDialog.hashCode()
        result = 31 * result + (system_time?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints most fields but leaves out get_param_url, count_down_time_w and system_time.
     */
    override fun toString(): String {
        return "JsPayDicModel(id=$id, pic=$pic, w=$w, h=$h, content=$content, price=$price, scheme=$scheme, btnText=$btnText, subscript_type=$subscript_type, style=$style, url=$url, path=$path, dialog5=$dialog5, refresh_url=$refresh_url, count_down_time=$count_down_time, hasShowDialog=$hasShowDialog)"
    }


}
