package com.quaderel.news.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * Comment and feed texts: the server's light HTML (line breaks, links) shown in text views, and
 * long texts folded at a length with a "more"/"less" switch.
 */
public class HtmlFormatter {

    /** Plain line breaks become <br> so Html keeps them. */
    public static String format(String content) {
        return content == null ? "" : content.replace("\r\n", "\n").replace("\n", "<br>");
    }

    public static void format(Context context, TextView view, String content) {
        setHtmlText(view, content);
    }

    public static void setHtmlText(TextView view, String content) {
        if (view == null) return;
        view.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(format(content)));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setContent(Context context, TextView view, String content) {
        setHtmlText(view, content);
    }

    public static void b(TextView view, String content) {
        setHtmlText(view, content);
    }

    /**
     * The text cut to max characters when openStatus is 0 (folded), in full when 1, followed by the
     * switch; a text no longer than max is shown whole without a switch.
     */
    public static void setFoldableContent(Context context, TextView view, String content, int max,
                                          ClickableSpan toggle, int openStatus) {
        setFoldableContentWithLinks(context, view, content, max, toggle, openStatus, null, null);
    }

    /** As setFoldableContent, with each label in the text made a link to its span. */
    public static void setFoldableContentWithLinks(Context context, TextView view, String content, int max,
                                                   ClickableSpan toggle, int openStatus, String[] labels, ClickableSpan[] spans) {
        if (view == null) return;
        Spanned html = Html.fromHtml(format(content));
        SpannableStringBuilder b = new SpannableStringBuilder();
        boolean foldable = html.length() > max;
        b.append(foldable && openStatus == 0 ? html.subSequence(0, max) : html);
        if (labels != null && spans != null) {
            String text = b.toString();
            for (int i = 0; i < labels.length && i < spans.length; i++) {
                int at = labels[i] == null ? -1 : text.indexOf(labels[i]);
                if (at >= 0) b.setSpan(spans[i], at, at + labels[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (foldable) {
            String more = openStatus == 0 ? "… ▼" : " ▲";
            int start = b.length();
            b.append(more);
            if (toggle != null) b.setSpan(toggle, start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(b);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
