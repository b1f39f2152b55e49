/*
 * Inflates a five-choice satisfaction layout into itself. It reports either the tapped choice, as
 * a number from 1 to 5, or a close tap, to an optional Listener.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenbelio.mobile.databinding.ViewCommunitySatisfactionBinding

class CommunitySatisfactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    var listener: Listener? = null

    init {
        with(ViewCommunitySatisfactionBinding.inflate(LayoutInflater.from(context), this, true)) {
            close.setOnClickListener {
                listener?.onClose()
            }
            // Each control has a fixed score, from satisfaction1 reporting 1 up to satisfaction5
            // reporting 5. The score follows the view id, not the position in the layout.
            satisfaction1.setOnClickListener {
                listener?.onSatisfactionSelected(1)
            }
            satisfaction2.setOnClickListener {
                listener?.onSatisfactionSelected(2)
            }
            satisfaction3.setOnClickListener {
                listener?.onSatisfactionSelected(3)
            }
            satisfaction4.setOnClickListener {
                listener?.onSatisfactionSelected(4)
            }
            satisfaction5.setOnClickListener {
                listener?.onSatisfactionSelected(5)
            }
        }
    }

    /**
     * Callbacks come from click handlers on the UI thread; nothing is reported while listener is
     * null.
     */
    interface Listener {
        fun onClose()
        fun onSatisfactionSelected(satisfaction: Int)
    }
}
