/*
 * Inflates the free-text feedback layout into itself and turns taps on its close and submit
 * controls into calls on an optional Listener.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenbelio.mobile.databinding.ViewCommunityFeedbackBinding

class CommunityFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    var listener: Listener? = null

    init {
        with(ViewCommunityFeedbackBinding.inflate(LayoutInflater.from(context), this, true)) {
            close.setOnClickListener {
                listener?.onClose()
            }
            submit.setOnClickListener {
                // Passes the text exactly as typed, which may be empty, because no check is made
                // here.
                listener?.onFeedbackSubmitted(feedbackMessage.text.toString())
            }
        }
    }

    /**
     * Implemented by the host; while listener is null, taps do nothing.
     */
    interface Listener {
        fun onClose()
        fun onFeedbackSubmitted(feedback: String)
    }
}
