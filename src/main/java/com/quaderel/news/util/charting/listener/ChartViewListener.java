/*
 * An empty interface that any class can implement without adding a single method.
 */
package com.quaderel.news.util.charting.listener;

public interface ChartViewListener {
}
