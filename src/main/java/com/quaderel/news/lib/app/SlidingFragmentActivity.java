package com.quaderel.news.lib.app;

import com.quaderel.news.BaseFragmentActivity;

/**
 * A screen with a sliding side menu; the menu's fragment asks it to show or hide the unread mark.
 */
public abstract class SlidingFragmentActivity extends BaseFragmentActivity {

    public abstract void showMark(boolean show);
}
