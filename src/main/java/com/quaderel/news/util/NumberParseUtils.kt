/*
 * Parses nullable strings into a Double or an Int, returning zero for null input and, through the
 * top-level helpers, for unparseable text.
 */
package com.quaderel.news.util

object NumberParseUtils {
    fun parseDoubleSafe(str: String?): Double {
        if (str == null) {
            return 0.0
        }
        return try {
            parseDoubleOrZero(str)
        } catch (e: Exception) {
            0.0
        }
    }

    fun parseIntSafe(str: String?): Int {
        if (str == null) {
            return 0
        }
        return try {
            parseIntOrDefault(str)
        } catch (e: Exception) {
            0
        }
    }
}
