/*
 * Keeps the ordered list of spaces shown in the spaces header and exposes its load state, the
 * selected index and headliner visibility to the UI through LiveData. onHeaderViewLoaded fetches
 * the spaces stream with RxJava, maps each space to a HeaderStreamItem, runs the special-event
 * header transform on the main thread and stores the result in mainHeaderContentList, which every
 * other method reads and edits by index. Selection goes through onNewSpaceSelected, whose setter
 * saves the chosen space to SharedPreferences. Those saved values, remote-config forcing and
 * first-launch settings later decide the start position and the launch analytics. List edits are
 * republished as success states so row payloads reach the header, and the view model's content
 * area is told about loaded, removed or re-sorted spaces.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.viewmodel

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.model.SpaceFeedType
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.recyclerview.content.BaseContent
import com.fenbelio.mobile.destinations.spaces.ScreenTargetingManager
import com.fenbelio.mobile.destinations.spaces.data.model.DailyGameType
import com.fenbelio.mobile.destinations.spaces.data.model.FollowingSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.GallerySpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.MostViralSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.UserSubSpaceType
import com.fenbelio.mobile.destinations.spaces.domain.GetFeaturedTagSpaceUseCase
import com.fenbelio.mobile.destinations.spaces.domain.GetSpacesStreamUseCase
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics.SpaceAnalyticsType
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics.SpaceAnalyticsType.FEED
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics.SpaceAnalyticsType.GALLERY
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics.onUserLaunchedSpacesOnSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics.onUserReturnedToSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderSpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.content.HeaderStreamItem
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.SpacesHeaderStreamPayload
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FirstLaunchSettings
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.events.special.domain.GetUpdatedHeadersForEventUseCase
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.StringUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class HeaderManager(
    private val spacesViewModel: SpacesViewModel
) : KoinComponent {
    // HEADER DATA:
    private val mainHeaderContentList = arrayListOf<HeaderSpacesStreamContent>()
    /**
     * Null until the first load starts, which onHeaderViewLoaded uses to tell a first launch apart
     * from a repeat call.
     */
    private val _spacesHeaderStreamLiveData = MutableLiveData<RequestState<List<HeaderSpacesStreamContent>, String>>()
    val spacesHeaderStreamLiveData: LiveData<RequestState<List<HeaderSpacesStreamContent>, String>> = _spacesHeaderStreamLiveData

    // HEADLINER:
    private val _spacesHeadlinerLiveData = MutableLiveData<ConsumableData<Boolean>>()
    val spacesHeadlinerLiveData: LiveData<ConsumableData<Boolean>> = _spacesHeadlinerLiveData
    /**
     * Read once when the manager is built, so a later change to the flag does not affect this
     * instance.
     */
    private val canDisplayHeadlinerInHeader = AdsFeatureFlags.headliner.showHeadlinerInSpacesHeader()

    // HEADER UPDATES:
    private val _headerUpdateIndexLiveData = MutableLiveData<ConsumableData<Int>>()
    /**
     * Emits the new selected index once per selection change, wrapped so an observer consumes it
     * only once.
     */
    val headerUpdateIndexLiveData: LiveData<ConsumableData<Int>> = _headerUpdateIndexLiveData

    private val getSpacesStreamUseCase: GetSpacesStreamUseCase = get()
    /**
     * Built directly rather than resolved through Koin, unlike the stream use case above.
     */
    private val getHeadersForEventUseCase = GetUpdatedHeadersForEventUseCase()

    /**
     * Starts at -1, meaning no space is selected yet; only onNewSpaceSelected and
     * removeSpaceAtIndex assign it, and both go through the setter below.
     */
    var selectedItemIndex = -1
        /**
         * Updates [selectedItemIndex], caches the selected tab, and makes a call for the headliner
         * to be updated depending on the index selected
         */
        private set(value) {
            // Equal values are skipped, so re-selecting the same index neither rewrites
            // preferences nor re-emits the headliner state.
            if (field != value) {
                field = value

                // Look up corresponding HeaderItemContent (safely) & cache selected to SharedPrefs
                val spaceDataModel = mainHeaderContentList.getSafely(value) as? HeaderStreamItem
                // Only HeaderStreamItem entries are cached; any other content at that index leaves
                // the stored tab unchanged.
                spaceDataModel?.let {
                    cacheLastSelectedTab(it.data.type)
                }
                // Check if headliner should be shown
                if (spacesViewModel.isHeadlinerAvailable == true && canDisplayHeadlinerInHeader) {
                    // A null isHeadlinerAvailable counts as unavailable.
                    onHeadlinerAvailable()
                }
            }
        }

    fun onHeaderViewLoaded() {
        if (spacesHeaderStreamLiveData.value == null) {
            // No header state yet, so report the launch on the cached last selected space
            getCachedLastSelectedSpaceAnalyticsType()?.let {
                when (SpaceAnalyticsType.fromTypeStringToType(it)) {
                    // An unrecognised cached type is reported as a gallery launch.
                    SpaceAnalyticsType.GALLERY, SpaceAnalyticsType.UNKNOWN -> onUserLaunchedSpacesOnSpace(GALLERY)
                    SpaceAnalyticsType.FEED -> onUserLaunchedSpacesOnSpace(SpaceAnalyticsType.FEED)
                    SpaceAnalyticsType.TAG -> onUserLaunchedSpacesOnSpace(SpaceAnalyticsType.TAG)
                    SpaceAnalyticsType.DAILY_GAME -> onUserLaunchedSpacesOnSpace(SpaceAnalyticsType.DAILY_GAME)
                    SpaceAnalyticsType.SNACKS -> onUserLaunchedSpacesOnSpace(SpaceAnalyticsType.SNACKS)
                }
            }
        }

        // If [spacesHeaderStreamLiveData] state is LOADING or SUCCESS, there is nothing to load
        if (spacesHeaderStreamLiveData.value?.state == RequestState.State.LOADING ||
            spacesHeaderStreamLiveData.value?.state == RequestState.State.SUCCESS
        ) {
            // An ERROR, IDLE or missing state falls through, so a failed load is retried the next
            // time the view loads.
            return
        }

        // LOADING
        _spacesHeaderStreamLiveData.value = RequestState.loading()

        // observeOn(Schedulers.io()) makes the map step below run on an IO thread; the result is
        // moved back to the main thread before any state is touched.
        val disposable: Disposable = getSpacesStreamUseCase.execute()
            .observeOn(Schedulers.io())
            .map { useCaseResult: UseCaseResult<List<SpaceDataModel>, String> ->
                if (useCaseResult.isSuccess) {
                    // The content area gets the raw models through a main-looper post, so it may
                    // run before or after the header state below is published.
                    val headertData: List<SpaceDataModel> = useCaseResult.successResult

                    // Notify the content area that the header data loaded, on the main thread
                    Handler(Looper.getMainLooper()).post { spacesViewModel.contentArea.onHeaderDataLoaded(headertData) }

                    // One HeaderStreamItem per model in the same order, so header index i matches
                    // headertData[i] as handed to the content area.
                    val mappedHeaderContent: MutableList<HeaderSpacesStreamContent> = mutableListOf()
                    for (spaceData in headertData) {
                        mappedHeaderContent.add(HeaderStreamItem(spaceData))
                    }
                    RequestState.success<List<HeaderSpacesStreamContent>, String>(mappedHeaderContent)
                } else {
                    // On failure the header list is left as it was and only the error string is
                    // published.
                    RequestState.error<List<HeaderSpacesStreamContent>, String>(useCaseResult.errorResult)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { requestState: RequestState<List<HeaderSpacesStreamContent>, String> ->
                if (requestState.state == RequestState.State.SUCCESS) {
                    // The event transform runs on the main thread and its output replaces the
                    // whole list, dropping any earlier payload copies held there.
                    val headerForEvent = getHeadersForEventUseCase.invoke(requestState.successData)
                    mainHeaderContentList.clear()
                    mainHeaderContentList.addAll(headerForEvent)
                }
                // The published success value is the mapped list, not the event-transformed list
                // just stored in mainHeaderContentList.
                _spacesHeaderStreamLiveData.value = requestState
            }
            .subscribe()

        // Handing the disposable to the view model ties the subscription's lifetime to it.
        spacesViewModel.addDisposable(disposable)
    }

    fun loadFeaturedTag() {
        // search from the back for the last tag space
        val featuredTagHeaderDataModel = mainHeaderContentList.findLast {
            // If several tag spaces exist only the last one is loaded; with none the method
            // returns and nothing is launched.
            it is HeaderStreamItem && it.data.type is TagSpaceType
        } as? HeaderStreamItem ?: return

        // The index is taken before the IO call and reused afterwards, so it assumes list
        // positions do not change while the featured tag loads.
        val indexOfFeaturedTag = mainHeaderContentList.indexOfLast { it == featuredTagHeaderDataModel }
        // viewModelScope runs on the main thread, so the list edits in the result handlers happen
        // there; only the use case call moves to IO.
        spacesViewModel.viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                get<GetFeaturedTagSpaceUseCase>().execute(featuredTagHeaderDataModel.data)
            }
            result.onFailure {
                // Failed to load the featured tag name, remove the space
                removeSpaceAtIndex(indexOfFeaturedTag)
                Handler(Looper.getMainLooper()).post {
                    // A null model tells the content area that the space at that index was
                    // dropped.
                    spacesViewModel.contentArea.onFeaturedTagHeaderLoaded(indexOfFeaturedTag, null)
                }
                updateLiveDataWithMainContent()
                Timber.i("Error getting the featured tag name for trending space: ${it.localizedMessage}")
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(it)
            }.onSuccess { newData ->
                // Succeeded in loading the featured tag name, so update the header with the new data
                Handler(Looper.getMainLooper()).post {
                    spacesViewModel.contentArea.onFeaturedTagHeaderLoaded(indexOfFeaturedTag, newData)
                }
                // On success the entry keeps its position and is replaced by an item built from
                // the loaded model.
                mainHeaderContentList[indexOfFeaturedTag] = HeaderStreamItem(newData)
                updateLiveDataWithMainContent()
            }
        }
    }

    fun onNewSpaceSelected(newIndex: Int) {
        // Out-of-range indices are reported and ignored, so selectedItemIndex only ever holds a
        // valid position from this path.
        if (newIndex < 0 || newIndex >= mainHeaderContentList.size) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                "attempt set index at $newIndex when content size=${mainHeaderContentList.size}"
            )
            return
        }
        if (selectedItemIndex != newIndex) {
            // Fix any selection state issues with header items and notify LiveData
            val oldIndex = selectedItemIndex
            // Goes through the setter, which caches the tab and may emit the headliner state
            // before the payloads below.
            selectedItemIndex = newIndex
            if (oldIndex >= 0 && oldIndex < mainHeaderContentList.size) {
                // Both the old and the new row get a SelectionStateUpdate payload so each redraws
                // its selection; each call republishes the list, so one change can emit two header
                // states.
                addPayloadOnItemIndex(
                    oldIndex,
                    SpacesHeaderStreamPayload.SelectionStateUpdate
                )
            }
            addPayloadOnItemIndex(
                newIndex,
                SpacesHeaderStreamPayload.SelectionStateUpdate
            )
            // Notify header
            _headerUpdateIndexLiveData.value = ConsumableData(selectedItemIndex)

            // set screen targeting post header update
            get<ScreenTargetingManager>().setFeedTargeting(mainHeaderContentList[newIndex])
        }
    }

    /**
     * Unlike onHeaderViewLoaded, this reports on every call whatever the load state is, and starts
     * no load.
     */
    fun onHeaderRestored() {
        // Report the return to the cached last selected space
        getCachedLastSelectedSpaceAnalyticsType()?.let {
            when (SpaceAnalyticsType.fromTypeStringToType(it)) {
                SpaceAnalyticsType.GALLERY, SpaceAnalyticsType.UNKNOWN -> onUserReturnedToSpace(GALLERY)
                SpaceAnalyticsType.FEED -> onUserReturnedToSpace(FEED)
                SpaceAnalyticsType.TAG -> onUserReturnedToSpace(SpaceAnalyticsType.TAG)
                SpaceAnalyticsType.DAILY_GAME -> onUserReturnedToSpace(SpaceAnalyticsType.DAILY_GAME)
                SpaceAnalyticsType.SNACKS -> onUserReturnedToSpace(SpaceAnalyticsType.SNACKS)
            }
        }
    }

    fun getLastSelectedPosition(): Int {
        // Returns 0 when no space can be worked out and -1 when one is worked out but is not in
        // the loaded list. getLastSelectedSpace may also re-sort and replace a forced gallery
        // entry.
        val lastSpace = getLastSelectedSpace() ?: return 0
        // Matches by class only, so a saved MostViralSpaceType matches a loaded MostViralSpaceType
        // whatever sort each carries.
        mainHeaderContentList.forEachIndexed { index, item ->
            if (item is HeaderStreamItem && item.data.type.javaClass == lastSpace.javaClass) {
                return index
            }
        }
        return -1
    }

    fun getGalleryPosition(spaceFeedType: SpaceFeedType): Int {
        // If the feed type has no space type, nothing matches and -1 is returned.
        val spaceType = spaceFeedType.toSpaceType()
        mainHeaderContentList.forEachIndexed { index, item ->
            if (item is HeaderStreamItem && spaceType?.let { item.data.type.javaClass == it.javaClass } == true) {
                return index
            }
        }
        return -1
    }

    fun getDailyGameSpaceName(): String? {
        // Returns the title of the first daily-game space, or null when the list has none.
        mainHeaderContentList.forEach { item ->
            if (item is HeaderStreamItem && item.data.type is DailyGameType) {
                return item.data.title
            }
        }
        return null
    }

    /**
     * True once any load or transform has filled the list, even if a later load fails.
     */
    fun isContentLoaded(): Boolean = mainHeaderContentList.isNotEmpty()

    fun onHeadlinerAvailable() {
        // Expects selectedItemIndex to be a valid index; the indexed read runs before the cast, so
        // -1 or a stale index is not tolerated.
        val item = mainHeaderContentList[selectedItemIndex] as? HeaderStreamItem
        item?.let {
            val type = it.data.type
            // False is emitted too, so the view can hide a headliner when the selected space does
            // not allow one.
            val canShowHeadlinerForSpace = AdsFeatureFlags.headliner.canShowHeadlinerAdInSpaces(type)
            _spacesHeadlinerLiveData.value = ConsumableData(canShowHeadlinerForSpace)
        }
    }

    fun forceSpacesToRebind() {
        // Publishing a newly built state with the same content redelivers it to observers so the
        // header binds again. SUCCESS falls back to an empty list, and with no state at all
        // nothing is emitted.
        _spacesHeaderStreamLiveData.value = _spacesHeaderStreamLiveData.value?.let {
            when (it.state) {
                RequestState.State.LOADING -> RequestState.loading<List<HeaderSpacesStreamContent>, String>()
                RequestState.State.SUCCESS -> RequestState.success<List<HeaderSpacesStreamContent>, String>(
                    it.successDataSafely.orEmpty()
                )
                RequestState.State.ERROR -> RequestState.error<List<HeaderSpacesStreamContent>, String>(it.errorData)
                RequestState.State.IDLE -> RequestState.idle<List<HeaderSpacesStreamContent>, String>()
            }
        } ?: return
    }

    fun dismissHeadliner() {
        _spacesHeadlinerLiveData.value = ConsumableData(false)
    }

    fun updateHeaderIfSpecialEventIsActive() {
        // Re-runs the same event transform used after loading, this time on the current list.
        val headerForEvent = getHeadersForEventUseCase.invoke(mainHeaderContentList)
        mainHeaderContentList.clear()
        mainHeaderContentList.addAll(headerForEvent)
        // Always publishes SUCCESS, even if the prior state was LOADING or ERROR; postValue lets
        // this run off the main thread.
        _spacesHeaderStreamLiveData.postValue(RequestState.success(mainHeaderContentList.toList()))
    }

    @MainThread
    fun updateLiveDataWithMainContent() {
        // Posts a copy, so later changes to the header list do not alter a value observers already
        // received. postValue also lets this be called off the main thread.
        val list = arrayListOf<HeaderSpacesStreamContent>()
        list.addAll(mainHeaderContentList)
        _spacesHeaderStreamLiveData.postValue(RequestState.success(list))
    }

    /**
     * The selectedItemIndex parameter shadows the property, so inside this method the name refers
     * only to the argument.
     */
    private fun addPayloadOnItemIndex(
        selectedItemIndex: Int,
        payload: SpacesHeaderStreamPayload
    ) {
        if (selectedItemIndex < 0 || selectedItemIndex >= mainHeaderContentList.size) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                "attempt add payload ${payload.javaClass.canonicalName} at $selectedItemIndex when content size=${mainHeaderContentList.size}"
            )
            return
        }
        // The entry is replaced, not edited in place. The cast lets the result of copyContent be
        // stored in the list.
        val payloadContent = mainHeaderContentList[selectedItemIndex].copyContent()
        payloadContent.attachPayload(payload)
        (mainHeaderContentList as ArrayList<BaseContent<*>>)[selectedItemIndex] = payloadContent

        // Notify livedata change to relay payloads to RV
        updateLiveDataWithMainContent()
    }

    /** removes the space at [index] from the list and swaps the neighbouring spaces' gradients */
    private fun removeSpaceAtIndex(index: Int) {
        // Neighbours are read before removal. Example: for [A, B, C] and index 1, item1 = A and
        // item2 = C; after removal A gets C's colors at index 0 and C gets A's colors at index 1.
        val item1 = mainHeaderContentList.getOrNull(index - 1) as? HeaderStreamItem
        val item2 = mainHeaderContentList.getOrNull(index + 1) as? HeaderStreamItem

        // remove the space
        if (index in mainHeaderContentList.indices) {
            // An out-of-range index removes nothing, but the neighbour rewrites below still run.
            mainHeaderContentList.removeAt(index)
        }

        // the space to the left takes item2's gradient as its last field, the space on the right takes item1's gradient as its fourth field
        val leftItem = item1?.let {
            // With no right neighbour the left item keeps its own colors.
            val gradient = item2?.data?.colors ?: it.data.colors

            HeaderStreamItem(
                it.data.copy(it.data.component1(), it.data.component2(), it.data.component3(), it.data.component4(), gradient)
            )
        }
        if (leftItem != null) {
            // After removal, index - 1 still holds the left neighbour.
            mainHeaderContentList[index - 1] = leftItem
        }
        val rightItem = item2?.let {
            // With no left neighbour, for example when index is 0, the right item keeps its own
            // colors.
            val gradient = item1?.data?.colors ?: it.data.colors

            HeaderStreamItem(
                it.data.copy(it.data.component1(), it.data.component2(), it.data.component3(), gradient, it.data.component5())
            )
        }
        if (rightItem != null) {
            // After removal the right neighbour has shifted into index.
            mainHeaderContentList[index] = rightItem
        }

        // update selected index
        if (selectedItemIndex > index) {
            // Keeps the selection on the same space after the shift; the setter also re-caches
            // that tab. If the removed space was the selected one, the index now points at the
            // space that moved into its slot.
            selectedItemIndex -= 1
        }
    }

    /**
     * Returns the cached analytics type of the last selected space, if any
     */
    private fun getCachedLastSelectedSpaceAnalyticsType(): String? {
        val sharedPrefKey = getKoin().get<StringResourceProvider>().getString(R.string.shared_prefs_last_space_type_key)
        // Returns null when no space type has been cached yet, which skips the launch and return
        // analytics.
        return getKoin().get<SharedPreferences>().getString(sharedPrefKey, null)
    }

    /**
     * Determines from the spaces settings which space should be forced open
     */
    private fun getForcedSpace(): SpaceType? {
        val config = getKoin().get<Config>()
        // Forcing needs forceStartTab set and a forcedSpace value that maps to a space type;
        // otherwise null is returned and the saved choice is used.
        val spaceSettings = config.get(Config.SPACES_SETTINGS).value
        val space = SpaceFeedType.fromSpacesValue(spaceSettings.forcedSpace).toSpaceType()
        return if (spaceSettings.forceStartTab && space != null) {
            // Matches by class, with the same predicate as the next line. If no loaded item
            // matches, MOST_VIRAL's type is returned, so the saved and first-launch choices are
            // not consulted.
            val matchedSpaceIndex = mainHeaderContentList.indexOf(mainHeaderContentList.find { it is HeaderStreamItem && it.data.type::class.java == space::class.java })
            // only force the space to open if it's in the loaded spaces stream
            val headerStreamItem = mainHeaderContentList.find { it is HeaderStreamItem && it.data.type::class.java == space::class.java } as? HeaderStreamItem ?: return SpaceFeedType.MOST_VIRAL.toSpaceType()

            // Without forceGridSort the forced item is returned unchanged.
            spaceSettings.forceGridSort?.let { sort ->
                // if we have a forced gallery, need to go and change the gallery sort for that space
                if (headerStreamItem.data.type is GallerySpaceType) {
                    val forcedGallerySort = when (headerStreamItem.data.type) {
                        is MostViralSpaceType -> {
                            // The config sort is turned into a most-viral sort, and the content
                            // area hears about it before the header entry is replaced.
                            val mostViralSort = GalleryUtils.getMostViralGallerySort(sort)
                            spacesViewModel.contentArea.onSpaceSortOrderChanged(
                                matchedSpaceIndex,
                                headerStreamItem.data.type.galleryType,
                                mostViralSort
                            )
                            val forcedSpaceData = headerStreamItem.data.copy(
                                type = MostViralSpaceType(headerStreamItem.data.type.type, mostViralSort)
                            )
                            headerStreamItem.copy(data = forcedSpaceData)
                        }
                        is UserSubSpaceType -> {
                            // Same steps for the user-sub gallery, whose new type is built from
                            // the sort alone.
                            val userSubSort = GalleryUtils.getUserSubGallerySort(sort)
                            spacesViewModel.contentArea.onSpaceSortOrderChanged(
                                matchedSpaceIndex,
                                headerStreamItem.data.type.galleryType,
                                userSubSort
                            )
                            val forcedSpaceData = headerStreamItem.data.copy(
                                type = UserSubSpaceType(userSubSort)
                            )
                            headerStreamItem.copy(data = forcedSpaceData)
                        }
                        else -> {
                            // do nothing
                            null
                        }
                    }
                    // Other gallery types, and a null result, leave the entry as it was.
                    if (forcedGallerySort != null) {
                        mainHeaderContentList[matchedSpaceIndex] =
                            forcedGallerySort
                    }
                }
            }

            // Returns the type read before any re-sort. Lookups compare only by class, so
            // getLastSelectedPosition still finds the replaced entry.
            headerStreamItem.data.type
        } else {
            null
        }
    }

    private fun getLastSelectedSpace(): SpaceType? {
        // Priority order: forced space from config, then the saved selection, then the
        // first-launch tab.
        val forcedSpace = getForcedSpace()
        if (forcedSpace != null) {
            return forcedSpace
        }

        val sharedPrefs = getKoin().get<SharedPreferences>()
        val sharedPrefsLastSelectedSpaceKey = StringUtils.getStringFromRes(R.string.shared_prefs_last_selected_space_key)
        if (sharedPrefs.contains(sharedPrefsLastSelectedSpaceKey)) {
            // The saved string is mapped back through SpaceFeedType, the same form
            // cacheLastSelectedTab writes with spacesValue.
            return SpaceFeedType.fromSpacesValue(
                sharedPrefs.getString(sharedPrefsLastSelectedSpaceKey, SpaceFeedType.MOST_VIRAL.value)
            ).toSpaceType()
        }

        // first launch settings
        val firstLaunchSettings = getKoin().get<Config>().get(Config.FIRST_LAUNCH_SETTINGS).value
        // Each first-launch tab maps to its feed type; exhaustive makes a new SpacesTab value a
        // compile error here.
        return when (firstLaunchSettings.spacesLaunchTab()) {
            FirstLaunchSettings.SpacesTab.MOST_VIRAL -> SpaceFeedType.MOST_VIRAL.toSpaceType()
            FirstLaunchSettings.SpacesTab.USER_SUB -> SpaceFeedType.USER_SUB.toSpaceType()
            FirstLaunchSettings.SpacesTab.FOLLOWING -> SpaceFeedType.FOLLOWING.toSpaceType()
            FirstLaunchSettings.SpacesTab.TRENDING -> SpaceFeedType.TRENDING.toSpaceType()
        }.exhaustive
    }

    fun cacheLastSelectedTab(spaceType: SpaceType) {
        val stringResourceProvider = getKoin().get<StringResourceProvider>()
        val sharedPrefsLastSpaceKey = stringResourceProvider.getString(R.string.shared_prefs_last_selected_space_key)
        val sharedPrefsLastSpaceTypeKey = stringResourceProvider.getString(R.string.shared_prefs_last_space_type_key)
        val sharedPrefsEditor = getKoin().get<SharedPreferences>().edit()
        // Writes two keys: the space value read back by getLastSelectedSpace, and an analytics
        // category read by the launch and return reports. apply runs after each put on the same
        // editor.
        sharedPrefsEditor.putString(sharedPrefsLastSpaceKey, spaceType.spacesValue()).apply()
        // exhaustive makes any SpaceType that fits none of these branches a compile error rather
        // than a silent skip.
        when (spaceType) {
            is GallerySpaceType -> {
                sharedPrefsEditor.putString(sharedPrefsLastSpaceTypeKey, GALLERY.categoryName).apply()
            }

            is FollowingSpaceType -> {
                sharedPrefsEditor.putString(sharedPrefsLastSpaceTypeKey, FEED.categoryName).apply()
            }

            is TagSpaceType -> {
                sharedPrefsEditor.putString(sharedPrefsLastSpaceTypeKey, SpaceAnalyticsType.TAG.categoryName).apply()
            }

            is DailyGameType -> {
                sharedPrefsEditor.putString(sharedPrefsLastSpaceTypeKey, SpaceAnalyticsType.DAILY_GAME.categoryName).apply()
            }

            is SnacksSpaceType -> {
                sharedPrefsEditor.putString(sharedPrefsLastSpaceTypeKey, SpaceAnalyticsType.SNACKS.categoryName).apply()
            }
        }.exhaustive
    }
}
