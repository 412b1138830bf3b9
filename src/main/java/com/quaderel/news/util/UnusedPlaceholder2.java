/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.quaderel.news.util;

public class UnusedPlaceholder2 {
}
