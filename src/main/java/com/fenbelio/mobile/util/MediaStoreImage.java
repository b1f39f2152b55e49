/*
 * Holds one media store image's id, data string and datetime; equality stays Object identity.
 */
package com.fenbelio.mobile.util;

public class MediaStoreImage implements Comparable<MediaStoreImage> {

    public long id;
    public String data;
    public long datetime;

    public MediaStoreImage(long id, String data, long datetime) {
        this.id = id;
        this.data = data;
        this.datetime = datetime;
    }

    // Newest images first.
    @Override
    public int compareTo(MediaStoreImage another) {
        // The operands are swapped to reverse the natural order, so datetime 200 sorts before 100.
        return Long.compare(another.datetime, this.datetime);
    }

}
