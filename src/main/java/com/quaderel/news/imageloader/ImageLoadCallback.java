package com.quaderel.news.imageloader;

/**
 * Told of the result of a load that hands back the image itself (a Bitmap), or of its failure.
 */
public interface ImageLoadCallback {

    void onResult(Object result);

    void onFail();
}
