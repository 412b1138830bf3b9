/*
 * Process-wide readiness flag; both NativeAdLoader request methods return early while it is false.
 */
package com.admob.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSdkState {

    public static AtomicBoolean initialized;

    static {
        initialized = new AtomicBoolean(false);
    }
}
