/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: the messenger's chat screen. */
package org.callavo.ui;

import android.os.Bundle;

import org.callavo.ui.ActionBar.BaseFragment;

public class ChatActivity extends BaseFragment {
    public ChatActivity(Bundle args) {
        super(args);
    }
}
