/*
 * Registers the app's method channel handler on a fresh Flutter engine, takes it back from the
 * binary messenger under "MethodChannelPlugin" and calls it directly with two ad requests and a
 * host team update. One Result appends to a single list: each success reply, the error code and
 * message joined by a space, or a not-implemented marker. The event callback given to register
 * records each key it reports.
 */
package com.quaderel.flutterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.launch.StartApp;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.embedding.engine.FlutterEngine;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class FlutterDataTest {

    @Test
    public void dataScreenAsksForItsAdsAndGetsThemFromTheAdServer() throws Exception {
        TestServer.base();
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(app);
        List<String> events = new ArrayList<>();
        MethodChannelHandler.register(app, engine, (key, content) -> events.add(key));
        // The cast holds only if register installed, under that name, a handler that is also a
        // MethodCallHandler.
        MethodChannel.MethodCallHandler channel = (MethodChannel.MethodCallHandler) engine.getDartExecutor().getBinaryMessenger().getHandler("MethodChannelPlugin");

        List<Object> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object reply) {
                replies.add(reply);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add(errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                replies.add("not implemented");
            }
        };
        // The two ad requests differ only in the ct field; the collected replies must open with
        // the "-1 data invalid" error.
        channel.onMethodCall(new MethodCall("request_ads", "{\"page_id\":\"6.2.1\",\"ct\":\"team_101\"}"), result);
        channel.onMethodCall(new MethodCall("request_ads", "{\"page_id\":\"6.2.1\"}"), result);
        channel.onMethodCall(new MethodCall("updateHostTeam", "101"), result);
        // Replies may arrive later, so settle runs in 100 ms steps, at most 50 times, until three
        // have come back.
        for (int i = 0; i < 50 && replies.size() < 3; i++) {
            StartApp.settle(100);
        }
        assertEquals(replies.toString(), 3, replies.size());
        assertEquals("-1 data invalid", replies.get(0));
        assertEquals("200", replies.get(1));
        assertTrue(replies.get(2).toString(), replies.get(2).toString().contains("Matchday kits"));
        // Only the team update reaches the event callback, and only once.
        assertEquals("[updateHostTeam]", events.toString());
    }
}
