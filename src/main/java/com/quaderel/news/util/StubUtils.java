/*
 * A final class with no declared fields, constructors or methods.
 */
package com.quaderel.news.util;

public final class StubUtils {
}
