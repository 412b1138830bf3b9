/*
 * Calls removeAllLocationSharings on the LocationController singleton for any broadcast it
 * receives, ignoring the intent's action and extras.
 */
package org.callavo.messenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopLiveLocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationController.getInstance().removeAllLocationSharings();
    }
}
