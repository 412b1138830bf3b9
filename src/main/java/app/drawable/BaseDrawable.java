/*
 * Abstract Drawable subclass with no members of its own, giving app drawables a shared base type.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawable extends Drawable {
}
