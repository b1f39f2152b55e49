package com.fenbelio.mobile.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFoolsGradientColor
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityEventSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.VoteColorType
import com.fenbelio.mobile.events.special.domain.GetEngagementBarIconForEventUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.bumptech.glide.request.transition.Transition
import org.koin.core.component.KoinComponent

object CommunityEventsUtil : KoinComponent {

    /**
     * The lookup runs once, on first use. Callers read .value at call time rather than caching it
     * here.
     */
    val config: ConfigData<CommunityEventSettings> by lazy {
        ImgurApplication.component().config().get(Config.COMMUNITY_EVENT_SETTINGS)
    }

    /**
     * Checks if Imgur's birthday event is active based on remote config
     * @return true if birthday confetti is enabled in the config
     */
    fun isImgurBirthdayEventActive(): Boolean {
        return config.value.birthdayConfettiEnabled
    }

    /**
     * Checks if post titles should be transformed during community events
     * @return true if post titles are transformed with gradients
     */
    fun isTransformPostTitlesActive(): Boolean {
        return config.value.transformPostTitles
    }

    /**
     * Checks if the engagement bar should be transformed during community events
     * @return true if the engagement bar is transformed with gradients
     */
    fun transformEngagementBar(): Boolean {
        return config.value.transformEngagementBar
    }

    /**
     * Applies event-specific icons to the engagement bar based on current vote state
     *
     * @param icon The ImageView for the icon
     * @param type The vote type
     * @param isActive Whether the icon is in its active state
     */
    fun applySpecialEventIcons(
        icon: ImageView,
        type: Vote,
        isActive: Boolean,
    ) {

        // A null result means no event icon applies, and the ImageView is left unchanged.
        GetEngagementBarIconForEventUseCase().invoke(type, isActive)?.let {
            Glide.with(icon.context)
                .load(it)
                .dontTransform()
                .into(icon)
        }
    }


    /**
     * Applies event-specific icons to the engagement bar based on current vote state,
     * as the left compound drawable of the given TextView
     *
     * @param textView The TextView for the icon
     * @param type The vote type
     * @param isActive Whether the icon is in its active state
     */
    fun applySpecialEventIcons(
        textView: TextView,
        type: Vote,
        isActive: Boolean,
    ) {

        // Nothing is loaded when no event icon applies, so the TextView keeps its current
        // drawables.
        GetEngagementBarIconForEventUseCase().invoke(type, isActive)?.let { url ->

            Glide.with(textView.context)
                .load(url)
                .dontTransform()
                .into(object : CustomTarget<Drawable>() {
                    // This sets the left drawable and clears the top, right and bottom ones.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        // Set the Drawable once it's loaded
                        textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                    }

                    // Nothing is done here, so the TextView keeps the last drawable after the
                    // request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Creates a gradient drawable from the provided colors
     *
     * @param gradientColors Pair of ARGB color integers for gradient start and end
     * @return GradientDrawable with a left to right orientation
     */
    private fun createGradientDrawable(gradientColors: Pair<Int, Int>): GradientDrawable {
        // There are two stops, start then end, so the first color is drawn on the left.
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, listOf(
                gradientColors.first,
                gradientColors.second
            ).toIntArray()
        )
    }


    /**
     * Generates a random gradient drawable from current event configuration
     *
     * @return GradientDrawable with random gradient, or null if no gradients available
     */
    private fun getGradientDrawable(): GradientDrawable? {
        // Returns null when no usable gradient is configured. Each call builds a new drawable from
        // a fresh random pick.
        getRandomColor()?.let {
            return createGradientDrawable(it)
        }?:return null
    }


    private fun getRandomColor(): Pair<Int, Int>? {
        // List.random() throws on an empty list, so emptiness is checked first.
        val randomGradient = if (config.value.gradients.isNotEmpty()) {
            config.value.gradients.random()
        } else {
            null
        }
        // An empty color string disqualifies the entry. Color.parseColor turns "#FF0000" into
        // 0xFFFF0000 and throws IllegalArgumentException on text it cannot parse.
        return if (randomGradient != null && randomGradient.startColor.isNotEmpty() && randomGradient.endColor.isNotEmpty()) {
            Pair(Color.parseColor(randomGradient.startColor), Color.parseColor(randomGradient.endColor))
        } else {
            null
        }
    }

    /**
     * A false isUpVoted is treated as a downvote. Callers reach this only after checking that one
     * of the vote flags is set.
     */
    private fun getVotedGradientDrawable(
        config: CommunityEventSettings,
        isUpVoted: Boolean,
    ): GradientDrawable? {

        // Only the first entry whose name maps to the vote type is used. Later duplicates are
        // ignored.
        var votedGradient: AprilFoolsGradientColor? = null

        if (isUpVoted) {
            votedGradient =
                config.voteColors.find { VoteColorType.fromName(it.name) == VoteColorType.UPVOTE }
        } else {
            votedGradient =
                config.voteColors.find { VoteColorType.fromName(it.name) == VoteColorType.DOWNVOTE }
        }

        // An entry with an empty color yields null here. It does not fall back to a random
        // gradient.
        votedGradient?.let { gradient ->
            if (gradient.startColor.isNotEmpty() && gradient.endColor.isNotEmpty()) {
                return createGradientDrawable(
                    Pair(Color.parseColor(gradient.startColor), Color.parseColor(gradient.endColor))
                )
            }
        }
        return null
    }


    /**
     * Gets gradient colors for post titles during community events based on vote state
     * Returns voted gradient if user has voted, or random gradient if not voted
     *
     * @param isUpVoted Whether the user has upvoted this post
     * @param isDownVoted Whether the user has downvoted this post
     * @return Pair of start/end ARGB color integers, or null if not applicable
     */
    fun getGradientColorsForPostTitles(isUpVoted: Boolean, isDownVoted: Boolean): Pair<Int, Int>? {
        // The local shadows the property, so the flag and the lists below come from a single
        // value.
        val config = config.value
        return if (config.transformPostTitles) {
            when {
                // If user has voted, use the vote-specific gradient
                isUpVoted || isDownVoted -> {
                    // If both flags are set, the upvote color wins.
                    val votedGradient = if (isUpVoted) {
                        config.voteColors.find { VoteColorType.fromName(it.name) == VoteColorType.UPVOTE }
                    } else {
                        config.voteColors.find { VoteColorType.fromName(it.name) == VoteColorType.DOWNVOTE }
                    }
                    // A voted post with no usable vote color gets null, not a random gradient.
                    if (votedGradient != null && votedGradient.startColor.isNotEmpty() && votedGradient.endColor.isNotEmpty()) {
                        Pair(Color.parseColor(votedGradient.startColor), Color.parseColor(votedGradient.endColor))
                    } else {
                        null
                    }
                }
                // If not voted, use a random gradient from the gradients list
                else -> getRandomColor()
            }
        } else {
            null
        }
    }

    /**
     * This uses the same selection as the post-title drawable, but is gated by
     * transformEngagementBar instead.
     */
    fun getGradientDrawableForEngagementBar(isUpVoted: Boolean, isDownVoted: Boolean): GradientDrawable? {
        val config = config.value
        return if (config.transformEngagementBar) {
            when {
                // If user has voted, use the vote-specific gradient
                isUpVoted || isDownVoted -> getVotedGradientDrawable(config, isUpVoted)
                // If not voted, use a random gradient from the gradients list
                else -> getGradientDrawable()
            }
        } else {
            null
        }
    }

    /**
     * This is the drawable form of getGradientColorsForPostTitles. For an unvoted post, each call
     * picks its gradient independently, so two calls may not match.
     */
    fun getGradientDrawableForPostTitles(isUpVoted: Boolean, isDownVoted: Boolean): GradientDrawable? {
        val config = config.value
        return if (config.transformPostTitles) {
            when {
                // If user has voted, use the vote-specific gradient
                isUpVoted || isDownVoted -> getVotedGradientDrawable(config, isUpVoted)
                // If not voted, use a random gradient from the gradients list
                else -> getGradientDrawable()
            }
        } else {
            null
        }
    }


}
