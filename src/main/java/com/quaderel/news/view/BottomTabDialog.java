/*
 * Shows a bottom-anchored dialog whose image is loaded from a URL through the shared image loader,
 * with local drawables shown while loading, on failure, or when no URL is set. Views are looked up
 * in onCreate, so setUrl needs the dialog to have been shown once. show fades the layout in, and
 * cancel fades it out and closes the dialog only when that animation ends.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.view.wheel.BaseDialog;

public class BottomTabDialog extends BaseDialog {
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ImageView imageView;
    private String url;
    private View layout;

    public BottomTabDialog(Context context) {
        super(context);
        imageLoader = BaseApplication.getImageLoader(context);
        // Decodes as RGB_565, two bytes a pixel with no alpha, and caches in memory and on disk;
        // the same centre-tab drawable stands in for loading, empty and failed images.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.tab_center_normal)
                .showImageForEmptyUri(R.drawable.tab_center_normal)
                .showImageOnFail(R.drawable.tab_center_normal)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tab_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        imageView = (ImageView) findViewById(R.id.subscription);
        layout = findViewById(R.id.tab_bottom_layout);
        // Touches outside the dialog do not close it, so it closes through cancel and its
        // fade-out.
        setCanceledOnTouchOutside(false);
        resetWidth();
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first call, so layout is already set when the fade-in
        // starts.
        super.show();
        layout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    @Override
    public void cancel() {
        // Plays the fade-out first and defers the real cancel to onAnimationEnd; calling
        // super.cancel directly here would close the window before the animation is seen.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BottomTabDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layout.startAnimation(animation);
    }

    public void setUrl(String url) {
        this.url = url;
        // A null or empty URL skips loading and shows the not-set drawable instead.
        if (!TextUtils.isEmpty(url)) {
            imageLoader.displayImage(url, imageView, options);
        } else {
            imageView.setImageResource(R.drawable.tab_center_notset_normal);
        }
    }
}
