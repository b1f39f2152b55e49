/*
 * Maps one row of the topics table through ActiveAndroid annotations and defines the column-name
 * constants that the builder, the raw queries and the sort order share. Rows are keyed by topicid,
 * and inserting a topicid that already exists replaces the old row. MAPPER turns a query cursor
 * row into a new instance for Rx list mapping.
 */
package com.fenbelio.mobile.topics;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import rx.functions.Func1;

@Table(name = TopicModel.TABLE_NAME, id = "_id")
public class TopicModel extends Model {

    public final static String TABLE_NAME = "topics";
    /**
     * Ephemeral rows are stored as 1, so descending order puts them before non-ephemeral ones; no
     * tie-break is given among rows with equal flags.
     */
    public static final String DEFAULT_SORT_ORDER = TopicModel.EPHEMERAL + " DESC";

    public static final String TOPIC_ID = "topicid";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String READ_ONLY = "readonly";
    public static final String EPHEMERAL = "ephemeral";
    public static final String IMAGE_HASH = "image_hash";
    public static final String HERO_IMAGE_URL = "hero_image_url";
    public static final String IS_HERO = "is_hero";

    @Column(name = TOPIC_ID, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long topicId;

    @Column(name = NAME)
    public String name;

    @Column(name = DESCRIPTION)
    public String description;

    @Column(name = READ_ONLY)
    public boolean isReadOnly;

    @Column(name = EPHEMERAL)
    public boolean isEphemeral;

    @Column(name = IMAGE_HASH)
    public String imageHash;

    @Column(name = HERO_IMAGE_URL)
    public String heroImageUrl;

    @Column(name = IS_HERO)
    public boolean isHero;

    public TopicModel() {
        super();
    }

    /**
     * Convenience function for rx to convert query cursor into {@link TopicModel}.
     */
    public static final Func1<Cursor, TopicModel> MAPPER = new Func1<Cursor, TopicModel>() {
        @Override
        public TopicModel call(Cursor cursor) {
            TopicModel topic = new TopicModel();
            // Reads the row the cursor currently points at, so the caller must position the cursor
            // before each call.
            topic.loadFromCursor(cursor);
            return topic;
        }
    };
}
