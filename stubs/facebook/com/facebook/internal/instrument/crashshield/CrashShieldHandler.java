// Stand-in for the Facebook SDK's crash shield (not served here): a feature object that threw once
// is marked, and its later calls are skipped.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class CrashShieldHandler {
    private static final Map<Object, Boolean> crashing = Collections.synchronizedMap(new WeakHashMap<>());

    public static boolean isObjectCrashing(Object o) {
        return crashing.containsKey(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        crashing.put(o, Boolean.TRUE);
    }
}
