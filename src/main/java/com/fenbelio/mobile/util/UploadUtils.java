package com.fenbelio.mobile.util;

import android.database.sqlite.SQLiteDatabase;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.Album;
import com.fenbelio.mobile.engine.configuration.Config;

/**
 * Upload state lives in one private SharedPreferences file. Per-album keys are a prefix plus the
 * local album id, e.g. the cancel flag for album 7 is PREF_ALBUM_CANCELLED + "7".
 */
public class UploadUtils {
    public static final int GENERAL_NUMBER_RETRIES = 3;
    public static final int CRITICAL_NUMBER_RETRIES = 6;
    public static final int JOB_STATE_NONE = 0;
    public static final int JOB_STATE_ADDED = 1;
    public static final int JOB_STATE_RUNNING = 2;
    public static final int JOB_STATE_SUCCESS = 3;
    public static final int JOB_STATE_FAILURE = 4;
    public static final int JOB_STATE_DELAYED = 5;
    public static final int NETWORK_RETRY_BASE_MILLIS = 1000 * 15; //15 seconds
    private static final String SHARED_PREFS_UPLOAD_QUEUE = "com.fenbelio.mobile.SHARED_PREFS_UPLOAD_QUEUE";
    private static final String PREF_CURRENT_LOCAL_ALBUM_ID = "com.fenbelio.mobile.PREF_CURRENT_LOCAL_ALBUM_ID";
    private static final String PREF_ALBUM_HASH = "com.fenbelio.mobile.PREF_CURRENT_ALBUM_HASH.";
    private static final String PREF_ALBUM_DELETEHASH = "com.fenbelio.mobile.PREF_CURRENT_ALBUM_DELETEHASH.";
    public static final String PREF_UPLOAD_COMMITTED = "com.fenbelio.mobile.PREF_UPLOAD_COMMITTED.";
    public static final String PREF_ALBUM_CANCELLED = "com.fenbelio.mobile.PREF_ALBUM_CANCELLED.";

    /**
     * apply() updates memory at once and writes to disk later, so isCancelled sees the flag
     * immediately in this process.
     */
    public static void cancelUploads(String localAlbumId) {
        getUploadSharedPreferences().edit().putBoolean(PREF_ALBUM_CANCELLED + localAlbumId, true).apply();
    }

    /**
     * Generates a new local album id, which is just a counter value
     * from {@link #getCurrentLocalAlbumId()} updated with the next
     * value.
     *
     * @return The new local album id
     */
    public static String generateNewLocalAlbumId() {
        // Ids start at "1". The counter reads 0 until the first call, and
        // isCurrentPostCommittedOrCancelled treats "0" as no current post.
        SharedPreferences prefs = getUploadSharedPreferences();
        int latestLocalId = prefs.getInt(PREF_CURRENT_LOCAL_ALBUM_ID, 0) + 1;
        prefs.edit().putInt(PREF_CURRENT_LOCAL_ALBUM_ID, latestLocalId).apply();
        return String.valueOf(latestLocalId);
    }

    /**
     * Null when nothing was stored for this id, or after setAlbumForLocalAlbumId(null, ...)
     * cleared it.
     */
    public static String getAlbumDeletehash(String localAlbumId) {
        return getUploadSharedPreferences().getString(PREF_ALBUM_DELETEHASH + localAlbumId, null);
    }

    public static String getAlbumHash(String localAlbumId) {
        return getUploadSharedPreferences().getString(PREF_ALBUM_HASH + localAlbumId, null);
    }

    /**
     * Get current Local Album Id. To create a new one, call {@link #generateNewLocalAlbumId()} instead
     *
     * @return current local album id
     */
    public static String getCurrentLocalAlbumId() {
        return String.valueOf(getUploadSharedPreferences().getInt(PREF_CURRENT_LOCAL_ALBUM_ID, 0));
    }

    public static SharedPreferences getUploadSharedPreferences() {
        return ImgurApplication.component().app().getSharedPreferences(SHARED_PREFS_UPLOAD_QUEUE, Context.MODE_PRIVATE);
    }

    /**
     * Shorter of the video length and the configured maximum, both in milliseconds. A 90000 ms
     * video with a 60000 ms cap gives 60000.
     */
    public static long getUploadVideoEndTrimTime(String localUrl) {
        long sourceVideoLengthInMillis = MediaUtils.getVideoDuration(ImgurApplication.getAppContext(), Uri.parse(localUrl));
        long maxCreationVideoTime = ImgurApplication.component().config().get(Config.CREATION_VIDEO_MAX_LENGTH_MILLIS).getValue();
        return sourceVideoLengthInMillis <= maxCreationVideoTime ? sourceVideoLengthInMillis
                : maxCreationVideoTime;
    }

    public static boolean isCancelled(String localAlbumId) {
        return getUploadSharedPreferences().getBoolean(PREF_ALBUM_CANCELLED + localAlbumId, false);
    }

    /**
     * True when no album id has been generated yet, or the current one is cancelled or committed.
     */
    public static boolean isCurrentPostCommittedOrCancelled() {
        final String currentId = getCurrentLocalAlbumId();
        return "0".equals(currentId) || isCancelled(currentId) || isPostUploadCommitted(currentId);
    }

    public static boolean isPostUploadCommitted(String localAlbumId) {
        return getUploadSharedPreferences().getBoolean(PREF_UPLOAD_COMMITTED + localAlbumId, false);
    }

    /**
     * Stores the album's id and deletehash for the local album id, or clears them when album is null
     *
     * @param album The album for items to be added to in future actions
     * @param localAlbumId Local album id we should add the {@code album} for
     */
    public static void setAlbumForLocalAlbumId(Album album, String localAlbumId) {
        // One edit stores or removes both keys, so the hash and the deletehash change together.
        if (album != null) {
            getUploadSharedPreferences().edit()
                    .putString(PREF_ALBUM_HASH + localAlbumId, album.getId())
                    .putString(PREF_ALBUM_DELETEHASH + localAlbumId, album.getDeletehash()).apply();
        } else {
            getUploadSharedPreferences().edit()
                    .remove(PREF_ALBUM_HASH + localAlbumId)
                    .remove(PREF_ALBUM_DELETEHASH + localAlbumId).apply();
        }
    }

    public static void setPostUploadCommitted(String localAlbumId) {
        getUploadSharedPreferences().edit().putBoolean(PREF_UPLOAD_COMMITTED + localAlbumId, true).apply();
    }

    /**
     * This flag lives in the default preferences, not the upload file, under a key read from
     * string resources.
     */
    public static void setTrimmerHintShown() {
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putBoolean(ImgurApplication.component().resources().getString(R.string.prefs_video_trimmer_hint_has_seen), true)
                .apply();
    }

    public static boolean wasTrimmerHintShown() {
        return ImgurSharedPrefs.getDefaultPrefs()
                .getBoolean(ImgurApplication.component().resources().getString(R.string.prefs_video_trimmer_hint_has_seen), false);
    }

    /** Stores the job state of an upload queue item. */
    public static void setUploadJobStateForImage(String imageDbId, int jobState) {
        ContentValues values = new ContentValues();
        values.put("jobstate", jobState);
        ImgurApplication.component().briteDatabase()
                .update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", imageDbId);
    }

    /** Flags the upload queue items as deleted; they stay in the queue, as the uploads skip them. */
    public static void deleteImages(java.util.List<Long> imageDbIds) {
        for (Long imageDbId : imageDbIds) {
            deleteImages(imageDbId.longValue());
        }
    }

    /** Flags one upload queue item as deleted. */
    public static void deleteImages(long imageDbId) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        ImgurApplication.component().briteDatabase()
                .update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", String.valueOf(imageDbId));
    }
}
