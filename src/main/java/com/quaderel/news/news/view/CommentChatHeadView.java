/*
 * Arranges one to four avatar images in a square sized from the view's current width. setupView
 * stores the icon list and calls update, which rebuilds all the child images. When the width is
 * still unknown, update sets mHasInit to false and returns, and the next onLayout calls update
 * again once the view has a size. One icon fills the width, two sit side by side, three form a
 * triangle, and four or more fill the corners, with only the first four drawn.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class CommentChatHeadView extends FrameLayout {
    private List<String> mIcons;
    /**
     * True means no draw is pending. It starts true so layouts before any icons are set do
     * nothing, and it is false only while update waits for a width.
     */
    private boolean mHasInit = true;

    public CommentChatHeadView(@NonNull Context context) {
        super(context);
    }

    public CommentChatHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentChatHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Retries a draw that update skipped for a zero width. Once that draw succeeds, mHasInit
        // is true again and later layouts do not rebuild.
        if (!mHasInit) {
            update();
        }
    }

    public void setupView(List<String> icons) {
        if (icons == null || icons.isEmpty()) {
            return;
        }
        // A list equal to the current one is ignored, so only a change in the icons
        // redraws.
        if (mIcons != null && mIcons.equals(icons)) {
            return;
        }
        // The caller's list is kept as is, so later changes to that same list compare equal and do
        // not redraw.
        mIcons = icons;
        update();
    }

    private void update() {
        if (mIcons == null || mIcons.isEmpty()) {
            return;
        }
        int w = getWidth();
        // The width is 0 before the first layout, when icon sizes cannot be computed.
        if (w <= 0) {
            mHasInit = false;
            return;
        }
        mHasInit = true;
        // Each draw starts from an empty container, so a new list fully replaces the old icons.
        removeAllViews();
        if (mIcons.size() == 1) {
            // Inflating with this as the parent but not attached yields FrameLayout.LayoutParams,
            // which the cast below needs. The icon is attached by addView after its size is set.
            UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView.setImageURI(mIcons.get(0));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) params;
            layoutParams.width = w;
            layoutParams.height = w;
            addView(imageView);
        } else if (mIcons.size() == 2) {
            UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView.setImageURI(mIcons.get(0));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) params;
            // Two icons each take half the width; for example, w = 100 gives two 50 px icons
            // centred vertically at the left and right edges.
            layoutParams.width = w / 2;
            layoutParams.height = w / 2;
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            addView(imageView);

            UnifyImageView imageView2 = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView2.setImageURI(mIcons.get(1));
            ViewGroup.LayoutParams params2 = imageView2.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) params2;
            layoutParams2.width = w / 2;
            layoutParams2.height = w / 2;
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            addView(imageView2);
        } else if (mIcons.size() == 3) {
            // p60 is 1 / sin 60°, about 1.1547, and p30 is tan 30°, about 0.5774.
            double p60 = 1 / Math.sin(Math.toRadians(60f));
            double p30 = Math.tan(Math.toRadians(30f));

            // w / 2 is integer division, so an odd width loses a pixel: w = 101 gives 50.
            double hCenterX = w / 2;
            // The icon half-side r satisfies r + r * p60 = hCenterX. For w = 100, 50 / 2.1547 is
            // about 23.2, so iconWidth is 23 and each icon is a 46 px square.
            double width = hCenterX / (1 + p60);
            int iconWidth = (int) width;
            // For w = 100, 50 - 23 * 1.5774 is about 13.7, which is cast down to a 13 px bottom
            // margin for the two lower icons.
            int bottomMargin = (int) (hCenterX - (iconWidth * (1 + p30)));

            UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView.setImageURI(mIcons.get(0));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) params;
            layoutParams.width = iconWidth * 2;
            layoutParams.height = iconWidth * 2;
            // The first icon is centred at the top. The second and third sit at the bottom left
            // and bottom right, 2 px in from the side edges.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            addView(imageView);

            UnifyImageView imageView2 = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView2.setImageURI(mIcons.get(1));
            ViewGroup.LayoutParams params2 = imageView2.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) params2;
            layoutParams2.width = iconWidth * 2;
            layoutParams2.height = iconWidth * 2;
            layoutParams2.bottomMargin = bottomMargin;
            layoutParams2.leftMargin = 2;
            layoutParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
            addView(imageView2);

            UnifyImageView imageView3 = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView3.setImageURI(mIcons.get(2));
            ViewGroup.LayoutParams params3 = imageView3.getLayoutParams();
            FrameLayout.LayoutParams layoutParams3 = (LayoutParams) params3;
            layoutParams3.width = iconWidth * 2;
            layoutParams3.height = iconWidth * 2;
            layoutParams3.bottomMargin = bottomMargin;
            layoutParams3.rightMargin = 2;
            layoutParams3.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            addView(imageView3);


        } else {
            // With four or more icons, the first four fill the corners and any further entries are
            // not shown. p45 is 1 / sin 45°, about 1.4142.
            double p45 = 1 / Math.sin(Math.toRadians(45));
            double halfWidth = w / 2;
            // For w = 100 this is 100 / 2.4142, about 41.4, so each icon is 41 px.
            int iconWidth = (int) ((halfWidth * 2) / (1 + p45));
            // For w = 100 the margin is 50 - 41 = 9 px, so each inset icon ends exactly at the
            // centre line.
            int margin = (int) (halfWidth - iconWidth);

            UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView.setImageURI(mIcons.get(0));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) params;
            layoutParams.width = iconWidth;
            layoutParams.height = iconWidth;
            layoutParams.topMargin = margin;
            layoutParams.leftMargin = margin;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            addView(imageView);

            UnifyImageView imageView2 = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView2.setImageURI(mIcons.get(1));
            ViewGroup.LayoutParams params2 = imageView2.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (LayoutParams) params2;
            layoutParams2.width = iconWidth;
            layoutParams2.height = iconWidth;
            layoutParams2.bottomMargin = margin;
            layoutParams2.leftMargin = margin;
            layoutParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
            addView(imageView2);

            UnifyImageView imageView3 = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView3.setImageURI(mIcons.get(2));
            ViewGroup.LayoutParams params3 = imageView3.getLayoutParams();
            FrameLayout.LayoutParams layoutParams3 = (LayoutParams) params3;
            layoutParams3.width = iconWidth;
            layoutParams3.height = iconWidth;
            layoutParams3.topMargin = margin;
            layoutParams3.rightMargin = margin;
            layoutParams3.gravity = Gravity.RIGHT | Gravity.TOP;
            addView(imageView3);

            UnifyImageView imageView4 = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_sub_comment_title_head, this, false);
            imageView4.setImageURI(mIcons.get(3));
            ViewGroup.LayoutParams params4 = imageView4.getLayoutParams();
            FrameLayout.LayoutParams layoutParams4 = (LayoutParams) params4;
            layoutParams4.width = iconWidth;
            layoutParams4.height = iconWidth;
            layoutParams4.bottomMargin = margin;
            layoutParams4.rightMargin = margin;
            layoutParams4.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            addView(imageView4);
        }
    }
}
