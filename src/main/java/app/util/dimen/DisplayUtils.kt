/*
 * Converts dp values to pixels with the system display metrics, read once when the object is first
 * used. At density 2.625, 10 dp gives 26.25 pixels, which the Int variant truncates to 26.
 */
package app.util.dimen

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics

    //dp转像素
    @JvmStatic
    fun dipToPixels(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    //dp转像素 返回int值
    @JvmStatic
    fun dipToPixelsInt(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }
}
