/*
 * Part of the stand-in for the app's API server (see StubServer): paging of a list by the
 * request's own parameters (the names differ from path to path, so the caller gives them).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Paging {
    private Paging() {
    }

    /** Page number (first page = firstPage) and page size from the named parameters. */
    public static <T> List<T> byPage(List<T> all, Request req, String pageParam, int firstPage,
                                     String sizeParam, int defSize) {
        int page = req.intParam(pageParam, firstPage) - firstPage;
        int size = sizeParam == null ? defSize : req.intParam(sizeParam, defSize);
        return slice(all, Math.max(0, page) * size, size);
    }

    /** Offset and count from the named parameters. */
    public static <T> List<T> byOffset(List<T> all, Request req, String offsetParam, String countParam, int defCount) {
        return slice(all, req.intParam(offsetParam, 0), countParam == null ? defCount : req.intParam(countParam, defCount));
    }

    /** The items after the one whose id equals the request's cursor parameter (all from the start when it is absent). */
    public static <T> List<T> after(List<T> all, Function<T, String> id, Request req, String cursorParam, int size) {
        String cursor = req.param(cursorParam);
        int from = 0;
        if (cursor != null && !cursor.isEmpty() && !cursor.equals("0")) {
            for (int i = 0; i < all.size(); i++) {
                if (cursor.equals(id.apply(all.get(i)))) {
                    from = i + 1;
                    break;
                }
            }
        }
        return slice(all, from, size);
    }

    public static <T> List<T> slice(List<T> all, int from, int count) {
        if (from < 0 || from >= all.size() || count <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    /** Whether there is more after this slice. */
    public static boolean hasMore(List<?> all, int from, int count) {
        return from + count < all.size();
    }
}
