package com.fenbelio.mobile.util;

import com.fenbelio.mobile.model.GalleryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A singleton registry holding the items loaded from the gallery endpoint, so that they can be shared
 * between screens.
 */
public class GalleryRegistry {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static GalleryRegistry ourInstance = new GalleryRegistry();

    public static GalleryRegistry getInstance() {
        return ourInstance;
    }

    private List<GalleryItem> galleryItems;

    /**
     * The last time the GalleryRegistry was accessed, in MS since the Epoch (UTC: 1/1/1970).
     */
    private long lastAccessTime;

    /**
     * The timeout on the GalleryRegistry. If the difference between the current time and {@link #lastAccessTime} is at
     * least this value, then {@link #hasStaleData()} will return true.
     */
    private long timeout;

    private GalleryRegistry() {
        galleryItems = new ArrayList<GalleryItem>();
        // One hour: 60 * 60 * 1000 = 3,600,000 ms.
        timeout = 60 * 60 * 1000;
    }

    public List<GalleryItem> addItems(GalleryItem... items) {
        updateLastAccessTime();

        // Null input adds nothing and returns an immutable empty list.
        List<GalleryItem> addedItems = Collections.emptyList();
        if(items != null) {
            addedItems = stripDuplicates(items);
            galleryItems.addAll(addedItems);
        }
        return addedItems;
    }

    public List<GalleryItem> addItems(List<GalleryItem> items) {
        updateLastAccessTime();
        List<GalleryItem> addedItems = Collections.emptyList();
        if(items != null) {
            addedItems = stripDuplicates(items);
            galleryItems.addAll(addedItems);
        }
        return addedItems;
    }

    /**
     * Drops nulls and items that the registry already contains, as judged by equals. Repeats
     * within toFilter are all kept, because only the registry is checked.
     */
    private List<GalleryItem> stripDuplicates(List<GalleryItem> toFilter) {
        updateLastAccessTime();

        List<GalleryItem> noDuplicates = Collections.emptyList();
        if(toFilter != null) {
            noDuplicates = new ArrayList<GalleryItem>();
            for (GalleryItem galleryItem : toFilter) {
                if (galleryItem != null && !this.galleryItems.contains(galleryItem)) {
                    noDuplicates.add(galleryItem);
                }
            }
        }
        return noDuplicates;
    }

    private List<GalleryItem> stripDuplicates(GalleryItem... galleryItems) {
        updateLastAccessTime();

        List<GalleryItem> noDuplicates = Collections.emptyList();
        if(galleryItems != null) {
            noDuplicates = new ArrayList<GalleryItem>();
            for (GalleryItem galleryItem : galleryItems) {
                if (galleryItem != null && !this.galleryItems.contains(galleryItem)) {
                    noDuplicates.add(galleryItem);
                }
            }
        }
        return noDuplicates;
    }

    /**
     * Null leaves both the list and the access time unchanged. Unlike addItems, this keeps nulls
     * and duplicates.
     */
    public void setItems(GalleryItem... items) {
        if(items != null) {
            updateLastAccessTime();
            galleryItems.clear();
            galleryItems.addAll(Arrays.asList(items));
        }
    }

    public void setItems(List<GalleryItem> items) {
        if(items != null) {
            updateLastAccessTime();
            galleryItems.clear();
            galleryItems.addAll(items);
        }
    }

    public GalleryItem[] getItemsAsArray() {
        updateLastAccessTime();
        return galleryItems.toArray(new GalleryItem[galleryItems.size()]);
    }

    /**
     * Returns the live list, so changes made through it change the registry.
     */
    public List<GalleryItem> getItems() {
        updateLastAccessTime();
        return galleryItems;
    }

    /**
     * Unlike most accessors, this does not refresh lastAccessTime; neither does hasItems.
     */
    public int getItemCount() {
        return galleryItems.size();
    }

    /**
     * @param listId a gallery list ID
     * @return the index of the first gallery item in the list that has {@code listId}
     * or -1 if that gallery list ID is not contained within the list.
     */
    public int indexOfId(String listId) {
        int i = -1;

        if (listId != null) {
            // indexOf uses equals, so this probe finds an item only if GalleryItem equality rests
            // on the id.
            GalleryItem toLookFor = new GalleryItem();
            toLookFor.setId(listId);
            i = galleryItems.indexOf(toLookFor);
        }
        return i;
    }

    public boolean hasItems() {
        return galleryItems.size() > 0;
    }

    public void clear() {
        updateLastAccessTime();
        galleryItems.clear();
    }

    public void updateLastAccessTime() {
        lastAccessTime = System.currentTimeMillis();
    }

    /**
     *
     * @param timeout the timeout in ms, counted from the last access, after which this GalleryRegistry is stale.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public boolean hasStaleData() {
        // With the default timeout, a last access at 1,000,000 ms makes the data stale from
        // 4,600,000 ms on. Every access that is tracked moves this point forward.
        return lastAccessTime + timeout <= System.currentTimeMillis();
    }

    public void updateItem(int galleryRegistryI, GalleryItem galleryItem) {
        // Out-of-range indexes are ignored without notice. A null item is still stored.
        if(galleryRegistryI >= 0 && galleryItems.size() > galleryRegistryI) {
            galleryItems.set(galleryRegistryI, galleryItem);
        }
    }
}
