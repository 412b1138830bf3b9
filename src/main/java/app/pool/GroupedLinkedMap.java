package app.pool;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups values by key and keeps the keys in a doubly linked list.
 *
 * @param <K> The type of keys used to group values. Keys are inserted into a {@link
 *     java.util.HashMap}.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * Sentinel of a circular list; head.next is the most recently read key and head.prev the
     * oldest.
     */
    public final Entry2<K, V> head = new Entry2<>();
    public final Map<K, Entry2<K, V>> keyToEntry = new HashMap<>();

    /**
     * Adds the given value to the list of values for the given key.
     *
     * @param key A key unique to this type.
     * @param value A reusable Object of a given type.
     */
    public void put(K key, V value) {
        // A new key is linked at the tail, so a key that was only put ranks older than any key
        // read by get.
        Entry2<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry2<>(key);
            makeTail(entry);
            keyToEntry.put(key, entry);
        } else {
            // The key already stored in the entry is kept; the passed duplicate key is handed to
            // offload().
            key.offload();
        }

        entry.add(value);
    }

    /**
     * Removes and returns the most recently added value for the given key, or null if there is none.
     */
    @Nullable
    public V get(K key) {
        Entry2<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            // An entry is created even on a miss, so a later put for this key reuses it; it stays
            // empty until then.
            entry = new Entry2<K, V>(key);
            keyToEntry.put(key, entry);
        } else {
            key.offload();
        }
        // Reading moves the entry to the front, which keeps it away from removeLast.
        makeHead(entry);

        // Returns null when this key has no values yet.
        return entry.pop();
    }

    /**
     * Walks the list backwards from the head and removes and returns the first value found,
     * dropping empty entries on the way; returns null if no value is left.
     */
    @Nullable
    public V removeLast() {
        // Walks from the tail, so least recently read keys are drained first.
        Entry2<K, V> last = head.prev;

        while (!last.equals(head)) {
            V removed = last.pop();
            if (removed != null) {
                return removed;
            } else {
                // Drop the empty entry and release its key.
                removeEntry(last);
                // The entry is unlinked, so its map mapping must go too, or a later get would
                // reuse an entry that is off the list.
                keyToEntry.remove(last.key);
                last.key.offload();
            }
            // removeEntry leaves the entry's own prev pointer intact, so stepping to last.prev
            // still reaches the list.
            last = last.prev;
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        Entry2<K, V> current = head.next;
        // Entry2 does not override equals, so this is an identity check that stops on returning to
        // the sentinel.
        while (!current.equals(head)) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
            current = current.next;
        }
        if (hadAtLeastOneItem) {
            // Strips the trailing ", "; for example "{k:2}, " becomes "{k:2}".
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    /**
     * removeEntry first, so an entry already in the list is not linked twice; a freshly built
     * self-linked entry is unaffected.
     */
    public final void makeHead(Entry2<K, V> entry) {
        removeEntry(entry);
        entry.prev = head;
        entry.next = head.next;
        updateEntry(entry);
    }

    public final void makeTail(Entry2<K, V> entry) {
        removeEntry(entry);
        entry.prev = head.prev;
        entry.next = head;
        updateEntry(entry);
    }

    /**
     * Requires prev and next to be set already; splices the entry between them.
     */
    public static <K, V> void updateEntry(Entry2<K, V> entry) {
        entry.prev.next = entry;
        entry.next.prev = entry;
    }

    /**
     * Only the neighbours are relinked; the entry keeps its stale pointers.
     */
    public static <K, V> void removeEntry(Entry2<K, V> entry) {
        Entry2<K, V> next = entry.next;
        next.prev = entry.prev;
        entry.prev.next = next;
    }

    /**
     * Mutable entry2 in a doubly linked list that stores reusable objects.
     */
    public static class Entry2<K, V> {
        public final K key;
        public Entry2<K, V> next;
        public Entry2<K, V> prev;
        public List<V> values;

        // Used only for the first item in the list which we treat as head of the linked list but which
        // doesn't actually correspond to a key/value pair.
        public Entry2() {
            this(null);
        }

        public Entry2(K key) {
            // Self-linked, so the sentinel forms an empty circular list and removeEntry on a new
            // entry is harmless.
            next = prev = this;
            this.key = key;
        }

        public void add(V value) {
            // The value list is created on first add, so entries made by get cost no list until
            // filled.
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }

        @Nullable
        public V pop() {
            final int valueSize = size();
            // Removes from the end of the list, so values come back last in, first out.
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }
    }
}
