/*
 * Hosts two child panels, a satisfaction picker and a feedback form, shows one at a time and
 * forwards each panel's events to a single listener. The visible step is kept in surveyState,
 * which showFeedback and showSatisfactionSelection set together with panel visibility. It is saved
 * into an EasySavedState bundle and read back on restore, so the current step survives state
 * restoration.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState
import com.fenbelio.mobile.databinding.ViewCommunitySurveyBinding

class CommunitySurveyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    interface Listener {
        fun onSatisfactionSelected(satisfaction: Int)
        fun onFeedbackSubmitted(feedback: String)
        fun onClose()
    }

    /**
     * Inflated with this view as parent, so the layout becomes this view's content.
     */
    val bindings = ViewCommunitySurveyBinding.inflate(LayoutInflater.from(context), this)

    var listener: Listener? = null

    @JvmField
    var surveyState = STATE_SATISFACTION

    companion object {
        const val EXTRA_SURVEY = "EXTRA_SURVEY"
        const val STATE_SATISFACTION = 0
        const val STATE_FEEDBACK = 1
    }

    /**
     * Starts on the satisfaction step. Both panels' close events go to the same listener.onClose,
     * and events are dropped while listener is null.
     */
    init {
        showSatisfactionSelection()
        bindings.satisfaction.listener = (object : CommunitySatisfactionView.Listener {
            override fun onSatisfactionSelected(satisfaction: Int) {
                listener?.onSatisfactionSelected(satisfaction)
            }

            override fun onClose() {
                listener?.onClose()
            }
        })

        bindings.feedback.listener = (object : CommunityFeedbackView.Listener {
            override fun onFeedbackSubmitted(feedback: String) {
                listener?.onFeedbackSubmitted(feedback)
            }

            override fun onClose() {
                listener?.onClose()
            }
        })
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Foreign state types are passed up unchanged and leave the current survey step as it is.
        if (state !is EasySavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // A null super state is replaced with EMPTY_STATE before being passed up.
        super.onRestoreInstanceState(state.superState ?: BaseSavedState.EMPTY_STATE)
        surveyState = state.stateBundle.getInt(EXTRA_SURVEY)
        // Any saved value other than STATE_FEEDBACK, including a missing key that reads as 0,
        // falls back to the satisfaction step.
        if (surveyState == STATE_FEEDBACK) {
            showFeedback()
        } else {
            showSatisfactionSelection()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE
        return EasySavedState(superState, bundleOf(EXTRA_SURVEY to surveyState))
    }

    fun showFeedback() {
        surveyState = STATE_FEEDBACK
        bindings.satisfaction.visibility = View.GONE
        bindings.feedback.visibility = View.VISIBLE
    }

    fun showSatisfactionSelection() {
        surveyState = STATE_SATISFACTION
        bindings.satisfaction.visibility = View.VISIBLE
        bindings.feedback.visibility = View.GONE
    }
}
