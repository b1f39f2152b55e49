/*
 * Hosts a two-step survey in which a satisfaction picker and a feedback form share one frame and
 * only one of them is visible at a time. Both child views report through anonymous listeners that
 * pass every event to the single outer listener, so callers handle one set of callbacks.
 * surveyState records which step is showing, and Icepick saves and restores it with the view's
 * instance state.
 */
package com.fenbelio.mobile.view.feedback.community

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.annotation.VisibleForTesting
import com.fenbelio.mobile.R
import icepick.Icepick
import icepick.State

@SuppressLint("ViewConstructor")
class CommunitySurveyView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0,
                                                    defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface Listener {
        fun onSatisfactionSelected(rating: Int)
        fun onFeedbackSubmitted(feedback: String)
        fun onClose()
    }

    companion object {
        @VisibleForTesting const val STATE_SATISFACTION = 0
        @VisibleForTesting const val STATE_FEEDBACK = 1
    }

    @JvmField @State @IntRange(from = STATE_SATISFACTION.toLong(), to = STATE_FEEDBACK.toLong()) var surveyState: Int = STATE_SATISFACTION

    /**
     * When this is null, child events are dropped silently because every forward uses a safe call.
     */
    var listener: Listener? = null

    init {
        inflate(context, R.layout.view_community_survey, this)
        // This runs after inflation because it looks up the inflated children. Each new view
        // therefore starts on the satisfaction step until a restore or a caller switches it.
        showSatisfactionSelection()

        findViewById<CommunitySatisfactionView>(R.id.satisfaction).setListener(object : CommunitySatisfactionView.Listener {
            override fun onSatisfactionSelected(rating: Int) {
                listener?.onSatisfactionSelected(rating)
            }

            override fun onClose() {
                listener?.onClose()
            }
        })

        findViewById<CommunityFeedbackView>(R.id.feedback).setListener(object : CommunityFeedbackView.Listener {
            override fun onFeedbackSubmitted(feedback: String) {
                listener?.onFeedbackSubmitted(feedback)
            }

            override fun onClose() {
                listener?.onClose()
            }
        })
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Icepick wraps the superclass state, so onRestoreInstanceState must unwrap it in the same
        // way.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Icepick must restore surveyState and unwrap the parent state before the superclass
        // receives it.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state))

        // Any value other than STATE_FEEDBACK, including an out-of-range one, falls back to the
        // satisfaction step.
        when(surveyState) {
            STATE_FEEDBACK -> showFeedback()
            else -> showSatisfactionSelection()
        }
    }

    /**
     * Hides the satisfaction selection and shows the feedback form.
     */
    fun showFeedback() {
        surveyState = STATE_FEEDBACK
        findViewById<CommunitySatisfactionView>(R.id.satisfaction).visibility = View.GONE
        findViewById<CommunityFeedbackView>(R.id.feedback).visibility = View.VISIBLE
    }

    /**
     * Shows the satisfaction selection and hides the feedback form.
     */
    fun showSatisfactionSelection() {
        surveyState = STATE_SATISFACTION
        findViewById<CommunitySatisfactionView>(R.id.satisfaction).visibility = View.VISIBLE
        findViewById<CommunityFeedbackView>(R.id.feedback).visibility = View.GONE
    }
}
