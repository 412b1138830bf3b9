/*
 * Declares an empty final class with no members in the util package.
 */
package com.quaderel.news.util;

public final class UnusedHelpers {
}
