/*
 * Full-screen scrollable chat error panel that chooses its content from a failure. showError reads
 * the status of a Retrofit HttpException and sends 403 to the not-eligible layout and everything
 * else to the general layout. showUserBannedError shows the banned variant of the not-eligible
 * layout directly. Each layout applies a dark or light colour scheme before it sets the text and
 * icon. The retry action is registered separately through setRetryClickListener.
 */
package com.fenbelio.mobile.common.ui.view.chat

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.databinding.ViewChatErrorBinding
import kotlin.jvm.JvmOverloads
import retrofit2.HttpException

/**
 * Displays chat error state, error icon, message and optional retry button
 */
class ChatErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as the parent, so the layout's children are attached during
     * construction.
     */
    val binding = ViewChatErrorBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Filling the viewport stretches short content to the scroll view's height, and the
        // MATCH_PARENT params centre it vertically inside a FrameLayout parent.
        isFillViewport = true
        clipChildren = false
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Returns the whole sub-message string with only its report_an_issue substring made bold and
     * clickable. Tapping it opens a support page in WebViewActivity, and it is drawn in the link
     * colour without an underline.
     */
    private fun getClickableReportIssueText(): Spannable {
        val fullText = context.getString(R.string.chat_not_eligible_error_report_sub_message)
        val msgText = SpannableString(fullText)
        val linkFontStyle = StyleSpan(Typeface.BOLD)
        val openInBrowser = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startWebView(Uri.parse("https://support.example/hc/en-us/requests/new"))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.link)
                ds.isUnderlineText = false
            }
        }

        val linkedText = context.resources.getText(R.string.report_an_issue).toString()
        // The report_an_issue text must occur inside the sub-message for the span range to be
        // valid, because indexOf returns -1 when it is absent.
        val startIndex = fullText.indexOf(linkedText)
        val endIndex = startIndex + linkedText.length

        msgText.setSpan(linkFontStyle, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        msgText.setSpan(openInBrowser, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return msgText
    }

    /**
     * Handles every non-403 failure. A fatal error makes the retry button invisible, so it keeps
     * its layout space, while the sub-message and link views are removed entirely.
     */
    private fun showGeneralError(isFatalError: Boolean) {
        binding.chatErrorRootview.setBackgroundColor(
            ResourcesCompat.getColor(resources, 2131099795, null)
        )
        switchToDarkTheme()
        binding.chatErrorImageview.setImageResource(R.drawable.ic_response_error_large)
        binding.errorMessage.apply {
            setText(
                if (isFatalError) {
                    R.string.chat_fatal_error_message
                } else {
                    R.string.chat_error_message
                }
            )
            isInvisible = false
        }
        binding.errorSubmessage.isGone = true
        binding.errorExtraDetails.isGone = true
        binding.retryButton.isInvisible = isFatalError
    }

    /**
     * Retry is always hidden here. The banned variant uses the light scheme and ban icon, and the
     * ordinary variant uses the dark scheme and error icon.
     */
    private fun showUserNotEligibleError(isBanned: Boolean = false) {
        binding.retryButton.isInvisible = true
        binding.errorMessage.apply {
            setText(R.string.chat_not_eligible_error_title)
            isInvisible = false
        }
        if (isBanned) {
            switchToLightTheme()
            binding.errorSubmessage.setText(R.string.chat_not_eligible_banned_error_message)
            binding.chatErrorImageview.setImageResource(R.drawable.ic_ban_large)
        } else {
            switchToDarkTheme()
            binding.errorSubmessage.setText(R.string.chat_not_eligible_error_message)
            binding.chatErrorImageview.setImageResource(R.drawable.ic_response_error_large)
        }
        binding.errorSubmessage.isVisible = true
        binding.errorExtraDetails.text = getClickableReportIssueText()
        binding.errorExtraDetails.isVisible = true
        // Without LinkMovementMethod the ClickableSpan would be styled but would not respond to
        // taps.
        binding.errorExtraDetails.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each scheme recolours the root background and all three text views, so whichever scheme ran
     * last decides the colours.
     */
    private fun switchToDarkTheme() {
        binding.chatErrorRootview.setBackgroundColor(
            ResourcesCompat.getColor(resources, 2131099795, null)
        )
        binding.errorMessage.setTextColor(ResourcesCompat.getColor(resources, 2131099797, null))
        binding.errorSubmessage.setTextColor(
            ResourcesCompat.getColor(
                resources,
                2131099797,
                null
            )
        )
        binding.errorExtraDetails.setTextColor(
            ResourcesCompat.getColor(
                resources,
                2131099797,
                null
            )
        )
    }

    private fun switchToLightTheme() {
        binding.chatErrorRootview.setBackgroundColor(
            ResourcesCompat.getColor(resources, 2131099796, null)
        )
        binding.errorMessage.setTextColor(
            ResourcesCompat.getColor(
                resources,
                2131099798,
                null
            )
        )
        binding.errorSubmessage.setTextColor(
            ResourcesCompat.getColor(
                resources,
                2131099798,
                null
            )
        )
        binding.errorExtraDetails.setTextColor(
            ResourcesCompat.getColor(
                resources,
                2131099798,
                null
            )
        )
    }

    /**
     * Replaces any earlier listener. The button only gets taps while it is visible, and
     * showGeneralError shows it only for non-fatal errors.
     */
    fun setRetryClickListener(onRetryClicked: (() -> Unit)) {
        binding.retryButton.apply {
            setOnClickListener {
                onRetryClicked.invoke()
            }
        }
    }

    fun showError(error: Throwable?) {
        // Null and any non-HttpException error fall back to UNDEFINED_ERROR, which is 0.
        val errorCode = (error as? HttpException)?.code() ?: UNDEFINED_ERROR
        val isUserNotEligible = (errorCode == 403)
        // The check is strictly above 500. A 500 stays retryable, a 503 is fatal, and code 0 gives
        // the retryable general error.
        val isFatalError = errorCode > 500

        if (isUserNotEligible) {
            showUserNotEligibleError()
        } else {
            showGeneralError(isFatalError)
        }

        // Uses the androidx isVisible extension, so the view becomes VISIBLE only after its
        // content is filled.
        isVisible = true
    }

    fun showUserBannedError() {
        showUserNotEligibleError(isBanned = true)
        isVisible = true
    }

    companion object {
        const val ID_LAYOUT = 2131624605
        const val UNDEFINED_ERROR = 0
    }
}
