package com.fenbelio.mobile.creation.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.fenbelio.mobile.R

/**
 * The sound button of a video in the post preview: a tap turns the video's sound on or off, shows
 * the matching icon and tells the listener.
 */
class UploadSoundToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    interface SoundToggleListener {
        fun onSoundViewToggle(view: View?, isSoundEnabled: Boolean)
    }

    private var soundEnabled = false
    private var listener: SoundToggleListener? = null

    init {
        setSoundStateAndViews(false)
        setOnClickListener {
            setSoundStateAndViews(!soundEnabled)
            listener?.onSoundViewToggle(this, soundEnabled)
        }
    }

    fun isSoundEnabled(): Boolean = soundEnabled

    fun setSoundToggleListener(listener: SoundToggleListener?) {
        this.listener = listener
    }

    fun setSoundStateAndViews(isSoundEnabled: Boolean) {
        soundEnabled = isSoundEnabled
        setImageResource(if (isSoundEnabled) R.drawable.ic_sound_on else R.drawable.ic_sound_off)
    }
}
