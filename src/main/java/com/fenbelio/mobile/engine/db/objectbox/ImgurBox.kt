/*
 * Owns the app's single ObjectBox store and its startup cleanup. Each call to init builds the
 * store, then empties it, keeping only the current account entity and the promoted post
 * impressions. When the file is at or above the size limit, it is deleted and rebuilt instead of
 * emptied. A DbException during init clears user data and rebuilds the store. A LinkageError
 * leaves the store unset, so boxStore throws until a later init succeeds.
 */
package com.fenbelio.mobile.engine.db.objectbox

import android.content.Context
import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.MyObjectBox
import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity
import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.PromotedPostImpressionEntity
import com.fenbelio.mobile.util.CrashlyticsUtils
import io.objectbox.BoxStore
import io.objectbox.exception.DbException
import timber.log.Timber

/**
 * A singleton object for storing a [BoxStore] instance.
 */
object ImgurBox {

    /**
     * Stays null until buildBox succeeds, and is set back to null after a LinkageError in init;
     * boxStore throws while it is null.
     */
    private var _boxStore: BoxStore? = null

    /**
     * Returns the current [BoxStore] instance.
     */
    val boxStore: BoxStore
        get() = _boxStore
            ?: throw IllegalStateException("BoxStore is not initialized. Call init() first.")

    val isInitialized: Boolean
        get() = _boxStore != null

    private fun buildBox(context: Context) {
        _boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .noReaderThreadLocals()
            .build()

        // The listener reads boxStore, so it can only be set after _boxStore is assigned above.
        boxStore.setDbExceptionListener { e ->
            Timber.tag("ImgurBox").w("BoxStore size occupied by the data file on disk: ${boxStore.sizeOnDisk()}B")
            Timber.tag("ImgurBox").d("BoxStore info: ${boxStore.diagnose()}")
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
        }
    }

    private fun cleanUpDatabase(context: Context) {
        // Records that survive the wipe are read first, because both clear and resetDatabase
        // discard everything.
        val accountEntity = boxStore.boxFor(AccountEntity::class.java).query()
            .equal(AccountEntity_.accountId, ImgurApplication.component().imgurAuth().getAccountId()).build().findFirst()
        val promotedPostImpressions = boxStore.boxFor(PromotedPostImpressionEntity::class.java).query().build().find()
        val size = boxStore.sizeOnDisk()

        // The limit is 900 × 1024 × 1024 = 943,718,400 bytes, so a 950 MB file is deleted and
        // rebuilt, while a 10 MB file is only emptied.
        if (size >= DB_SIZE_THRESHOLD_IN_BYTES) {
            resetDatabase(context)
            fireCleanDBEvent(action = "Database file deleted", dbSize = size)
        } else {
            // removes everything from DB
            clear(context)
            // Size is read again after clearing, so the event reports the size after removal.
            fireCleanDBEvent(action = "Removed all objects", dbSize = boxStore.sizeOnDisk())
        }

        // restore account entity
        if (accountEntity != null) {
            // Copies the listed fields into a fresh entity rather than putting the fetched object
            // back.
            val accountEntityToStore = with(accountEntity) {
                AccountEntity(
                    username = this.username,
                    accountId = this.accountId,
                    accessToken = this.accessToken,
                    accountType = this.accountType,
                    refreshToken = this.refreshToken,
                    blockedUsers = this.blockedUsers
                )
            }
            boxStore.boxFor(AccountEntity::class.java).put(accountEntityToStore)
        }

        // restore Promoted Post Impressions
        boxStore.boxFor(PromotedPostImpressionEntity::class.java).put(promotedPostImpressions)
    }

    private fun fireCleanDBEvent(action: String, dbSize: Long) {
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putLong("db_size_in_bytes", dbSize)
        ImgurApplication.component().firebaseAnalytics().logEvent(CLEAN_DB_EVENT, bundle)
    }

    /**
     * Closes any open store, deletes its files and builds a new store; buildBox is called last, so
     * _boxStore points at the new files.
     */
    private fun resetDatabase(context: Context) {
        try {
            _boxStore?.close()
        } catch (e: UninitializedPropertyAccessException) {
            // nothing to close
        }
        BoxStore.deleteAllFiles(context.applicationContext, null)
        buildBox(context)
    }

    /**
     * Clears all data from the database. If that fails, deletes and recreates the database files.
     */
    fun clear(context: Context = ImgurApplication.getAppContext()) {
        try {
            boxStore.removeAllObjects()
        } catch (e: DbException) {
            resetDatabase(context)
        }
    }

    /**
     * Initializes the Box store
     */
    fun init(context: Context) {
        try {
            // Order matters: cleanUpDatabase reads boxStore, so the store must be built first.
            buildBox(context)
            cleanUpDatabase(context)
        } catch (e: LinkageError) {
            _boxStore = null
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
        } catch (e: DbException) {
            // Unlike the normal cleanup, this path keeps no account entity; user data is cleared
            // before the files are rebuilt.
            ImgurApplication.component().imgurAuth().cleanUpUserData()
            resetDatabase(context)
        }
    }
}
