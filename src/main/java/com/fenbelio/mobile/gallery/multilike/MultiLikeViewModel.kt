package com.fenbelio.mobile.gallery.multilike

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import org.koin.core.component.KoinComponent

/** Default Multi-like click duration at a fixed 4000ms */
private const val MULTI_LIKE_CLICK_DURATION_MILLIS = 4000L

/** Emulates an early end to the Multi Like session to reduce total time */
private const val MULTI_LIKE_END_EARLY_DURATION_MILLIS = 1000L

class MultiLikeViewModel : BaseViewModel(), KoinComponent {

    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private val endEarlyHandler = Handler(Looper.getMainLooper())

    private var isMultiClickSessionStarted = false //If we're active clicking
    private var isMultiClickSessionFinished = true //If we need to mount the overlay, or if it's already mounted
    private var currentRect: Rect? = null
    private var totalClicksDuringSession = 0
    private var postId: String = ""

    // Optional. Where the Multi-Like session was triggered
    private var sessionTrigger: String? = null

    /** Updates the Multi-Like UI */
    private val _eventData = MutableLiveData<MultiLikeEventData>()
    val eventData: LiveData<MultiLikeEventData> = _eventData

    /** Data containing info to spawn a hypevote particle */
    data class PostParticle(val postId: String, val rect: Rect)

    /**
     * Data containing info to spawn a hypevote particle, will be delivered only once to subscriber.
     * Note: Rect is a mutable object
     */
    private val _particleSpawnData = MutableLiveData<ConsumableData<PostParticle>>()
    val particleSpawnData: LiveData<ConsumableData<PostParticle>> = _particleSpawnData

    /** Called when a multi-like click was detected */
    fun onMultiLikeClick(
        viewRect: Rect,
        postId: String,
        shouldUseOverlayProgressBar: Boolean,
        trigger: String? = null
    ) {
        if (isEnding()) {
            return
        }
        if (!isMultiClickSessionStarted) {
            // First like clicked in session
            sessionTrigger = trigger
            // Kept from the first click so that overlay taps can spawn particles at the same
            // place; cleared again on stop.
            if (currentRect == null) {
                // Remembers the rect for overlay clicks
                currentRect = viewRect
            }
            onMultiLikeStart(shouldUseOverlayProgressBar = shouldUseOverlayProgressBar)
            // The stop is scheduled once, from the first click, so later clicks never extend the
            // session past 4000ms.
            mainThreadHandler.postDelayed({ onMultiLikeStop() }, MULTI_LIKE_CLICK_DURATION_MILLIS)
        } else {
            totalClicksDuringSession++
            _eventData.value = MultiLikeClickEvent(postId, totalClicksDuringSession)
        }
        _particleSpawnData.value = ConsumableData(
            PostParticle(
                postId = postId,
                rect = viewRect
            )
        )

        /* End Multi Like timer emulation */
        endEarlyHandler.removeCallbacksAndMessages(null)

        // The overlay version ends the session early once taps pause
        if (!shouldUseOverlayProgressBar) {
            return
        }
        // Each overlay tap re-arms this 1000ms timer, so the session ends 1s after the last tap or
        // at the 4000ms mark, whichever comes first.
        endEarlyHandler.postDelayed(
            {
                mainThreadHandler.removeCallbacksAndMessages(null)
                onMultiLikeStop()
            },
            MULTI_LIKE_END_EARLY_DURATION_MILLIS
        )
    }

    /** Notify the multi like session is over */
    fun onMultiLikeFinished() {
        _eventData.value = MultiLikeFinishedEvent(postId)
        isMultiClickSessionFinished = true
        sessionTrigger = null
    }

    /**
     * Called when the multi-like overlay is clicked. Passes event along to update other multi-like specific views.
     */
    fun onMultiLikeOverlayClick() {
        // Does nothing when no rect is held, that is, before the first click of a session or after
        // a stop.
        currentRect?.let { onMultiLikeClick(it, postId, shouldUseOverlayProgressBar = true) }
    }

    /** Stop the current multi-like session if we have selected a different post */
    fun onPostSelected(id: String) {
        // The stop must be emitted before postId changes, so that the stop event carries the old
        // post's id.
        if (postId != id) {
            forceFinish()
        }
        postId = id
    }

    private fun forceFinish() {
        if (isMultiClickSessionStarted) {
            onMultiLikeStop(true)
        }
    }

    /** Returns if multi-like is ending, after handler is triggered from onMultiLikeStop */
    private fun isEnding(): Boolean {
        // Both flags false means a stop event has gone out but onMultiLikeFinished has not run
        // yet; clicks in that window are dropped.
        return !isMultiClickSessionStarted && !isMultiClickSessionFinished
    }

    private fun onMultiLikeStart(shouldUseOverlayProgressBar: Boolean) {
        isMultiClickSessionStarted = true
        isMultiClickSessionFinished = false
        // The first click counts as 1 but sends only a start event; MultiLikeClickEvent starts at
        // count 2.
        totalClicksDuringSession = 1
        _eventData.value = MultiLikeStartEvent(postId, MULTI_LIKE_CLICK_DURATION_MILLIS, shouldUseOverlayProgressBar)
    }

    private fun onMultiLikeStop(forceStop: Boolean = false) {
        currentRect = null
        mainThreadHandler.removeCallbacksAndMessages(null)
        endEarlyHandler.removeCallbacksAndMessages(null)
        // A null trigger is reported as an empty string.
        _eventData.value = MultiLikeStopEvent(postId, totalClicksDuringSession, forceStop, sessionTrigger.orEmpty())
        isMultiClickSessionStarted = false
    }

    override fun onCleared() {
        super.onCleared()
        // With no session running there is nothing to cancel or report.
        if (isMultiClickSessionStarted) {
            mainThreadHandler.removeCallbacksAndMessages(null)
            onMultiLikeStop()
        }
    }

    /**
     * The count outlives the stop event and is reset only when the next session starts; any other
     * post gets null.
     */
    fun getHypevoteCount(postId: String): Int? =
        if (postId == this.postId)
            totalClicksDuringSession
        else
            null
}
