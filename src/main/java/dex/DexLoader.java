package dex;

import android.content.Context;

/**
 * Prepares the app's code before first use (the install-time dex step DexActivity waits for).
 * This build runs from one class path, so there is no secondary dex to load.
 */
public class DexLoader {
    public static void load(Context context) {
    }
}
