/*
 * Defines the "search_post" table for ActiveAndroid, where each row ties a post hash to a search
 * term and a sort type. Each row also stores the sequence, page and creation time of that result.
 * The nested Builder produces the ContentValues used to insert such rows, with keys taken from the
 * same column constants as the annotations.
 */
package com.fenbelio.mobile.db;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = SearchPostModel.TABLE_NAME, id = BaseColumns._ID)
public class SearchPostModel extends Model {
    public static final String TABLE_NAME = "search_post";
    public static final String POST_HASH = "post_hash";
    public static final String SEARCH_TERM = "search_term";
    public static final String SEQUENCE = "sequence";
    public static final String PAGE = "page";
    public static final String CREATED_ON = "created_on";
    public static final String SORT_TYPE = "sort_type";

    /**
     * post_hash, search_term and sort_type form one unique group with IGNORE. Inserting the same
     * post again for the same term and sort is silently dropped, and the first row's sequence,
     * page and created_on are kept.
     */
    @Column(name = POST_HASH, uniqueGroups = "groupSearchPost", onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public String postHash;

    @Column(name = SEARCH_TERM, uniqueGroups = "groupSearchPost", onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public String searchTerm;

    /**
     * Because sort_type is in the unique group, one post can have a separate row for each sort
     * order of the same term.
     */
    @Column(name = SORT_TYPE, uniqueGroups = "groupSearchPost", onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public int sortType;

    @Column(name = SEQUENCE)
    public int sequence;

    @Column(name = PAGE)
    public int page;

    @Column(name = CREATED_ON)
    public long createdOn;

    /**
     * Collects column values for one search_post insert. Only the setters that are called add
     * keys, and build returns the builder's own ContentValues, so later setter calls still change
     * it.
     */
    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public ContentValues build() {
            return values;
        }

        public Builder createdOn(long createdOn) {
            values.put(SearchPostModel.CREATED_ON, createdOn);
            return this;
        }

        public Builder page(int page) {
            values.put(SearchPostModel.PAGE, page);
            return this;
        }

        public Builder postHash(String postHash) {
            values.put(SearchPostModel.POST_HASH, postHash);
            return this;
        }

        public Builder searchTerm(String searchTerm) {
            values.put(SearchPostModel.SEARCH_TERM, searchTerm);
            return this;
        }

        public Builder sequence(int sequence) {
            values.put(SearchPostModel.SEQUENCE, sequence);
            return this;
        }

        public Builder sortType(int sortType) {
            values.put(SearchPostModel.SORT_TYPE, sortType);
            return this;
        }
    }
}
