package com.quaderel.flutterdata;

import io.flutter.plugin.common.EventChannel;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Keeps the sink passed to onListen() until onCancel() clears it. sendEvent drops events while no
 * sink is held.
 */
public class EventStreamHandler implements EventChannel.StreamHandler {
    public EventChannel.EventSink sink;

    public static EventStreamHandler register(FlutterEngine flutterEngine) {
        EventStreamHandler eventStreamHandler = new EventStreamHandler();
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "EventChannelPlugin")
                .setStreamHandler(eventStreamHandler);
        return eventStreamHandler;
    }

    @Override
    public void onListen(Object o, EventChannel.EventSink eventSink) {
        this.sink = eventSink;
    }

    @Override
    public void onCancel(Object o) {
        this.sink = null;
    }

    public void sendEvent(Object event) {
        // Read once into a local so that an onCancel() running in between cannot null it after the
        // check.
        EventChannel.EventSink sink = this.sink;
        if (sink != null) {
            sink.success(event);
        }
    }
}
