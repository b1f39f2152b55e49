package com.fenbelio.mobile.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Null-safe list helpers.
 */
public final class ListUtils {

    private ListUtils() {}

    /**
     * Gives the id by which removeDuplicates tells items apart.
     */
    public interface ItemIdProvider<T> {
        String getId(T item);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * Removes from items each one whose id is already in seenIds (or came earlier in items), and
     * adds the ids of the items kept to seenIds.
     */
    public static <T> void removeDuplicates(List<T> items, Set<String> seenIds, ItemIdProvider<T> idProvider) {
        if (items == null) {
            return;
        }
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (!seenIds.add(idProvider.getId(iterator.next()))) {
                iterator.remove();
            }
        }
    }
}
