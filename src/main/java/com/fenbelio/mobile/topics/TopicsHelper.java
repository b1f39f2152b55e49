/*
 * Looks up a topic's TOPIC_ID by its name through the topics content provider and returns the id
 * from the first matching row.
 */
package com.fenbelio.mobile.topics;

import android.content.Context;
import android.database.Cursor;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class TopicsHelper {

    public static final String[] TOPIC_ID_PROJECTION = {
            TopicsColumns.TOPIC_ID
    };

    public static long getTopicId(String topicName, Context context) {
        try {
            // The name is bound as a LIKE argument, so SQLite compares ASCII letters
            // case-insensitively and treats any % or _ in the name as wildcards.
            Cursor cursor = context.getContentResolver().query(
                    TopicsColumns.getContentUri(),
                    TOPIC_ID_PROJECTION,
                    TopicsColumns.NAME + " LIKE ?",
                    new String[]{
                            topicName
                    },
                    null
            );
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Column 0 is TOPIC_ID, the only column in TOPIC_ID_PROJECTION.
                        return cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            // The method returns -1 when the query gives a null cursor or no rows.
            return -1L;
        } catch (IllegalArgumentException e) {
            Timber.d(e, "Caught IllegalArgumentException: " + e.getLocalizedMessage());
            Crashlytics.logException(e);
            return 2L;
        }
    }
}
