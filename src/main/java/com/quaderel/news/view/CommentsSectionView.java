/*
 * Layout that takes over every touch inside it and drives a single sort button by hand. A press
 * anywhere shows the button as pressed, and a release inside the button's bounds is reported to
 * the listener set with setListener.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaderel.news.R;

public class CommentsSectionView extends RelativeLayout {
    private Button mSortButton;
    private CommentSectionListenr listener;

    public interface CommentSectionListenr {
        void onSort(Button sortButton);
    }

    public CommentsSectionView(Context context) {
        super(context);
    }

    public CommentsSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentsSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The sort button is looked up once inflation has finished, and every touch event reads
        // it.
        this.mSortButton = (Button) findViewById(R.id.sort);
        super.onFinishInflate();
    }

    /**
     * 按钮分发事件将事件封锁在控件内部
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is not masked, so secondary-pointer actions fall through to the default
        // branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.mSortButton.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                this.mSortButton.setPressed(false);
                // The button's edges are relative to its parent, which matches the event
                // coordinates when the button is a direct child. For example, a button spanning x
                // 20 to 120 fires for a release at x 50 but not at x 150.
                if(new RectF(mSortButton.getLeft(),mSortButton.getTop(),mSortButton.getRight(),mSortButton.getBottom()).contains(ev.getX(),ev.getY())){
                    if(listener!=null){
                        listener.onSort(mSortButton);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.mSortButton.setPressed(false);
                break;
            default://不关心的事件
                break;
        }
        // Returning true without calling super keeps every gesture here, so no child view receives
        // it.
        return true;
    }

    public void setListener(CommentSectionListenr listener) {
        this.listener = listener;
    }

}
