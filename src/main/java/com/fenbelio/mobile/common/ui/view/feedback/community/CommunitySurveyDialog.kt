/*
 * Hosts the survey as a retained dialog fragment and acts as CommunitySurvey.View, sending view
 * events to a presenter and presenter commands back to the view. The presenter is created in
 * onCreateView, so onDismiss and the listener callbacks depend on that having run. show adds the
 * dialog only when none with TAG is attached and records the display time that
 * CommunitySurvey.shouldShow uses for its cooldown.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.engine.analytics.SurveyAnalytics
import com.fenbelio.mobile.util.ImgurSharedPrefs

class CommunitySurveyDialog : DialogFragment(), CommunitySurvey.View {
    /**
     * Generated once per instance and reused for each created view, so the view keeps the same id
     * while the fragment is retained.
     */
    private val viewId = View.generateViewId()
    private lateinit var presenter: CommunitySurvey.Presenter

    init {
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return CommunitySurveyView(inflater.context).apply {
            listener = CommunitySurveyListener()
            presenter = CommunitySurvey.PresenterFactory().getPresenter(activity as ImgurBaseActivity, this@CommunitySurveyDialog)
            id = viewId
        }
    }

    override fun onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the dialog from being
        // dismissed when its view is destroyed, for example on a configuration change.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, whether from close, the listener or the user, reaches the presenter
        // here first.
        presenter.onClose()
        super.onDismiss(dialog)
    }

    override fun showSatisfactionSelection() {
        (view as? CommunitySurveyView)?.showSatisfactionSelection()
    }

    override fun showFeedback() {
        (view as? CommunitySurveyView)?.showFeedback()
    }

    override fun close() {
        dismiss()
    }

    inner class CommunitySurveyListener : CommunitySurveyView.Listener {
        override fun onSatisfactionSelected(satisfaction: Int) {
            presenter.onSatisfactionSelected(satisfaction)
        }

        override fun onFeedbackSubmitted(feedback: String) {
            presenter.onFeedbackSubmitted(feedback)
        }

        /**
         * A close tap goes through dismiss, which reaches presenter.onClose through onDismiss.
         */
        override fun onClose() {
            dismiss()
        }
    }

    companion object {
        const val TAG = "CommunitySurveyDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The tag lookup stops repeated calls from stacking a second dialog.
            val shouldShow = fragmentManager.findFragmentByTag(TAG) == null
            if (shouldShow) {
                CommunitySurveyDialog().show(fragmentManager, TAG)
                SurveyAnalytics.trackDisplayed()

                // The timestamp is written when the survey is shown, so the cooldown starts even
                // if the user closes it straight away.
                val prefs = ImgurSharedPrefs.getDefaultPrefs()
                prefs.edit().putLong(
                    "com.fenbelio.mobile.COMMUNITY_SURVEY_LAST_SHOWN_MILLIS",
                    System.currentTimeMillis()
                ).apply()
            }
        }
    }
}
