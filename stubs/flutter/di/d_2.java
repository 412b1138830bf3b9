// Stand-in for the Flutter engine, which is not rebuilt here (no Dart runs): d_2 is the obfuscated name the code
// uses for the plugin EventChannel; d() sets its stream handler (d_3), b_2 is the event sink.
package di;

import io.flutter.plugin.common.BinaryMessenger;

public class d_2 {
    public interface b_2 {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface d_3 {
        void a(Object arguments, b_2 events);

        void b(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public d_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void d(d_3 handler) {
        messenger.setHandler(name, handler);
    }
}
