/*
 * Builds the terms-of-service line once per holder: the legal string with a colored,
 * non-underlined clickable span that opens the terms URL in an in-app web view. All the work
 * happens in init, so every bound item shows the same text.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.databinding.ItemPostPreviewTermsOfServiceBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent

class TermsOfServiceViewHolder(val binding: ItemPostPreviewTermsOfServiceBinding) :
    BaseViewHolder<PostPreviewContent>(binding.root) {
    init {
        // Get the legal text

        val context = binding.root.context
        val text = context.getString(R.string.edit_social_preview_share_legal)

        // Create the span for the url
        val urlSpanText = context.getString(R.string.edit_social_preview_share_legal_url_text)
        // The span starts at the first occurrence of the link text. If that text is absent, start
        // falls back to 0 and the whole string becomes clickable.
        var start = text.indexOf(urlSpanText)
        if (start == -1) {
            start = 0
        }

        // Create a Spannable
        val spannable = SpannableString(text)

        val noUnderlineSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context = widget.context
                // The URL resource is read at tap time, using the tapped widget's context.
                WebViewActivity.startWebView(context, Uri.parse(context.getString(R.string.upload_accept_tos_url)))
            }

            // Applies the link color and turns off the underline that ClickableSpan draws by
            // default.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = binding.root.context.getColor(R.color.imgur_electric_blue)
                ds.isUnderlineText = false;
            }
        }

        // Runs from start to the end of the text, not just over the link text's length.
        spannable.setSpan(
            noUnderlineSpan,
            start,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.termsOfServiceTextView.text = spannable
        // Without a LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        binding.termsOfServiceTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The text was fixed in init, so binding changes nothing.
     */
    override fun bind(viewModel: PostPreviewContent?) {

    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TermsOfServiceViewHolder {
            val binding = ItemPostPreviewTermsOfServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TermsOfServiceViewHolder(binding)
        }
    }
}
