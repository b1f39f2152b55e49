package com.fenbelio.mobile.aprilfools

import Tc.a_2
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFoolsGradientColor
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityEventSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.VoteColorType

/**
 * Utility class that can be attached to an [AppCompatEditText] used for composing comments
 * to track the state of text body and update a [ComposeCommentTypingProgressView] accordingly.
 *
 * @param progressView The progress view to track from the editText the helper is watching
 * @param bodyEditText the EditText that will be bound to the progressView
 * @param startColor Color to be used for the indicator bar and the start color for any gradients used
 * @param endColor Color to be used for any gradients used
 * @param numReservedCharactersProvider Lambda providing the number of reserved characters that are
 * counted as part of the body text being watched.
 */
class ComposeCommentTypingProgressHelper(
    private val progressView: ComposeCommentTypingProgressView,
    bodyEditText: AppCompatEditText,
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int,
    numReservedCharactersProvider: () -> Int,
) : a_2 {
    // Colors read from the community event settings that will be reflected in the ComposeCommentTypingProgressView
    // if the helper process the editText text goes beyond the original character limit
    private val overCharacterLimitStartColor: Int
    private val overCharacterLimitEndColor: Int

    init {
        // Setup watcher to process the different typing break points.
        bodyEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            // Reads the EditText's own text rather than s, and re-runs the thresholds on every
            // edit, including deletions that bring the count back under 140.
            override fun afterTextChanged(s: Editable?) {
                val bodyString = bodyEditText.text.toString()
                processCommentBodyString(bodyString, numReservedCharactersProvider())
            }
        })

        // Process the beginning state of the attached editText for focus
        bodyEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Assigning this replaces any focus listener set earlier on the EditText; on focus
                // it applies the state for text that was set before the watcher was added.
                val bodyString = bodyEditText.text.toString()
                processCommentBodyString(bodyString, numReservedCharactersProvider())
            }
        }

        // Jumps straight to the 0.1 floor so the bar shows in the start colors before anything is
        // typed.
        progressView.setProgressInstantly(STARTING_PROGRESS_FLOAT)
        progressView.setColors(startColor, endColor)
        progressView.isVisible = true

        // Read the config from the Koin root scope
        val appConfig: Config = getKoin().e().b().b(Config::class, null, null)
        val communityEventSettings = appConfig.get(Config.COMMUNITY_EVENT_SETTINGS).value as CommunityEventSettings

        // Only the first vote color whose name maps to UPVOTE is used.
        val upvoteGradient: AprilFoolsGradientColor? = communityEventSettings.voteColors.firstOrNull { voteColor ->
            VoteColorType.fromName(voteColor.name) == VoteColorType.UPVOTE
        }

        // A missing upvote entry or a blank color falls back to the bundled red resources.
        // Color.parseColor throws IllegalArgumentException for any other string it cannot parse,
        // which fails construction.
        if (upvoteGradient == null || upvoteGradient.startColor.isEmpty() || upvoteGradient.endColor.isEmpty()) {
            overCharacterLimitStartColor = ContextCompat.getColor(progressView.context, com.fenbelio.mobile.common.R.color.event_red_low)
            overCharacterLimitEndColor = ContextCompat.getColor(progressView.context, com.fenbelio.mobile.common.R.color.red1)
        } else {
            overCharacterLimitStartColor = Color.parseColor(upvoteGradient!!.startColor)
            overCharacterLimitEndColor = Color.parseColor(upvoteGradient!!.endColor)
        }
    }

    /**
     * Takes in a string and an int representing the amount of extra reserved space that is
     * considered to be part of the body string, but isn't counted towards the regular character
     * limit. Process the new string in relation to the old ruleset of 140 characters.
     */
    fun processCommentBodyString(bodyString: String, numReservedCharacters: Int) {
        // Reserved characters count toward the limit: 130 typed plus 15 reserved is 145, which is
        // over 140.
        val bodyStringLength = bodyString.length + numReservedCharacters

        // Reached only with empty text and no reserved characters, or with a negative reservation.
        if (bodyStringLength <= 0) {
            // Empty text!
            progressView.setProgress(STARTING_PROGRESS_FLOAT)
            progressView.setColors(startColor, endColor)
        } else if (bodyStringLength <= OLD_CHARACTER_LIMIT_INT) {
            // Progress fills up to the halfway point as the text approaches the old character limit.
            val progress =
                STARTING_PROGRESS_FLOAT + ((bodyStringLength.toFloat() / OLD_CHARACTER_LIMIT_INT) * TYPING_UNDER_LIMIT_PROGRESS_FLOAT)
            // Progress is 0.1 + (length / 140) * 0.5: 70 characters gives 0.35 and 140 gives 0.6,
            // so the bar never passes 0.6 while under the limit.
            progressView.setProgress(progress)
            progressView.setColors(startColor, endColor)
        } else {
            // Any count above 140, such as 141, jumps to a full bar in the over-limit colors.
            progressView.setProgress(TYPING_OVER_LIMIT_FLOAT)
            progressView.setColors(overCharacterLimitStartColor, overCharacterLimitEndColor)
        }
    }
}

/**
 * Floor for the bar, used both when the text is empty and as the base of the under-limit formula.
 */
private const val STARTING_PROGRESS_FLOAT = 0.1f

/**
 * Value representing the max amount of the view that would fill with the attached
 * editText has the user stopped the text at 140 characters. 50% puts the ending
 * progress right in the middle of the view width.
 */
private const val TYPING_UNDER_LIMIT_PROGRESS_FLOAT = 0.5f

/**
 * When a user types over the character limit, the view will simply be filled
 */
private const val TYPING_OVER_LIMIT_FLOAT = 1f

/**
 * Character count at which the typing progress view reaches its under-limit maximum
 * and switches to the over-limit colors.
 */
private const val OLD_CHARACTER_LIMIT_INT = 140
