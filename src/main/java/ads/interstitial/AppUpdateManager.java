/*
 * Checks Google Play for a newer app build and runs the flexible in-app update flow, throttled by
 * stored settings and reported as "af_app_update" analytics events. checkForUpdate creates the
 * Play update manager, registers the inner listener, reads the stored update config to set the
 * global prompt interval and decide whether prompts remain, then queries update info
 * asynchronously. A successful query goes to handleUpdateAvailable, which may start the flow; a
 * failed one goes to handleUpdateFailure, which falls back to a cached version popup or a forced
 * update. When a download is finished, found either in the query result or through the listener,
 * showInstallSnackbar offers a button that calls completeUpdate.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.IntentSender;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.entity.UpdateEntity;
import com.quaderel.news.model.UpdateConfigModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.EventReporter;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.PopupManager;
import app.config3.AppState;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AppUpdateManager {
    /**
     * Null until checkForUpdate runs. Each call to checkForUpdate overwrites this field and
     * installStateListener, so unregisterListener acts on the latest pair only.
     */
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    public InstallStateUpdateListener installStateListener;

    public final View rootView;
    public final Activity activity;

    /**
     * The activity hosts the Play update flow and popups; rootView anchors the install snackbar.
     */
    public AppUpdateManager(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * A true afIsForcedUpgrade skips the interval and prompt-count limits in
     * handleUpdateAvailable, and on a failed query it starts AppService's update when no cached
     * version info can be shown.
     */
    public void checkForUpdate(boolean afIsForcedUpgrade) {
        // The manager must exist before the listener is registered and update info is requested
        // below, and the listener callback and onInstallClick read it later.
        appUpdateManager = AppUpdateManagerFactory.create(activity);

        // Create a listener to track request state updates.
        installStateListener = new InstallStateUpdateListener();

        // Register the listener.
        appUpdateManager.registerListener(installStateListener);

        try {
            boolean updatePrompt = true;

            UpdateConfigModel updateConfigModel = AppSharePreferences.getUpdateConfig(BaseApplication.currentApplication());
            if (updateConfigModel != null) {
                // Writes a global that handleUpdateAvailable compares against; update_interval is
                // treated as hours, e.g. 24 gives 24 * 3600 * 1000 = 86,400,000 ms. Without a
                // stored config the global keeps its previous value.
                AppState.cacheDurationMs = updateConfigModel.getUpdate_interval() * 3600 * 1000;
                // Once the prompts already shown reach the allowed count, e.g. show_count 3 with
                // update_count 3, further prompts only happen when an upgrade is forced.
                if (updateConfigModel.getShow_count() >= updateConfigModel.getUpdate_count()) {
                    updatePrompt = false;
                }
            }

            // The lambda below needs an effectively final copy of the flag.
            boolean finalUpdatePrompt = updatePrompt;
            // Both callbacks run after checkForUpdate has returned, so nothing after this call can
            // rely on the result.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                handleUpdateAvailable(afIsForcedUpgrade, finalUpdatePrompt, updateConfigModel, appUpdateInfo);
            }).addOnFailureListener(e -> {
                handleUpdateFailure(afIsForcedUpgrade, e);
            });
        } catch (Exception e) {
            // Only the synchronous setup is covered here; a failed update-info query arrives
            // through the failure listener instead.
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the version info cached in AppSharePreferences. A parsed entry is shown through
     * PopupManager. Only when it is empty, unparseable or null does a forced upgrade go to
     * AppService.
     */
    private void handleUpdateFailure(boolean afIsForcedUpgrade, Exception e) {
        // The event below records the stored forced flag, not the afIsForcedUpgrade parameter.
        Logger.debug("MyAppUpdateManager", "onFailure:" + e);
        new EventReporter.SensorEventBuilder()
                .putString("af_app_update_action", "failed")
                .putBoolean("af_app_update_forced_upgrade", AppSharePreferences.isAfIsForcedUpgrade(BaseApplication.currentApplication()))
                .putString("af_app_update_exc", e.getMessage())
                .setEventName("af_app_update")
                .commit(BaseApplication.currentApplication());

        // Cached JSON for an UpdateEntity.
        String appVersionInfo = AppSharePreferences.getAppVersionInfo(activity);
        if (!TextUtils.isEmpty(appVersionInfo)) {
            try {
                UpdateEntity entity = JSON.parseObject(appVersionInfo, UpdateEntity.class);
                if (entity != null) {
                    PopupManager.getInstance().promptUpgrade(activity, entity);
                    return;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Reached when the cache is empty, the JSON throws while parsing, or parsing yields null.
        if (afIsForcedUpgrade) {
            AppService.startUpdate(activity, true);
        }
    }

    /**
     * Reports the query result, then either offers to install a finished download or, if allowed,
     * starts a flexible update flow. duration is the time since the last launched prompt. The
     * stored forced flag and the afIsForcedUpgrade parameter each override the interval and
     * prompt-count limits.
     */
    private void handleUpdateAvailable(boolean afIsForcedUpgrade, boolean finalUpdatePrompt, UpdateConfigModel updateConfigModel, AppUpdateInfo appUpdateInfo) {
        boolean forcedUpgrade;
        long duration = System.currentTimeMillis() - AppSharePreferences.getCheckVersionTimestamp(BaseApplication.currentApplication());
        forcedUpgrade = AppSharePreferences.isAfIsForcedUpgrade(BaseApplication.currentApplication());

        new EventReporter.SensorEventBuilder()
                .putInt("af_app_update_availability", appUpdateInfo.updateAvailability())
                .putBoolean("af_app_update_flexible", appUpdateInfo.isUpdateTypeAllowed(0))
                .putInt("af_app_update_install_status", appUpdateInfo.installStatus())
                .putLong("af_app_update_diff", duration)
                .putBoolean("af_app_update_forced_upgrade", forcedUpgrade)
                .putString("af_app_update_action", "success")
                .setEventName("af_app_update")
                .commit(BaseApplication.currentApplication());

        // 3: developer triggered update in progress, 11: downloaded
        if (appUpdateInfo.updateAvailability() == 3
                // A downloaded update is waiting to be installed.
                && appUpdateInfo.installStatus() == 11) {
            showInstallSnackbar();
        } else {
            // With neither forced flag set, this returns while the interval has not passed or the
            // prompt count is used up; e.g. cacheDurationMs 86,400,000 with duration 3,600,000
            // returns here.
            if (!afIsForcedUpgrade
                    && !forcedUpgrade
                    && (duration < AppState.cacheDurationMs || !finalUpdatePrompt)) {
                //Nothing to do
                return;
            }

            int updateAvailability = appUpdateInfo.updateAvailability();
            // 0: flexible update type
            boolean flexibleUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(0);
            // 2: update available
            if (updateAvailability == 2) {
                // Only the flexible type is started; when just an immediate update is allowed,
                // nothing happens.
                if (flexibleUpdateAllowed) {
                    try{
                        // The first 0 selects the flexible type; the last 0 is the request code
                        // the result carries to the activity's onActivityResult.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, 0);

                        // The prompt count and timestamp are stored only after the flow launched
                        // without throwing, so a failed launch does not use up a prompt or restart
                        // the interval.
                        if (updateConfigModel != null) {
                            updateConfigModel.setShow_count(updateConfigModel.getShow_count() + 1);
                            AppSharePreferences.setUpdateConfig(BaseApplication.currentApplication(),updateConfigModel);
                        }
                        AppSharePreferences.setCheckVersionTimestamp(BaseApplication.currentApplication(),System.currentTimeMillis());
                    }catch (IntentSender.SendIntentException e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    public final void showInstallSnackbar() {
        // Guards the resource lookups on the activity below.
        if (activity == null) return;

        Snackbar snackbar =
                Snackbar.make(
                        rootView,
                        BaseApplication.currentApplication().getString(R.string.update_install_need_complete),
                        Snackbar.LENGTH_INDEFINITE);
        // The snackbar has no timeout, so it stays until the user taps the action, which installs
        // the download.
        snackbar.setAction(activity.getResources().getString(R.string.install_updates), this::onInstallClick);
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.base_color_main));
        snackbar.show();
    }

    /**
     * completeUpdate installs the downloaded update, and Play restarts the app. The event and the
     * autotrack call record the tap.
     */
    @SensorsDataInstrumented
    private void onInstallClick(View view) {
        //Complete the update
        appUpdateManager.completeUpdate();

        new EventReporter.SensorEventBuilder()
                .putString("af_app_update_install_action", "click")
                .putString("af_app_update_action", "install")
                .setEventName("af_app_update")
                .commit(BaseApplication.currentApplication());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives download progress for the flow started in handleUpdateAvailable, reports each state
     * change, and offers installation once the download has finished.
     */
    public class InstallStateUpdateListener implements InstallStateUpdatedListener {
        @Override
        public void onStateUpdate(InstallState state) {
            Logger.debug("MyAppUpdateManager", "[onStateUpdate]" + state);

            new EventReporter.SensorEventBuilder()
                    .putInt("af_app_update_install_status", state.installStatus())
                    .putInt("af_app_update_install_error_code", state.installErrorCode())
                    .putString("af_app_update_action", "download")
                    .setEventName("af_app_update")
                    .commit(BaseApplication.currentApplication());

            // 11: downloaded
            if (appUpdateManager != null && state.installStatus() == 11) {
                showInstallSnackbar();
            }
        }
    }

    /**
     * Safe to call before checkForUpdate because of the null check; it should be paired with the
     * activity's teardown so the listener stops calling showInstallSnackbar.
     */
    public void unregisterListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

}
