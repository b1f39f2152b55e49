/*
 * Maps the search_post table, which ties a post hash to a search term and sort type with a page
 * and sequence for ordering, and offers a Builder that fills ContentValues under the same column
 * names.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(
        name = SearchPostModel.TABLE_NAME,
        id = "_id"
)
public class SearchPostModel extends Model {

    public static final String TABLE_NAME = "search_post";
    public static final String POST_HASH = "post_hash";
    public static final String SEARCH_TERM = "search_term";
    public static final String SORT_TYPE = "sort_type";
    public static final String PAGE = "page";
    public static final String SEQUENCE = "sequence";
    public static final String CREATED_ON = "created_on";

    /**
     * Post hash, search term and sort type share the unique group groupSearchPost with IGNORE, so
     * ActiveAndroid declares one composite UNIQUE constraint over the three, and a second row with
     * the same trio is dropped without error even if its page or sequence differs.
     */
    @Column(
            name = POST_HASH,
            onUniqueConflicts = Column.ConflictAction.IGNORE,
            uniqueGroups = {"groupSearchPost"}
    )
    public String postHash;

    @Column(
            name = SEARCH_TERM,
            onUniqueConflicts = Column.ConflictAction.IGNORE,
            uniqueGroups = {"groupSearchPost"}
    )
    public String searchTerm;

    @Column(
            name = SORT_TYPE,
            onUniqueConflicts = Column.ConflictAction.IGNORE,
            uniqueGroups = {"groupSearchPost"}
    )
    public int sortType;

    /**
     * The page of data the post is on.  For pagination purpose.
     */
    @Column(name = PAGE)
    public int page;

    /**
     * The order of this post within the paged set.  To preserve ordering.
     */
    @Column(name = SEQUENCE)
    public int sequence;

    @Column(name = CREATED_ON)
    public long createdOn;

    /**
     * Each setter puts one column and returns this builder for chaining; columns never set are
     * left out of the map.
     */
    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        /**
         * Returns the builder's own ContentValues rather than a copy, so setters called afterwards
         * also change the returned values.
         */
        public ContentValues build() {
            return values;
        }

        public Builder createdOn(long createdOn) {
            values.put(CREATED_ON, createdOn);
            return Builder.this;
        }

        public Builder page(int page) {
            values.put(PAGE, page);
            return Builder.this;
        }

        public Builder postHash(String postHash) {
            values.put(POST_HASH, postHash);
            return Builder.this;
        }

        public Builder searchTerm(String searchTerm) {
            values.put(SEARCH_TERM, searchTerm);
            return Builder.this;
        }

        public Builder sequence(int sequence) {
            values.put(SEQUENCE, sequence);
            return Builder.this;
        }

        public Builder sortType(int sortType) {
            values.put(SORT_TYPE, sortType);
            return Builder.this;
        }
    }
}
