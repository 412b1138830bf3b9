package com.quaderel.news;

import android.graphics.Bitmap;

/**
 * Holds the device's image folder (bucket) that GalleryPickerAdapter lists: its id and name, its
 * image count and its newest image as thumbnail.
 */
public class GalleryPickerActivity {

    /** One image folder of the media store. */
    public static class Bucket {
        public String bucketId;
        public String bucketName;
        public int imageCount;
        public Bitmap thumbnail;
    }
}
