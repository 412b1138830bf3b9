/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: tracks the screen state. */
package org.callavo.messenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Telegram.isScreenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
    }
}
