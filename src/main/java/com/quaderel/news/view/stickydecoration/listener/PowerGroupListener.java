/*
 * Extends the group-name callback with a View for each position.
 */
package com.quaderel.news.view.stickydecoration.listener;

import android.view.View;

public interface PowerGroupListener extends GroupListener {

    View getGroupView(int position);

}
