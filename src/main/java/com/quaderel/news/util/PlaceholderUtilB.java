/*
 * Declares an empty final class with no members or behaviour.
 */
package com.quaderel.news.util;

public final class PlaceholderUtilB {
}
