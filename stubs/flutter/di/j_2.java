// Stand-in for the Flutter engine, which is not rebuilt here (no Dart runs): j_2 is the obfuscated name the code
// uses for the plugin MethodChannel; e() sets its handler (c_2), d_2 is the reply.
package di;

import io.flutter.plugin.common.BinaryMessenger;

public class j_2 {
    public interface c_2 {
        void onMethodCall(MethodCall call, d_2 result);
    }

    public interface d_2 {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public j_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void e(c_2 handler) {
        messenger.setHandler(name, handler);
    }
}
