/*
 * Toggles two stored notification preferences, general notices and silent mode, and asks
 * AppService to apply each change. Each toggle loads the UserNotificationModel from
 * AppSharePreferences, or uses a fresh model when none is stored. It then flips one flag, saves
 * the model and starts the matching service action, "notify" or "mute". Any exception on the way
 * is printed, and if a view is attached, the view resets its system-push checkbox and shows a
 * failure toast.
 */
package app.login;

import android.app.Activity;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.res.R;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;

import app.contract.SettingPresenter;
import app.contract.SettingView;
import app.mvp.base.BasePresenter;

public class NotificationPresenter extends BasePresenter<SettingView> implements SettingPresenter {
    public NotificationPresenter(String TAG) {
        super(TAG);
    }

    @Override
    public void toggleNotice(Activity activity) {
        try {
            // The setting is read through the application context but written through the passed
            // Activity.
            UserNotificationModel userNotificationModel = AppSharePreferences.getNotificationSetting(BaseApplication.currentApplication());
            if (userNotificationModel == null) {
                userNotificationModel = new UserNotificationModel();
            }
            // Both branches save and start the same "notify" action; they differ only in the new
            // flag value, so the saved model carries the new state.
            if (userNotificationModel.isNotice()) {
                userNotificationModel.setNotice(false);
                AppSharePreferences.setNotificationSetting(activity, userNotificationModel);
                AppService.startAction(activity, "notify");
            } else {
                userNotificationModel.setNotice(true);
                AppSharePreferences.setNotificationSetting(activity, userNotificationModel);
                AppService.startAction(activity, "notify");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                // The checkbox reset runs whichever state was being set when the exception
                // happened.
                getView().setSystemPushCheckbox();
                getView().showMessageToast(R.string.push_setting_failed);
            }
        }
    }

    @Override
    public void toggleSilent(Activity activity) {
        try {
            UserNotificationModel userNotificationModel = AppSharePreferences.getNotificationSetting(BaseApplication.currentApplication());
            if (userNotificationModel == null) {
                userNotificationModel = new UserNotificationModel();
            }
            // Same pattern as toggleNotice: only the silent flag flips, and the "mute" action is
            // started in both branches.
            if (userNotificationModel.isSilent()) {
                userNotificationModel.setSilent(false);
                AppSharePreferences.setNotificationSetting(activity, userNotificationModel);
                AppService.startAction(activity, "mute");
            } else {
                userNotificationModel.setSilent(true);
                AppSharePreferences.setNotificationSetting(activity, userNotificationModel);
                AppService.startAction(activity, "mute");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().setSystemPushCheckbox();
                getView().showMessageToast(R.string.push_setting_failed);
            }
        }
    }
}
