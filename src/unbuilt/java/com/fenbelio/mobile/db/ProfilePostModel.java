/*
 * Defines the "profile_post" table for ActiveAndroid, where each row ties a post hash to a user
 * name and a type. Each row also records the sequence, page and creation time of that placement.
 * The nested Builder produces the ContentValues used to insert such rows, with keys taken from the
 * same column constants as the annotations.
 */
package com.fenbelio.mobile.db;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = ProfilePostModel.TABLE_NAME, id = BaseColumns._ID)
public class ProfilePostModel extends Model {
    public static final String TABLE_NAME = "profile_post";
    public static final String POST_HASH = "post_hash";
    public static final String USER_NAME = "user_name";
    public static final String SEQUENCE = "sequence";
    public static final String PAGE = "page";
    public static final String CREATED_ON = "created_on";
    public static final String TYPE = "type";

    /**
     * post_hash, user_name and type form one unique group with IGNORE. An insert that repeats an
     * existing triple is dropped silently, and the first row's sequence, page and created_on are
     * kept.
     */
    @Column(name = POST_HASH, uniqueGroups = "groupProfilePost", onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public String postHash;

    @Column(name = USER_NAME, uniqueGroups = "groupProfilePost", onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public String userName;

    @Column(name = SEQUENCE)
    public int sequence;

    @Column(name = PAGE)
    public int page;

    @Column(name = CREATED_ON)
    public long createdOn;

    /**
     * Because type is in the unique group, the same post can have one row per type for the same
     * user.
     */
    @Column(name = TYPE, uniqueGroups = "groupProfilePost", onUniqueConflicts = {Column.ConflictAction.IGNORE})
    public int type;

    /**
     * Collects column values for one profile_post insert. Only the setters that are called add
     * keys, and build returns the builder's own ContentValues instead of a copy.
     */
    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public ContentValues build() {
            return values;
        }

        public Builder createdOn(long createdOn) {
            values.put(ProfilePostModel.CREATED_ON, createdOn);
            return this;
        }

        public Builder page(int page) {
            values.put(ProfilePostModel.PAGE, page);
            return this;
        }

        public Builder postHash(String postHash) {
            values.put(ProfilePostModel.POST_HASH, postHash);
            return this;
        }

        public Builder sequence(int sequence) {
            values.put(ProfilePostModel.SEQUENCE, sequence);
            return this;
        }

        public Builder type(int type) {
            values.put(ProfilePostModel.TYPE, type);
            return this;
        }

        public Builder userName(String userName) {
            values.put(ProfilePostModel.USER_NAME, userName);
            return this;
        }
    }
}
