/*
 * Drives the post preview screen in one of two modes, chosen by the edit flag that init reads from
 * the extras. For a new upload it binds to the upload service and starts the upload process, then
 * stores each local media URI as a row in the upload_queue table under the current local album id.
 * For an edit it fills the info and tags view models from the gallery post passed in the extras,
 * and sends publish, unpublish, update and delete requests as Rx calls. Results reach the hosting
 * fragment only through a weak reference that is checked before each callback, so a screen that
 * has gone away is skipped. The fragment must call init before most other methods and onDestroy at
 * the end, which unbinds the service or disposes pending edit requests and releases the metadata
 * retriever.
 */
package com.fenbelio.mobile.destinations.postpreview.presentation.legacy;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContentResolverCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.creation.ImageUploadSource;
import com.fenbelio.mobile.creation.preview.EditPostObservables;
import com.fenbelio.mobile.creation.preview.PostItemsAdapter;
import com.fenbelio.mobile.creation.preview.PostTagsViewModel;
import com.fenbelio.mobile.creation.preview.UploadInfoViewModel;
import com.fenbelio.mobile.creation.upload.PreviewItemViewModel;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskService;
import com.fenbelio.mobile.creation.upload.VideoUploadViewModel;
import com.fenbelio.mobile.creation.upload.events.AddImageUploadsEvent;
import com.fenbelio.mobile.creation.util.HashtagHelper;
import com.fenbelio.mobile.destinations.postpreview.presentation.LegacyPreviewPostNavFragment;
import com.fenbelio.mobile.destinations.profile.domain.GetProfilePostsUseCase;
import com.fenbelio.mobile.di.modules.UploadModule;
import com.fenbelio.mobile.engine.analytics.CreationAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.MediaUriUtils;
import com.fenbelio.mobile.util.MediaUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.HttpException;

import timber.log.Timber;

public class LegacyPreviewPostPresenter {

    /**
     * Result callbacks for saving and deleting a post; the message comes either as a string
     * resource id or, for the publish error path, as ready text built from the server response.
     */
    public interface IView {
        void onPostUpdated(boolean success, int msgResId);

        void onPostUpdated(boolean success, String msg);

        void onPostDeleted(boolean success, int msgResId);
    }

    /**
     * A format string: each Timber.d call passes it as the format and its message as the only
     * argument, so the message fills the %s.
     */
    private static final String TAG = "LegacyPreviewPresenter: %s";

    /**
     * Held weakly so pending Rx callbacks do not keep the fragment alive; every callback checks
     * hasActivityRef before calling into it.
     */
    @Nullable
    private WeakReference<LegacyPreviewPostNavFragment> activityRef;

    private final PreviewItemFetcher previewItemFetcher;
    /**
     * Each of these subscription fields holds the latest request of its kind, and the method that
     * starts one disposes the previous one first, so a repeated save replaces the pending request
     * rather than stacking a second one. savePostSub is shared by publishing and single-image
     * updates, so starting one cancels the other.
     */
    private Disposable deleteAlbumSub;
    private Disposable deleteImagesSub;
    private Disposable savePostSub;
    private Disposable savePrivatePostSub;
    private Disposable updatePublicPostSub;
    private Disposable removePostSub;
    private Disposable getProfilePostsDisposable;

    /**
     * Package-private and created lazily in init; every getter that delegates to these view models
     * fails if init has not run yet.
     */
    PostTagsViewModel postTagsViewModel;
    UploadInfoViewModel uploadInfoViewModel;

    /**
     * Reset to zero in setupPostItems, raised by the fetcher for each emitted video that has
     * sound, and moved up or down by onSoundChanged when the user toggles sound.
     */
    private int numPostSoundVideoItems;
    private int numPostVideoItems;
    /**
     * Set from the database count in setupPostItems, then used by addImages as the next albumorder
     * value and raised once per inserted row.
     */
    private int numPostItems;
    /**
     * Raised by addImages for meme-generator sources only; setupPostItems does not reset it.
     */
    private int numPostMemeItems;

    private Disposable deleteImagesOnErrorDisposable;
    /**
     * The gallery post being edited; set only in edit mode from the extras and null for a new
     * upload, which is what hasPost tests.
     */
    private GalleryItem post;
    private HashtagHelper hashtagHelper;
    /**
     * Stored and returned for the fragment; starts at NO_ITEM_SELECTED (-1) until
     * setNewItemsStartPos is called.
     */
    private int newItemsStartPos = NO_ITEM_SELECTED;
    private boolean isEditPost;
    private static final int NO_ITEM_SELECTED = -1;

    private Messenger uploadService;
    /**
     * Records the result of bindService, so onDestroy unbinds only after a bind that succeeded.
     */
    private boolean isServiceBound = false;
    /**
     * Keeps a Messenger to the bound upload service while it is connected and clears it when the
     * service disconnects.
     */
    private final ServiceConnection uploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            uploadService = new Messenger(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            uploadService = null;
        }
    };
    /**
     * Replaced in init only when the previous post was committed or cancelled; otherwise it keeps
     * its earlier value, which is null on a new presenter. addImages and setupPostItems read the
     * id from UploadUtils, not from this field.
     */
    String currentLocalAlbumId;

    /**
     * Creates only the weak reference and the preview fetcher; the edit flag stays false and the
     * view models stay unset until init runs.
     */
    public LegacyPreviewPostPresenter(@NonNull LegacyPreviewPostNavFragment fragment) {
        this.isEditPost = false;
        this.activityRef = new WeakReference<>(fragment);
        this.previewItemFetcher = new PreviewItemFetcher();
    }

    public void cacheChildMap(Map<Integer, Point> expandedImageRelativeDimens) {
        postTagsViewModel.cacheChildMap(expandedImageRelativeDimens);
    }

    /**
     * Deletes the upload rows for the failed item on the database-read schedulers, replacing any
     * earlier pending delete. If the fragment is still present it shows the image error message;
     * failures are logged and passed to the crash-reporting helper.
     */
    public void deleteImagesOnError(PreviewItemViewModel viewModel) {
        RxUtils.safeDispose(deleteImagesOnErrorDisposable);

        deleteImagesOnErrorDisposable = Observable.just(viewModel.getDbColumnId())
            .compose(RxUtils.applyDatabaseReadSchedulers())
            .subscribe(
                id -> {
                    UploadUtils.deleteImages(id);
                    if (hasActivityRef()) {
                        //noinspection ConstantConditions
                        activityRef.get().showImageErrorMsg();
                    }
                }, error -> {
                    Timber.e(error, "Failed to delete an erroneous image uri from DB for preview screen");
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error, "Failed to delete an erroneous image uri from DB for preview screen");
                });
    }

    /**
     * Does nothing when there is no post, as for a new upload. Albums go to the album delete and
     * any other post to the unlisted image delete, and both report back through onPostDeleted.
     */
    public void deletePost() {
        if (post != null) {
            if (post.isAlbum()) {
                deleteUnlistedAlbum();
            } else {
                deleteUnlistedImages();
            }
        }
    }

    public Observable<List<String>> findHashtagsInText(String text, boolean isTagEntering, boolean isPostPreviewViewHolder) {
        return hashtagHelper.findHashtagsInTextAsync(text, isTagEntering, isPostPreviewViewHolder);
    }

    public String getCurrentLocalAlbumId() {
        return currentLocalAlbumId;
    }

    /**
     * For a content URI the name comes from the DISPLAY_NAME column of the first row, and the
     * cursor is closed in finally. If the scheme differs, the query fails or the column is null,
     * the last path segment plus an extension from the MIME type is used instead. The content
     * resolver is taken from the fragment's activity.
     */
    public String getFileName(@NonNull Uri uri) {
        String result = null;
        ContentResolver cr = activityRef.get().getActivity().getContentResolver();
        if (uri.getScheme().equals("content")) {
            Cursor cursor = ContentResolverCompat.query(cr, uri, null, null, null, null, (androidx.core.os.CancellationSignal) null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Timber.e(e, "Error getting file name from cursor");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new Exception("Error getting file name from cursor: uri=" + uri, e));
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            // For example, path /external/images/media/42 with type image/jpeg gives "42.jpg".
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            // When the path has no slash, the whole path is returned as is, without an extension.
            if (cut != -1) {
                result = result.substring(cut + 1) + "." + ext;
            }
        }
        return result;
    }

    public String getId() {
        return uploadInfoViewModel.getId();
    }

    public int getNewItemsStartPos() {
        return newItemsStartPos;
    }

    public int getNumPostItems() {
        return numPostItems;
    }

    public int getNumPostMemeItems() {
        return numPostMemeItems;
    }

    public int getNumPostSoundVideoItems() {
        return numPostSoundVideoItems;
    }

    public int getNumPostVideoItems() {
        return numPostVideoItems;
    }

    public int getNumberOfTags() {
        return postTagsViewModel.getNumberOfTags();
    }

    public PostTagsViewModel getPostTagsViewModel() {
        return postTagsViewModel;
    }

    public PostGridItem getTagByName(String tagName) {
        return postTagsViewModel.getTagByName(tagName);
    }

    public String getTagsString() {
        return postTagsViewModel.getTagsString();
    }

    public String getTitle() {
        return uploadInfoViewModel.getTitle();
    }

    /**
     * ACTION_SEND adds one shared URI and ACTION_SEND_MULTIPLE adds a list, both tagged as coming
     * from a third-party app. Only for a new upload with neither action are URIs and their source
     * read from the extras; an edit adds no media here.
     */
    public void handleStartIntent(Intent intent, Bundle extras) {
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            addSingle(intent.getParcelableExtra(Intent.EXTRA_STREAM));
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            List<Uri> fileList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (fileList != null) {
                addMultiple(fileList);
            }
        } else if (!this.isEditPost) {
            // handle preselected local URIs passed in the extras
            List<Uri> localImageUris = extras.getParcelableArrayList("com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST");
            ImageUploadSource imageUploadSource = null;
            if (extras.containsKey("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE")) {
                // Enum.valueOf throws IllegalArgumentException when the stored name matches no
                // constant.
                imageUploadSource = ImageUploadSource.valueOf(
                    extras.getString("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE")
                );
            }
            if (localImageUris != null) {
                Timber.d(TAG, "init Preview with preselected files: " + localImageUris);
                addImages(localImageUris, imageUploadSource);
            }
        }

        // Add the selected tag if there is one
        if (extras.containsKey("com.fenbelio.mobile.creation.EXTRA_SELECTED_TAG_ITEM")) {
            // Runs in every branch, including share intents and edit mode, so a tag preselected by
            // the caller is always applied.
            postTagsViewModel.addTag((PostGridItem) extras.getParcelable("com.fenbelio.mobile.creation.EXTRA_SELECTED_TAG_ITEM"));
        }
    }

    public boolean hasPost() {
        return post != null;
    }

    /**
     * The edit flag is read first because every later branch depends on it. The view models are
     * created only when absent, so calling init again keeps their state. A new upload binds the
     * service; an edit must carry the post extra or the method throws.
     */
    public void init(Context context, Intent intent, Bundle extras) {
        isEditPost = extras.getBoolean("com.fenbelio.mobile.creation.EXTRA_IS_EDIT_FLAG", false);

        if (uploadInfoViewModel == null) {
            uploadInfoViewModel = new UploadInfoViewModel();
        }

        if (postTagsViewModel == null) {
            postTagsViewModel = new PostTagsViewModel();
        }

        // for logged out users, post preview
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            // Logged-out users can only make private posts, so privacy is forced on.
            uploadInfoViewModel.setPrivatePost(true);
        } else {
            // for logged in users, use the saved default publicity selection
            boolean publicByDefault = ImgurSharedPrefs.getDefaultPrefs().getBoolean(context.getString(R.string.pref_post_preview_publicity_default_to_public), false);
            uploadInfoViewModel.setPrivatePost(!publicByDefault);
        }

        if (!isEditPost) {
            startUploadService(context);
        } else if (extras.containsKey("com.fenbelio.mobile.creation.EXTRA_GALLERY_ITEM_POST")) {
            // For an edit, these calls replace the privacy default set above with the post's own
            // state.
            post = extras.getParcelable("com.fenbelio.mobile.creation.EXTRA_GALLERY_ITEM_POST");
            boolean isShowPublicVersionChecked = extras.getBoolean("com.fenbelio.mobile.creation.EXTRA_FORCE_PUBLIC_FLAG", false);

            // populate view models
            populateUploadInfoViewModel(isShowPublicVersionChecked);
            populatePostTagsViewModel();

        } else {
            Timber.e("Unexpected state of preview presenter.");
            throw new RuntimeException("Unexpected state of preview presenter.");
        }

        // A new local album id is made only when the previous post is finished, so an unfinished
        // upload's rows stay under the id already in use.
        if (UploadUtils.isCurrentPostCommittedOrCancelled()) {
            currentLocalAlbumId = UploadUtils.generateNewLocalAlbumId();
        }

        // start the upload process unless this is a post edit
        if (!isEditPost) {
            // A feature flag chooses between the upload module and the legacy upload service.
            if (FeatureUtils.isNewUploadProcessEnabled()) {
                UploadModule.start();
            } else {
                UploadTaskService.startWithForegroundSupport();
            }
        }

        // Runs after both view models exist, because handleStartIntent may add a tag to
        // postTagsViewModel.
        handleStartIntent(intent, extras);
        hashtagHelper = new HashtagHelper();
    }

    /**
     * Valid only in edit mode, since it reads post without a null check.
     */
    public boolean isAlbum() {
        return post.isAlbum();
    }

    public boolean isMaturePost() {
        return uploadInfoViewModel.isMaturePost();
    }

    public boolean isPostEditable() {
        return isEditPost;
    }

    public boolean isPostTagsViewModelValid() {
        return postTagsViewModel != null;
    }

    public boolean isPrivatePost() {
        return uploadInfoViewModel.isPrivatePost();
    }

    public boolean isUploadViewModelValid() {
        return uploadInfoViewModel != null;
    }

    /**
     * A new upload unbinds the service; any exception from unbinding is reported, not rethrown,
     * and the flag is cleared so a second call does nothing. Android requires unbindService on the
     * same context that bound, so this should get the context passed to init. An edit disposes the
     * six edit-request subscriptions instead, and the fetcher is released in both modes.
     */
    public void onDestroy(Context context) {
        if (!isPostEditable()) {
            if (isServiceBound) {
                try {
                    context.unbindService(uploadServiceConnection);
                } catch (Exception e) {
                    ImgurApplication.component().crashlytics().logException(e);
                }
                isServiceBound = false;
            }
        } else {
            RxUtils.safeDispose(deleteAlbumSub, deleteImagesSub, savePostSub, updatePublicPostSub,
                removePostSub, savePrivatePostSub);
        }

        previewItemFetcher.release();
    }

    /**
     * Moves the sound-video count by one for each toggle; it has no lower or upper bound.
     */
    public void onSoundChanged(boolean enabled) {
        if (enabled) {
            numPostSoundVideoItems++;
        } else {
            numPostSoundVideoItems--;
        }
    }

    /**
     * Saves the current privacy choice as the next default that init reads; a public post stores
     * true.
     */
    public void onUploadStarted(Context context) {
        ImgurSharedPrefs.getDefaultPrefs().edit()
            .putBoolean(context.getString(R.string.pref_post_preview_publicity_default_to_public), !isPrivatePost()).apply();
    }

    public void addTag(PostGridItem gridItem) {
        postTagsViewModel.addTag(gridItem);
    }

    public void removeTag(PostGridItem gridItem) {
        postTagsViewModel.removeTag(gridItem);
    }

    /**
     * Needs a post, so only valid in edit mode, and picks one of four requests. In gallery and now
     * private: remove from gallery. In gallery and still public: update details and tags. Not in
     * gallery and now public: publish. Not in gallery and private: update the private post.
     */
    public void saveChangesToPost() {
        //post type, indicates if this is an album or not
        String postType = post.isAlbum() ? "album" : "image";

        // whether the user has marked the post as private
        boolean isPrivatePost = this.isPrivatePost();

        if (post.isInGallery()) {
            if (isPrivatePost) {
                // post is in gallery and user wants to unpublish it. Call api to remove it from gallery
                removeFromGallery();
                Timber.d(TAG, "call removeFromGallery");
            } else {
                // post is already published, update its details
                Timber.d(TAG, "call update image descriptions and tags");
                updatePublicPostDetails(postType);
            }
        } else {
            if (!isPrivatePost) {
                Timber.d(TAG, "call publish to the gallery");
                saveChangesToGallery(postType);
            } else {
                Timber.d(TAG, "call update image descriptions");
                updatePrivatePostDetails(postType);
            }
        }
    }

    /**
     * Returns false when init has not created the view model yet. Row 0 holds the info view model;
     * it is updated without notifying, and a null adapter skips the update.
     */
    public boolean setMature(boolean isMature, PostItemsAdapter adapter) {
        // the view model may not have been created yet
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setMaturePost(isMature);
            if (adapter != null) {
                adapter.updateItemAtWithoutNotify(0, uploadInfoViewModel);
            }
            return true;
        }

        return false;
    }

    public void setNewItemsStartPos(int newItemsStartPos) {
        this.newItemsStartPos = newItemsStartPos;
    }

    /**
     * Returns false before init. Unlike setMature, the adapter must not be null, and row 0 is
     * updated with a notifying call carrying a fixed payload value. Privacy also decides whether
     * getAllItems includes the tags row.
     */
    public boolean setPrivatePost(boolean isPrivate, PostItemsAdapter adapter) {
        // the view model may not have been created yet
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setPrivatePost(isPrivate);
            adapter.updateItemAt(0, uploadInfoViewModel, 2147483646);
            return true;
        }

        return false;
    }

    /**
     * Titles are trimmed before storing, so "  cat  " becomes "cat"; null stays null. Returns
     * false before init, and the adapter must not be null.
     */
    public boolean setTitle(int position, String title, PostItemsAdapter adapter) {
        if (uploadInfoViewModel != null) {
            if (title == null) {
                uploadInfoViewModel.setTitle(null);
            } else {
                uploadInfoViewModel.setTitle(title.trim());
            }
            adapter.updateItemAtWithoutNotify(position, uploadInfoViewModel);
            return true;
        }

        return false;
    }

    /**
     * The video and sound counts are reset here and then rebuilt by the returned observable as
     * items emit, so they are only complete after it has emitted everything. If the undeleted-row
     * count cannot be read, a new local album id is generated and the item count stays 0.
     */
    public Observable<PreviewItemViewModel> setupPostItems() {
        numPostItems = 0;
        numPostVideoItems = 0;
        numPostSoundVideoItems = 0;

        try {
            // Get the number of undeleted items to see how many items we are posting
            numPostItems = UploadObservables.getUndeletedItemCount(UploadUtils.getCurrentLocalAlbumId());
        } catch (Exception e) {
            // The current local album id can't be read, so start with a new one
            UploadUtils.generateNewLocalAlbumId();
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
        }

        return previewItemFetcher.getViewModels();
    }

    /**
     * Changes the description on every image of the post whose id matches; no match changes
     * nothing. getImageViewModels reads these images when a request is built, so the new text goes
     * with the next save.
     */
    public void updatePostImageDescription(String imageId, String description) {
        for (ImageItem image : post.getImages()) {
            if (imageId.equals(image.getId())) {
                image.setDescription(description);
            }
        }
    }

    /**
     * Looks up the use case through Koin and subscribes without handlers, only to refresh the
     * profile posts; any earlier refresh is disposed first.
     */
    public void updateProfilePosts() {
        RxUtils.safeDispose(getProfilePostsDisposable);
        getProfilePostsDisposable = ((GetProfilePostsUseCase) org.koin.java.KoinJavaComponent
            .get(GetProfilePostsUseCase.class))
            .execute()
            .subscribe();
    }

    /**
     * True only when the edited post is in the gallery and the user has now marked it private,
     * which is the case where saving removes it from the gallery.
     */
    public boolean wasEditPostPublic() {
        return post != null && post.isInGallery() && uploadInfoViewModel.isPrivatePost();
    }

    /**
     * A null source is stored as UNKNOWN. A content URI is first copied into the cache, and the
     * row records remove_local_file as true for such copies. A URI is skipped if its file is
     * missing, it is a GIF over the animated size limit, or its type is unsupported; otherwise one
     * queue row is inserted. Skipped items produce a single toast, and an event is posted on the
     * main thread at the end.
     */
    private void addImages(List<Uri> uris, ImageUploadSource imageUploadSource) {
        if (imageUploadSource == null) {
            imageUploadSource = ImageUploadSource.UNKNOWN;
        } else if (imageUploadSource.equals(ImageUploadSource.MEMEGEN)) {
            numPostMemeItems += uris.size();
        }

        Resources resources = ImgurApplication.getInstance().getResources();
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        prefs.getLong(resources.getString(R.string.pref_static_image_file_size_limit_key), 52428800L);
        // The default limit is 209715200 bytes, which is 200 × 1024 × 1024.
        long animatedImageSizeLimit = prefs.getLong(resources.getString(R.string.pref_animated_image_file_size_limit_key), 209715200L);
        com.squareup.sqlbrite3.BriteDatabase db = ImgurApplication.component().briteDatabase();

        int skippedCount = 0;
        for (Uri uri : uris) {
            String scheme = uri.getScheme();
            // Other schemes, such as file, are used as they are, with no copy and
            // remove_local_file false.
            boolean removeLocalFile = scheme.equals("content");
            if (removeLocalFile) {
                File file = writeFileFromContentUri(uri);
                // If the copy fails the URI becomes null and is reported in the else branch below.
                uri = (file == null) ? null : Uri.parse(file.toURI().toString());
            }

            if (uri != null) {

                long originalSizeBytes = MediaUriUtils.getMediaUriFileSize(uri);
                boolean isGif = MediaUtils.isGifUri(uri);
                boolean isVideo = MediaUtils.isVideoUri(uri);
                // The existence check uses the URI path as a file path, so only URIs that map to a
                // real local file get past it.
                boolean doesFileExist = uri.getPath() != null && new File(uri.getPath()).exists();

                // For example, a 250,000,000-byte GIF is over the 209,715,200 limit and is
                // skipped; files that are not GIFs are not size-checked here.
                if ((isGif && originalSizeBytes > animatedImageSizeLimit) || !doesFileExist) {
                    skippedCount++;
                    Timber.d(TAG, "failed add item: doesFileExist=" + doesFileExist + " too large gif=" + (isGif && originalSizeBytes > animatedImageSizeLimit));
                } else if (!MediaUtils.isSupportedFileType(uri)) {
                    skippedCount++;
                    Timber.d(TAG, "failed add item: not supported type " + uri);
                } else {
                    // Videos are queued in the delayed job state and everything else in the none
                    // state.
                    int jobState = (isVideo) ? UploadUtils.JOB_STATE_DELAYED : UploadUtils.JOB_STATE_NONE;

                    ContentValues cv = new ContentValues();
                    cv.put("localuri", uri.toString());
                    // The album id string is parsed with Integer.decode; a non-numeric id throws
                    // NumberFormatException.
                    cv.put("localalbumid", Integer.decode(UploadUtils.getCurrentLocalAlbumId()));
                    // Each row gets the next albumorder, counting on from the count read by
                    // setupPostItems.
                    cv.put("albumorder", numPostItems++);
                    cv.put("deleted", false);
                    cv.put("jobstate", jobState);
                    cv.put("initialqueuedate", System.currentTimeMillis());
                    cv.put("imageuploadsource", imageUploadSource.name());
                    cv.put("remove_local_file", removeLocalFile);

                    // Inserting through the BriteDatabase lets queries that watch upload_queue
                    // receive the new row.
                    db.insert("upload_queue", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, cv);
                    Timber.d(TAG, "item added: " + uri + " isGif=" + isGif + " isVideo=" + isVideo + " size=" + originalSizeBytes + " removeLocal=" + removeLocalFile);
                }

            } else {
                ImgurApplication.component().crashlytics().logException(new RuntimeException("Ignoring null URI passed into addImages()"));
            }
        }

        if (skippedCount > 0) {
            Context appContext = ImgurApplication.getAppContext();
            // One toast covers every skipped item, with the plural text chosen by the count, for
            // example three skipped items.
            String formatted = resources.getQuantityString(R.plurals.creation_items_skipped, skippedCount, skippedCount);
            Toast.makeText(appContext, formatted, Toast.LENGTH_LONG).show();
        }

        // Post the Event on the UI main thread.
        new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().post(new AddImageUploadsEvent(UploadUtils.getCurrentLocalAlbumId())));
    }

    /**
     * Shared files from another app: queue them as third-party uploads and log the upload-began
     * analytics event.
     */
    private void addMultiple(List<Uri> uris) {
        addImages(uris, ImageUploadSource.THIRD_PARTY_APP);
        CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.EXTERNAL_APP);

        Timber.d(TAG, "SHARE TO APP: add multiple assets "+uris);
    }

    private void addSingle(@NonNull Uri uri) {
        addImages(Collections.singletonList(uri), ImageUploadSource.THIRD_PARTY_APP);
        CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.EXTERNAL_APP);

        Timber.d(TAG, "SHARE TO APP: add single image " + uri);
    }

    /**
     * singleOrError turns the server call into one result; an empty stream or one with more than
     * one item reaches onError.
     */
    private void deleteAlbum(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(deleteAlbumSub);
        deleteAlbumSub = GalleryObservables.deleteAlbumFromServer(post)
            .singleOrError()
            .subscribeWith(observer);
    }

    /**
     * A false result and an error both show the same delete-error message; only true shows the
     * deleted message.
     */
    private void deleteUnlistedAlbum() {
        deleteAlbum(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean success) {
                if (hasActivityRef()) {
                    int msgResId = success ? R.string.post_deleted : R.string.error_deleting_post;
                    //noinspection ConstantConditions
                    activityRef.get().onPostDeleted(success, msgResId);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error deleting an unlisted album");
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostDeleted(false, R.string.error_deleting_post);
                }
            }
        });
    }


    /**
     * The API request runs on the API-request schedulers before being reduced to a single result.
     */
    private void deleteUnlistedImage(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(deleteImagesSub);
        deleteImagesSub = GalleryObservables.deleteUnlistedImagesApi(post)
            .compose(RxUtils.applyApiRequestSchedulers())
            .singleOrError()
            .subscribeWith(observer);
    }

    private void deleteUnlistedImages() {
        deleteUnlistedImage(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean success) {
                if (hasActivityRef()) {
                    int msgResId = success ? R.string.post_deleted : R.string.error_deleting_post;
                    //noinspection ConstantConditions
                    activityRef.get().onPostDeleted(success, msgResId);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error deleting an unlisted image");
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostDeleted(false, R.string.error_deleting_post);
                }
            }
        });
    }

    /**
     * A fresh list is built from the post's images on every call. An animated image with a
     * non-empty mp4 becomes a VideoViewModel; its flag is true only when the post is an ad and its
     * post type equals 1. Any other image becomes a plain ImageViewModel.
     */
    @NonNull
    private List<ImageViewModel> getImageViewModels() {
        List<ImageViewModel> childImageViewModels = new ArrayList<>();
        for (ImageItem image : post.getImages()) {
            if (image.isAnimated() && !TextUtils.isEmpty(image.getMp4())) {
                childImageViewModels.add(new VideoViewModel(post.getId(), image, post.getIsAd() && post.getPostType() == 1));
            } else {
                childImageViewModels.add(new ImageViewModel(image));
            }
        }
        return childImageViewModels;
    }

    /**
     * The reference is set in the constructor, but the fragment it points to can already have been
     * collected.
     */
    private boolean hasActivityRef() {
        return activityRef != null && activityRef.get() != null;
    }

    /**
     * Each server tag is turned into a grid item and added through addTag; a null tag list adds
     * nothing.
     */
    private void populatePostTagsViewModel() {
        if (hasPost()) {
            final List<TagItem> tags = post.getTags();

            if (tags != null) {
                for (TagItem tag : tags) {
                    addTag(PostGridItem.create(tag));
                }
            }
        }
    }

    /**
     * A post that is not in the gallery and is opened with the force-public flag starts as public.
     * Otherwise privacy follows gallery state: private when not in the gallery, public when in it.
     */
    private void populateUploadInfoViewModel(boolean isShowPublicVersionChecked) {
        if (hasPost()) {
            uploadInfoViewModel.setId(post.getId());
            uploadInfoViewModel.setTitle(post.getTitle());

            boolean isPrivate = !post.isInGallery();
            if (isShowPublicVersionChecked && isPrivate) {
                //show the public version (user intends to "Share") AND the post is not in the gallery
                uploadInfoViewModel.setPrivatePost(false);
            } else {
                //either show the private version (user intends to "Post") OR
                // show public post description AND the post is already in the gallery
                uploadInfoViewModel.setPrivatePost(isPrivate);
            }
        }
    }

    private void removeFromGallery(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(removePostSub);
        // single(false) yields false if the stream completes with no item.
        removePostSub = EditPostObservables.removePost(post).single(false).subscribeWith(observer);
    }

    /**
     * The privacy flag passed here is false on the path from saveChangesToPost, which publishes
     * only public posts.
     */
    private void saveChangesToGallery(String postType, DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(savePostSub);
        savePostSub = EditPostObservables.publishPost(postType, getImageViewModels(),
            uploadInfoViewModel.getTitle(), uploadInfoViewModel.getId(), isPrivatePost(), getTagsString(),
            isMaturePost())
            .single(false)
            .subscribeWith(observer);
    }

    /**
     * Binding with BIND_AUTO_CREATE creates the service if needed; the returned flag decides
     * whether onDestroy unbinds.
     */
    private void startUploadService(Context context) {
        isServiceBound = context.bindService(new Intent(context.getApplicationContext(), UploadTaskService.class), uploadServiceConnection,
            Context.BIND_AUTO_CREATE);
    }

    /**
     * On an HTTP error the message is read from the response body, with the publishing-error
     * resource as fallback; any other error uses fixed text. Both reach the fragment through the
     * String overload.
     */
    private void saveChangesToGallery(String postType) {
        saveChangesToGallery(postType, new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean success) {
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(success, R.string.public_post_update_success_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                String msg;
                if (e instanceof HttpException) {
                    //noinspection ConstantConditions
                    msg = ResponseUtils.getV3ErrorMessageFromJson(((HttpException) e).response(),
                        R.string.error_publishing_to_gallery);
                } else {
                    msg = "Error submitting album";
                }
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(false, msg);
                }
                Timber.e(e, msg);
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, msg);
            }
        });
    }

    /**
     * Sends the album's image view models, title and id as a private update, replacing any earlier
     * pending private update.
     */
    private void updatePrivateAlbum(String postType, DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(savePrivatePostSub);
        savePrivatePostSub = EditPostObservables.updatePrivatePost(postType, getImageViewModels(), getTitle(), getId())
            .single(false).subscribeWith(observer);
    }

    private void updatePrivateAlbum(String postType) {
        updatePrivateAlbum(postType, new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean success) {
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(success, success ? R.string.changes_to_the_post_saved : R.string.error_updating_post_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error submitting changes to the post");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error submitting changes to the post");
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(false, R.string.error_updating_post_text);
                }
            }
        });
    }

    /**
     * Unlike the private updates, this request also sends the tag string.
     */
    private void updatePublicPostDetails(DisposableSingleObserver<Boolean> observer, String postType) {
        RxUtils.safeDispose(updatePublicPostSub);
        updatePublicPostSub = EditPostObservables.updatePostDetails(getId(), getTagsString(), getTitle(),
            getImageViewModels(), postType).single(false).subscribeWith(observer);
    }

    private void updatePublicPostDetails(String postType) {
        updatePublicPostDetails(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean success) {
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(success, success ? R.string.changes_to_the_post_saved : R.string.error_updating_post_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error submitting changes");
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(false, R.string.error_updating_post_text);
                }
            }
        }, postType);
    }

    /**
     * "album" goes to the album update; any other post type goes to the single-image update.
     */
    private void updatePrivatePostDetails(String postType) {
        if (postType.equals("album")) {
            updatePrivateAlbum(postType);
        } else {
            updateSingleImageDetail();
        }

    }

    private void updateSingleImageDetail() {
        updateSingleImagePost(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean success) {
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(success, success ? R.string.changes_to_the_post_saved : R.string.error_updating_post_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error submitting changes to the post");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error submitting changes to the post");
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostUpdated(false, R.string.error_updating_post_text);
                }
            }
        });
    }

    /**
     * Shares savePostSub with publishing, so starting this disposes a pending publish.
     */
    private void updateSingleImagePost(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(savePostSub);
        savePostSub = EditPostObservables.updateImageDetails(getImageViewModels(), getTitle(), "image")
            .single(false).subscribeWith(observer);
    }

    /**
     * Copies the shared content into cacheDir/upload under the name from getFileName and returns
     * that file. It returns null if the fragment is gone, the stream cannot be opened, the folder
     * cannot be made, an old copy cannot be replaced, or a write fails.
     */
    @Nullable
    private File writeFileFromContentUri(Uri sharedUri) {
        File returnFile = null;

        if (!WeakRefUtils.isWeakRefSafe(activityRef)) {
            return null;
        }

        InputStream in = null;
        try {
            Context context = activityRef.get().getActivity();
            in = context.getContentResolver().openInputStream(sharedUri);
            File tempFile = new File(context.getCacheDir() + "/upload");

            if (in != null && (tempFile.exists() || tempFile.mkdirs())) {

                // keep only the last path segment so the file stays inside the cache folder
                File outputFile = new File(tempFile, new File(getFileName(sharedUri)).getName());
                // An older copy with the same name is deleted first; if that fails the method
                // gives up with null.
                if (outputFile.exists() && !outputFile.delete()) {
                    return returnFile;
                }
                if (!outputFile.createNewFile()) {
                    return returnFile;
                }
                FileOutputStream out = new FileOutputStream(outputFile, false);

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int read;
                boolean hasError = false;
                try {
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    hasError = true;
                    Timber.e(e, "Could not write file to cache");
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "File is not cached " + sharedUri);
                } finally {
                    out.close();
                }
                // The output stream is closed in finally whether or not the copy succeeded; any
                // read or write error makes the result null.
                returnFile = hasError ? null : outputFile;
            }
        } catch (IOException e) {
            Timber.e(e, "Error writing shared file");
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "File is not written " + sharedUri);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Timber.e(e, "Error closing shared file stream");
                }
            }
        }

        return returnFile;
    }

    /**
     * Owns one MediaMetadataRetriever that is shared by every preview stream it builds, and raises
     * the presenter's video counters as items emit. onDestroy releases the retriever, after which
     * getViewModels should not be used.
     */
    class PreviewItemFetcher {
        private final MediaMetadataRetriever mediaMetadataRetriever;

        PreviewItemFetcher() {
            mediaMetadataRetriever = new MediaMetadataRetriever();
        }

        public Observable<PreviewItemViewModel> getViewModels() {
            return UploadObservables.getPreviewItemViewModels(mediaMetadataRetriever)
                .doOnNext(item -> {
                    if (item instanceof VideoUploadViewModel) {
                        numPostVideoItems++;
                        if (((VideoUploadViewModel) item).isSoundEnabled()) {
                            numPostSoundVideoItems++;
                        }
                    }
                });
        }

        void release() {
            try {
                // The checked IOException from release is printed and not rethrown.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Results go through onPostDeleted rather than onPostUpdated, with the removed-from-gallery or
     * removal-error message.
     */
    private void removeFromGallery() {
        removeFromGallery(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean value) {
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostDeleted(value, value ? R.string.post_removed_from_gallery : R.string.error_removing_from_gallery);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error removing post from gallery");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error removing post from gallery");
                if (hasActivityRef()) {
                    //noinspection ConstantConditions
                    activityRef.get().onPostDeleted(false, R.string.error_removing_from_gallery);
                }
            }
        });
    }

    /**
     * Edit-mode row list: the info view model at index 0, the post's images, the tags row only
     * when tags are enabled and the post is public, then the terms row last. With no post it is
     * empty. For example, three images on a public post with tags enabled give six items.
     */
    public List<Object> getAllItems() {
        if (!hasPost()) {
            return new ArrayList<>();
        }

        // initial heading row
        List<ImageViewModel> images = getImageViewModels();
        List<Object> allItems = new ArrayList<>(images);
        allItems.add(0, uploadInfoViewModel);

        // add tags if (the upload is public) and
        // (tags are enabled and the upload model is valid)
        if (FeatureUtils.tagsEnabled() && isUploadViewModelValid() && !isPrivatePost()) {
            allItems.add(postTagsViewModel);
        }

        allItems.add(PostItemsAdapter.ViewType.TOS);
        return allItems;
    }

    /**
     * Upload-mode row list: the info view model at index 0, the uploads, the add-images row, the
     * tags row only for public posts with tags enabled, then the terms row. For example, two
     * private uploads give five items.
     */
    public List<Object> getAllItems(List<PreviewItemViewModel> uploadModels) {
        List<Object> allItems = new ArrayList<>(uploadModels);

        allItems.add(0, uploadInfoViewModel);
        allItems.add(PostItemsAdapter.ViewType.ADD_IMAGES_ITEM);

        // add tags for public uploads when tags are enabled
        if (FeatureUtils.tagsEnabled() && isUploadViewModelValid() && !isPrivatePost()) {
            allItems.add(postTagsViewModel);
        }

        allItems.add(PostItemsAdapter.ViewType.TOS);

        return allItems;
    }
}
