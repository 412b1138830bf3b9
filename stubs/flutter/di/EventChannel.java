// Stand-in for the Flutter engine, which is not rebuilt here (no Dart runs): the plugin event channel (di is the
// obfuscated package the code names); setStreamHandler() registers its StreamHandler, EventSink takes the events.
package di;

import io.flutter.plugin.common.BinaryMessenger;

public class EventChannel {
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setHandler(name, handler);
    }
}
