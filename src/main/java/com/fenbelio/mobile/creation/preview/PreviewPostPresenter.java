/*
 * Drives a screen that either builds a new upload or edits an existing post, and picks the mode in
 * init from an intent flag. In creation mode it binds the upload service and starts the upload
 * pipeline. It also copies shared or preselected files into the upload_queue table and rebuilds
 * item counts from the database when setupPostItems streams the preview view models. In edit mode
 * it restores a GalleryItem from the intent into the view models, and saveChangesToPost or
 * deletePost then send one request. Results go back to the activity through a weak reference.
 * Callers must run init before anything else and onDestroy last.
 */
package com.fenbelio.mobile.creation.preview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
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
import com.fenbelio.mobile.creation.upload.PreviewItemViewModel;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskService;
import com.fenbelio.mobile.creation.upload.VideoUploadViewModel;
import com.fenbelio.mobile.creation.upload.events.AddImageUploadsEvent;
import com.fenbelio.mobile.creation.util.HashtagHelper;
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
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import com.squareup.sqlbrite3.BriteDatabase;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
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

import timber.log.Timber;

/**
 * Presenter of {@link PreviewPostActivity}
 * Responsible for handling user actions.
 * <p>
 * It holds the {@link UploadInfoViewModel} and the {@link PostTagsViewModel} which we use for presenting our information to the UI layer.
 * The activity should call {@link PreviewPostPresenter#onDestroy(Context)} when the activity is destroyed.
 * <p>
 * This presenter implements two types of logic: Creation/Preview mode and Edit mode.
 */
public class PreviewPostPresenter {

    /**
     * Format string for Timber; each log call passes its whole message as the one argument that
     * replaces %s.
     */
    private static final String TAG = "Preview: %s";

    /**
     * Only created at the end of init, so findHashtagsInText must not be called before init.
     */
    private HashtagHelper hashtagHelper;
    /**
     * Held weakly so pending requests do not keep a destroyed activity alive. Every callback
     * checks hasActivityRef before dereferencing it.
     */
    private WeakReference<PreviewPostActivity> activityRef;

    // ViewModels
    UploadInfoViewModel uploadInfoViewModel;
    /**
     * Both view models are created in init only when still null, so a second init call keeps the
     * existing title, privacy and tags.
     */
    PostTagsViewModel postTagsViewModel;

    // Edit Mode
    private GalleryItem post;
    /**
     * Set from the intent in init. It decides whether init binds the upload service or restores a
     * post, and whether onDestroy unbinds the service or disposes the edit requests.
     */
    private boolean isEditPost = false;

    // Creation Mode
    String currentLocalAlbumId;
    /**
     * Reset and reloaded from the database in setupPostItems. addImages also uses it as the next
     * albumorder and post-increments it. With 3 queued items, the next two added files get
     * albumorder 3 and 4, and the count becomes 5.
     */
    private int numPostItems;
    /**
     * Incremented by the fetcher for each emitted video with sound enabled, and moved by one on
     * each onSoundChanged call.
     */
    private int numPostSoundVideoItems;
    /**
     * Counted only as the fetcher's stream emits VideoUploadViewModel items, so it is complete
     * only after that stream has finished.
     */
    private int numPostVideoItems;
    /**
     * Only addImages raises it, for the MEMEGEN source; setupPostItems does not reset it.
     */
    private int numPostMemeItems;

    /**
     * Position where newly added items start in the list of items planned for uploading.
     */
    private int newItemsStartPos = -1;

    // Rx
    private final PreviewItemFetcher previewItemFetcher;
    /**
     * Each field keeps the latest subscription of one request kind. The starter method passes the
     * old one to safeDispose before storing the new one.
     */
    private Disposable deleteAlbumSub;
    private Disposable deleteImagesSub;
    private Disposable removePostSub;
    private Disposable deleteImagesOnErrorDisposable;
    private Disposable savePostSub;
    private Disposable savePrivatePostSub;
    private Disposable updatePublicPostSub;

    /**
     * Assigned when the bound upload service connects and cleared when it disconnects.
     */
    private Messenger uploadService;

    /**
     * Bound by startUploadService in creation mode and unbound in onDestroy when the presenter is
     * not in edit mode.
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
     * Result callbacks carry a success flag plus the string resource the screen should show for
     * that outcome.
     */
    public interface IView {
        void onPostDeleted(boolean success, int stringId);

        void onPostUpdated(boolean success, int stringId);
    }

    /**
     * The fetcher and its MediaMetadataRetriever are created here, once per presenter, and
     * released in onDestroy.
     */
    public PreviewPostPresenter(PreviewPostActivity activityRef) {
        this.activityRef = new WeakReference<>(activityRef);
        previewItemFetcher = new PreviewItemFetcher();
    }

    /**
     * Order matters here. The mode flag is read first, then the view models exist before privacy
     * is set, and the mode-specific setup runs before intent handling. The intent's files are
     * added only when savedInstanceState is null, so recreating the activity does not queue the
     * same shared files again.
     */
    public void init(Activity activityRef, Bundle savedInstanceState) {
        Intent intent = activityRef.getIntent();
        isEditPost = intent.getBooleanExtra("com.fenbelio.mobile.creation.EXTRA_IS_EDIT_FLAG", false);
        Context appContext = activityRef.getBaseContext();

        if (uploadInfoViewModel == null) {
            uploadInfoViewModel = new UploadInfoViewModel();
        }
        if (postTagsViewModel == null) {
            postTagsViewModel = new PostTagsViewModel();
        }

        // Logged-out users always start private. Otherwise the stored "default to public" choice,
        // written by onUploadStarted, is inverted. With no stored value it reads false, so the
        // post starts private.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            uploadInfoViewModel.setPrivatePost(true);
        } else {
            boolean lastKnownDefaultPrivacy = ImgurSharedPrefs.getDefaultPrefs()
                    .getBoolean(activityRef.getString(R.string.pref_post_preview_publicity_default_to_public), false);
            boolean isDefaultToPrivate = !lastKnownDefaultPrivacy;
            uploadInfoViewModel.setPrivatePost(isDefaultToPrivate);
        }

        // Edit mode cannot work without the post extra, so a missing extra throws a
        // RuntimeException instead of continuing with a null post.
        if (!isEditPost) {
            startUploadService(appContext);
        } else {
            if (intent.hasExtra("com.fenbelio.mobile.creation.EXTRA_GALLERY_ITEM_POST")) {
                // Restore state from post
                post = intent.getParcelableExtra("com.fenbelio.mobile.creation.EXTRA_GALLERY_ITEM_POST");
                // The force-public flag can only turn a private post public; see
                // populateUploadInfoViewModel.
                populateUploadInfoViewModel(intent.getBooleanExtra("com.fenbelio.mobile.creation.EXTRA_FORCE_PUBLIC_FLAG", false));
                populatePostTagsViewModel();
            } else {
                Timber.e("Unexpected state of preview presenter.");
                throw new RuntimeException("Unexpected state of preview presenter.");
            }
        }

        if (savedInstanceState == null) {
            // A new local album id is generated only when the previous post was committed or
            // cancelled. Otherwise currentLocalAlbumId keeps its current value. addImages reads
            // the id from UploadUtils, not from this field.
            if (UploadUtils.isCurrentPostCommittedOrCancelled()) {
                // Start a new album.
                currentLocalAlbumId = UploadUtils.generateNewLocalAlbumId();
            }

            // Start the upload service.
            if (!isEditPost) {
                // A feature flag picks which upload pipeline is started; only one of the two is
                // started per fresh launch.
                if (FeatureUtils.isNewUploadProcessEnabled()) {
                    UploadModule.start();
                } else {
                    UploadTaskService.startWithForegroundSupport();
                }
            }

            // Runs only on a fresh start. See the comment on init for why.
            handleStartIntent(intent);
        }

        // Created last, after all intent handling, so nothing earlier in init can use it.
        hashtagHelper = new HashtagHelper();
    }

    /**
     * Creation mode only unbinds the service bound in init. Edit mode disposes all seven request
     * subscriptions. The fetcher's retriever is released in both modes, so setupPostItems must not
     * be used afterwards.
     */
    public void onDestroy(Context appContext) {
        if (!isPostEditable()) {
            appContext.unbindService(uploadServiceConnection);
        } else {
            RxUtils.safeDispose(deleteAlbumSub, deleteImagesSub, removePostSub, deleteImagesOnErrorDisposable, savePostSub, savePrivatePostSub,
                    updatePublicPostSub);
        }
        previewItemFetcher.release();
    }

    /**
     * True only when the loaded post is in the gallery and the view model is now marked private.
     * For example, a gallery post switched to private returns true.
     */
    public boolean wasEditPostPublic() {
        return post != null && post.isInGallery() && uploadInfoViewModel.isPrivatePost();
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The intent targets the
     * application context so it does not depend on the activity.
     */
    private void startUploadService(Context context) {
        Intent i = new Intent(context.getApplicationContext(), UploadTaskService.class);
        context.bindService(i, uploadServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Maps the gallery-removal result to a message: true shows the removed text, and false or an
     * error shows the removal error.
     */
    private void removeFromGallery() {
        removeFromGallery(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean response) {
                if (hasActivityRef()) {
                    activityRef.get().onPostDeleted(response, response ? R.string.post_removed_from_gallery : R.string.error_removing_from_gallery);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error removing post from gallery");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error removing post from gallery");
                if (hasActivityRef()) {
                    activityRef.get().onPostDeleted(false, R.string.error_removing_from_gallery);
                }
            }
        });
    }

    /**
     * On success the activity always gets the publish-success string and only the boolean varies.
     * Any error reports false with the publishing error string.
     */
    private void saveChangesToGallery(String type) {
        saveChangesToGallery(type, new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean response) {
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(response, R.string.public_post_update_success_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error submitting album");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error submitting album");
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(false, R.string.error_publishing_to_gallery);
                }
            }
        });
    }

    /**
     * Reports the saved text when the update returns true and the update error text when it
     * returns false or fails.
     */
    private void updatePrivateAlbum(String type) {
        updatePrivateAlbum(type, new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean response) {
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(response, response ? R.string.changes_to_the_post_saved : R.string.error_updating_post_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error submitting changes to the post");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error submitting changes to the post");
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(false, R.string.error_updating_post_text);
                }
            }
        });
    }

    /**
     * Same messages as the private update, but errors are only logged with Timber and not sent to
     * the crash reporter.
     */
    private void updatePublicPostDetails(String type) {
        updatePublicPostDetails(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean response) {
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(response, response ? R.string.changes_to_the_post_saved : R.string.error_updating_post_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error submitting changes");
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(false, R.string.error_updating_post_text);
                }
            }
        }, type);
    }

    /**
     * Each URI passes through a content copy, then a null check, then a size, existence and type
     * filter, and becomes one upload_queue row under the current local album id. Skipped files are
     * counted and reported in one toast. Finally an AddImageUploadsEvent is posted on the main
     * looper so listeners reload the album, even when nothing was added.
     */
    private void addImages(List<Uri> uris, @Nullable ImageUploadSource source) {
        int failedAdds = 0;
        // A null source is stored as UNKNOWN. MEMEGEN raises the meme count by the full list size
        // before any file is checked, so skipped files are still counted.
        ImageUploadSource up = source;
        if (up == null) {
            up = ImageUploadSource.UNKNOWN;
        } else if (up == ImageUploadSource.MEMEGEN) {
            numPostMemeItems += uris.size();
        }

        final Resources resources = ImgurApplication.getInstance().getResources();
        final SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        prefs.getLong(resources.getString(R.string.pref_static_image_file_size_limit_key), 50 * 1024 * 1024);
        // Animated GIFs above this size are skipped. The default is 200 * 1024 * 1024 =
        // 209,715,200 bytes, overridable in preferences.
        long animatedImgLimit = prefs
                .getLong(resources.getString(R.string.pref_animated_image_file_size_limit_key), 200 * 1024 * 1024);
        BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();

        for (Uri uri : uris) {
            boolean removeLocalFile = false;
            // A content URI cannot be read later by path, so its data is copied into the cache and
            // replaced with a file URI. removeLocalFile marks the row so the copy is tied to the
            // upload; it is set even when the copy failed, but then the URI is null and skipped.
            if (uri != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                // Copy the original file into our cache directory.
                File newFile = writeFileFromContentUri(uri);
                if (newFile == null) {
                    uri = null;
                } else {
                    uri = Uri.parse(newFile.toURI().toString());
                }
                removeLocalFile = true;
            }

            // Null URIs, including failed copies, are logged as exceptions and skipped. They do
            // not count toward failedAdds, so no toast mentions them.
            if (uri == null) {
                ImgurApplication.component().crashlytics()
                        .logException(new RuntimeException("Ignoring null URI passed into addImages()"));
                continue;
            }

            long uriLength = MediaUriUtils.getMediaUriFileSize(uri);
            boolean isUploadGif = MediaUtils.isGifUri(uri);
            boolean isVideoUpload = MediaUtils.isVideoUri(uri);
            // The file must exist at the URI's path. A content URI that was not copied, or a
            // path-less URI, fails this check.
            boolean doesFileExist = uri.getPath() != null && new File(uri.getPath()).exists();

            // A file is kept when it exists and is either not a GIF or a GIF within the limit. For
            // example, a 250 MiB GIF is skipped here, while a 250 MiB JPEG passes and still has to
            // pass the type check.
            if ((!isUploadGif || uriLength <= animatedImgLimit) && doesFileExist) {
                if (!MediaUtils.isSupportedFileType(uri)) {
                    failedAdds++;
                    Timber.d(TAG, "failed add item: not supported type " + uri);
                    continue;
                }
                // Videos are queued in the delayed job state and other media in the none state.
                int jobState = isVideoUpload ? UploadUtils.JOB_STATE_DELAYED : UploadUtils.JOB_STATE_NONE;
                ContentValues values = new ContentValues();
                values.put("localuri", uri.toString());
                // Integer.decode parses the stored album id string, accepting decimal, 0x-prefixed
                // hex or leading-zero octal, and throws NumberFormatException for anything else.
                values.put("localalbumid", Integer.decode(UploadUtils.getCurrentLocalAlbumId()));
                // Post-increment, so rows get consecutive order values starting from the current
                // count.
                values.put("albumorder", numPostItems++);
                values.put("deleted", false);
                values.put("jobstate", jobState);
                values.put("initialqueuedate", System.currentTimeMillis());
                values.put("imageuploadsource", up.name());
                values.put("remove_local_file", removeLocalFile);

                // CONFLICT_NONE applies no conflict algorithm, so a constraint violation surfaces
                // from the insert instead of replacing or ignoring the row.
                briteDatabase.insert("upload_queue", SQLiteDatabase.CONFLICT_NONE, values);
                Timber.d(TAG, "item added: " + uri + " isGif=" + isUploadGif + " isVideo=" + isVideoUpload + " size=" + uriLength
                        + " removeLocal=" + removeLocalFile);
            } else {
                failedAdds++;
                Timber.d(TAG, "failed add item: doesFileExist=" + doesFileExist + " too large gif=" + (isUploadGif && uriLength > animatedImgLimit));
            }
        }

        // One toast covers all skipped files, with the count chosen through the plural resource.
        // Two failures give the plural form with 2.
        if (failedAdds > 0) {
            Toast.makeText(ImgurApplication.getAppContext(),
                    resources.getQuantityString(R.plurals.creation_items_skipped, failedAdds, failedAdds), Toast.LENGTH_LONG).show();
        }

        // Post event for any item additions.
        new Handler(Looper.getMainLooper()).post(() ->
                BusProvider.getInstance().post(new AddImageUploadsEvent(UploadUtils.getCurrentLocalAlbumId())));
    }

    /**
     * The upload analytics event is logged after the rows are inserted, with the external-app
     * source.
     */
    private void addMultiple(List<Uri> uris) {
        addImages(uris, ImageUploadSource.THIRD_PARTY_APP);
        CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.EXTERNAL_APP);
        Timber.d(TAG, "SHARE TO APP: add multiple assets " + uris);
    }

    /**
     * A single shared URI goes through the same list path as multiple ones, wrapped in a
     * one-element list.
     */
    private void addSingle(@NonNull Uri uri) {
        addImages(Collections.singletonList(uri), ImageUploadSource.THIRD_PARTY_APP);
        CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.EXTERNAL_APP);
        Timber.d(TAG, "SHARE TO APP: add single image " + uri);
    }

    /**
     * singleOrError turns the server stream into one result. An empty stream or a stream of more
     * than one item reaches onError.
     */
    private void deleteAlbum(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(deleteAlbumSub);
        deleteAlbumSub = GalleryObservables.deleteAlbumFromServer(post)
                .singleOrError()
                .subscribeWith(observer);
    }

    /**
     * Shows the deleted text on true and the delete error on false or failure.
     */
    private void deleteUnlistedAlbum() {
        deleteAlbum(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean response) {
                if (hasActivityRef()) {
                    int stringId = response ? R.string.post_deleted : R.string.error_deleting_post;
                    activityRef.get().onPostDeleted(response, stringId);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error deleting an unlisted album");
                if (hasActivityRef()) {
                    activityRef.get().onPostDeleted(false, R.string.error_deleting_post);
                }
            }
        });
    }

    /**
     * Unlike the album delete, this request is composed with the API request schedulers before
     * being reduced to one result.
     */
    private void deleteUnlistedImage(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(deleteImagesSub);
        deleteImagesSub = GalleryObservables.deleteUnlistedImagesApi(post)
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(observer);
    }

    /**
     * Uses the same result mapping as deleteUnlistedAlbum but for a single-image post.
     */
    private void deleteUnlistedImages() {
        deleteUnlistedImage(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean response) {
                if (hasActivityRef()) {
                    int stringId = response ? R.string.post_deleted : R.string.error_deleting_post;
                    activityRef.get().onPostDeleted(response, stringId);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error deleting an unlisted image");
                if (hasActivityRef()) {
                    activityRef.get().onPostDeleted(false, R.string.error_deleting_post);
                }
            }
        });
    }

    /**
     * single(false) reports false when removePost completes without an item and an error when it
     * emits more than one.
     */
    private void removeFromGallery(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(removePostSub);
        removePostSub = EditPostObservables.removePost(post)
                .single(false)
                .subscribeWith(observer);
    }

    /**
     * Needs a loaded post. Animated items with a non-empty MP4 become VideoViewModels, and all
     * others become ImageViewModels, in the post's image order. The third video argument is true
     * only when the post is an ad and getPostType returns 1.
     */
    @NonNull
    private List<ImageViewModel> getImageViewModels() {
        List<ImageViewModel> imageViewModelList = new ArrayList<>();
        for (ImageItem item : post.getImages()) {
            if (item.isAnimated() && !TextUtils.isEmpty(item.getMp4())) {
                VideoViewModel videoViewModel = new VideoViewModel(post.getId(), item, post.getIsAd() && (post.getPostType() == 1));
                imageViewModelList.add(videoViewModel);
            } else {
                imageViewModelList.add(new ImageViewModel(item));
            }
        }
        return imageViewModelList;
    }

    /**
     * Sends the current title, id, privacy, tags and mature flag with view models rebuilt from the
     * post's images, so any description edits applied earlier are included.
     */
    private void saveChangesToGallery(String type, DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(savePostSub);
        savePostSub = EditPostObservables.publishPost(type, getImageViewModels(), uploadInfoViewModel.getTitle(), uploadInfoViewModel.getId(), isPrivatePost(), getTagsString(), isMaturePost())
                .single(false)
                .subscribeWith(observer);
    }

    /**
     * Sends only title, id and image view models; tags and the mature flag are not part of a
     * private update.
     */
    private void updatePrivateAlbum(String type, DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(savePrivatePostSub);
        savePrivatePostSub = EditPostObservables.updatePrivatePost(type, getImageViewModels(), getTitle(), getId())
                .single(false)
                .subscribeWith(observer);
    }

    /**
     * Note the argument order: the observer comes first and type last, unlike the other request
     * helpers.
     */
    private void updatePublicPostDetails(DisposableSingleObserver<Boolean> observer, String type) {
        RxUtils.safeDispose(updatePublicPostSub);
        updatePublicPostSub = EditPostObservables.updatePostDetails(getId(), getTagsString(), getTitle(), getImageViewModels(), type)
                .single(false)
                .subscribeWith(observer);
    }

    /**
     * Shares savePostSub with saveChangesToGallery, so starting either one disposes a pending
     * request of the other.
     */
    private void updateSingleImagePost(DisposableSingleObserver<Boolean> observer) {
        RxUtils.safeDispose(savePostSub);
        savePostSub = EditPostObservables.updateImageDetails(getImageViewModels(), getTitle(), "image")
                .single(false)
                .subscribeWith(observer);
    }

    public int getNumPostItems() {
        return numPostItems;
    }

    public int getNumPostVideoItems() {
        return numPostVideoItems;
    }

    public int getNumPostSoundVideoItems() {
        return numPostSoundVideoItems;
    }

    /**
     * Not reset by setupPostItems, so it accumulates across reloads within one presenter.
     */
    public int getNumPostMemeItems() {
        return numPostMemeItems;
    }

    /**
     * Each call moves the count by exactly one. No per-item state is kept, so the count stays
     * right only if this is called once for each real toggle.
     */
    public void onSoundChanged(boolean soundEnabled) {
        if (soundEnabled) {
            numPostSoundVideoItems++;
        } else {
            numPostSoundVideoItems--;
        }
    }

    /**
     * Requires a loaded post, which only exists in edit mode.
     */
    public boolean isAlbum() {
        return post.isAlbum();
    }

    public boolean isMaturePost() {
        return uploadInfoViewModel.isMaturePost();
    }

    /**
     * Same value as isEditPost, which is set in init.
     */
    public boolean isPostEditable() {
        return isEditPost;
    }

    public String getTagsString() {
        return postTagsViewModel.getTagsString();
    }

    public String getTitle() {
        return uploadInfoViewModel.getTitle();
    }

    public String getCurrentLocalAlbumId() {
        return currentLocalAlbumId;
    }

    public int getNewItemsStartPos() {
        return newItemsStartPos;
    }

    public void setNewItemsStartPos(int newItemsStartPos) {
        this.newItemsStartPos = newItemsStartPos;
    }

    /**
     * Removes the failed item's database row on the database read schedulers, then asks the
     * activity to show the image error. Delete failures are only logged and show no message.
     */
    public void deleteImagesOnError(PreviewItemViewModel model) {
        RxUtils.safeDispose(deleteImagesOnErrorDisposable);
        deleteImagesOnErrorDisposable = Observable.just(model.getDbColumnId())
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(dbColumnId -> {
                    UploadUtils.deleteImages(dbColumnId);
                    if (hasActivityRef()) {
                        activityRef.get().showImageErrorMsg();
                    }
                }, throwable -> {
                    Timber.e(throwable, "Failed to delete an erroneous image uri from DB for preview screen");
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable, "Failed to delete an erroneous image uri from DB for preview screen");
                });
    }

    /**
     * Privacy follows gallery state unless forcePublic applies. A gallery post is public. A
     * non-gallery post is private, unless forcePublic is set, which makes it public.
     */
    private void populateUploadInfoViewModel(boolean forcePublic) {
        if (hasPost()) {
            uploadInfoViewModel.setId(post.getId());
            uploadInfoViewModel.setTitle(post.getTitle());
            boolean isPrivate = !post.isInGallery();
            if (forcePublic && isPrivate) {
                uploadInfoViewModel.setPrivatePost(false);
            } else {
                uploadInfoViewModel.setPrivatePost(isPrivate);
            }
        }
    }

    /**
     * Each TagItem of the post is converted with PostGridItem.create and added through addTag, in
     * the post's tag order.
     */
    private void populatePostTagsViewModel() {
        if (hasPost()) {
            for (TagItem tagItem : post.getTags()) {
                addTag(PostGridItem.create(tagItem));
            }
        }
    }

    /**
     * Delegates so the tags view model keeps the child position map across layout passes.
     */
    public void cacheChildMap(Map<Integer, Point> childMap) {
        postTagsViewModel.cacheChildMap(childMap);
    }

    public PostTagsViewModel getPostTagsViewModel() {
        return postTagsViewModel;
    }

    public PostGridItem getTagByName(String tagName) {
        return postTagsViewModel.getTagByName(tagName);
    }

    public int getNumberOfTags() {
        return postTagsViewModel.getNumberOfTags();
    }

    public void addTag(PostGridItem postGridItem) {
        postTagsViewModel.addTag(postGridItem);
    }

    public void removeTag(PostGridItem postGridItem) {
        postTagsViewModel.removeTag(postGridItem);
    }

    /**
     * Guards the callers that touch uploadInfoViewModel, which exists only after init.
     */
    public boolean isUploadViewModelValid() {
        return uploadInfoViewModel != null;
    }

    /**
     * Picks the album or the image delete endpoint from the post type. Without a loaded post
     * nothing is sent and no callback fires.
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

    /**
     * Builds the edit-mode list: the info card, the post's images, the tags card only when tags
     * are enabled and the post is public, then the terms item. For 2 images on a public post with
     * tags enabled, this gives 5 entries.
     */
    public List<Object> getAllItems() {
        if (!hasPost()) {
            return new ArrayList<>();
        }

        List<ImageViewModel> viewModels = getImageViewModels();

        List<Object> allItems = new ArrayList<>(viewModels);
        // Add cards to the start
        allItems.add(0, uploadInfoViewModel);

        if (FeatureUtils.tagsEnabled() && isUploadViewModelValid() && !isPrivatePost()) {
            allItems.add(postTagsViewModel);
        }
        allItems.add(PostItemsAdapter.ViewType.TOS);
        return allItems;
    }

    public boolean hasPost() {
        return post != null;
    }

    /**
     * Creation-mode list: the info card, the preview items, the add-images entry, an optional tags
     * card, then terms. For 3 previews on a private post, this gives 6 entries with no tags card.
     */
    public List<Object> getAllItems(List<PreviewItemViewModel> viewModels) {
        List<Object> allItems = new ArrayList<>(viewModels);
        // Add cards to the start
        allItems.add(0, uploadInfoViewModel);

        allItems.add(PostItemsAdapter.ViewType.ADD_IMAGES_ITEM);

        if (FeatureUtils.tagsEnabled() && isUploadViewModelValid() && !isPrivatePost()) {
            allItems.add(postTagsViewModel);
        }

        allItems.add(PostItemsAdapter.ViewType.TOS);
        return allItems;
    }

    public boolean isPostTagsViewModelValid() {
        return postTagsViewModel != null;
    }

    /**
     * Share intents are handled in both modes. A SEND intent with no stream reaches addImages as a
     * null URI and is skipped. The pre-selected list is read only in creation mode. valueOf throws
     * IllegalArgumentException for an unknown source name. The selected-tag extra is applied last,
     * whatever the action.
     */
    public void handleStartIntent(Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_SEND.equals(action)) {
            Uri singleFileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            addSingle(singleFileUri);

        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            ArrayList<Uri> fileList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (fileList != null) {
                addMultiple(fileList);
            }

        } else if (!isEditPost) {

            ArrayList<Uri> preSelectedUris = intent.getParcelableArrayListExtra("com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST");

            ImageUploadSource up = null;
            if (intent.hasExtra("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE")) {
                String upRaw = intent.getStringExtra("com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE");
                up = ImageUploadSource.valueOf(upRaw);
            }

            if (preSelectedUris != null) {
                Timber.d(TAG, "init Preview with preselected files: " + preSelectedUris);
                addImages(preSelectedUris, up);
            }
        }

        // Check if we entered this activity due to a user selecting a post tag.
        if (intent.hasExtra("com.fenbelio.mobile.creation.EXTRA_SELECTED_TAG_ITEM")) {
            PostGridItem tag = intent.getParcelableExtra("com.fenbelio.mobile.creation.EXTRA_SELECTED_TAG_ITEM");
            postTagsViewModel.addTag(tag);
        }
    }

    /**
     * The title is trimmed before storing, so " Cat " becomes "Cat". The adapter row is replaced
     * without a notify, so the text being typed is not rebound.
     */
    public boolean setTitle(int position, String title, PostItemsAdapter postItemsAdapter) {
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setTitle(title == null ? null : title.trim());
            postItemsAdapter.updateItemAtWithoutNotify(position, uploadInfoViewModel);
            return true;
        }
        return false;
    }

    /**
     * Changes the post's own image items, so the next getImageViewModels call, and with it the
     * next save, carries the new description. Every image whose id matches is updated. Requires a
     * loaded post.
     */
    public void updatePostImageDescription(String id, String description) {
        for (ImageItem item : post.getImages()) {
            if (id.equals(item.getId())) {
                item.setDescription(description);
            }
        }
    }

    /**
     * The info card is assumed to sit at position 0, as both getAllItems variants place it. The
     * adapter may be null, and then only the model changes.
     */
    public boolean setMature(boolean isMature, PostItemsAdapter postItemsAdapter) {
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setMaturePost(isMature);
            if (postItemsAdapter != null) {
                postItemsAdapter.updateItemAtWithoutNotify(0, uploadInfoViewModel);
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the notifying update because privacy decides whether getAllItems includes the tags
     * card. Unlike setMature, the adapter must not be null here.
     */
    public boolean setPrivatePost(boolean isPrivatePost, PostItemsAdapter postItemsAdapter) {
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setPrivatePost(isPrivatePost);
            // We need to notify the adapter we've made a change and potentially need to remove/add the TagsViewModel.
            postItemsAdapter.updateItemAt(0, uploadInfoViewModel, 2147483646);
            return true;
        }
        return false;
    }

    /**
     * Requires init to have created uploadInfoViewModel.
     */
    public boolean isPrivatePost() {
        return uploadInfoViewModel.isPrivatePost();
    }

    public String getId() {
        return uploadInfoViewModel.getId();
    }

    /**
     * Stores the inverse of the privacy choice as "default to public", which init reads on the
     * next upload.
     */
    public void onUploadStarted(Context context) {
        // Save the most recent publicity selection by the user into shared prefs and use this value the next
        // time the user wants to upload.
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(context.getString(R.string.pref_post_preview_publicity_default_to_public), !isPrivatePost())
                .apply();
    }

    /**
     * Chooses the request from the current and wanted state. A gallery post made private is
     * removed from the gallery. A gallery post kept public has its details updated. A non-gallery
     * post made public is published. A non-gallery post kept private gets a private update. Each
     * path reports through onPostUpdated or onPostDeleted.
     */
    public void saveChangesToPost() {
        String type = post.isAlbum() ? "album" : "image";

        boolean isPrivateAlbum = isPrivatePost();
        if (post.isInGallery()) {
            if (isPrivateAlbum) {
                removeFromGallery();
                Timber.d(TAG,"call removeFromGallery");
            } else {
                // Update the image descriptions, the tags and the post title.
                Timber.d(TAG,"call update image descriptions and tags");
                updatePublicPostDetails(type);
            }
        } else {
            if (!isPrivateAlbum) {
                Timber.d(TAG,"call publish to the gallery");
                // This is a publish to the gallery request basically.
                saveChangesToGallery(type);
            } else {
                Timber.d(TAG,"call update image descriptions");
                updatePrivatePostDetails(type);

            }
        }
    }

    /**
     * Albums use the private album update; single images use the image-details update.
     */
    private void updatePrivatePostDetails(String type) {
        if (type.equals("album")) {
            updatePrivateAlbum(type);
        } else {
            updateSingleImageDetail();
        }
    }

    /**
     * Uses the same result mapping as updatePrivateAlbum, but for a single image.
     */
    private void updateSingleImageDetail() {
        updateSingleImagePost(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(@NonNull Boolean response) {
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(response, response ? R.string.changes_to_the_post_saved : R.string.error_updating_post_text);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e, "Error submitting changes to the post");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Error submitting changes to the post");
                if (hasActivityRef()) {
                    activityRef.get().onPostUpdated(false, R.string.error_updating_post_text);
                }
            }
        });
    }

    /**
     * Gets the file name from a SENT Uri.
     */
    public String getFileName(Uri uri) {
        // For content URIs, takes the provider's display name from the first row. A missing row or
        // column leaves the result null. Then it falls back to the last path segment plus the
        // extension for the resolver's MIME type. For example, the path /external/images/media/42
        // with image/jpeg gives "42.jpg". A path without a slash is returned as it is.
        ContentResolver contentResolver = activityRef.get().getContentResolver();
        String result = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            Cursor cursor = ContentResolverCompat.query(contentResolver, uri, null, null, null, null, (androidx.core.os.CancellationSignal) null);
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

        // Fall back to the last path segment when no display name was found.
        if (result == null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            String path = uri.getPath();
            int cut = path.lastIndexOf('/');
            if (cut != -1) {
                result = path.substring(cut + 1) + "." + extension;
            } else {
                result = path;
            }
        }
        return result;
    }

    /**
     * Writes a file from content to app cache directory.
     *
     * @param contentUri source file
     * @return destination file in app cache directory
     */
    private File writeFileFromContentUri(Uri contentUri) {
        // Returns null when the activity is gone, because the resolver and cache directory both
        // come from it.
        if (!WeakRefUtils.isWeakRefSafe(activityRef)) {
            return null;
        }

        File cacheUploadFile = null;
        InputStream inStream = null;
        try {
            inStream = activityRef.get().getContentResolver().openInputStream(contentUri);
            // Copies live in an upload folder under the activity's cache directory, which is
            // created on first use.
            File cacheDir = new File(activityRef.get().getCacheDir() + "/upload");
            if (inStream == null || !(cacheDir.exists() || cacheDir.mkdirs())) {
                return null;
            }

            // getName drops any directory parts of the display name, so "a/b.jpg" becomes "b.jpg".
            // The canonical parent check then rejects names that still resolve outside the folder.
            // For example, ".." resolves to the cache directory's parent and returns null.
            cacheUploadFile = new File(cacheDir, new File(getFileName(contentUri)).getName());
            File canonicalParent = cacheUploadFile.getCanonicalFile().getParentFile();
            if (canonicalParent == null || !canonicalParent.equals(cacheDir.getCanonicalFile())) {
                return null;
            }
            // A leftover file with the same name is deleted first, so the new content replaces it
            // instead of being appended.
            if (cacheUploadFile.exists() && !cacheUploadFile.delete()) {
                return null;
            }

            if (!cacheUploadFile.createNewFile()) {
                return null;
            }

            // Copies in 1 KiB chunks until read returns -1. The output stream is closed in the
            // inner finally and the input stream in the outer one. A failed copy returns null.
            FileOutputStream outStream = new FileOutputStream(cacheUploadFile, false);
            int count;
            byte[] data = new byte[1024];
            try {
                while ((count = inStream.read(data)) != -1) {
                    outStream.write(data, 0, count);
                }
            } catch (IOException e) {
                Timber.e(e, "Could not write file to cache");
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "File is not cached " + contentUri);
                return null;
            } finally {
                outStream.close();
            }
            return cacheUploadFile;
        } catch (IOException e) {
            Timber.e(e, "Error writing shared file");
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "File is not written " + contentUri);
            return null;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    Timber.e(e, "Error closing shared file stream");
                }
            }
        }
    }

    /**
     * Resets the video counters and reloads the item count from the database. If that fails, a new
     * local album id is generated and the count stays 0. The video counters are rebuilt only as
     * the returned stream is consumed.
     */
    public Observable<PreviewItemViewModel> setupPostItems() {
        // Identify number of items.
        numPostItems = 0;
        numPostVideoItems = 0;
        numPostSoundVideoItems = 0;
        try {
            numPostItems = UploadObservables.getUndeletedItemCount(UploadUtils.getCurrentLocalAlbumId());
        } catch (Exception e) {
            UploadUtils.generateNewLocalAlbumId();
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
        }

        return previewItemFetcher.getViewModels();
    }

    /**
     * Delegates to the helper created in init.
     */
    public Observable<List<String>> findHashtagsInText(String text, boolean disabledMentions, boolean shouldTruncate) {
        return hashtagHelper.findHashtagsInTextAsync(text, disabledMentions, shouldTruncate);
    }

    /**
     * One retriever is shared by every stream this fetcher returns and is released once, in
     * onDestroy. Each emitted video view model increases the outer presenter's video and sound
     * counters.
     */
    class PreviewItemFetcher {
        private final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        public Observable<PreviewItemViewModel> getViewModels() {
            return UploadObservables.getPreviewItemViewModels(mediaMetadataRetriever)
                    .doOnNext(viewModel -> {
                        if (viewModel instanceof VideoUploadViewModel) {
                            VideoUploadViewModel videoViewModel = (VideoUploadViewModel) viewModel;
                            numPostVideoItems++;
                            if (videoViewModel.isSoundEnabled()) {
                                numPostSoundVideoItems++;
                            }
                        }
                    });
        }

        /**
         * A failed release is only printed; onDestroy continues.
         */
        void release() {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False when there is no reference or the activity has been garbage-collected.
     */
    private boolean hasActivityRef() {
        return activityRef != null && activityRef.get() != null;
    }
}
