/*
 * Shows the chat screen's error state in a scroll view that fills its parent and is centered
 * vertically. Callers set the retry handler with setRetryClickListener, then call showError or
 * showUserBannedError. Both fill in the same inflated layout and then make the view visible.
 * showError sends an HTTP 403 to the not-eligible screen and every other code to the general
 * screen, which treats codes above 500 as critical.
 */
package com.fenbelio.mobile.view.chat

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
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.fenbelio.mobile.R
import com.fenbelio.mobile.web.WebViewActivity

import d.j.a.a.a.c_2

import java.net.HttpURLConnection

class ChatErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {

    init {
        // Inflates the layout with this view as parent, so every later findViewById in this class
        // searches it.
        inflate(context, ID_LAYOUT, this)

        // Stretches the child to fill the viewport when its content is shorter than the screen.
        isFillViewport = true
        clipChildren = false

        // Replaces any params from XML with full-size, vertically centered FrameLayout params.
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        this.layoutParams = layoutParams
    }

    /**
     * Bolds the clickable phrase within the report text and makes it tappable; a tap opens the
     * help request page in the in-app web view. Example: for the text "Something wrong? Report it"
     * and the phrase "Report it", both spans cover indices 17 to 26, end exclusive.
     */
    private fun getClickableReportIssueText(): Spannable {
        val text = context.getString(R.string.chat_error_user_not_eligible_report)
        val spannable = SpannableString(text)

        val boldSpan = StyleSpan(Typeface.BOLD)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startWebView(widget.context, Uri.parse("https://help.example/hc/en-us/requests/new"))
            }

            // Draws the link in the green resource color with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.orionGreen)
                ds.isUnderlineText = false
            }
        }

        val clickable = context.resources.getText(R.string.chat_error_user_not_eligible_clickable).toString()
        // The search is case-sensitive and starts at index 0, so the phrase must appear verbatim
        // in the full string; both spans use its first occurrence.
        val indexOfClickable = text.indexOf(clickable, 0, false)
        val endOfClickable = indexOfClickable + clickable.length
        spannable.setSpan(boldSpan, indexOfClickable, endOfClickable, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickableSpan, indexOfClickable, endOfClickable, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Sets only the background color here, not the text colors, so text keeps whichever color set
     * was applied last.
     */
    private fun showGeneralError(isCriticalError: Boolean) {
        val rootView = findViewById(R.id.chat_error_rootview) as LinearLayout
        rootView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.chat_error_background_dark, null))
        (findViewById(R.id.chat_error_imageview) as AppCompatImageView).setImageResource(R.drawable.ic_giraffe_messaging_error)

        val errorMsg = if (isCriticalError) R.string.chat_account_error_message_critical else R.string.chat_account_error_message_general
        (findViewById(R.id.error_message) as TextView).setText(errorMsg)
        (findViewById(R.id.error_message) as TextView).visibility = View.VISIBLE
        (findViewById(R.id.error_submessage) as TextView).visibility = View.GONE
        (findViewById(R.id.error_extra_details) as TextView).visibility = View.GONE

        // INVISIBLE hides the retry button for critical errors but keeps its space in the layout.
        val visibilityType = if (isCriticalError) View.INVISIBLE else View.VISIBLE
        (findViewById(R.id.retry_button) as AppCompatButton).visibility = visibilityType
    }

    /**
     * Always hides retry. A banned user gets the light colors, banned subtitle and banned image;
     * otherwise the screen uses the dark colors and not-eligible subtitle. LinkMovementMethod is
     * what routes taps to the ClickableSpan.
     */
    private fun showUserNotEligibleError(userIsBanned: Boolean = false) {
        (findViewById(R.id.retry_button) as AppCompatButton).visibility = View.INVISIBLE
        (findViewById(R.id.error_message) as TextView).setText(R.string.chat_error_user_not_eligible)
        (findViewById(R.id.error_message) as TextView).visibility = View.VISIBLE
        if (userIsBanned) {
            switchToLightTheme()
            (findViewById(R.id.error_submessage) as TextView).setText(R.string.chat_error_user_banned_subtitle)
            (findViewById(R.id.chat_error_imageview) as AppCompatImageView).setImageResource(R.drawable.img_chat_banned)
        } else {
            switchToDarkTheme()
            (findViewById(R.id.error_submessage) as TextView).setText(R.string.chat_error_user_not_eligible_subtitle)
            (findViewById(R.id.chat_error_imageview) as AppCompatImageView).setImageResource(R.drawable.ic_giraffe_messaging_error)
        }
        (findViewById(R.id.error_submessage) as TextView).visibility = View.VISIBLE
        (findViewById(R.id.error_extra_details) as TextView).text = getClickableReportIssueText()
        (findViewById(R.id.error_extra_details) as TextView).visibility = View.VISIBLE
        (findViewById(R.id.error_extra_details) as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Applies the dark background and the dark text color to the message, submessage and
     * extra-details views; switchToLightTheme changes the same views.
     */
    private fun switchToDarkTheme() {
        (findViewById(R.id.chat_error_rootview) as LinearLayout).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.chat_error_background_dark, null))
        (findViewById(R.id.error_message) as TextView).setTextColor((ResourcesCompat.getColor(resources, R.color.chat_error_text_dark, null)))
        (findViewById(R.id.error_submessage) as TextView).setTextColor((ResourcesCompat.getColor(resources, R.color.chat_error_text_dark, null)))
        (findViewById(R.id.error_extra_details) as TextView).setTextColor((ResourcesCompat.getColor(resources, R.color.chat_error_text_dark, null)))
    }

    private fun switchToLightTheme() {
        (findViewById(R.id.chat_error_rootview) as LinearLayout).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.chat_error_background_light, null))
        (findViewById(R.id.error_message) as TextView).setTextColor((ResourcesCompat.getColor(resources, R.color.chat_error_text_light, null)))
        (findViewById(R.id.error_submessage) as TextView).setTextColor((ResourcesCompat.getColor(resources, R.color.chat_error_text_light, null)))
        (findViewById(R.id.error_extra_details) as TextView).setTextColor((ResourcesCompat.getColor(resources, R.color.chat_error_text_light, null)))
    }

    /**
     * Call this before a general error is shown, so the visible retry button has a handler.
     */
    fun setRetryClickListener(onRetryClicked: () -> Unit) {
        (findViewById(R.id.retry_button) as AppCompatButton).setOnClickListener { onRetryClicked() }
    }

    /**
     * Example: a c_2 whose a() is 403 shows the not-eligible screen. A code of 503 is above 500,
     * so it gets the critical message and no retry. A code of 500 or 404, or any error that is not
     * a c_2 (code 0), gets the general message with retry.
     */
    fun showError(error: Throwable) {
        val errorCode = if (error is c_2) error.a() else UNDEFINED_ERROR
        if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
            showUserNotEligibleError()
        } else {
            showGeneralError(errorCode > HttpURLConnection.HTTP_INTERNAL_ERROR)
        }

        visibility = View.VISIBLE
    }

    fun showUserBannedError() {
        showUserNotEligibleError(true)
        visibility = View.VISIBLE
    }

    companion object {
        /**
         * Used when the error is not a c_2. Since 0 is neither 403 nor above 500, it leads to the
         * general, retryable error.
         */
        const val UNDEFINED_ERROR = 0
        const val ID_LAYOUT = R.layout.view_chat_error
    }
}
