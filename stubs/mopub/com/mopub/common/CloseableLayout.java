// Stand-in for the MoPub SDK, which is not served: a frame with a close button in its top
// right corner.
package com.mopub.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Keeps its close button as the top child: addView inserts content at the button's index, and a
 * tap calls the listener, if one is set.
 */
public class CloseableLayout extends FrameLayout {
    public interface OnCloseListener {
        void onClose();
    }

    private final TextView closeButton;
    private OnCloseListener onCloseListener;

    public CloseableLayout(Context context) {
        super(context);
        closeButton = new TextView(context);
        closeButton.setText("\u00d7");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(24);
        closeButton.setOnClickListener(v -> {
            if (onCloseListener != null) onCloseListener.onClose();
        });
        super.addView(closeButton, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public void setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Content goes below the close button.
        super.addView(child, indexOfChild(closeButton), params);
    }
}
