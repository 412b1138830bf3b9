// Stand-in for the SensorsData analytics SDK, which is not rebuilt here: the members the code
// calls. It keeps the identity and super properties it is given and sends nothing anywhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    public enum DebugMode {DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK}

    public enum AutoTrackEventType {APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN}

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private String distinctId;
    private JSONObject superProperties = new JSONObject();
    private final List<AutoTrackEventType> autoTrackEvents = new ArrayList<>();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /**
     * Ignored here; the SDK switches its log output with this call.
     */
    public void enableLog(boolean enable) {
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    /**
     * The given object replaces the stored one; the SensorsData SDK merges the keys into
     * properties already registered.
     */
    public void registerSuperProperties(JSONObject properties) {
        superProperties = properties;
    }

    public void enableAutoTrack(List<AutoTrackEventType> events) {
        autoTrackEvents.clear();
        autoTrackEvents.addAll(events);
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void flush() {
    }
}
