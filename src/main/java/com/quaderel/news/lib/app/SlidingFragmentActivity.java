package com.quaderel.news.lib.app;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen with a sliding side menu; the menu's fragment asks it to show or hide the unread mark.
 */
public abstract class SlidingFragmentActivity extends FragmentActivity {

    public abstract void showMark(boolean show);
}
