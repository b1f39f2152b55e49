/*
 * Drives the media picker screen. It loads local image folders and images through the data source,
 * maps them on a computation thread and delivers them on the main thread to a weakly held view.
 * The user's selection is kept as a list of item positions. The folder list gets an all-images
 * bucket in front, and each image list gets camera and video actions in front of the images.
 * Selection is capped together with items preselected elsewhere. The next button and a successful
 * camera result both pass file URIs to the preview screen and finish the activity.
 */
package com.fenbelio.mobile.creation.picker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.creation.ImageUploadSource;
import com.fenbelio.mobile.creation.preview.PreviewPostActivity;
import com.fenbelio.mobile.engine.analytics.CreationAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.util.FileProviderUtils;
import com.fenbelio.mobile.util.MediaStoreBucket;
import com.fenbelio.mobile.util.MediaStoreImage;
import com.fenbelio.mobile.util.MediaUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import rx.schedulers.Schedulers;

public class ImagePickerPresenter extends AbstractImagePickerPresenter {
    public static final int REQUEST_CODE_CAMERA = 27;
    private static final String PREF_LAST_CAMERA_IMAGE_FILE_PATH = "com.fenbelio.mobile.PREF_LAST_CAMERA_IMAGE_FILE_PATH";
    /**
     * The cap covers both numPreselectedItems and selectedList, so with 3 preselected items only
     * 47 more can be picked here.
     */
    public static final int MAXIMUM_SELECTED_ITEMS = 50; //total

    /**
     * Read once when the presenter is created; loadImageFolders may replace it with the backup
     * name, and loadImages treats whichever value it holds as the all-images folder.
     */
    String defaultFolderName = ImgurApplication.getAppContext().getString(R.string.creation_picker_folder_name_default);

    ImagePickerDataSourceInterface dataSource;
    /**
     * Held weakly so the presenter never keeps the view alive; every delivery goes through
     * hasViewRef or an equivalent null check first.
     */
    WeakReference<ImagePickerViewInterface> imagePickerViewRef;

    /**
     * Count of items already chosen before this picker opened, set through setNumPreselectedItems;
     * it offsets positions and shares the selection cap.
     */
    int numPreselectedItems;
    ArrayList<Integer> selectedList; //integer is index, of item within adapter
    /**
     * Absolute path of the file handed to the camera app, null until onCameraActionClicked
     * succeeds; it is also mirrored to shared preferences.
     */
    String picturePath;

    PostGridItem selectedTagItem;

    /**
     * Compared in loadImages to detect a folder change, which invalidates the stored positions.
     */
    String lastFolderLoaded;

    public ImagePickerPresenter(ImagePickerDataSourceInterface dataSource) {
        this.dataSource = dataSource;
        selectedList = new ArrayList<>();
    }

    private PostGridItem createPostGridItem(TagItem tagItem) {
        if (tagItem != null) {
            return PostGridItem.create(tagItem);
        }
        return null;
    }

    private boolean hasViewRef() {
        return imagePickerViewRef != null && imagePickerViewRef.get() != null;
    }

    @Override
    public int getSelectedImageIndex(int itemId) {
        // The position is offset by the preselected count, so with 2 preselected items and itemId
        // second in selectedList this returns 1 + 2 = 3; an unselected itemId gives -1 + 2 = 1.
        return selectedList.indexOf(itemId) + numPreselectedItems;
    }

    @Override
    public boolean isAnythingSelected() {
        return selectedList.size() > 0;
    }

    @Override
    public boolean isImageSelected(int itemId) {
        return selectedList.contains(itemId);
    }

    @Override
    public void loadImageFolders() {
        // The data source's folders are mapped on a computation thread to add the all-images
        // bucket, then handed to onFolderListLoaded on the main thread; the subscription is
        // registered with the base presenter.
        addPresenterSubscription(dataSource.requestFolderList()
                .observeOn(Schedulers.computation())
                .map(new Func1<List<MediaStoreBucket>, List<MediaStoreBucket>>() {
                    @Override
                    public List<MediaStoreBucket> call(List<MediaStoreBucket> mediaStoreBuckets) {
                        MediaStoreBucket maxFolder = null;
                        boolean isDefaultThere = false;

                        //Find the MediaStoreBucket with the largest id for a media store image
                        long maxId = Long.MIN_VALUE;
                        // Null buckets are skipped. Among the rest, the one whose preview image
                        // has the largest id supplies the preview of the all-images bucket, and
                        // any bucket already using the default name is noted.
                        for (MediaStoreBucket bucket : mediaStoreBuckets) {
                            if (bucket != null) {
                                if (defaultFolderName.equalsIgnoreCase(bucket.name)) {
                                    isDefaultThere = true;
                                }
                                if (bucket.previewImage != null) {
                                    long imageId = bucket.previewImage.id;
                                    if (imageId > maxId) {
                                        maxId = imageId;
                                        maxFolder = bucket;
                                    }
                                }
                            }
                        }

                        //if there is already a 'recent' folder, then overwrite the default name with a back up default
                        if (isDefaultThere) {
                            // The field keeps this value, so later loadImages calls treat the
                            // backup name as the all-images folder.
                            defaultFolderName = ImgurApplication.getAppContext()
                                    .getString(R.string.creation_picker_folder_name_default_back_up);
                        }

                        //set up overall "Recent" folder
                        String name = defaultFolderName;
                        // When no bucket had a preview image, the all-images bucket gets a preview
                        // with null data.
                        String data = maxFolder != null ? maxFolder.previewImage.data : null;
                        MediaStoreImage previewImage = new MediaStoreImage(Long.MIN_VALUE, data, Integer.MIN_VALUE);
                        MediaStoreBucket allImagesBucket = new MediaStoreBucket(Long.MIN_VALUE, name, previewImage);
                        // Inserted at position 0 so the all-images bucket is listed first; this
                        // adds to the list emitted by the data source, so that list must accept
                        // additions.
                        mediaStoreBuckets.add(0, allImagesBucket);

                        return mediaStoreBuckets;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MediaStoreBucket>>() {
                               @Override
                               public void call(List<MediaStoreBucket> mediaStoreBuckets) {
                                   onFolderListLoaded(mediaStoreBuckets);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any failure loading the folder list is logged rather than rethrown.
                                timber.log.Timber.e(throwable, "Exception thrown requesting local image folder list");
                            }
                        }));
    }

    @Override
    public void loadImages(String folderName) {
        //make sure we have a folder name to query on
        if (TextUtils.isEmpty(folderName)) {
            // An empty or null name falls back to the all-images folder and records it as loaded,
            // so it never counts as a folder change.
            folderName = defaultFolderName;
            lastFolderLoaded = folderName;
        }

        //If the last folder is different from this folder that is being loaded, clear out the selected list
        if (!folderName.equals(lastFolderLoaded)) {
            // Selections are positions in the previous folder's list and would point at other
            // items in the new one.
            selectedList.clear();
        }
        lastFolderLoaded = folderName;

        //The "Recent" folder is queried as a null folder
        String finalFolderName = defaultFolderName.equals(folderName) ? null : folderName;
        // Images are mapped on a computation thread to add the camera and video actions, then
        // delivered on the main thread.
        Observable<List<?>> dataObservable = dataSource.requestImageList(finalFolderName)
                .observeOn(Schedulers.computation())
                .map(new AddPickerActionsToListFunc())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        folderName = folderName == null ? defaultFolderName : folderName;

        // The view is captured now; if it is not set yet, the subscriber gets a null referent and
        // drops the results.
        ImagePickerViewInterface view = hasViewRef() ? imagePickerViewRef.get() : null;
        addPresenterSubscription(dataObservable.subscribe(new MediaStoreImageQueryResultsSubscriber(folderName, view)));
    }

    @Override
    public void onCameraActionClicked(Context context, boolean isVideo) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // The same flow serves photos and videos; only the capture action and the file
            // extension differ.
            Intent takeImageIntent = new Intent(isVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            // Nothing happens unless some installed app can handle the capture intent.
            if (safedk_Intent_resolveActivity_2157619a429f5eefe8a5cd3fee73da2a(takeImageIntent, context.getPackageManager()) != null) {

                // Create the File where the photo/video should go
                File photoFile;
                //Create a temp file in this app's external dir.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                try {
                    // The camera output goes into a "provided" subfolder of the app's external
                    // files directory, created on first use.
                    File directory = new File(ImgurApplication.getAppContext().getExternalFilesDir(null), "provided");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    // The timestamp is used as the temp-file prefix and createTempFile appends a
                    // unique suffix, so repeated captures within the same second still get
                    // distinct files.
                    photoFile = File.createTempFile(timeStamp, isVideo ? ".mp4" : ".jpg", directory);
                } catch (Exception e) {
                    timber.log.Timber.e(e, "Couldn't create file for camera.");
                    return;
                }

                // A content URI from the file provider, built from the authority string resource,
                // is what the camera app receives instead of a raw file path.
                Uri photoUri = FileProvider.getUriForFile(context, context.getString(R.string.imgur_reactions_file_provider_authority), photoFile);

                picturePath = photoFile.getAbsolutePath();
                //persist to shared prefs in case picturePath is lost before the result comes back
                ImgurApplication.component().sharedPrefs().edit().putString(PREF_LAST_CAMERA_IMAGE_FILE_PATH, picturePath).apply();

                // EXTRA_OUTPUT tells the camera app to write into photoFile, whose path
                // onPresentableActivityResult later reads back.
                safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(takeImageIntent, MediaStore.EXTRA_OUTPUT, photoUri);
                // The camera app needs read and write grants on the content URI to fill the file.
                FileProviderUtils.grantReadWritePermissions(takeImageIntent);
                // The result arrives in onPresentableActivityResult under REQUEST_CODE_CAMERA.
                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, takeImageIntent, REQUEST_CODE_CAMERA);
                activity.overridePendingTransition(R.anim.enter_up, R.anim.nothing);
            }
        }
    }

    /**
     * Called on the main thread by loadImageFolders; the list is silently dropped once the view is
     * gone.
     */
    public void onFolderListLoaded(List<MediaStoreBucket> folders) {
        if (hasViewRef()) {
            imagePickerViewRef.get().onImageFolderListLoaded(folders);
        }
    }

    @Override
    public void onImageToggled(int itemId) {
        //Look to see if the item is in the currently selected list
        if (selectedList.contains(itemId)) {
            //If so, find its selection number and remove it
            int selectedNumber = selectedList.indexOf(itemId);
            // Removes by position: indexOf gives the slot, and the int overload of remove takes a
            // slot, not a value.
            selectedList.remove(selectedNumber);
        } else {
            //new item, add to list if we have room
            if (selectedList.size() + numPreselectedItems < MAXIMUM_SELECTED_ITEMS) {
                selectedList.add(itemId);
            }
        }
    }

    @Override
    public void onNextButtonClicked(Context context, List<Object> items) {
        ArrayList<Uri> selectedUriList = new ArrayList<>();
        // Stored ids are positions in items, which also holds the camera and video actions at
        // positions 0 and 1; the bounds and type checks drop out-of-range positions and anything
        // that is not a MediaStoreImage.
        for (Integer index : selectedList) {
            //ensure we are still within the bounds of the container list
            if ((index >= 0 && index < items.size())) {
                if (items.get(index) instanceof MediaStoreImage) {
                    MediaStoreImage item = (MediaStoreImage) items.get(index);
                    // Each image is passed on as a file URI built from its data path.
                    Uri uri = Uri.parse("file://" + item.data);
                    selectedUriList.add(uri);
                }
            }
        }
        // Cleared before leaving, so a reused presenter starts with no selection.
        selectedList.clear();

        //log the number of files selected for analytics
        CreationAnalytics.INSTANCE.logMediaSelected(selectedUriList.size(), CreationAnalytics.UploadType.FILES, null, null);

        //go to preview activity
        PreviewPostActivity.start(context, selectedUriList, ImageUploadSource.GALLERY.name(), numPreselectedItems, selectedTagItem);
        // The picker is finished only when the context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public boolean onPresentableActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // If the field was lost, the assignment inside the condition restores picturePath from
            // shared preferences; the error branch runs only when both are empty.
            if (!TextUtils.isEmpty(picturePath) || !TextUtils.isEmpty(picturePath = ImgurApplication.component().sharedPrefs().getString(PREF_LAST_CAMERA_IMAGE_FILE_PATH, null))) {
                ArrayList<Uri> chosenImages = new ArrayList<>();
                //move to gallery for persistence
                File sourceFile = new File(picturePath);

                //Determine dir depending on type of file
                String outputDirName = MediaUtils.isVideoPath(picturePath) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
                // Videos go to the public Movies directory and images to Pictures, as judged by
                // MediaUtils.isVideoPath; the directory is created when it does not exist.
                File externalDir = Environment.getExternalStoragePublicDirectory(outputDirName);
                if (!externalDir.exists()) {
                    externalDir.mkdirs();
                }

                File destFile = new File(externalDir, sourceFile.getName());
                // renameTo can fail, for example when source and target are on different
                // filesystems; the capture then continues from its temp location.
                if (!sourceFile.renameTo(destFile)) {
                    //keep using the original file if it couldn't be moved
                    destFile = sourceFile;
                }

                //make sure it's picked up by MediaStore
                Uri uri = Uri.fromFile(destFile);
                chosenImages.add(uri);
                // The media scanner broadcast makes the moved file visible to MediaStore queries,
                // such as later folder loads.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                safedk_Activity_sendBroadcast_6ee5dce66c57dfd2168b105094e2bba4(activity, mediaScanIntent);

                //log the number of files selected for analytics
                CreationAnalytics.INSTANCE.logMediaSelected(chosenImages.size(), CreationAnalytics.UploadType.CAMERA, null, null);

                PreviewPostActivity.start(activity, chosenImages, ImageUploadSource.CAMERA.name(), numPreselectedItems, selectedTagItem);
                activity.finish();
            } else {
                //need to re-take the picture as we can't find the filepath? either it wasn't saved before or we lost it for some reason
                Toast.makeText(ImgurApplication.getAppContext(), R.string.creation_picker_camera_file_error, Toast.LENGTH_SHORT).show();
            }

            // Any camera result with RESULT_OK is reported as handled, even when only the error
            // toast was shown.
            return true;
        }

        // Other request codes, and a cancelled or failed camera capture, are left to the caller.
        return false;
    }

    @Override
    public boolean onPresentableBackPressed(Activity activity) {
        // With no view attached the back press is never consumed.
        if (hasViewRef()) {
            boolean consumed = imagePickerViewRef.get().maybeConsumeBackPress();
            if (!consumed) {
                //if not consumed, reset the lastFolderLoaded
                lastFolderLoaded = null;
                selectedList.clear();
                numPreselectedItems = 0;
            }

            //return consumed
            return consumed;
        } else {
            return false;
        }
    }

    @Override
    public void setNumPreselectedItems(int numItems, PostGridItem selectedTag) {
        // Both values are read when moving to the preview screen; the count also offsets positions
        // and shares the selection cap.
        numPreselectedItems = numItems;
        selectedTagItem = selectedTag;
    }

    @Override
    public void setPickerView(ImagePickerViewInterface viewInterface) {
        // Must be set before loadImages, which captures the view when it subscribes;
        // loadImageFolders instead reads it when results arrive.
        imagePickerViewRef = new WeakReference<>(viewInterface);
    }

    /**
     * Logs the call, then sends the broadcast only when the intent is non-null.
     */
    public static void safedk_Activity_sendBroadcast_6ee5dce66c57dfd2168b105094e2bba4(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->sendBroadcast(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.sendBroadcast(p1);
    }

    /**
     * Logs the call and skips starting the activity when the intent is null.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity p0, Intent p1,
            int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }

    /**
     * Logs the call; for a null intent it returns whatever DexBridge.generateEmptyObject produces
     * for the Intent type instead of calling putExtra.
     */
    public static Intent safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(Intent p0, String p1, Parcelable p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Parcelable;)Landroid/content/Intent;");
        if (p0 == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return p0.putExtra(p1, p2);
    }

    /**
     * Logs the call; for a null intent it returns DexBridge.generateEmptyObject's result for
     * ComponentName, otherwise the resolved component, or null when no app matches.
     */
    public static ComponentName safedk_Intent_resolveActivity_2157619a429f5eefe8a5cd3fee73da2a(Intent p0,
            PackageManager p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->resolveActivity(Landroid/content/pm/PackageManager;)Landroid/content/ComponentName;");
        if (p0 == null) {
            return (ComponentName) DexBridge.generateEmptyObject("Landroid/content/ComponentName;");
        }
        return p0.resolveActivity(p1);
    }

    /**
     * A non-image grid entry described by string, drawable and color resource ids; its id keeps it
     * apart from image entries.
     */
    public static class PickerAction {
        public int nameResId;
        public int iconResId;
        public int colorResId;
        //All PickerAction ids are less than 0, apart from MediaStoreImage IDs
        public long id;

        public PickerAction(int nameResId, int iconResId, int colorResId, long pickerActionID) {
            this.nameResId = nameResId;
            this.iconResId = iconResId;
            this.colorResId = colorResId;
            this.id = pickerActionID;
        }
    }

    //ids are unique, so can use as keys
    public static final long PICKER_ACTION_CAMERA_ID = Integer.MIN_VALUE;
    /**
     * Both constants are int values widened to long, -2147483648 for camera and -2147483647 for
     * video, so they never collide with each other.
     */
    public static final long PICKER_ACTION_VIDEO_ID = Integer.MIN_VALUE + 1;

    /**
     * Static so it holds no reference to the presenter; it keeps its own weak view reference and
     * labels results with the folder name it was created for.
     */
    private static class MediaStoreImageQueryResultsSubscriber extends Subscriber<List<?>> {

        String folderName;
        WeakReference<ImagePickerViewInterface> imagePickerViewRef;

        public MediaStoreImageQueryResultsSubscriber(String folderName, ImagePickerViewInterface imagePickerViewInterface) {
            this.folderName = folderName;
            this.imagePickerViewRef = new WeakReference<>(imagePickerViewInterface);
        }

        @Override
        public void onCompleted() {
            //no op
        }

        @Override
        public void onError(Throwable e) {
            timber.log.Timber.e(e, "Exception while getting local image list");
        }

        @Override
        public void onNext(List<?> mediaStoreImages) {
            // Results that arrive after the view is gone are dropped; errors are only logged.
            if (imagePickerViewRef != null && imagePickerViewRef.get() != null) {
                imagePickerViewRef.get().onImageListLoaded(folderName, mediaStoreImages);
            }
        }
    }

    private static class AddPickerActionsToListFunc implements Func1<List<MediaStoreImage>, List<?>> {
        @Override
        public List<?> call(List<MediaStoreImage> mediaStoreImageList) {
            // Capacity includes the two actions placed ahead of the images.
            ArrayList<Object> pickerList = new ArrayList<>(mediaStoreImageList.size() + 2);
            pickerList.add(0, new PickerAction(
                    R.string.creation_picker_action_camera,
                    R.drawable.ic_gallery_camera,
                    R.color.creation_picker_action_camera_green,
                    PICKER_ACTION_CAMERA_ID
            ));
            pickerList.add(1, new PickerAction(
                    R.string.creation_picker_action_video,
                    R.drawable.ic_image_picker_take_video,
                    R.color.creation_picker_action_video_blue,
                    PICKER_ACTION_VIDEO_ID
            ));
            // Images start at position 2, after the camera action at 0 and the video action at 1,
            // which is the layout the positions in selectedList refer to.
            pickerList.addAll(2, mediaStoreImageList);
            return pickerList;
        }
    }
}
