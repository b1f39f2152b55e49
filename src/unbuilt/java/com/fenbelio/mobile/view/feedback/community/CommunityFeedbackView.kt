/*
 * A frame layout that inflates the free-text feedback screen and forwards taps on close and submit
 * to its Listener. The listener field is read at tap time, so it can be set after construction;
 * taps with none set do nothing.
 */
package com.fenbelio.mobile.view.feedback.community

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenbelio.mobile.R

class CommunityFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    var listener: Listener? = null

    init {
        // Passing this as the root attaches the inflated layout as a child of this frame.
        inflate(getContext(), R.layout.view_community_feedback, this)

        findViewById<ImageView>(R.id.close).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.onClose()
            }
        })

        findViewById<Button>(R.id.submit).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The text is passed unchanged and may be empty; no check is made here.
                listener?.onFeedbackSubmitted(findViewById<EditText>(R.id.feedback_message).text.toString())
            }
        })
    }

    interface Listener {
        fun onClose()
        fun onFeedbackSubmitted(feedback: String)
    }
}
