// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the context it keeps (core is the
// obfuscated package).
package core;

import android.content.Context;

public class SdkContext {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
