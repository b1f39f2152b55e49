package com.fenbelio.mobile.destinations.tag.view.data.repository

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.GalleryItemApiModel
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.destinations.tag.view.data.api.TagApi
import com.fenbelio.mobile.destinations.tag.view.data.model.TagDataModel
import com.fenbelio.mobile.destinations.tag.view.data.model.TagPostDataModel
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.search.SavePostResultsToDatabaseAction
import com.fenbelio.mobile.search.SearchSortType
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class TagRepositoryImpl(
    private val tagApi: TagApi,
) : TagRepository, KoinComponent {

    /**
     * Resolved from Koin on first use, not at construction.
     */
    private val blockedListManager: BlockedListManager by lazy {
        getKoin().get()
    }

    override suspend fun getTagInfo(tagName: String): Result<TagDataModel> {
        return withContext(Dispatchers.IO) {
            // A successful call with an empty body gives a failure: there is no tag to show.
            tagApi.getTagInfo(tagName)
                .mapToResult()
                .mapCatching { response ->
                    TagDataModel.fromTagInfoResponse(requireNotNull(response))
                }
        }
    }

    override suspend fun getPostsForTag(
        tagName: String,
        sort: SearchSortType,
        page: Int,
    ): Result<List<TagPostDataModel>> {

        // We need the tag name the be in the format of "#tagName" to save it to datebase.
        val dbTagName = if (tagName.startsWith("#")) {
            // Already prefixed, so "#cats" stays as is rather than becoming "##cats"; "cats"
            // becomes "#cats".
            tagName
        } else {
            "#$tagName"
        }
        return withContext(Dispatchers.IO) {
            // The API gets the tag name as passed in; only the database key uses the "#" form.
            tagApi.getPostsForTag(tagName, sort.toString().lowercase(Locale.ROOT), page)
                .mapToResult()
                .map { tagArrayDataModel ->
                    val postDataModels =
                        tagArrayDataModel?.tagData?.items ?: return@map emptyList<TagPostDataModel>()

                    // Filter the posts based on block list.
                    val filteredPosts = filterOutBlockedPosts(postDataModels)

                    // Call action to save post to the database.
                    SavePostResultsToDatabaseAction(dbTagName, sort, page).accept(filteredPosts)

                    // Only posts left after filtering are saved, keyed by tag, sort and page. Each
                    // result then carries the caller's tagName, without any added "#".
                    filteredPosts.map { galleryItemApiModel ->
                        TagPostDataModel.fromGalleryItem(galleryItemApiModel as GalleryItemApiModel, tagName, sort)
                    }
                }
        }
    }

    /**
     * Filter out blocked posts that match the user names in the Block List.
     */
    private suspend fun filterOutBlockedPosts(postList: List<GalleryItem>): List<GalleryItem> {
        // Looked up from Koin on every call rather than held by the repository.
        val fetchBlockedUsersUseCase: FetchBlockedUsersUseCase = getKoin().get()
        val blockedUsernames = fetchBlockedUsersUseCase.invoke()
            .getOrNull()?.map { blockedUserData ->
                blockedUserData.username
            }

        // Filter out the posts based on block list.
        val filteredPosts = postList.filterNot { postInfo ->
            // filter out blocked posts based on block list.
            val isPostBlocked = blockedListManager.isPostBlocked(postInfo.id)
            isPostBlocked && blockedUsernames?.contains(postInfo.accountUrl) == true
        }
        return filteredPosts
    }

    override suspend fun followTag(tagName: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // A missing response body is reported as false, the same as a failed follow.
            tagApi.followTag(tagName)
                .mapToResult()
                .map { response ->
                    response?.success ?: false
                }
        }
    }

    override suspend fun unfollowTag(tagName: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            tagApi.unfollowTag(tagName)
                .mapToResult()
                .map { response ->
                    response?.success ?: false
                }
        }
    }
}
