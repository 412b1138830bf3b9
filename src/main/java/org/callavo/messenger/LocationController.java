package org.callavo.messenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chats this device is sharing its live location with; StopLiveLocationReceiver ends
 * them all.
 */
public class LocationController {
    private static final LocationController INSTANCE = new LocationController();

    /** Ids of the chats that get the live location. */
    public final List<Long> sharingLocations = new ArrayList<>();

    public static LocationController getInstance() {
        return INSTANCE;
    }

    public void removeAllLocationSharings() {
        sharingLocations.clear();
    }
}
