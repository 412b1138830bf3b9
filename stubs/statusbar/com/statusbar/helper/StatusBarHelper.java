// Stand-in for a system-bar tint helper (com.statusbar.helper), which the registry does not serve: when
// enabled, colours the status and navigation bars of the activity's window with the tint given.
package com.statusbar.helper;

import android.app.Activity;
import android.view.Window;

public class StatusBarHelper {
    private final Window mWindow;
    private boolean mStatusBarTintEnabled;
    private boolean mNavBarTintEnabled;
    private int mTintColor;

    public StatusBarHelper(Activity activity) {
        mWindow = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        apply();
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        mNavBarTintEnabled = enabled;
        apply();
    }

    public void setStatusBarTintColor(int color) {
        mTintColor = color;
        apply();
    }

    public void setStatusBarTintResource(int res) {
        setStatusBarTintColor(mWindow.getContext().getResources().getColor(res, mWindow.getContext().getTheme()));
    }

    private void apply() {
        if (mStatusBarTintEnabled) {
            mWindow.setStatusBarColor(mTintColor);
        }
        if (mNavBarTintEnabled) {
            mWindow.setNavigationBarColor(mTintColor);
        }
    }
}
