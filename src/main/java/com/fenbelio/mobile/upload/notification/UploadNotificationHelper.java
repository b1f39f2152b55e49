package com.fenbelio.mobile.upload.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.clipboard.ClipboardHelperService;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.util.BitmapUtils;

/**
 * Posts, updates and cancels the upload notifications. Id 2 is shared by upload progress, upload
 * success and gallery submit success, so each replaces the previous one. Id 3 is the upload error
 * and id 4 the gallery submit error.
 */
public class UploadNotificationHelper {


    private static final String TAG = UploadNotificationHelper.class.getSimpleName();
    private static final int PREVIEW_IMAGE_WIDTH_PX = 400;
    private static final int PREVIEW_IMAGE_HEIGHT_PX = 400;

    /**
     * Show a notification when the upload service successfully uploads images (either solo or
     * in an album).
     *
     * @param context
     * @param uploadedIds array of image ids that were uploaded.
     * @param deletehashes array of image deletehashes that were uploaded.
     * @param albumId  pass in {@code null} if the images are not bound to an album.  If the images
     *                 are bound to an album, this is the album id that the uploaded images belong to.
     * @param albumDeletehash if the images are part of an album, this should be the album's
     *                        delete hash
     * @param previewImageUri  nullable URI containing the uri to an internal private preview
     *                         image to show in the notification feed
     */
    public static void showUploadSuccessNotification(Context context, String[] uploadedIds,
            String[] deletehashes, String albumId, String albumDeletehash,
            Uri previewImageUri) {
        final Resources res = context.getResources();

        // An empty album id counts the same as null, so the images are treated as loose uploads.
        boolean isAlbum = !TextUtils.isEmpty(albumId);

        String contentText;
        if (isAlbum) {
            // Link to album
            contentText = res.getString(R.string.tap_to_view_album);
        } else {
            // Link to image(s)
            contentText = res.getQuantityString(R.plurals.tap_to_view_uploads, uploadedIds.length);
        }

        // With request code 0, a later PendingIntent whose intent compares equal to this one
        // reuses it and takes the new extras.
        final int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Uri viewUri = getViewUri(uploadedIds, deletehashes, albumId, albumDeletehash);
        Intent nIntent = new Intent(Intent.ACTION_VIEW, viewUri);

        String copyUrl = getCopyUrl(uploadedIds, albumId);

        // Posted under the same id as the progress notification. setProgress(0, 0, false) removes
        // the bar, and setOngoing(false) lets the user dismiss the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.upload_success)
                .setTicker(res.getString(R.string.upload_complete))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(res.getQuantityString(R.plurals.uploaded_n_images,
                        uploadedIds.length, uploadedIds.length))
                .setContentText(contentText)
                .setContentIntent(PendingIntent.getActivity(context, 0, nIntent, pendingIntentFlags))
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setProgress(0, 0, false)
                .setOngoing(false)
                .addAction(R.drawable.ic_menu_copy_holo_dark,
                        res.getString(R.string.copy_url),
                        ClipboardHelperService.getPendingIntent(context, copyUrl));

        Notification notification;

        // The expanded picture is shown only when a preview URI is given and decodes to a bitmap.
        // Otherwise the plain notification is built.
        Bitmap bigPicture = previewImageUri != null
                            ? BitmapUtils.decodeSampledBitmapFromUri(previewImageUri,
                PREVIEW_IMAGE_WIDTH_PX, PREVIEW_IMAGE_HEIGHT_PX)
                            : null;

        if (bigPicture != null) {
            notification = new NotificationCompat.BigPictureStyle(builder)
                    .bigPicture(bigPicture)
                    .setSummaryText(res.getString(R.string.summary_latest_upload_success))
                    .build();
        } else {
            notification = builder.build();
        }



        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Issues the notification under the upload notification id.
        notificationManager.notify(2, notification);
    }

    private static Uri getViewUri(String[] uploadedIds, String[] deletehashes, String albumId,
            String albumDeletehash) {

        Uri viewUri;
        boolean isAlbum = !TextUtils.isEmpty(albumId);

        if (isAlbum) {
            // imgur://fenbelio.com/a/<album_id>/<album_delete_hash>
            viewUri = Uri.parse("imgur://fenbelio.com/a/" + albumId + "/" + albumDeletehash);
        } else {
            final String idsString = TextUtils.join(",", uploadedIds);
            final String deleteHashesString = TextUtils.join(",", deletehashes);
            viewUri = Uri.parse("imgur://fenbelio.com/" + idsString + "/" + deleteHashesString);
        }

        return viewUri;
    }

    private static String getCopyUrl(String[] uploadedIds, String albumId) {
        Uri copyUri;
        boolean isAlbum = !TextUtils.isEmpty(albumId);

        if (isAlbum) {
            // http://fenbelio.com/a/<album_id>
            copyUri = Uri.parse("http://fenbelio.com/a/" + albumId);
        } else {
            final String idsString = TextUtils.join(",", uploadedIds);
            copyUri = Uri.parse("http://fenbelio.com/" + idsString);
        }

        return copyUri.toString();
    }

    /**
     * Show a notification when a post was successfully submitted to the gallery.
     *
     * @param context
     * @param galleryUrl         url of the submitted gallery post.
     * @param previewImageUri  Uri containing the cached preview image.
     */
    public static void showGallerySubmitSuccessNotification(Context context, String galleryUrl,
            Uri previewImageUri) {
        final Resources res = context.getResources();

        Uri uri = Uri.parse(galleryUrl);

        final int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        Uri viewUri = uri.buildUpon().scheme("imgur")
                         .build();
        Intent nIntent = new Intent(Intent.ACTION_VIEW, viewUri);

        Notification notification = new NotificationCompat.BigPictureStyle(
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.icon)
                        .setTicker(res.getString(R.string.upload_complete))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(res.getString(R.string.submitted_to_gallery))
                        .setContentText(res.getString(R.string.tap_to_view_in_gallery))
                        .setContentIntent(PendingIntent.getActivity(context, 0, nIntent,
                                pendingIntentFlags))
                        .setStyle(new NotificationCompat.BigPictureStyle())
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .addAction(R.drawable.ic_menu_copy_holo_dark,
                                res.getString(R.string.copy_url),
                                ClipboardHelperService.getPendingIntent(context,
                                        uri.toString()))
        )
                .bigPicture(BitmapUtils.decodeSampledBitmapFromUri(previewImageUri,
                        PREVIEW_IMAGE_WIDTH_PX, PREVIEW_IMAGE_HEIGHT_PX))
                .setSummaryText(res.getString(R.string.summary_latest_upload_success))
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Issues the notification under the upload notification id.
        notificationManager.notify(2, notification);
    }

    /**
     * Updates the current upload progress to a currently ongoing notification.
     *
     * @param context
     * @param currentByteCurrentFile bytes uploaded so far in the current file.
     * @param totalBytesCurrentFile
     * @param currentFile            current file (1-based counting, so the first file is 1)
     * @param totalFiles             total files to be uploaded.
     */
    public static void updateUploadProgress(Context context, int currentByteCurrentFile,
            int totalBytesCurrentFile, int currentFile, int totalFiles) {
        // Creates an explicit intent for an Activity in your app
        Intent nIntent = new Intent(context.getApplicationContext(), GridAndFeedNavActivity.class);
        // Needed because the activity is started from outside an activity context.
        nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_upload)
                .setContentTitle(context.getString(R.string.uploading))
                .setContentText(context.getString(R.string
                        .uploading_of_n, currentFile, totalFiles))
                .setContentIntent(PendingIntent.getActivity(context, 0, nIntent, PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true);

        // Overall progress, estimated as if every file had the size of the current one.
        float progress = ((currentFile - 1) * (long) totalBytesCurrentFile)
                + currentByteCurrentFile;
        float total = totalFiles * (long) totalBytesCurrentFile;

        int progressPercentage = (int) (progress / total * 100f);
        builder.setProgress(100, progressPercentage, false);

        // Get an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Issues the notification under the upload notification id.
        mNotifyMgr.notify(2, builder.build());
    }

    /**
     * When an error happens during an upload, we should always notify the user with this
     * notification.
     *
     * @param context
     * @param responseError the api response error - pass in {@code null} if unknown.
     */
    public static void showUploadErrorNotification(Context context, String responseError) {
        // Creates an explicit intent for an Activity in your app
        Intent nIntent = new Intent(context, GridAndFeedNavActivity.class);
        final int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        // Without an API error message, the ticker and text fall back to generic strings.
        String ticker = !TextUtils.isEmpty(responseError) ?
                        responseError :
                        context.getString(R.string
                                .upload_error);

        String summary = !TextUtils.isEmpty(responseError) ?
                         responseError
                                                           : context.getString(R.string
                .tap_to_open_app);

        Notification notification = new NotificationCompat.BigTextStyle(
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.stat_sys_warning)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(context.getString(R.string.upload_error))
                        .setContentText(summary)
                        .setContentIntent(PendingIntent.getActivity(context, 0, nIntent,
                                pendingIntentFlags))
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setOngoing(false)
        ).bigText(responseError).build();

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Issues the notification under the upload error notification id.
        mNotifyMgr.notify(3, notification);
    }

    public static void showGallerySubmitErrorNotification(Context context,
            String[] uploadedIds, String[] deletehashes, String albumId, String albumDeletehash,
            String responseError) {
        final Resources res = context.getResources();
        boolean isAlbum = !TextUtils.isEmpty(albumId);

        // The tap still opens the uploaded images, because the upload itself succeeded before the
        // gallery submit failed.
        Uri viewUri = getViewUri(uploadedIds, deletehashes, albumId, albumDeletehash);

        Intent nIntent = new Intent(Intent.ACTION_VIEW, viewUri);

        final int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        String ticker = !TextUtils.isEmpty(responseError) ?
                        responseError :
                        context.getString(R.string
                                .gallery_submit_error);

        String summary;
        if (!TextUtils.isEmpty(responseError)) {
            summary = responseError;
        } else {
            if (isAlbum) {
                // Link to album
                summary = res.getString(R.string.tap_to_view_album);
            } else {
                // Link to image(s)
                summary = res.getQuantityString(R.plurals.tap_to_view_uploads,
                        uploadedIds.length);
            }
        }

        Notification notification = new NotificationCompat.BigTextStyle(
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.stat_sys_warning)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(context.getString(R.string.gallery_submit_error))
                        .setContentText(summary)
                        .setContentIntent(PendingIntent.getActivity(context, 0, nIntent,
                                pendingIntentFlags))
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setOngoing(false)
        ).bigText(responseError).build();

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Issues the gallery submit error and removes the upload notification.
        mNotifyMgr.notify(4, notification);
        // Removes the upload notification only after the error is posted, so the error is not left
        // behind a stale success or progress entry.
        mNotifyMgr.cancel(2);
    }

    /**
     * Cancel any/all upload notifications (including the upload in-progress notification)
     */
    public static void cancelNotifications(Context context) {
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an id that is not showing does nothing, so this can be called at any time.
        mNotifyMgr.cancel(2);
        mNotifyMgr.cancel(3);
        mNotifyMgr.cancel(4);
    }
}
