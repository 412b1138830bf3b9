/*
 * A text view that draws its text in one of two bundled asset fonts, chosen by an isBold flag. The
 * flag is read from the MatchFontText styleable attributes at construction, or set later through
 * setBold. The font is applied only inside setText, so a setBold call shows on screen at the next
 * text change.
 */
package com.quaderel.news.news.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.quaderel.news.businessbase.R

open class MatchFontTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context!!, attrs, defStyleAttr) {
    val attrs = attrs

    private var isBold = false

    init {
        init()
    }

    @SuppressLint("CustomViewStyleable")
    private fun init() {
        // A missing isBold attribute, or a null attribute set, leaves the flag false, so the
        // regular font is used.
        val array = context.obtainStyledAttributes(attrs, R.styleable.MatchFontText)
        isBold = array.getBoolean(R.styleable.MatchFontText_isBold, false)
        array.recycle()
    }

    open fun setBold(isBold: Boolean) {
        this.isBold = isBold
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        typeface = if (isBold)
            Typeface.createFromAsset(context.assets, "d_exp_bold.ttf")
        else
            Typeface.createFromAsset(context.assets, "fonts_free_net_exp.ttf")
        super.setText(text, type)
    }
}
