/*
 * Lays out a vertical grid of image thumbnails from a list of URLs and opens a picture viewer when
 * a thumbnail is tapped. setData clears the view and picks one of three layouts by list size. One
 * image fills the width and is resized to its aspect ratio once loaded. Two or four images go in
 * two-column square rows, and any other count goes in three-column square rows showing at most
 * nine. Rows are child LinearLayouts separated by light-gray gap views, and each tile carries an
 * ImageClick holding its URL.
 */
package com.quaderel.news.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.route.ShowPicRoute;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import image.ImageLoader2;

import java.util.List;

public class TwitterAlbumView extends LinearLayout {
    public TwitterAlbumView(Context context) {
        super(context);
        init(context);
    }

    public TwitterAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    /**
     * Builds the gap placed between rows: a view spanning the parent's width and 3dp tall, in the
     * same light gray as the gaps between columns.
     */
    private View getHDivider(int w) {
        View view = new View(getContext());
        view.setBackgroundColor(0xfffafafa);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dip2px(getContext(), 3.0F)));
        return view;
    }

    /**
     * Builds a 3dp-wide gap placed between tiles in a row; callers pass the tile size as h so the
     * gap is as tall as the row.
     */
    private View getVerticalDivider(int h) {
        View view = new View(getContext());
        view.setBackgroundColor(0xfffafafa);
        view.setLayoutParams(new LayoutParams(AppUtils.dip2px(getContext(), 3.0F), h));
        return view;
    }

    /**
     * The tile is inflated without a parent, so it has no layout params until the caller supplies
     * them when adding it.
     */
    private UnifyImageView getImageView(String url) {
        UnifyImageView imageView = (UnifyImageView) LayoutInflater.from(getContext()).inflate(R.layout.twitter_album_image, null);
        imageView.setOnClickListener(new ImageClick(url));
        return imageView;
    }

    /**
     * width is the pixel width the album may fill. A null or empty list hides the view and returns
     * before removeAllViews, so old tiles stay attached but hidden. Otherwise every child is
     * removed first, so repeated calls on a recycled view do not stack tiles.
     */
    public void setData(List<String> data, final int width) {
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        removeAllViews();
        setVisibility(VISIBLE);
        // Worked example: at a density of 2, padding is 10 px. For width 1000, two-column tiles
        // are 1000/2 - 10 = 490 px and three-column tiles are 1000/3 - 20 = 313 px, which leaves
        // room for the 3dp gaps.
        int padding = AppUtils.dip2px(getContext(), 5.0F);
        if (data.size() == 1) {
            final UnifyImageView imageView = getImageView(data.get(0));
            // 16:9 until the real image size is known
            imageView.setLayoutParams(new LayoutParams(width, width * 9 / 16));
            imageView.setOnClickListener(new ImageClick(data.get(0)));
            addView(imageView);
            ImageLoader2.getInstance().loadDrawable(getContext(), data.get(0), new ImageLoader2.ImageLoadCallback() {
                @Override
                public void onSuccess(Drawable drawable, boolean isImmediately) {
                    super.onSuccess(drawable, isImmediately);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                        int h = drawable.getIntrinsicHeight();
                        int w = drawable.getIntrinsicWidth();
                        if (w != 0) {
                            // Keeps the full width and scales the height to the image's ratio: an
                            // 800x600 image at width 1000 gets 600*1000/800 = 750 px. A zero
                            // intrinsic width skips this step and keeps the 16:9 height.
                            int uh = h * width / w;
                            LayoutParams lp = new LayoutParams(width, uh);
                            imageView.setLayoutParams(lp);
                        }
                    }
                }
            });
        } else if (data.size() == 2 || data.size() == 4) {
            LinearLayout layout = null;
            int w = width / 2 - padding;
            LayoutParams lp = new LayoutParams(w, w);
            int size = data.size();
            for (int i = 0; i < size; i++) {
                String url = data.get(i);
                UnifyImageView imageView = getImageView(url);
                imageView.setImageURI(url);
                // A new row starts at each even index, so two images make one row and four images
                // make two rows.
                int m = i % 2;
                if (m == 0) {
                    layout = new LinearLayout(getContext());
                    addView(layout);
                    // A row gap is added only when another row follows. With four images, i=0 gets
                    // one (0 < 2) and i=2 does not.
                    if (i < size - 2) {
                        addView(getHDivider(w));
                    }
                }
                layout.addView(imageView, lp);
                // Only the left tile of each row is followed by a vertical gap, so the gap sits
                // between the two columns.
                if (m == 0) {
                    layout.addView(getVerticalDivider(w));
                }
            }
        } else {
            // This branch handles three images and five or more; the loop below stops after the
            // ninth image.
            int w = width / 3 - padding * 2;
            LayoutParams lp = new LayoutParams(w, w);
            int size = data.size();
            LinearLayout layout = null;
            for (int i = 0; i < size && i < 9; i++) {
                String url = data.get(i);
                UnifyImageView imageView = getImageView(url);
                imageView.setImageURI(url);
                int m = i % 3;
                if (m == 0) {
                    layout = new LinearLayout(getContext());
                    addView(layout);
                    // Math.min(size, 9) is the number of tiles drawn, so a gap is added only when
                    // another row follows. For example, seven images start rows at i=0, 3 and 6,
                    // and gaps follow the first two rows because 0 and 3 are below 4.
                    if (i < Math.min(size, 9) - 3) {
                        addView(getHDivider(w));
                    }
                }
                layout.addView(imageView, lp);
                // A vertical gap follows the first and second tiles of a row, but never the row's
                // third tile or the last image in the list.
                if (m != 2 && i != size - 1) {
                    layout.addView(getVerticalDivider(w));
                }
            }
        }
    }

    /**
     * Click listener bound to one image URL; it opens the picture viewer route with that single
     * URL.
     */
    public class ImageClick implements OnClickListener {
        public String url;

        public ImageClick(String url) {
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Intent intent = new ShowPicRoute.Builder().addUrl(url).build().buildIntent(getContext());
            // When the route yields no intent, nothing is started and the click is only tracked.
            // When an intent is started, the context must be an Activity because it is cast to one
            // to apply the enter animation.
            if (intent != null) {
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.show_picture_anim_in, 0);
            }
            // Reports the click to the Sensors Data analytics SDK whether or not a viewer was
            // opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
