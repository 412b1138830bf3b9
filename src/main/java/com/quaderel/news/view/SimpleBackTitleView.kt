/*
 * Adds an optional back button to the simple title bar. The button is inflated as an ImageView in
 * one of three ways: from the lib_simple_title_back attribute during construction, from a style in
 * setAppearance, or from a layout passed to setBackView. It is then added as a child, and its
 * clicks are forwarded to the OnSimpleTitleBackListener given to setListener. Because the button
 * sits on one side, refresh gives the title view equal left and right margins matching the
 * button's width plus its margins. postRefresh defers this until the view has been laid out.
 */
package com.quaderel.news.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

import com.quaderel.news.businessbase.R

import org.jetbrains.anko.dimen

open class SimpleBackTitleView : SimpleTitleView {

    var mBackView: ImageView? = null
        set

    private var mOnSimpleTitleBackListener: OnSimpleTitleBackListener? = null

    /**
     * Unlike the other constructors, this one reads no attributes, so no back view exists until
     * setAppearance or setBackView is called.
     */
    constructor(context: Context?) : super(context)

    private fun init(context: Context, attrs: AttributeSet?) {
        init(context, context.obtainStyledAttributes(attrs, R.styleable.lib_TitleView_Simple_Back, 0, 0))
    }

    open fun postRefresh() {
        post(Runnable {
            refresh()
        })
    }

    // Reserves the back button's width on both sides of the title so it stays centred
    open fun refresh() {
        if (textView != null && mBackView != null) {
            // Example: a 48px-wide button with a 16px left margin and no right margin gives 64px
            // margins on both sides of the title. The width is 0 before the first layout, which is
            // why postRefresh exists.
            var padding = mBackView!!.width
            if (mBackView!!.layoutParams is FrameLayout.LayoutParams) {
                val lp = mBackView!!.layoutParams as FrameLayout.LayoutParams
                padding += lp.rightMargin + lp.leftMargin
            }
            // The title's layout params must be FrameLayout.LayoutParams, or this cast throws.
            val lp = textView?.layoutParams as FrameLayout.LayoutParams
            lp.leftMargin = padding
            lp.rightMargin = padding
            textView?.layoutParams = lp
        }
    }


    override fun setAppearance(context: Context, @StyleRes resId: Int) {
        super.setAppearance(context, resId)
        val array = context.obtainStyledAttributes(resId, R.styleable.lib_TitleView_Simple_Back)
        init(context, array)
    }

    open fun setBackView(@LayoutRes backViewLayout: Int) {
        mBackView?.let {
            removeView(mBackView)
        }
        // Inflating with this as parent but not attached gives the view layout params from this
        // container, which the cast below relies on. Title margins are not recomputed here, so
        // call refresh or postRefresh afterwards.
        mBackView = (LayoutInflater.from(context).inflate(backViewLayout, this, false) as ImageView)?.apply {
            setOnClickListener {
                mOnSimpleTitleBackListener?.apply {
                    this.onBackClicked()
                }
            }
        }
        val params = mBackView?.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER_VERTICAL
        params.leftMargin = context.dimen(R.dimen.rating_detail_back_margin)
        mBackView?.layoutParams = params
        addView(mBackView)
    }

    fun setListener(listener: OnSimpleTitleBackListener?) {
        super.setListener(listener)
        mOnSimpleTitleBackListener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, t: TypedArray?) {
        if (t == null) {
            return
        }
        // A resource id of 0 means the attribute is absent, so no back view is created.
        val drawRes = t.getResourceId(R.styleable.lib_TitleView_Simple_Back_lib_simple_title_back, 0)
        if (drawRes != 0) {
            mBackView = (LayoutInflater.from(context).inflate(drawRes, this, false) as ImageView)?.apply {
                setOnClickListener {
                    mOnSimpleTitleBackListener?.apply {
                        this.onBackClicked()
                    }
                }
            }
            addView(mBackView)
        }
        t.recycle()
    }

    interface OnSimpleTitleBackListener : OnSimpleTitleListener {
        fun onBackClicked()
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

    open class BaseOnSimpleBackTitleListener : OnSimpleTitleBackListener {
        override fun onTitleClicked() {}

        override fun onTextClicked() {}

        override fun onBackClicked() {}

    }
}
