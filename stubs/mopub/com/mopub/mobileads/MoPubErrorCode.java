// Stand-in for the MoPub SDK, which is not served: why an ad failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL(3),
    INTERNAL_ERROR(8),
    VIDEO_CACHE_ERROR(11);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
