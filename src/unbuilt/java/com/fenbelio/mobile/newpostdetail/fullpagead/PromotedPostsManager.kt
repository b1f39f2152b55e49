/*
 * Requests a single promoted post from Adzerk and hands the resulting model to an insertion
 * listener. Enabling ads starts one PostFetchThread, which fetchAndInsertPromotedPost needs in
 * order to send its request. The request carries a callback and targeting parameters and is posted
 * onto the main looper. On success the callback records an impression, stores the returned user
 * key for later targeting, and notifies the ad and insertion listeners. On failure or an unusable
 * response, every registered no-fill listener is told.
 */
package com.fenbelio.mobile.newpostdetail.fullpagead

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import androidx.annotation.VisibleForTesting

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.ads.adzerk.AdzerkPromotedPost
import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.InsertableAdSettings
import com.fenbelio.mobile.newpostdetail.detail.data.model.promotedpost.LegacyPromotedPostModel
import com.fenbelio.mobile.util.CrashlyticsUtils

import java.util.HashMap
import java.util.LinkedList

import timber.log.a_2

// handles requesting/inserting a single promoted post
open class PromotedPostsManager(private val adInsertionListener: AdPostManager.AdInsertionListener?) {
    /**
     * Created by the first enable and never recreated after destroy, since setEnabled only creates
     * a thread while this is null.
     */
    private var fetchThread: PostFetchThread? = null
    var adListener: AdListener? = null
    /**
     * Called in registration order by reportErrorOrNoFill; a listener added twice is called twice.
     */
    private val noFillListeners: MutableList<NoFillListener> = LinkedList()
    /**
     * Private preferences file that keeps the ad user key between requests.
     */
    private val sharedPrefs: SharedPreferences = ImgurApplication.component().app()
        .getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    protected var settings: InsertableAdSettings? = null

    private var isEnabled = false

    fun enableAds() {
        setEnabled(true)
    }

    fun disableAds() {
        setEnabled(false)
    }

    fun isEnabled() = isEnabled

    fun addListener(listener: NoFillListener) {
        noFillListeners.add(listener)
    }

    /**
     * Quits the fetchThread looper
     *
     * @param latestAdPos last ad position inserted; unused
     */
    @Suppress("UNUSED_PARAMETER")
    fun destroy(latestAdPos: Int) {
        fetchThread?.quit()
    }

    private fun setEnabled(enable: Boolean) {
        // A thread starts only on a false-to-true change with no existing thread; disabling just
        // clears the flag and leaves the thread running.
        if (isEnabled != enable && enable && fetchThread == null) {
            fetchThread = PostFetchThread()
            fetchThread?.start()
        }
        isEnabled = enable
    }

    @Suppress("UNUSED_PARAMETER")
    fun loadAd(expectedNextAdPos: Int) {
    }

    @VisibleForTesting
    protected open fun fetchAndInsertPromotedPost(nextAdPos: Int) {
        val prefs = sharedPrefs
        val adzerk = AdzerkPromotedPost()
        val listener: AdzerkPromotedPost.NativeAdListener =
            object : AdzerkPromotedPost.NativeAdListener {
                override fun onNativeAdLoaded(nativeAd: AdzerkPromotedPost.AdzerkStaticNative) {
                    val nativeAdData = nativeAd.promotedPost
                    a_2.a.d("Promoted Post: NativeAd: $nativeAdData")
                    val postModel = LegacyPromotedPostModel.fromAdzerkResponse(
                        nextAdPos,
                        nativeAdData,
                    )
                    if (postModel == null) {
                        a_2.a.e("Promoted Post: Failed to create GalleryItem from Adzerk response")
                        reportErrorOrNoFill()
                        return
                    }
                    // The impression is recorded only after a usable model was built, so responses
                    // that fail conversion are not counted.
                    nativeAdData!!.fireImpression(3)
                    // Save the User id as a shared pref for future requests
                    if (nativeAdData.user != null) {
                        // The write is asynchronous; the key is read back as the adzerk_user_id
                        // targeting parameter on the next fetch.
                        prefs.edit().putString(PREF_USER_ID, nativeAdData.user.key).apply()
                    }
                    adListener?.onAdResponseReady(nativeAdData)
                    if (adInsertionListener != null) {
                        adInsertionListener.addPromotedPost(postModel)
                    }
                    a_2.a.i("Promoted Post: Setting Promoted post at position %d", nextAdPos)
                }

                override fun onNativeAdFailed(noFill: Boolean) {
                    adListener?.onAdResponseReady(null)
                    PostAnalytics.addPromotedPostEligibleFailedAt(nextAdPos)
                    // Both branches end in reportErrorOrNoFill; noFill only changes the log level.
                    if (noFill) {
                        a_2.a.i("Promoted Post: No fill returned for promoted posts")
                    } else {
                        a_2.a.e("Promoted Post: Failed to load native ad from adzerk")
                    }
                    reportErrorOrNoFill()
                }
            }
        val targetingParams: MutableMap<String, Any?> = HashMap()
        // The parameter is sent only once a user key has been saved; before that the map stays
        // empty.
        if (prefs.contains(PREF_USER_ID)) {
            targetingParams.put("adzerk_user_id", prefs.getString(PREF_USER_ID, ""))
        }
        // Send request to adzerk api
        fetchThread!!.sendRequest(adzerk, listener, targetingParams)
    }

    internal fun reportErrorOrNoFill() {
        for (primed in noFillListeners) {
            primed.onPromotedPostErrorOrNoFill()
        }
    }

    // a HandlerThread whose {sendRequest} posts the ad load through a handler on the main looper
    class PostFetchThread : HandlerThread("Promoted Post: Promoted Post Fetch Thread") {
        /**
         * Set in start, so sendRequest can tell a thread that was never started from one that has
         * ended.
         */
        private var isStarted = false

        // handler bound to the main looper, created on first use
        private val handler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Setting the flag and starting happen under one lock; a second start still throws, as
         * Thread forbids restarting.
         */
        @Synchronized
        override fun start() {
            isStarted = true
            super.start()
            a_2.a.i("Promoted Post: PostFetchThread: Thread started")
        }

        override fun quit(): Boolean {
            a_2.a.i("Promoted Post: PostFetchThread: quit called, looper no longer valid")
            return super.quit()
        }

        fun sendRequest(
            adzerkPromotedPost: AdzerkPromotedPost,
            listener: AdzerkPromotedPost.NativeAdListener,
            extras: MutableMap<String, Any?>,
        ) {
            a_2.a.i("Promoted Post: PostFetchThread: sendRequest() called")
            // Rejects the request when the thread was never started, has ended, or has no looper;
            // the error is reported and nothing is loaded.
            if (!isStarted || !isAlive || looper == null) {
                val exception = IllegalStateException(
                    "Promoted Post: PostFetchThread: sendRequest() called while " +
                            "HandlerThread not alive: Was thread started=$isStarted",
                )
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exception)
                return
            }

            // The load is posted to the main looper, not this thread's looper; the thread's state
            // only decides whether requests are accepted.
            handler.post {
                adzerkPromotedPost.loadNativeAd(listener, extras, emptyMap())
            }
        }
    }

    interface AdListener {
        fun onAdResponseReady(promotedPost: PromotedPost?)
    }

    /**
     * As a fun interface, a listener can be passed to addListener as a lambda.
     */
    fun interface NoFillListener {
        fun onPromotedPostErrorOrNoFill()
    }
}
