/*
 * Holds the state of a post being created or edited on the preview screen: media paths with their
 * descriptions, tags, video trim times, title, visibility and maturity. Each user action hands the
 * current collections to a use case, replaces the backing collections with what it returns, and
 * publishes a snapshot of contentList on postPreviewContentFlow. Changes that can affect the
 * upload button recompute canUpload and publish the result on enableUploadFlow. For editing,
 * onUserStartsEditPost must run first to seed editPost, because the diff getters and
 * isTagRemovable compare the current state against it. Coroutine methods run their use case on the
 * IO dispatcher and then replace the shared collections back in viewModelScope.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation

import android.content.SharedPreferences
import android.widget.EditText

import androidx.lifecycle.viewModelScope

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.destinations.newpostpreview.domain.DeletePostUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.OnUserAddedMediaUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.OnUserChangedDescriptionUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.OnUserChangedVisibilityUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.OnUserEndedUploadingUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.OnUserRemovedTagUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.OnUserSelectedNewTagUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.UserDeleteMediaItemUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.UserEditedMediaContentInEditModeUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.UserEnteredEditPostUseCase
import com.fenbelio.mobile.destinations.newpostpreview.domain.usecase.UserEnteredPostPreviewScreenUseCase
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.ErrorOverlayComposeView
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Video
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.string.StringResourceProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.component.KoinComponent

class PostPreviewViewModel : BaseViewModel(), KoinComponent {
    /**
     * Lazy, but the isPostPublicVisibility initializer already resolves it during construction.
     */
    private val stringProvider: StringResourceProvider by lazy {
        getKoin().get<StringResourceProvider>()
    }

    var isPostMature = false
        private set

    /**
     * Starts from the visibility saved by onUploadEnded under the same string key, and defaults to
     * private (false) when nothing was saved.
     */
    var isPostPublicVisibility = getKoin().get<SharedPreferences>().getBoolean(
            stringProvider.getString(R.string.previously_selected_visibility_key), false
        )
        private set

    var postTitle: String = ""
        private set

    /**
     * Receives the EditText whose description was just stored, so observers can react to that
     * view.
     */
    private val _onDescriptionUpdated = MutableStateFlow(ConsumableData<EditText?>())
    val onDescriptionUpdated = _onDescriptionUpdated

    private val _isPostEditMode = MutableStateFlow(false)
    val isPostEditMode = _isPostEditMode.asStateFlow()

    /**
     * Holds the latest canUpload result, wrapped in a new ConsumableData on every recompute.
     */
    private val _enableUploadFlow = MutableStateFlow(ConsumableData(false))
    val enableUploadFlow = _enableUploadFlow

    /**
     * Index i of this list and of _postMediaDescriptionList describe the same media item, so both
     * are always replaced together.
     */
    private val _postMediaList = arrayListOf<String>()
    val postMediaList: List<String> = _postMediaList

    private val _postMediaDescriptionList = arrayListOf<String>()
    val postMediaDescriptionList: List<String> = _postMediaDescriptionList

    private val _postTagsList = arrayListOf<String>()
    val postTagsList: List<String> = _postTagsList

    /**
     * Keyed by media path and stores a (start, end) pair of trim times.
     */
    private val _postMediaTrimTimes = HashMap<String, Pair<Long, Long>>()
    val postMediaTrimTimes: Map<String, Pair<Long, Long>> = _postMediaTrimTimes

    private val _postPreviewContentFlow = MutableStateFlow<List<PostPreviewContent>>(emptyList())
    val postPreviewContentFlow = _postPreviewContentFlow.asStateFlow()

    /**
     * Exposed as the mutable flow itself, so callers can also write to it.
     */
    private val _postStateFlow: MutableStateFlow<ConsumableData<PostState>> =
        MutableStateFlow(ConsumableData(PostState.NONE))
    val postStateFlow: MutableStateFlow<ConsumableData<PostState>> = _postStateFlow

    var isPublicVisibilityForced = false
        private set

    /**
     * Working list of preview items; every change to it is followed by publishing a copy on
     * _postPreviewContentFlow.
     */
    private val contentList = arrayListOf<PostPreviewContent>()

    var editPost: EditPostData? = null
        private set

    /**
     * Set once an edit differs from the original post, and only read in edit mode by canUpload. No
     * code here clears it except a new ViewModel.
     */
    private var editPostContentChanged: Boolean = false

    val shouldSendUserToAssetPickerData = ConsumableData(true)

    /**
     * Counted by onMemeAdded and reported only through onUploadEnded.
     */
    private var memeCount: Int = 0

    /**
     * Upload is blocked in two cases: in edit mode nothing has changed yet, or a public post has
     * an empty title while the config requires a title. For example, public with title "" and
     * isTitleRequired true gives false, while the same post set to private gives true.
     */
    private fun canUpload(): Boolean {
        val config = getKoin().get<Config>()
        val postCreationTestSettings = config[Config.POST_CREATION_TEST_SETTINGS].value
        val isTitleRequired = postCreationTestSettings.isTitleRequired
        var hasContentChanged = true
        if (isPostEditMode.value) hasContentChanged = editPostContentChanged
        var validTitle = true
        if (isPostPublicVisibility && postTitle
                .isEmpty() && isTitleRequired
        ) {
            validTitle = false
        }
        return hasContentChanged && validTitle
    }

    /**
     * A fresh ConsumableData is created each time, so the same state sent twice still produces a
     * new value.
     */
    fun notifyPostStateChanged(action: PostState) {
        _postStateFlow.value = ConsumableData(action)
    }

    /**
     * The use case merges the new paths into the current lists and reports whether any were
     * already present. The lists are replaced before MEDIA_DUPLICATED is sent, so the
     * non-duplicated items are kept either way.
     */
    fun addNewMediaItems(newMediaList: List<String>?) {
        if (newMediaList.orEmpty().isNotEmpty()) {
            val (updatedMediaList, updatedDescriptionList, userAddedDuplicatedItems) = onUserAddedMediaUseCase.invoke(
                newMediaList.orEmpty(), _postMediaList, _postMediaDescriptionList
            )
            onReceivedUpdatedMediaAndDescriptionLists(updatedMediaList, updatedDescriptionList)
            if (userAddedDuplicatedItems) notifyPostStateChanged(PostState.MEDIA_DUPLICATED)
        }
    }

    /**
     * True only when an edited post exists, is not public, and has isAlbum equal to true.
     */
    fun allowsPostEdit(): Boolean {
        return !(editPost == null || editPost?.isPublic == true || editPost?.isAlbum == false)
    }

    /**
     * The visibility is applied first, while isPublicVisibilityForced is still whatever it was,
     * and the flag is set afterwards.
     */
    fun forcePublicVisibility() {
        onUserSelectedPostVisibility(true)
        isPublicVisibilityForced = true
    }

    /**
     * Relies on the two parallel lists sharing indexes. A path that is not in the list yields an
     * empty string.
     */
    fun getDescriptionForFilePath(mediaPath: String): String {
        val pathIndex = postMediaList.indexOf(mediaPath)
        return if (pathIndex == -1) "" else _postMediaDescriptionList[pathIndex]
    }

    /**
     * Maps each original media hash to its current description, but only where the two differ.
     * Outside edit mode the map is empty.
     */
    fun getMediaListToUpdateWithNewDescription(): HashMap<String, String> {
        val resultMap = hashMapOf<String, String>()
        editPost?.run {
            mediaItems?.forEach {
                val currentDescription = getDescriptionForFilePath(it.url)
                if (currentDescription != it.description) {
                    resultMap[it.hash] = currentDescription
                }
            }
        }
        return resultMap
    }

    /**
     * Compares the current media order with the edited post's. For example, the original has http
     * URLs a, b, c with hashes h1, h2, h3, and the current list is [b-url, /local/x, a-url]. The
     * ordered list is then [h2, /local/x, h1], which differs from [h1, h2, h3], and the deleted
     * list is [h3].
     */
    val orderedAndDeleteMediaIdsOrNulls: Pair<List<String>?, List<String>?>
        get() {
            var toDeleteList: List<String>? = null
            editPost?.run {
                mediaItems?.let { mediaItemList ->
                    val tempMap: HashMap<String, String> = hashMapOf()
                    mediaItemList.forEach {
                        tempMap[it.url] = it.hash
                    }
                    val originalHashList = mediaItemList.map { it.hash }
                    val orderedResultHashList = arrayListOf<String>()
                    // A remote path that is not among the original URLs adds nothing, so it leaves
                    // no trace in either result.
                    _postMediaList.forEach { mediaPath ->
                        if (mediaPath.contains("http")) {
                            tempMap[mediaPath]?.let { mediaId ->
                                orderedResultHashList.add(mediaId)
                            }
                        } else {
                            // local media keeps its path in place of a hash
                            orderedResultHashList.add(mediaPath)
                        }
                    }

                    val deletedMediaIds: List<String> =
                        mediaItemList.map { it.hash } - orderedResultHashList.toSet()

                    // Either list is returned as null when it carries no change, so callers can
                    // skip that part of the update.
                    val hasOrderChanged =
                        orderedResultHashList.size != originalHashList.size || orderedResultHashList != originalHashList

                    toDeleteList = deletedMediaIds.takeIf { it.isNotEmpty() }

                    return Pair(orderedResultHashList.takeIf { hasOrderChanged }, toDeleteList)
                }
            }
            return Pair(null, null)
        }

    fun getTrimTimes(path: String): Pair<Long, Long>? =
        _postMediaTrimTimes[path]

    /**
     * Returns null when not editing or when the current tags equal the original tag names in the
     * same order. Otherwise it returns the backing tag list itself, not a copy.
     */
    val updatedPostTagsOrNull: List<String>?
        get() {
            if (editPost == null) {
                return null
            }
            val tagList = editPost?.tags?.map { it.first }
            if (tagList?.size != postTagsList.size) {
                return _postTagsList
            }
            return if (tagList == _postTagsList) null else _postTagsList
        }

    /**
     * Paths without "http" are local files that still need uploading, while remote URLs belong to
     * media already on the server.
     */
    fun hasMediaToUpload(): Boolean = if (postMediaList.isEmpty()) {
        false
    } else {
        postMediaList.any {
            !it.contains("http")
        }
    }

    /**
     * Only local videos with an audio track count, so remote videos in an edited post are ignored.
     */
    fun hasVideoWithSoundInPost(): Boolean = if (contentList.isEmpty()) {
        false
    } else {
        contentList.any {
            it is Video && it.hasAudioTrack && !it.pathString.contains("http")
        }
    }

    /**
     * Outside edit mode any tag may be removed. In edit mode, tags that came with the original
     * post stay fixed and only newly added ones are removable.
     */
    fun isTagRemovable(name: String): Boolean {
        return if (!isPostEditMode.value) {
            true
        } else editPost?.tags.orEmpty()
            .map { it.first }
            .contains(name).not()
    }

    /**
     * The in-progress state is sent even when editPost is null and the method returns early.
     */
    fun onDeletePostClicked() {
        notifyPostStateChanged(PostState.DELETE_IN_PROGRESS)
        val postToDelete = editPost ?: return
        val deletePostUseCase: DeletePostUseCase = getKoin().get<DeletePostUseCase>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val flow = deletePostUseCase.execute(
                    postToDelete.postId,
                    postToDelete.isAlbum,
                    postToDelete.mediaItems.map { it.hash }
                )
                // Each value emitted by the use case flow becomes its own success or error state,
                // so several emissions produce several states.
                flow.collect {
                    notifyPostStateChanged(if (it.isSuccess) PostState.DELETE_SUCCESS else PostState.DELETE_ERROR)
                }
            }
        }
    }

    /**
     * Paths not in the media list are ignored entirely.
     */
    fun onDescriptionUpdated(mediaPath: String, description: String, view: EditText) {
        val pathIndex = postMediaList.indexOf(mediaPath)
        if (pathIndex == -1) return
        // The check only runs until the first change is found. After that, editPostContentChanged
        // stays true and the original description is no longer looked up.
        if (editPost != null && !editPostContentChanged) {
            val originalDescription =
                editPost?.mediaItems?.let { items ->
                    val descriptionItem = items.find { item ->
                        item?.url == mediaPath
                    }
                    return@let descriptionItem?.description
                }
            if (originalDescription != description) {
                editPostContentChanged = true
                _enableUploadFlow.value = ConsumableData(canUpload())
            }
        }
        // Hashtags are only pulled from the description while the post has fewer than 5 tags. Each
        // one goes through onUserSelectedNewTag, which also marks the content as changed.
        if (postTagsList.size < 5) {
            val hashTags: List<String> =
                onUserChangedDescriptionUseCase.invoke(description, postTagsList)
            for (hashTag in hashTags) {
                onUserSelectedNewTag(
                    hashTag, hashTag, CreationAnalytics.TagSelectionMethod.HASHTAG
                )
            }
        }
        // The description is stored after the tag step, so tag handling sees the list as it was
        // before this edit.
        _postMediaDescriptionList[pathIndex] = description
        _onDescriptionUpdated.value = ConsumableData(view)
    }

    fun onMatureSettingChanged(isPostMature: Boolean) {
        this.isPostMature = isPostMature
        editPostContentChanged = true
        _enableUploadFlow.value = ConsumableData(canUpload())
    }

    fun onMemeAdded() {
        memeCount++
    }

    fun onPostUpdateCompleted(isSuccess: Boolean) {
        notifyPostStateChanged(if (isSuccess) PostState.UPDATE_SUCCESS else PostState.UPDATE_ERROR)
    }

    fun onPostUpdateStarted() {
        notifyPostStateChanged(PostState.UPDATE_IN_PROGRESS)
    }

    /**
     * Only a replacement of a non-empty list in edit mode counts as a change. The initial fill in
     * onUserStartsEditPost starts from an empty list and so does not mark the post as changed.
     */
    fun onReceivedUpdatedMediaAndDescriptionLists(
        updatedMediaList: List<String>,
        updatedDescriptionList: List<String>,
    ) {
        if (isPostEditMode.value && _postMediaList.isNotEmpty()) {
            editPostContentChanged = true
            _enableUploadFlow.value = ConsumableData(canUpload())
        }
        _postMediaList.clear()
        _postMediaList.addAll(updatedMediaList)
        _postMediaDescriptionList.clear()
        _postMediaDescriptionList.addAll(updatedDescriptionList)
    }

    /**
     * Matches by equality. Content that is not in the list publishes nothing.
     */
    fun onRemoveItem(content: PostPreviewContent) {
        if (contentList.contains(content).not()) return

        contentList.remove(content)
        _postPreviewContentFlow.value = contentList.toList()
    }

    fun onSetTrimTimes(path: String, startTrimTime: Long, endTrimTime: Long) {
        _postMediaTrimTimes[path] = Pair(startTrimTime, endTrimTime)
    }

    /**
     * Replaces the matching item with a copy carrying the overlay type at the same index, keeping
     * the order of the list.
     */
    fun onSetVideoErrorOverlayType(content: Video, type: ErrorOverlayComposeView.ErrorType?) {
        if (contentList.contains(content).not()) return

        val index = contentList.indexOf(content)
        contentList[index] = content.copy(errorOverlayType = type)
        _postPreviewContentFlow.value = contentList.toList()
    }

    /**
     * The chosen visibility is saved for the next post unless the upload was cancelled while
     * public was forced, so a forced public choice is not remembered after a cancel.
     */
    fun onUploadEnded(isSoundEnabled: Boolean, wasCancelled: Boolean = false) {
        val isVisibilityForcefullyChanged = wasCancelled && isPublicVisibilityForced
        if (isVisibilityForcefullyChanged.not()) {
            getKoin().get<SharedPreferences>()
                .edit().putBoolean(
                    stringProvider.getString(R.string.previously_selected_visibility_key),
                    isPostPublicVisibility
                ).apply()
        }
        onUserEndedUploadingUseCase.invoke(
            wasCancelled,
            isPostPublicVisibility,
            isPostMature,
            isSoundEnabled,
            _postMediaList,
            _postTagsList.size,
            _postMediaTrimTimes.size,
            memeCount
        )
    }

    /**
     * The four results are cast back to their concrete list and map types before they replace the
     * shared state.
     */
    @Suppress("UNCHECKED_CAST")
    fun onUserDeleteMediaItem(mediaPathToDelete: String) {
        viewModelScope.launch {
            // The use case receives the live collections. They are only cleared and refilled after
            // it returns.
            val (
                newMediaList,
                newMediaDescriptionsList,
                newMediaTrimTimes,
                newContentList
            ) = withContext(Dispatchers.IO) {
                return@withContext userDeleteMediaItemUseCase.invoke(
                    mediaPathToDelete,
                    postMediaList,
                    postMediaDescriptionList,
                    _postMediaTrimTimes,
                    contentList
                )
            }
            // Media and descriptions are replaced first, then content and trim times, and only
            // then is the new content published.
            onReceivedUpdatedMediaAndDescriptionLists(
                newMediaList as List<String>,
                newMediaDescriptionsList as List<String>
            )
            contentList.clear()
            contentList.addAll(newContentList as List<PostPreviewContent>)
            _postMediaTrimTimes.clear()
            _postMediaTrimTimes.putAll(newMediaTrimTimes as HashMap<String, Pair<Long, Long>>)
            _postPreviewContentFlow.value = contentList.toList()
        }
    }

    fun onUserEditedMediaContent() {
        // Does nothing unless a post is being edited.
        val mediaIds = editPost?.mediaItems ?: return
        // The use case runs on the IO dispatcher, while contentList and the trim times are
        // replaced on the main thread.
        viewModelScope.launch {
            val (preResult, duplicatedTrimTimes) = withContext(Dispatchers.IO) {
                return@withContext userEditedMediaContentInEditModeUseCase.invoke(
                    postMediaList,
                    mediaIds,
                    contentList,
                    _postMediaTrimTimes,
                    isPostPublicVisibility
                )
            }
            contentList.clear()
            contentList.addAll(preResult)
            _postMediaTrimTimes.clear()
            _postMediaTrimTimes.putAll(duplicatedTrimTimes)
            _postPreviewContentFlow.value = contentList.toList()
        }
    }

    fun onUserEnteredPostPreviewScreen() {
        viewModelScope.launch {
            // Builds the preview content from the current media, tags and visibility, and returns
            // the trim times to keep alongside it.
            val (preResult: List<PostPreviewContent>, duplicatedTrimTimes: HashMap<String, Pair<Long, Long>>) = withContext(
                Dispatchers.IO
            ) {
                return@withContext userEnteredPostPreviewUseCase.invoke(
                    postMediaList,
                    contentList,
                    _postMediaTrimTimes,
                    postTagsList,
                    isPostPublicVisibility
                )
            }
            contentList.clear()
            contentList.addAll(preResult)
            _postMediaTrimTimes.clear()
            _postMediaTrimTimes.putAll(duplicatedTrimTimes)
            _postPreviewContentFlow.value = contentList.toList()
        }
    }

    fun onUserRemovedTag(name: String) {
        // The use case returns both the updated preview content and the remaining tag names. Both
        // replace their backing lists, and the change counts as a content change in edit mode.
        val (preResult: List<PostPreviewContent>, newTagList: List<String>) = onUserRemovedTagUseCase.invoke(
            name,
            contentList,
            postTagsList
        )
        contentList.clear()
        contentList.addAll(preResult)
        _postTagsList.clear()
        _postTagsList.addAll(newTagList)
        _postPreviewContentFlow.value = contentList.toList()
        editPostContentChanged = true
        _enableUploadFlow.value = ConsumableData(canUpload())
    }

    /**
     * Defaults to the picker as the selection method. onDescriptionUpdated passes HASHTAG and uses
     * the tag text as both the name and the display name.
     */
    fun onUserSelectedNewTag(
        name: String,
        displayName: String,
        method: CreationAnalytics.TagSelectionMethod = CreationAnalytics.TagSelectionMethod.PICKER
    ) {
        val (preResult: List<PostPreviewContent>, newTagList: List<String>) = onUserSelectedNewTagUseCase.invoke(
            name,
            displayName,
            contentList,
            postTagsList,
            method
        )
        contentList.clear()
        contentList.addAll(preResult)
        _postTagsList.clear()
        _postTagsList.addAll(newTagList)
        _postPreviewContentFlow.value = contentList.toList()
        editPostContentChanged = true
        _enableUploadFlow.value = ConsumableData(canUpload())
    }

    /**
     * Selecting the current visibility again is a no-op. With no content yet, only the flag
     * changes, and upload enablement is not recomputed.
     */
    fun onUserSelectedPostVisibility(isPostPublicVisibility: Boolean) {
        if (this.isPostPublicVisibility == isPostPublicVisibility) {
            return
        }

        this.isPostPublicVisibility = isPostPublicVisibility
        if (contentList.isEmpty()) {
            return
        }

        val changedVisibilityList = onUserChangedVisibilityUseCase.invoke(
            isPostPublicVisibility,
            contentList,
            _postTagsList
        )
        contentList.clear()
        contentList.addAll(changedVisibilityList)
        _postPreviewContentFlow.value = contentList.toList()
        editPostContentChanged = true
        _enableUploadFlow.value = ConsumableData(canUpload())
    }

    /**
     * The media and description lists are seeded in the post's original order, so a later call to
     * orderedAndDeleteMediaIdsOrNulls sees no change until the user edits them.
     */
    fun onUserStartsEditPost(editPostData: EditPostData, forcePublic: Boolean = false) {
        editPost = editPostData
        postTitle = editPostData.title
        isPostMature = editPostData.isMature
        // A forced public choice starts the editor public; editPost keeps the post's own
        // visibility, so saving makes the post public.
        isPostPublicVisibility = editPostData.isPublic || forcePublic
        isPublicVisibilityForced = forcePublic
        val fccPathList = arrayListOf<String>()
        val fccDescriptionList = arrayListOf<String>()
        val mediaItemList = editPostData.mediaItems
        for (item in mediaItemList) {
            fccPathList.add(item.url)
            fccDescriptionList.add(item.description)
        }
        onReceivedUpdatedMediaAndDescriptionLists(fccPathList, fccDescriptionList)
        // Tags are stored by the first element of each pair, which isTagRemovable and
        // updatedPostTagsOrNull also read.
        _postTagsList.clear()
        val tagList = editPostData.tags
        if (tagList.isNotEmpty()) _postTagsList.addAll(tagList.map { it.first })
        // Content is built asynchronously. Until this finishes, contentList may still hold earlier
        // items.
        viewModelScope.launch {
            val preResult = withContext(Dispatchers.IO) {
                return@withContext userEnteredEditPostUseCase.invoke(
                    mediaItemList,
                    tagList,
                    isPostPublicVisibility
                )
            }
            contentList.clear()
            contentList.addAll(preResult)
            _postPreviewContentFlow.value = contentList.toList()
        }
    }

    /**
     * A title that differs from the original marks the post as changed, but going back to the
     * original title does not clear the flag. The upload state is recomputed on every call because
     * canUpload also checks the title.
     */
    fun onUserUpdatedPostTitle(titleString: String) {
        if (editPost != null && !editPostContentChanged) {
            val originalTitle: String? = editPost?.title
            if (originalTitle != titleString) {
                editPostContentChanged = true
            }
        }
        postTitle = titleString
        _enableUploadFlow.value = ConsumableData(canUpload())
    }

    /**
     * Switching edit mode alone does not recompute upload enablement.
     */
    fun setEditMode(isEditMode: Boolean) {
        _isPostEditMode.value = isEditMode
    }

    /**
     * These use cases are created directly rather than through Koin. The by lazy ones are only
     * built on first use.
     */
    private val userEnteredPostPreviewUseCase: UserEnteredPostPreviewScreenUseCase =
        UserEnteredPostPreviewScreenUseCase()

    private val userEnteredEditPostUseCase: UserEnteredEditPostUseCase = UserEnteredEditPostUseCase()

    private val userEditedMediaContentInEditModeUseCase: UserEditedMediaContentInEditModeUseCase =
        UserEditedMediaContentInEditModeUseCase()

    private val onUserChangedDescriptionUseCase: OnUserChangedDescriptionUseCase by lazy {
        OnUserChangedDescriptionUseCase()
    }

    private val onUserAddedMediaUseCase: OnUserAddedMediaUseCase by lazy { OnUserAddedMediaUseCase() }

    private val onUserSelectedNewTagUseCase: OnUserSelectedNewTagUseCase = OnUserSelectedNewTagUseCase()

    private val onUserRemovedTagUseCase: OnUserRemovedTagUseCase = OnUserRemovedTagUseCase()

    private val userDeleteMediaItemUseCase: UserDeleteMediaItemUseCase = UserDeleteMediaItemUseCase()

    private val onUserChangedVisibilityUseCase: OnUserChangedVisibilityUseCase by lazy { OnUserChangedVisibilityUseCase() }

    private val onUserEndedUploadingUseCase: OnUserEndedUploadingUseCase by lazy { OnUserEndedUploadingUseCase() }
}
