/*
 * Builds a bottom teaser dialog from one TeaserContentSet. The constructor inflates the layout,
 * fills the title, subtitle, description, button and image from the set's resources, and wires the
 * button. Tapping the button logs the tap with the button's resolved text, opens the purchase flow
 * with the TEASER source and dismisses the dialog. Every call to show also logs a view for the
 * given source through the analytics helper.
 */
package com.fenbelio.mobile.common.ui.view.bottomdialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.databinding.TeaserDialogLayoutBinding
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics
import com.fenbelio.mobile.engine.analytics.TeaserDialogAnalytics
import com.fenbelio.mobile.engine.emerald.EmeraldSettings

/**
 * Bottom dialog that teases a subscription feature; its button leads to the purchase screen and
 * is hidden for subscribed users.
 *
 * Automatically sets text/visibility of views based on what's appropriate for [setTextRes].
 */
class TeaserDialog(
    context: Context,
    teaserContentSet: TeaserContentSet,
    val source: TeaserDialogAnalytics.SourceType,
) : AnimatedBottomDialog(context) {
    /**
     * The layout is inflated against contentView for its layout params but not attached, and init
     * later makes its root the content. binding and analytics must stay declared above the init
     * block, because properties initialize in declaration order.
     */
    private val binding = TeaserDialogLayoutBinding.inflate(LayoutInflater.from(context), contentView, false)
    private val analytics = TeaserDialogAnalyticsHelper()

    override fun show() {
        super.show()
        // The view is logged after super.show, so one is recorded on every show call, including
        // repeated calls on the same instance.
        analytics.trackTeaserViewed(source)
    }

    enum class TeaserContentSet(
        @StringRes val titleTextRes: Int,
        @StringRes val subTitleTextRes: Int,
        @DrawableRes val descriptionTextRes: Int,
        @StringRes val buttonTextRes: Int,
        @DrawableRes val imageRes: Int,
        val isSubTitleCentered: Boolean = false,
    ) {
        AVATAR(
            R.string.teaser_text_title_variant_B_title,
            R.string.teaser_text_title_variant_B_subtitle,
            R.string.teaser_text_description_avatar,
            R.string.teaser_text_title_variant_B_button,
            R.drawable.art_teaser_avatar,
        ),
        ACCOLADE(
            R.string.teaser_text_title_variant_C_title,
            R.string.teaser_text_title_variant_C_subtitle,
            R.string.teaser_text_description_award,
            R.string.teaser_text_title_variant_C_button,
            R.drawable.art_teaser_award,
        ),
    }

    init {
        val rootView = binding.root
        setContentView(rootView)

        setTextRes(binding.teaserTitle, teaserContentSet.titleTextRes)
        setTextRes(binding.teaserSubtitle, teaserContentSet.subTitleTextRes)
        // Both current entries leave isSubTitleCentered at its default of false, so they get START
        // gravity.
        binding.teaserSubtitle.gravity = if (teaserContentSet.isSubTitleCentered) Gravity.CENTER else Gravity.START
        setTextRes(binding.teaserDescription, teaserContentSet.descriptionTextRes)
        setTextRes(binding.teaserButton, teaserContentSet.buttonTextRes)
        // This is checked once at construction, so a change in subscription while the dialog
        // exists does not update the button.
        binding.teaserButton.isVisible = !AdsFeatureFlags.isUserSubscribed()
        binding.teaserImage.setImageResource(teaserContentSet.imageRes)

        binding.teaserButton.setOnClickListener {
            // The string is read at tap time from the button's context, so the tracked CTA text
            // matches what the user sees.
            it.context.getString(teaserContentSet.buttonTextRes).also { ctaText ->
                analytics.trackTeaserCtaTapped(source, ctaText)
            }
            EmeraldSettings.navigateToPurchase(EmeraldAnalytics.Source.TEASER)
            dismiss()
        }
    }

    /**
     * If the given text resource is valid, sets the given text view's text and makes it visible. If not,
     * GONEs the view.
     *
     * @param textView   text view to set text or GONE
     * @param textResId  text resource
     */
    private fun setTextRes(
        textView: TextView?,
        @StringRes textResId: Int,
    ) {
        if (textView != null) {
            // A zero or negative id hides the view, which lets a content set leave out a text
            // without any layout change.
            if (textResId > 0) {
                textView.isVisible = true
                textView.setText(textResId)
            } else {
                textView.isVisible = false
            }
        }
    }
}
