/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: there is no messenger connection; every request fails. */
package org.callavo.tgnet;

import org.callavo.messenger.AndroidUtilities;

public class ConnectionsManager {
    private static final ConnectionsManager INSTANCE = new ConnectionsManager();

    public static ConnectionsManager getInstance() {
        return INSTANCE;
    }

    public static void native_setJava(boolean useJavaByteBuffers) {
    }

    public int sendRequest(final TLObject request, final RequestDelegate delegate) {
        final TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = -1;
        error.text = "NO_CONNECTION";
        AndroidUtilities.runOnUIThread(() -> delegate.run(null, error));
        return 0;
    }
}
