/*
 * Deprecated hook that lets a module adjust Glide's builder options.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyOptionsModule {
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

}
