/*
 * Lets a text view with clickable spans take only the touches that land on a span. The movement
 * methods find the span under a touch with linkAt, click or select it, and set the view's linkHit
 * flag. onTouchEvent clears that flag before each event and reports the event as taken only when
 * the flag is set; with any other movement method, the TextView's usual result is kept. A touch
 * that misses every span is left untaken, so the parent, such as a list row, gets it.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with clickable links that takes a touch only when it lands on a link, so a touch
 * elsewhere still reaches the list row or the view behind it.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

    /** Set by the movement methods below for the touch being handled. */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        // With one of these movement methods, a handled event that hit no span is still reported
        // as not taken. Returning false on a down means the rest of that gesture goes to the
        // parent.
        boolean handled = super.onTouchEvent(event);
        return linkHit || (handled && !(getMovementMethod() instanceof LocalLinkMovementMethod));
    }

    @Override
    public boolean hasFocusable() {
        // Always returns false, whatever focusability the movement method gives the text.
        return false;
    }

    /** The ClickableSpan under the touch, or null. */
    static ClickableSpan linkAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Touch coordinates become layout coordinates: the total padding, meaning padding plus
        // compound drawables, is removed and the scroll offset is added.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Finds the character offset nearest x on the line at y; the first span covering that
        // offset wins.
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        return links.length != 0 ? links[0] : null;
    }

    /** Clicks links; a touch outside the links is not taken. */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        /**
         * Shared instance, created on first use; this class keeps no per-touch state.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Only down and up are looked at; other actions are left untaken.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                ClickableSpan link = linkAt(widget, buffer, event);
                if (link != null) {
                    // An up on a span clicks it, and a down selects its text. Either one sets
                    // linkHit so that the view takes the event.
                    if (action == MotionEvent.ACTION_UP) {
                        link.onClick(widget);
                    } else {
                        Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    }
                    return true;
                }
                // A touch off every span clears any selection and is not taken.
                Selection.removeSelection(buffer);
            }
            return false;
        }
    }

    /**
     * Like {@link LocalLinkMovementMethod}, but marks a pressed link with a background colour
     * (none if 0) instead of the selection highlight.
     */
    public static class LinkMovementMethodWithoutBg extends LocalLinkMovementMethod {

        private final int mPressedColor;
        /**
         * A background is added on a down over a span and removed on up or cancel. Because this is
         * per-touch state, getInstance makes a new object each time.
         */
        private BackgroundColorSpan mPressedSpan;

        public LinkMovementMethodWithoutBg(int pressedColor) {
            mPressedColor = pressedColor;
        }

        public static LinkMovementMethodWithoutBg getInstance(int pressedColor) {
            return new LinkMovementMethodWithoutBg(pressedColor);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                ClickableSpan link = linkAt(widget, buffer, event);
                if (link != null && mPressedColor != 0) {
                    mPressedSpan = new BackgroundColorSpan(mPressedColor);
                    buffer.setSpan(mPressedSpan, buffer.getSpanStart(link), buffer.getSpanEnd(link),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mPressedSpan != null) {
                    buffer.removeSpan(mPressedSpan);
                    mPressedSpan = null;
                }
            }
            // The parent clicks the span and sets linkHit. The selection it makes on a down is
            // cleared right away, so only the background marks the press.
            boolean handled = super.onTouchEvent(widget, buffer, event);
            Selection.removeSelection(buffer);
            return handled;
        }
    }
}
