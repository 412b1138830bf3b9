// Stand-in for the LINE SDK (a sign-in service, not used for real here): the result of a login. Nothing signs in
// here, so no result is ever made by the SDK.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult {
    private final LineCredential lineCredential;
    private final LineProfile lineProfile;

    public LineLoginResult(LineCredential lineCredential, LineProfile lineProfile) {
        this.lineCredential = lineCredential;
        this.lineProfile = lineProfile;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }

    public LineProfile getLineProfile() {
        return lineProfile;
    }
}
