package com.quaderel.news.view.expression;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a fifth of the screen the keyboard is shown (its height is the shrink), when it
 * grows back the keyboard is hidden.
 */
public class SoftKeyBoardListener {

    private final View mRootView;
    private final List<OnSoftKeyBoardChangeListener> mListeners = new ArrayList<>();
    private int mVisibleHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (mVisibleHeight == 0) {
                mVisibleHeight = visibleHeight;
                return;
            }
            int threshold = mRootView.getHeight() / 5;
            if (mVisibleHeight - visibleHeight > threshold) {
                for (OnSoftKeyBoardChangeListener listener : new ArrayList<>(mListeners)) {
                    listener.keyBoardShow(mVisibleHeight - visibleHeight);
                }
                mVisibleHeight = visibleHeight;
            } else if (visibleHeight - mVisibleHeight > threshold) {
                for (OnSoftKeyBoardChangeListener listener : new ArrayList<>(mListeners)) {
                    listener.keyBoardHide(visibleHeight - mVisibleHeight);
                }
                mVisibleHeight = visibleHeight;
            }
        }
    };

    public SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        if (mListeners.isEmpty()) {
            ViewTreeObserver observer = mRootView.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(mLayoutListener);
            observer.addOnGlobalLayoutListener(mLayoutListener);
        }
        mListeners.add(listener);
    }

    /** Stops telling listener; with no listener left the window is no longer watched. */
    public void deleteListener(OnSoftKeyBoardChangeListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
    }

    /** Told when the keyboard opens or closes, with its height. */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
