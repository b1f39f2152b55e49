/*
 * Coordinates the spaces screen by routing space selection, navigation, sort changes and
 * headliner-ad events to a header manager and a content-area manager, both created lazily and
 * given this view model. Commands for the current space go to the content area as payloads
 * addressed to the header's selected index. The view model listens to AdsFeatureFlags from init
 * until onCleared, and reloads the headliner ad and refreshes grids when the subscription state
 * changes. The daily-game URL is fetched off the main thread and exposed as a StateFlow, and the
 * explanation flag is cached in memory after its first preference read.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.common.model.posts.NewPostAdInteraction
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.domain.HasUserVisitedArcadeTodayUseCase
import com.fenbelio.mobile.destinations.spaces.domain.SetUserVisitedArcadeUseCase
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.DailyGameRepository
import com.fenbelio.mobile.di.modules.glad.Glad
import com.fenbelio.mobile.di.modules.glad.Type
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryPostMeta
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.ImgurSharedPrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Prefix that onDailyGamesHomeUrlRequested joins with the fetched account token to build the
 * daily-game home URL.
 */
private const val DAILY_GAME_URL = "https://imgur.lilsnack.co/imgur?jwt="

class SpacesViewModel : BaseViewModel(), KoinComponent, AdsFeatureFlags.Listener {
    val header by lazy {
        HeaderManager(this)
    }

    val contentArea by lazy {
        ContentAreaManager(this)
    }

    val headerSelection by lazy {
        HeaderSelectionManager()
    }

    /**
     * Stays empty until a non-empty token arrives, and onDailyGamesHomeUrlRequested checks this to
     * decide whether to fetch.
     */
    private val _dailyGamesHomeUrlFlow = MutableStateFlow("")
    private val hasUserVisitedArcadeTodayUseCase by lazy { HasUserVisitedArcadeTodayUseCase() }
    private val setUserVisitedArcadeUseCase by lazy { SetUserVisitedArcadeUseCase() }

    private val _adInteractionLiveData = MutableLiveData<ConsumableData<List<NewPostAdInteraction>>>()
    val adInteractionLiveData = _adInteractionLiveData as LiveData<ConsumableData<List<NewPostAdInteraction>>>

    val dailyGamesHomeUrlFlow = _dailyGamesHomeUrlFlow.asStateFlow()

    /**
     * Last subscription state seen, so onSubscriptionSettingsChanged acts only when the state
     * actually flips.
     */
    private var isUserSubscribedToNoAds: Boolean = false
    /**
     * Null means no load result yet, true after a successful load, and false after a failed load
     * or a dismissal; loadHeadlinerAd requests again unless it is true.
     */
    var isHeadlinerAvailable: Boolean? = null

    /**
     * Null until the preference is first read, so the preference store is read at most once unless
     * the setter below runs first.
     */
    var isUserSubExplanationDisplayed: Boolean? = null

    /**
     * On the first call this reads the stored flag, defaulting to false, and caches it, and later
     * calls answer from the cache.
     */
    fun isUserSubExplanationDisplayed(): Boolean {
        if (isUserSubExplanationDisplayed == null) {
            isUserSubExplanationDisplayed = ImgurSharedPrefs.getDefaultPrefs()
                .getBoolean("com.fenbelio.mobile.USER_SUB_EXPLANATION_DISPLAYED", false)
        }
        return isUserSubExplanationDisplayed == true
    }

    /**
     * Updates the cache before the asynchronous apply() write, so reads right after this call
     * already see true.
     */
    fun setUserSubExplanationDisplayed() {
        isUserSubExplanationDisplayed = true
        ImgurSharedPrefs.getDefaultPrefs().edit()
            .putBoolean("com.fenbelio.mobile.USER_SUB_EXPLANATION_DISPLAYED", true).apply()
    }

    init {
        // Captures the current state before registering as a listener, so the first callback
        // compares against a real baseline.
        isUserSubscribedToNoAds = AdsFeatureFlags.isUserSubscribed()
        AdsFeatureFlags.addListener(this)
    }

    private fun onNewSpaceSelected(newPosition: Int) {
        header.onNewSpaceSelected(newPosition)
        // Selection changes are applied to the header first and then to the content area, marked
        // as a direct selection rather than a restore from a saved position.
        contentArea.onNewSpaceSelected(
            newPosition = newPosition,
            launchedFromSavedPosition = false
        )
    }

    fun canHorizontallyScrollContent(): Boolean {
        // Read from Config on every call and not cached, so config updates take effect on the next
        // check.
        return getKoin().get<Config>()[Config.SPACES_NAVIGATION_SETTINGS].value.contentSwipeEnabled
    }

    // Headliner Ad code

    fun dismissHeadlinerAd() {
        // Marked unavailable before hiding, so a later loadHeadlinerAd will request a new ad.
        isHeadlinerAvailable = false
        if (AdsFeatureFlags.headliner.showHeadlinerInSpacesHeader()) {
            header.dismissHeadliner()
        } else {
            contentArea.dismissHeadliner()
        }
    }

    fun loadHeadlinerAd() {
        if (AdsFeatureFlags.headliner.canShowHeadlinerAd()) {
            // A null or false availability triggers a request, and a loaded ad is not requested
            // twice.
            if (isHeadlinerAvailable != true) {
                // The placement flag is checked again inside the callback, so the ad appears
                // wherever the flag points when loading finishes.
                Glad.getBannerAd(Type.HEADLINER).onAdLoaded { success ->
                    if (success) {
                        isHeadlinerAvailable = true
                        if (AdsFeatureFlags.headliner.showHeadlinerInSpacesHeader()) {
                            header.onHeadlinerAvailable()
                        } else {
                            contentArea.onHeadlinerAvailable()
                        }
                    } else {
                        isHeadlinerAvailable = false
                    }
                }
            }
        } else {
            // When headliner ads cannot be shown, any shown headliner is dismissed.
            dismissHeadlinerAd()
        }
    }

    fun getDailyGameSpaceName(): String? {
        return header.getDailyGameSpaceName()
    }

    fun getSpaceTagInfo() {
        header.loadFeaturedTag()
    }

    fun hasUserVisitedArcadeToday(): Boolean {
        return hasUserVisitedArcadeTodayUseCase()
    }

    fun hideNewPostIndicator() {
        contentArea.addPayloadOnItemIndex(
            selectedItemIndex = header.selectedItemIndex,
            payload = SpacesContentStreamPayload.HideNewPostIndicator,
        )
    }

    fun navigateToGrid(type: GalleryType, sort: GallerySort) {
        // Returns silently if the gallery type maps to no feed type or space type.
        val targetSpaceFeedType = SpaceFeedType.fromGalleryType(type) ?: return
        val targetSpaceType = targetSpaceFeedType.toSpaceType() ?: return

    // Before we select our space we need to ensure it is visible
        val spacesSettings = getKoin().get<Config>()[Config.SPACES_SETTINGS].value
        // Unknown strings in spacesOrder are dropped; if the requested type is not listed, the
        // method returns before the sort is saved.
        val visibleSpaces = spacesSettings.spacesOrder
            .mapNotNull {
                GalleryType.getGalleryTypeByString(it)
            }

        if (!visibleSpaces.contains(type)) {
            return
        }

        val newPosition = header.getGalleryPosition(targetSpaceFeedType)
        // The sort is saved even when the selection below has to be deferred.
        GalleryUtils.saveSpacesGallerySort(type, sort)

        // Once header and content are loaded, force the selection change to the requested space.
        if (newPosition != -1 && header.isContentLoaded() && contentArea.isContentLoaded) {
            onNewSpaceSelected(newPosition)
        } else {
            header.cacheLastSelectedTab(targetSpaceType)
        }
    }

    fun navigateToMostViral() {
        val newPosition = header.getGalleryPosition(SpaceFeedType.MOST_VIRAL)
        onNewSpaceSelected(newPosition)
    }

    fun onAdInteractionAvailable(interactions: List<NewPostAdInteraction>) {
        // Each call replaces the previous value; LiveData's value setter must run on the main
        // thread.
        _adInteractionLiveData.value = ConsumableData(interactions)
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the registration in init so the global flag holder stops calling back into a
        // cleared view model.
        AdsFeatureFlags.removeListener(listener = this)
    }

    fun onDailyGamesHomeUrlRequested() {
        // Skips the fetch once a URL has been stored.
        if (dailyGamesHomeUrlFlow.value.isNotEmpty()) {
            return
        }

        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, and the flow is updated after
            // switching back to viewModelScope's dispatcher.
            val response = withContext(Dispatchers.IO) {
                getKoin().get<DailyGameRepository>().getDailyGameAccountToken()
            }
            // A null or empty token leaves the flow empty, so a later request tries again.
            if (!response.isNullOrEmpty()) {
                _dailyGamesHomeUrlFlow.value = "$DAILY_GAME_URL$response"
            }
        }
    }

    fun onGallerySortOrderChanged(type: GalleryType, sort: GallerySort) {
        // The sort is stored before the type lookup, so it persists even when the type maps to no
        // feed type.
        GalleryUtils.saveSpacesGallerySort(type, sort)
        val targetSpaceFeedType = SpaceFeedType.fromGalleryType(type) ?: return
        val newPosition = header.getGalleryPosition(targetSpaceFeedType)
        contentArea.onSpaceSortOrderChanged(newPosition, type, sort)
    }

    fun onReturnToSpaces(lastSeenPostId: String?, isSinglePostView: Boolean, singlePostMeta: GalleryPostMeta?) {
        // Does nothing until a space is selected and both the header and the content area have
        // loaded.
        if (header.selectedItemIndex == -1 || !header.isContentLoaded() || !contentArea.isContentLoaded) {
            return
        }

        contentArea.addPayloadOnItemIndex(
            selectedItemIndex = header.selectedItemIndex,
            payload = SpacesContentStreamPayload.OnReturnToSpaces(
                lastSeenPostId,
                isSinglePostView,
                singlePostMeta
            ),
        )
    }

    override fun onSubscriptionSettingsChanged() {
        Timber.d("SpacesViewModel: new config is set ${AdsFeatureFlags.isUserSubscribed()}")
        val isSubscribed = AdsFeatureFlags.isUserSubscribed()
        // Repeated notifications with the same state do nothing; a change reloads or dismisses the
        // headliner and forces the current grid to refresh.
        if (isUserSubscribedToNoAds != isSubscribed) {
            isUserSubscribedToNoAds = isSubscribed
            loadHeadlinerAd()
            refreshGridViews()
        }
    }

    fun onUserVisitedArcade() {
        setUserVisitedArcadeUseCase()
        // Records the visit first, then rebinds the header so it can reflect the new visited
        // state.
        header.forceSpacesToRebind()
    }

    fun rebindAdapterItems() {
        contentArea.addPayloadOnItemIndex(
            selectedItemIndex = header.selectedItemIndex,
            payload = SpacesContentStreamPayload.RebindAdapterItems,
        )
    }

    fun refreshGridViews() {
        contentArea.addPayloadOnItemIndex(
            selectedItemIndex = header.selectedItemIndex,
            payload = SpacesContentStreamPayload.ForceRefresh,
        )
    }

    fun restoreSpaceCachedIndex() {
        // Runs only while no space is selected and both parts have loaded, the reverse of the
        // selection check in onReturnToSpaces.
        if (header.selectedItemIndex != -1 || !header.isContentLoaded() || !contentArea.isContentLoaded) {
            return
        }

        val newSelection = header.getLastSelectedPosition()
        onNewSpaceSelected(newPosition = newSelection)
        // Passes 1.0f as the scroll value for the restored position to the header-selection
        // manager.
        headerSelection.onSpaceScrolledOnScreen(newSelection, 1.0f)
    }

    fun scrollCurrentTabTop() {
        contentArea.addPayloadOnItemIndex(
            selectedItemIndex = header.selectedItemIndex,
            payload = SpacesContentStreamPayload.ScrollToTop,
        )
    }

    fun showNewPostIndicator() {
        contentArea.addPayloadOnItemIndex(
            selectedItemIndex = header.selectedItemIndex,
            payload = SpacesContentStreamPayload.ShowNewPostIndicator,
        )
    }
}
