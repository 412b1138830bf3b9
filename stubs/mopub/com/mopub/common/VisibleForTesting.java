// Stand-in for the MoPub SDK, which is not served: marks what is visible for tests.
package com.mopub.common;

public @interface VisibleForTesting {
}
