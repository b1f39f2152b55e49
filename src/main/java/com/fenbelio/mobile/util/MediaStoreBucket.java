/*
 * Describes a media store bucket by id, display name and preview image. Equality and hash code use
 * only the id, so two buckets with the same id count as equal in sets and maps whatever their
 * names. Sorting uses the name instead.
 */
package com.fenbelio.mobile.util;

public class MediaStoreBucket implements Comparable<MediaStoreBucket> {

    public long id;
    public String name;
    public MediaStoreImage previewImage;

    public MediaStoreBucket(long id, String name, MediaStoreImage preview) {
        this.id = id;
        this.name = name;
        this.previewImage = preview;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaStoreBucket) {
            MediaStoreBucket otherBucket = (MediaStoreBucket) o;
            return otherBucket.id == id;
        } else {
            // An argument of another type falls back to Object identity, which gives false because
            // it cannot be this bucket.
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does; for example, id 5 hashes to 5.
        return (int) (id ^ (id >>> 32));
    }

    // Null names sort first; otherwise case-insensitive, ties broken case-sensitively.
    @Override
    public int compareTo(MediaStoreBucket another) {
        // Each side is flagged -1 when its name is null and 1 otherwise, so the branches below
        // only compare the two flags.
        int lhs = this.name == null ? -1 : 1;
        int rhs = another.name == null ? -1 : 1;
        if (lhs == rhs && lhs == 1) {
            int result = String.CASE_INSENSITIVE_ORDER.compare(this.name, another.name);
            if (result == 0) {
                // For example, "Camera" and "camera" tie without case, then 'C' sorts before 'c'
                // in char order, giving a negative result.
                result = this.name.compareTo(another.name);
            }
            return result;
        } else if (lhs == rhs) {
            return 0;
        } else {
            // At this point exactly one name is null. When it is this bucket's name the result is
            // -1; otherwise lhs is 1, so this bucket sorts after.
            return lhs < rhs ? -1 : lhs;
        }
    }

}
