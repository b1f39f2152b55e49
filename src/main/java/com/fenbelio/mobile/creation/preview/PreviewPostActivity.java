/*
 * Drives the screen where a new post is previewed before upload, or an existing post is edited.
 * PreviewPostPresenter holds the post state, and PostItemsAdapter shows the title, media, tags and
 * description rows in a RecyclerView. The static start methods pack URIs, the upload source and
 * options into navigation arguments; onCreate builds the presenter and list, and onResume
 * (re)loads the rows, from the upload database for a new post. Row callbacks and event-bus events
 * feed edits into the presenter, while the flags disableEdits, uploadStarted, uploadSuccess and
 * uploadFailed gate the click and back handlers. An upload posts a ConfirmUploadEvent and plays a
 * two-stage progress animation whose listeners offer browsing and then reveal the view-post
 * action; bus success or failure events for this album end the flow.
 */
package com.fenbelio.mobile.creation.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.koin.java.KoinJavaComponent;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.navigation.NavDestination;
import com.fenbelio.mobile.common.navigation.NavSystem;
import com.fenbelio.mobile.common.ui.autosuggestion.AutosuggestionView;
import com.fenbelio.mobile.common.ui.view.MulticolorProgressBar;
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment;
import com.fenbelio.mobile.creation.UploadFailureActivity;
import com.fenbelio.mobile.creation.picker.presentation.AssetPicker;
import com.fenbelio.mobile.creation.reorder.ReorderActivity;
import com.fenbelio.mobile.creation.tags.TagSelectionActivity;
import com.fenbelio.mobile.creation.upload.PreviewItemViewModel;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskService;
import com.fenbelio.mobile.creation.upload.VideoUploadViewModel;
import com.fenbelio.mobile.creation.upload.events.ConfirmUploadEvent;
import com.fenbelio.mobile.creation.upload.events.DeleteUploadedImagesEvent;
import com.fenbelio.mobile.creation.upload.tasks.ShowSuccessNotificationTapeTask;
import com.fenbelio.mobile.creation.util.PostPreviewSpacingItemDecoration;
import com.fenbelio.mobile.creation.util.TagsItemAnimator;
import com.fenbelio.mobile.databinding.MulticolorProgressLayoutBinding;
import com.fenbelio.mobile.databinding.PreviewPostActivityBinding;
import com.fenbelio.mobile.databinding.UploadOptionsLayoutBinding;
import com.fenbelio.mobile.databinding.ViewAutosuggestionBinding;
import com.fenbelio.mobile.engine.analytics.CreationAnalytics;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.notifications.NotificationsHelper;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.util.WindowUtils;
import com.squareup.otto.Subscribe;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * This is the Activity where users will get to preview their
 * new post and see all the information related to it such as
 * title, images etc. before it gets uploaded.
 * <p>
 * It is also opened to edit an existing post.
 */

public class PreviewPostActivity extends ImgurBaseActivity
        implements
        UploadInfoViewHolder.UploadInfoChangeListener,
        PostItemViewHolder.PostItemListener,
        UploadOptionsMenuView.UploadOptionsClickListener,
        PreviewPostPresenter.IView,
        PostImageItemViewHolder.PostImageItemListener,
        VideoItemViewHolder.VideoTrimListener {

    private static final String TAG = "Preview: %s";
    /**
     * Set by disableEdits() and cleared by enableEdits(); the upload, save, up and back handlers
     * check it so nothing is changed while a save or upload is in flight.
     */
    private boolean disableEdits;
    /**
     * While true, onPause writes edited descriptions to the upload queue. cancelUpload and
     * startUploadProcess turn it off, so a discarded post is not written back and an uploading
     * post is not written twice.
     */
    private boolean saveItemsToDb = true;
    private PreviewPostActivityBinding binding;

    private PreviewPostPresenter presenter;

    private PostItemsAdapter postItemsAdapter;
    private LinearLayoutManager postItemsLayoutManager;

    /**
     * Subscription of the database read in setupPostItemsForUpload; disposed before each new read
     * and in onDestroy.
     */
    private Disposable fetchImagesSub;
    /**
     * Hashtag scan of the latest description text; replaced on each change so results for older
     * text are dropped.
     */
    private Disposable findHashtagsSub;

    private Snackbar imageLoadErrorSnackbar;
    /**
     * Kept so onDestroy can remove this same instance from the view tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Adapter positions of rows whose media failed to load, removed together on the next global
     * layout rather than during the load callback. Null until the first error; duplicate positions
     * are kept as given.
     */
    private List<Integer> positionsToRemove;
    /**
     * Edited new-post items keyed by their upload_queue row id, so several edits to one item leave
     * a single entry holding the latest description. Null until the first edit.
     */
    private Map<Long, PreviewItemViewModel> updatedVms;
    private UploadOptionsMenuView uploadOptionsMenuView;
    private AutosuggestionView autosuggestionView;
    @Nullable
    private MulticolorProgressBar uploadProgress;
    /**
     * Browse prompt shown when the first animation stage ends; held so dismissBrowseDialog and the
     * failure handler can close it.
     */
    private ImgurAlertDialogFragment browseModal;

    /**
     * Set once startUploadProcess runs and never cleared here; afterwards onBackPressed just
     * finishes and onResume keeps edits locked.
     */
    boolean uploadStarted;
    /**
     * Set by the success bus event for this post's album; lets the up button act again and makes
     * onResume show the view-post action.
     */
    boolean uploadSuccess;
    /**
     * Set by the failure bus event for this post's album; askToBrowse checks it together with
     * uploadSuccess, so no prompt appears once the upload has ended.
     */
    boolean uploadFailed;
    private boolean isFromDraft = false;

    public PreviewPostActivity() {

    }

    /**
     * Delegates with no URIs and -1 as the new-items start; setupPostItemsForUpload only scrolls
     * when that start is zero or more.
     */
    public static void start(Context context, final String uploadSource,
                             @Nullable final PostGridItem postGridItem,
                             final boolean isStartedWithDraft) {
        start(context, null, uploadSource, -1, postGridItem, isStartedWithDraft);
    }

    public static void startWithoutContext(final ArrayList<Uri> imageUriList,
                                           final String uploadSource,
                                           final int newItemsStartPos,
                                           @Nullable final PostGridItem tagGridItem) {
        startWithoutContext(imageUriList, uploadSource, newItemsStartPos, tagGridItem, false);
    }

    public static void start(final Context context,
                             final ArrayList<Uri> imageUriList,
                             final String uploadSource,
                             final int newItemsStartPos,
                             @Nullable final PostGridItem postGridItem) {
        start(context, imageUriList, uploadSource, newItemsStartPos, postGridItem, false);
    }

    /**
     * Always navigates through the injected NavSystem, unlike the Context overload below, which
     * does nothing unless the caller is a GridAndFeedNavActivity. The tag item key is only written
     * when an item is given, so receivers see the key missing rather than a null value.
     */
    public static void startWithoutContext(final ArrayList<Uri> imageUriList,
                                           final String uploadSource,
                                           final int newItemsStartPos,
                                           @Nullable final PostGridItem postGridItem,
                                           final boolean isStartedWithDraft) {
        final Bundle args = new Bundle();
        args.putParcelableArrayList("com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST", imageUriList);
        args.putString("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE", uploadSource);
        args.putInt("com.fenbelio.mobile.creation.EXTRA_NEW_ITEMS_START", newItemsStartPos);
        args.putBoolean("isStartedWithDraft", isStartedWithDraft);
        if (postGridItem != null) {
            args.putParcelable("com.fenbelio.mobile.creation.EXTRA_SELECTED_TAG_ITEM", postGridItem);
        }
        NavSystem navSystem = KoinJavaComponent.get(NavSystem.class);
        navSystem.navigateTo(NavDestination.POST_PREVIEW)
                .withArguments(args)
                .executeNavRequest();
    }

    /**
     * Builds the same arguments as startWithoutContext but navigates only when context is a
     * GridAndFeedNavActivity; from any other context the call has no effect.
     */
    public static void start(final Context context,
                             final ArrayList<Uri> imageUriList,
                             final String uploadSource,
                             final int newItemsStartPos,
                             @Nullable final PostGridItem postGridItem, final boolean isStartedWithDraft) {
        final Bundle args = new Bundle();
        args.putParcelableArrayList("com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST", imageUriList);
        args.putString("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE", uploadSource);
        args.putInt("com.fenbelio.mobile.creation.EXTRA_NEW_ITEMS_START", newItemsStartPos);
        args.putBoolean("isStartedWithDraft", isStartedWithDraft);
        if (postGridItem != null) {
            args.putParcelable("com.fenbelio.mobile.creation.EXTRA_SELECTED_TAG_ITEM", postGridItem);
        }
        if (context instanceof GridAndFeedNavActivity) {
            NavSystem navSystem = KoinJavaComponent.get(NavSystem.class);
            navSystem.navigateTo(NavDestination.POST_PREVIEW)
                    .withArguments(args)
                    .executeNavRequest();
        }
    }

    /**
     * Creates the list on first use so screens without load errors never allocate it.
     */
    private void addToRemovedIdsList(final int position) {
        if (positionsToRemove == null) {
            positionsToRemove = new ArrayList<>();
        }
        positionsToRemove.add(position);
    }

    /**
     * Shown from onBackPressed for a new post whose upload has not started. Only the positive
     * action discards, through cancelUpload; cancelling just closes the dialog.
     */
    private void askToCancelUpload() {
        new ImgurAlertDialogFragment.Builder(getApplicationContext())
                .title(getString(R.string.compose_confirm_discard_title))
                .text(getString(R.string.compose_confirm_discard_message))
                .positiveAction(getString(R.string.yes_discard), fragment -> {
                    fragment.dismiss();
                    cancelUpload();
                    return null;
                })
                .negativeAction(getString(R.string.cancel), dialog -> {
                    dialog.dismiss();
                    return null;
                })
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Discards a new post. It logs a DISCARDED analytics event with the post's counts, stops
     * onPause from saving descriptions, cancels the album's pending uploads, and then, on the
     * database-read schedulers, deletes any stored upload rows for that album id. A deletion is
     * announced with DeleteUploadedImagesEvent. The activity finishes whether or not rows existed,
     * and also when the lookup fails, which includes a stored id that does not parse as a long.
     */
    private void cancelUpload() {
        CreationAnalytics.INSTANCE.logEndedEvent(presenter.getNumPostItems(),
                presenter.getNumPostVideoItems(),
                presenter.getNumPostSoundVideoItems(),
                presenter.isPrivatePost(),
                presenter.getNumberOfTags(),
                presenter.isMaturePost(),
                CreationAnalytics.CompletionType.DISCARDED,
                0L,
                presenter.getNumPostMemeItems());
        // Set before finish(), so the onPause that follows skips savePostItemsMeta.
        saveItemsToDb = false;
        if (updatedVms != null) {
            if (updatedVms.size() > 0) {
                updatedVms.clear();
            }
        }
        final String albumId = clearPostAlbumId();
        //check in database if any images for albumId exists. If yes then delete all.
        UploadObservables.getAllIdsForLocalAlbumId(albumId)
                .map(uploadIds -> {
                    // Reports whether any rows were found, so the subscriber knows whether to
                    // announce the deletion.
                    boolean imageDeleted = false;
                    if (!ListUtils.isEmpty(uploadIds)) {
                        imageDeleted = true;
                        ArrayList<Long> ids = new ArrayList<>();
                        for (String id : uploadIds) {
                            ids.add(Long.parseLong(id));
                        }
                        UploadUtils.deleteImages(ids);
                    }
                    return imageDeleted;
                })
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(isImagesDeleted -> {
                    if (isImagesDeleted) {
                        BusProvider.getInstance()
                                .post(new DeleteUploadedImagesEvent(UploadUtils
                                        .getCurrentLocalAlbumId()));
                    }
                    finish();
                }, throwable -> {
                    timber.log.Timber.e(throwable, "Failed to read the stored ids of the discarded post");
                    finish();
                });
    }

    /**
     * Cancels pending uploads for the current local album and returns its id so callers can clean
     * up further data for it.
     */
    private String clearPostAlbumId() {
        final String albumId = UploadUtils.getCurrentLocalAlbumId();
        UploadUtils.cancelUploads(albumId);

        return albumId;
    }

    /**
     * Sets the flag, disables every adapter row and turns off both the action ripple and the up
     * button; enableEdits reverses exactly these four changes.
     */
    private void disableEdits() {
        disableEdits = true;
        postItemsAdapter.disableAllItems();
        binding.rippleFl.setEnabled(false);
        binding.upButton.setEnabled(false);
    }

    private void enableEdits() {
        disableEdits = false;
        postItemsAdapter.enableAllItems();
        binding.rippleFl.setEnabled(true);
        binding.upButton.setEnabled(true);
    }

    private void hideSaveActionButton() {
        binding.saveActionTv.setVisibility(View.GONE);
    }

    /**
     * The autosuggestion view sits in a ViewStub that is inflated on the first description edit;
     * the inflate listener binds the view and runs the search for the text that triggered
     * inflation. If the stub is already inflated or gone, nothing happens.
     */
    private void inflateAutosuggestionView(@NonNull final EditText editText, @NonNull final String text) {
        if (binding.autosuggestionStub.getViewStub() != null && !binding.autosuggestionStub.isInflated()) {
            binding.autosuggestionStub.setOnInflateListener((stub, inflated) -> {
                autosuggestionView = ViewAutosuggestionBinding.bind(inflated).autosuggestionView;
                performAutosuggestionSearch(editText, text);
            });
            binding.autosuggestionStub.getViewStub().inflate();
        }
    }

    /**
     * This is to defer inflation of the options menu view till later.
     */
    private void inflateUploadOptionsMenuView(@NonNull final Point touchPoint) {
        // The listener binds the menu view, registers this activity for its clicks and calls
        // onMoreOptionsClick again with the same touch point.
        if (binding.optionsMenuStub.getViewStub() != null && !binding.optionsMenuStub.isInflated()) {
            binding.optionsMenuStub.setOnInflateListener((stub, inflated) -> {
                uploadOptionsMenuView = UploadOptionsLayoutBinding.bind(inflated).uploadOptionsView;
                uploadOptionsMenuView.setUploadOptionsClickListener(this);
                onMoreOptionsClick(touchPoint);
            });
            binding.optionsMenuStub.getViewStub().inflate();
        }
    }

    /**
     * Same one-time stub pattern for the progress bar; the listener stores the bound bar and calls
     * showUploadProgressBar.
     */
    private void inflateUploadProgressBar() {
        if (binding.progressBarStub.getViewStub() != null && !binding.progressBarStub.isInflated()) {
            binding.progressBarStub.setOnInflateListener((stub, inflated) -> {
                uploadProgress = MulticolorProgressLayoutBinding.bind(inflated).uploadProgress;
                showUploadProgressBar();
            });
            binding.progressBarStub.getViewStub().inflate();
        }
    }

    /**
     * Edit-mode save handler. Taps are ignored while edits are locked or while either the ripple
     * frame or the save text is disabled. A post that was public asks for confirmation first; any
     * other post saves straight away. The presenter reports the outcome through onPostUpdated.
     */
    private View.OnClickListener onClickToSaveChanges() {
        return view -> {
            // Guard clause
            if (disableEdits
                    || !binding.rippleFl.isEnabled()
                    || !binding.saveActionTv.isEnabled()) {
                return;
            }
            // Edits are disabled and the upload is marked committed before any confirmation. If
            // the public-to-private dialog is dismissed without confirming, its dismissAction
            // re-enables edits.
            disableEdits();
            UploadUtils.setPostUploadCommitted(
                    UploadUtils.getCurrentLocalAlbumId());

            // Enter or continue with flow
            if (presenter.wasEditPostPublic()) {
                // One-element array so the dialog lambdas can share a mutable flag. The positive
                // action sets it, so the dismiss callback that follows its dismiss() leaves edits
                // locked while the save is pending.
                final boolean[] saveConfirmed = {false};
                new ImgurAlertDialogFragment.Builder(view.getContext())
                        .title(getString(R.string.edit_post_private_from_public_title))
                        .text(getString(R.string.edit_post_private_from_public_text))
                        .positiveAction(getString(R.string.edit_post_private_from_public_positive), dialog -> {
                            saveConfirmed[0] = true;
                            presenter.saveChangesToPost();
                            dialog.dismiss();
                            return null;
                        })
                        .negativeAction(getString(R.string.cancel), dialog -> {
                            dialog.dismiss();
                            return null;
                        })
                        .dismissAction(() -> {
                            if (!saveConfirmed[0]) {
                                enableEdits();
                            }
                            return null;
                        })
                        .build()
                        .show(getSupportFragmentManager(), getClass().getSimpleName());
            } else {
                presenter.saveChangesToPost();
            }
        };
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to TogglePrivacy.showDialog. When the
     * presenter reports a real change, a new post's action label switches between the private and
     * public texts and the upload state is re-evaluated; an edited post keeps its label.
     */
    private Unit onPostVisibilitySelected(final boolean privatePost) {
        final boolean isPrivacyChanged = presenter.setPrivatePost(privatePost, postItemsAdapter);
        if (isPrivacyChanged) {
            if (!presenter.isPostEditable()) {
                final int privacyTextRes = privatePost
                        ? R.string.private_upload_action_text
                        : R.string.public_upload_action_text;
                binding.uploadActionTv.setText(privacyTextRes);
            }
            updateUploadActionState();
        }

        // With tags enabled, the tags row is kept in step with privacy whether or not the value
        // changed: it is removed for private posts and re-inserted for public ones when missing.
        if (FeatureUtils.tagsEnabled() && presenter.isPostTagsViewModelValid()) {
            /**
             * Add or remove the tag selection UI based on privacy
             */
            final int tagsPosition = postItemsAdapter.getTagsItemPosition();

            if (privatePost) {
                // getTagsItemPosition gives -1 when the row is absent, so removal only runs when
                // the row exists.
                if (tagsPosition != -1) {
                    // Remove this so that it is not included in the request.
                    postItemsAdapter.getItems().remove(tagsPosition);
                    postItemsAdapter.notifyItemRemoved(tagsPosition);
                }
            } else {
                if (tagsPosition == -1) {
                    List<Object> items = postItemsAdapter.getItems();
                    // Inserts just before the last row: with 5 items the tags row lands at index 4
                    // and the former last item moves to index 5.
                    int insertAtPosition = items.size() - 1;
                    items.add(insertAtPosition, presenter.getPostTagsViewModel());
                    postItemsAdapter.notifyItemInserted(insertAtPosition);
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Runs on each description change. The EditText is handed to the autosuggestion view's search,
     * and the text is scanned for hashtags. Each hashtag not already chosen becomes a tag, with a
     * display name from TagUtils; it is added to the presenter and logged as a HASHTAG selection,
     * until the post holds 5 tags. The tags row is redrawn only if something was added.
     */
    private void performAutosuggestionSearch(@NonNull final EditText editText, @NonNull final String text) {
        autosuggestionView.performSearch(editText);
        // Remove existing even if we are not adding anything new
        RxUtils.safeDispose(findHashtagsSub);

        // Parse description for hashtags
        findHashtagsSub = presenter.findHashtagsInText(text, true, false)
                .subscribe(hashtags -> {

                    // Without a valid tags model or any hashtags, a null or empty result leaves
                    // the tags unchanged.
                    if (!presenter.isPostTagsViewModelValid()
                            || hashtags == null
                            || hashtags.size() <= 0) {
                        return;
                    }

                    boolean needsUpdate = false;

                    // Example: with 3 tags already chosen and new hashtags a, b and c, a and b are
                    // added and the loop stops before c.
                    for (String hashtag : hashtags) {
                        // Max number of tags to pick. TODO promote magic number to higher visibility
                        if (presenter.getNumberOfTags() >= 5) {
                            break;
                        }

                        PostGridItem tag = presenter.getTagByName(hashtag);

                        // If we aren't selected, then select with the appropriate name
                        if (tag == null) {
                            String displayName = TagUtils.formatHashtagToTagName(hashtag);
                            tag = new PostGridItem.Builder()
                                    .name(hashtag)
                                    .displayName(displayName)
                                    .build();

                            // Add tag
                            presenter.addTag(tag);

                            // Mark dirty so we update the UI
                            needsUpdate = true;

                            // Analytics
                            CreationAnalytics.INSTANCE.logTagAdded(tag.getName(), CreationAnalytics.TagSelectionMethod.HASHTAG);
                        }
                    }

                    // TODO can we just make the tags item its own adapter item?
                    if (needsUpdate) {
                        // Updating existing item containing the autosuggestion results.
                        postItemsAdapter.notifyItemChanged(postItemsAdapter.getTagsItemPosition());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Log.e(getClass().getSimpleName(), "Failed to find hashtags", e);
                    }
                });
    }

    /**
     * Writes each edited item's description into its upload_queue row matched by _id, storing SQL
     * NULL for an empty description. It then clears the map, so a later pause writes nothing until
     * more edits arrive. A null or empty map returns at once.
     */
    private void savePostItemsMeta() {
        if (updatedVms == null || updatedVms.size() == 0) {
            return;
        }

        final com.squareup.sqlbrite3.BriteDatabase db = ImgurApplication.component().briteDatabase();
        for (Map.Entry<Long, PreviewItemViewModel> entry : updatedVms.entrySet()) {
            PreviewItemViewModel vm = entry.getValue();
            final ContentValues values = new ContentValues();
            values.put("description",
                    TextUtils.isEmpty(vm.getDescription()) ? null : vm.getDescription());
            db.update("upload_queue", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values, "_id=" + vm.getDbColumnId());
        }
        updatedVms.clear();
    }

    /**
     * In edit mode the rows come from the presenter only while the adapter is still empty, so a
     * resume keeps in-place edits. A new post reloads its rows from the database on every call.
     */
    private void setupPostItems() {
        if (presenter.isPostEditable()) {
            if (postItemsAdapter.getItemCount() == 0) {
                final List<Object> items = presenter.getAllItems();
                postItemsAdapter.setItems(items);
            }
        } else {
            setupPostItemsForUpload();
        }
    }

    /**
     * Collects every view model the presenter emits into a local list and hands the full list to
     * the adapter only on completion, so the list is filled in one step. On error the adapter
     * keeps its previous rows and the error is only logged.
     */
    private void setupPostItemsForUpload() {
        RxUtils.safeDispose(fetchImagesSub);
        final List<PreviewItemViewModel> uploadItemViewModels = new ArrayList<>();
        fetchImagesSub = presenter.setupPostItems()
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribeWith(new DisposableObserver<PreviewItemViewModel>() {

                    @Override
                    public void onNext(PreviewItemViewModel itemViewModel) {
                        uploadItemViewModels.add(itemViewModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "Exception in fetching images for a new post being created.");
                    }

                    @Override
                    public void onComplete() {
                        timber.log.Timber.d(TAG, "^ PosPrevActivity: onCompleted called");

                        final List<Object> items = presenter.getAllItems(uploadItemViewModels);
                        postItemsAdapter.setItems(items);

                        /**
                         * Scroll recycler view to position of new items if any, otherwise leave
                         * at normal start.
                         */
                        if (presenter.getNewItemsStartPos() >= 0) {
                            // Position + 1 for the upload view
                            final int newItemsStartPos = presenter.getNewItemsStartPos() + 1;
                            binding.postItemsRv.scrollToPosition(newItemsStartPos);
                        }
                        // Upload is allowed once at least one media item has loaded and the post
                        // is private or titled; for example, a public post with two images and an
                        // empty title stays disabled.
                        final boolean isEnabled = uploadItemViewModels.size() > 0
                                && (presenter.isPrivatePost() || !TextUtils.isEmpty(presenter.getTitle()));
                        binding.rippleFl.setEnabled(isEnabled);
                        binding.rippleFl.setRippleStateImmediate(isEnabled);
                    }
                });
    }

    /**
     * Creates the adapter with no items and this activity as each of its listeners. It sets a
     * vertical layout, spacing taken from the card margin dimensions and the tags item animator.
     * It also installs the global layout listener that performs the queued removals.
     */
    private void setupPreviewRecyclerView() {
        postItemsAdapter = new PostItemsAdapter(null,
                this,
                this,
                presenter.isPostEditable(),
                this,
                this);
        postItemsLayoutManager = new LinearLayoutManager(this);
        binding.postItemsRv.setLayoutManager(postItemsLayoutManager);
        final int horizontalGap = (int) getResources()
                .getDimension(R.dimen.image_item_card_margin_horizontal);
        final int verticalGap = (int) getResources()
                .getDimension(R.dimen.image_item_card_margin_vertical);
        binding.postItemsRv.addItemDecoration(
                new PostPreviewSpacingItemDecoration(horizontalGap, verticalGap));
        binding.postItemsRv.setAdapter(postItemsAdapter);
        globalLayoutListener = () -> {
            if (ListUtils.isEmpty(positionsToRemove)) {
                return;
            }
            // Removes from the highest position down so earlier removals do not shift later ones:
            // queued [1, 3] runs as 3, then 1. In the other order the item at 3 would have moved
            // to 2 after 1 was removed.
            Collections.sort(positionsToRemove, Collections.reverseOrder());
            for (int position : positionsToRemove) {
                timber.log.Timber.d(TAG, "Remove item at " + position);
                postItemsAdapter.removeItemAt(position, true);
            }
            // Cleared so the next layout pass, which fires often, does not repeat the removals.
            positionsToRemove.clear();
        };
        binding.postItemsRv.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        binding.postItemsRv.setItemAnimator(new TagsItemAnimator());
    }

    /**
     * Edit-mode discard confirmation; the positive action cancels the local album's uploads and
     * finishes without saving.
     */
    private void showCancelDialog() {
        new ImgurAlertDialogFragment.Builder(getApplicationContext())
                .title(getString(R.string.confirm_discard_changes_title))
                .text(getString(R.string.confirm_discard_message))
                .positiveAction(getString(R.string.yes_discard), fragment -> {
                    fragment.dismiss();
                    clearPostAlbumId();
                    finish();
                    return null;
                })
                .negativeAction(getString(R.string.cancel), dialog -> {
                    dialog.dismiss();
                    return null;
                })
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Deletion goes through the presenter, which reports back through onPostDeleted.
     */
    private void showDeleteDialog() {
        new ImgurAlertDialogFragment.Builder(getApplicationContext())
                .title(getString(R.string.delete_post_title))
                .text(getString(R.string.delete_post_message))
                .positiveAction(getString(R.string.delete), fragment -> {
                    presenter.deletePost();
                    fragment.dismiss();
                    return null;
                })
                .negativeAction(getString(R.string.cancel), dialog -> {
                    dialog.dismiss();
                    return null;
                })
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Sets result 102 for the caller, opens the post's detail page from a URL built from its id,
     * album flag and public flag, and finishes.
     */
    private void showEditedPost() {
        setResult(102);
        GalleryDetailUtils.openNewPostDetailFromUrl(this,
                ImgurUrlUtils.getUrlFromId(presenter.getId(), presenter.isAlbum(), !presenter.isPrivatePost()),
                Location.CREATION.getValue(),
                R.anim.slide_in_right,
                R.anim.exit);
        finish();
    }

    /**
     * Opens the detail page for the album hash of the current local album, then finishes this
     * screen.
     */
    private void showPost(String imageHash) {
        GalleryDetailUtils.openNewPostDetailFromUrl(this,
                UploadUtils.getAlbumHash(presenter.getCurrentLocalAlbumId()),
                Location.CREATION.getValue(),
                R.anim.slide_in_right,
                R.anim.exit);
        finish();
    }

    /**
     * Returns true only for a public post while the preference is still unset, and writes true at
     * the same time, so later public uploads skip the prompt. Private posts never read or change
     * the preference.
     */
    private boolean showPublicUploadPrompt() {
        if (!presenter.isPrivatePost()) {
            final SharedPreferences preferences = ImgurApplication.component().sharedPrefs();
            String PREF_PUBLIC_UPLOAD_NOTIFY_DISPLAYED =
                    getString(R.string.pref_public_upload_notify_displayed);
            boolean isShowPublicUploadPrompt = preferences.getBoolean(
                    PREF_PUBLIC_UPLOAD_NOTIFY_DISPLAYED, false);
            if (!isShowPublicUploadPrompt) {
                preferences.edit().putBoolean(PREF_PUBLIC_UPLOAD_NOTIFY_DISPLAYED, true).apply();
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the bar to a single loop at speed 400 spanning the device width, and attaches the two
     * stage listeners that drive the browse prompt and the view-post action before starting the
     * animation.
     */
    private void showUploadProgressBar() {
        if (uploadProgress == null) {
            inflateUploadProgressBar();
        }
        uploadProgress.setSpeed(400);
        uploadProgress.setNumLoops(1);
        uploadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setWidth(WindowUtils.getDeviceWidthPx());
        uploadProgress.setColorAnimStopListener(new UploadAnimStage1EndListener(this));
        uploadProgress.setAnimationStopListener(new UploadAnimStage2StartEndListener(this));
        uploadProgress.startAnimation();
    }

    /**
     * Reads the uploaded hashes for the current local album on the database-read schedulers and
     * opens the post only if at least one hash exists; an empty result does nothing.
     */
    private void showUploadedPost() {
        UploadObservables.getHashesForLocalAlbumId(presenter.getCurrentLocalAlbumId())
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(hashes -> {
                    if (!ListUtils.isEmpty(hashes)) {
                        showPost(hashes.get(0));
                    }
                }, throwable -> {
                    timber.log.Timber.e(throwable, "Failed to fetch post hashes for new upload from DB");
                });
    }

    /**
     * Puts the gallery item and the two flags into an Intent. Inside the navigation host only its
     * extras go to NavSystem; from any other Activity it starts for result with request code 303
     * and the enter/exit transition. Any other Context is ignored.
     */
    public static void startForResult(Context context,
                                      GalleryItem galleryItem,
                                      boolean isEdit,
                                      boolean shouldForcePublicPost) {
        final Intent intent = new Intent(context, PreviewPostActivity.class);
        intent.putExtra("com.fenbelio.mobile.creation.EXTRA_GALLERY_ITEM_POST", galleryItem);
        intent.putExtra("com.fenbelio.mobile.creation.EXTRA_IS_EDIT_FLAG", isEdit);
        intent.putExtra("com.fenbelio.mobile.creation.EXTRA_FORCE_PUBLIC_FLAG", shouldForcePublicPost);

        if (context instanceof GridAndFeedNavActivity) {
            NavSystem navSystem = KoinJavaComponent.get(NavSystem.class);
            navSystem.navigateTo(NavDestination.POST_PREVIEW)
                    .withArguments(intent.getExtras())
                    .executeNavRequest();
        } else if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            activity.startActivityForResult(intent, 303);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * Commits a new post: it hides the actions, flags the upload as started, locks edits, starts
     * the progress animation, saves pending descriptions and logs the UPLOADED analytics events.
     * It then posts a ConfirmUploadEvent with the title, tags, album id and the anonymous, public
     * and mature flags, marks the album committed and notifies the presenter.
     */
    private void startUploadProcess() {
        binding.uploadActionTv.setVisibility(View.INVISIBLE);
        binding.saveActionTv.setVisibility(View.INVISIBLE);
        binding.rippleFl.setVisibility(View.INVISIBLE);
        InputMethodUtils.hideSoftInput(binding.postItemsRv);
        uploadStarted = true;
        disableEdits();
        showUploadProgressBar();

        final List<String> descriptions = new ArrayList<>();
        if (updatedVms != null && updatedVms.size() > 0) {
            for (Map.Entry<Long, PreviewItemViewModel> entry : updatedVms.entrySet()) {
                PreviewItemViewModel vm = entry.getValue();
                descriptions.add(vm.getDescription());
            }
        }

        // Descriptions are saved before saveItemsToDb is switched off, so they reach the upload
        // queue once and onPause does not write them again.
        savePostItemsMeta();
        saveItemsToDb = false;

        final String albumId = UploadUtils.getCurrentLocalAlbumId();
        final boolean isPrivate = presenter.isPrivatePost();
        final String title = presenter.getTitle();

        /**
         * Don't do this for private posts
         */
        String tagsString = isPrivate ? null : presenter.getTagsString();
        // An upload counts as anonymous when no account is logged in.
        final boolean isAnonUpload = !ImgurApplication.component().imgurAuth().isLoggedIn();
        final ConfirmUploadEvent event;
        final int numberOfTags = presenter.getNumberOfTags();

        CreationAnalytics.INSTANCE.logEndedEvent(
                presenter.getNumPostItems(),
                presenter.getNumPostVideoItems(),
                presenter.getNumPostSoundVideoItems(),
                isPrivate,
                numberOfTags,
                presenter.isMaturePost(),
                CreationAnalytics.CompletionType.UPLOADED,
                0L,
                presenter.getNumPostMemeItems());
        ImgurApplication.component().firebaseAnalytics()
                .logEvent("creation_ended_uploaded", Bundle.EMPTY);
        event = new ConfirmUploadEvent(
                title,
                tagsString,
                albumId,
                isAnonUpload,
                !isPrivate,
                presenter.isMaturePost());
        BusProvider.getInstance().post(event);
        UploadUtils.setPostUploadCommitted(albumId);
        presenter.onUploadStarted(this);

        // Debug
        timber.log.Timber.d(TAG, "start upload process");

    }

    /**
     * Once the ripple frame is enabled, a false request is ignored, so this only turns the save
     * action on or keeps it on. For example, onDescriptionUpdate passing false after an earlier
     * edit enabled save leaves it enabled. Enabling starts the ripple from the frame's centre;
     * disabling ends it.
     */
    private void updateSaveActionState(final boolean isEnabled) {
        // Guard
        if (binding.rippleFl.isEnabled() && isEnabled == false) {
            return;
        }

        // State: Enabled
        if (isEnabled) {
            binding.rippleFl.setEnabled(true);
            binding.rippleFl.startRippleState(binding.rippleFl.getWidth() / 2, binding.rippleFl.getHeight() / 2);
            // State: Usual
        } else {
            binding.rippleFl.setEnabled(false);
            binding.rippleFl.endRippleState();
        }
    }

    /**
     * Unlike updateSaveActionState, this can also turn the action off; enabling starts the ripple
     * from the frame's centre.
     */
    private void updateUploadActionState() {
        // an upload needs at least 3 adapter items and, unless private, a title
        boolean enabled = postItemsAdapter.getItemCount() >= 3
                && (presenter.isPrivatePost() || !TextUtils.isEmpty(presenter.getTitle()));
        if (enabled) {
            binding.rippleFl.setEnabled(true);
            binding.rippleFl.startRippleState(binding.rippleFl.getWidth() / 2, binding.rippleFl.getHeight() / 2);
        } else {
            binding.rippleFl.setEnabled(false);
            binding.rippleFl.endRippleState();
        }
    }

    private void updateUploadInfoView() {
        final int position = postItemsAdapter.getUploadInfoViewPosition();
        final Object item = postItemsAdapter.getItem(position);
        if (item instanceof UploadInfoViewModel) {
            postItemsAdapter.updateItemAt(position, item);
        }
    }

    /**
     * Offered when the first animation stage ends, while the upload has neither succeeded nor
     * failed. The dialog cannot be cancelled, and its only action goes back, which finishes the
     * screen because the upload has started. Showing a dialog fragment after the state is saved
     * throws IllegalStateException, which is logged instead.
     */
    public void askToBrowse() {
        if (!uploadSuccess && !uploadFailed) {
            try {
                browseModal = new ImgurAlertDialogFragment.Builder(getApplicationContext())
                        .title(getString(R.string.suggest_browsing_title))
                        .text(getString(R.string.suggest_browsing_text))
                        .positiveAction(getString(R.string.browse_text), fragment -> {
                            fragment.dismiss();
                            onBackPressed();
                            return null;
                        })
                        .build();
                browseModal.setCancelable(false);
                browseModal.show(getSupportFragmentManager(),
                        getClass().getSimpleName());
            } catch (IllegalStateException e) {
                timber.log.Timber.e(e, "Failed to show browse prompt while creating a new post");
                ImgurApplication.component().crashlytics().logException(e);
            }
        }
    }

    /**
     * Counts the app open as share-to-app only when a SEND intent arrives while the app is not in
     * the foreground; otherwise the base class decides.
     */
    @Override
    protected void checkForAppOpenAnalytics() {
        if (!NotificationsHelper.isAppInForeground() &&
                Intent.ACTION_SEND.equals(getIntent().getAction())) {
            LifecycleAnalytics.trackApplicationOpenedByUser(LifecycleAnalytics.AppOpenMethod.SHARE_TO_APP);
        } else {
            super.checkForAppOpenAnalytics();
        }
    }

    /**
     * Dismisses the browse dialog only if it exists and is currently showing.
     */
    public void dismissBrowseDialog() {
        if (browseModal != null
                && browseModal.getDialog() != null
                && browseModal.getDialog().isShowing()) {
            browseModal.dismiss();
        }
    }

    public void hideUploadActionTv() {
        binding.uploadActionTv.setVisibility(View.GONE);
    }

    /**
     * Request 300 with result 301 finishes this screen. Request 302 is the tag picker started in
     * onTappedAddTag: on OK its tag is added, logged as a PICKER selection and the tags row
     * redrawn, and a public post being edited has its save state updated from whether a title
     * exists. The base class still receives every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 300 && resultCode == 301) {
            finish();
            return;
        }
        if (requestCode == 302 && resultCode == RESULT_OK) {
            final PostGridItem tagGridItem = (PostGridItem) data.getParcelableExtra("com.fenbelio.mobile.creation.tags.EXTRA_TAG_ITEM");

            presenter.addTag(tagGridItem);

            // Analytics
            CreationAnalytics.INSTANCE.logTagAdded(tagGridItem.getName(), CreationAnalytics.TagSelectionMethod.PICKER);

            // Updating existing item containing the tag selections
            postItemsAdapter.notifyItemChanged(postItemsAdapter.getTagsItemPosition());

            if (presenter.isPostEditable() && !presenter.isPrivatePost()) {
                updateSaveActionState(!TextUtils.isEmpty(presenter.getTitle()));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the asset picker, passing the current number of post items.
     */
    @Subscribe
    public void onAddItemClick(AddImagesItemViewHolder.AddImagesToPostEvent event) {
        timber.log.Timber.d(TAG, "add item is clicked");
        AssetPicker.navigateFromPostPreview(this, presenter.getNumPostItems());
    }

    /**
     * Back first closes the options menu if it is open. In edit mode, unsaved changes (ripple
     * enabled) ask for confirmation; if nothing was saved (view-post hidden), pending uploads are
     * cancelled and the screen finishes; after a save, the edited post is opened. Then a started
     * upload or an edited post finishes with a slide-down exit, while a new post not yet uploaded
     * asks whether to discard.
     */
    @Override
    public void onBackPressed() {
        if (uploadOptionsMenuView != null && uploadOptionsMenuView.closeOptionsMenuIfOpen()) {
            return;
        }
        if (presenter.isPostEditable()) {
            // Unsaved changes: ask before discarding them
            if (binding != null && binding.rippleFl.isEnabled()) {
                showCancelDialog();
                return;
            } else if (binding != null && binding.viewPostTv.getVisibility() != View.VISIBLE) {
                clearPostAlbumId();
                finish();
                return;
                // Show edited post for existing post
            } else if (disableEdits) {
                showEditedPost();
            }
        }
        if (uploadStarted || presenter.isPostEditable()) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.exit_down);
        } else {
            askToCancelUpload();
        }
    }

    /**
     * Shows the community rules text in a dialog with a single OK action.
     */
    @Override
    public void onCommunityRulesClick() {
        new ImgurAlertDialogFragment.Builder(getApplicationContext())
                .subtitle(getString(R.string.pref_allow_mature_content_summary))
                .positiveAction(getString(R.string.ok), dialog -> {
                    dialog.dismiss();
                    return null;
                })
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * The presenter is created and initialised before setupPreviewRecyclerView, which calls
     * presenter.isPostEditable(). A new post shows the upload action labelled by privacy; an
     * edited post swaps it for a disabled save action. Bus registration comes after the views and
     * listeners are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewPostActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("");

        presenter = new PreviewPostPresenter(this);
        presenter.init(this, savedInstanceState);

        setupPreviewRecyclerView();

        isFromDraft = this.getIntent().getBooleanExtra("isStartedWithDraft", false);

        if (!presenter.isPostEditable()) {
            int privacyTextRes = presenter.isPrivatePost()
                    ? R.string.private_upload_action_text : R.string.public_upload_action_text;
            binding.uploadActionTv.setText(privacyTextRes);
        } else {
            hideUploadActionTv();
            binding.saveActionTv.setVisibility(View.VISIBLE);
            binding.saveActionTv.setOnClickListener(onClickToSaveChanges());
            binding.rippleFl.setEnabled(false);
        }

        binding.uploadActionTv.setOnClickListener(view -> onUploadActionClick());
        binding.upButton.setOnClickListener(view -> onUpButtonClick());
        binding.viewPostTv.setOnClickListener(view -> onViewPostClick());
        BusProvider.register(this);

        // Debug
        timber.log.Timber.d(TAG, "PreviewPostActivity onCreated()");
    }

    @Override
    public void onDeletePostClick() {
        showDeleteDialog();
    }

    /**
     * Handles a new post's item description. Rows that are not a PreviewItemViewModel are ignored.
     * The text is trimmed and stored on the model without redrawing the row, and the model is
     * recorded in updatedVms for saving. The first edit inflates the autosuggestion view, which
     * then runs the search; later edits search directly.
     */
    @Override
    @SuppressLint("UseSparseArrays")
    public void onDescriptionChanged(EditText view, int position) {
        Object item = postItemsAdapter.getItem(position);
        if (item == null || !(item instanceof PreviewItemViewModel)) {
            return;
        }
        final String text = view.getText().toString();
        final PreviewItemViewModel vm = (PreviewItemViewModel) item;
        vm.setDescription(text == null ? null : text.trim());
        postItemsAdapter.updateItemAtWithoutNotify(position, vm);
        if (updatedVms == null) {
            updatedVms = new HashMap<>();
        }
        updatedVms.put(vm.getDbColumnId(), vm);

        // Autocomplete
        if (autosuggestionView == null) {
            inflateAutosuggestionView(view, text);
        } else {
            performAutosuggestionSearch(view, text);
        }
    }

    /**
     * Edit-mode counterpart for existing images. A changed description is trimmed, stored on the
     * item and sent to the presenter, and save is enabled if the post is private or titled. An
     * empty input over a null stored description requests disabling, which updateSaveActionState
     * ignores once save is enabled.
     */
    @Override
    @SuppressLint("UseSparseArrays")
    public void onDescriptionUpdate(EditText view, int position, String description) {
        Object item = postItemsAdapter.getItem(position);
        if (item == null || !(item instanceof ImageViewModel)) {
            return;
        }

        ImageViewModel vm = (ImageViewModel) item;
        if (vm.getImageItem() == null) {
            return;
        }

        final String text = vm.getImageItem().getDescription();

        if (text == null && TextUtils.isEmpty(description)) {
            updateSaveActionState(false);
        } else if (!description.equals(vm.getImageItem().getDescription())) {
            vm.getImageItem().setDescription(description.trim());
            postItemsAdapter.updateItemAtWithoutNotify(position, vm);
            presenter.updatePostImageDescription(vm.getImageItem().getId(), vm.getImageItem().getDescription());
            final boolean isEnabled = presenter.isPrivatePost() || !TextUtils.isEmpty(presenter.getTitle());
            updateSaveActionState(isEnabled);
        }
    }

    /**
     * Removes the layout listener, dismisses the error snackbar, disposes both subscriptions,
     * releases the presenter and the adapter, and unregisters from the bus before the base class
     * tears down.
     */
    @Override
    protected void onDestroy() {
        if (binding != null && binding.postItemsRv.getViewTreeObserver() != null) {
            binding.postItemsRv.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        if (imageLoadErrorSnackbar != null) {
            imageLoadErrorSnackbar.dismiss();
            imageLoadErrorSnackbar = null;
        }

        RxUtils.safeDispose(fetchImagesSub, findHashtagsSub);
        presenter.onDestroy(this);

        if (postItemsAdapter != null) {
            postItemsAdapter.cleanup();
            postItemsAdapter = null;
        }

        BusProvider.unregister(this);

        // Debug
        timber.log.Timber.d(TAG, "PreviewPostActivity onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onMatureCheckChange(boolean isMature) {
        presenter.setMature(isMature, postItemsAdapter);
    }

    /**
     * Non-media rows are ignored. A failed row is queued for removal on the next layout instead of
     * being removed inside the load callback, and the presenter deletes the failed media.
     */
    @Override
    public void onMediaLoadError(int position) {
        final Object item = postItemsAdapter.getItem(position);
        if (!(item instanceof PreviewItemViewModel)) {
            return;
        }
        addToRemovedIdsList(position);
        presenter.deleteImagesOnError((PreviewItemViewModel) item);
    }

    /**
     * Hides the keyboard, inflates the menu on first use, then shows it at the touch point with
     * the current privacy and edit mode.
     */
    @Override
    public void onMoreOptionsClick(@NonNull final Point touchPoint) {
        InputMethodUtils.hideSoftInput(binding.postItemsRv);
        if (uploadOptionsMenuView == null) {
            inflateUploadOptionsMenuView(touchPoint);
        }
        uploadOptionsMenuView.setPostVisibility(presenter.isPrivatePost(), presenter.isPostEditable());
        uploadOptionsMenuView.showAt(touchPoint.y, touchPoint);
    }

    /**
     * The new intent goes to the presenter; a missing new-items extra becomes -1, which suppresses
     * scrolling when the rows are next reloaded.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Debug
        timber.log.Timber.d(TAG, "PreviewPostActivity onNewIntent() " + intent);

        presenter.handleStartIntent(intent);
        presenter.setNewItemsStartPos(intent.getIntExtra("com.fenbelio.mobile.creation.EXTRA_NEW_ITEMS_START", -1));
    }

    /**
     * Descriptions are saved on every pause unless the post was discarded or its upload has
     * started.
     */
    @Override
    protected void onPause() {
        if (saveItemsToDb) {
            savePostItemsMeta();
        }

        binding.postItemsRv.clearOnScrollListeners();

        // Debug
        timber.log.Timber.d(TAG, "PreviewPostActivity onPause()");
        super.onPause();
    }

    /**
     * On success, shows a toast, returns result 100 with the profile-details extra set to true,
     * and finishes. On failure, shows a grey snackbar and stays on the screen.
     */
    @Override
    public void onPostDeleted(boolean isDeleteSuccess, @StringRes int strRes) {
        if (isDeleteSuccess) {
            Toast.makeText(this, strRes, Toast.LENGTH_LONG).show();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("com.fenbelio.mobile.EXTRA_PROFILE_DETAILS", true);
            setResult(100, returnIntent);
            finish();
        } else {
            Snackbar snackbar = Snackbar.make(binding.postItemsRv, strRes, Snackbar.LENGTH_LONG);
            SnackbarUtils.setSnackbarColors(snackbar, R.color.starfleetMediumGrey, R.color.dataWhite, null);
            snackbar.show();
        }
    }

    /**
     * A successful save replaces the save action with the view-post action and re-enables the up
     * button while other edits stay locked. A failed save shows a grey snackbar and unlocks
     * editing again.
     */
    @Override
    public void onPostUpdated(boolean isEditSuccess, @StringRes int strRes) {
        if (isEditSuccess) {
            Snackbar snackbar = Snackbar.make(binding.postItemsRv, strRes, Snackbar.LENGTH_LONG);
            SnackbarUtils.setSnackbarColors(snackbar, R.color.orionGreen, R.color.dataWhite, null);
            snackbar.show();

            hideSaveActionButton();
            showViewPostActionTv();
            binding.upButton.setEnabled(true);
        } else {
            Snackbar snackbar = Snackbar.make(binding.postItemsRv, strRes, Snackbar.LENGTH_LONG);
            SnackbarUtils.setSnackbarColors(snackbar, R.color.starfleetMediumGrey, R.color.dataWhite, null);
            snackbar.show();
            if (disableEdits) {
                enableEdits();
            }
        }
    }

    /**
     * Opens the reorder screen with the current title.
     */
    @Override
    public void onRearrangeClick() {
        // Debug
        timber.log.Timber.d(TAG, "rearrange items");
        ReorderActivity.start(this, presenter.getTitle());
    }

    /**
     * Reloads the rows on every resume (see setupPostItems). It then restores the locked state of
     * a started upload and, after success, the view-post action.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Debug
        timber.log.Timber.d(TAG, "PreviewPostActivity onResume()");

        setupPostItems();

        if (uploadStarted) {
            disableEdits();
            if (uploadSuccess) {
                hideUploadActionTv();
                showViewPostActionTv();
                binding.upButton.setEnabled(true);
            }
        }
        ImgurApplication.component().sharedPrefs();
    }

    @Override
    public void onSoundChanged(int position, boolean isOn) {
        presenter.onSoundChanged(isOn);
    }

    /**
     * Caches the tags row's child state in the presenter before opening the tag picker with
     * request code 302, which onActivityResult handles.
     */
    @Subscribe
    public void onTappedAddTag(TagsViewHolder.AddTagClickedEvent event) {
        presenter.cacheChildMap(event.cachedChildMap);
        TagSelectionActivity.startForResult(this, 302);
    }

    /**
     * Removes the tag and redraws the tags row; for a public post being edited, save is enabled
     * when the post has a title.
     */
    @Subscribe
    public void onTappedRemoveTag(TagsViewHolder.RemoveTagClickedEvent event) {
        presenter.cacheChildMap(event.cachedChildMap);
        presenter.removeTag(event.tag);

        // Updating existing item containing the tag selections
        // TODO can we just make the tags item its own adapter item?
        postItemsAdapter.notifyItemChanged(postItemsAdapter.getTagsItemPosition());

        if (presenter.isPostEditable() && !presenter.isPrivatePost()) {
            updateSaveActionState(!TextUtils.isEmpty(presenter.getTitle()));
        }
    }

    /**
     * The upload action is re-evaluated only when presenter.setTitle returns true.
     */
    @Override
    public void onTitleUpdated(int position, String title) {
        // In edit mode, ignore updates that don't change the title.
        if (presenter.isPostEditable() && title.equals(presenter.getTitle())) {
            return;
        }

        if (presenter.setTitle(position, title, postItemsAdapter)) {
            updateUploadActionState();
        }
    }

    /**
     * Requires a valid upload view model. A logged-out user is first offered sign-up, and the
     * privacy dialog appears only after account selection succeeds. A logged-in user gets the
     * dialog directly, and the choice goes to onPostVisibilitySelected.
     */
    @Override
    public void onTogglePrivacyClick(TogglePrivacy togglePrivacy) {
        InputMethodUtils.hideSoftInput(binding.postItemsRv);
        if (!presenter.isUploadViewModelValid()) {
            return;
        }

        // Prompt the login dialog if not logged in.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            new ImgurAlertDialogFragment.Builder(getApplicationContext())
                    .image(R.drawable.ic_imgur_logo)
                    .subtitle(getString(R.string.upload_suggest_auth_title))
                    .text(getString(R.string.upload_suggest_auth_subtext))
                    .positiveAction(getString(R.string.sign_up_text), fragment -> {
                        AccountUtils.chooseAccount(this,
                                success -> {
                                    if (success) {
                                        togglePrivacy.showDialog(privatePost -> onPostVisibilitySelected(privatePost));
                                    }
                                }, 6, OnboardingAnalytics.Source.CREATION);
                        fragment.dismiss();
                        return null;
                    })
                    .build()
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
        } else {
            togglePrivacy.showDialog(privatePost -> onPostVisibilitySelected(privatePost));
        }
    }

    /**
     * && binds tighter than ||, so back runs when edits are allowed, after a successful upload, or
     * when view-post is enabled.
     */
    public void onUpButtonClick() {
        if (!disableEdits || uploadSuccess || binding != null && binding.viewPostTv.isEnabled()) {
            onBackPressed();
        }
    }

    /**
     * Taps are ignored while locked. Without a network, a retry dialog calls this method again.
     * Otherwise edits are locked before any prompt. A first public upload asks once: the positive
     * action uploads publicly, the negative switches the post to private and uploads, and
     * dismissing without either unlocks edits.
     */
    public void onUploadActionClick() {
        if (disableEdits
                || !binding.rippleFl.isEnabled()
                || !binding.uploadActionTv.isEnabled()) {
            return;
        }

        //check for network.
        if (!NetworkUtils.hasNetworkConnection()) {
            InputMethodUtils.hideSoftInput(binding.postItemsRv);
            new ImgurAlertDialogFragment.Builder(getApplicationContext())
                    .subtitle(getString(R.string.generic_network_error))
                    .positiveAction(getString(R.string.retry), fragment -> {
                        onUploadActionClick();
                        fragment.dismiss();
                        return null;
                    })
                    .build()
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
            return;
        }

        //disable edits immediately after network check.
        disableEdits();

        // If we need to ask for first public upload permission, wait for the prompt to be dismissed
        if (showPublicUploadPrompt()) {
            InputMethodUtils.hideSoftInput(binding.postItemsRv);
            new ImgurAlertDialogFragment.Builder(getApplicationContext())
                    .title(getString(R.string.public_upload_prompt_title))
                    .text(getString(R.string.public_upload_prompt_text))
                    .positiveAction(getString(R.string.public_upload_positive_action_text),
                            fragment -> {
                                startUploadProcess();
                                fragment.dismiss();
                                return null;
                            })
                    .negativeAction(getString(R.string.public_upload_negative_action_text),
                            fragment -> {
                                onPostVisibilitySelected(true);
                                startUploadProcess();
                                fragment.dismiss();
                                return null;
                            })
                    .dismissAction(() -> {
                        // Only reenable edits if the user cancels and before an upload has begun
                        if (!uploadStarted) {
                            enableEdits();
                        }
                        return null;
                    })
                    .build()
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
            return;
        }
        startUploadProcess();
    }

    /**
     * Reacts only while not finishing, and only to failures for this screen's album. It sets
     * uploadFailed, detaches the animation stop listener, stops the bar, closes any browse dialog
     * and opens the failure screen with the failure type.
     */
    @Subscribe
    public void onUploadFailureEvent(UploadTaskService.UploadFailureEvent uploadFailureEvent) {
        if (isFinishing()) {
            return;
        }

        // Debug
        timber.log.Timber.d(TAG, "upload failed. UploadFailureActivity is displayed");

        final String albumId = presenter.getCurrentLocalAlbumId();
        if (TextUtils.isEmpty(albumId) || !albumId.equals(uploadFailureEvent.localAlbumId)) {
            return;
        }
        uploadFailed = true;
        if (uploadProgress != null) {
            uploadProgress.setAnimationStopListener(null); // Prevent the browse prompt from showing up
            uploadProgress.stopSpinning();
        }
        if (browseModal != null) {
            try {
                browseModal.dismiss();
            } catch (Exception e) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error on handling error upload");
            }
        }
        UploadFailureActivity.start(this, uploadFailureEvent.failureType);
    }

    /**
     * Only a success for this screen's album counts. It sets uploadSuccess, stops the bar and
     * re-enables the ripple and up button so the user can leave.
     */
    @Subscribe
    public void onUploadSuccessfulEvent(ShowSuccessNotificationTapeTask.UploadSuccessfulEvent event) {
        // Debug
        timber.log.Timber.d(TAG, "Upload Successful");

        final String albumId = presenter.getCurrentLocalAlbumId();
        if (TextUtils.isEmpty(albumId) || !albumId.equals(event.localAlbumId)) {
            return;
        }

        uploadSuccess = true;

        if (uploadProgress != null) {
            uploadProgress.stopSpinning();
        }
        binding.rippleFl.setEnabled(true);
        binding.upButton.setEnabled(true);
    }

    /**
     * Applies a trim to the video at adapterPosition through its view model. When the model
     * reports the trim was set, the row's data is updated without a redraw. Non-video rows and an
     * empty adapter are ignored, and errors are only logged.
     */
    @Override
    public void onVideoTrimmed(long startTime, long endTime,
                               boolean exportMuted, final int adapterPosition) {
        if (postItemsAdapter == null || postItemsAdapter.getItems().isEmpty()) {
            return;
        }
        final Object itemObj = postItemsAdapter.getItems().get(adapterPosition);
        if (!(itemObj instanceof VideoUploadViewModel)) {
            return;
        }
        final PreviewItemViewModel vm = (PreviewItemViewModel) itemObj;
        vm.trim(startTime, endTime, exportMuted, new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean trimSet) {
                if (trimSet) {
                    postItemsAdapter.updateItemAtWithoutNotify(adapterPosition, itemObj);
                }
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "Error setting trimming information");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the uploaded album for a new post, or the edited post otherwise.
     */
    public void onViewPostClick() {
        if (!presenter.isPostEditable()) {
            showUploadedPost();
        } else {
            showEditedPost();
        }
    }

    /**
     * The snackbar is built once and reused for later load errors until onDestroy clears it.
     */
    void showImageErrorMsg() {
        if (imageLoadErrorSnackbar == null) {
            imageLoadErrorSnackbar = Snackbar.make(binding.mainContainer,
                    getString(R.string.image_load_error_text),
                    Snackbar.LENGTH_LONG);
            SnackbarUtils.setSnackbarColors(imageLoadErrorSnackbar,
                    R.color.image_load_error_snackbar_bg_color,
                    R.color.image_load_error_text_color, null);
        }
        imageLoadErrorSnackbar.show();
    }

    /**
     * Shows the ripple frame and the view-post text and fades the text to full opacity over 200
     * ms.
     */
    public void showViewPostActionTv() {
        binding.rippleFl.setVisibility(View.VISIBLE);
        binding.viewPostTv.setVisibility(View.VISIBLE);
        binding.viewPostTv.animate().alpha(1f).setDuration(200).start();
    }

    // must be static to prevent leaking activity context
    protected static class UploadAnimStage1EndListener extends AnimatorListenerAdapter {

        /**
         * Read on each callback; get() returns null once the activity is collected, and the
         * instanceof check then skips the work.
         */
        private WeakReference<Activity> activityRef;

        UploadAnimStage1EndListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAnimationCancel(final Animator animation) {
            // ignore
        }

        /**
         * End of the colour stage: offers the browse prompt, but only while the activity still
         * exists, is not finishing and is started.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            if (activityRef != null && activityRef.get() instanceof PreviewPostActivity) {
                final PreviewPostActivity activity = (PreviewPostActivity) activityRef.get();
                if (activity.isFinishing() || !activity.isStarted) {
                    return;
                }
                activity.askToBrowse();
            }
        }
    }

    // must be static to prevent leaking activity context
    protected static class UploadAnimStage2StartEndListener extends AnimatorListenerAdapter {

        private WeakReference<Activity> activityRef;

        UploadAnimStage2StartEndListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAnimationCancel(final Animator animation) {
            // ignore
        }

        /**
         * End of the second stage: reveals the view-post action and closes the browse prompt,
         * under the same liveness checks.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            if (activityRef != null && activityRef.get() instanceof PreviewPostActivity) {
                final PreviewPostActivity activity = (PreviewPostActivity) activityRef.get();
                if (activity.isFinishing() || !activity.isStarted) {
                    return;
                }
                activity.showViewPostActionTv();
                activity.dismissBrowseDialog();
            }
        }

        /**
         * Hides the upload action text as soon as the second stage starts; unlike the end
         * callback, this skips the finishing and started checks.
         */
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);

            if (activityRef != null && activityRef.get() instanceof PreviewPostActivity) {
                final PreviewPostActivity activity = (PreviewPostActivity) activityRef.get();
                activity.hideUploadActionTv();
            }
        }
    }
}
