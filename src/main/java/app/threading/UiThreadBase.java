/*
 * Empty abstract base; @UiThread tells lint its methods belong on the UI thread.
 */
package app.threading;

import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

@UiThread
public abstract class UiThreadBase {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public UiThreadBase() {
    }
}
