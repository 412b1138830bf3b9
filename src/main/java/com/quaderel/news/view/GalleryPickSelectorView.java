package com.quaderel.news.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.ThumbModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The bar of pictures picked in the gallery: a thumbnail per picture (a tap takes it out) and a
 * done button with the count; at most the count limit can be picked.
 */
public class GalleryPickSelectorView extends LinearLayout {

    private final ArrayList<ThumbModel> mThumbs = new ArrayList<>();
    private final LinearLayout mThumbLayout;
    private final TextView mDoneButton;
    private int mCountLimit = Integer.MAX_VALUE;
    private Runnable mFinishListener;
    private Runnable mItemRemovedListener;

    public GalleryPickSelectorView(Context context) {
        this(context, null);
    }

    public GalleryPickSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mThumbLayout = new LinearLayout(context);
        scroll.addView(mThumbLayout);
        addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDoneButton = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mDoneButton.setPadding(padding, padding, padding, padding);
        mDoneButton.setTextColor(0xFF2E7D32);
        mDoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFinishListener != null) {
                    mFinishListener.run();
                }
            }
        });
        addView(mDoneButton);
        refresh();
    }

    public void setCountLimit(int limit) {
        mCountLimit = limit;
        refresh();
    }

    public void setFinishListener(Runnable listener) {
        mFinishListener = listener;
    }

    /** Told when a picture is taken out by a tap on its thumbnail. */
    public void setItemRemovedListener(Runnable listener) {
        mItemRemovedListener = listener;
    }

    public ArrayList<ThumbModel> getThumbs() {
        return mThumbs;
    }

    public int getCount() {
        return mThumbs.size();
    }

    /** Whether a picture of the same path is picked. */
    public boolean contains(ThumbModel item) {
        return indexOf(item) >= 0;
    }

    private int indexOf(ThumbModel item) {
        for (int i = 0; i < mThumbs.size(); i++) {
            if (TextUtils.equals(mThumbs.get(i).path, item.path)) {
                return i;
            }
        }
        return -1;
    }

    /** Picks item unless the limit is reached or it is already picked; true if it was added. */
    public boolean addThumb(ThumbModel item) {
        if (mThumbs.size() >= mCountLimit || contains(item)) {
            return false;
        }
        mThumbs.add(item);
        refresh();
        return true;
    }

    public void addThumbs(ArrayList<ThumbModel> thumbs) {
        for (ThumbModel thumb : thumbs) {
            addThumb(thumb);
        }
    }

    /** true if item was picked and is now taken out. */
    public boolean removeThumb(ThumbModel item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        mThumbs.remove(index);
        refresh();
        return true;
    }

    private void refresh() {
        mThumbLayout.removeAllViews();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (final ThumbModel thumb : new ArrayList<>(mThumbs)) {
            UnifyImageView image = new UnifyImageView(getContext());
            image.setImageURI(Uri.fromFile(new File(thumb.path)));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (removeThumb(thumb) && mItemRemovedListener != null) {
                        mItemRemovedListener.run();
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 8;
            mThumbLayout.addView(image, params);
        }
        mDoneButton.setText(getContext().getString(R.string.gallery_pick_done,
                mThumbs.size(), mCountLimit == Integer.MAX_VALUE ? mThumbs.size() : mCountLimit));
        mDoneButton.setEnabled(!mThumbs.isEmpty());
    }
}
