/*
 * Base simple title bar built on TitleView2. It exposes a nullable textView that setText writes to
 * and that SimpleBackTitleView centres. It also widens the listener type to OnSimpleTitleListener,
 * which adds a text-click callback. Attribute and style handling goes through two init overloads,
 * and the TypedArray overload reads nothing and only recycles the array.
 */
package com.quaderel.news.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.StyleRes

import com.quaderel.news.businessbase.R

import kotlin.jvm.JvmField

open class SimpleTitleView : TitleView2 {

    @JvmField
    var textView: TextView? = null

    constructor(context: Context?) : super(context)

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        init(context, context.obtainStyledAttributes(attrs, R.styleable.lib_TitleView_Simple, 0, 0))
    }

    override fun setAppearance(context: Context, @StyleRes resId: Int) {
        super.setAppearance(context, resId)
        val array = context.obtainStyledAttributes(resId, R.styleable.lib_TitleView_Simple)
        init(context, array)
    }

    fun setListener(listener: OnSimpleTitleListener?) {
        super.setListener(listener)
        // Keeps the listener in the inherited mListener as well as passing it to the superclass.
        this.mListener = listener
    }

    /**
     * Ignored while textView is null, since the text is applied only through that view.
     */
    open fun setText(title: String?) {
        textView?.apply {
            if (this@SimpleTitleView.textView != null) {
                setText(title)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, t: TypedArray?) {
        if (t == null) {
            return
        }
        t.recycle()
    }

    interface OnSimpleTitleListener : OnTitleViewListener {
        fun onTextClicked()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    open class BaseOnSimpleTitleListener : OnSimpleTitleListener {
        override fun onTitleClicked() {}

        override fun onTextClicked() {}
    }
}
