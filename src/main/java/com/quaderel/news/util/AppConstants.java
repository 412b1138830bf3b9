/*
 * Holds one public, mutable static flag set whose initial value, 1|2|4|16, equals 23.
 */
package com.quaderel.news.util;

public class AppConstants {

    /**
     * the current configuration value
     *
     */
    public static int configValue = 0b00000001 | 0b00000010 | 0b00000100 |
            0b00010000;

}
