/*
 * Null-safe static checks on collections and maps, so callers can pass values that may be null
 * without testing them first.
 */
package com.seltatro.master.clean;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空工具, null-safe
 */
public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Two null or empty collections are equal; otherwise the collections' own equals decides
     * (lists in order, sets as sets).
     */
    public static boolean isEqual(Collection<?> a, Collection<?> b) {
        // e.g. null and an empty list are equal, but [a, b] and [b, a] differ when both are lists.
        return isEmpty(a) ? isEmpty(b) : a.equals(b);
    }

    public static void clear(Collection<?> collection) {
        // A null collection is skipped rather than throwing.
        if (collection != null) {
            collection.clear();
        }
    }

    private CollectionUtils() {
    }
}
