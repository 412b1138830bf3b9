package app.intent

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.quaderel.news.entity.JsPayDicModel
import com.quaderel.news.util.ActivityTracker
import java.lang.ref.WeakReference

/**
 * The one floating view laid over the current screen (an alert sent with a pay result). A new one
 * replaces the old; dismiss takes it off.
 */
object FloatingViewManager {

    private var floatingView: WeakReference<View>? = null

    /**
     * Shows the alert described by the json (a JsPayDicModel) over the newest live activity.
     * A click opens its scheme, if any, and closes the view.
     */
    fun openFromJson(json: String?) {
        val model = JSON.parseObject(json, JsPayDicModel::class.java) ?: return
        val activity = ActivityTracker.activities?.lastOrNull() ?: return
        show(activity, model)
    }

    private fun show(activity: Activity, model: JsPayDicModel) {
        dismiss()
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val text = TextView(activity)
        text.text = listOf(model.content, model.price, model.btnText).filter { !it.isNullOrEmpty() }
            .joinToString("\n")
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(0xCC000000.toInt())
        text.gravity = Gravity.CENTER
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.setOnClickListener {
            val intent = SchemeHelper.createIntentFromScheme(activity, model.scheme)
            if (intent != null) activity.startActivity(intent)
            dismiss()
        }
        root.addView(text, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        floatingView = WeakReference(text)
    }

    /** Takes the floating view off its screen, if one is shown. */
    @JvmStatic
    fun dismiss() {
        val view = floatingView?.get()
        (view?.parent as? ViewGroup)?.removeView(view)
        floatingView = null
    }
}
