/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM. */
package org.callavo.tgnet;

public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
