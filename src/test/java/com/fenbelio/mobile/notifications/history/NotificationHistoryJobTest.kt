/*
 * Stores three rows through the content resolver, two of them sharing an id, then queries them
 * back with a projection. It checks the stored count, the order of the rows and the SEEN value
 * that no row set. row() builds each insert from an id, a time and a title.
 */
package com.fenbelio.mobile.notifications.history

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The manifest's notification history provider: what is stored through the app's content
 * resolver is answered to a query, newest first; a notification stored twice is kept once.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryJobTest {

    /**
     * Sets only id, time and title; SEEN and any other columns are left to the provider.
     */
    private fun row(id: String, time: Long, title: String) = ContentValues().apply {
        put(NotificationHistoryColumns.NOTIFICATION_ID, id)
        put(NotificationHistoryColumns.NOTIF_TIME, time)
        put(NotificationHistoryColumns.MAIN_TITLE, title)
    }

    @Test
    fun aQueryAnswersWhatWasStoredNewestFirst() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = NotificationHistoryColumns.getContentUri()
        val stored = resolver.bulkInsert(
            uri,
            arrayOf(row("n1", 100, "bob replied to you"), row("n2", 200, "alice liked your post"), row("n1", 300, "again")),
        )
        assertEquals(2, stored)

        val columns = arrayOf(NotificationHistoryColumns.NOTIFICATION_ID, NotificationHistoryColumns.MAIN_TITLE, NotificationHistoryColumns.SEEN)
        // No selection and no sort order are passed, so newest-first is the provider's own
        // ordering: n2 at 200 comes before n1 at 100. use closes the cursor.
        resolver.query(uri, columns, null, null, null)!!.use { cursor ->
            val answered = generateSequence { if (cursor.moveToNext()) listOf(cursor.getString(0), cursor.getString(1), cursor.getString(2)) else null }.toList()
            // SEEN reads back as "0" for both rows, even though row() never set it.
            assertEquals(listOf(listOf("n2", "alice liked your post", "0"), listOf("n1", "bob replied to you", "0")), answered)
        }
    }
}
