/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: the native library is never available (initNativeLibs answers 2, loadFromZip false). */
package org.callavo.messenger;

import android.content.Context;

import java.io.File;

public class NativeLoader {
    public static int initNativeLibs(Context context) {
        return 2;
    }

    public static boolean loadFromZip() {
        return false;
    }

    public static File getSoLocZipFile() {
        return new File(Telegram.applicationContext.getCacheDir(), "messenger-native.zip");
    }
}
