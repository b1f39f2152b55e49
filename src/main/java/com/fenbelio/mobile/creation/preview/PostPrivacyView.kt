/*
 * A FrameLayout that shows whether a post is public or private as a styled line of text with a
 * matching icon, and opens a bottom-sheet chooser to change it. setPublic and setPrivate both go
 * through setPrivacy. setPrivacy caches the flag in isPublic and redraws only when the flag
 * changes. showDialog reads that cached flag to place the check mark, so it shows nothing until
 * one of the setters has run.
 */
package com.fenbelio.mobile.creation.preview

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.databinding.ViewPostPrivacyBinding
import com.fenbelio.mobile.util.Truss
import com.fenbelio.mobile.util.ViewUtils

@StabilityInferred(parameters = 0)
class PostPrivacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TogglePrivacy {

    /**
     * The two-argument inflate uses this view as the parent for the layout.
     */
    private val binding: ViewPostPrivacyBinding = ViewPostPrivacyBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Both icons are tinted once, at construction, with the same default title color, so a privacy
     * change only swaps which Drawable is shown.
     */
    private val publicDrawable: Drawable = ViewUtils.tintedImage(
        resources,
        R.drawable.ic_upload_public,
        R.color.post_preview_title_color_default
    )

    private val privateDrawable: Drawable = ViewUtils.tintedImage(
        resources,
        R.drawable.ic_upload_private,
        R.color.post_preview_title_color_default
    )

    /**
     * Null means no privacy has been set yet. It is changed only by setPrivacy and is read by
     * showDialog.
     */
    private var isPublic: Boolean? = null

    private fun setPrivacy(isPublic: Boolean) {
        // An unchanged value skips the rebuild of text and icon. The first call always proceeds,
        // because null never equals a Boolean.
        if (this.isPublic == isPublic) return

        this.isPublic = isPublic
        // The two spans are pushed after the lead-in string is appended, so only the second
        // string, the public or private word, is bold and in the emphasis color.
        binding.tvPostPrivacy.text = Truss()
            .append(resources.getString(if (isPublic) R.string.post_preview_privacy_text_public else R.string.post_preview_privacy_text_private))
            .pushSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.post_preview_title_color_emphasis)))
            .pushSpan(StyleSpan(Typeface.BOLD))
            .append(resources.getString(if (isPublic) R.string.post_preview_public else R.string.post_preview_private))
            .build()

        // The icon goes only in the start (left) slot, and the other three slots are cleared.
        binding.tvPostPrivacy.setCompoundDrawablesWithIntrinsicBounds(
            if (isPublic) publicDrawable else privateDrawable,
            null,
            null,
            null
        )
    }

    fun setPrivate() {
        setPrivacy(false)
    }

    fun setPublic() {
        setPrivacy(true)
    }

    override fun showDialog(onPrivacySelected: (Boolean) -> Unit) {
        // The local copy shadows the field as a non-null Boolean; the dialog is not shown while
        // the field is still null.
        val isPublic = isPublic ?: return

        val textColor = ContextCompat.getColor(context, R.color.post_preview_bottom_sheet_text_color)
        val descriptionColor = ContextCompat.getColor(context, R.color.post_preview_bottom_sheet_description_color)

        // The private item is added first and the public item second. Only the item that matches
        // the current flag gets the green check as its right icon. Each click first updates this
        // view through its setter, then calls onPrivacySelected.
        BottomCardMenuDialog(context)
            .addItem(
                BaseItem(
                    text = context.getString(R.string.post_preview_private),
                    textColor = textColor,
                    description = context.getString(R.string.post_preview_private_description),
                    descriptionColor = descriptionColor,
                    leftIconResId = R.drawable.ic_upload_private,
                    leftIconPadding = R.dimen.post_preview_bottom_sheet_image_padding,
                    rightIconResId = if (isPublic) null else R.drawable.ic_check_green,
                    onClick = {
                        setPrivate()
                        onPrivacySelected(true)
                    }
                )
            )
            .addItem(
                BaseItem(
                    text = context.getString(R.string.post_preview_public),
                    textColor = textColor,
                    description = context.getString(R.string.post_preview_public_description),
                    descriptionColor = descriptionColor,
                    leftIconResId = R.drawable.ic_upload_public,
                    leftIconPadding = R.dimen.post_preview_bottom_sheet_image_padding,
                    rightIconResId = if (isPublic) R.drawable.ic_check_green else null,
                    onClick = {
                        setPublic()
                        onPrivacySelected(false)
                    }
                )
            )
            .show()
    }
}
