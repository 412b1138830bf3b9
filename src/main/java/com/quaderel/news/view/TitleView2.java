package com.quaderel.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A plain title bar that other views fill: a view in its centre (a click on it is a title click),
 * views at its right end, and a divider along its bottom.
 */
public class TitleView2 extends FrameLayout {

    protected OnTitleViewListener mListener;
    private final View mDivider;

    public TitleView2(Context context) {
        this(context, null);
    }

    public TitleView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFE0E0E0);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    /** Applies the background a style (resId) gives. */
    public void setAppearance(Context context, int resId) {
        TypedArray array = context.obtainStyledAttributes(resId, new int[]{android.R.attr.background});
        Drawable background = array.getDrawable(0);
        if (background != null) {
            setBackground(background);
        }
        array.recycle();
    }

    public void setListener(OnTitleViewListener listener) {
        mListener = listener;
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /** Puts view in the middle of the bar; a click on it is a title click. */
    public void addCenterView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleClicked();
                }
            }
        });
    }

    /** Puts view at the right end of the bar. */
    public void addRightView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /** Told when the title is clicked. */
    public interface OnTitleViewListener {
        void onTitleClicked();
    }
}
