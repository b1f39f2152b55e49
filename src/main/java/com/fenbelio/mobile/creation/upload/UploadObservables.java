/*
 * Reads and writes the upload queue and each item's video modification row in SQLite, and returns
 * RxJava 3 observables. Most reads build SQL with ActiveAndroid's Select, run it through the app's
 * BriteDatabase and take only the first snapshot. The RxJava 2 result then passes through a
 * Flowable to become an RxJava 3 Observable. Writes to upload_video_modifications are deferred
 * until subscription, while setTempFile and updateRemovedFilesInDb write at call time.
 * deleteCachedUploads chains the pieces: load rows needing cleanup, delete their files, clear
 * their modification and temp entries, then reset their removal flags in one transaction.
 */
package com.fenbelio.mobile.creation.upload;

import io.reactivex.BackpressureStrategy;
import com.squareup.sqlbrite3.BriteDatabase;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.MediaUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * <pre>
 * Contains a rxJava observables for accessing the upload queue.
 * </pre>
 */
public class UploadObservables {

    /**
     * Stores trim bounds and the sound flag for one queue item, emitting true when the insert
     * returns a positive row id. Invalid input emits false without touching the database; for
     * example start 5 and end 3 fails the end < start check. Under CONFLICT_REPLACE a row that
     * clashes on a unique key is removed and a new one inserted, so columns not put here take
     * their defaults.
     */
    public static Observable<Boolean> trimVideo(String imageDbId, long start, long end, boolean soundEnabled) {
        if (TextUtils.isEmpty(imageDbId)
                || start < 0
                || end < start) {
            return Observable.just(Boolean.FALSE);
        }

        // Deferring moves the insert to subscription time, along with the NumberFormatException
        // that Integer.decode throws for a non-numeric id, so that failure arrives as an error
        // event.
        return Observable.defer(() -> {
            BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("upload_item_id", Integer.decode(imageDbId));
            contentValues.put("trim_start", start);
            contentValues.put("trim_end", end);
            contentValues.put("sound_enabled", soundEnabled);
            long rowId = briteDatabase.insert("upload_video_modifications", SQLiteDatabase.CONFLICT_REPLACE, contentValues);
            return Observable.just(rowId > 0);
        });
    }

    /**
     * Same insert as the overload above but without a sound_enabled value, so the stored row holds
     * the column default for it whether it is new or replaced.
     */
    public static Observable<Boolean> trimVideo(String imageDbId, long start, long end) {
        if (TextUtils.isEmpty(imageDbId)
                || start < 0
                || end < start) {
            return Observable.just(Boolean.FALSE);
        }

        return Observable.defer(() -> {
            BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("upload_item_id", Integer.decode(imageDbId));
            contentValues.put("trim_start", start);
            contentValues.put("trim_end", end);
            long rowId = briteDatabase.insert("upload_video_modifications", SQLiteDatabase.CONFLICT_REPLACE, contentValues);
            return Observable.just(rowId > 0);
        });
    }

    /**
     * Subscribes itself and reports failures only to crash logging and Timber, so callers get no
     * result. An exception in any step, such as File(URI) rejecting a URI that is not a file URI,
     * ends the stream in the error handler before toList emits, so no removal flag is reset for
     * any row.
     */
    public static void deleteCachedUploads() {
        loadRemovableFiles()
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .flatMapIterable(arrayList -> arrayList)
                .doOnNext(uploadItemModel -> {
                    // Delete local file
                    if (uploadItemModel.shouldRemoveLocalFile
                            && !TextUtils.isEmpty(uploadItemModel.localUri)) {

                        // The local file is removed only when the row asks for it and has a URI;
                        // the temp file below is handled independently of this flag.
                        File localFile = new File(URI.create(uploadItemModel.localUri));
                        // A file that no longer exists also takes the else branch, so it is logged
                        // as a failed delete.
                        if (localFile.exists() && localFile.delete()) {
                            Timber.d("Deleted file: %s", localFile.getAbsolutePath());
                        } else {
                            logFileData("error_deleting_cached_image_file", localFile);
                            Timber.e(new Exception("Error deleting cached image file"), "Could not delete cached image file: name=%s", localFile.getAbsolutePath());
                        }
                    }
                })
                .doOnNext(uploadItemModel -> {
                    // Delete temporary file, if it exists
                    if (!TextUtils.isEmpty(uploadItemModel.tempFileUri)) {
                        // Runs for every row with a non-empty temp URI, including rows loaded only
                        // because of their temp URI.
                        File tempFile = new File(URI.create(uploadItemModel.tempFileUri));
                        if (tempFile.exists() && tempFile.delete()) {
                            Timber.d("Deleted temporary file: %s", tempFile.getAbsolutePath());
                        } else {
                            logFileData("error_deleting_temporary_file", tempFile);
                            Timber.e(new Exception("Error deleting temporary file"), "Could not delete temporary file: name=%s", tempFile.getAbsolutePath());
                        }
                    }
                })
                .flatMap(uploadItemModel -> UploadObservables.removeTrimmedVideo(String.valueOf(uploadItemModel.getId())).map(aBoolean -> uploadItemModel))
                .flatMap(uploadItemModel -> UploadObservables.removeTempFileEntry(String.valueOf(uploadItemModel.getId())).map(aBoolean -> uploadItemModel))
                .toList()
                .toObservable()
                .flatMap(uploadItemModels -> {
                    // toList emits an empty list when no rows matched; then no update runs and
                    // false is emitted.
                    if (uploadItemModels == null || uploadItemModels.size() == 0) {
                        return Observable.just(false);
                    } else {
                        // Ids are gathered so that all flags are reset in one transaction, after
                        // every file and entry step has run.
                        List<Long> updextIds = new ArrayList<>(uploadItemModels.size());
                        for (UploadItemModel model : uploadItemModels) {
                            updextIds.add(model.getId());
                        }
                        return updateRemovedFilesInDb(updextIds);
                    }
                })
                .subscribe(
                        aBoolean -> {
                            // do nothing
                        },
                        throwable -> {
                            ImgurApplication.component().crashlytics().logException(throwable);
                            Timber.e(throwable, "An error occurred while cleaning upload cache");
                        });
    }

    /**
     * Each wrapper passes (checkJobState, jobState, checkDeleted, deleted) to the shared album
     * query. Here both checks are off, so jobState 3 is ignored and every row of the album is
     * returned, deleted or not.
     */
    public static Observable<ArrayList<String>> getAllIdsForLocalAlbumId(String albumId) {
        return queryLocalAlbumForIdsWithJobState(albumId, false, 3, false, false);
    }

    /**
     * Ids of rows with jobstate 5 that are not deleted.
     */
    public static Observable<ArrayList<String>> getDelayedUploadsForLocalAlbumId(String albumId) {
        return queryLocalAlbumForIdsWithJobState(albumId, true, 5, true, false);
    }

    /**
     * Delete hashes of undeleted rows with jobstate 3; rows with an empty hash are skipped.
     */
    public static Observable<ArrayList<String>> getDeleteHashesForLocalAlbumId(String albumId) {
        return queryLocalAlbumForDeleteHashesWithJobState(albumId, true, 3, true, false);
    }

    /**
     * Image hashes of undeleted rows with jobstate 3; rows with an empty hash are skipped.
     */
    public static Observable<ArrayList<String>> getHashesForLocalAlbumId(String albumId) {
        return queryLocalAlbumForHashesWithJobState(albumId, true, 3, true, false);
    }

    /**
     * Rows with jobstate 3 and deleted = 1; this is the only wrapper here that asks for deleted
     * rows.
     */
    public static Observable<List<UploadItemModel>> getItemsToDeleteForLocalAlbumId(String albumId) {
        return queryLocalAlbumForItems(albumId, true, 3, true, true);
    }

    /**
     * Emits "" when the row has no local URI or when no row matches, because queryDbForItem then
     * returns a blank model and RxJava cannot emit null.
     */
    public static Observable<String> getLocalUriForImageDbId(String imageDbId) {
        return queryDbForItem(imageDbId).flatMap(uploadItemModel -> Observable.just(TextUtils.isEmpty(uploadItemModel.localUri) ? "" : uploadItemModel.localUri));
    }

    /**
     * Ids of rows with jobstate 0 that are not deleted.
     */
    public static Observable<ArrayList<String>> getNewImageUploadsForLocalAlbumId(String albumId) {
        return queryLocalAlbumForIdsWithJobState(albumId, true, 0, true, false);
    }

    /**
     * Emits one preview model per undeleted item of the current album, in albumorder, with video
     * items enriched by trim and dimension data. concatMap subscribes to each lookup only after
     * the previous one completes, which keeps album order and means the shared
     * MediaMetadataRetriever serves one lookup at a time.
     */
    public static Observable<PreviewItemViewModel> getPreviewItemViewModels(final MediaMetadataRetriever mediaMetadataRetriever) {
        // Deferred so the current local album id is read from UploadUtils at subscription, not
        // when the observable is built.
        return Observable.defer(() -> {
            From from = new Select()
                    .from(UploadItemModel.class)
                    .where("localalbumid=?", Integer.decode(UploadUtils.getCurrentLocalAlbumId()))
                    .where("deleted=?", 0)
                    .orderBy("albumorder ASC");

            // firstOrError takes one snapshot instead of following table changes, so the stream
            // completes once the list is mapped.
            return Observable.fromPublisher(ImgurApplication.component().briteDatabase()
                    .createQuery("upload_queue",
                            from.toSql(),
                            from.getArguments())
                    .mapToList(UploadItemModel.MAPPER)
                    .firstOrError()
                    .toObservable()
                .toFlowable(BackpressureStrategy.BUFFER));
        }).flatMap(new PreviewItemViewModel.MapUploadItemsToViewModels()
        ).flatMapIterable(listIterable -> listIterable
        ).concatMap(previewItemViewModel -> queryVideoModificationModel(previewItemViewModel, mediaMetadataRetriever)
        );
    }

    /**
     * Works like getLocalUriForImageDbId, but for the temp file URI; a cleared entry holds "" and
     * also maps to "".
     */
    public static Observable<String> getTempUriForImageDbId(String imageDbId) {
        return queryDbForItem(imageDbId).flatMap(uploadItemModel -> Observable.just(TextUtils.isEmpty(uploadItemModel.tempFileUri) ? "" : uploadItemModel.tempFileUri));
    }

    /**
     * Runs synchronously on the calling thread through ActiveAndroid rather than returning an
     * observable. An empty id returns 0 instead of reaching Integer.decode.
     */
    public static int getUndeletedItemCount(String localAlbumId) {
        if (TextUtils.isEmpty(localAlbumId)) {
            return 0;
        }

        return new Select()
                .from(UploadItemModel.class)
                .where("localalbumid=?", Integer.decode(localAlbumId))
                .and("deleted=?", 0)
                .count();
    }

    /**
     * Undeleted rows of any job state; jobState 0 is ignored because checkJobState is false.
     */
    public static Observable<List<UploadItemModel>> getUndeletedItemsForLocalAlbumId(String albumId) {
        return queryLocalAlbumForItems(albumId, false, 0, true, false);
    }

    /**
     * Ids of rows with jobstate 3, deleted or not.
     */
    public static Observable<ArrayList<String>> getUploadedIdsForLocalAlbumId(String albumId) {
        return queryLocalAlbumForIdsWithJobState(albumId, true, 3, false, false);
    }

    /**
     * The query is built when called, not deferred; firstOrError makes it a single read of the
     * rows that are flagged for removal or have a temp URI.
     */
    private static Observable<List<UploadItemModel>> loadRemovableFiles() {
        From from = new Select()
                .from(UploadItemModel.class)
                .where("remove_local_file=?", 1)
                .or("tempfileuri IS NOT NULL");

        // The sqlbrite3 query yields RxJava 2 types. Converting to a Flowable, which is a Reactive
        // Streams Publisher, lets Observable.fromPublisher turn it into an RxJava 3 Observable,
        // and BUFFER keeps every item during the hand-off.
        return Observable.fromPublisher(ImgurApplication.component().briteDatabase()
                .createQuery("upload_queue",
                        from.toSql(),
                        from.getArguments())
                .mapToList(UploadItemModel.MAPPER)
                .firstOrError()
                .toObservable()
                .toFlowable(BackpressureStrategy.BUFFER));
    }

    /**
     * Sends the file's path, existence, read and write permissions and hidden flag as a custom
     * event named by type. Size is added only when the file exists, since length() reports 0 for a
     * missing file.
     */
    private static void logFileData(String type, File file) {
        Map<String, Object> data = new HashMap<>();
        data.put("path", file.getAbsolutePath());
        data.put("exists", file.exists());
        data.put("can_read", file.canRead());
        data.put("can_write", file.canWrite());
        data.put("hidden", file.isHidden());

        if (file.exists()) {
            data.put("size", file.length());
        }

        ImgurApplication.component().events().logCustom(type, data);
    }

    /**
     * Long.decode runs at call time, so a non-numeric or null id throws to the caller instead of
     * becoming an error event. Ids made by String.valueOf(long) carry no radix prefix or leading
     * zero, so they decode as plain decimal, e.g. "42" to 42.
     */
    public static Observable<UploadItemModel> queryDbForItem(String imageDatabaseId) {
        From from = new Select()
                .from(UploadItemModel.class)
                .where("_id=?", Long.decode(imageDatabaseId))
                .orderBy("localalbumid DESC, albumorder ASC");

        return Observable.fromPublisher(ImgurApplication.component().briteDatabase()
                .createQuery("upload_queue",
                        from.toSql(),
                        from.getArguments())
                .map(query -> {
                    // A blank model is returned when no row matches, so callers see default fields
                    // rather than an error or an empty stream.
                    UploadItemModel dbItem = new UploadItemModel();
                    final Cursor cursor = query.run();
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                dbItem.loadFromCursor(cursor);
                            }
                        } finally {
                            // Closed in finally so the cursor is released even if loadFromCursor
                            // throws.
                            cursor.close();
                        }
                    }
                    return dbItem;
                })
                .firstOrError()
                .toObservable()
                .toFlowable(BackpressureStrategy.BUFFER));
    }

    /**
     * Keeps only non-empty deleteHash values, in album order; a null list counts as empty.
     */
    private static Observable<ArrayList<String>> queryLocalAlbumForDeleteHashesWithJobState(String localAlbumId, boolean checkJobState, int jobState, boolean checkDeleted, boolean deleted) {
        return queryLocalAlbumForItems(localAlbumId, checkJobState, jobState, checkDeleted, deleted).flatMap(uploadItemModels -> {
            ArrayList<String> hashes = new ArrayList<>();
            for (UploadItemModel uploadItemModel : ListUtils.emptyIfNull(uploadItemModels)) {
                if (!TextUtils.isEmpty(uploadItemModel.deleteHash)) {
                    hashes.add(uploadItemModel.deleteHash);
                }
            }
            return Observable.just(hashes);
        });
    }

    /**
     * Same filter as above, applied to imageHash.
     */
    private static Observable<ArrayList<String>> queryLocalAlbumForHashesWithJobState(String localAlbumId, boolean checkJobState, int jobState, boolean checkDeleted, boolean deleted) {
        return queryLocalAlbumForItems(localAlbumId, checkJobState, jobState, checkDeleted, deleted).flatMap(uploadItemModels -> {
            ArrayList<String> hashes = new ArrayList<>();
            for (UploadItemModel uploadItemModel : ListUtils.emptyIfNull(uploadItemModels)) {
                if (!TextUtils.isEmpty(uploadItemModel.imageHash)) {
                    hashes.add(uploadItemModel.imageHash);
                }
            }
            return Observable.just(hashes);
        });
    }

    /**
     * Every row's id becomes a decimal string, e.g. id 17 becomes "17"; unlike the hash variants,
     * no row is skipped.
     */
    private static Observable<ArrayList<String>> queryLocalAlbumForIdsWithJobState(String localAlbumId, boolean checkJobState, int jobState, boolean checkDeleted, boolean deleted) {
        return queryLocalAlbumForItems(localAlbumId, checkJobState, jobState, checkDeleted, deleted)
                .flatMap(uploadItemModels -> {
                    ArrayList<String> hashes = new ArrayList<>();
                    for (UploadItemModel uploadItemModel : ListUtils.emptyIfNull(uploadItemModels)) {
                        hashes.add(String.valueOf(uploadItemModel.getId()));
                    }
                    return Observable.just(hashes);
                });
    }

    /**
     * Shared album query: rows of the album ordered by albumorder, optionally filtered on jobstate
     * and on the deleted flag (1 when deleted is true, else 0). An empty album id emits an empty
     * list without querying.
     */
    private static Observable<List<UploadItemModel>> queryLocalAlbumForItems(String localAlbumId, boolean checkJobState, int jobState, boolean checkIfDeleted, boolean deleted) {
        if (TextUtils.isEmpty(localAlbumId)) {
            return Observable.just(Collections.emptyList());
        }

        From from = new Select()
                .from(UploadItemModel.class)
                .where("localalbumid=?", Integer.decode(localAlbumId))
                .orderBy("localalbumid DESC, albumorder ASC");

        if (checkJobState) {
            from.where("jobstate=?", jobState);
        }

        if (checkIfDeleted) {
            from.where("deleted=?", deleted ? 1 : 0);
        }

        return Observable.fromPublisher(ImgurApplication.component().briteDatabase()
                .createQuery("upload_queue",
                        from.toSql(),
                        from.getArguments())
                .mapToList(UploadItemModel.MAPPER)
                .firstOrError()
                .toObservable()
                .toFlowable(BackpressureStrategy.BUFFER));
    }

    /**
     * Unlike the other reads, this does not take firstOrError, so the stream stays open and
     * SQLBrite re-emits whenever upload_video_modifications changes. A missing row, or an empty
     * id, emits a new default model.
     */
    public static Observable<UploadVideoModificationModel> queryVideoModification(String imageDbId) {
        if (TextUtils.isEmpty(imageDbId)) {
            return Observable.just(new UploadVideoModificationModel());
        }

        From from = new Select()
                .from(UploadVideoModificationModel.class)
                .where("upload_item_id=?", Integer.decode(imageDbId));

        return Observable.fromPublisher(ImgurApplication.component().briteDatabase()
                .createQuery("upload_video_modifications", from.toSql(), from.getArguments())
                .mapToOneOrDefault(UploadVideoModificationModel.MAPPER, new UploadVideoModificationModel())
                .toFlowable(BackpressureStrategy.BUFFER));
    }

    /**
     * Returns the input unchanged when its id string is empty or its local URI is not a video.
     * Otherwise it wraps the input in a VideoUploadViewModel filled from the saved modification
     * row, or from defaults.
     */
    public static Observable<PreviewItemViewModel> queryVideoModificationModel(final PreviewItemViewModel previewItemViewModel, final MediaMetadataRetriever mediaMetadataRetriever) {
        if (TextUtils.isEmpty(previewItemViewModel.getDbColumnId().toString())) {
            return Observable.just(previewItemViewModel);
        }

        final String imageDbId = previewItemViewModel.getDbColumnId().toString();
        From from = new Select()
                .from(UploadVideoModificationModel.class)
                .where("upload_item_id=?", Integer.decode(imageDbId));

        // The stream ends after firstOrError emits one value; the concatMap in
        // getPreviewItemViewModels needs that completion before it moves to the next item.
        return Observable.fromPublisher(ImgurApplication.component().briteDatabase()
                .createQuery("upload_video_modifications", from.toSql(), from.getArguments())
                .mapToOneOrDefault(UploadVideoModificationModel.MAPPER, new UploadVideoModificationModel())
                .map(uploadVideoModificationModel -> {
                    Uri localUri = Uri.parse(previewItemViewModel.getLocalUri());
                    if (MediaUtils.isVideoUri(localUri)) {
                        VideoUploadViewModel videoUploadViewModel = updateVideoUploadModel(
                                new VideoUploadViewModel(previewItemViewModel),
                                uploadVideoModificationModel,
                                mediaMetadataRetriever);

                        // Saved width and height are used when present; otherwise the dimensions
                        // are read from the file through the shared retriever.
                        if (!videoUploadViewModel.hasVideoDimensions()) {
                            Pair<Integer, Integer> dimens = MediaUtils.getVideoDimensions(localUri, mediaMetadataRetriever);
                            videoUploadViewModel.updateVideoDimensions(dimens.first, dimens.second);
                        }
                        return videoUploadViewModel;
                    } else {
                        return previewItemViewModel;
                    }
                })
                .firstOrError()
                .toObservable()
                .toFlowable(BackpressureStrategy.BUFFER));
    }

    /**
     * Clears the stored temp file URI by writing an empty string to the row matched by _id. Emits
     * true when at least one row changed, and false for an empty id.
     */
    public static Observable<Boolean> removeTempFileEntry(String imageDbId) {
        if (TextUtils.isEmpty(imageDbId)) {
            return Observable.just(false);
        }

        return Observable.defer(() -> {
            BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("tempfileuri", "");
            long rowsModified = briteDatabase.update("upload_queue", SQLiteDatabase.CONFLICT_NONE,
                    contentValues,
                    "_id=?", imageDbId);
            return Observable.just(rowsModified > 0);
        });
    }

    /**
     * Deletes every modification row for the item; emits false when none existed or the id is
     * empty.
     */
    public static Observable<Boolean> removeTrimmedVideo(String imageDbId) {
        if (TextUtils.isEmpty(imageDbId)) {
            return Observable.just(Boolean.FALSE);
        }

        return Observable.defer(() -> {
            BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
            long rowsModified = briteDatabase
                    .delete("upload_video_modifications",
                            "upload_item_id=?",
                            imageDbId);

            return Observable.just(rowsModified > 0);
        });
    }

    /**
     * Only updates an existing modification row, so an item with no saved row is left unchanged
     * and false is emitted. upload_item_id is rewritten with the same value it is matched on.
     */
    public static Observable<Boolean> setSoundEnabled(String imageDbId, boolean soundEnabled) {
        if (TextUtils.isEmpty(imageDbId)) {
            return Observable.just(false);
        }

        return Observable.defer(() -> {
            BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("upload_item_id", Integer.decode(imageDbId));
            contentValues.put("sound_enabled", soundEnabled);

            long trimmedVideoCount = briteDatabase.update("upload_video_modifications", SQLiteDatabase.CONFLICT_NONE, contentValues, "upload_item_id=" + imageDbId);
            return Observable.just(trimmedVideoCount > 0);
        });
    }

    /**
     * Runs immediately, inside a transaction on the calling thread, rather than at subscription;
     * the returned observable only carries the result already computed.
     */
    public static Observable<Boolean> setTempFile(long imageDbId, String path) {
        BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
        long rowsModified = 0;
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tempfileuri", path);
            rowsModified = briteDatabase.update("upload_queue", SQLiteDatabase.CONFLICT_NONE,
                    contentValues,
                    "_id=?", String.valueOf(imageDbId));
            // Without markSuccessful, end() rolls the update back.
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return Observable.just(rowsModified > 0);
    }

    /**
     * Like setSoundEnabled, this only updates an existing modification row and emits false when
     * none exists.
     */
    public static Observable<Boolean> setVideoDimensions(String imageDbId, int width, int heigth) {
        if (TextUtils.isEmpty(imageDbId)) {
            return Observable.just(false);
        }

        return Observable.defer(() -> {
            BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("upload_item_id", Integer.decode(imageDbId));
            contentValues.put("video_width", width);
            contentValues.put("video_height", heigth);

            long trimmedVideoCount = briteDatabase.update("upload_video_modifications", SQLiteDatabase.CONFLICT_NONE, contentValues, "upload_item_id=" + imageDbId);
            return Observable.just(trimmedVideoCount > 0);
        });
    }

    /**
     * Resets remove_local_file to 0 for each id inside one transaction, at call time. The result
     * reflects only the last update: for ids [4, 9], if row 9 no longer exists the result is false
     * even though row 4 changed. An empty list emits false.
     */
    public static Observable<Boolean> updateRemovedFilesInDb(@NonNull List<Long> imageDbId) {
        BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
        long rowsModified = 0;
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
        try {
            for (Long id : imageDbId) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("remove_local_file", 0);
                rowsModified = briteDatabase.update("upload_queue", SQLiteDatabase.CONFLICT_NONE,
                        contentValues,
                        "_id=?", String.valueOf(id));
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return Observable.just(rowsModified > 0);
    }

    /**
     * The trim range comes from the saved row when it has values; otherwise it runs from 0 to the
     * end time UploadUtils computes for the URI. Sound, width and height are copied from the model
     * as-is, so without a saved row they take the default model's values. initTrimTime receives
     * the bounds before trim is called with the same range and sound flag.
     */
    static VideoUploadViewModel updateVideoUploadModel(VideoUploadViewModel videoUploadViewModel, UploadVideoModificationModel modificationModel, MediaMetadataRetriever mediaMetadataRetriever) {
        long start, end;
        if (modificationModel.hasValues()) {
            start = modificationModel.trimStart;
            end = modificationModel.trimEnd;
        } else {
            end = UploadUtils.getUploadVideoEndTrimTime(videoUploadViewModel.getLocalUri());
            start = 0;
        }
        videoUploadViewModel.initTrimTime(start, end);
        videoUploadViewModel.setHasAudioTracks(verifyVideoHasAudioTrack(mediaMetadataRetriever, videoUploadViewModel.getLocalUri()));
        videoUploadViewModel.setSoundEnabled(modificationModel.soundEnabled);
        videoUploadViewModel.setWidth(modificationModel.width);
        videoUploadViewModel.setHeight(modificationModel.height);
        videoUploadViewModel.trim(start, end, modificationModel.soundEnabled);
        return videoUploadViewModel;
    }

    /**
     * Parses the URI and asks MediaUtils whether the video has an audio track, using the caller's
     * retriever.
     */
    private static boolean verifyVideoHasAudioTrack(MediaMetadataRetriever mediaMetadataRetriever, String videoUri) {
        return MediaUtils.isAudioTrackAvailable(mediaMetadataRetriever, Uri.parse(videoUri));
    }
}
