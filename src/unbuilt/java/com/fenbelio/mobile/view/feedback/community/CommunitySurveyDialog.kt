/*
 * A dialog fragment that hosts CommunitySurveyView and acts as CommunitySurvey.View. Taps in the
 * view reach the inner listener, which either passes a score or feedback to the presenter or
 * dismisses the dialog. The presenter answers with showFeedback or close. Every dismissal runs
 * presenter.onClose, and show() prevents duplicates by tag while recording when the dialog was
 * shown.
 */
package com.fenbelio.mobile.view.feedback.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.analytics.SurveyAnalytics
import com.fenbelio.mobile.util.ImgurSharedPrefs

class CommunitySurveyDialog : DialogFragment(), CommunitySurvey.View {

    private lateinit var presenter: CommunitySurvey.Presenter

    /**
     * Generated once per fragment instance, so a view recreated for the retained fragment gets the
     * same id and can restore its saved state.
     */
    private var viewId = android.view.View.generateViewId()

    init {
        // Keeps this fragment instance, and the viewId above, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val view = CommunitySurveyView(inflater.context)
        view.listener = CommunitySurveyListener()
        val presenterFactory = CommunitySurvey.PresenterFactory()
        // The presenter is rebuilt each time the view is created and holds this fragment as its
        // view.
        presenter = presenterFactory.getPresenter(activity as ImgurBaseActivity, this)
        view.id = viewId
        return view
    }

    override fun onDestroyView() {
        // Clearing the dismiss message stops the retained dialog from being dismissed when its
        // view is destroyed for a configuration change, so onDismiss, and with it onClose, does
        // not fire then.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal comes through here, whether from the close icon, feedback submission,
        // back or an outside tap.
        presenter.onClose()
        super.onDismiss(dialog)
    }

    override fun close() {
        dismiss()
    }

    override fun showFeedback() {
        // Does nothing if the view is gone or is not the survey view.
        val view = view
        if (view is CommunitySurveyView) {
            view.showFeedback()
        }
    }

    override fun showSatisfactionSelection() {
        val view = view
        if (view is CommunitySurveyView) {
            view.showSatisfactionSelection()
        }
    }

    inner class CommunitySurveyListener : CommunitySurveyView.Listener {
        override fun onClose() {
            // Dismissal reaches the presenter through onDismiss, so closing is not reported twice.
            dismiss()
        }

        override fun onFeedbackSubmitted(feedback: String) {
            presenter.onFeedbackSubmitted(feedback)
        }

        override fun onSatisfactionSelected(satisfaction: Int) {
            presenter.onSatisfactionSelected(satisfaction)
        }
    }

    companion object {
        const val TAG = "CommunitySurveyDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Found by tag, so a dialog already showing blocks a second one.
            val existingDialog = fragmentManager.findFragmentByTag(TAG)
            if (existingDialog == null) {
                val dialog = CommunitySurveyDialog()
                dialog.show(fragmentManager, TAG)
                SurveyAnalytics.trackDisplayed()

                val prefs = ImgurSharedPrefs.getDefaultPrefs()
                // This timestamp feeds the cooldown in CommunitySurvey; apply writes it
                // asynchronously.
                prefs.edit().putLong(
                        "com.fenbelio.mobile.COMMUNITY_SURVEY_LAST_SHOWN_MILLIS", System.currentTimeMillis()
                ).apply()
            }
        }
    }
}
