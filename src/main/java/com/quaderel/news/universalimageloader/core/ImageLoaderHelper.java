package com.quaderel.news.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The configuration the screens that use Universal Image Loader start it with: images cached in
 * memory and on disk.
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    public static ImageLoaderConfiguration createConfiguration(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        return new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options)
                .build();
    }

    public static ImageLoaderConfiguration getConfig(Context context) {
        return createConfiguration(context);
    }
}
