/*
 * Dialog fragment that lists feedback questions and emails the answers. onCreateView restores
 * saved items, builds the model, presenter and adapter, then starts the presenter. The view
 * callback onFeedbackQuestionsUpdated replaces the adapter items and enables confirm once there is
 * more than one question. Answers are read from bound view holders by position, both when sending
 * and when saving state.
 */
package com.fenbelio.mobile.view.feedback

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.FabricUtils
import com.fenbelio.mobile.util.FeedbackUtils
import com.fenbelio.mobile.util.ListUtils

import android.content.Intent
import android.widget.Toast

import n.a.b_2

import m.C

import java.io.File

class FeedbackDialog : DialogFragment(), Feedback.View {
    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmButton: View
    private lateinit var adapter: FeedbackQuestionAdapter
    private lateinit var presenter: Feedback.Presenter

    /**
     * Collects the question responses into an email body and opens an email chooser,
     * attaching the log file when it could be written.
     */
    private fun sendFeedback(context: Context) {
        val questions = adapter.items

        var emailBody = ""

        // The first response is labeled as the reported issue, and each later one follows its
        // question's description. Example: "Reported issue:   Crash\n" then "\nWhat happened?\nIt
        // froze\n". A holder that is scrolled off screen adds an empty string.
        if (!ListUtils.isEmpty(questions)) {
            (0 until questions.size)
                    .forEach {
                        if (it == 0) {
                            emailBody = "${"Reported issue:"}   ${getFeedbackQuestionResponse(it)}\n"
                        } else {
                            emailBody += "\n${questions[it].description}\n${getFeedbackQuestionResponse(it)}\n"
                        }
                    }
        }

        // If the log file can't be written, the error is logged and shown in a toast, and the
        // email still opens without an attachment.
        FeedbackUtils.getLogFile(object : C<File>() {
            override fun onError(error: Throwable) {
                b_2.a(error, "Error trying to write logs to disk")
                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                sendEmail(null)
            }

            override fun onSuccess(logFile: File) {
                sendEmail(logFile)
            }

            private fun sendEmail(logFile: File?) {
                val emailIntent = FeedbackUtils.getEmailIntent(context, BETA_RECIPIENT_ADDRESS, emailBody, logFile)
                context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_chooser_text)))
            }
        })

        dismiss()
    }

    /**
     * Returns early when nothing changes; clickable always follows enabled.
     */
    private fun updateConfirmButtonState(enabled: Boolean) {
        if (enabled == confirmButton.isEnabled) {
            return
        }

        confirmButton.isEnabled = enabled
        confirmButton.isClickable = enabled
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A zero ARGB color makes the window background fully transparent.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        val rootView = LayoutInflater.from(activity).inflate(ID_LAYOUT, container, false)

        confirmButton = rootView.findViewById(R.id.confirm_button)
        confirmButton.setOnClickListener { v -> sendFeedback(v!!.context) }


        recyclerView = rootView.findViewById(R.id.recycler_view)


        // After recreation, the items and any saved responses come back from the bundle; if the
        // list is missing, it falls back to empty.
        val feedbackItems: ArrayList<FeedbackQuestionModel> = if (savedInstanceState == null) {
            ArrayList<FeedbackQuestionModel>()
        } else {
            savedInstanceState.getParcelableArrayList<FeedbackQuestionModel>(PARCELABLE_ITEMS) ?: ArrayList<FeedbackQuestionModel>()
        }

        val feedbackModel = FeedbackModel(feedbackItems)
        presenter = FeedbackPresenter(this, feedbackModel)
        adapter = FeedbackQuestionAdapter(presenter)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Runs last because onFeedbackQuestionsUpdated writes to the lateinit adapter and
        // confirmButton, which must already be set.
        presenter.onViewCreated()

        return rootView
    }

    override fun getFeedbackQuestionResponse(position: Int): String {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        return if (viewHolder is FeedbackQuestionAdapter.FeedbackViewHolder) {
            viewHolder.feedbackResponse
        } else {
            ""
        }
    }

    override fun onFeedbackQuestionsUpdated(questions: List<FeedbackQuestionModel>) {
        adapter.items = questions
        // Confirm is enabled only with two or more questions.
        updateConfirmButtonState(questions.size > 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // save out all user inputs from the feedback items
        val parcelableItems = ArrayList(adapter.items)

        if (!ListUtils.isEmpty(parcelableItems)) {
            (0 until parcelableItems.size).forEach {
                if (recyclerView.findViewHolderForAdapterPosition(it) is FeedbackQuestionAdapter.FeedbackViewHolder) {
                    parcelableItems[it].userResponse = getFeedbackQuestionResponse(it)
                }
            }
        }
        outState.putParcelableArrayList(PARCELABLE_ITEMS, parcelableItems)
        super.onSaveInstanceState(outState)
    }

    /**
     * Any exception from showing the dialog is reported through the crash utility and not passed
     * on to the caller.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            FabricUtils.crashInDebugAndLogToFabricInProd(e, "Can't show feedback beta dialog")
        }

    }

    companion object {
        const val TAG_FRAGMENT_FEEDBACK_DIALOG = "Beta Feedback Dialog"
        private const val PARCELABLE_ITEMS = "com.fenbelio.mobile.view.feedback.PARCELABLE_ITEMS"
        private const val BETA_RECIPIENT_ADDRESS = "support@mail.example"
        private val ID_LAYOUT = R.layout.dialog_feedback_beta
    }
}
