// Stand-in for Play Core in-app updates, which is not served: what the store says about an update.
// updateAvailability: 1 none, 2 available, 3 in progress; installStatus: 0 unknown, 11 downloaded.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int availableVersionCode, int updateAvailability, int installStatus) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** Both types (0 flexible, 1 immediate) are allowed whenever an update is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2;
    }
}
