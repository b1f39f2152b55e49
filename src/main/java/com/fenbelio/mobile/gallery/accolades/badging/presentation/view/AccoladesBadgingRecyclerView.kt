package com.fenbelio.mobile.gallery.accolades.badging.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.kotlin.observeLiveData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.recyclerview.RecyclerViewSharedViewPoolCompanion
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.gallery.accolades.badging.presentation.content.BadgeContent
import com.fenbelio.mobile.gallery.accolades.badging.presentation.viewmodel.AccoladesBadgingViewModel
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.PostAccoladesMeta
import com.fenbelio.mobile.gallery.accolades.common.presentation.viewmodel.PostAccoladesViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import org.koin.core.component.KoinComponent
import timber.log.Timber
import kotlin.math.roundToInt

/** Bottom padding when showing badge content. */
private const val BOTTOM_PADDING_WHEN_SHOWING_CONTENT_DP = 6

/**
 * Accolades badging recycler view for displaying the accolades badges for an item.
 */
class AccoladesBadgingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), KoinComponent {

    companion object : RecyclerViewSharedViewPoolCompanion()

    //region Dependency Injection Delegates

    /** Viewmodel providing access to [PostAccoladesMeta]. */
    private val accoladesViewModel: PostAccoladesViewModel by BackStackScopeViewModel(PostAccoladesViewModel::class)

    /** Viewmodel providing access to badge view config + data. */
    private val accoladesBadgingViewModel: AccoladesBadgingViewModel by BackStackScopeViewModel(
        AccoladesBadgingViewModel::class
    )

    //endregion Dependency Injection Delegates

    //region Member Variables

    /** Adapter for rendering badging. */
    private val badgeAdapter: AccoladesBadgingAdapter = AccoladesBadgingAdapter()

    /** Currently bound post's metadata. */
    private var boundPostMeta: PostMetaModel? = null

    // region LiveData Observers

    /** Observer for individual [BadgeContent] live data requests. */
    private val accoladesObserver =
        Observer<RequestState<List<BadgeContent>, String>>(::onNewAccoladesData)

    /** Observer for individual [PostAccoladesMeta] live data requests. */
    private val accoladesMetaObserver =
        Observer<RequestState<PostAccoladesMeta, String>>(accoladesBadgingViewModel::onPostAccoladesMetaRequestStateChange)

    // endregion LiveData Observers

    /** Cached bottom padding value when there's content. */
    private val bottomPaddingWhenShowingContent =
        BOTTOM_PADDING_WHEN_SHOWING_CONTENT_DP.fromDpToPx().roundToInt()

    // endregion Member Variables

    //region Initialization

    init {
        // initialize recyclerview settings
        adapter = badgeAdapter
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        layoutManager = flexboxLayoutManager
        // Rows fill left to right and wrap onto new lines. Children go back to the shared pool on
        // detach, so other instances can reuse them.
        flexboxLayoutManager.apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            // reuse item views
            recycleChildrenOnDetach = true
        }
        // Use a shared pool for recycled views.
        setRecycledViewPool(getSharedRecycledViewPool(context))
    }

    //endregion Initialization

    //region Functions

    /** Add the live data observers for new / current bound data. */
    private fun addObserversForBoundItem(postMeta: PostMetaModel?) {
        // This does nothing for a null meta or a null postId. removeObserversForBoundItem skips
        // the same cases, so additions and removals stay paired.
        postMeta?.postId?.let { postId ->
            // Add the observer we care about to the livedata. (Note: not just using observe() because
            // our LifecycleOwner is not a [LifecycleActivity] / [Fragment] but a [View]).
            // We'll handle removal manually.
            accoladesBadgingViewModel.getLiveDataForContent(postId).observeForever(accoladesObserver)
            // Meta updates go straight to the badging view model. Badge content arrives separately
            // through accoladesObserver.
            accoladesViewModel.getLiveDataForPost(postId).observeForever(accoladesMetaObserver)
        }
    }

    /** Handle getting [BadgeContent] collection of data for accolades. */
    private fun onGotBadgeContent(data: List<BadgeContent>) {
        // setPadding replaces all four sides, so any left, top or right padding is reset to 0
        // here.
        if (data.isNotEmpty()) {
            // Add padding behind the badges to add space between it and the content below.
            setPadding(0, 0, 0, bottomPaddingWhenShowingContent)
        } else {
            // Remove any applied padding, as currently no content to show.
            setPadding(0, 0, 0, 0)
        }

        // The list is replaced wholesale and fully redrawn. An empty list clears all badges.
        badgeAdapter.apply {
            itemList.clear()
            itemList.addAll(data)
            notifyDataSetChanged()
        }
    }

    /** Handle new value for accolades data. */
    private fun onNewAccoladesData(data: RequestState<List<BadgeContent>, String>) {
        // Any state other than ERROR or SUCCESS is ignored. An error is only logged. In both cases
        // the badges already shown stay on screen.
        when (data.state) {
            RequestState.State.ERROR -> {
                Timber.e(data.errorData)
            }
            RequestState.State.SUCCESS -> {
                onGotBadgeContent(data.successData)
            }
            else -> {}
        }
    }

    /** Remove the live data observers for current / last bound data. */
    private fun removeObserversForBoundItem(postMeta: PostMetaModel?) {
        postMeta?.postId?.let { postId ->
            // Remove our observers from the livedata.
            accoladesBadgingViewModel.getLiveDataForContent(postId)
                .removeObserver(accoladesObserver)
            accoladesViewModel.getLiveDataForPost(postId)
                .removeObserver(accoladesMetaObserver)
        }
    }

    /**
     * Binds to the associated data and view state for a post.
     */
    fun bindPost(postId: String, isUserPostAuthor: Boolean) {
        // Observe the live data from the view models and notify the child view models when there is new data.
        observeLiveData(
            this,
            accoladesBadgingViewModel.getLiveDataForContent(postId),
            ::onNewAccoladesData
        )

        // Both registrations use this view as the owner through observeLiveData. This is separate
        // from the observeForever path that bindPostMeta manages.
        observeLiveData(
            this,
            accoladesViewModel.getLiveDataForPost(postId),
            accoladesBadgingViewModel::onPostAccoladesMetaRequestStateChange
        )

        // Let the [PostAccoladesViewModel] know that we are in need of accolades metadata.
        accoladesViewModel.onViewRequiresPostAccoladesMeta(postId, isUserPostAuthor)
    }

    /** Bind this view (so it can properly clean up when unbound) to the [PostMetaModel.postId]. */
    fun bindPostMeta(
        postMeta: PostMetaModel,
        isUserPostAuthor: Boolean
    ) {
        // Equality goes through PostMetaModel's equals. When the same meta is bound again, its
        // observers are already registered, so only the view model is notified.
        if (postMeta == boundPostMeta) {
            // Already bound to the post. Notify the VM, as if we just bound the post meta.
            accoladesViewModel.onGotPostMeta(postMeta, isUserPostAuthor)
        } else {
            // Must run before boundPostMeta is overwritten, because removal looks up the old
            // post's id.
            removeObserversForBoundItem(boundPostMeta)

            // create new reference for the currently bound data
            boundPostMeta = postMeta
            // add observers to the live data for the individual list item bindings
            addObserversForBoundItem(postMeta)

            // Let the [PostAccoladesViewModel] know about the newly bound post meta.
            accoladesViewModel.onGotPostMeta(postMeta, isUserPostAuthor)
        }
    }

    /** Force a refresh for network/server-side accolades data. */
    fun forceRefresh(postId: String, isUserPostAuthor: Boolean) {
        accoladesViewModel.onForceRefreshOfPostAccoladesMeta(postId, isUserPostAuthor)
    }

    //endregion Functions

    //region Lifecycle

    /**
     * Add the custom livedata observers for changes for the bound BadgeContent item.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This re-registers the observers removed on detach. It does nothing when no meta is bound
        // or the meta has no postId.
        addObserversForBoundItem(boundPostMeta)
    }

    /**
     * Remove the custom livedata observers for changes for the bound BadgeContent item.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The observers were added with observeForever, so they stay active until removed here.
        // boundPostMeta is kept so that a later attach can register them again.
        removeObserversForBoundItem(boundPostMeta)
    }

    //endregion Lifecycle
}
