package ext;

import android.view.View;

/**
 * Small view helpers of the splash screen.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** Shows view (VISIBLE) or removes it from the layout (GONE). */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
