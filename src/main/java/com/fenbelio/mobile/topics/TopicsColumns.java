/*
 * Holds the column names, default projection, sort order and content URI that the topics provider
 * and its clients share.
 */
package com.fenbelio.mobile.topics;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names and content URI for the topics {@link android.content.ContentProvider}.
 */
public class TopicsColumns implements BaseColumns {

    public static final String AUTHORITY = "com.fenbelio.mobile.topics.topicsprovider";

    public static final String TOPIC_ID = "topicid";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String READ_ONLY = "readonly";
    public static final String EPHEMERAL = "ephemeral";

    /**
     * Column order fixes cursor indexes here: index 0 is _ID and index 1 is TOPIC_ID.
     */
    public static final String[] TOPICS_PROJECTION = {
            _ID,
            TOPIC_ID,
            NAME,
            DESCRIPTION,
            EPHEMERAL,
            READ_ONLY,
    };

    /**
     * Ephemeral rows (value 1) sort before the others, and ties sort by ascending topic id.
     */
    public static final String DEFAULT_SORT_ORDER = EPHEMERAL + " DESC, " + TOPIC_ID + " ASC";

    public static Uri getContentUri() {
        return Uri.parse("content://" + AUTHORITY + "/topics");
    }
}
