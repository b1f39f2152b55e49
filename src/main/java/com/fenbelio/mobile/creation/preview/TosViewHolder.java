/*
 * Shows the terms-of-service row as a single TextView. The text from the link phrase to the end is
 * bold and, unless the list is disabled, opens the terms page in the in-app web view when tapped.
 */
package com.fenbelio.mobile.creation.preview;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;

class TosViewHolder extends RecyclerView.ViewHolder implements PostItemsAdapter.Bindable {

    TosViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Object model, boolean disabled) {
        // Any other root view is left exactly as inflated.
        if (!(itemView instanceof TextView)) {
            return;
        }

        final TextView textView = (TextView) itemView;
        final Resources res = textView.getResources();
        String tosText = res.getString(R.string.post_preview_tos_text);
        String linkText = res.getString(R.string.post_preview_terms_of_service);

        int linkStartIndex = tosText.indexOf(linkText);
        // If the phrase is missing from the full text, styling starts at 0 and covers the whole
        // text.
        if (linkStartIndex == -1) {
            linkStartIndex = 0;
        }

        SpannableString spanText = new SpannableString(tosText);

        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                WebViewActivity.startWebView(context, Uri.parse(context.getString(R.string.terms_of_service_url)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The span's own colour and no underline replace the default link look.
                ds.setColor(res.getColor(R.color.tos_link_color));
                ds.setUnderlineText(false);
            }
        };

        // Both spans run to the end of the text, not just the phrase length; a phrase at index 24
        // of a 29-character string spans 24 to 29.
        spanText.setSpan(boldSpan, linkStartIndex, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // When disabled the text stays bold but has no clickable span, so taps do nothing.
        if (!disabled) {
            spanText.setSpan(clickableSpan, linkStartIndex, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spanText);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the link
        // would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
