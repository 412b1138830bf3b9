// Stand-in for Play Core in-app updates, which is not served: the state of an update download.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;
    private final int installErrorCode;

    public InstallState(int installStatus, int installErrorCode) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
    }

    public int installStatus() {
        return installStatus;
    }

    public int installErrorCode() {
        return installErrorCode;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + installStatus + ", installErrorCode=" + installErrorCode + "}";
    }
}
