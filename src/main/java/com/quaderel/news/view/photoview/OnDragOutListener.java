package com.quaderel.news.view.photoview;

/**
 * Told when a photo is dragged down far enough to close its viewer.
 */
public interface OnDragOutListener {

    void onDragOut();
}
