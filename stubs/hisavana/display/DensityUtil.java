// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: its dp helper (display is the obfuscated
// package).
package display;

import android.content.res.Resources;

public class DensityUtil {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
