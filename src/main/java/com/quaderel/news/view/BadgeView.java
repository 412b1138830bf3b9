/*
 * Builds a red, rounded count badge in code and lays it over a target view. The constructor styles
 * the badge, hides it, and, given a target whose parent is a ViewGroup, puts a FrameLayout in the
 * target's place holding the target and then the badge. applyPosition turns the position constant
 * and margin into the badge's gravity and margins in that frame. The two setters re-run it, and
 * show and hide only switch visibility.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small count badge laid over a target view (in a corner or its centre, see the POSITION
 * constants); it starts hidden and shows on {@link #show}.
 */
public class BadgeView extends AppCompatTextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Any value other than the first, third, fourth or fifth constant falls to the switch's
     * default, which is top right too.
     */
    private int mBadgePosition = POSITION_TOP_RIGHT;
    private int mBadgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Five density-independent pixels turned into pixels; at density 2 this gives 10.
        mBadgeMargin = (int) (5 * density);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(0xFFE53935);
        setBackground(background);
        // GONE, so the badge takes no room in the frame until show is called.
        setVisibility(GONE);
        if (target != null) {
            attachTo(target);
        }
    }

    /** Puts the target in a frame in its place, with this badge over it. */
    private void attachTo(View target) {
        ViewParent parent = target.getParent();
        // A target with no parent yet, or with a non-ViewGroup parent, leaves the badge
        // unattached; later setters then only store their values.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and layout params are read before the removal, so the frame takes exactly the
        // target's old slot and size in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        group.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added after the target, so the badge is drawn above it.
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    public void setBadgePosition(int position) {
        mBadgePosition = position;
        applyPosition();
    }

    /** The distance in pixels from the badge to the target's edges. */
    public void setBadgeMargin(int margin) {
        mBadgeMargin = margin;
        applyPosition();
    }

    private void applyPosition() {
        // Only holds once attachTo has put the badge in a frame; otherwise nothing is positioned
        // yet.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (mBadgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margin on all four sides, so the badge keeps this distance from whichever edges
        // its gravity points at.
        lp.setMargins(mBadgeMargin, mBadgeMargin, mBadgeMargin, mBadgeMargin);
        // Setting the params again makes the frame lay the badge out anew with the changed gravity
        // and margins.
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
