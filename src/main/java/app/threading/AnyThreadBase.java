/*
 * Empty abstract base; @AnyThread tells lint every method may run on any thread.
 */
package app.threading;

import androidx.annotation.AnyThread;
import androidx.annotation.RestrictTo;

@AnyThread
public abstract class AnyThreadBase {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public AnyThreadBase() {
    }
}
