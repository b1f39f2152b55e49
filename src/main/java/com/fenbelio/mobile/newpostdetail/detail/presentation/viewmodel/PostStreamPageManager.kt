package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchGalleryPageUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.LegacyFetchPageOfContentUseCase
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LoadingPostsScreen
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.util.GalleryUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent

/**
 * Manages everything related to **page number state for paged post streams**.
 *
 * 1. Pages are network request related and are not tied to any specific UI elements
 * 2. Pages only inform the system of where to request new content
 */
class PostStreamPageManager(private val postProcessor: (List<PostModel>) -> List<PostStreamContent>, private val legacyPostProcessor: (List<LegacyPostModel>) -> List<PostStreamContent>) : KoinComponent {

    private data class FetchGalleryProcessingDTO(val useCaseResult: UseCaseResult<List<PostModel>, String>, val oldContent: List<PostStreamContent>, val pageNum: Int)

    private data class FetchGalleryResultDTO(val content: List<PostStreamContent>, val pageNum: Int)

    var streamPage = 1
        private set

    var legacyMediator: GalleryDetailMediator? = null
        set(value) {
            // Replacing the mediator restarts paging, so the next legacy request for the new
            // mediator asks for page 2.
            streamPage = 1
            field = value
        }

    // Resolved lazily from the root scope of the dependency container
    private val fetchLegacyPageOfContentUseCase: LegacyFetchPageOfContentUseCase by lazy {
        getKoin().get(LegacyFetchPageOfContentUseCase::class, null, null)
    }

    private val fetchGalleryPageUseCase: FetchGalleryPageUseCase by lazy {
        getKoin().get(FetchGalleryPageUseCase::class, null, null)
    }

    /**
     * If no mediator is set, this method assumes a deep linked post stream. Those post streams just need a simple
     * API call that hits the gallery endpoint for more pages of content. If a mediator is found, the legacy logic
     * using that mediator is used.
     */
    private fun isDeepLinkPostStream() = legacyMediator == null

    /**
     * Seed the stream's initial page.
     */
    fun setInitialPage(page: Int) {
        // The next request asks for this page plus one.
        streamPage = page
    }

    /**
     * Called when a new page of data is requested by the stream. This component will decide what content to supply the UI.
     */
    fun onNewPageOfContentNeeded(currentContent: List<PostStreamContent>, callback: (List<PostStreamContent>) -> Unit) {
        if (isDeepLinkPostStream()) {
            getNextPageOfContent(currentContent, callback)
        } else {
            getNextLegacyPageOfContent(currentContent, callback)
        }
    }

    /**
     * Used for streams that have a legacy mediator set, not a deep link.
     */
    @Suppress("LongMethod")
    private fun getNextLegacyPageOfContent(currentContent: List<PostStreamContent>, callback: (List<PostStreamContent>) -> (Unit)) {
        legacyMediator?.also {
            val nextPage = streamPage + 1
            fetchLegacyPageOfContentUseCase.execute(it, nextPage)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The content list is copied and the current page captured here, before the
                    // result is processed, so the merge and any failure fallback use these values.
                    Triple(it, ArrayList(currentContent), streamPage)
                }
                .observeOn(Schedulers.io())
                .map { triple ->
                    val useCaseResult = triple.first
                    // Only post items are carried over, which drops the previous trailing
                    // LoadingPostsScreen so the list ends with exactly one.
                    val oldContentPostItems = triple.second.filterIsInstance<PostStreamPostContent>()
                    val pageNum = triple.third
                    if (useCaseResult.isSuccess) {
                        val processedPosts = legacyPostProcessor(useCaseResult.successResult).filterIsInstance<PostStreamPostContent>()
                        // Posts already in the stream are dropped by postId. If every returned
                        // post is a duplicate, nothing is added.
                        val newItems = processedPosts.filter { newPost ->
                            oldContentPostItems.none {
                                it.postId == newPost.postId
                            }
                        }
                        val combinedList = ArrayList<PostStreamContent>()
                        combinedList.addAll(oldContentPostItems)
                        combinedList.addAll(newItems)
                        // The flag depends on the raw page, not on newItems. A page of 5 posts
                        // that are all duplicates adds nothing, yet the flag stays false.
                        combinedList.add(LoadingPostsScreen(nextPage, processedPosts.isEmpty()))
                        Pair(combinedList, nextPage)
                    } else {
                        val combinedList = ArrayList<PostStreamContent>()
                        combinedList.addAll(oldContentPostItems)
                        // On failure the page is not advanced. With streamPage at 3, a failed
                        // request for 4 keeps 3, so the next attempt asks for 4 again.
                        combinedList.add(LoadingPostsScreen(pageNum))
                        Pair(combinedList, pageNum)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // streamPage only changes here, after processing; a request started earlier
                    // reads the old value and asks for the same page.
                    streamPage = it.second
                    callback(it.first)
                }
                .subscribe()
        }
    }

    /**
     * Used for streams opened from a deep link.
     *
     * Current strategy:
     * 1. Hit the API for more gallery posts
     * 2. The network request reuses the last gallery type/sort
     * 3. After the posts are transformed into PostStreamContent the list is sent back
     */
    @Suppress("LongMethod")
    private fun getNextPageOfContent(currentContent: List<PostStreamContent>, callback: (List<PostStreamContent>) -> Unit) {
        // This is the page about to be requested. Starting from streamPage 1 it is 2.
        val lastGalleryPage = streamPage + 1
        val lastGallerySortBundle = GalleryUtils.lastGallerySortBundle
        val galleryTypeInt = lastGallerySortBundle.getInt("com.fenbelio.mobile.KEY_GALLERY_ID", -1)
        val gallerySortString = lastGallerySortBundle.getString("com.fenbelio.mobile.KEY_GALLERY_SORT", null)

        // A stored id of -1 means no gallery type was saved, so the stream falls back to
        // MOST_VIRAL; a missing sort name falls back to Newest.
        val galleryType = if (galleryTypeInt == -1) GalleryType.MOST_VIRAL else GalleryType.getGalleryTypeById(galleryTypeInt)
        val gallerySort = if (gallerySortString == null) GalleryRequestV1.GallerySort.Newest() else GalleryRequestV1.getSortFromName(gallerySortString)
        val galleryRequestV1 = GalleryRequestV1(galleryType, gallerySort, lastGalleryPage)
        fetchGalleryPageUseCase.execute(galleryRequestV1)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // pageNum holds the current page, so on failure streamPage stays at that page
                // and the next attempt asks for the same page again.
                FetchGalleryProcessingDTO(it, ArrayList(currentContent), streamPage)
            }
            .observeOn(Schedulers.io())
            .map { fetchGalleryProcess ->
                val useCaseResult = fetchGalleryProcess.useCaseResult
                val oldContentPostItems = fetchGalleryProcess.oldContent.filterIsInstance<PostStreamPostContent>()
                if (fetchGalleryProcess.useCaseResult.isSuccess) {
                    val processedPosts = postProcessor(useCaseResult.successResult).filterIsInstance<PostStreamPostContent>()
                    val newItems = processedPosts.filter { newPost ->
                        oldContentPostItems.none {
                            it.postId == newPost.postId
                        }
                    }
                    val fallbackNextPage = lastGalleryPage
                    val combinedList = ArrayList<PostStreamContent>()
                    combinedList.addAll(oldContentPostItems)
                    combinedList.addAll(newItems)
                    // The flag is set only when the API returned no posts at all, regardless of
                    // de-duplication.
                    combinedList.add(LoadingPostsScreen(fallbackNextPage, processedPosts.isEmpty()))
                    FetchGalleryResultDTO(combinedList, lastGalleryPage)
                } else {
                    val combinedList = ArrayList<PostStreamContent>()
                    combinedList.addAll(oldContentPostItems)
                    combinedList.add(LoadingPostsScreen(fetchGalleryProcess.pageNum))
                    FetchGalleryResultDTO(combinedList, fetchGalleryProcess.pageNum)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                streamPage = it.pageNum
                callback(it.content)
            }
            .subscribe()
    }
}
