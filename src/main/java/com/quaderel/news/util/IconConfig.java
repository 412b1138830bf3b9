package com.quaderel.news.util;

/** Sizes of the small icons in lists, read from the resources when the app starts. */
public class IconConfig {
    /** Height of a team or league icon in a statistics row, in pixels. */
    public static int iconLimitHeight;
}
