// Stand-in for Play Core in-app updates, which is not served: the update manager. There is no store
// here: the update check fails, as for an app no store installed, unless setUpdateAvailable was
// called (a test does that).
// A started flow downloads at once and reports DOWNLOADED (11) to the listeners.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private static Integer availableVersionCode;
    private static boolean downloaded;

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager() {
    }

    /** Makes the store offer an update of the given version code; null offers none again. */
    public static void setUpdateAvailable(Integer versionCode) {
        availableVersionCode = versionCode;
        downloaded = false;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        if (availableVersionCode == null) {
            return Tasks.forException(new Exception("no store on this device"));
        }
        return Tasks.forResult(new AppUpdateInfo(availableVersionCode, downloaded ? 3 : 2, downloaded ? 11 : 0));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws android.content.IntentSender.SendIntentException {
        if (info.updateAvailability() != 2) return false;
        downloaded = true;
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(11, 0));
        }
        return true;
    }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }
}
