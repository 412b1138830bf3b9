/*
 * Callback base that subclasses extend to receive one boolean result in onStateChanged.
 */
package app.threading;

import androidx.annotation.RestrictTo;

public abstract class BooleanCallback {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public BooleanCallback() {
    }

    public abstract void onStateChanged(boolean isSuccess);
}
