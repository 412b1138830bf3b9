package com.quaderel.news.listener;

import android.content.Context;
import android.view.View;

/**
 * A news row that changes when it is clicked (marked as read).
 */
public interface ItemStateListener {
    void markRead(Context context, View root);
}
