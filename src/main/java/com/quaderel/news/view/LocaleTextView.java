/*
 * A text view whose string setters convert digits through LanguageUtils for the context's
 * language. Some setters return the view so calls can be chained.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaderel.news.util.LanguageUtils;

public class LocaleTextView extends AppCompatTextView {
    public LocaleTextView(Context context) {
        super(context);
    }

    public LocaleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null or empty input clears the text; any other input has its digits localized before it is
     * shown.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            super.setText("");
        } else {
            text = LanguageUtils.localizeNumbers(getContext(), text);
            super.setText(text);
        }
    }

    /**
     * Formats with the context's locale and the one int argument; the result does not pass through
     * localizeNumbers.
     */
    public void setText(String text, int arg) {
        super.setText(String.format(LanguageUtils.getLocale(getContext()), text, arg));
    }

    /**
     * Appends to the current text. Null is ignored and the view is returned either way, for
     * chaining.
     */
    public LocaleTextView addText(String text) {
        if (text == null) {
            return this;
        }
        text = LanguageUtils.localizeNumbers(getContext(), text);
        super.setText(getText() + text);
        return this;
    }

    public LocaleTextView setText() {
        super.setText("");
        return this;
    }
}
