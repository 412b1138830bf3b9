/*
 * Declares a marker annotation with no elements and default retention.
 */
package com.admob.core;

public @interface AdsMediationType {}
