/*
 * Runs the screen where a new post is composed or an existing post is edited.
 * onDestinationViewCreated starts collectors on the view model's flows, then loads edit data or
 * merges results returned by other screens. The content flow feeds the RecyclerView through
 * PostPreviewContentDiffCallback, and post state changes drive progress dialogs, toasts and
 * leaving the screen. The upload button either checks video sizes and hands a new post to
 * VideoTrimmerSystem, or in edit mode compares the edited state with the original and sends only
 * the changed parts. Update completion can arrive through a broadcast receiver, which is
 * registered while waiting and unregistered on detach.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.launchWithFragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.autosuggestion.AutosuggestionView
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateScrollListener
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.creation.videotrimmer.VideoTrimmerMedia
import com.fenbelio.mobile.creation.videotrimmer.VideoTrimmerSystem
import com.fenbelio.mobile.databinding.ViewAutosuggestionBinding
import com.fenbelio.mobile.databinding.ViewPostPreviewDestinationBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.EditPostData
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostState
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.util.InputMethodUtils
import com.fenbelio.mobile.util.ViewStubUtils
import java.io.File
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

// 200MiB
private const val MAX_VIDEO_CLIP_SIZE_BYTES_LONG = 200L * 1024 * 1024

private const val MEMES_TAG_STRING = "memes"

/**
 * Implements KoinComponent, so the methods below fetch navigation, back stack data, insets and the
 * trimmer through getKoin().get().
 */
class PostPreviewDestinationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), KoinComponent {

    internal val viewModel: PostPreviewViewModel by BackStackScopeViewModel(PostPreviewViewModel::class)
    private val bindings = ViewPostPreviewDestinationBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = PostPreviewContentAdapter()
    private val diffCallback by lazy { PostPreviewContentDiffCallback() }
    /**
     * Added to the RecyclerView only while the view is attached; see the attach/detach hook in
     * init.
     */
    private val onScreenStateListener = OnScreenStateScrollListener()
    /**
     * Set only by registerPostUpdateBroadcastReceiver and cleared on detach. A non-null value
     * means a receiver is registered with the root view's context.
     */
    private var postUpdatedBroadcastReceiver: PostUpdatedBroadcastReceiver? = null
    /**
     * Stays null until the first description update inflates the stub. performAutosuggestionSearch
     * depends on it being set.
     */
    private var autosuggestionView: AutosuggestionView? = null

    init {
        setBackgroundResource(R.color.white)

        bindings.postPreviewRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bindings.postPreviewRecyclerView.adapter = adapter

        bindings.uploadButtonTextView.setOnClickListener {
            onUploadButtonClicked()
        }

        bindings.backArrowImageView.setOnClickListener {
            onCancelButtonClicked()
        }

        // Pairs each add with a remove, so repeated attach cycles never leave the listener
        // registered twice.
        doOnEveryAttachDetach { attached ->
            if (attached) {
                bindings.postPreviewRecyclerView.addOnScrollListener(onScreenStateListener)
            } else {
                bindings.postPreviewRecyclerView.removeOnScrollListener(onScreenStateListener)
            }
        }
    }

    /**
     * Must run once the hosting fragment's view exists, because the collectors below are tied to
     * its view lifecycle. The collectors start first. Then either edit data is loaded, or media,
     * reorder and meme results from the current back stack entry are merged. Finally, an empty new
     * post either opens the asset picker or closes this screen.
     */
    fun onDestinationViewCreated(destinationArguments: Bundle?) {
        // need to watch post preview adapter content
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.postPreviewContentFlow.collect {
                onPostPreviewContentFlowChange(it)
            }
        }

        // state that controls if the upload button has been disabled
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.enableUploadFlow.collect {
                changeUploadButtonState(it)
            }
        }

        // watch for post state changes, such as deleting or updating a post
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.postStateFlow.collect {
                onPostStateFlowChange(it)
            }
        }

        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.onDescriptionUpdated.collect {
                onDescriptionUpdated(it)
            }
        }

        launchAndRepeatWithFragmentViewLifecycle {
            getKoin().get<SystemWindowInsetsProvider>().systemWindowInsets.collect {
                applyWindowInsets(it)
            }
        }

        // The edit payload is removed from the bundle after use. A later call with the same
        // arguments therefore takes the else branch instead of restarting the edit.
        val postDataToEdit = destinationArguments?.getParcelable<EditPostData?>("com.fenbelio.mobile.EXTRAS_EDIT_POST_DATA")
        if (postDataToEdit != null) {
            // Edit mode is set before the post is loaded, so isPostEditMode already reads true for
            // the checks further down.
            viewModel.setEditMode(true)
            viewModel.onUserStartsEditPost(
                postDataToEdit,
                destinationArguments.getBoolean("com.fenbelio.mobile.creation.EXTRA_FORCE_PUBLIC_FLAG") == true
            )
            destinationArguments.remove("com.fenbelio.mobile.EXTRAS_EDIT_POST_DATA")
        } else {
            // if we are adding more media to the post, handle those here
            val newlySelectedMediaList = getKoin().get<BackStackSavedData>()
                .getCurrentEntrySavedDataAndClearKey("BACKSTACK_LIST_ENTRY_URI") as List<String>?
            viewModel.addNewMediaItems(newlySelectedMediaList)

            // Reordering is applied after newly picked media has been added.
            handleReorderMediaData()

            // handle data sent back from the meme generator
            handleMemeData()

            // setEditMode only runs in the branch above, so on this path isPostEditMode keeps its
            // earlier value. That value chooses between reporting edited media and treating this
            // as a fresh entry.
            if (viewModel.isPostEditMode.value) {
                viewModel.onUserEditedMediaContent()
            } else {
                viewModel.onUserEnteredPostPreviewScreen()
            }
        }

        // with no media selected yet, apply any auto-set tag and open the asset picker
        if (viewModel.postMediaList.isEmpty() && !viewModel.isPostEditMode.value) {
            val autoSetTag: String? = destinationArguments?.getString("com.fenbelio.mobile.EXTRAS_AUTOSET_TAG_DATA")
            // An auto-set tag applies only to an empty new post. The key is removed first so the
            // tag is applied once per bundle, and public visibility is forced before the tag is
            // added.
            if (!autoSetTag.isNullOrEmpty()) {
                destinationArguments.remove("com.fenbelio.mobile.EXTRAS_AUTOSET_TAG_DATA")
                viewModel.forcePublicVisibility()
                viewModel.onUserSelectedNewTag(autoSetTag, autoSetTag)
            }

            // When the flag does not yield true, this screen pops itself and returns early, which
            // skips the button label below.
            if (viewModel.shouldSendUserToAssetPickerData.consumeDataSafely() == true) {
                val bundle = Bundle()
                bundle.putBoolean("imgur.SHOULD_SHOW_VIDEOS_KEY", true)
                bundle.putBoolean("imgur.SHOULD_SHOW_MEMES_KEY", true)
                bundle.putBoolean("imgur.ALLOW_MULTI_SELECT_KEY", true)
                // The memegen flag comes from the arguments. It defaults to false when the
                // arguments or the key are absent.
                bundle.putBoolean("imgur.OPEN_MEMEGEN_REQUEST_KEY", destinationArguments?.getBoolean("KEY_OPEN_MEMEGEN") ?: false)
                getKoin().get<NavSystem>().navigateTo(NavDestination.ASSET_PICKER).withArguments(bundle).executeNavRequest()
            } else {
                val navController = getKoin().get<NavControllerProvider>().navController
                navController.popBackStack()
                return
            }
        }

        // Edit mode labels the button Save, and a new post labels it Upload.
        val buttonText = if (viewModel.isPostEditMode.value) R.string.save else R.string.upload
        bindings.uploadButtonTextView.setText(buttonText)
    }

    /**
     * Builds a confirm dialog whose exits differ by mode. While editing, the positive action keeps
     * editing and the negative action leaves without saving. For a new post, the positive action
     * reports a cancelled upload to the view model and leaves, while the negative action keeps the
     * user here.
     */
    fun onCancelButtonClicked() {
        val dialogFragment = ImgurAlertDialogFragment.Builder(context)
            .apply {
                if (viewModel.isPostEditMode.value) {
                    title(R.string.tryagain_dialog_cancel_post)
                        .text(R.string.tryagain_dialog_cancel_post_text)
                        .positiveAction(R.string.tryagain_dialog_button_continue_editing) { fragment ->
                            fragment.dismiss()
                        }
                        .negativeAction(R.string.cancel) { fragment ->
                            fragment.dismiss()
                            leavePostCreationFlow()
                        }
                } else {
                    title(R.string.tryagain_dialog_cancel_upload)
                        .text(R.string.tryagain_dialog_cancel_upload_text)
                        .positiveAction(R.string.tryagain_dialog_button_stop_upload) { fragment ->
                            viewModel.onUploadEnded(isSoundEnabled = false, wasCancelled = true)
                            fragment.dismiss()
                            leavePostCreationFlow()
                        }
                        .negativeAction(R.string.tryagain_dialog_button_continue_uploading) { fragment ->
                            fragment.dismiss()
                        }
                }
            }
            .build()

        // scanForActivity()!! throws if the view's context does not resolve to an activity. The
        // same holds for every dialog shown from this view.
        return dialogFragment.show(
            context.scanForActivity()!!.supportFragmentManager,
            PostPreviewDestinationView::class.java.simpleName
        )
    }

    /**
     * With shouldGoBackHome, the back stack is popped down to SPACES, keeping SPACES itself;
     * otherwise only the top entry is popped. If nothing could be popped, SPACES is opened by
     * navigation instead.
     */
    fun leavePostCreationFlow(shouldGoBackHome: Boolean = false) {
        val navController = getKoin().get<NavControllerProvider>().navController
        val hasPoppedBackStack: Boolean =
            if (shouldGoBackHome) {
                navController.popBackStack(NavDestination.SPACES.id, false)
            } else {
                navController.popBackStack()
            }
        if (!hasPoppedBackStack) {
            getKoin().get<NavSystem>().navigateTo(NavDestination.SPACES).executeNavRequest()
        }
    }

    /**
     * Forwards a tag pick from outside this class to the view model, passing name and display name
     * as given.
     */
    fun onNewTagSelected(name: String, displayName: String) {
        viewModel.onUserSelectedNewTag(name, displayName)
    }

    /**
     * Disables the button and fills the progress bar before anything else, so a second tap cannot
     * start another submit. The size-check path in uploadPost enables both again.
     */
    private fun onUploadButtonClicked() {
        bindings.uploadButtonTextView.isEnabled = false
        bindings.compositionProgressBarView.onUserSubmittingPost()
        if (viewModel.isPostEditMode.value) {
            handlePostUpdate()
            return
        }
        // When the post has a video with sound, the user is asked first whether to keep the audio,
        // and the choice goes straight to uploadPost.
        if (viewModel.hasVideoWithSoundInPost()) {
            showKeepSoundDialog { shouldKeepAudio ->
                uploadPost(shouldKeepAudio)
            }
        } else {
            uploadPost()
        }
    }

    private fun handlePostUpdate() {
        // Hides the keyboard, then decides what to do. Remaining media means an update, asking
        // about audio when a video has sound. An empty media list means every item was removed,
        // which is offered as deleting the post.
        InputMethodUtils.hideSoftInput(this)
        when {
            viewModel.postMediaList.isNotEmpty() -> {
                if (viewModel.hasVideoWithSoundInPost()) {
                    showKeepSoundDialog { keepSoundForNewMedia ->
                        updatePost(keepSoundForNewMedia)
                    }
                } else {
                    updatePost()
                }
            }
            else -> showDeletePostDialog()
        }
    }

    /**
     * Reordered paths and their descriptions are applied only as a pair; if the description list
     * is missing, the path list read above is dropped. The list then scrolls to the top so the new
     * first item is visible.
     */
    private fun handleReorderMediaData() {
        val postMediaList = getKoin().get<BackStackSavedData>().getCurrentEntrySavedDataAndClearKey("reordermedia.POST_MEDIA_PATH_LIST") as List<String>?
        if (postMediaList != null) {
            val postMediaDescriptionList = getKoin().get<BackStackSavedData>().getCurrentEntrySavedDataAndClearKey("reordermedia.POST_MEDIA_DESCRIPTION_LIST") as List<String>?
            if (postMediaDescriptionList != null) {
                viewModel.onReceivedUpdatedMediaAndDescriptionLists(postMediaList, postMediaDescriptionList)
                bindings.postPreviewRecyclerView.scrollToPosition(0)
            }
        }
    }

    private fun handleMemeData() {
        // The flag's presence, not its value, marks a meme, so even a stored false adds the tags.
        val isMeme = getKoin().get<BackStackSavedData>().getCurrentEntrySavedDataAndClearKey("imgur.ADD_MEME_TAG_BOOLEAN_KEY") as Boolean?
        if (isMeme != null) {
            // Set the meme tag
            viewModel.onMemeAdded()
            val generatedTagSelectionMethod = CreationAnalytics.TagSelectionMethod.MEMEGEN
            val generatedTagName = "memes"
            val generatedPrettyTagName = "memes"
            // The generic memes tag is added first, then a tag built from the meme name, both with
            // the MEMEGEN selection method.
            viewModel.onUserSelectedNewTag(
                generatedTagName, generatedPrettyTagName, generatedTagSelectionMethod
            )

            // Set the custom meme tag name identifier
            val memeName = getKoin().get<BackStackSavedData>().getCurrentEntrySavedDataAndClearKey("imgur.MEME_NAME_STRING_KEY") as String?
            if (memeName != null) {
                // Example: a meme named "Happy Cat" gives the tag name happy_cat with the display
                // name Happy Cat.
                val customMemeTagName = memeName.replace(" ", "_").lowercase()
                viewModel.onUserSelectedNewTag(
                    customMemeTagName, memeName, generatedTagSelectionMethod
                )
            }
        }
    }

    /**
     * The dialog is dismissed before the callback runs. Keeping audio maps to true, and deleting
     * audio maps to false.
     */
    private fun showKeepSoundDialog(onSoundOptionSelected: (keepSound: Boolean) -> Unit) {
        val dialogFragment = ImgurBottomSheetDialogFragment.Builder(context)
            .title(R.string.imgur_post_preview_should_keep_sound_dialog_title)
            .image(R.drawable.vector_ic_sad_20_black)
            .subtitle(R.string.imgur_post_preview_should_keep_sound_dialog_text)
            .positiveAction(R.string.imgur_post_preview_should_keep_sound_dialog_keep_audio_positive_action) { fragment ->
                fragment.dismiss()
                onSoundOptionSelected(true)
            }
            .neutralAction(R.string.imgur_post_preview_should_keep_sound_dialog_delete_audio_negative_action) { fragment ->
                fragment.dismiss()
                onSoundOptionSelected(false)
            }.build()

        return dialogFragment.show(
            context.scanForActivity()!!.supportFragmentManager,
            "ImgurBottomSheetDialog"
        )
    }

    private fun showDeletePostDialog() {
        val dialogFragment = ImgurAlertDialogFragment.Builder(context)
            .title(R.string.deletepost_dialog_title)
            .text(R.string.deletepost_dialog_msg)
            .positiveAction(R.string.deletepost_dialog_confirm) { fragment ->
                fragment.dismiss()
                // Confirming hands the deletion to the view model. Progress and the result arrive
                // later through postStateFlow.
                viewModel.onDeletePostClicked()
            }
            .negativeAction(R.string.deletepost_dialog_cancel) { fragment ->
                fragment.dismiss()
            }.build()

        return dialogFragment.show(
            context.scanForActivity()!!.supportFragmentManager,
            "ImgurBottomSheetDialog"
        )
    }

    /**
     * Each path becomes a Video when the view model has trim times for it, and an Image otherwise.
     * File metadata is read on the IO dispatcher and videos are checked against the size limit.
     * The post then goes out as a public gallery post or an unlisted album, and the screen returns
     * to SPACES.
     */
    private fun uploadPost(shouldKeepAudio: Boolean = true) {
        val videoTrimmerSystem = getKoin().get<VideoTrimmerSystem>()
        val trimmerMediaList = viewModel.postMediaList.map { path ->
            val trimTimes = viewModel.getTrimTimes(path)
            if (trimTimes != null) {
                VideoTrimmerMedia.Video(path, trimTimes.first, trimTimes.second)
            } else {
                VideoTrimmerMedia.Image(path)
            }
        }

        // get file extensions and sizes
        launchWithFragmentViewLifecycle {
            // The three lists line up index by index with postMediaList, and so with
            // trimmerMediaList; checkIfAnyVideosAreTooLarge depends on that alignment.
            val (extensionList, fileSizeList, fileSizeLongList) = withContext(Dispatchers.IO) {
                getFileTypesAndSizes(viewModel.postMediaList)
            }

            // An oversized clip undoes what onUploadButtonClicked set up: the button is enabled
            // again and progress polling resumes, so the user can trim and retry.
            if (checkIfAnyVideosAreTooLarge(trimmerMediaList, fileSizeLongList)) {
                // re-enable the upload button
                bindings.uploadButtonTextView.isEnabled = true
                bindings.compositionProgressBarView.onCancelSubmittingPost()
                Toast.makeText(context, R.string.imgur_post_preview_video_size_error_message, Toast.LENGTH_LONG).show()
                return@launchWithFragmentViewLifecycle
            }

            // Only a public post sends tags and the mature flag; the unlisted album call takes
            // neither.
            if (viewModel.isPostPublicVisibility) {
                videoTrimmerSystem.trimVideosAndCreateGalleryPost(
                    title = viewModel.postTitle,
                    mediaList = trimmerMediaList,
                    fileTypeList = extensionList,
                    fileSizeList = fileSizeList,
                    descriptionList = viewModel.postMediaDescriptionList,
                    tagsList = viewModel.postTagsList,
                    isPostMature = viewModel.isPostMature,
                    isAudioEnabled = shouldKeepAudio
                )
            } else {
                videoTrimmerSystem.trimVideosAndUploadUnlistedAlbum(
                    title = viewModel.postTitle,
                    mediaList = trimmerMediaList,
                    fileTypeList = extensionList,
                    fileSizeList = fileSizeList,
                    descriptionList = viewModel.postMediaDescriptionList,
                    isAudioEnabled = shouldKeepAudio
                )
            }
            // isSoundEnabled simply mirrors the keep-audio choice.
            viewModel.onUploadEnded(
                isSoundEnabled = shouldKeepAudio
            )
            // Returns to SPACES, with the navigation fallback, once the trimmer call has returned.
            leavePostCreationFlow(true)
        }
    }

    /**
     * Does nothing when there is no edit data. Otherwise it compares the edited state with the
     * original post and leaves at once when nothing changed. If something did change, only the
     * changed parts are handed to the trimmer's updatePost.
     */
    private fun updatePost(keepSoundForNewMedia: Boolean = false) {
        val postData = viewModel.editPost ?: return

        val videoTrimmerSystem = getKoin().get<VideoTrimmerSystem>()

        // compare states
        val didPostTitleChange = viewModel.postTitle != postData.title
        // Privacy changes are split into two flags, so the update call knows the direction. Both
        // are false when visibility is unchanged.
        val didPostPrivacySettingBecomePrivate = postData.isPublic && !viewModel.isPostPublicVisibility
        val didPostPrivacySettingBecomePublic = !postData.isPublic && viewModel.isPostPublicVisibility

        val mediaListToUpdateWithNewDescription = viewModel.getMediaListToUpdateWithNewDescription()
        val updatedPostTagsOrNull = viewModel.updatedPostTagsOrNull

        // Any path containing "http" anywhere counts as media already on the server. Every other
        // path is new local media, wrapped as a Video or an Image by the same trim-time rule as
        // uploadPost.
        val locallyAddedMediaPaths = viewModel.postMediaList.filter { !it.contains("http") }
        val locallyAddedMediaItems: List<VideoTrimmerMedia> = locallyAddedMediaPaths.map { path ->
            val trimTimes = viewModel.getTrimTimes(path)
            if (trimTimes != null) {
                VideoTrimmerMedia.Video(path, trimTimes.first, trimTimes.second)
            } else {
                VideoTrimmerMedia.Image(path)
            }
        }
        val locallyAddedMediaDescriptions = locallyAddedMediaPaths.map { path ->
            viewModel.getDescriptionForFilePath(path)
        }

        // A null ordered list means the order is unchanged, and a null delete list means nothing
        // was removed.
        val (orderedMediaIds, deleteMediaIds) = viewModel.orderedAndDeleteMediaIdsOrNulls
        val hasMediaOrderChanged = orderedMediaIds != null
        val mediaIdsToBeDeleted = deleteMediaIds
        val hasMediaDescriptionsChanges = mediaListToUpdateWithNewDescription.isNotEmpty()

        val existingServerSideMediaHasNotChanged = !hasMediaOrderChanged && mediaIdsToBeDeleted == null
        val newMediaThatsNotOnTheServerHasNotChanged = locallyAddedMediaItems.isEmpty()
        val mediaDescriptionListHasNotChanged = !hasMediaDescriptionsChanges

        // post management section
        val postManagementHasNotChanged = updatedPostTagsOrNull == null

        // When all seven checks hold, the screen simply closes and no update is sent. Example:
        // changing only the title makes didPostTitleChange true, so an update goes out with
        // shouldUpdateTitle true and nothing else marked as changed.
        val hasNoChanges =
            !didPostTitleChange &&
                    !didPostPrivacySettingBecomePublic &&
                    !didPostPrivacySettingBecomePrivate &&
                    existingServerSideMediaHasNotChanged &&
                    newMediaThatsNotOnTheServerHasNotChanged &&
                    mediaDescriptionListHasNotChanged &&
                    postManagementHasNotChanged

        if (hasNoChanges) {
            leavePostCreationFlow()
            return
        }

        videoTrimmerSystem.updatePost(
            postId = postData.postId,
            postUrl = postData.postUrl,
            title = viewModel.postTitle,
            isPostMature = viewModel.isPostMature,
            isPostPublic = viewModel.isPostPublicVisibility,
            isAudioEnabled = keepSoundForNewMedia,
            newMediaList = locallyAddedMediaItems,
            newDescriptionList = locallyAddedMediaDescriptions,
            mediaIdsWithDescription = mediaListToUpdateWithNewDescription,
            mediaIdsToDelete = mediaIdsToBeDeleted,
            orderedMediaIdsOrPath = orderedMediaIds,
            tagsList = updatedPostTagsOrNull,
            shouldUpdateTitle = didPostTitleChange,
            shouldUpdateToHidden = didPostPrivacySettingBecomePrivate,
            shouldUpdateToPublic = didPostPrivacySettingBecomePublic
        )

        // When the view model reports no media to upload, the screen stays open, listens for the
        // update broadcast and marks the update as started. Otherwise it returns to SPACES right
        // away.
        if (!viewModel.hasMediaToUpload()) {
            registerPostUpdateBroadcastReceiver()
            viewModel.onPostUpdateStarted()
        } else {
            leavePostCreationFlow(true)
        }
    }

    /**
     * Any earlier receiver is unregistered first, so at most one is registered at a time.
     * Broadcasts for a post id other than the one being edited are ignored.
     */
    private fun registerPostUpdateBroadcastReceiver() {
        postUpdatedBroadcastReceiver?.let { bindings.root.context.unregisterReceiver(it) }
        postUpdatedBroadcastReceiver = PostUpdatedBroadcastReceiver { postId, success ->
            if (postId == viewModel.editPost?.postId) {
                viewModel.onPostUpdateCompleted(success)
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(PostUpdatedBroadcastReceiver.ACTION)
        // On API 33 and later the export flag is passed, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bindings.root.context.registerReceiver(postUpdatedBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            bindings.root.context.registerReceiver(postUpdatedBroadcastReceiver, intentFilter)
        }
    }

    /**
     * Unregistering here pairs with the registration above. Clearing the field keeps a later
     * detach from unregistering the same receiver twice.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        postUpdatedBroadcastReceiver?.let { receiver ->
            bindings.root.context.unregisterReceiver(receiver)
        }
        postUpdatedBroadcastReceiver = null
    }

    private fun performAutosuggestionSearch(editText: EditText) {
        // Both callers set autosuggestionView before this runs.
        autosuggestionView!!.performSearch(editText)
    }

    private fun changeUploadButtonState(enableUploadButton: ConsumableData<Boolean>) {
        // An empty or already used value leaves the button as it is.
        enableUploadButton.consumeDataSafely()?.let { state ->
            bindings.uploadButtonTextView.isEnabled = state
        }
    }

    /**
     * Builds three lists in path order: the extension, a human-readable size from
     * Formatter.formatFileSize, and the raw byte count. A path that does not name an existing file
     * reports a length of 0 bytes.
     */
    private fun getFileTypesAndSizes(pathList: List<String>): Triple<List<String>, List<String>, List<Long>> {
        val extensionList = mutableListOf<String>()
        val fileSizeList = mutableListOf<String>()
        val fileSizeLongList = mutableListOf<Long>()
        pathList.forEach { filePath ->
            val file = File(filePath)
            val extension = file.extension
            val fileSize = Formatter.formatFileSize(context, file.length())
            extensionList.add(extension)
            fileSizeList.add(fileSize)
            fileSizeLongList.add(file.length())
        }
        return Triple(extensionList, fileSizeList, fileSizeLongList)
    }

    private fun onPostPreviewContentFlowChange(contentList: List<PostPreviewContent>) {
        // Each emitted content list goes through the diff callback against the adapter, so the
        // identity and content rules in PostPreviewContentDiffCallback decide which rows rebind.
        diffCallback.calculateDiffResultAndDispatchUpdates(
            adapter = adapter,
            newItems = contentList
        )
    }

    private fun onPostStateFlowChange(postStateData: ConsumableData<PostState>) {
        // In-progress states show a progress dialog the user cannot cancel. Success states close
        // it, leave a flag on the previous back stack entry and leave the screen. Error states
        // close it and show a toast, keeping the screen open. NONE does nothing, and
        // MEDIA_DUPLICATED only shows a toast.
        postStateData.consumeDataSafely()?.let { state ->
            when (state) {
                PostState.NONE -> Unit
                PostState.UPDATE_IN_PROGRESS -> showProgressDialog(R.string.imgur_post_preview_editing_post_progress)
                PostState.DELETE_IN_PROGRESS -> showProgressDialog(R.string.imgur_post_preview_delete_post_text)
                PostState.DELETE_SUCCESS -> {
                    hideProgressDialog()
                    getKoin().get<BackStackSavedData>().setPreviousEntrySavedData("KEY_POST_PREVIEW_DELETE_POST", true)
                    leavePostCreationFlow()
                }
                PostState.DELETE_ERROR -> {
                    hideProgressDialog()
                    Toast.makeText(context, R.string.imgur_post_preview_delete_post_error, Toast.LENGTH_SHORT).show()
                }
                PostState.UPDATE_SUCCESS -> {
                    hideProgressDialog()
                    getKoin().get<BackStackSavedData>().setPreviousEntrySavedData("POST_PREVIEW_UPDATE_POST", true)
                    leavePostCreationFlow()
                }
                PostState.UPDATE_ERROR -> {
                    hideProgressDialog()
                    Toast.makeText(context, R.string.imgur_post_preview_editing_post_error, Toast.LENGTH_SHORT).show()
                }
                PostState.MEDIA_DUPLICATED -> {
                    Toast.makeText(context, R.string.imgur_post_preview_media_duplicated_text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onDescriptionUpdated(editTextData: ConsumableData<EditText?>) {
        // The first description update inflates the autosuggestion stub, which then runs the
        // search; later updates search directly.
        val receivedDescription = editTextData.consumeDataSafely() ?: return
        if (autosuggestionView == null) {
            inflateAutosuggestionView(receivedDescription)
        } else {
            performAutosuggestionSearch(receivedDescription)
        }
    }

    /**
     * If we have videos, check to see if any of them are too large (> 200 MB)
     * NOTE: For trimmed videos, use the resulting percentage of the trimmed video to estimate the resulting file size.
     */
    private fun checkIfAnyVideosAreTooLarge(trimmerMediaList: List<VideoTrimmerMedia>, fileSizeList: List<Long>): Boolean {
        // The limit is 200 MiB, or 209,715,200 bytes. Example: a 300 MiB file of a 60,000 ms video
        // trimmed to 20,000 ms is estimated at 20,000 / 60,000 × 300 MiB = 100 MiB, so it passes.
        val maxFileSize = 200 * 1024 * 1024
        trimmerMediaList.indices.forEach { index ->
            val mediaItem = trimmerMediaList[index]
            if (mediaItem is VideoTrimmerMedia.Video) {
                // The duration comes from the Video row with the same path. A video with no
                // matching row is not checked.
                val postMediaList = viewModel.postPreviewContentFlow.value.filterIsInstance<Video>()
                postMediaList.find { it.pathString == mediaItem.pathString }?.let { videoData ->
                    val fileSize = fileSizeList[index]
                    val videoDurationMillis = videoData.durationMillis
                    // An end time that is not after the start counts as no trim, so the whole
                    // duration is used and the estimate equals the file size.
                    val trimMillis = if (mediaItem.endTrimTime > mediaItem.startTrimTime) {
                        mediaItem.endTrimTime - mediaItem.startTrimTime
                    } else {
                        videoDurationMillis
                    }
                    val estimatedFileSize = trimMillis.toFloat() / videoDurationMillis * fileSize
                    // A zero duration with no trim gives 0 / 0 = NaN, which is not counted as too
                    // large.
                    if (!estimatedFileSize.isNaN() && estimatedFileSize.roundToLong() > maxFileSize) {
                        // Marks the row with the size error. The diff callback counts an
                        // errorOverlayType change as new content, so that row rebinds. The method
                        // returns at the first oversized video, so later ones are not marked.
                        viewModel.onSetVideoErrorOverlayType(videoData, ErrorOverlayComposeView.ErrorType.VIDEO_CLIP_FILE_SIZE)
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun showProgressDialog(titleText: Int) {
        val dialogFragment = ImgurAlertDialogFragment.Builder(context)
            .title(titleText)
            .inflateView(R.layout.dialog_progress)
            .build()
        // The user cannot dismiss this dialog. It is tagged so that hideProgressDialog can find it
        // again.
        dialogFragment.isCancelable = false

        val activity = context.scanForActivity()!!
        dialogFragment.show(
            activity.supportFragmentManager,
            PROGRESS_DIALOG_TAG
        )
    }

    private fun hideProgressDialog() {
        (
                context.scanForActivity()!!.supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? ImgurAlertDialogFragment
                )?.dismiss()
    }

    private fun inflateAutosuggestionView(description: EditText) {
        val viewGroup = bindings.root as ViewGroup
        val viewStubProxy = bindings.autosuggestionStub
        // Inflates the stub on first use, or binds the view already inflated, and stores the
        // autosuggestion view before searching with the given field.
        autosuggestionView = ViewStubUtils.getOrInflateAndBind(
            viewGroup,
            viewStubProxy.viewStub!!,
            ViewAutosuggestionBinding::bind
        ).autosuggestionView
        performAutosuggestionSearch(description)
    }

    fun applyWindowInsets(insets: SystemWindowInsets?) {
        // Null insets are ignored. Otherwise the padding on all four sides is replaced by the
        // insets.
        insets ?: return
        setPadding(insets.leftInset, insets.topInset, insets.rightInset, insets.bottomInset)
        requestLayout()
    }

    companion object {
        private const val PROGRESS_DIALOG_TAG = "com.fenbelio.PROGRESS_DIALOG_TAG"
    }

    /**
     * Forwards the post id and success flag from an update broadcast. An intent without the post
     * id is dropped, and a missing success extra reads as false.
     */
    class PostUpdatedBroadcastReceiver(private val onReceiveIntent: (postId: String, success: Boolean) -> Unit) : BroadcastReceiver() {
        companion object {
            /**
             * The action this receiver is registered for. A sender must use it together with the
             * KEY_POST_ID and KEY_SUCCESS extras.
             */
            const val ACTION = "com.fenbelio.mobile.POST_UPDATE_RECEIVER"
            const val KEY_POST_ID = "com.fenbelio.mobile.POST_ID"
            const val KEY_SUCCESS = "com.fenbelio.mobile.SUCCESS"
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            val postId = intent?.getStringExtra(KEY_POST_ID) ?: return
            val success = intent.getBooleanExtra(KEY_SUCCESS, false)
            onReceiveIntent.invoke(postId, success)
        }
    }
}
