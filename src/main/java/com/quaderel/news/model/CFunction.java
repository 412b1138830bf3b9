package com.quaderel.news.model;

/**
 * Checks of text that the user typed.
 */
public class CFunction {

    /** True when the text is shorter than min characters (an empty or null text too). */
    public static boolean checkTextMin(String text, int min) {
        return text == null || text.length() < min;
    }

    /** True when the text is longer than max characters. */
    public static boolean checkTextMax(String text, int max) {
        return text != null && text.length() > max;
    }
}
