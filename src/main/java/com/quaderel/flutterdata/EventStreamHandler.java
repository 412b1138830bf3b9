package com.quaderel.flutterdata;

import di.d_2;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Keeps the sink passed to a() until b() clears it. sendEvent drops events while no sink is held.
 */
public class EventStreamHandler implements d_2.d_3 {
    public d_2.b_2 sink;

    public static EventStreamHandler register(FlutterEngine flutterEngine) {
        EventStreamHandler eventStreamHandler = new EventStreamHandler();
        new d_2(flutterEngine.getDartExecutor().getBinaryMessenger(), "EventChannelPlugin")
                .d(eventStreamHandler);
        return eventStreamHandler;
    }

    @Override
    public void a(Object o, d_2.b_2 eventSink) {
        this.sink = eventSink;
    }

    @Override
    public void b(Object o) {
        this.sink = null;
    }

    public void sendEvent(Object event) {
        // Read once into a local so that a b() running in between cannot null it after the check.
        d_2.b_2 sink = this.sink;
        if (sink != null) {
            sink.success(event);
        }
    }
}
