/*
 * Shows a post's items before upload, or lets the user edit an existing post, and drives the
 * upload from this one screen. LegacyPreviewPostPresenter holds the post state. This fragment
 * renders that state through a PostItemsAdapter in a RecyclerView and forwards the item callbacks
 * (description, title, privacy, tags, trimming) back to the presenter. Starting an upload saves
 * pending descriptions to the upload_queue table, posts a ConfirmUploadEvent on the bus and runs a
 * two-stage progress animation. Success and failure come back as bus events filtered by local
 * album id. The flags uploadStarted, uploadSuccess, uploadFailed and disableEdits decide what the
 * back, up and action buttons do. The order of steps matters: onViewCreated creates the presenter
 * before building the adapter, onResume fills the items, and onDestroyView disposes subscriptions
 * and unregisters from the bus.
 */
package com.fenbelio.mobile.destinations.postpreview.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.Toast

import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.inflateStub
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.common.ui.autosuggestion.AutosuggestionView
import com.fenbelio.mobile.common.ui.view.MulticolorProgressBar
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.creation.UploadFailureActivity
import com.fenbelio.mobile.creation.picker.presentation.AssetPicker
import com.fenbelio.mobile.creation.preview.AddImagesItemViewHolder
import com.fenbelio.mobile.creation.preview.PostImageItemViewHolder
import com.fenbelio.mobile.creation.preview.PostItemViewHolder
import com.fenbelio.mobile.creation.preview.PostItemsAdapter
import com.fenbelio.mobile.creation.preview.TagsViewHolder
import com.fenbelio.mobile.creation.preview.TogglePrivacy
import com.fenbelio.mobile.creation.preview.UploadInfoViewHolder
import com.fenbelio.mobile.creation.preview.UploadOptionsMenuView
import com.fenbelio.mobile.creation.preview.VideoItemViewHolder
import com.fenbelio.mobile.creation.reorder.ReorderActivity
import com.fenbelio.mobile.creation.upload.PreviewItemViewModel
import com.fenbelio.mobile.creation.upload.UploadObservables
import com.fenbelio.mobile.creation.upload.UploadTaskService
import com.fenbelio.mobile.creation.upload.VideoUploadViewModel
import com.fenbelio.mobile.creation.upload.events.ConfirmUploadEvent
import com.fenbelio.mobile.creation.upload.events.DeleteUploadedImagesEvent
import com.fenbelio.mobile.creation.upload.tasks.ShowSuccessNotificationTapeTask
import com.fenbelio.mobile.creation.util.PostPreviewSpacingItemDecoration
import com.fenbelio.mobile.creation.util.ShowTagsTooltipScrollListener
import com.fenbelio.mobile.creation.util.TagsItemAnimator
import com.fenbelio.mobile.databinding.MulticolorProgressLayoutBinding
import com.fenbelio.mobile.databinding.UploadOptionsLayoutBinding
import com.fenbelio.mobile.databinding.ViewAutosuggestionBinding
import com.fenbelio.mobile.destinations.postpreview.BasePreviewPostNavFragment
import com.fenbelio.mobile.destinations.postpreview.presentation.legacy.LegacyPreviewPostPresenter
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.BusProvider
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.FeatureUtils
import com.fenbelio.mobile.util.InputMethodUtils
import com.fenbelio.mobile.util.ListUtils
import com.fenbelio.mobile.util.RxUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.TagUtils
import com.fenbelio.mobile.util.UploadUtils
import com.fenbelio.mobile.util.UrlRouter
import com.fenbelio.mobile.util.ViewUtils
import com.fenbelio.mobile.util.WindowUtils
import com.squareup.otto.Subscribe

import io.reactivex.rxjava3.observers.DisposableObserver

import java.util.ArrayList
import java.util.LinkedHashMap

import org.koin.core.component.get

import io.reactivex.rxjava3.disposables.Disposable

import timber.log.Timber

/**
 * Implements the listener interfaces of every item view holder, the options menu and the
 * presenter's view, so the adapter and the presenter both call back into this single object.
 */
class LegacyPreviewPostNavFragment : BasePreviewPostNavFragment(),
    UploadInfoViewHolder.UploadInfoChangeListener, PostItemViewHolder.PostItemListener,
    UploadOptionsMenuView.UploadOptionsClickListener, LegacyPreviewPostPresenter.IView,
    PostImageItemViewHolder.PostImageItemListener, VideoItemViewHolder.VideoTrimListener {

    /**
     * Resolved through Koin when the fragment is constructed. It carries values between navigation
     * entries: handleBackStackEntry reads and clears keys on the current entry, and showEditedPost
     * writes a result onto the previous one.
     */
    private val backStackSavedData: BackStackSavedData = get()

    /**
     * Set in startUploadProcess. All three flags are written in onSaveInstanceState and restored
     * in onViewCreated, so the upload state survives the view being recreated.
     */
    @JvmField
    var uploadStarted = false
    /**
     * Set only when an UploadSuccessfulEvent for this album arrives. onUpButtonClick and
     * askToBrowse read it to allow leaving and to suppress the browse prompt.
     */
    @JvmField
    var uploadSuccess = false
    /**
     * Set only by onUploadFailureEvent for this album. askToBrowse checks it so the prompt is not
     * shown after a failure.
     */
    @JvmField
    var uploadFailed = false

    /**
     * Read from the "isStartedWithDraft" argument in onViewCreated, defaulting to false when the
     * argument is absent.
     */
    private var isFromDraft = false

    /**
     * True while a save or upload is being handled. It makes onClickToSaveChanges and
     * onUploadActionClick ignore taps, and it changes what the up and back buttons do.
     */
    private var disableEdits = false

    /**
     * Each of these views comes from a ViewStub and stays null until it is first needed. The
     * inflate listeners assign them.
     */
    private var autosuggestionView: AutosuggestionView? = null
    private var uploadOptionsMenuView: UploadOptionsMenuView? = null
    private var uploadProgress: MulticolorProgressBar? = null
    /**
     * Created once per fragment instance in onViewCreated, so it outlives view recreation. Most
     * calls use !!, so they must not run before onViewCreated.
     */
    private var presenter: LegacyPreviewPostPresenter? = null
    /**
     * Rebuilt in every setupPreviewRecyclerView and set to null in onDestroyView.
     */
    private var postItemsAdapter: PostItemsAdapter? = null
    /**
     * One instance kept for the fragment's lifetime. TagTooltipCallbacks also uses it to find
     * views by position. Because of requireContext it must not be touched before the fragment is
     * attached.
     */
    private val postItemsLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    /**
     * Built once in showImageErrorMsg and reused for later errors. It is dismissed and cleared in
     * onDestroyView.
     */
    private var imageLoadErrorSnackbar: Snackbar? = null
    /**
     * The browse prompt shown at the end of the first animation stage. It is dismissed when the
     * second stage ends or when the upload fails.
     */
    private var browseModal: ImgurAlertDialogFragment? = null
    /**
     * Each of these three subscriptions is disposed before it is replaced, and all are disposed
     * together in onDestroyView.
     */
    private var fetchImagesSub: Disposable? = null
    private var findHashtagsSub: Disposable? = null
    private var cancelUploadDisposable: Disposable? = null
    /**
     * Kept in a field so onDestroyView can remove the same listener instance from the
     * ViewTreeObserver.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // item positions of images that failed to be loaded
    private val positionsToRemove = ArrayList<Int>()

    // if set to false, this prevents postItems from being saved to the DB.
    private var saveItemsToDb = true

    // collection of updated view models containing post item meta data like description, title etc.
    // local id of an image is used as key for the collection.
    private val updatedVms: LinkedHashMap<Long, PreviewItemViewModel> = LinkedHashMap()

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    override fun onPostUpdated(isSuccessful: Boolean, @StringRes userMessage: Int) {
        onPostUpdated(isSuccessful, getString(userMessage))
    }

    /**
     * On success the save button is hidden and "view post" is shown. The up button is re-enabled,
     * because disableEdits turned it off. Edits stay disabled, so the saved post cannot be changed
     * again from this screen. On failure edits are re-enabled so the user can retry the save.
     */
    override fun onPostUpdated(isSuccessful: Boolean, userMessage: String) {
        val dataWhite = R.color.dataWhite
        if (isSuccessful) {
            val snackbar = Snackbar.make(binding.postItemsRv, userMessage, Snackbar.LENGTH_LONG)
            SnackbarUtils.setSnackbarColors(snackbar, R.color.orionGreen, dataWhite, null).show()

            hideSaveActionButton()
            showViewPostActionTv()
            binding.upButton.isEnabled = true
        } else {
            val snackbar = Snackbar.make(binding.postItemsRv, userMessage, Snackbar.LENGTH_LONG)
            SnackbarUtils.setSnackbarColors(snackbar, R.color.starfleetMediumGrey, dataWhite, null).show()

            if (disableEdits) {
                enableEdits()
            }
        }
    }

    private fun addToRemovedIdsList(removedItemPos: Int) {
        positionsToRemove.add(removedItemPos)
    }

    /**
     * Discard confirmation for a new, not yet uploaded post. Only the positive action discards; it
     * closes the dialog and then calls cancelUpload.
     */
    private fun askToCancelUpload() {
        val discardTitle = getString(R.string.compose_confirm_discard_title)
        val discardMsg = getString(R.string.compose_confirm_discard_message)
        val discardPositiveAction = getString(R.string.yes_discard)
        val cancelText = getString(R.string.cancel)
        ImgurAlertDialogFragment.Builder(requireContext())
            .title(discardTitle)
            .text(discardMsg)
            .positiveAction(discardPositiveAction) { dialog ->
                dialog.dismiss()
                cancelUpload()
            }
            .negativeAction(cancelText) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
    }

    /**
     * Logs the discard, stops any further database writes, cancels the album's uploads, deletes
     * its stored images in the background, and then leaves the screen. Every argument comes from
     * the presenter, so it must already exist here.
     */
    private fun cancelUpload() {
        CreationAnalytics.logEndedEvent(
            presenter!!.numPostItems,
            presenter!!.numPostVideoItems,
            presenter!!.numPostSoundVideoItems,
            presenter!!.isPrivatePost,
            presenter!!.numberOfTags,
            presenter!!.isMaturePost,
            CreationAnalytics.CompletionType.DISCARDED,
            0L,
            presenter!!.numPostMemeItems
        )

        // this will prevent postItems from being saved to the DB
        saveItemsToDb = false
        // Dropping the pending description edits, together with saveItemsToDb being false, keeps
        // onPause from writing a discarded post's metadata.
        if (updatedVms.isNotEmpty()) {
            updatedVms.clear()
        }
        // The album id is captured before the uploads are cancelled, so the cleanup query below
        // targets the discarded album.
        val currentAlbumId = clearPostAlbumId()

        // remove the stored entries and images of the cancelled post
        cancelUploadDisposable?.dispose()
        // Disposing first means a repeated discard cannot run two deletions at once. The map step,
        // and so the delete, runs on the schedulers that applyDatabaseReadSchedulers sets.
        cancelUploadDisposable = UploadObservables.getAllIdsForLocalAlbumId(currentAlbumId)
            .map { ids ->
                if (ListUtils.isEmpty(ids)) {
                    // With no stored ids there is nothing to delete, and false keeps the
                    // DeleteUploadedImagesEvent from being posted.
                    return@map false
                }
                val idList: MutableList<Long> = ArrayList()
                // Each stored id is converted with toLong() because deleteImages takes a list of
                // Long.
                for (id in ids) {
                    idList.add(id.toLong())
                }
                UploadUtils.deleteImages(idList)
                return@map true
            }
            .compose(RxUtils.applyDatabaseReadSchedulers())
            .subscribe({ isSuccess ->
                if (isSuccess) {
                    // Posted only after a deletion really happened, so subscribers learn that
                    // images were removed.
                    BusProvider.getInstance().post(
                        DeleteUploadedImagesEvent(UploadUtils.getCurrentLocalAlbumId())
                    )
                }
                // popBackStack returns false when this is the only entry in the nav graph. In that
                // case the whole activity is finished instead.
                if (!findNavController().popBackStack()) {
                    activity?.finish()
                }
            }, { e: Throwable ->
                Timber.e(e, "Failed to read the stored ids of the discarded post")
                // The error path leaves the screen the same way, so a failed read never leaves the
                // user on a discarded post.
                if (!findNavController().popBackStack()) {
                    activity?.finish()
                }
            })
    }

    /**
     * Reads the current local album id, cancels its uploads, and returns the id that was current
     * before the cancellation.
     */
    private fun clearPostAlbumId(): String {
        val currentAlbumId = UploadUtils.getCurrentLocalAlbumId()
        UploadUtils.cancelUploads(currentAlbumId)
        return currentAlbumId
    }

    /**
     * Locks the item rows, the action container (rippleFl) and the up button, and sets the flag
     * that guards the action handlers. enableEdits reverses each step.
     */
    private fun disableEdits() {
        disableEdits = true

        postItemsAdapter?.disableAllItems()

        binding.rippleFl.isEnabled = false
        binding.upButton.isEnabled = false
    }

    private fun enableEdits() {
        disableEdits = false

        postItemsAdapter?.enableAllItems()

        binding.rippleFl.isEnabled = true
        binding.upButton.isEnabled = true
    }

    /**
     * Runs when onViewCreated finds the presenter already alive, for example when returning to
     * this entry. Each key is read and cleared in one call, so a result left by another screen is
     * consumed only once.
     */
    private fun handleBackStackEntry() {
        val imageListStartPosition: Int? =
            backStackSavedData.getCurrentEntrySavedDataAndClearKey("com.fenbelio.mobile.creation.EXTRA_NEW_ITEMS_START") as Int?
        if (imageListStartPosition != null) {
            // Only the start position is forwarded here. setupPostItemsForUpload later scrolls to
            // this position plus one.
            presenter!!.setNewItemsStartPos(imageListStartPosition)
        }

        @Suppress("UNCHECKED_CAST") val images: ArrayList<Parcelable>? =
            backStackSavedData.getCurrentEntrySavedDataAndClearKey("com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST") as ArrayList<Parcelable>?

        val imageUploadSource: String? =
            backStackSavedData.getCurrentEntrySavedDataAndClearKey("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE") as String?

        if (images != null) {
            // The new list and its source are written into this fragment's arguments, so
            // presenter.init reads them from the same bundle it read on first creation. The source
            // is stored only when a list is present.
            requireArguments().putParcelableArrayList(
                "com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST",
                images
            )
            val activity = requireActivity()

            requireArguments().putString(
                "com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE",
                imageUploadSource
            )

            presenter?.init(
                activity,
                activity.intent,
                requireArguments()
            )
        }
    }

    private fun hideSaveActionButton() {
        binding.saveActionTv.visibility = View.GONE
    }

    /**
     * Does nothing once the stub is gone or already inflated. The first search runs from the
     * inflate listener, so the edit that triggered inflation is still searched.
     */
    private fun inflateAutosuggestionView(view: EditText, newDesc: String) {
        if (binding.autosuggestionStub.viewStub == null || binding.autosuggestionStub.isInflated) {
            return
        }
        binding.autosuggestionStub.setOnInflateListener { _: ViewStub?, inflated: View ->
            this.autosuggestionView = ViewAutosuggestionBinding.bind(inflated).autosuggestionView
            performAutosuggestionSearch(view, newDesc)
        }
        binding.autosuggestionStub.viewStub!!.inflate()
    }

    /**
     * The inflate listener wires the click listener and calls onMoreOptionsClick again. By then
     * uploadOptionsMenuView is set, so the menu is positioned and shown.
     */
    private fun inflateUploadOptionsMenuView(anchorPoint: Point) {
        if (binding.optionsMenuStub.viewStub == null || binding.optionsMenuStub.isInflated) {
            return
        }
        binding.optionsMenuStub.setOnInflateListener { _: ViewStub?, inflated: View ->
            val onInflateBinding: UploadOptionsLayoutBinding = UploadOptionsLayoutBinding.bind(inflated)
            uploadOptionsMenuView = onInflateBinding.uploadOptionsView
            uploadOptionsMenuView!!.setUploadOptionsClickListener(this)
            onMoreOptionsClick(anchorPoint)
        }
        binding.optionsMenuStub.viewStub!!.inflate()
    }

    /**
     * The inflate listener stores the progress bar and calls showUploadProgressBar again, which
     * now finds uploadProgress set and configures it.
     */
    private fun inflateUploadProgressBar() {
        if (binding.progressBarStub.viewStub == null || binding.progressBarStub.isInflated) {
            return
        }
        binding.progressBarStub.setOnInflateListener { _, inflated ->
            val binding = MulticolorProgressLayoutBinding.bind(inflated)
            uploadProgress = binding.uploadProgress
            showUploadProgressBar()
        }
        binding.progressBarStub.viewStub!!.inflate()
    }

    /**
     * An open options menu only closes and consumes the press. For an editable post there are
     * three cases: an enabled action container means unsaved changes, so a discard dialog is
     * shown; a visible "view post" with edits locked means a save succeeded, so the result is
     * returned; no "view post" means the album's uploads are cancelled and the screen pops. Every
     * remaining case falls through to the last check.
     */
    private fun onBackPressed() {
        if (uploadOptionsMenuView?.closeOptionsMenuIfOpen() == true) return
        if (presenter?.isPostEditable == true) {
            if (binding.rippleFl.isEnabled) {
                showCancelDialog()
                return
            }

            if (binding.viewPostTv.visibility == View.VISIBLE) {
                if (disableEdits) {
                    showEditedPost()
                    return
                }
            } else {
                clearPostAlbumId()
                findNavController().popBackStack()
                return
            }
        }

        // Once an upload has started, or for an editable post that reached here, back just pops. A
        // new post that has not been uploaded asks before discarding.
        if (uploadStarted || presenter?.isPostEditable == true) {
            findNavController().popBackStack()
        } else {
            askToCancelUpload()
        }
    }

    /**
     * The guard makes repeated taps harmless, and edits are locked before any work starts. If the
     * post was public, a confirmation dialog decides whether to save. Any dismissal that did not
     * confirm unlocks edits again.
     */
    private fun onClickToSaveChanges() {
        if (disableEdits || !binding.rippleFl.isEnabled || !binding.saveActionTv.isEnabled) return
        disableEdits()
        UploadUtils.setPostUploadCommitted(UploadUtils.getCurrentLocalAlbumId())
        // Show warning if the saved post was public
        val wasPostPublic: Boolean = presenter!!.wasEditPostPublic()
        if (wasPostPublic) {
            val editPostPrivateTitle = getString(R.string.edit_post_private_from_public_title)
            val editPostPrivateText = getString(R.string.edit_post_private_from_public_text)
            val editPostPrivatePositive = getString(R.string.edit_post_private_from_public_positive)
            val cancelText = getString(R.string.cancel)
            // Set in the positive action before dialog.dismiss(), so the dismiss action sees true
            // and leaves edits locked while the save runs.
            var saveConfirmed = false

            ImgurAlertDialogFragment.Builder(requireContext())
                .title(editPostPrivateTitle)
                .text(editPostPrivateText)
                .positiveAction(editPostPrivatePositive) { dialog ->
                    saveConfirmed = true
                    presenter!!.saveChangesToPost()
                    dialog.dismiss()
                }
                .negativeAction(cancelText) { dialog ->
                    dialog.dismiss()
                }
                .dismissAction {
                    if (!saveConfirmed) {
                        enableEdits()
                    }
                }
                .build()
                .show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
        } else {
            presenter!!.saveChangesToPost()
        }
    }

    /**
     * Also reached from dialog callbacks. The button text and action state change only when
     * setPrivatePost reports success. The tags row is then removed for a private post, or inserted
     * again for a public one.
     */
    internal fun onPostVisibilitySelected(privatePost: Boolean) {
        // accessor from inner class
        if (presenter!!.setPrivatePost(privatePost, postItemsAdapter)) {
            // Only a new upload shows the upload button, so an edited post keeps its text
            // unchanged.
            if (!presenter!!.isPostEditable) {
                val uploadActionText =
                    if (privatePost) R.string.private_upload_action_text else R.string.public_upload_action_text
                binding.uploadActionTv.setText(uploadActionText)
            }
            updateUploadActionState()
        }
        if (FeatureUtils.tagsEnabled()) {
            if (presenter!!.isPostTagsViewModelValid) {
                val tagsPosition = postItemsAdapter!!.tagsItemPosition
                if (privatePost) {
                    if (tagsPosition != RecyclerView.NO_POSITION) {
                        postItemsAdapter!!.items.removeAt(tagsPosition)
                        postItemsAdapter!!.notifyItemRemoved(tagsPosition)
                    }
                } else {
                    // If the tags item went from invisible to visible, we need to insert it
                    if (tagsPosition == RecyclerView.NO_POSITION) {
                        // Inserted before the last adapter item. For example, with 4 items the
                        // tags model goes to position 3, and the old last item moves to 4.
                        val newTagsPos = postItemsAdapter!!.items.size - 1
                        postItemsAdapter!!.items.add(newTagsPos, presenter!!.postTagsViewModel)
                        postItemsAdapter!!.notifyItemInserted(newTagsPos)
                    }
                }
            }
        }
    }

    /**
     * While edits are locked, up is ignored unless the upload has succeeded or "view post" is
     * enabled, so the user cannot leave in the middle of a save or upload.
     */
    private fun onUpButtonClick() {
        if (!disableEdits || uploadSuccess || binding.viewPostTv.isEnabled) {
            onBackPressed()
        }
    }

    /**
     * After the guard, edits are locked at once. A private post, or a public post whose prompt was
     * already shown, uploads directly. Otherwise the prompt offers upload as public (positive) or
     * switch to private and upload (negative). Dismissing without either button unlocks edits,
     * because uploadStarted is still false.
     */
    private fun onUploadActionClick() {
        if (disableEdits || !binding.rippleFl.isEnabled || !binding.uploadActionTv.isEnabled) return
        disableEdits()
        if (!showPublicUploadPrompt()) {
            // Do upload directly
            startUploadProcess()
            return
        }
        val publicUploadTitle = getString(R.string.public_upload_prompt_title)
        val publicUploadText = getString(R.string.public_upload_prompt_text)
        val publicUploadPositive = getString(R.string.public_upload_positive_action_text)
        val publicUploadNegative = getString(R.string.public_upload_negative_action_text)
        // The keyboard is hidden before the dialog appears.
        InputMethodUtils.hideSoftInput(binding.postItemsRv)
        ImgurAlertDialogFragment.Builder(requireContext())
            .title(publicUploadTitle)
            .text(publicUploadText)
            .positiveAction(publicUploadPositive) { dialog ->
                startUploadProcess()
                dialog.dismiss()
            }
            .negativeAction(publicUploadNegative) { dialog ->
                onPostVisibilitySelected(true)
                startUploadProcess()
                dialog.dismiss()
            }
            .dismissAction {
                if (!uploadStarted) {
                    enableEdits()
                }
            }
            .build()
            .show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
    }

    private fun onViewPostClick() {
        if (presenter?.isPostEditable == true) {
            showEditedPost()
        } else {
            showUploadedPost()
        }
    }

    /**
     * Runs the suggestion search on the field, then turns hashtags in the text into tags.
     * Disposing the previous subscription means only the latest text's result is applied.
     */
    private fun performAutosuggestionSearch(view: EditText, newDesc: String) {
        autosuggestionView!!.performSearch(view)

        RxUtils.safeDispose(findHashtagsSub)
        findHashtagsSub = presenter!!.findHashtagsInText(
            newDesc,
            true,
            false
        ).subscribe({ hashtags: List<String>? ->
            if (!presenter!!.isPostTagsViewModelValid) {
                return@subscribe
            }
            if (hashtags.isNullOrEmpty()) {
                return@subscribe
            }

            var newTagsAdded = false
            for (hashtag in hashtags) {
                // At most 5 tags in total. For example, with 3 existing tags and the new hashtags
                // a, b and c, only a and b are added before the loop stops.
                if (presenter!!.numberOfTags >= 5) {
                    break
                }

                // Hashtags that already exist as tags are skipped, so typing the same hashtag
                // twice adds it once.
                val alreadyExists = presenter!!.getTagByName(hashtag) != null
                if (!alreadyExists) {
                    val displayName = TagUtils.formatHashtagToTagName(hashtag)
                    val tag = PostGridItem.Builder()
                        .name(hashtag)
                        .displayName(displayName)
                        .build()

                    presenter!!.addTag(tag)
                    CreationAnalytics.logTagAdded(tag.name, CreationAnalytics.TagSelectionMethod.HASHTAG)
                    newTagsAdded = true
                }
            }

            if (newTagsAdded) {
                // The tags row is rebound once, and only when at least one tag was added.
                postItemsAdapter!!.notifyItemChanged(postItemsAdapter!!.tagsItemPosition)
            }
        }, { throwable: Throwable ->
            Timber.e(throwable)
        })
    }

    /**
     * Writes each changed description to its upload_queue row, matched by _id equal to the view
     * model's dbColumnId. An empty description is stored as NULL. Clearing the map afterwards
     * keeps the same edits from being written twice.
     */
    private fun savePostItemsMeta() {
        if (updatedVms.isEmpty()) {
            return
        }
        val db = ImgurApplication.component().briteDatabase()
        for (entry in updatedVms.values) {
            val cv = ContentValues()
            val description: String? =
                if (TextUtils.isEmpty(entry.description)) null else entry.description
            cv.put("description", description)
            db.update(
                "upload_queue", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, cv,
                "_id=" + entry.dbColumnId
            )
        }
        updatedVms.clear()
    }

    /**
     * Called on every onResume. An edited post is loaded only while the adapter is empty. A new
     * upload is fetched again on each resume, so items changed on other screens appear.
     */
    private fun setupPostItems() {
        if (presenter!!.isPostEditable) {
            // Editing an existing post
            if (postItemsAdapter!!.itemCount == 0) {
                // prevent results from being set more than once
                val postItems = presenter!!.allItems
                postItemsAdapter!!.setItems(postItems)
            }
        } else {
            // Setting up preview for post upload
            setupPostItemsForUpload()
        }
    }

    /**
     * Gathers every emitted view model into a local list, and only on completion hands the whole
     * set to the presenter and the adapter. On error the failure is only logged and the adapter
     * keeps its current items.
     */
    private fun setupPostItemsForUpload() {
        RxUtils.safeDispose(fetchImagesSub)
        val previewItems = arrayListOf<PreviewItemViewModel>()
        fetchImagesSub = presenter!!.setupPostItems()
            .compose(RxUtils.applyDatabaseReadSchedulers())
            .subscribeWith(object : DisposableObserver<PreviewItemViewModel>() {
                override fun onComplete() {
                    Timber.d("^ LegacyPreviewPostNavFragment: onCompleted called")
                    val postItems = presenter!!.getAllItems(previewItems)
                    postItemsAdapter!!.setItems(postItems)
                    if (presenter!!.newItemsStartPos >= 0) {
                        // The target is offset by one. For example, if the new items start at 2,
                        // the list scrolls to position 3.
                        val newPosToScrollTo: Int = presenter!!.newItemsStartPos + 1
                        binding.postItemsRv.scrollToPosition(newPosToScrollTo)
                    }

                    // The action container is enabled only when at least one item loaded and the
                    // post is private or has a non-empty title.
                    val enableSaveButton: Boolean = previewItems.size > 0 &&
                            (presenter!!.isPrivatePost || !TextUtils.isEmpty(presenter!!.getTitle()))
                    binding.rippleFl.isEnabled = enableSaveButton
                    binding.rippleFl.setRippleStateImmediate(enableSaveButton)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e, "Exception in fetching images for a new post being created.")
                }

                override fun onNext(previewItemVM: PreviewItemViewModel) {
                    previewItems.add(previewItemVM)
                }
            })
    }

    /**
     * The layout manager, decoration and animator are added only when none is set, so a second
     * call on the same RecyclerView does not stack decorations. A new adapter is created on every
     * call.
     */
    private fun setupPreviewRecyclerView() {
        if (binding.postItemsRv.layoutManager == null) {
            binding.postItemsRv.layoutManager = postItemsLayoutManager
            val spacingHorizontal = resources.getDimension(R.dimen.image_item_card_margin_horizontal).toInt()
            val spacingVertical = resources.getDimension(R.dimen.image_item_card_margin_vertical).toInt()
            binding.postItemsRv.addItemDecoration(
                PostPreviewSpacingItemDecoration(spacingHorizontal, spacingVertical)
            )
            val animator = TagsItemAnimator()
            binding.postItemsRv.itemAnimator = animator
        }

        // Setup recyclerview views
        postItemsAdapter = PostItemsAdapter(
            null, this, this, presenter?.isPostEditable == true, this, this
        )
        binding.postItemsRv.adapter = postItemsAdapter

        // Remove the items that failed to load once a layout pass has completed.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Most layout passes have nothing queued and return at once. Items are removed here
            // rather than in onMediaLoadError, because the adapter must not change while
            // RecyclerView is binding or laying out.
            if (ListUtils.isEmpty(positionsToRemove)) {
                return@OnGlobalLayoutListener
            }

            // Delete items one-by-one, highest position first, so earlier removals shift none of
            // the positions still to be removed.
            positionsToRemove.sortDescending()
            // For example, the queued positions [2, 5] become [5, 2]. Removing 2 first would have
            // moved the item at 5 to 4.
            for (id in positionsToRemove) {
                Timber.d(TAG, "Remove item at $id")
                postItemsAdapter!!.removeItemAt(id, true /* shouldNotify */)
            }
            // Emptied so the next layout pass does nothing until another load error is queued.
            positionsToRemove.clear()
        }
        binding.postItemsRv.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Discard dialog for unsaved edits to an existing post. Confirming cancels the album's uploads
     * and pops without saving.
     */
    private fun showCancelDialog() {
        val discardTitle = getString(R.string.confirm_discard_changes_title)
        val discardMsg = getString(R.string.confirm_discard_message)
        val discardPositiveAction = getString(R.string.yes_discard)
        val cancelText = getString(R.string.cancel)
        ImgurAlertDialogFragment.Builder(requireContext())
            .title(discardTitle)
            .text(discardMsg)
            .positiveAction(discardPositiveAction) { dialog ->
                dialog.dismiss()
                clearPostAlbumId()
                findNavController().popBackStack()
            }
            .negativeAction(cancelText) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
    }

    /**
     * The deletion itself runs in the presenter. Its outcome comes back through onPostDeleted.
     */
    private fun showDeleteDialog() {
        ImgurAlertDialogFragment.Builder(requireContext())
            .title(R.string.delete_post_title)
            .text(R.string.delete_post_message)
            .positiveAction(getString(R.string.delete)) { dialog ->
                presenter!!.deletePost()
                dialog.dismiss()
            }
            .negativeAction(R.string.cancel) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
    }

    private fun showEditedPost() {
        // Pass the saved result back to the previous entry
        backStackSavedData.setPreviousEntrySavedData("editedPostSavedResult", /* saveResult = */true)
        // Popping only after the result is set lets the previous entry read
        // "editedPostSavedResult" when it resumes.
        findNavController().popBackStack()
    }

    /**
     * Pops this screen first, so back from the post detail does not return to the preview. The id
     * parsed from the album hash is preferred. The given hash is used only when parsing yields
     * null.
     */
    private fun showPost(hash: String?) {
        findNavController().popBackStack()
        val albumHash = UploadUtils.getAlbumHash(presenter!!.currentLocalAlbumId);
        val id = UrlRouter.getIdFromUrl(albumHash)
        val postArgs = bundleOf(
            "com.fenbelio.mobile.KEY_GALLERY_ITEM_ID" to (id ?: hash),
            "com.fenbelio.mobile.DEEPLINK_STREAM" to false,
            "com.fenbelio.mobile.EXTRA_DETAIL_ORIGIN" to Location.CREATION.value
        )
        navigateTo(NavDestination.POST_DETAIL)
            .withArguments(postArgs)
            .executeNavRequest()
    }

    /**
     * Returns true only for a public post whose prompt has not been shown. The flag is saved
     * before returning, so the prompt appears at most once even if the dialog is dismissed.
     */
    private fun showPublicUploadPrompt(): Boolean {
        // User wants to make the post public
        if (!presenter!!.isPrivatePost) {
            val sharedPrefs: SharedPreferences = ImgurApplication.component().sharedPrefs()
            val publicUploadNotifyPrefKey = getString(R.string.pref_public_upload_notify_displayed)
            val displayed = sharedPrefs.getBoolean(publicUploadNotifyPrefKey, false)
            if (!displayed) {
                sharedPrefs.edit().putBoolean(publicUploadNotifyPrefKey, true).apply()
                return true
            }
        }
        return false
    }

    private fun showUploadProgressBar() {
        if (uploadProgress == null) {
            inflateUploadProgressBar()
        }
        // One listener per stage: the color animation stopping ends stage one, which offers the
        // browse prompt, and the full animation stopping ends stage two, which shows "view post".
        uploadProgress?.let { uploadProgress ->
            uploadProgress.setSpeed(400)
            uploadProgress.setNumLoops(1)
            uploadProgress.visibility = View.VISIBLE
            uploadProgress.setWidth(WindowUtils.getDeviceWidthPx())
            uploadProgress.setColorAnimStopListener(UploadAnimStage1EndListener())
            uploadProgress.setAnimationStopListener(UploadAnimStage2StartEndListener())
            uploadProgress.startAnimation()
        }
    }

    /**
     * Reads the hashes stored for the current local album and opens the first one. An empty list
     * opens nothing.
     */
    private fun showUploadedPost() {
        UploadObservables.getHashesForLocalAlbumId(presenter!!.currentLocalAlbumId)
            .compose(RxUtils.applyDatabaseReadSchedulers())
            .subscribe({ hashes: ArrayList<String> ->
                if (!ListUtils.isEmpty(hashes)) {
                    showPost(hashes[0])
                }
            }, { e: Throwable ->
                Timber.e(
                    e,
                    "Failed to fetch post hashes for new upload from DB",
                )
            })
    }

    /**
     * The action views are hidden and the keyboard closed before anything else, so nothing can be
     * tapped again. uploadStarted is set before the progress animation starts, and any dialog
     * dismissed afterwards leaves edits locked.
     */
    private fun startUploadProcess() {
        binding.uploadActionTv.visibility = View.INVISIBLE
        binding.saveActionTv.visibility = View.INVISIBLE
        binding.rippleFl.visibility = View.INVISIBLE
        InputMethodUtils.hideSoftInput(binding.postItemsRv)

        uploadStarted = true
        disableEdits()
        showUploadProgressBar()

        val descriptions: MutableList<String> = ArrayList()
        if (updatedVms.isNotEmpty()) {
            for (previewItemVM in updatedVms.values) {
                // !! throws a NullPointerException if a changed item's description is null.
                descriptions.add(previewItemVM.description!!)
            }
        }

        savePostItemsMeta()
        // Turned off only after the pending descriptions are written, so they are saved exactly
        // once here and onPause does not write them again.
        saveItemsToDb = false
        val albumId = UploadUtils.getCurrentLocalAlbumId()

        val isPrivatePost = presenter!!.isPrivatePost
        val title = presenter!!.getTitle()
        // Tags are sent only for a public post, and a private post sends null.
        val tags = if (isPrivatePost) { null } else { presenter!!.getTagsString() }
        val isAnon = !ImgurApplication.component().imgurAuth().isLoggedIn
        val numberOfTags = presenter!!.numberOfTags

        CreationAnalytics.logEndedEvent(
            presenter!!.numPostItems,
            presenter!!.numPostVideoItems,
            presenter!!.numPostSoundVideoItems,
            isPrivatePost,
            numberOfTags,
            presenter!!.isMaturePost,
            CreationAnalytics.CompletionType.UPLOADED,
            0L,
            presenter!!.numPostMemeItems
        )

        ImgurApplication.component().firebaseAnalytics().logEvent("creation_ended_uploaded", Bundle.EMPTY)

        BusProvider.getInstance().post(
            ConfirmUploadEvent(
                title,
                tags,
                albumId,
                isAnon,
                !isPrivatePost,
                presenter!!.isMaturePost,
            )
        )
        // Marks the album's upload as committed after the confirm event is posted, then lets the
        // presenter start its own upload handling.
        UploadUtils.setPostUploadCommitted(albumId)
        presenter!!.onUploadStarted(requireContext())
        Timber.d(TAG, "start upload process")
    }

    /**
     * Once the container is enabled, a request to disable it is ignored, so this can only turn it
     * on. Enabling starts the ripple from the container's centre. Disabling happens only when it
     * was already disabled, and it ends the ripple.
     */
    private fun updateSaveActionState(enableSaveAction: Boolean) {
        if (binding.rippleFl.isEnabled && !enableSaveAction) return
        if (enableSaveAction) {
            binding.rippleFl.isEnabled = true
            binding.rippleFl.startRippleState(binding.rippleFl.width / 2, binding.rippleFl.height / 2)
        } else {
            binding.rippleFl.isEnabled = false
            binding.rippleFl.endRippleState()
        }
    }

    /**
     * Requires at least three adapter items. Past that, a private post is always allowed, and a
     * public one needs a non-empty title. Every other case disables the container and ends the
     * ripple.
     */
    private fun updateUploadActionState() {
        if (postItemsAdapter!!.itemCount >= 3) {
            if (presenter!!.isPrivatePost) {
                binding.rippleFl.isEnabled = true
                binding.rippleFl.startRippleState(binding.rippleFl.width / 2, binding.rippleFl.height / 2)
                return
            } else if (!TextUtils.isEmpty(presenter!!.getTitle())) {
                binding.rippleFl.isEnabled = true
                binding.rippleFl.startRippleState(binding.rippleFl.width / 2, binding.rippleFl.height / 2)
                return
            }
        }
        binding.rippleFl.isEnabled = false
        binding.rippleFl.endRippleState()
    }

    @SuppressLint("UseSparseArrays")
    override fun onDescriptionChanged(view: EditText, itemPos: Int) {
        // Only new-upload rows (PreviewItemViewModel) are handled here. Other items and null are
        // ignored.
        val item: Any? = postItemsAdapter!!.getItem(itemPos)
        if (item == null || !(item is PreviewItemViewModel)) return
        val input: String = view.text.toString()
        val model = item
        model.setDescription(input.trim { it <= ' ' })
        // The model is updated without a notify, so the row holding the EditText being typed in is
        // not rebound.
        postItemsAdapter!!.updateItemAtWithoutNotify(itemPos, item)
        // Keyed by database row id, so repeated edits to one item keep a single pending entry for
        // savePostItemsMeta.
        updatedVms[model.getDbColumnId()] = item
        if (autosuggestionView == null) {
            inflateAutosuggestionView(view, input)
        } else {
            performAutosuggestionSearch(view, input)
        }
    }

    @SuppressLint("UseSparseArrays")
    override fun onDescriptionUpdate(view: EditText, itemPos: Int, newDesc: String?) {
        // Only image rows of an existing post are handled here. Items that are missing, of another
        // type, or without an image item are ignored.
        val item: Any? = postItemsAdapter!!.getItem(itemPos)
        if (item == null || !(item is ImageViewModel) || item.getImageItem() == null) return
        val model: ImageViewModel = item
        // A post with no description that receives an empty one asks to disable saving.
        // updateSaveActionState ignores that request if saving is already enabled.
        if (model.getImageItem().description == null && TextUtils.isEmpty(newDesc)) {
            updateSaveActionState(false)
            return
        }
        // The stored value is trimmed but newDesc is compared untrimmed. For example, a stored "a"
        // against a new "a " counts as a change and is stored again as "a".
        if (newDesc != model.getImageItem().description) {
            model.getImageItem().description = newDesc?.trim { it <= ' ' }
            postItemsAdapter!!.updateItemAtWithoutNotify(itemPos, item)
            presenter!!.updatePostImageDescription(
                model.getImageItem().id,
                model.getImageItem().description
            )
            // Saving is enabled only when the post is private or has a non-empty title.
            val enableSaveAction: Boolean =
                presenter!!.isPrivatePost || !TextUtils.isEmpty(presenter!!.getTitle())
            updateSaveActionState(enableSaveAction)
        }
    }

    override fun onDestroyView() {
        // The layout listener is removed first, so a layout pass during teardown cannot touch the
        // adapter after it is cleared.
        val observer: ViewTreeObserver = binding.postItemsRv.viewTreeObserver
        if (observer != null) {
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        // The layout manager lives as long as the fragment. Detaching it here lets the next view's
        // RecyclerView take it, since a LinearLayoutManager cannot be attached to two
        // RecyclerViews.
        binding.postItemsRv.layoutManager = null
        if (imageLoadErrorSnackbar != null) {
            imageLoadErrorSnackbar!!.dismiss()
            imageLoadErrorSnackbar = null
        }
        // All subscriptions are disposed before the presenter and adapter are torn down, so no
        // late result reaches a cleared adapter.
        RxUtils.safeDispose(fetchImagesSub, findHashtagsSub, cancelUploadDisposable)
        presenter?.onDestroy(requireContext())
        postItemsAdapter?.cleanup()
        postItemsAdapter = null
        // Pairs with BusProvider.register in onViewCreated.
        BusProvider.unregister(this)
        Timber.d(TAG, "LegacyPreviewPostNavFragment onDestroy()")
        super.onDestroyView()
    }

    override fun onMatureCheckChange(isChecked: Boolean) {
        presenter!!.setMature(isChecked, postItemsAdapter)
    }

    /**
     * Items that are not PreviewItemViewModel are ignored. The row is only queued for removal, and
     * the global layout listener removes it after the current pass.
     */
    override fun onMediaLoadError(itemPos: Int) {
        val item = postItemsAdapter?.getItem(itemPos)
        val model: PreviewItemViewModel = item as? PreviewItemViewModel ?: return

        // If an image fails to load, mark it for removal on the next global layout pass.
        addToRemovedIdsList(itemPos)
        presenter?.deleteImagesOnError(model)
    }

    /**
     * The menu is inflated on first use, then updated with the current privacy and editability
     * before being shown at the anchor.
     */
    override fun onMoreOptionsClick(anchorPoint: Point) {
        InputMethodUtils.hideSoftInput(binding.postItemsRv)
        if (uploadOptionsMenuView == null) {
            inflateUploadOptionsMenuView(anchorPoint)
        }
        uploadOptionsMenuView?.let { uploadOptionsMenuView ->
            val isPrivatePost: Boolean = presenter!!.isPrivatePost
            uploadOptionsMenuView.setPostVisibility(isPrivatePost, presenter!!.isPostEditable)
            uploadOptionsMenuView.showAt(anchorPoint.y, anchorPoint)
        }
    }

    /**
     * Pending descriptions are saved unless the post was discarded or already handed to the
     * upload. The scroll listeners and the tag result listener are cleared here because onResume
     * adds them again each time.
     */
    override fun onPause() {
        if (saveItemsToDb) {
            savePostItemsMeta()
        }
        binding.postItemsRv.clearOnScrollListeners()
        clearFragmentResultListener("com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY")
        Timber.d(TAG, "LegacyPreviewPostNavFragment onPause()")
        super.onPause()
    }

    /**
     * A Toast is used on success, since it is not tied to this fragment's view. Failure shows a
     * grey snackbar on the list.
     */
    override fun onPostDeleted(isSuccessful: Boolean, @StringRes userMessage: Int) {
        if (isSuccessful) {
            Toast.makeText(requireContext(), userMessage, Toast.LENGTH_LONG).show()
        } else {
            val snackbar = SnackbarUtils.setSnackbarColors(
                Snackbar.make(binding.postItemsRv, userMessage, Snackbar.LENGTH_LONG),
                R.color.starfleetMediumGrey, R.color.dataWhite, null
            )
            snackbar.show()
        }
    }

    override fun onRearrangeClick() {
        Timber.d(TAG, "rearrange items")
        // The reordered items are picked up by setupPostItems on the next onResume.
        ReorderActivity.start(requireContext(), presenter!!.getTitle())
    }

    /**
     * Rebuilds the items, then restores the locked state when an upload had started, and the
     * success actions when it had finished.
     */
    override fun onResume() {
        super.onResume()
        Timber.d(TAG, "LegacyPreviewPostNavFragment onResume()")

        setupPostItems()

        if (uploadStarted) {
            disableEdits()
            if (uploadSuccess) {
                hideUploadActionTv()
                showViewPostActionTv()
                binding.upButton.isEnabled = true
            }
        }
        val sharedPrefs: SharedPreferences = ImgurApplication.component().sharedPrefs()

        // The tooltip listener is added only while the stored "seen" count is below 1.
        // onTooltipFinished raises that count.
        if (FeatureUtils.tagsEnabled() &&
            sharedPrefs.getInt("com.fenbelio.mobile.creation.PREF_SEEN_TAGS_TOOLTIP_COUNT", 0) < 1) {
            val listener = ShowTagsTooltipScrollListener(TagTooltipCallbacks())
            binding.postItemsRv.addOnScrollListener(listener)
        }

        // Receives the tag chosen on the tag selection screen. An editable public post re-checks
        // whether it may be saved, which needs a non-empty title. The result is cleared so it is
        // not delivered again.
        setFragmentResultListener("com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY") { _, bundle ->
            val parcel = bundle.getParcelable<PostGridItem>("com.fenbelio.mobile.TAG_SELECTED_RESULT_KEY")
            if (parcel != null) {
                presenter?.let { presenter ->
                    presenter.addTag(parcel)
                    CreationAnalytics.logTagAdded(parcel.name, CreationAnalytics.TagSelectionMethod.PICKER)
                    postItemsAdapter?.apply {
                        notifyItemChanged(tagsItemPosition)
                    }

                    if (presenter.isPostEditable && !presenter.isPrivatePost) {
                        updateSaveActionState(!TextUtils.isEmpty(presenter.getTitle()))
                    }
                }
            }
            clearFragmentResult("com.fenbelio.mobile.TAG_SELECTION_REQUEST_KEY")
        }
    }

    /**
     * Pairs with the restore in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_UPLOAD_STARTED, uploadStarted)
        outState.putBoolean(EXTRA_UPLOAD_SUCCESS, uploadSuccess)
        outState.putBoolean(EXTRA_UPLOAD_FAILED, uploadFailed)
        super.onSaveInstanceState(outState)
    }

    override fun onSoundChanged(itemPos: Int, isSoundEnabled: Boolean) {
        presenter!!.onSoundChanged(isSoundEnabled)
    }

    /**
     * Bus callback from the tags row. The row's cached state is handed to the presenter before
     * navigating away. The picked tag comes back through the fragment result listener set in
     * onResume.
     */
    @Subscribe
    fun onTappedAddTag(event: TagsViewHolder.AddTagClickedEvent) {
        presenter?.cacheChildMap(event.cachedChildMap)
        get<NavSystem>().navigateTo(NavDestination.TAG_SELECTION)
            .executeNavRequest()
    }

    /**
     * Bus callback that removes a tag and rebinds the tags row. An editable public post then
     * re-checks whether it may be saved.
     */
    @Subscribe
    fun onTappedRemoveTag(event: TagsViewHolder.RemoveTagClickedEvent) {
        presenter?.apply {
            cacheChildMap(event.cachedChildMap)
            removeTag(event.tag)
            postItemsAdapter?.apply {
                notifyItemChanged(tagsItemPosition)
            }
            if (isPostEditable && !isPrivatePost) {
                updateSaveActionState(!TextUtils.isEmpty(getTitle()))
            }
        }
    }

    /**
     * For an edited post, an unchanged title is ignored. The action state is recomputed only when
     * setTitle reports a change.
     */
    override fun onTitleUpdated(itemPos: Int, newTitle: String) {
        if (presenter!!.isPostEditable && newTitle == presenter!!.getTitle()) {
            return
        }
        if (presenter!!.setTitle(itemPos, newTitle, postItemsAdapter)) {
            updateUploadActionState()
        }
    }

    /**
     * Does nothing unless the presenter's upload view model is valid. A signed-out user sees a
     * sign-up prompt first, and the privacy choice is offered only if the sign-in callback reports
     * success.
     */
    override fun onTogglePrivacyClick(togglePrivacy: TogglePrivacy) {
        InputMethodUtils.hideSoftInput(binding.postItemsRv)
        if (!presenter!!.isUploadViewModelValid) {
            return
        }
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            val uploadSuggestSignInTitle = getString(R.string.upload_suggest_auth_title)
            val signUpText = getString(R.string.sign_up_text)
            ImgurAlertDialogFragment.Builder(requireContext())
                .image(R.drawable.ic_imgur_logo)
                .subtitle(uploadSuggestSignInTitle)
                .text(R.string.upload_suggest_auth_subtext)
                .positiveAction(signUpText) { dialog ->
                    dialog.dismiss()
                    // Show the privacy choice once the user has signed in
                    val listener = AccountUtils.Listener { isLoggedIn ->
                        if (isLoggedIn) {
                            togglePrivacy.showDialog { privatePost: Boolean ->
                                onPostVisibilitySelected(privatePost)
                            }
                        }
                    }
                    AccountUtils.chooseAccount(
                        requireActivity() as android.content.Context,
                        listener,
                        6, // request code
                        OnboardingAnalytics.Source.CREATION
                    )
                }
                .build()
                .show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
        } else {
            // User logged in
            togglePrivacy.showDialog( /* callback= */
            { privatePost: Boolean ->
                onPostVisibilitySelected(privatePost)
            }
            )
        }
    }

    @Subscribe
    fun onUploadFailureEvent(event: UploadTaskService.UploadFailureEvent) {
        Timber.d(TAG, "upload failed. UploadFailureActivity is displayed")
        // Events for other albums, and an empty current id, are ignored.
        val currentLocalAlbumId: String? = presenter!!.currentLocalAlbumId
        if (!TextUtils.isEmpty(currentLocalAlbumId) && (currentLocalAlbumId == event.localAlbumId)) {
            uploadFailed = true
            // The stop listener is cleared before stopping, so the stage-two handler that shows
            // "view post" can no longer run for a failed upload.
            uploadProgress?.setAnimationStopListener(null)
            uploadProgress?.stopSpinning()
            try {
                browseModal?.dismiss()
            } catch (e: Exception) {
                // Handled through CrashlyticsUtils instead of being thrown, so the failure screen
                // below still opens.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error on handling error upload")
            }
            UploadFailureActivity.start(requireActivity(), event.failureType)
        }
    }

    @Subscribe
    fun onUploadSuccessfulEvent(event: ShowSuccessNotificationTapeTask.UploadSuccessfulEvent) {
        Timber.d(TAG, "Upload Successful")
        val currentLocalAlbumId: String? = presenter?.currentLocalAlbumId
        // Only the event for this screen's album counts. The container and up button are
        // re-enabled so the user can leave or view the post.
        if (!currentLocalAlbumId.isNullOrEmpty() &&
            currentLocalAlbumId == event.localAlbumId) {
            uploadSuccess = true
            uploadProgress?.stopSpinning()
            binding.rippleFl.isEnabled = true
            binding.upButton.isEnabled = true
            presenter?.updateProfilePosts()
        }
    }

    override fun onVideoTrimmed(
        start: Long,
        end: Long,
        soundEnabled: Boolean,
        adapterPosition: Int
    ) {
        // The trim itself runs asynchronously in the view model. The row is updated without a
        // notify, and only when the trim reports true.
        if (postItemsAdapter != null && postItemsAdapter!!.items != null &&
            postItemsAdapter!!.items.isNotEmpty()) {
            val item = postItemsAdapter!!.items[adapterPosition]
            if (item is VideoUploadViewModel) {
                item.trim(start, end, soundEnabled, object : DisposableObserver<Boolean>() {
                    override fun onNext(next: Boolean) {
                        if (next) postItemsAdapter!!.updateItemAtWithoutNotify(adapterPosition, item)
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e,"Error setting trimming information")
                    }

                    override fun onComplete() {
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The upload flags are restored before anything reads them, including onResume.
        if (savedInstanceState != null) {
            uploadStarted = savedInstanceState.getBoolean(EXTRA_UPLOAD_STARTED, false)
            uploadSuccess = savedInstanceState.getBoolean(EXTRA_UPLOAD_SUCCESS, false)
            uploadFailed = savedInstanceState.getBoolean(EXTRA_UPLOAD_FAILED, false)
        }
        // The presenter field survives view recreation. So it is built only on the first
        // onViewCreated, and later calls pick up any data left on the back stack instead.
        if (presenter == null) {
            val newPresenter = LegacyPreviewPostPresenter(this)
            newPresenter.init(
                requireContext(), requireActivity().intent, requireArguments()
            )
            presenter = newPresenter
        } else {
            handleBackStackEntry()
        }
        // Must run after the presenter exists, because the adapter is built with
        // presenter.isPostEditable.
        setupPreviewRecyclerView()

        isFromDraft = requireArguments().getBoolean("isStartedWithDraft", false)
        // A new post shows an upload button whose text matches its privacy. An existing post shows
        // the save button instead, disabled until something changes.
        if (!presenter!!.isPostEditable) {
            val uploadActionText =
                if (presenter!!.isPrivatePost) R.string.private_upload_action_text else R.string.public_upload_action_text
            binding.uploadActionTv.setText(uploadActionText)
        } else {
            hideUploadActionTv()
            binding.saveActionTv.visibility = View.VISIBLE
            binding.saveActionTv.setOnClickListener { onClickToSaveChanges() }
            binding.rippleFl.isEnabled = false
        }

        binding.uploadActionTv.setOnClickListener { onUploadActionClick() }
        binding.upButton.setOnClickListener { onUpButtonClick() }
        binding.viewPostTv.setOnClickListener { onViewPostClick() }
        BusProvider.register(this)

        // Set up on back pressed callback handling
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }

        Timber.d(TAG, "LegacyPreviewPostNavFragment onViewCreated()")
    }

    /**
     * Shown after the first animation stage unless the upload has already finished or failed. The
     * dialog cannot be cancelled. Its button leaves through onBackPressed. Showing it after the
     * state is saved throws IllegalStateException, which is logged.
     */
    fun askToBrowse() {
        if (uploadSuccess || uploadFailed) return
        try {
            val browseDialog = ImgurAlertDialogFragment.Builder(requireContext())
                .title(R.string.suggest_browsing_title)
                .text(R.string.suggest_browsing_text)
                .positiveAction(getString(R.string.browse_text)) { dialog ->
                    dialog.dismiss()
                    onBackPressed()
                }
                .build()

            browseDialog.isCancelable = false
            browseDialog.show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
            browseModal = browseDialog
        } catch (e: IllegalStateException) {
            Timber.e(e, "Failed to show browse prompt while creating a new post")
            ImgurApplication.component().crashlytics().logException(e)
        }
    }

    /**
     * Dismisses only while the dialog is showing and its state has not been saved, because
     * dismissing after that throws.
     */
    fun dismissBrowseDialog() {
        val dialog: Dialog? = browseModal?.dialog
        if (browseModal != null && dialog != null && dialog.isShowing) {
            if (!browseModal!!.isStateSaved) {
                try {
                    browseModal!!.dismiss()
                } catch (e: IllegalStateException) {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error dismissing the dialog")
                }
            }
        }
    }

    fun hideUploadActionTv() {
        binding.uploadActionTv.visibility = View.GONE
    }

    /**
     * The snackbar is created once and shown again on each later error.
     */
    fun showImageErrorMsg() {
        if (imageLoadErrorSnackbar == null) {
            val imageLoadErrorText = getString(R.string.image_load_error_text)
            imageLoadErrorSnackbar = Snackbar.make(binding.mainContainer, imageLoadErrorText, Snackbar.LENGTH_LONG)
            SnackbarUtils.setSnackbarColors(
                imageLoadErrorSnackbar!!,
                R.color.image_load_error_snackbar_bg_color,
                R.color.image_load_error_text_color, null
            )
        }
        imageLoadErrorSnackbar!!.show()
    }

    @Subscribe
    fun onAddItemClick(event: AddImagesItemViewHolder.AddImagesToPostEvent) {
        Timber.d(TAG, "add item is clicked")
        // The current item count is passed to the picker.
        AssetPicker.navigateFromPostPreview(
            requireActivity() as AppCompatActivity,
            presenter!!.numPostItems
        )
    }

    override fun onCommunityRulesClick() {
        ImgurAlertDialogFragment.Builder(requireContext())
            .subtitle(getString(R.string.pref_allow_mature_content_summary))
            .positiveAction(getString(R.string.ok)) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show(childFragmentManager, LegacyPreviewPostNavFragment::class.java.simpleName)
    }

    override fun onDeletePostClick() {
        showDeleteDialog()
    }

    /**
     * Fades "view post" in over 200 ms from whatever alpha it has at that moment.
     */
    fun showViewPostActionTv() {
        binding.rippleFl.visibility = View.VISIBLE
        binding.viewPostTv.visibility = View.VISIBLE
        binding.viewPostTv.animate().alpha(1f).setDuration(200L)
            .start()
    }

    /**
     * End of stage one. A cancelled animation does nothing. The isAdded check keeps the dialog
     * from being shown by a detached fragment.
     */
    private inner class UploadAnimStage1EndListener : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (isAdded) {
                askToBrowse()
            }
        }
    }

    /**
     * Stage two hides the upload button when it starts. When it ends on an attached fragment, it
     * shows "view post" and closes the browse prompt.
     */
    private inner class UploadAnimStage2StartEndListener : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (isAdded) {
                showViewPostActionTv()
                dismissBrowseDialog()
            }
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            hideUploadActionTv()
        }
    }

    /**
     * Places the tags tooltip at the tags row's add-tag button. It is constructed in onResume,
     * while the view exists.
     */
    private inner class TagTooltipCallbacks : ShowTagsTooltipScrollListener.ScrollableCallbacks {
        private val tooltip: View?

        override fun getAnchorPos(): Point? {
            // The anchor is the horizontal centre of the button container's content area. For
            // example, with width 100, left padding 10 and right padding 20, the x offset is 10 +
            // (100 - 10 - 20) / 2 = 45. It returns null while the tags row is not laid out.
            if (postItemsAdapter == null) return null
            val tagsPos = postItemsAdapter?.tagsItemPosition ?: RecyclerView.NO_POSITION
            val itemView: View = postItemsLayoutManager.findViewByPosition(tagsPos) ?: return null
            // !! throws if the tags row has no add_tag_button_container.
            val view: View = itemView.findViewById<View>(R.id.add_tag_button_container)!!
            val screenPos: Point = ViewUtils.convertLocalPointToGlobalPoint(Point(), view)
            val targetViewMidXPt: Int =
                view.paddingLeft + (view.width - view.paddingLeft - view.paddingRight) / 2
            screenPos.x += targetViewMidXPt
            // Moved down by the top padding so the anchor sits on the visible edge of the content.
            screenPos.y += view.paddingTop
            return screenPos
        }

        override fun getTargetView(): View? {
            if (postItemsAdapter == null) return null
            val tagsPos = postItemsAdapter?.tagsItemPosition ?: RecyclerView.NO_POSITION
            val itemView: View = postItemsLayoutManager.findViewByPosition(tagsPos) ?: return null
            return itemView.findViewById(R.id.add_tag_button_container)
        }

        override fun getTooltipView(): View {
            return tooltip!!
        }

        override fun isTargetViewVisible(): Boolean {
            val tagsPos = postItemsAdapter?.tagsItemPosition ?: RecyclerView.NO_POSITION
            // NO_POSITION is -1 and fails the first check, so a missing tags row never counts as
            // visible.
            return (tagsPos >= 0) && (tagsPos <= postItemsLayoutManager.findLastVisibleItemPosition())
        }

        /**
         * Raising the count to 1 or more stops onResume from adding the tooltip listener again.
         */
        override fun onTooltipFinished() {
            val viewCount = ImgurApplication.component().sharedPrefs()
                .getInt("com.fenbelio.mobile.creation.PREF_SEEN_TAGS_TOOLTIP_COUNT", 0)
            ImgurApplication.component().sharedPrefs().edit()
                .putInt("com.fenbelio.mobile.creation.PREF_SEEN_TAGS_TOOLTIP_COUNT", viewCount + 1).apply()
            ViewUtils.setVisibilitySafely(getTooltipView(), View.GONE)
        }

        init {
            // Inflates the tooltip stub when no tooltip view exists yet, and throws if neither the
            // view nor its stub is present. The tooltip starts hidden.
            if (this@LegacyPreviewPostNavFragment.view?.findViewById<View>(R.id.tags_tooltip) == null) {
                if (!(this@LegacyPreviewPostNavFragment.view?.inflateStub(R.id.tags_tooltip_stub) ?: false)) {
                    throw RuntimeException("Tags tooltip stub ID does not exist in LegacyPreviewPostNavFragment!")
                }
            }
            tooltip = this@LegacyPreviewPostNavFragment.view?.findViewById(R.id.tags_tooltip)
            ViewUtils.setVisibilitySafely(tooltip, View.GONE)
        }
    }

    companion object {
        /**
         * Passed as the format string to Timber.d, where %s takes the message. For example,
         * Timber.d(TAG, "rearrange items") logs "PreviewFragment rearrange items".
         */
        private const val TAG = "PreviewFragment %s"
        /**
         * Bundle keys for the three upload flags, written in onSaveInstanceState and read in
         * onViewCreated.
         */
        private const val EXTRA_UPLOAD_STARTED = "EXTRA_UPLOAD_STARTED"
        private const val EXTRA_UPLOAD_SUCCESS = "EXTRA_UPLOAD_SUCCESS"
        private const val EXTRA_UPLOAD_FAILED = "EXTRA_UPLOAD_FAILED"
    }
}
