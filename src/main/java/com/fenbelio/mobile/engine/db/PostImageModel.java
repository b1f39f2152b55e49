/*
 * Maps the "post_image" link table, which pairs a post hash with an image hash plus a creation
 * time. Builder produces ContentValues for inserting such pairs.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(id = "_id", name = PostImageModel.TABLE_NAME)
public class PostImageModel extends Model {

    public static final String TABLE_NAME = "post_image";

    // columns
    public static final String POST_HASH = "post_hash";
    public static final String IMAGE_HASH = "image_hash";
    public static final String CREATED_ON = "created_on";

    /**
     * Both hash columns share the unique group "groupPostImage", so the pair must be unique.
     * Re-inserting the same pair replaces it, while one image can still link to several posts.
     */
    @Column(name = POST_HASH, uniqueGroups = {"groupPostImage"}, onUniqueConflicts = {Column.ConflictAction.REPLACE})
    public String postHash;

    @Column(name = IMAGE_HASH, uniqueGroups = {"groupPostImage"}, onUniqueConflicts = {Column.ConflictAction.REPLACE})
    public String imageHash;

    @Column(name = CREATED_ON)
    public long createdOn;

    /**
     * Returns the same ContentValues instance on each build; any key left unset is absent from it.
     */
    public static final class Builder {

        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public PostImageModel.Builder postHash(String postHash) {
            values.put(PostImageModel.POST_HASH, postHash);
            return this;
        }

        public PostImageModel.Builder imageHash(String imageHash) {
            values.put(PostImageModel.IMAGE_HASH, imageHash);
            return this;
        }

        public PostImageModel.Builder createdOn(long createdOn) {
            values.put(PostImageModel.CREATED_ON, createdOn);
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
}
