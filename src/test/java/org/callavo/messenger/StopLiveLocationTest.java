package org.callavo.messenger;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StopLiveLocationTest {

    @Test
    public void theStopActionEndsEverySharedLiveLocation() {
        LocationController.getInstance().sharingLocations.add(7L);
        LocationController.getInstance().sharingLocations.add(9L);
        // The system hands the notification's stop action to the receiver the manifest declares.
        new StopLiveLocationReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertTrue(LocationController.getInstance().sharingLocations.isEmpty());
    }
}
