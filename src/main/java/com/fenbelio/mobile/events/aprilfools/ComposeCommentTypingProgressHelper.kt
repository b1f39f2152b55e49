/*
 * Drives a bar that tracks comment length. A text watcher and a focus listener pass the current
 * body text and a freshly queried reserved count to processCommentBodyString, which maps the total
 * onto the bar's fill and gradient. During construction the bar starts at its starting fill with
 * the normal gradient, and the over-limit gradient is resolved once from the community event
 * settings in Config.
 */
package com.fenbelio.mobile.events.aprilfools

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.VoteColorType
import org.koin.core.component.KoinComponent

class ComposeCommentTypingProgressHelper(
    private val progressView: ComposeCommentTypingProgressView,
    bodyEditText: AppCompatEditText,
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int,
    numReservedCharactersProvider: () -> Int,
) : KoinComponent {
    /**
     * Gradient shown once the total passes OLD_CHARACTER_LIMIT_INT; both values are assigned
     * exactly once in init, from the upvote vote colors or from resource fallbacks.
     */
    @get:ColorInt
    private val overCharacterLimitStartColor: Int
    @get:ColorInt
    private val overCharacterLimitEndColor: Int

    init {
        bodyEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // no - op
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // no - op
            }

            override fun afterTextChanged(s: Editable?) {
                processCommentBodyString(bodyEditText.text.toString(), numReservedCharactersProvider())
            }
        })
        // Recomputing on focus gain lets the bar pick up the current reserved count even when the
        // text itself has not changed.
        bodyEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                processCommentBodyString(bodyEditText.text.toString(), numReservedCharactersProvider())
            }
        }
        progressView.setProgressInstantly(STARTING_PROGRESS_FLOAT)
        progressView.setColors(startColor, endColor)
        progressView.setVisibility(View.VISIBLE)

        val config: Config = getKoin().get(Config::class, null, null)
        val settings = config.get(Config.COMMUNITY_EVENT_SETTINGS).value
        val overCharacterGradientColors = settings.voteColors.find {
            VoteColorType.fromName(it.name) == VoteColorType.UPVOTE
        }

        // Both hex strings must be non-empty before Color.parseColor, which throws on text it
        // cannot parse; a missing upvote entry or a blank color uses the bundled colors instead.
        if (overCharacterGradientColors != null &&
            overCharacterGradientColors.startColor.isNotEmpty() &&
            overCharacterGradientColors.endColor.isNotEmpty()
        ) {
            overCharacterLimitStartColor = Color.parseColor(overCharacterGradientColors.startColor)
            overCharacterLimitEndColor = Color.parseColor(overCharacterGradientColors.endColor)
        } else {
            overCharacterLimitStartColor = ContextCompat.getColor(progressView.context, R.color.imgur_orange_100)
            overCharacterLimitEndColor = ContextCompat.getColor(progressView.context, R.color.vote_purple)
        }
    }

    internal fun processCommentBodyString(bodyString: String, numReservedCharacters: Int) {
        // Reserved characters count toward the limit, e.g. 60 typed plus 20 reserved gives 80.
        val numCommentCharacters = bodyString.length + numReservedCharacters

        // A total of zero or less, including a negative reserved count, resets the bar.
        if (numCommentCharacters <= 0) {
            // reset progress
            progressView.setProgress(STARTING_PROGRESS_FLOAT)
            progressView.setColors(startColor, endColor)
        } else if (numCommentCharacters <= OLD_CHARACTER_LIMIT_INT) {
            // Fill grows linearly from 0.1 to 0.6 across the limit: 70 of 140 characters gives 0.1
            // + 0.5 × 0.5 = 0.35.
            val progressPercentage =
                STARTING_PROGRESS_FLOAT + (numCommentCharacters.toFloat() / OLD_CHARACTER_LIMIT_INT) *
                    TYPING_UNDER_LIMIT_PROGRESS_FLOAT
            progressView.setProgress(progressPercentage)
            progressView.setColors(startColor, endColor)
        } else {
            // Past the limit the fill jumps from 0.6 straight to full.
            progressView.setProgress(TYPING_OVER_LIMIT_FLOAT)
            progressView.setColors(overCharacterLimitStartColor, overCharacterLimitEndColor)
        }
    }
}
