// Stand-in for the MoPub SDK, which is not served: argument checks.
package com.mopub.common;

public final class Preconditions {
    public static void checkNotNull(Object reference) {
        if (reference == null) throw new NullPointerException();
    }

    public static final class NoThrow {
        public static boolean checkNotNull(Object reference, String errorMessage) {
            return reference != null;
        }
    }
}
