/*
 * Asks the system for transient audio focus for video playback and gives it back. It uses the
 * request-object API on Android 8.0 and up and the older listener calls below that. isFocusGained
 * tracks whether focus is held, so a repeated request or abandon returns true without calling the
 * system. The inner listener clears that flag and tells the caller when focus is lost.
 */
package com.fenbelio.mobile.videoplayer.audio

import android.annotation.TargetApi
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

class AudioFocusManager(context: Context, listener: Listener) {
    private val audioManager: AudioManager
    private val focusListener: InternalListener
    private val focusRequest: AudioFocusRequest?
    private var isFocusGained = false

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        focusListener = InternalListener(listener)
        focusRequest = buildFocusRequest()
    }

    /**
     * The request is built only on API 26 and up; below that it is null, which sends requestFocus
     * and abandonFocus down the older listener path.
     */
    @TargetApi(26)
    private fun buildFocusRequest(): AudioFocusRequest? {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val usage = 1 // audio is media, such as music or a movie soundtrack
            val contentType = 3 // audio accompanies a movie or video
            val focusFlags = 2 // transient audio focus gain

            val audioAttrs = AudioAttributes.Builder()
                    .setUsage(usage)
                    .setContentType(contentType)
                    .build()
            // Delayed gain is refused, so the request is granted or refused at once. Pausing when
            // ducked means a duck request arrives as a focus change instead of the system lowering
            // the volume.
            AudioFocusRequest.Builder(focusFlags)
                    .setAudioAttributes(audioAttrs)
                    .setAcceptsDelayedFocusGain(false)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build()
        } else {
            // api level isn't new enough, no need to build the request
            null
        }
    }

    fun abandonFocus(): Boolean {
        // Focus is not held, so there is nothing to release and the call counts as a success.
        if (!isFocusGained) return true

        var result = false
        val audioFocusRequest = focusRequest
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && audioFocusRequest != null) {
            val abandonResult = audioManager.abandonAudioFocusRequest(audioFocusRequest)
            result = abandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            val abandonResult = audioManager.abandonAudioFocus(focusListener)
            result = abandonResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        // The flag is cleared only when the system grants the abandon; otherwise it stays set and
        // a later call tries again.
        if (result) isFocusGained = false
        return result
    }

    fun requestFocus(): Boolean {
        // Focus is already held, so the system is not asked again.
        if (isFocusGained) return true

        var result = false
        val audioFocusRequest = focusRequest
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && audioFocusRequest != null) {
            val requestResult = audioManager.requestAudioFocus(audioFocusRequest)
            result = requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            // The older call asks for the music stream and transient gain, the same kind of focus
            // as the request built above.
            val requestResult = audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            result = requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        // The flag is set only here, so focus coming back through the listener does not mark it as
        // held.
        if (result) isFocusGained = true
        return result
    }

    interface Listener {
        fun onAudioFocusLost()
    }

    /**
     * Hands every loss of focus (for good, for a while, or a request to duck, which the request
     * above leaves to the app) to the listener; focus must be asked for again afterwards.
     */
    private inner class InternalListener(private val listener: Listener) : AudioManager.OnAudioFocusChangeListener {
        /**
         * Focus gain events match no branch and are ignored.
         */
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    isFocusGained = false
                    listener.onAudioFocusLost()
                }
            }
        }
    }
}
