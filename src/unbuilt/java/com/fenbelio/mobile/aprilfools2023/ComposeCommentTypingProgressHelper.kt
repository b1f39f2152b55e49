package com.fenbelio.mobile.aprilfools2023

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
import er.a_2

/**
 * Comment length at which progress reaches 0.6 and beyond which the over-limit state starts.
 */
private const val OLD_CHARACTER_LIMIT_INT = 140

private const val STARTING_PROGRESS_FLOAT = 0.1f
private const val TYPING_UNDER_LIMIT_PROGRESS_FLOAT = 0.5f
private const val TYPING_OVER_LIMIT_FLOAT = 1f

/**
 * A helper class for handling animations for the comment body length progress while typing.
 * Listens to text changes in the comment edit text.
 * Listens to focus changes from the comment edit text.
 * Uses [numReservedCharactersProvider] lambda to get the number of reserve characters from base
 * comment and entire comment body. Note the number of reserve characters is an int and is added
 * or subtracted to the string length.
 */
class ComposeCommentTypingProgressHelper(
    private val progressView: ComposeCommentTypingProgressView,
    bodyEditText: AppCompatEditText,
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int,
    numReservedCharactersProvider: () -> Int
): a_2 {
    /**
     * Both over-limit colors are assigned exactly once in init, either from remote settings or
     * from the green fallback.
     */
    @ColorInt
    private val overCharacterLimitStartColor: Int
    @ColorInt
    private val overCharacterLimitEndColor: Int

    init {
        bodyEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val commentBody = bodyEditText.text.toString()
                processCommentBodyString(commentBody, numReservedCharactersProvider())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })
        // Also recomputes when the field gains focus, so the bar matches the current text and
        // reserved count without waiting for an edit.
        bodyEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val commentBody = bodyEditText.text.toString()
                processCommentBodyString(commentBody, numReservedCharactersProvider())
            }
        }
        // The initial state is set instantly; later updates go through the animated setProgress.
        progressView.setProgressInstantly(STARTING_PROGRESS_FLOAT)
        progressView.setColors(startColor, endColor)

        progressView.visibility = View.VISIBLE

        // Over-limit colors come from the UPVOTE entry of the April Fools 2023 vote colors.
        val upvoteAprilFoolsGradientColor = (getKoin().e().c().e(Config::class, null, null) as Config)
            .get(Config.APRIL_FOOLS_2023_SETTINGS).value
            .voteColors
            .find { VoteColorType.fromName(it.name) == VoteColorType.UPVOTE }

        // Remote colors are used only when both strings are non-empty; otherwise both fall back
        // together.
        if (upvoteAprilFoolsGradientColor != null &&
            upvoteAprilFoolsGradientColor.startColor.isNotEmpty() &&
            upvoteAprilFoolsGradientColor.endColor.isNotEmpty()
        ) {
            overCharacterLimitStartColor = Color.parseColor(upvoteAprilFoolsGradientColor.startColor)
            overCharacterLimitEndColor = Color.parseColor(upvoteAprilFoolsGradientColor.endColor)
        } else {
            // Fallback green for over the character limit
            overCharacterLimitStartColor = ContextCompat.getColor(progressView.context, R.color.imgurBrightGreen)
            overCharacterLimitEndColor = ContextCompat.getColor(progressView.context, R.color.orionGreen)
        }
    }

    private fun processCommentBodyString(bodyString: String, numReservedCharacters: Int) {
        // The reserved count can make commentSize zero or negative, which the first branch treats
        // as empty.
        val commentSize = bodyString.length + numReservedCharacters
        when {
            commentSize <= 0 -> {
                progressView.setProgress(STARTING_PROGRESS_FLOAT)
                progressView.setColors(startColor, endColor)
            }
            // Maps 0..140 onto 0.1..0.6, e.g. 70 chars gives 0.1 + 70/140 * 0.5 = 0.35. Above 140
            // the bar jumps to 1.
            commentSize <= OLD_CHARACTER_LIMIT_INT -> {
                progressView.setProgress(
                    STARTING_PROGRESS_FLOAT + (commentSize.toFloat() / OLD_CHARACTER_LIMIT_INT * TYPING_UNDER_LIMIT_PROGRESS_FLOAT)
                )
                progressView.setColors(startColor, endColor)
            }
            else -> {
                // Changes progress view background to the over-limit colors
                progressView.setProgress(TYPING_OVER_LIMIT_FLOAT)
                progressView.setColors(overCharacterLimitStartColor, overCharacterLimitEndColor)
            }
        }
    }
}
