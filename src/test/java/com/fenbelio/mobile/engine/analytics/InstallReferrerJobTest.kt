package com.fenbelio.mobile.engine.analytics

import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.fenbelio.mobile.start.AppWork
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The store's install-referrer broadcast, as the host sends it to the manifest's campaign
 * receiver: the install is tracked (the analytics SDK queues the event in its database).
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerJobTest {
    @Test
    fun theInstallReferrerBroadcastTracksTheInstall() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
                .putExtra("referrer", "utm_source=store&utm_campaign=launch")
        )
        AppWork.until("the install event is queued") {
            val events = app.getDatabasePath("mixpanel")
            events.exists() && SQLiteDatabase.openDatabase(events.path, null, SQLiteDatabase.OPEN_READONLY).use {
                DatabaseUtils.queryNumEntries(it, "events", "data LIKE ?", arrayOf("%Lifecycle - Application Installed%")) == 1L
            }
        }
    }
}
