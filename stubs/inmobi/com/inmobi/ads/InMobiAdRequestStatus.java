// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: why a request failed; a() is the
// obfuscated name the code uses for getStatusCode.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {NO_ERROR, NETWORK_UNREACHABLE, NO_FILL, REQUEST_INVALID, INTERNAL_ERROR}

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode a() {
        return statusCode;
    }
}
