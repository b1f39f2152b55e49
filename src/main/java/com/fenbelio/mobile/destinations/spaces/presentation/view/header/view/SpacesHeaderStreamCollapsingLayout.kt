/*
 * A collapsing toolbar header that shows a horizontal list of Spaces stream items, an optional
 * headliner ad banner and a configurable logo bar, all fed by SpacesViewModel. Four LiveData
 * observers are added with observeForever on every attach and removed on every detach, so updates
 * reach the view only while it is in a window. Stream results are diffed into the adapter,
 * one-shot index events scroll the list, and per-item on-screen percentages drive selection
 * rendering in view holders. The logo bar's measured height becomes the list's top margin, and
 * that margin plus the action bar size plus the headliner height sets the root view's height.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.header.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewSpacesDestinationHeaderBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.viewholder.HeaderSelectionRenderingViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.LogoPositionType
import com.fenbelio.mobile.util.UrlRouter
import com.fenbelio.mobile.util.ViewUtils
import kotlin.jvm.JvmOverloads
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * A Spaces header composed of a header navigation bar and a header Spaces destination selection banner.
 */
class SpacesHeaderStreamCollapsingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CollapsingToolbarLayout(context, attrs), KoinComponent {

    /**
     * Inflated with this layout as the parent, so the header's child views live directly inside
     * the CollapsingToolbarLayout.
     */
    private val bindings: ViewSpacesDestinationHeaderBinding =
        ViewSpacesDestinationHeaderBinding.inflate(LayoutInflater.from(context), this)
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val spacesAdapter = SpacesHeaderStreamAdapter()
    private val diffCallback = SpacesHeaderStreamDiffCallback()
    /**
     * Kept as fields so that removeObserver on detach gets the same instances that observeForever
     * registered; a fresh Observer would not match and would stay subscribed.
     */
    private val headerSpacesObserver: Observer<RequestState<List<HeaderSpacesStreamContent>, String>> =
        Observer(this::onSpacesStreamUpdate)
    private val headlinerSpacesObserver: Observer<ConsumableData<Boolean>> = Observer(this::onHeadlinerStateUpdate)
    private val headerSpacesIndexObserver: Observer<ConsumableData<Int>> = Observer(this::onHeaderItemSelected)
    private val headerSelectionObserver: Observer<List<Float>> = Observer(this::onHeaderSelectionUpdate)

    /**
     * Top margin in pixels currently applied to the recycler view; it starts at 0, so an early
     * setExpandedMargin(0) changes nothing.
     */
    private var expandedMargin = 0
    /**
     * The theme's actionBarSize resolved to pixels on first use, e.g. 56dp at density 3 gives
     * 168px; it is the fixed middle part of the root height.
     */
    private val headerHeight by lazy {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        resources.displayMetrics.let { metrics ->
            TypedValue.complexToDimensionPixelSize(typedValue.data, metrics)
        }
    }

    private var prevVerticalOffset = Int.MAX_VALUE
    var topBarHeight: Int = 0

    init {
        (bindings.spacesHeaderRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        bindings.spacesHeaderRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindings.spacesHeaderRecyclerView.adapter = spacesAdapter
        // Called once per view construction, before any observer is attached.
        spacesViewModel.header.onHeaderViewLoaded()

        // observeForever ignores lifecycles, so only the detach branch stops delivery; on attach
        // LiveData also sends its current value to the new observer straight away.
        doOnEveryAttachDetach { isAttached ->
            if (isAttached) {
                spacesViewModel.header.spacesHeaderStreamLiveData.observeForever(headerSpacesObserver)
                spacesViewModel.header.spacesHeadlinerLiveData.observeForever(headlinerSpacesObserver)
                spacesViewModel.header.headerUpdateIndexLiveData.observeForever(headerSpacesIndexObserver)
                spacesViewModel.headerSelection.headerSelectionLiveData.observeForever(headerSelectionObserver)
            } else {
                spacesViewModel.header.spacesHeaderStreamLiveData.removeObserver(headerSpacesObserver)
                spacesViewModel.header.spacesHeadlinerLiveData.removeObserver(headlinerSpacesObserver)
                spacesViewModel.header.headerUpdateIndexLiveData.removeObserver(headerSpacesIndexObserver)
                spacesViewModel.headerSelection.headerSelectionLiveData.removeObserver(headerSelectionObserver)
            }
        }

        // Setup Headliner listener
        bindings.spacesHeaderHeadliner.dismissListener = object : HeadlinerAdView.Listener {
            override fun onAdClosed() {
                // The close event is handed to the view model; the banner is hidden only if it
                // later sends a false headliner state.
                spacesViewModel.dismissHeadlinerAd()
            }
        }
        setupLogoHeader()
    }

    private fun onHeaderItemSelected(navigationIndex: ConsumableData<Int>) {
        // Consume the index so that it is only scrolled to once
        val index = navigationIndex.consumeDataSafely() ?: return
        // post defers the scroll to a later main-thread turn, after layout work already queued
        // such as a pending adapter update.
        post {
            bindings.spacesHeaderRecyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * The list is indexed by adapter position. For [0, 0.4, 1, 0] the visible range is 1..2, so
     * only the holder at 1 gets the full list and every other bound holder gets null. If no entry
     * is above 0, both bounds are -1 and every holder gets null.
     */
    private fun onHeaderSelectionUpdate(headerOnScreenPercentageList: List<Float>) {
        // Find visible range
        val firstVisibleItem = headerOnScreenPercentageList.indexOfFirst { percentOnScreen -> percentOnScreen > 0f }
        val lastVisibleItem = headerOnScreenPercentageList.indexOfLast { percentOnScreen -> percentOnScreen > 0f }

        // Handle selected header update to allow subscribers to animate the header border
        var hasUpdateHappened = false
        for (index in 0..headerOnScreenPercentageList.lastIndex) {
            // Returns null for positions not currently bound, and those are skipped.
            val viewHolder = bindings.spacesHeaderRecyclerView.findViewHolderForAdapterPosition(
                index,
            )
            if (viewHolder is HeaderSelectionRenderingViewHolder) {
                if (index in firstVisibleItem..lastVisibleItem && !hasUpdateHappened) {
                    viewHolder.onSelectionRenderUpdate(headerOnScreenPercentageList)
                    hasUpdateHappened = true
                } else {
                    viewHolder.onSelectionRenderUpdate(null)
                }
            }
        }
    }

    private fun onHeadlinerStateUpdate(hasItemsToDisplay: ConsumableData<Boolean>) {
        val hasItems = hasItemsToDisplay.consumeDataSafely() ?: return

        // Visibility and height change only on a real transition, so repeated identical states
        // cause no relayout.
        if (hasItems && bindings.spacesHeaderHeadliner.visibility != View.VISIBLE) {
            bindings.spacesHeaderHeadliner.visibility = View.VISIBLE
            setRootViewHeight(true)
        } else if (!hasItems && bindings.spacesHeaderHeadliner.visibility != View.GONE) {
            bindings.spacesHeaderHeadliner.visibility = View.GONE
            setRootViewHeight(false)
        }
    }

    private fun onSpacesStreamUpdate(spacesRequestState: RequestState<List<HeaderSpacesStreamContent>, String>) {
        // Only SUCCESS touches the adapter; LOADING and IDLE keep the last items on screen, and
        // ERROR only logs.
        when (spacesRequestState.state) {
            RequestState.State.LOADING -> {
                // Do nothing
            }
            RequestState.State.ERROR -> {
                Timber.e(spacesRequestState.errorData)
            }
            RequestState.State.SUCCESS -> {
                diffCallback.calculateDiffResultAndDispatchUpdates(spacesAdapter, spacesRequestState.successData)
            }
            RequestState.State.IDLE -> {
                // Do nothing
            }
        }
    }

    private fun setExpandedMargin(value: Int) {
        // This guard matters because the global layout listener calls here after every layout
        // pass; requesting layout each time would keep triggering new passes.
        if (expandedMargin != value) {
            expandedMargin = value
            // The cast requires the recycler view to be a direct child of this layout.
            val params = bindings.spacesHeaderRecyclerView.layoutParams as CollapsingToolbarLayout.LayoutParams
            params.setMargins(0, value, 0, 0)
            bindings.spacesHeaderRecyclerView.requestLayout()
        }
    }

    private fun setRootViewHeight(isHeadlinerVisible: Boolean) {
        // The height is computed inside ViewUtils.runOnLayout on the headliner. Example: margin
        // 120, action bar 168 and headliner 250 give 538px; hidden gives 288px. A later margin
        // change does not rerun this sum.
        ViewUtils.runOnLayout(bindings.spacesHeaderHeadliner) {
            prevVerticalOffset = Int.MAX_VALUE
            val rootParams = bindings.root.layoutParams.also {
                it.height = expandedMargin + headerHeight + if (isHeadlinerVisible) {
                    bindings.spacesHeaderHeadliner.height
                } else {
                    0
                }
            }
            bindings.root.layoutParams = rootParams
        }
    }

    private fun setupLogoHeader() {
        // Configuration is read once, at construction; later config changes are not applied to an
        // existing header.
        val configuration = getKoin().get<Config>()

        val headerSettings = configuration.get(Config.HOME_HEADER_SETTINGS).value
        val headerContainer = bindings.spacesTopHeaderContainer
        val headerLogo = bindings.imgurLogoImageView


        if (headerSettings.displayHeader) {
            val headerConstraintSet = ConstraintSet()
            // Connections are added to a clone of the container's current constraints, so any
            // constraint not touched here keeps its layout value.
            headerConstraintSet.clone(headerContainer)

            val alignment = LogoPositionType.fromName(headerSettings.alignment)
            when (alignment) {
                LogoPositionType.LEFT -> {
                    headerConstraintSet.connect(
                        headerLogo.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                    )
                }
                LogoPositionType.CENTER -> {
                    // CENTER pins both start and end to the parent, which centres the logo; LEFT
                    // and RIGHT pin one side only.
                    headerConstraintSet.connect(
                        headerLogo.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                    )
                    headerConstraintSet.connect(
                        headerLogo.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                    )
                }
                LogoPositionType.RIGHT -> {
                    headerConstraintSet.connect(
                        headerLogo.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                    )
                }
            }

            headerConstraintSet.applyTo(headerContainer)

            // maxHeight is changed only when the config gives one; otherwise the layout's value
            // stays.
            headerSettings.maxHeightInPixels?.let {
                headerLogo.maxHeight = it
            }

            // With no link, Glide is not called and the image view keeps whatever the layout set.
            if (!headerSettings.logoAssetLink.isNullOrEmpty()) {
                Glide.with(headerLogo).load(headerSettings.logoAssetLink)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(headerLogo)
            }

            // Fires after each layout pass of the view tree, so the list's top margin follows the
            // container's height as the logo loads or resizes.
            headerContainer.viewTreeObserver.addOnGlobalLayoutListener {
                setExpandedMargin(headerContainer.height)
            }

            if (!headerSettings.clickthrough.isNullOrEmpty()) {
                headerLogo.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The clickthrough string is parsed on each click, and UrlRouter picks the
                        // intent to launch.
                        context.startActivity(
                            UrlRouter.getIntent(context, Uri.parse(headerSettings.clickthrough)),
                        )
                    }
                })
            }
            headerContainer.isVisible = true
        } else {
            // Keeps the list at the top edge when the logo bar is hidden.
            setExpandedMargin(0)
            headerContainer.isGone = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, including the first. Restore handling applies only when a
        // successful stream result is already cached, such as a view attached again after detach.
        val currentState = spacesViewModel.header.spacesHeaderStreamLiveData.value
        if (currentState?.state == RequestState.State.SUCCESS) {
            spacesViewModel.header.onHeaderRestored()
            spacesViewModel.header.updateHeaderIfSpecialEventIsActive()
        }

        val auth: ImgurAuth = getKoin().get()
        val isLoggedIn = auth.isLoggedIn()
        // Login state is read again on each attach, so the indicator follows sign-in changes made
        // while the view was detached.
        bindings.userBattleIndicator.isVisible = isLoggedIn
    }
}
