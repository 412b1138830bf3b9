package com.quaderel.news.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup row of actions (reply, like, report...) shown by a view. orientation 0 lays the
 * items side by side, 1 one under another.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onActionItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context context;
    private final PopupWindow window;
    private final LinearLayout row;
    private final List<MenuItemModel> items = new ArrayList<>();
    private OnActionItemClickListener listener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        row = new LinearLayout(context);
        row.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.setBackgroundColor(0xEE333333);
        window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    /** With dark false the row is light with dark text. */
    public QuickAction(Context context, int orientation, boolean dark) {
        this(context, orientation);
        this.dark = dark;
        row.setBackgroundColor(dark ? 0xEE333333 : 0xEEFFFFFF);
    }

    private boolean dark = true;

    public void addActionItem(final MenuItemModel item) {
        final int pos = items.size();
        items.add(item);
        TextView tv = new TextView(context);
        tv.setText(item.getTitle());
        tv.setTextColor(dark ? Color.WHITE : Color.BLACK);
        int pad = AppUtils.dpToPx(context, 10);
        tv.setPadding(pad, pad, pad, pad);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionItemClick(QuickAction.this, pos, item.getId());
                }
                dismiss();
            }
        });
        row.addView(tv);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /** The popup's animation style (the platform's, by number); 0 keeps the default. */
    public void setAnimStyle(int style) {
        if (style > 0) window.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /** Shows the row above the anchor. */
    public void show(View anchor) {
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.showAsDropDown(anchor, (anchor.getWidth() - row.getMeasuredWidth()) / 2, -anchor.getHeight() - row.getMeasuredHeight());
    }

    /** Shows the row centred across the screen at height y within the anchor's window. */
    public void show(View anchor, int y) {
        window.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, y);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
