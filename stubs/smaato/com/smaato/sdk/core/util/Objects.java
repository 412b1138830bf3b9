// Stand-in for the Smaato ad SDK, which is not served: its null-safe helper.
package com.smaato.sdk.core.util;

import java.util.function.Consumer;

public final class Objects {
    public static <T> void onNotNull(T value, Consumer<T> consumer) {
        if (value != null) consumer.accept(value);
    }
}
