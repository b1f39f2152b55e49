/*
 * Hosts the feedback questionnaire as a dialog whose rows live in a RecyclerView. onCreateView
 * builds the model from any saved list, then wires the presenter and adapter, and only then calls
 * presenter.onViewCreated, which pushes questions back through onFeedbackQuestionsUpdated into the
 * adapter. Answers are read from bound view holders, not from the models, both when the confirm
 * button builds the email body and when state is saved. Sending fetches a log file asynchronously
 * and opens an email chooser with or without that attachment.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.DialogFeedbackBetaBinding
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.FeedbackUtils
import com.fenbelio.mobile.util.ListUtils
import com.safedk.android.utils.Logger
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import timber.log.Timber

class FeedbackDialog : DialogFragment(), Feedback.View {
    /**
     * Set in onCreateView; reading bindings before that throws.
     */
    private var _bindings: DialogFeedbackBetaBinding? = null
    val bindings: DialogFeedbackBetaBinding get() = _bindings!!

    private lateinit var adapter: FeedbackQuestionAdapter
    private lateinit var presenter: Feedback.Presenter

    /**
     * Builds the report text from every adapter row. Row 0 becomes the 'Reported issue' line with
     * only its answer, and each later row appends its description and answer. With two rows, the
     * body is the header line, a blank line, then the question and its answer. A row whose holder
     * isn't bound adds an empty answer.
     */
    private fun sendFeedback(context: Context) {
        val items: List<FeedbackQuestionModel> = adapter.items
        var feedbackContent = ""
        if (!ListUtils.isEmpty(items)) {
            for (i in items.indices) {
                feedbackContent = if (i == 0) {
                    "Reported issue:   " + getFeedbackQuestionResponse(i) + "\n"
                } else {
                    feedbackContent + "\n" + items[i].description + "\n" + getFeedbackQuestionResponse(i) + "\n"
                }
            }
        }
        // The email is started from the log callback, so it uses feedbackContent exactly as the
        // loop left it.
        FeedbackUtils.getLogFile(object : SingleObserver<File> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(logFile: File) {
                sendEmail(logFile)
            }

            private fun sendEmail(logFile: File?) {
                val emailIntent: Intent =
                    FeedbackUtils.getEmailIntent(context, BETA_RECIPIENT_ADDRESS, feedbackContent, logFile)
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                    context,
                    Intent.createChooser(emailIntent, context.getString(R.string.email_chooser_text))
                )
            }

            // A failed log write still sends the email, without an attachment, after showing the
            // error text.
            override fun onError(e: Throwable) {
                Timber.e(e, "Error trying to write logs to disk")
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                sendEmail(null)
            }
            // Logs the call, then starts the chooser; a null intent is skipped.
            fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) return
                context.startActivity(intent)
            }
        })

        dismiss()
    }

    /**
     * Skips work when the button already has the wanted state; clickability follows enablement.
     */
    private fun updateConfirmButtonState(isEnabled: Boolean) {
        if (isEnabled == bindings.confirmButton.isEnabled) return

        bindings.confirmButton.isEnabled = isEnabled
        bindings.confirmButton.isClickable = isEnabled
    }

    /**
     * Only a row whose holder is bound at that adapter position can answer; any other position
     * yields an empty string.
     */
    override fun getFeedbackQuestionResponse(position: Int): String {
        return when (val holder = bindings.recyclerView.findViewHolderForAdapterPosition(position)) {
            is FeedbackQuestionAdapter.FeedbackViewHolder -> holder.getFeedbackResponse()
            else -> ""
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the window background so the inflated layout's own background is what shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _bindings = DialogFeedbackBetaBinding.inflate(layoutInflater, container, false)
        bindings.confirmButton.setOnClickListener { view: View -> sendFeedback(view.context) }

        // On recreation, the saved list, with its responses, seeds the model; otherwise the list
        // starts empty and the model builds the first question.
        val items = if (savedInstanceState == null) {
            ArrayList()
        } else {
            savedInstanceState.getParcelableArrayList<FeedbackQuestionModel>(PARCELABLE_ITEMS) ?: ArrayList()
        }
        val model = FeedbackModel(items)
        presenter = FeedbackPresenter(this, model)
        adapter = FeedbackQuestionAdapter(presenter)

        bindings.recyclerView.layoutManager = LinearLayoutManager(context)
        bindings.recyclerView.adapter = adapter
        presenter.onViewCreated()
        return bindings.root
    }

    override fun onFeedbackQuestionsUpdated(items: List<FeedbackQuestionModel>) {
        adapter.setItems(items)
        // this is only true after the user has answered the MAIN_REASON question (position = 0)
        updateConfirmButtonState(items.size > 1)
    }


    /**
     * Copies each bound row's current answer into its model before parcelling the list, so the
     * dropdown can reselect it on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val items: ArrayList<FeedbackQuestionModel> = adapter.items
        if (!ListUtils.isEmpty(items)) {
            for (i in items.indices) {
                // A row with no bound holder keeps the response its model already holds.
                if (bindings.recyclerView.findViewHolderForAdapterPosition(i) is FeedbackQuestionAdapter.FeedbackViewHolder) {
                    items[i].userResponse = getFeedbackQuestionResponse(i)
                }
            }
        }
        outState.putParcelableArrayList(PARCELABLE_ITEMS, items)
        super.onSaveInstanceState(outState)
    }

    /**
     * Any exception from showing is reported through the crash utility instead of reaching the
     * caller.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Can't show feedback beta dialog")
        }
    }

    companion object {
        const val TAG_FRAGMENT_FEEDBACK_DIALOG = "Beta Feedback Dialog"
        private const val BETA_RECIPIENT_ADDRESS = "reports@support.example"
        private const val PARCELABLE_ITEMS = "com.fenbelio.mobile.common.ui.view.feedback.PARCELABLE_ITEMS"
    }
}
