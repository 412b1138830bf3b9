/*
 * Callback mapping an item position to a group name string.
 */
package com.quaderel.news.view.stickydecoration.listener;

public interface GroupListener {
    String getGroupName(int position);
}
