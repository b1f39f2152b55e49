/*
 * Renders one space in the spaces header: its gradient title, a selection pill and, for the daily
 * game space, a countdown to the next arcade reset. The holder shares the back-stack-scoped
 * `SpacesViewModel` with the rest of the screen. It reports its width to `headerSelection` on
 * every layout and reports each attach. `onSelectionRenderUpdate` reads the neighbours' widths
 * back from it to place the pill. A tap either scrolls the current tab to the top or selects this
 * space and logs an analytics event.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemHeaderSpaceBinding
import com.fenbelio.mobile.destinations.spaces.data.model.DailyGameType
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.FollowingSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.GallerySpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderStreamItem
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.util.ViewUtils

import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

import org.koin.core.component.KoinComponent

class HeaderSpaceViewHolder(
    private val bindings: ItemHeaderSpaceBinding
) : BaseViewHolder<HeaderSpacesStreamContent>(bindings.root), KoinComponent, HeaderSelectionRenderingViewHolder {
    /**
     * Holds the last rendered item, which is null until the first `bind`. It lets `bind` skip
     * redundant work and tells the click handler which space type to log.
     */
    private var boundItem: HeaderStreamItem? = null

    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)

    companion object {
        fun buildViewHolder(parent: ViewGroup): HeaderSpaceViewHolder {
            val bindings = ItemHeaderSpaceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeaderSpaceViewHolder(bindings)
        }
    }

    init {
        // Every layout pass records this position's width, so `onSelectionRenderUpdate` can later
        // look up the neighbours' widths by adapter position.
        itemView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            spacesViewModel.headerSelection.onHeaderItemLayout(bindingAdapterPosition, itemView.width)
        }

        bindings.titleTextView.setOnClickListener {
            // Make sure the user can tap again on the currently selected item to scroll to the top of the current tab
            if (bindingAdapterPosition == spacesViewModel.header.selectedItemIndex) {
                spacesViewModel.contentArea.scrollCurrentTabTop()
                return@setOnClickListener
            }

            // Otherwise select the new position
            spacesViewModel.contentArea.onNewSpaceSelected(bindingAdapterPosition, false)

            // And record the new item for analytics
            val spaceType = when (boundItem?.data?.type) {
                is GallerySpaceType -> SpacesAnalytics.SpaceAnalyticsType.GALLERY
                is FollowingSpaceType -> SpacesAnalytics.SpaceAnalyticsType.FEED
                is TagSpaceType -> SpacesAnalytics.SpaceAnalyticsType.TAG
                is DailyGameType -> SpacesAnalytics.SpaceAnalyticsType.DAILY_GAME
                is SnacksSpaceType -> SpacesAnalytics.SpaceAnalyticsType.SNACKS
                // When nothing has been bound yet, `spaceType` stays null and no analytics event
                // is sent.
                null -> null
            }

            spaceType?.let {
                SpacesAnalytics.onUserTappedHeaderSpace(it)
            }
        }

        // Only attaches are reported to the view model; detaches are ignored.
        itemView.doOnEveryAttachDetach { isAttached ->
            if (isAttached) {
                spacesViewModel.headerSelection.onNewHeaderViewHolderAttached()
            }
        }
    }

    override fun bind(itemToBind: HeaderSpacesStreamContent) {
        // Any other content type is a programming error, so it fails loudly and no view is left
        // half bound.
        if (itemToBind !is HeaderStreamItem) {
            throw RuntimeException("${HeaderSpaceViewHolder::class.java.simpleName}: Expecting type " +
                    "HeaderStreamItem. Found: ${itemToBind::class.java.simpleName}")
        }

        // Timer visibility and text are set before the early return below, so the hour count
        // refreshes on every bind, even when nothing else changes.
        if (itemToBind.data.type is DailyGameType) {
            showArcadeTimer()
        } else {
            bindings.timerContainer.visibility = View.GONE
        }

        // On first bind `boundItem` is null, so the check is false and rendering goes ahead.
        // Colors are not compared here.
        if (boundItem?.numPayloads == itemToBind.numPayloads && boundItem?.data?.title == itemToBind.data.title) {
            return
        }

        bindings.titleTextView.text = itemToBind.data.title
        // Passing 0 for all four slots clears any compound drawables left on a recycled view.
        bindings.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        bindings.titleTextView.bindColors(
            startColor = itemToBind.data.colors.startColor,
            endColor = itemToBind.data.colors.endColor,
            prevNeighborStartColor = itemToBind.data.prevNeighborColors.startColor,
            prevNeighborEndColor = itemToBind.data.prevNeighborColors.endColor,
            nextNeighborStartColor = itemToBind.data.nextNeighborColors.startColor,
            nextNeighborEndColor = itemToBind.data.nextNeighborColors.endColor
        )

        boundItem = itemToBind

        // Payloads are detached and consumed only after the new title and colors are in place.
        itemToBind.detachAndGetPayloads().forEach {
            it.consumeData()
        }
    }

    /**
     * Finds the next reset moment in the configured zone and rounds the time left to the nearest
     * hour, with half an hour rounding up. When now equals today's reset exactly, `isAfter` is
     * false and the result is 0.
     */
    private fun getHoursUntilNextReset(): Long {
        val spacesSettings = getKoin().get<Config>().get(Config.SPACES_SETTINGS).value
        val resetZoneId = ZoneId.of(spacesSettings.arcadeResetZone)
        val now = ZonedDateTime.now(resetZoneId)
        val resetTime = run {
            // `LocalTime.parse` throws on a malformed reset time, and `ZoneId.of` throws on an
            // unknown zone id.
            val resetToday = ZonedDateTime.of(now.toLocalDate(), LocalTime.parse(spacesSettings.arcadeResetTime), resetZoneId)
            if (now.isAfter(resetToday)) {
                // If now is after today's reset time, look at tomorrow's
                resetToday.plusDays(1)
            } else {
                // If now is before today's reset time, we're good.
                resetToday
            }
        }
        val resetTimeDuration = Duration.between(now, resetTime)
        val roundedHours = resetTimeDuration.toHours().run {
            // For example, 3h20m left gives 3 and 3h40m gives 4, because the 40 leftover minutes
            // reach the 30-minute threshold.
            if (resetTimeDuration.minusHours(this).toMinutes() >= 30) this + 1 else this
        }

        return roundedHours
    }

    private fun showArcadeTimer() {
        bindings.timerContainer.visibility = View.VISIBLE
        val resetTimeHours = getHoursUntilNextReset()
        bindings.timerTextView.text = "${resetTimeHours}h"

        when {
            // This branch comes first, so 0 or 1 hours left shows red even when the user has
            // visited the arcade today.
            resetTimeHours in 0..1 -> {
                // Red styling
                bindings.timerTextView.setTextColor(itemView.context.getColor(R.color.red_fe190c))
                bindings.timerContainer.setBackgroundResource(R.drawable.semi_transparent_rounded_pill_red_bg)
                bindings.timerImageView.setImageDrawable(
                    ViewUtils.tintedImage(
                        itemView.context.resources,
                        R.drawable.outline_hourglass_clock,
                        R.color.red_fe190c
                    )
                )
            }

            spacesViewModel.hasUserVisitedArcadeToday() -> {
                // Green styling
                bindings.timerTextView.setTextColor(itemView.context.getColor(R.color.green_72b03e))
                bindings.timerContainer.setBackgroundResource(R.drawable.semi_transparent_rounded_pill_green_bg)
                bindings.timerImageView.setImageDrawable(
                    ViewUtils.tintedImage(
                        itemView.context.resources,
                        R.drawable.outline_hourglass_clock,
                        R.color.green_72b03e
                    )
                )
            }

            else -> {
                // Default styling
                bindings.timerTextView.setTextColor(itemView.context.getColor(R.color.red_fe190c))
                // In the default case the text and icon stay red, but the pill background is
                // white.
                bindings.timerContainer.setBackgroundResource(R.drawable.rounded_pill_white_bg)
                bindings.timerImageView.setImageDrawable(
                    ViewUtils.tintedImage(
                        itemView.context.resources,
                        R.drawable.outline_hourglass_clock,
                        R.color.red_fe190c
                    )
                )
            }
        }
    }

    /**
     * A null list hides the selection pill. Otherwise the pill's offset is a fraction of an item's
     * width: negative when it draws toward the previous item, positive when it draws toward the
     * next one.
     */
    override fun onSelectionRenderUpdate(onScreenPercentageList: List<Float>?) {
        val percentageList = onScreenPercentageList
        if (percentageList == null) {
            bindings.titleTextView.shouldDrawSelectionPill = false
            return
        } else {
            bindings.titleTextView.shouldDrawSelectionPill = true
        }

        val prevItemWidth = spacesViewModel.headerSelection.getHeaderItemWidth(bindingAdapterPosition - 1)
        val nextItemWidth = spacesViewModel.headerSelection.getHeaderItemWidth(bindingAdapterPosition + 1)

        // This is -1 when no entry is positive. The list is indexed by adapter position, so it
        // must cover this holder's position.
        val currentlyShownLocalIndex = percentageList.indexOfFirst {
            it > 0f
        }

        // For example, with [0, 0.3, 0.7] at position 2, the first positive index is 1, so the
        // offset is -0.3. At position 1 the offset is 1 - 0.3 = 0.7.
        val offsetDrawToX = if (currentlyShownLocalIndex == bindingAdapterPosition - 1) {
            -percentageList[bindingAdapterPosition - 1]
        } else {
            1f - percentageList[bindingAdapterPosition]
        }

        bindings.titleTextView.onUpdateSelectionDrawing(offsetDrawToX, prevItemWidth, nextItemWidth)
    }
}
