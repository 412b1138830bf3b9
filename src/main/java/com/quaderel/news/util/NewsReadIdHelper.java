/*
 * Keeps an in-memory set of news ids the user has read. The set is loaded from shared preferences
 * and written back there whenever a new id is added. Numeric ids are stored as decimal strings, so
 * 42 and "42" match the same entry. While the set is null or empty, every check answers false, so
 * initReadIds should run before lookups.
 */
package com.quaderel.news.util;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class NewsReadIdHelper {

    private static final NewsReadIdHelper INSTANCE = new NewsReadIdHelper();

    public NewsReadIdHelper() {
    }

    public static NewsReadIdHelper getInstance() {
        return INSTANCE;
    }

    public final int MAX_READ_IDS = 20000;

    public Set<String> readIds;

    public void initReadIds(Context acc) {
        readIds = AppSharePreferences.getReadNewsIds(acc);
        if (readIds == null) {
            readIds = new LinkedHashSet<>();
        }
        Logger.debug("NewsReadIdHelper", "initNewsReadIds:" + readIds.size());
        /**
         * 最多存放MAX_READ_IDS条数据，超出时，清理最早的一半
         */
        if (readIds.size() > MAX_READ_IDS) {
            Iterator<String> iterable = readIds.iterator();
            // Removes the first MAX_READ_IDS / 2 ids in iteration order, which for a LinkedHashSet
            // are the earliest added; for example, 20001 ids leave 10001. This method writes
            // nothing back.
            for (int i = 0; iterable.hasNext() && i < MAX_READ_IDS / 2; i++) {
                iterable.next();
                iterable.remove();
            }
        }
    }

    public boolean isRead(int newsId) {
        return hasReadId(String.valueOf(newsId));
    }

    public boolean isRead(long newsId) {
        return hasReadId(String.valueOf(newsId));
    }

    public boolean hasReadId(String newsId) {
        if (readIds != null && !readIds.isEmpty()) {
            return readIds.contains(newsId);
        }
        return false;
    }

    public void markAsRead(Context acc, long newsId) {
        addReadId(acc, String.valueOf(newsId));
    }

    public void addReadId(Context acc, String newsId) {
        if (readIds == null) {
            readIds = new LinkedHashSet<>();
        }
        if (readIds.contains(newsId)) {
            return;
        }
        readIds.add(newsId);
        // The whole set is saved on each new id; a duplicate returns above without a write.
        AppSharePreferences.setReadNewsIds(acc, readIds);
    }

    public void markAsRead(Context acc, String newsId) {
        addReadId(acc, newsId);
    }

    /** Adds the ids read before (from the database) to the held set, without a write. */
    public void setReadIds(java.util.List<Integer> ids) {
        if (readIds == null) {
            readIds = new LinkedHashSet<>();
        }
        if (ids != null) {
            for (Integer id : ids) {
                readIds.add(String.valueOf(id));
            }
        }
    }

    public boolean isRead(String newsId) {
        return hasReadId(newsId);
    }
}
