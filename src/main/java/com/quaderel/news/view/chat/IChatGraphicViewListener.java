package com.quaderel.news.view.chat;

import android.view.View;

/**
 * Told when the image of a chat row is clicked.
 */
public interface IChatGraphicViewListener {

    void onImageClicked(View v, String url);
}
