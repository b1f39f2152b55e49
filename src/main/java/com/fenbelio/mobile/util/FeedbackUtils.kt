/*
 * Builds the feedback email intent and captures the device log to attach to it. getEmailIntent
 * assembles the subject, body and optional log attachment. It then offers only apps that answer
 * both a mailto query and a plain-text send query, and falls back to the plain send intent when
 * none do. Every body ends with the device and user summary from getDeviceInfo. getLogFile dumps
 * logcat to a file off the main thread and hands that File to the caller's observer, which can
 * then pass it to getEmailIntent.
 */
package com.fenbelio.mobile.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.fenbelio.mobile.BuildConfig
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.authentication.ImgurAuth

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedbackUtils private constructor() {
    
    companion object {
        private val CHOOSER_TITLE_RES_ID = R.string.feedback_chooser_title
        private const val RECIPIENT_ADDRESS = "feedback@support.example"
        private const val MAIL_TO = "mailto"

        @JvmStatic
        fun getEmailIntent(context: Context, logFile: File?): Intent {
            return getEmailIntent(
                    context,
                    RECIPIENT_ADDRESS,
                    null,
                    logFile
            )
        }
        fun getEmailIntent(context: Context, recipientAddress: String, extraContent: String?, logFile: File?): Intent {
        
            val subject = feedbackSubject
            val recipientList = arrayOf(recipientAddress)
            val content = getFeedbackContent(context, extraContent)
            // Stays null unless a log file exists, so the per-app intents below add a stream list
            // only when there is something to attach.
            var attachments: ArrayList<Uri?>? = null
            // Used only to ask which apps handle email; it is never returned.
            val emailToIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                MAIL_TO,
                recipientAddress,
                null)
            )
            val messageIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientAddress))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, content)
                if (logFile != null && logFile.exists()) {
                    val imgurReactionsProviderAuthority =
                        context.getString(R.string.imgur_reactions_file_provider_authority)

                    // FileProvider gives a content URI under this authority that the receiving app
                    // can read; it throws if the file is outside the provider's configured paths.
                    val logUri = FileProvider.getUriForFile(
                        context,
                        imgurReactionsProviderAuthority,
                        logFile
                    )
                    putExtra(Intent.EXTRA_STREAM, logUri)
                    FileProviderUtils.grantReadWritePermissions(this)
                    attachments = arrayListOf(logUri)
                }
            }
            
            val extraIntents = ArrayList<Intent>()
            val packageManager = context.packageManager

            val emailToResolveInfoList = packageManager.queryIntentActivities( emailToIntent, 0 )
            val messageIntentResolveInfoList = packageManager.queryIntentActivities( messageIntent, 0 )

            // Apps are matched by activity class name only, so an activity that resolves both
            // intents counts as an email app.
            val messageIntentResolveInfoSet = messageIntentResolveInfoList.map { it.activityInfo.name }
            
            for (resolveInfoEmail in emailToResolveInfoList) {
                if (resolveInfoEmail.activityInfo.name in messageIntentResolveInfoSet) {
                    // Each match gets its own explicit SEND_MULTIPLE intent, whose EXTRA_STREAM is
                    // a list, with the same subject, recipients and body.
                    val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {

                        setComponent(ComponentName(
                            resolveInfoEmail.activityInfo.packageName,
                            resolveInfoEmail.activityInfo.name
                        ))
                        putExtra( Intent.EXTRA_EMAIL, recipientList )
                        putExtra( Intent.EXTRA_SUBJECT, subject )
                        attachments?.let { putParcelableArrayListExtra(Intent.EXTRA_STREAM, it) }
                        putExtra( Intent.EXTRA_TEXT, content )
                        FileProviderUtils.grantReadWritePermissions(this)
                    }
                    extraIntents.add(LabeledIntent(intent, resolveInfoEmail.activityInfo.packageName,
                        resolveInfoEmail.loadLabel(packageManager), resolveInfoEmail.icon))
                }
            }
            if(extraIntents.size > 0) {
                // The last match becomes the chooser's target and the rest go in as initial
                // intents. With matches A, B and C, the chooser is built on C and shows A and B as
                // extra entries.
                val lastExtraIntent = extraIntents.removeAt(extraIntents.size - 1)
                return Intent.createChooser( lastExtraIntent, context.getString(CHOOSER_TITLE_RES_ID) ).apply {
                    putExtra( Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray())
                }
            }
            // Reached when no app handles both queries, so the system picks a handler for the
            // plain send intent.
            return messageIntent
        }

        private fun getFeedbackContent(context: Context, extraContent: String?): String {
            // A null or empty extraContent skips the delimiter block. For example, "crash on
            // upload" yields the delimiter, the text, then the device summary, each separated by a
            // space and a newline.
            return if (extraContent != null && extraContent.isNotEmpty()) {
                context.getString(R.string.feedback_text_delimiter)+
                    " \n" +
                    extraContent +
                    " \n" +
                    getDeviceInfo(context)
            } else {
                getDeviceInfo(context)
            }
        }

        private val feedbackSubject: String
            private get() = if (BuildConfig.BUILD_TYPE.contains("beta")) {
                "Android feedback (beta)"
            } else {
                "Android feedback"
            }

        /**
         * - Device name, Android API level, app version
         * - Current user name
         */
        private fun getDeviceInfo(context: Context): String {
            val imgurAuth: ImgurAuth = ImgurApplication.component().imgurAuth()
            var username = context.getString(R.string.user_not_signed_in_text)
            if (imgurAuth.isLoggedIn) {
                username = imgurAuth.usernameSafe!!
            }
            // One field per line: device name, API level, app name suffix with version name,
            // version code, then the username.
            return context.getString(R.string.feedback_text_delimiter) +
                AppUtils.getDeviceName() + "\n" +
                "Android API " + Build.VERSION.SDK_INT + "\n" +
                context.getString(R.string.app_name_suffix) + " " +
                AppUtils.getAppVersionName(context) + "\n" +
                AppUtils.getAppVersionCodeString(context) + "\n" +
                context.getString(R.string.profile_username_text) + ": " +
                username
        }

        @JvmStatic
        fun getLogFile(subscriber: SingleObserver<File>) {
            val downloadsDir = FileProviderUtils.getPathFile()
            val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            val formattedDate = dateFormat.format(Calendar.getInstance().time)
            // The date is the only variable part, so each day has one log file and a later run on
            // the same day replaces it.
            val fileName = "Device_logs_$formattedDate.txt"
            val file = File(downloadsDir, fileName)
            Observable.just(file)
                .doOnNext { it ->
                    if (it.exists()) {
                        it.delete()
                    }
                    try {
                        // -d dumps the buffer and exits, -v time adds timestamps, and -f writes to
                        // the file; waitFor blocks the io thread until the dump finishes.
                        val commandToExecute = "logcat -d -v time -f ${file.absolutePath}"
                        Runtime.getRuntime().exec(commandToExecute).waitFor()
                    } catch (e: Exception) {
                        Exceptions.propagate(e)
                    }
                }
                .single(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber)
        }
    }
}
