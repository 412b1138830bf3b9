/*
 * Abstract module with no-op component registration and options, enabled by default; subclasses
 * override only the hooks they need.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class DefaultOptionsModule extends BaseComponentsModule implements LegacyOptionsModule {

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

    }

}
