// Stand-in for the MoPub SDK, which is not served: why a native ad did not load.
package com.mopub.nativeads;

public enum NativeErrorCode {
    UNSPECIFIED(10000),
    NETWORK_INVALID_STATE(10003),
    NETWORK_NO_FILL(10004);

    private final int intCode;

    NativeErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
