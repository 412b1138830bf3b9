package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The big title inside a collapsing app bar. As the bar scrolls, it tells its listener when it
 * has scrolled out of sight (so the small title in the toolbar can show) and when its top has
 * (so the toolbar's button can show), and when its top padding changes.
 */
public class FloatingTextView extends AppCompatTextView implements AppBarLayout.OnOffsetChangedListener {

    private FloatingTextViewListener mListener;
    private AppBarLayout mAppBarLayout;
    private boolean mTitleVisible;
    private boolean mButtonVisible;

    public FloatingTextView(Context context) {
        super(context);
    }

    public FloatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(FloatingTextViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AppBarLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            mAppBarLayout = (AppBarLayout) parent;
            mAppBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
            mAppBarLayout = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrolled = -verticalOffset;
        boolean titleVisible = scrolled >= getBottom();
        boolean buttonVisible = scrolled >= getTop();
        if (titleVisible != mTitleVisible) {
            mTitleVisible = titleVisible;
            if (mListener != null) {
                mListener.onTitleVisibleChanged(titleVisible);
            }
        }
        if (buttonVisible != mButtonVisible) {
            mButtonVisible = buttonVisible;
            if (mListener != null) {
                mListener.onButtonVisibleChanged(buttonVisible);
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        boolean changed = top != getPaddingTop();
        super.setPadding(left, top, right, bottom);
        if (changed && mListener != null) {
            mListener.onPaddingChanged(top);
        }
    }

    /** Told of the title's and the button's visibility and of the padding; all optional. */
    public interface FloatingTextViewListener {
        default void onTitleVisibleChanged(boolean visible) {
        }

        default void onButtonVisibleChanged(boolean visible) {
        }

        default void onPaddingChanged(int padding) {
        }
    }
}
