package utils;

import java.util.Collection;

/**
 * Null-safe collection checks for the adapters: a null collection counts as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
