package com.fenbelio.mobile.di.modules.storagepod;

import android.util.SparseArray;

/**
 * Holds in memory the objects one screen hands to the next (too large or not parcelable for an
 * Intent): setData stores one and returns its id, which travels in the Intent; getData reads it,
 * again each time the receiving screen is recreated; removeData lets it go once that screen is done.
 */
public class StoragePod {

    private final SparseArray<Object> data = new SparseArray<>();

    private int nextId = 1;

    public synchronized int setData(Object value) {
        int id = nextId++;
        data.put(id, value);
        return id;
    }

    public synchronized Object getData(int id) {
        return data.get(id);
    }

    public synchronized void removeData(int id) {
        data.remove(id);
    }
}
