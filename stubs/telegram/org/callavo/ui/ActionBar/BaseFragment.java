/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: a screen of the messenger; there is no messenger host to show it in. */
package org.callavo.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class BaseFragment {
    protected View fragmentView;
    protected ActionBar actionBar;
    protected Bundle arguments;
    protected Activity parentActivity;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public View createView(Context context) {
        return null;
    }

    public void onResume() {
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return false;
    }

    public void finishFragment() {
    }
}
