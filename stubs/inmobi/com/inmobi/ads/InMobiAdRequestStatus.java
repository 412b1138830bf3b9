// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: why a request failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {NO_ERROR, NETWORK_UNREACHABLE, NO_FILL, REQUEST_INVALID, INTERNAL_ERROR}

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }
}
