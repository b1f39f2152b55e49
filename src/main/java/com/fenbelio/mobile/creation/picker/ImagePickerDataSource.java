/*
 * Loads device media from MediaStore for the picker on the IO scheduler and delivers results on
 * the main thread. requestFolderList merges an image query and a video query into one cursor and
 * builds a sorted, de-duplicated list of folders, each carrying one sample item. requestImageList
 * fetches images for one folder or for all folders, adds videos when the video feature flag is on,
 * and sorts the result. It then drops entries whose format is unsupported or whose file is
 * missing, and asks the media scanner to rescan each missing file. Without READ_EXTERNAL_STORAGE
 * both paths return empty lists rather than errors.
 */
package com.fenbelio.mobile.creation.picker;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.MediaStoreTypes;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.MediaFileValidator;
import com.fenbelio.mobile.util.MediaStoreBucket;
import com.fenbelio.mobile.util.MediaStoreImage;
import com.safedk.android.utils.Logger;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;

public class ImagePickerDataSource implements ImagePickerDataSourceInterface {

    private static class GetMediaFolderNamesFunc implements Func0<Observable<List<MediaStoreBucket>>>{
        /**
         * Each column is given an alias, so the image and video cursors expose the same column
         * names and the merged cursor can be read with one set of indexes.
         */
        private static final String COLUMN_AS = "%s AS %s";

        private static final String FOLDER_ID = "folderId";
        private static final String FOLDER_NAME = "folderName";
        private static final String ID = "id";
        private static final String DATA = "data";

        @Override
        public Observable<List<MediaStoreBucket>> call() {
            ArrayList<MediaStoreBucket> mediaFolderList = new ArrayList<>();

            // Without read permission the query is never made and an empty folder list is emitted.
            int allow = ContextCompat.checkSelfPermission(ImgurApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (allow != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(mediaFolderList);
            }

            ContentResolver cr = ImgurApplication.component().app().getContentResolver();

            final String[] imageProjection = {
                    String.format(COLUMN_AS, MediaStore.Images.Media.BUCKET_ID, FOLDER_ID),
                    String.format(COLUMN_AS, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, FOLDER_NAME),
                    String.format(COLUMN_AS, MediaStore.Images.Media._ID, ID),
                    String.format(COLUMN_AS, MediaStore.Images.Media.DATA, DATA)
            };

            final String[] videoProjection = {
                    String.format(COLUMN_AS, MediaStore.Video.Media.BUCKET_ID, FOLDER_ID),
                    String.format(COLUMN_AS, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, FOLDER_NAME),
                    String.format(COLUMN_AS, MediaStore.Video.Media._ID, ID),
                    String.format(COLUMN_AS, MediaStore.Video.Media.DATA, DATA)
            };

            // The selection closes the WHERE clause early to group the rows by folder
            try (MergeCursor cursor = new MergeCursor(new Cursor[]
                    {
                            cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, "1) GROUP BY 1,(2", null, null),
                            cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, "1) GROUP BY 1,(2", null, null),
                    }
            )) {

                // Indexes are looked up by alias, and both projections define the same aliases, so
                // they are valid for image rows and video rows alike.
                int idColumnIndex = cursor.getColumnIndex(ID);
                int dataColumnIndex = cursor.getColumnIndex(DATA);
                int bucketIdColumnIndex = cursor.getColumnIndex(FOLDER_ID);
                int bucketNameColumnIndex = cursor.getColumnIndex(FOLDER_NAME);
                // An empty result on both sides emits the empty list.
                if (!cursor.moveToFirst()) {
                    return Observable.just(mediaFolderList);
                }

                do {
                    long id = cursor.getLong(idColumnIndex);
                    String imagePath = cursor.getString(dataColumnIndex);
                    long bucketId = cursor.getLong(bucketIdColumnIndex);
                    String bucketName = cursor.getString(bucketNameColumnIndex);

                    // The projection reads no date column, so this sample item gets
                    // Integer.MIN_VALUE as its date.
                    MediaStoreImage mediaPlaceholder = new MediaStoreImage(id, imagePath, Integer.MIN_VALUE);
                    MediaStoreBucket mediaStoreBucket = new MediaStoreBucket(bucketId, bucketName, mediaPlaceholder);

                    // Duplicates, as judged by MediaStoreBucket.equals, are dropped and the first
                    // row seen wins. Image rows come before video rows in the merged cursor, so a
                    // folder holding both keeps an image sample.
                    if (!mediaFolderList.contains(mediaStoreBucket)) {
                        mediaFolderList.add(mediaStoreBucket);
                    }
                }
                while (cursor.moveToNext());
            }
            // Order comes from MediaStoreBucket's natural ordering.
            Collections.sort(mediaFolderList);
            return Observable.just(mediaFolderList);
        }
    }

    private static class GetMediaListFromFolderNameFunc implements Func1<String, Observable<List<MediaStoreImage>>> {
        @Override
        public Observable<List<MediaStoreImage>> call(String s) {
            // Wraps the synchronous query in an Observable, so the query runs on whatever
            // scheduler the chain subscribes on.
            return Observable.just(getMediaItemList(s));
        }
    }

    /**
     * Images and videos are fetched by separate queries, joined, and then sorted by
     * MediaStoreImage's natural ordering. This final sort decides the order, not each query's
     * orderBy.
     */
    private static List<MediaStoreImage> getMediaItemList(String folderName) {
        List<MediaStoreImage> imageList = fetchMediaItemList(MediaStoreTypes.IMAGE, folderName);
        if (FeatureUtils.videoUploadEnabled()) {
            List<MediaStoreImage> videoList = fetchMediaItemList(MediaStoreTypes.VIDEO, folderName);
            imageList.addAll(videoList);
        }
        Collections.sort(imageList);

        return imageList;
    }

    private static ArrayList<MediaStoreImage> fetchMediaItemList(MediaStoreTypes type, String folderName) {
        ArrayList<MediaStoreImage> mediaItemList = new ArrayList<>();

        Context context = ImgurApplication.component().app();

        int allow = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without read permission an empty list is returned and no query is made.
        if (allow != PackageManager.PERMISSION_GRANTED) {
            return mediaItemList;
        }
        ContentResolver cr = context.getContentResolver();

        String selection = null;
        String[] selectionArgs = null;

        // A null or empty folder name means no filter, so all media of this type is returned.
        // Otherwise type.where is bound with the folder name as its single argument.
        if (!TextUtils.isEmpty(folderName)) {
            selection = type.where;
            selectionArgs = new String[]{folderName};
        }

        try (Cursor cursor = cr.query(type.uri, type.columns, selection, selectionArgs, type.orderBy)) {
            // ContentResolver.query may return null; that case is treated as no media.
            if (cursor == null) {
                return mediaItemList;
            }

            int idColumnIndex = cursor.getColumnIndex(type.idColumnName);
            int dataColumnIndex = cursor.getColumnIndex(type.dataColumnName);
            int dateColumnIndex = cursor.getColumnIndex(type.dateColumnName);
            if (!cursor.moveToFirst()) {
                // no media found
                return mediaItemList;
            }

            do {
                long id = cursor.getLong(idColumnIndex);
                String imagePath = cursor.getString(dataColumnIndex);
                // The date is read from the type's own date column and feeds the later sort.
                long dateAdded = cursor.getLong(dateColumnIndex);

                MediaStoreImage mediaPlaceholder = new MediaStoreImage(id, imagePath, dateAdded);
                mediaItemList.add(mediaPlaceholder);
            }
            while (cursor.moveToNext());
        }
        return mediaItemList;
    }

    @Override
    public Observable<List<MediaStoreBucket>> requestFolderList() {
        // defer runs the query only on subscription, on the IO scheduler, so every subscription
        // reads MediaStore again.
        return Observable.defer(new GetMediaFolderNamesFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<MediaStoreImage>> requestImageList(String folderName) {
        // Flattens the fetched list so each item can be filtered on its own, then collects the
        // items that pass back into one list in their sorted order.
        return Observable.just(folderName)
                .flatMap(new GetMediaListFromFolderNameFunc())
                .flatMapIterable((Func1<List<MediaStoreImage>, Iterable<MediaStoreImage>>) list -> list)
                .filter(image -> {
                    // The format is checked on the lowercased path, so the case of the file
                    // extension does not matter.
                    boolean isSupportedFormat = MediaFileValidator.isValidFileFormat(image.data.toLowerCase());
                    if (isSupportedFormat) {
                        File imageFile = new File(image.data);
                        // Each surviving item costs a file-existence check on disk, which runs on
                        // the IO scheduler.
                        if (imageFile.exists()) {
                            return true;
                        } else {
                            // MediaStore thinks the file exists, but it's not on disk, request that it rescans the file
                            Uri imageUri = Uri.fromFile(imageFile);
                            safedk_Context_sendBroadcast_9f759633571f617da5deaafb5ce52e84(ImgurApplication.getAppContext(),
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            imageUri));
                        }
                    }
                    // Both unsupported formats and missing files are dropped from the result.
                    return false;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs the call, then sends the broadcast; a null intent is silently ignored.
     */
    public static void safedk_Context_sendBroadcast_9f759633571f617da5deaafb5ce52e84(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->sendBroadcast(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.sendBroadcast(intent);
    }
}
