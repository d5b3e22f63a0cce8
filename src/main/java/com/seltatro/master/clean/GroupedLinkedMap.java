/*
 * Stores values in lists filed under keys that are themselves pooled. The access-ordered map gives
 * least-recently-used order across groups. Every key passed in goes back to its pool unless it
 * becomes the stored key, so a caller must not reuse a key after put or get.
 */
package com.seltatro.master.clean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by pooled key. get takes a value of its key's group and makes that group the most
 * recently used; removeLast takes a value of the least recently used group. A lookup key that is
 * not kept in the map goes back to its pool.
 */
final class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * The true flag orders entries by access, so each get moves a group to the end and iteration
     * starts at the least recently used group.
     */
    private final LinkedHashMap<K, List<V>> groups = new LinkedHashMap<>(16, 0.75f, true);

    final void put(K key, V value) {
        List<V> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
        } else {
            // An equal key is already stored, so this one is surplus.
            key.release();
        }
        group.add(value);
    }

    final V get(K key) {
        List<V> group = groups.get(key);
        key.release();
        // Takes from the list's end, so within a group the last value put comes out first.
        return group == null || group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    final V removeLast() {
        Iterator<Map.Entry<K, List<V>>> iterator = groups.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, List<V>> entry = iterator.next();
            List<V> group = entry.getValue();
            if (!group.isEmpty()) {
                return group.remove(group.size() - 1);
            }
            // Empty groups met on the way are dropped and their keys released, so an eviction pass
            // also prunes them.
            iterator.remove();
            entry.getKey().release();
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        for (Map.Entry<K, List<V>> entry : groups.entrySet()) {
            sb.append('{').append(entry.getKey()).append(':').append(entry.getValue().size()).append("}, ");
        }
        return sb.append(" )").toString();
    }
}
