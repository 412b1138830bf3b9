// Stand-in for Walle (com.meituan.android.walle), which the registry does not serve: reads the channel
// that the release packaging writes into the APK's signing block. Builds made here carry none, so, as
// Walle does for a package without one, it answers null.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
