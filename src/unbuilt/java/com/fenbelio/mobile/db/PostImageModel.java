/*
 * Describes the post_image link table, where each row pairs a post hash with an image hash plus a
 * creation time, and a Builder that collects ContentValues for inserting such pairs.
 */
package com.fenbelio.mobile.db;

import android.content.ContentValues;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(id = "_id", name = PostImageModel.TABLE_NAME)
public class PostImageModel extends Model {
    /**
     * Post hash
     */
    public static final String POST_HASH = "post_hash";
    /**
     * Image hash
     */
    public static final String IMAGE_HASH = "image_hash";
    /**
     * Created On
     */
    public static final String CREATED_ON = "created_on";

    public static final String TABLE_NAME = "post_image";

    /**
     * Both hash columns share the unique group "groupPostImage", so uniqueness applies to the
     * pair, not to either column alone. Inserting ("p1","i1",5) and then ("p1","i1",9) leaves one
     * row with createdOn 9, while ("p1","i2") adds a separate row.
     */
    @Column(name = POST_HASH, onUniqueConflicts = {Column.ConflictAction.REPLACE}, uniqueGroups = {"groupPostImage"})
    public String postHash;
    @Column(name = IMAGE_HASH, onUniqueConflicts = {Column.ConflictAction.REPLACE}, uniqueGroups = {"groupPostImage"})
    public String imageHash;
    @Column(name = CREATED_ON)
    public long createdOn;

    /**
     * build() returns the builder's own ContentValues instance, so later setter calls change an
     * already-built result.
     */
    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public ContentValues build() {
            return values;
        }

        public Builder createdOn(long createdOn) {
            values.put(CREATED_ON, createdOn);
            return this;
        }

        public Builder imageHash(String hash) {
            values.put(IMAGE_HASH, hash);
            return this;
        }

        public Builder postHash(String hash) {
            values.put(POST_HASH, hash);
            return this;
        }
    }
}
