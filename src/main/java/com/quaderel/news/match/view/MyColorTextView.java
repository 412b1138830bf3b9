package com.quaderel.news.match.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that colours given parts of its text.
 */
public class MyColorTextView extends AppCompatTextView {

    public MyColorTextView(Context context) {
        super(context);
    }

    public MyColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text with the first place of colorText and of extraText in color, and of grayText in
     * gray; an empty part or one not in text is left as it is.
     */
    public void setSpecifiedTextsColors(String text, String colorText, String grayText, String extraText, int color) {
        SpannableString spannable = new SpannableString(text);
        paint(spannable, text, colorText, color);
        paint(spannable, text, grayText, Color.GRAY);
        paint(spannable, text, extraText, color);
        setText(spannable);
    }

    private void paint(SpannableString spannable, String text, String part, int color) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
