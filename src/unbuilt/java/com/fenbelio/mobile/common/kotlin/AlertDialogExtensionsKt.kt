/*
 * Shows a confirmation dialog before leaving the app for a URI, at most one at a time per
 * activity. The cancel-labelled button only closes the dialog. The confirm-labelled button records
 * when the user agreed, runs the caller's callback and closes the dialog. The inflated report view
 * closes the dialog, fetches a log file, then opens an email chooser with it, or shows a toast if
 * that fails.
 */
package com.fenbelio.mobile.common.kotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.engine.analytics.dev.RedirectAnalytics
import com.fenbelio.mobile.util.FeedbackUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.File
import timber.log.Timber

const val DIALOG_OUT_OF_APP_TAG = "com.fenbelio.DIALOG_OUT_OF_APP_TAG"
fun Context.showOutOfAppDialog(uri: Uri, onUserApproves: () -> Unit) {
    // Returns without showing anything when scanForActivity yields no activity.
    val activity = this.scanForActivity() ?: return
    // The tag check stops a second dialog from stacking while one is already shown, and skips the
    // analytics event too.
    if (activity.supportFragmentManager.findFragmentByTag(DIALOG_OUT_OF_APP_TAG) != null) {
        return
    }

    RedirectAnalytics().fireBlockDialogDisplayed(uri)

    ImgurAlertDialogFragment.Builder(this).apply {
        title(R.string.dialog_out_of_app_title)
        text(R.string.dialog_out_of_app_text)
        // The positive button carries the cancel label, so the safe choice is the default action.
        positiveAction(R.string.dialog_out_of_app_cancel) { fragment -> fragment.dismiss() }
        negativeAction(R.string.dialog_out_of_app_confirm) { fragment ->
            // Remember when the user approved leaving the app
            val sharedPrefs = ImgurApplication.component().sharedPrefs()
            // The timestamp is saved before the callback runs, so code triggered by the callback
            // can already read it.
            sharedPrefs.edit().putLong("com.fenbelio.mobile.PREF_AD_TAPPED_AT_MILLIS", System.currentTimeMillis())
                .apply()
            onUserApproves()
            fragment.dismiss()
        }
        inflateView(
            R.layout.view_dialog_out_app_report
        ) { fragment ->
            fragment.dismiss()
            // The result arrives through the observer. The disposable is not kept, so this request
            // is never cancelled here.
            FeedbackUtils.getLogFile(object : SingleObserver<File> {
                override fun onSubscribe(d: Disposable) {
                    // noop
                }

                override fun onSuccess(logFile: File) {
                    val email = FeedbackUtils.getEmailIntent(this@showOutOfAppDialog, logFile)
                    startActivity(
                        Intent.createChooser(
                            email,
                            this@showOutOfAppDialog.getString(R.string.email_chooser_text)
                        )
                    )
                }

                override fun onError(error: Throwable) {
                    Timber.e(error, "Error trying to write logs to disk")
                    Toast.makeText(
                        this@showOutOfAppDialog,
                        error.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
    }.build().let {
        // Back press or an outside tap dismisses the dialog, which counts as cancelling.
        it.isCancelable = true
        it.show(activity.supportFragmentManager, DIALOG_OUT_OF_APP_TAG)
    }
}
