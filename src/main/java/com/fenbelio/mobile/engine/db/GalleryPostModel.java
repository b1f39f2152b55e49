/*
 * Maps a gallery post listed under a section to the "gallery_post" table, and its Builder fills
 * ContentValues keyed by the same column constants for direct inserts.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Represents a single gallery post for a gallery section
 */
@Table(name = GalleryPostModel.TABLE_NAME, id = "_id")
public class GalleryPostModel extends Model {

    public static final String TABLE_NAME = "gallery_post";
    public static final String SECTION_ID = "section_id";
    public static final String POST_HASH = "post_hash";

    public static final String PAGE = "page";
    public static final String SEQUENCE = "sequence";
    public static final String CREATED_ON = "created_on";
    /**
     * sectionId and postHash form the unique group "groupGalleryPost" with IGNORE. Inserting a
     * pair that already exists, such as section 3 with the same hash, leaves the stored row
     * unchanged, including its page and sequence. The same hash may still appear under different
     * sections.
     */
    @Column(name = SECTION_ID,
            uniqueGroups = {"groupGalleryPost"},
            onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public int sectionId;
    @Column(name = POST_HASH,
            uniqueGroups = {"groupGalleryPost"},
            onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public String postHash;
    /**
     * page and sequence are plain columns and are not part of the unique group.
     */
    @Column(name = PAGE)
    public int page;
    @Column(name = SEQUENCE)
    public int sequence;
    @Column(name = CREATED_ON)
    public long createdOn;

    /**
     * Builder to build ContentValues for faster value assignments
     */
    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder sectionId(final int sectionId) {
            values.put(SECTION_ID, sectionId);
            return this;
        }

        public Builder postHash(final String postHash) {
            values.put(POST_HASH, postHash);
            return this;
        }

        public Builder page(final int page) {
            values.put(PAGE, page);
            return this;
        }

        public Builder sequence(final int sequence) {
            values.put(SEQUENCE, sequence);
            return this;
        }

        public Builder createdOn(final long createdOn) {
            values.put(CREATED_ON, createdOn);
            return this;
        }

        /**
         * Hands back the internal ContentValues itself, so reusing the Builder afterwards changes
         * it.
         */
        public ContentValues build() {
            return values;
        }
    }
}
