package com.fenbelio.mobile.gallery.seenstate

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenbelio.mobile.common.kotlin.loadFromFile
import com.fenbelio.mobile.common.kotlin.writeToFile
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit

private const val SEEN_POSTS_FILE_NAME = "seen_posts.data"

private const val HIDDEN_POSTS_FILE_NAME = "hidden_posts.data"

// how long to wait after the last change before writing the seen state to disk
private const val DEBOUNCE_SECONDS = 10L

// the number of days after which Seen and Hidden posts expire
private const val SEEN_STATE_EXPIRE_DAYS_VALUE = 7L

/**
 * Keeps two in-memory maps from post ID to the time it was seen, and writes both to files under
 * the app's internal files directory.
 */
class SeenStateManagerImpl(appContext: Context) : SeenStateManager, KoinComponent {

    private val userPreferenceHandler by lazy { SeenStateUserPreferenceHandler() }

    /**
     * Each load callback checks the other flag, so auto-hide runs only once both maps are loaded,
     * from whichever callback finishes second.
     */
    private var areSeenPostsLoadedFromDisk = false
    private var areHiddenPostsLoadedFromDisk = false

    /**
     * Counts setPostSeen calls since the last hide, so repeated IDs count again. Posts read from
     * disk are not counted.
     */
    private var numNewSeenItems = 0

    private val internalFilesDirPath = appContext.filesDir.absolutePath

    private val debounceMillis = TimeUnit.SECONDS.toMillis(DEBOUNCE_SECONDS)

    /**
     * Bound to the main looper, so disk writes run on the main thread.
     */
    private val syncToDiskHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Maps the Post ID to when it was marked as Seen. The gallery posts will automatically
     * expire after a certain number of days.
     */
    private val seenPostTimeMap = HashMap<String, Long>()

    /**
     * Same shape as seenPostTimeMap. Entries keep their original seen time, so expiry is measured
     * from when the post was first seen.
     */
    private val hiddenPostTimeMap = HashMap<String, Long>()

    init {
        loadFromInternalStorage()
        val sessionManager = getKoin().get<SessionManager>()
        sessionManager.addNewUserActivitySessionListener(SeenStateNewSessionListener())
    }

    private fun loadFromInternalStorage() {
        Timber.d("Reading Seen post data from internal storage...")

        seenPostTimeMap.loadFromFile(internalFilesDirPath, SEEN_POSTS_FILE_NAME) {
            val prevNumSeenPosts = seenPostTimeMap.size
            // Old entries are dropped before auto-hide runs, so expired posts are never moved into
            // Hidden.
            purgeExpiredSeenPosts(seenPostTimeMap)
            val numPostsPurged = prevNumSeenPosts - seenPostTimeMap.size
            Timber.d("Found and purged $numPostsPurged expired Seen posts.")
            areSeenPostsLoadedFromDisk = true
            if (areHiddenPostsLoadedFromDisk && isAutoHideEnabled) {
                setAllSeenPostsToHidden()
            }
        }

        hiddenPostTimeMap.loadFromFile(internalFilesDirPath, HIDDEN_POSTS_FILE_NAME) {
            val prevNumHiddenPosts = hiddenPostTimeMap.size
            purgeExpiredSeenPosts(hiddenPostTimeMap)
            val numPostsPurged = prevNumHiddenPosts - hiddenPostTimeMap.size
            Timber.d("Found and purged $numPostsPurged expired Hidden posts.")
            areHiddenPostsLoadedFromDisk = true
            if (areSeenPostsLoadedFromDisk && isAutoHideEnabled) {
                setAllSeenPostsToHidden()
            }
        }
    }

    /**
     * Called whenever our data set changes. Schedules a call to sync the data to disk
     * if there isn't already one queued up. If there is a pending call, then that pending
     * action is removed and reset so that it can be called after some additional time elapses.
     * Essentially we want to go longer between write operations by eliminating any additional
     * changes to happen with our data so that we can write one last time after a period of time
     * that data stops changing (this "debounces" our writes so that it's not continuously occurring
     * when data is being scrolled through quickly).
     */
    private fun onDataChanged() {
        // Clears every pending callback on this private handler, which restarts the 10 second wait
        // after each change.
        syncToDiskHandler.removeCallbacksAndMessages(null)
        syncToDiskHandler.postDelayed({
            syncToInternalStorage()
        }, debounceMillis)
    }

    private fun purgeExpiredSeenPosts(postMap: HashMap<String, Long>) {
        val currentTimeMillis = System.currentTimeMillis()
        val expireMillisCutoff = currentTimeMillis - TimeUnit.DAYS.toMillis(SEEN_STATE_EXPIRE_DAYS_VALUE)
        val filterMap = postMap.filterValues {
            // Keeps entries strictly newer than the cutoff. With 7 days (604,800,000 ms), a post
            // seen exactly 7 days ago is removed.
            it > expireMillisCutoff
        }
        postMap.clear()
        postMap.putAll(filterMap)
    }

    private fun syncToInternalStorage() {
        seenPostTimeMap.writeToFile(internalFilesDirPath, SEEN_POSTS_FILE_NAME)
        hiddenPostTimeMap.writeToFile(internalFilesDirPath, HIDDEN_POSTS_FILE_NAME)
        Timber.d("Writing Seen Post data to internal storage")
    }

    override val numUnhiddenSeenPosts: Int
        get() {
            // The map keeps its contents while the feature is off, but the count reports 0.
            if (!isFeatureEnabled) {
                return 0
            }
            return seenPostTimeMap.size
        }

    override val isAutoHideEnabled: Boolean
        get() = isFeatureEnabled && userPreferenceHandler.isAutoHidePreferenceEnabled()

    override val isFeatureEnabled: Boolean
        get() = userPreferenceHandler.isUserPreferenceEnabled()

    override fun isPostHidden(postId: String): Boolean {
        return isFeatureEnabled && hiddenPostTimeMap.containsKey(postId)
    }

    override fun isPostSeenOrHidden(postId: String): Boolean {
        return isFeatureEnabled && (seenPostTimeMap.containsKey(postId) || hiddenPostTimeMap.containsKey(postId))
    }

    override fun setAllSeenPostsToHidden(): Int {
        if (!isFeatureEnabled || seenPostTimeMap.size == 0) {
            return 0
        }

        Timber.d("Setting all Seen posts to Hidden")
        // copy our Seen posts to the hidden map. We use a separate map for these since
        // this list of "hidden" posts needs to stay static until the next time we reset the
        // Hidden posts (which happens automatically at the start of a new session or manually
        // when unhiding all posts). "Unhidden" posts need to stay
        // around until a new session otherwise they will unexpectedly disappear from the feed.
        // This is the number of map entries moved, not the setPostSeen call count.
        val newNumSeenItems = seenPostTimeMap.size
        hiddenPostTimeMap.putAll(seenPostTimeMap)
        // empty the Seen posts set since that's the list we count the "unhidden" posts from.
        seenPostTimeMap.clear()
        numNewSeenItems = 0
        onDataChanged()
        return newNumSeenItems
    }

    override fun setPostSeen(postId: String) {
        if (!isFeatureEnabled) {
            return
        }
        Timber.d("Adding Seen post: $postId")
        // Seeing the post again refreshes its time, which pushes its expiry back.
        seenPostTimeMap[postId] = System.currentTimeMillis()
        numNewSeenItems += 1
        onDataChanged()
    }

    override fun unhideAllHiddenPosts() {
        if (!isFeatureEnabled || hiddenPostTimeMap.size == 0) {
            return
        }
        Timber.d("Setting all Hidden posts to Seen")

        // Hidden timestamps replace Seen ones for shared IDs, so expiry still counts from the
        // original time.
        seenPostTimeMap.putAll(hiddenPostTimeMap)

        hiddenPostTimeMap.clear()

        onDataChanged()
    }

}
