package statusbar;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Tints the status bar of one activity with a colour resource, once tinting is enabled.
 */
public class StatusBarTintHelper {
    private final Activity activity;
    private boolean tintEnabled;

    public StatusBarTintHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
    }

    /**
     * Colours the status bar with the given colour resource; does nothing while tinting is off.
     */
    public void setTintResource(int colorRes) {
        if (tintEnabled) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
