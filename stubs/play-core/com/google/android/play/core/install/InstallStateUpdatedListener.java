// Stand-in for Play Core in-app updates, which is not served: the download state listener.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
