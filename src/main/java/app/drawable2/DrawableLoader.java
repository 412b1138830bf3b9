/*
 * Loads a drawable resource, first through AppCompat's loader and, when that fails, through the
 * framework loader. Both public entry points funnel into loadDrawableInternal, which picks the
 * path. The static useAppCompatResources flag is shared by all callers, and once it is cleared
 * every later call takes the framework path.
 */
package app.drawable2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableLoader {
    /**
     * Volatile so that when one thread clears the flag after a class-loading failure, other
     * threads see the change.
     */
    public static volatile boolean useAppCompatResources = true;

    public static Drawable loadDrawable(Context context,
                                          @DrawableRes int id, @Nullable Resources.Theme theme) {
        // Both contexts are the same object here, so an IllegalStateException from AppCompat is
        // always rethrown rather than recovered.
        return loadDrawableInternal(context, context, id, theme);
    }

    public static Drawable loadDrawableForContext(Context context,
                                                  Context drawableContext, @DrawableRes int id) {
        // With a null theme, a fallback to the framework loader uses drawableContext's own theme.
        return loadDrawableInternal(context, drawableContext, id, null);
    }

    public static Drawable loadDrawableInternal(Context drawableVectorContext, Context
            drawableContext, @DrawableRes int id, @Nullable Resources.Theme theme) {

        try {
            if (useAppCompatResources) {
                return loadAppCompatDrawable(drawableContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Fall back to the framework version from now on.
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            // drawableVectorContext is used only for this comparison: when the two share a package
            // the error propagates, otherwise the drawable is fetched through ContextCompat from
            // drawableContext, without the supplied theme.
            if (drawableVectorContext.getPackageName().equals(drawableContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(drawableContext, id);
        } catch (Resources.NotFoundException e) {
            // Fall back to the framework version.
        }

        // Reached after a class-loading failure, after AppCompat could not find the resource, or
        // when the flag was already off.
        final Resources.Theme t = theme == null ? drawableContext.getTheme() : theme;
        return loadFrameworkDrawable(drawableContext, id, t);
    }

    public static Drawable loadFrameworkDrawable(Context context, @DrawableRes int id,
                                                  @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }

    public static Drawable loadAppCompatDrawable(Context context, @DrawableRes int id,
                                                  @Nullable Resources.Theme theme) {
        // Build a theme wrapper if we have a variant theme to apply
        final Context themedContext = theme != null ? new ContextThemeWrapper(context, theme)
                : context;
        return AppCompatResources.getDrawable(themedContext, id);
    }

}
