/*
 * Defines a text span that passes its stored payload, with the context and the tapped view, to a
 * callback on click, then reports the click to the analytics helper. It keeps the base link
 * styling, optionally recolors the text from a hex string and always removes the underline.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 可供点击的Span
 */

public class ClickableLinkSpan extends ClickableSpan {
    public final LinkClickListener listener;
    public final String payload;
    /**
     * Set only by the four-argument constructor; if it stays null, the span keeps the base link
     * color.
     */
    public String colorHex;
    public final Context context;


    public ClickableLinkSpan(Context context, LinkClickListener listener, String payload) {
        this.payload = payload;
        this.context = context;
        this.listener = listener;
    }

    public ClickableLinkSpan(Context context, LinkClickListener listener, String payload, String colorHex) {
        this.payload = payload;
        this.context = context;
        this.listener = listener;
        this.colorHex = colorHex;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        // A null listener is allowed; the click is then only tracked.
        if (listener != null) {
            listener.onLinkClick(context, widget, payload);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // value must be in a form such as "#FF3366".
        if (! TextUtils.isEmpty(colorHex)) {
            ds.setColor(Color.parseColor(colorHex));
        }
        ds.setUnderlineText(false);
    }

    public interface LinkClickListener {
        void onLinkClick(Context context, View span, String payload);
    }
}
