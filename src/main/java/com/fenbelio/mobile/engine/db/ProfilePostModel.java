package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Join table that keeps track of the posts that belong to a user's profile.
 */
@Table(
        name = ProfilePostModel.TABLE_NAME,
        id = "_id"
)
public class ProfilePostModel extends Model {

    /**
     * These column names are shared by the annotations and the Builder, so both refer to the same
     * columns.
     */
    public static final String TABLE_NAME = "profile_post";
    public static final String POST_HASH = "post_hash";
    public static final String USER_NAME = "user_name";
    public static final String TYPE = "type";
    public static final String PAGE = "page";
    public static final String SEQUENCE = "sequence";
    public static final String CREATED_ON = "created_on";

    /**
     * postHash, userName and type together form the unique group "groupProfilePost". Inserting a
     * row that repeats all three is ignored on conflict, so the first row's page and sequence are
     * kept.
     */
    @Column(
            name = POST_HASH,
            onUniqueConflicts = Column.ConflictAction.IGNORE,
            uniqueGroups = {"groupProfilePost"}
    )
    public String postHash;

    /**
     * The user this post belongs to within that user's profile
     */
    @Column(
            name = USER_NAME,
            onUniqueConflicts = Column.ConflictAction.IGNORE,
            uniqueGroups = {"groupProfilePost"}
    )
    public String userName;

    /**
     * The type of post
     */
    @Column(
            name = TYPE,
            onUniqueConflicts = Column.ConflictAction.IGNORE,
            uniqueGroups = {"groupProfilePost"}
    )
    public int type;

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
     * Produces ContentValues for raw inserts. Only the columns that were set are included. build()
     * returns the same instance, so calling a setter after build() still changes it.
     */
    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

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

        public Builder sequence(int sequence) {
            values.put(SEQUENCE, sequence);
            return Builder.this;
        }

        public Builder type(int type) {
            values.put(TYPE, type);
            return Builder.this;
        }

        public Builder userName(String userName) {
            values.put(USER_NAME, userName);
            return Builder.this;
        }
    }
}
