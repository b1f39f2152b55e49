package com.fenbelio.mobile.destinations.spaces.presentation.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.subscribeToUseCaseResult
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksDataModel
import com.fenbelio.mobile.destinations.spaces.domain.GetSnacksUseCase
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.LoadPageSnackbarPlaceholderContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnackbarGridItem
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnackbarHeadliner
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnackbarHeroItem
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnackbarPlaceholderContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnacksContent

import org.koin.core.component.KoinComponent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Placeholder cards appended after each "load page" card. The first seed is 1 load card plus 6
 * placeholders, so 7 items.
 */
private const val NUM_POST_PLACEHOLDERS_TO_USE = 6

@StabilityInferred(parameters = 0)
class SnacksViewModel : BaseViewModel(), KoinComponent {

    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)

    private val _snacksLiveData = MutableLiveData<List<SnacksContent>>()
    val contentLiveData: LiveData<List<SnacksContent>>
        get() = _snacksLiveData
    private val _errorLiveData = MutableLiveData<String>()
    val errorLiveData: LiveData<String>
        get() = _errorLiveData
    private val _onHeadlinerDisplayedLiveData = MutableLiveData<ConsumableData<Boolean>>()
    val onHeadlinerDisplayedLiveData: LiveData<ConsumableData<Boolean>>
        get() = _onHeadlinerDisplayedLiveData
    private val snacksContentList: ArrayList<SnacksContent> by lazy { ArrayList() }
    private val getSnacksUseCase: GetSnacksUseCase by lazy { getKoin().get() }

    /**
     * Fetches a page of snacks. A null [nextPageUrl] fetches the first page.
     *
     * @param nextPageUrl the cursor for the next page of data. This value is obtained from
     * the [onGotSnackDataSuccessfully] callback.
     */
    private fun fetchSnacks(nextPageUrl: String? = null) {
        // The data request.
        val snacksRequest = getSnacksUseCase.execute(nextPageUrl)
            .observeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        // Trigger API request.
        addDisposable(
            snacksRequest.subscribeToUseCaseResult { result ->
                if (result.isSuccess) {
                    // A null cursor marks the first page, which is the only page that gets a hero
                    // item and a headliner.
                    onGotSnackDataSuccessfully(
                        snacksData = result.successResult,
                        isFirstPage = nextPageUrl == null,
                    )
                } else {
                    // On error the content list is left unchanged, so any placeholders stay on
                    // screen.
                    _errorLiveData.value = result.errorResult
                }
            },
        )
    }

    /**
     * Components that render the list of snacks along with attached loading card(s) at the
     * end of the existing list if new snacks were received.
     * A new headliner will be added if available, and any old headliners will be removed to
     * avoid duplicates.
     *
     * @param snacksData payload returned from the server.
     * @param isFirstPage when true, the first data item will be rendered as a hero item on the top
     * and remaining ones will be displayed as grid items.
     */
    private fun onGotSnackDataSuccessfully(
        snacksData: SnacksDataModel,
        isFirstPage: Boolean,
    ) {
        // A local copy shadows the parameter so it can be cleared after the first snack becomes
        // the hero.
        var isFirstPage = isFirstPage
        val newSnacksContent = mutableListOf<SnacksContent>()

        // Add ad headliner if it's available.
        if (isFirstPage && spacesViewModel.isHeadlinerAvailable == true &&
            AdsFeatureFlags.headliner.canShowHeadlinerAdInSnackSpaces()) {

            // Remove existing headliners to avoid duplicates.
            snacksContentList.removeAll(snacksContentList.filterIsInstance<SnackbarHeadliner>().toSet())

            // Added before the snacks so it comes ahead of the hero item in this batch.
            newSnacksContent.add(SnackbarHeadliner())
        }

        // Add remaining snacks.
        snacksData.snackbarList.forEach { snackData ->
            val item = if (isFirstPage) {
                isFirstPage = false
                // Example: a first page of 10 snacks gives 1 hero item and 9 grid items.
                SnackbarHeroItem(data = snackData)
            } else {
                SnackbarGridItem(data = snackData)
            }
            newSnacksContent.add(item)
        }

        // Remove existing placeholders to avoid duplicates.
        snacksContentList.removeAll(snacksContentList.filterIsInstance<SnackbarPlaceholderContent>().toSet())
        // Trailing cards from the previous batch go before new content is appended, so the list
        // keeps one load card and one placeholder run at the end.
        snacksContentList.removeAll(snacksContentList.filterIsInstance<LoadPageSnackbarPlaceholderContent>().toSet())

        // Update data
        snacksContentList.addAll(newSnacksContent)

        // Add loading card at end of the list if new snacks were received.
        if (snacksData.snackbarList.isNotEmpty()) {
            // Add "load page" card
            snacksContentList.add(LoadPageSnackbarPlaceholderContent(nextPageUrl = snacksData.nextPageUrl))

            // Add placeholders to batch render.
            repeat(NUM_POST_PLACEHOLDERS_TO_USE) {
                // Example: a later page of 20 snacks adds 20 grid items, 1 load card and 6
                // placeholders. An empty page adds no load card, so the list ends without one.
                snacksContentList.add(SnackbarPlaceholderContent())
            }
        }

        // Update data stream with a copy of the list.
        _snacksLiveData.value = snacksContentList.toList()
    }

    /**
     * Initializes the data list with card placeholders.
     */
    private fun addStartingPlaceholderContent() {
        // Placeholder content only applies to the first batch.
        if (snacksContentList.isNotEmpty()) {
            // A non-empty list keeps its content, so reinitialising the recycler view does not
            // wipe loaded snacks.
            return
        }

        // Add "load page" card
        snacksContentList.add(LoadPageSnackbarPlaceholderContent(nextPageUrl = null))

        // Add placeholders to batch render.
        snacksContentList.addAll(List(NUM_POST_PLACEHOLDERS_TO_USE) {
            SnackbarPlaceholderContent()
        })

        // Trigger data change.
        _snacksLiveData.value = snacksContentList.toList()
    }

    /**
     * The spaces home view may be unable to display a headliner ad at any point of time.
     * If that's the case, we would need to dynamically handle when to add or remove an ad
     * to the top of the snacks space, if available.
     *
     * @param headlinerAvailable true, if the headliner ad can be rendered, else we try to remove
     * headliner ads, if any.
     */
    fun updateHeadlinerVisibility(headlinerAvailable: Boolean) {
        // Before seeding there is nothing to add a headliner to or remove one from.
        if (snacksContentList.isEmpty()) {
            // No data, no updates.
            return
        }

        var hasHeadlinerUpdate = false
        var isNewHeadlinerAdded = false

        // When set to true, we try to add an ad headliner that is not already present.
        if (headlinerAvailable) {
            if (spacesViewModel.isHeadlinerAvailable == true) {
                // A headliner is inserted only when none is present and both availability checks
                // pass.
                if (snacksContentList.filterIsInstance<SnackbarHeadliner>().isEmpty()
                    && AdsFeatureFlags.headliner.canShowHeadlinerAdInSnackSpaces()
                ) {
                    // Index 0 puts the headliner above the hero item.
                    snacksContentList.add(0, SnackbarHeadliner())
                    hasHeadlinerUpdate = true
                    isNewHeadlinerAdded = true
                }
            }
        } else {
            // When set to false, we try to remove any existing headliner.
            hasHeadlinerUpdate = snacksContentList.removeAll(
                snacksContentList
                    .filterIsInstance<SnackbarHeadliner>()
                    .toSet()
            )
        }

        if (hasHeadlinerUpdate) {
            _snacksLiveData.value = snacksContentList.toList()
            if (isNewHeadlinerAdded) {
                // The displayed event fires only for a newly inserted headliner, never for a
                // removal.
                _onHeadlinerDisplayedLiveData.value = ConsumableData(true)
            }
        }
    }

    fun onSnacksRecyclerViewInit() {
        // Seed content list with placeholder data to batch render.
        addStartingPlaceholderContent()
    }

    fun onNewPageLoadTriggered(nextPageUrl: String?) {
        fetchSnacks(nextPageUrl = nextPageUrl)
    }

    fun onUserPulledToRefresh() {
        // Clearing is required because addStartingPlaceholderContent returns early on a non-empty
        // list.
        snacksContentList.clear()
        addStartingPlaceholderContent()
    }

    fun onUserRequestedRetry() {
        // This is the same reset as pull to refresh, back to one load card with a null cursor.
        snacksContentList.clear()
        addStartingPlaceholderContent()
    }
}
