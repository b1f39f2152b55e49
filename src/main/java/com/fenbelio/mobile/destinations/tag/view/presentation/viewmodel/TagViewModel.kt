/*
 * Drives a tag page: it loads a tag's info and first page of posts, appends later pages, and adds
 * or removes a headliner item, publishing the list through tagDataStateFlow. Every path rewrites
 * one shared contentList and then emits it wrapped in RequestState.success. loadedTagName and
 * currentSort record what that list reflects, so page results that arrive after a tag or sort
 * change are dropped. onTagSelected with a non-empty name must run first, because paging, refresh
 * and sort reloads do nothing while loadedTagName is null.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.craftpostfab.CraftPostViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagInfoUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagPostsStreamUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.FollowTagUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.OnLoadingContentUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.OnPageLoadedUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.OnTagDataFetchedUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.UnfollowTagUseCase
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.HeadlinerContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.search.SearchSortType
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class TagViewModel : BaseViewModel(), KoinComponent {

    /**
     * Tag whose content is in contentList. It stays null until a non-empty tag is selected, and
     * paging and refresh return early while it is null.
     */
    private var loadedTagName: String? = null

    /**
     * Shared through the back stack scope and read only for isHeadlinerAvailable. A null value
     * counts as unavailable, because checks compare it with true.
     */
    private val spacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)

    /**
     * Receives the tag name on every loadTagContent call, including cached reloads.
     */
    private val craftPostViewModel by BackStackScopeViewModel(CraftPostViewModel::class)

    // Domain use cases
    private val fetchInfoUseCase: FetchTagInfoUseCase = get()

    private val fetchPostsUseCase: FetchTagPostsStreamUseCase = get()

    // Manager
    private val blockedListManager: BlockedListManager by lazy { get<BlockedListManager>() }

    // Exposed state
    private val _tagDataStateFlow =
        MutableStateFlow<RequestState<List<TagContent>, String?>>(RequestState.success(emptyList()))
    val tagDataStateFlow = _tagDataStateFlow

    private val _followTagStateFlow = MutableStateFlow(ConsumableData(""))
    val followTagStateFlow = _followTagStateFlow

    // One-time event emitted when the headliner gets displayed
    private val _onHeadlinerDisplayedLiveData = MutableLiveData<ConsumableData<Boolean>>()
    val onHeadlinerDisplayedLiveData: LiveData<ConsumableData<Boolean>> = _onHeadlinerDisplayedLiveData

    // One-time event to scroll to a specific post
    private val _scrollToPostIndexLiveData = MutableLiveData<ConsumableData<Int>>()
    val scrollToPostIndexLiveData: LiveData<ConsumableData<Int>> = _scrollToPostIndexLiveData

    // Internal list state
    private val contentList = ArrayList<TagContent>()
    /**
     * Starts from the saved trending gallery sort. onSortChanged replaces it and saves it back.
     */
    private var currentSort: SearchSortType = SearchSortType.fromGallerySort(GalleryUtils.getGalleryTrendingSortType())

    // Content list transformations
    private val loadingUseCase = OnLoadingContentUseCase()
    private val getTagContentUseCase = OnTagDataFetchedUseCase()
    private val getNewContentPageUseCase = OnPageLoadedUseCase()

    // Follow/unfollow use cases
    private val followUseCase: FollowTagUseCase = get()
    private val unfollowUseCase: UnfollowTagUseCase = get()

    /**
     * Does nothing for a null id. Otherwise it emits the index of the first TagPostContent with
     * that id. indexOfFirst gives -1 when no post matches, and -1 is emitted as well.
     */
    fun maybeScrollToPost(lastViewedPostId: String?) {
        lastViewedPostId?.let { postId ->
            val targetIndex = contentList.indexOfFirst { content ->
                content is TagPostContent && content.postId == postId
            }
            _scrollToPostIndexLiveData.value = ConsumableData(targetIndex)
        }
    }

    /**
     * Tag and sort are captured before launching so the result can be checked against the current
     * state when it returns. The fetch runs on IO and the merge on Main.
     */
    fun onLoadTagPage(pageNum: Int) {
        val tagName = loadedTagName ?: return
        val searchSortType = currentSort

        viewModelScope.launch(Dispatchers.IO) {
            fetchPostsUseCase.execute(tagName, searchSortType, pageNum)
                .onSuccess { data ->
                    withContext(Dispatchers.Main) {
                        // Drops a stale page. For example, if the sort changes while page 2 is
                        // loading, the late result would otherwise be mixed into the reloaded
                        // list.
                        if (searchSortType != currentSort || tagName != loadedTagName) return@withContext
                        // The next page number is passed along, e.g. 3 after loading page 2.
                        // Failures are only logged, so the list stays unchanged.
                        val content = getNewContentPageUseCase(contentList, data, pageNum + 1)
                        contentList.clear()
                        contentList.addAll(content)
                        _tagDataStateFlow.value = RequestState.success(contentList)
                    }
                }
                .onFailure { e ->
                    Timber.e(e.toString())
                }
        }
    }

    fun onPullToRefresh() {
        // Forces a reload, skipping the cached path in loadTagContent.
        loadedTagName?.let { loadTagContent(it, true) }
    }

    fun onSortChanged(sort: SearchSortType) {
        currentSort = sort
        // Saves the sort as the TRENDING gallery sort, so the next instance starts with it through
        // currentSort.
        GalleryUtils.saveSpacesGallerySort(GalleryType.TRENDING, GallerySort.fromSearchSort(sort))
        loadedTagName?.let { loadTagContent(it, true) }
    }

    fun onTagSelected(tagName: String?) {
        // A null or empty name shows loading placeholders only and starts no fetch.
        if (tagName.isNullOrEmpty()) {
            addLoadingContent()
        } else {
            loadTagContent(tagName)
        }
    }

    fun toggleFollowTag(tagName: String, displayTagName: String, isFollowing: Boolean) {
        if (isFollowing) {
            unfollowTag(tagName, displayTagName)
        } else {
            followTag(tagName, displayTagName)
        }
    }

    /**
     * An available headliner is inserted at most once. Otherwise every HeadlinerContent is
     * removed. The list is emitted only when it changed, and the impression event fires only when
     * a headliner was newly inserted, not when one was already present.
     */
    fun updateHeadlinerVisibility(headlinerAvailable: Boolean) {
        val changed: Boolean
        val headlinerDisplayedForImpression: Boolean
        if (headlinerAvailable) {
            headlinerDisplayedForImpression = maybeAddHeadliner()
            changed = headlinerDisplayedForImpression
        } else {
            val removed = contentList.filterIsInstance<HeadlinerContent>()
            changed = contentList.removeAll(removed.toSet())
            headlinerDisplayedForImpression = false
        }

        if (changed) {
            _tagDataStateFlow.value = RequestState.success(contentList)
            if (headlinerDisplayedForImpression) {
                _onHeadlinerDisplayedLiveData.value = ConsumableData(true)
            }
        }
    }

    /**
     * Reuses the cached list when all three hold: not forced, same tag, and the last state was not
     * ERROR. Otherwise it records the tag, shows placeholders, and fetches info and then posts in
     * sequence.
     */
    private fun loadTagContent(tagName: String, isForceReload: Boolean = false) {
        craftPostViewModel.tagName = tagName
        // Example: selecting the same tag again after a successful load only filters the list,
        // removing posts that have since been blocked, and makes no network call.
        if (!isForceReload && tagName == loadedTagName && tagDataStateFlow.value.state != RequestState.State.ERROR) {
            val filtered = contentList.filter { content ->
                !(content is TagPostContent && blockedListManager.isPostBlocked(content.postId))
            }
            contentList.clear()
            contentList.addAll(filtered)
            _tagDataStateFlow.value = RequestState.success(contentList)
            return
        }

        loadedTagName = tagName
        addLoadingContent(isForceReload)

        val searchSortType = currentSort
        viewModelScope.launch {
            val tagInfoResult = fetchInfoUseCase.execute(tagName)
            // Posts are fetched even when the info fetch failed, but the info error is then
            // reported.
            val tagPostsResult = fetchPostsUseCase.execute(tagName, searchSortType, 0)

            // Both fetches must succeed. When both fail, the info error is the one reported.
            if (tagInfoResult.isSuccess && tagPostsResult.isSuccess) {
                val tagInfo: TagInfoContent? = tagInfoResult.getOrNull()
                val tagPosts = tagPostsResult.getOrNull() ?: emptyList()
                val content = getTagContentUseCase.invoke(
                    tagInfo,
                    tagPosts,
                    spacesViewModel.isHeadlinerAvailable == true,
                    searchSortType
                )
                contentList.clear()
                contentList.addAll(content)
                // Emits the built list rather than contentList, unlike the other paths.
                _tagDataStateFlow.value = RequestState.success(content)
            } else if (tagInfoResult.isFailure) {
                _tagDataStateFlow.value = RequestState.error(tagInfoResult.exceptionOrNull().toString())
            } else {
                _tagDataStateFlow.value = RequestState.error(tagPostsResult.exceptionOrNull().toString())
            }
        }
    }

    private fun followTag(tagName: String, displayTagName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The use case receives the current list and returns a flag and the replacement list.
            // This work runs on IO, and contentList is rewritten from that thread.
            val (isFollowing, updatedList) = followUseCase.execute(tagName, contentList)
            // A true flag selects the success toast, and false selects the error toast.
            val toastText = if (isFollowing) {
                StringUtils.getStringFromRes(R.string.toast_follow_tag_success, displayTagName)
            } else {
                StringUtils.getStringFromRes(R.string.toast_follow_tag_error, displayTagName)
            }
            _followTagStateFlow.value = ConsumableData(toastText)
            contentList.clear()
            contentList.addAll(updatedList)
            _tagDataStateFlow.value = RequestState.success(updatedList)
        }
    }

    private fun unfollowTag(tagName: String, displayTagName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // As with following, a true first value selects the success message.
            val (isFollowing, updatedList) = unfollowUseCase.execute(tagName, contentList)
            val toastText = if (isFollowing) {
                StringUtils.getStringFromRes(R.string.toast_unfollow_tag_success, displayTagName)
            } else {
                StringUtils.getStringFromRes(R.string.toast_unfollow_tag_error, displayTagName)
            }
            _followTagStateFlow.value = ConsumableData(toastText)
            contentList.clear()
            contentList.addAll(updatedList)
            _tagDataStateFlow.value = RequestState.success(updatedList)
        }
    }

    private fun addLoadingContent(forceReload: Boolean = false) {
        // Runs only when nothing is shown yet or a reload is forced. This keeps existing content
        // visible when the same tag needs placeholders again.
        if (contentList.isEmpty() || forceReload) {
            val content = loadingUseCase(contentList)
            if (content.isNotEmpty()) {
                contentList.clear()
                // Clearing first lets the headliner land at index 0, ahead of the loading items
                // added next.
                maybeAddHeadliner()
                contentList.addAll(content)
                _tagDataStateFlow.value = RequestState.success(contentList)
            }
        }
    }

    /**
     * Needs availability exactly true and the feature flag. It adds the headliner at index 0 only
     * if none is present, which prevents duplicates. It returns whether it inserted one, and
     * callers decide whether to emit.
     */
    private fun maybeAddHeadliner(): Boolean {
        val isHeadlinerAvailable = spacesViewModel.isHeadlinerAvailable
        if (isHeadlinerAvailable == true && AdsFeatureFlags.headliner.canShowHeadlinerAdInTagSpaces()) {
            if (contentList.filterIsInstance<HeadlinerContent>().isEmpty()) {
                contentList.add(0, HeadlinerContent())
                return true
            }
        }
        return false
    }

}
