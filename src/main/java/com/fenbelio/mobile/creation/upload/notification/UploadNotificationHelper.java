/*
 * Builds and posts the upload notifications, from progress through retry and error to success.
 * Methods taking a Service make their notification the service's foreground notification with id
 * 7, so each such call replaces the previous one. The other methods post through
 * NotificationManager, keyed by the local album id as tag plus a fixed id. In the later group, id
 * 2 holds an album's progress and then its success result, and id 3 holds its error, so a success
 * replaces progress and an error first cancels it. Every PendingIntent built here uses
 * FLAG_UPDATE_CURRENT, with FLAG_IMMUTABLE added on Android 12 and later.
 */
package com.fenbelio.mobile.creation.upload.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.clipboard.ClipboardHelperService;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.creation.upload.UploadService;
import com.fenbelio.mobile.creation.upload.UploadTaskService;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.UploadUtils;

public final class UploadNotificationHelper {

    private static final Uri IMAGE_BASE_URI = Uri.parse("http://fenbelio.com/");
    private static final Uri ALBUM_BASE_URI = Uri.parse("http://fenbelio.com/a/");
    private static final Uri GALLERY_BASE_URI = Uri.parse("http://fenbelio.com/gallery/");

    private UploadNotificationHelper() {

    }

    /**
     * Base for the foreground upload notification: an ongoing, top-priority progress bar at 0 of
     * 100 that opens the grid activity on tap and offers a cancel action for this local album.
     * showUploadProgress builds on it and overrides the text and the progress.
     */
    private static NotificationCompat.Builder getDefaultForegroundNotificationBuilder(Service context, String localAlbumId) {
        Intent intent = getIntentForGridActivity(context);

        // Apps targeting Android 12 (API 31) must state a PendingIntent's mutability, so
        // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT lets a later call with the same
        // request code and intent update the existing PendingIntent instead of making a new one.
        int pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_imgur_upload)
                .setContentTitle(context.getString(R.string.uploading))
                .setContentText(context.getString(R.string.uploading))
                .setContentIntent(PendingIntent.getActivity(context, 1, intent, pendingIntentFlag))
                .setOngoing(true)
                .setChannelId("imgur_upload")
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setProgress(100, 0, false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .addAction(
                        R.drawable.ic_close_grey600_24dp,
                        context.getString(R.string.cancel),
                        UploadTaskService.getCancellationPendingIntent(localAlbumId));
    }

    /**
     * NEW_TASK is required to start an activity from a non-activity context such as a
     * notification. Combined with CLEAR_TASK, it clears any existing task so the grid activity
     * opens as the new root.
     */
    private static Intent getIntentForGridActivity(Context context) {
        Intent intent = new Intent(context, GridAndFeedNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Foreground notification for the finishing stage: it looks like the default one but has no
     * progress bar and no cancel action, and it replaces the current foreground notification under
     * id 7.
     */
    public static void showCleanupForegroundNotification(Service context, String localAlbumId) {
        Intent intent = getIntentForGridActivity(context);

        int pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_imgur_upload)
                .setContentTitle(context.getString(R.string.uploading))
                .setContentText(context.getString(R.string.upload_finishing_description))
                .setContentIntent(PendingIntent.getActivity(context, 1, intent, pendingIntentFlag))
                .setOngoing(true)
                .setChannelId("imgur_upload")
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();

        context.startForeground(7, notification);
    }

    public static void showDefaultForegroundNotification(Service context, String localAlbumId) {
        Notification notification = getDefaultForegroundNotificationBuilder(context, localAlbumId).build();
        context.startForeground(7, notification);
    }

    /**
     * Posts a dismissible error notification instead of a foreground one, and a null or empty
     * title falls back to the generic fatal-error text. NotificationManager keys entries by tag
     * and id together, so the local album id as tag gives each album its own entry.
     */
    public static void showFatalErrorNotification(Service context, String localAlbumId, @Nullable String title) {
        Intent intent = getIntentForGridActivity(context);
        int pendingIntentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.upload_error))
                .setContentText(TextUtils.isEmpty(title) ? context.getString(R.string.upload_fatal_error) : title)
                .setContentIntent(PendingIntent.getActivity(context, 1, intent, pendingIntentFlag))
                .setOngoing(false)
                .setChannelId("imgur_upload")
                .setCategory(Notification.CATEGORY_ERROR)
                .build();

        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.notify(localAlbumId, 7, notification);
    }

    /**
     * Tapping sends the retry PendingIntent, and both title and text are the fixed rate-limit
     * wording.
     */
    public static void showRateLimitNotification(Service context, String localAlbumId) {
        showRetryNotificationHelper(context,
                UploadTaskService.getRetryPendingIntent(),
                localAlbumId,
                context.getString(R.string.upload_rate_limit_error_title),
                context.getString(R.string.upload_rate_limit_error_retry_msg));
    }

    /**
     * Same as the rate-limit notification but with the general error title; a null or empty title
     * falls back to the tap-to-retry text.
     */
    public static void showRetryForegroundNotification(Service context, String localAlbumId, @Nullable String title) {
        showRetryNotificationHelper(context,
                UploadTaskService.getRetryPendingIntent(),
                localAlbumId,
                context.getString(R.string.upload_error),
                TextUtils.isEmpty(title) ? context.getString(R.string.tap_to_retry) : title);
    }

    /**
     * Shared body of both retry notifications. It is ongoing and goes into the foreground slot
     * under id 7, so it replaces the progress notification, with the bar reset to 0 and a cancel
     * action for the album.
     */
    private static void showRetryNotificationHelper(Service context, PendingIntent pendingIntent, String localAlbumId, String contentTitle, String contentText) {
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setChannelId("imgur_upload")
                .setCategory(Notification.CATEGORY_PROGRESS)
                .addAction(
                        R.drawable.ic_close_grey600_24dp,
                        context.getString(R.string.cancel),
                        UploadTaskService.getCancellationPendingIntent(localAlbumId))
                .setProgress(100, 0, false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();

        context.startForeground(7, notification);
    }

    /**
     * progressPercent is drawn against a fixed maximum of 100. currentValue and maxValue only fill
     * the count text, for example 2 and 5 for the second of five images.
     */
    public static void showUploadProgress(Service context, String localAlbumId, int progressPercent, int currentValue, int maxValue) {
        Notification notification = getDefaultForegroundNotificationBuilder(context, localAlbumId)
                .setContentText(context.getString(R.string.uploading_of_n, currentValue, maxValue))
                .setProgress(100, progressPercent, false)
                .build();

        context.startForeground(7, notification);
    }

    /**
     * Result notification built on the application context, so it needs no Service. It posts with
     * tag localAlbumId and id 2, outside the foreground slot.
     */
    public static void showUploadSuccessNotification(String localAlbumId, String lastUploadedImageHash, boolean isHidden, boolean isGalleryPost, Bitmap previewImage) {
        Context context = ImgurApplication.getAppContext();
        Resources res = context.getResources();

        // Calculate title and content text.
        String contentTitle;
        String contentText;
        String albumHash = UploadUtils.getAlbumHash(localAlbumId);
        // A non-empty album hash stored for this local album means an album was created, which
        // switches the non-gallery text from image to album.
        boolean isAlbumCreated = !TextUtils.isEmpty(albumHash);
        // Gallery posts always get the gallery text, whether or not an album exists.
        if (isGalleryPost) {
            contentTitle = res.getString(R.string.submitted_to_gallery);
            contentText = res.getString(R.string.tap_to_view_in_gallery);
        } else {
            contentTitle = res.getString(R.string.upload_complete);
            contentText = isAlbumCreated
                    ? res.getString(R.string.tap_to_view_album)
                    : res.getString(R.string.tap_to_view_image);
        }

        // Determine URI for viewing hash.
        Uri uri = ImgurUrlUtils.getUploadedPostUri(localAlbumId, lastUploadedImageHash, isGalleryPost);
        int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

        // Build notification.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
        // setProgress(0, 0, false) removes any bar and auto-cancel removes the notification on
        // tap. A hidden upload stays ongoing so it cannot be swiped away, and the copy action
        // copies the same URI that the tap opens.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.notification)
                .setTicker(res.getString(R.string.upload_complete))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(PendingIntent.getActivity(context, 3, viewIntent, pendingIntentFlags))
                .setOnlyAlertOnce(false)
                .setAutoCancel(true)
                .setProgress(0, 0, false)
                .setOngoing(isHidden)
                .setChannelId("imgur_upload")
                .setCategory(Notification.CATEGORY_STATUS)
                .addAction(
                        R.drawable.ic_content_copy_grey600_24dp,
                        res.getString(R.string.copy_url),
                        ClipboardHelperService.getPendingIntent(context, uri.toString()));

        // Use the big picture style only when a preview image is available.
        Notification offlineNotification = previewImage != null
                ? new NotificationCompat.BigPictureStyle(builder)
                .bigPicture(previewImage)
                .setSummaryText(res.getString(R.string.summary_latest_upload_success))
                .build()
                : builder.build();

        // Notify.
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and id 2 are the same key the later progress notifications use for this album,
        // so posting here replaces any such notification.
        mgr.notify(localAlbumId, 2, offlineNotification);
    }

    // The older upload service's notifications (creation/upload/UploadService and its jobs), tagged
    // with the local album id: 2 is the upload's progress or result, 3 its error.

    private static int immutableFlags() {
        // Same flag choice as the inline ones above: FLAG_IMMUTABLE is added only from Android 12.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Posts under the local album id as tag, so different albums using the same numeric id keep
     * separate entries.
     */
    private static void notify(Context context, String localAlbumId, int id, Notification notification) {
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.notify(localAlbumId, id, notification);
    }

    /**
     * The progress of the album's upload: the bytes sent of the current image (1-based index) out of
     * the total images.
     */
    public static void updateUploadProgress(Context context, String localAlbumId, long bytesTransferred,
            long contentLength, int imageIndexFromOne, int totalImageCount) {
        // Counts finished images plus the fraction of the current one. For example, image 2 with
        // 500 of 1000 bytes sent gives 1 + 0.5 = 1.5, and a contentLength of zero or less counts
        // the current image as 0.
        float progress = (imageIndexFromOne - 1) + (contentLength > 0 ? (float) bytesTransferred / contentLength : 0f);
        // Continuing the example with 4 images: 1.5 / 4 * 100 = 37.5, which truncates to 37.
        // Math.max keeps a total of 0 from becoming a divisor.
        int percent = (int) (progress / Math.max(totalImageCount, 1) * 100f);
        // The channel is passed to the constructor here instead of through setChannelId, and the
        // cancel action goes to UploadService rather than UploadTaskService.
        Notification notification = new NotificationCompat.Builder(context, "imgur_upload")
                .setSmallIcon(R.drawable.stat_imgur_upload)
                .setContentTitle(context.getString(R.string.uploading))
                .setContentText(context.getString(R.string.uploading_of_n, imageIndexFromOne, totalImageCount))
                .setContentIntent(PendingIntent.getActivity(context, 1, getIntentForGridActivity(context), immutableFlags()))
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setProgress(100, percent, false)
                .addAction(R.drawable.ic_close_grey600_24dp, context.getString(R.string.cancel),
                        UploadService.getCancelUploadsPendingIntent(localAlbumId))
                .build();
        // Reposting under the same tag and id updates the existing notification in place.
        notify(context, localAlbumId, 2, notification);
    }

    public static void cancelUploadProgress(Context context, String localAlbumId) {
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes whatever sits under this album's tag and id 2, whether that is progress or a
        // success result.
        mgr.cancel(localAlbumId, 2);
    }

    /**
     * Error notification under id 3: auto-cancelled on tap, it opens the app, and an empty or null
     * message falls back to the tap-to-open text.
     */
    public static void showUploadErrorNotification(Context context, String localAlbumId, String message) {
        Notification notification = new NotificationCompat.Builder(context, "imgur_upload")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.upload_error))
                .setContentText(TextUtils.isEmpty(message) ? context.getString(R.string.tap_to_open_app) : message)
                .setContentIntent(PendingIntent.getActivity(context, 1, getIntentForGridActivity(context), immutableFlags()))
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_ERROR)
                .build();
        // Progress is cancelled first because it sits under id 2 as an ongoing notification and
        // would otherwise stay beside the error.
        cancelUploadProgress(context, localAlbumId);
        notify(context, localAlbumId, 3, notification);
    }

    /** The unlisted upload is done: its images, or the album they went into, open from it. */
    public static void showUploadSuccessNotification(Context context, String localAlbumId, String[] imgurIds,
            String[] deletehashes, String albumHash, String albumDeletehash, @Nullable Bitmap previewImage) {
        Resources res = context.getResources();
        // A non-empty album hash links to the album page under "a". Otherwise all image ids are
        // joined with commas into one path segment, for example a1 and b2 become a1,b2 before
        // appendPath.
        boolean isAlbum = !TextUtils.isEmpty(albumHash);
        Uri uri = isAlbum ? EndpointConfig.getWebUri().buildUpon().appendPath("a").appendPath(albumHash).build()
                : EndpointConfig.getWebUri().buildUpon().appendPath(TextUtils.join(",", imgurIds)).build();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "imgur_upload")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(res.getString(R.string.upload_complete))
                .setContentText(res.getString(isAlbum ? R.string.tap_to_view_album : R.string.tap_to_view_image))
                .setContentIntent(PendingIntent.getActivity(context, 3, new Intent(Intent.ACTION_VIEW, uri), immutableFlags()))
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_STATUS)
                .addAction(R.drawable.ic_content_copy_grey600_24dp, res.getString(R.string.copy_url),
                        ClipboardHelperService.getPendingIntent(context, uri.toString()));
        // Posting under id 2 replaces this album's progress notification, and the big picture
        // style is used only when a preview bitmap is given.
        notify(context, localAlbumId, 2, previewImage != null
                ? new NotificationCompat.BigPictureStyle(builder).bigPicture(previewImage)
                        .setSummaryText(res.getString(R.string.summary_latest_upload_success)).build()
                : builder.build());
    }

    /** The post is in the gallery: it opens from the notification, with its picture (a file). */
    public static void showGallerySubmitSuccessNotification(Context context, String localAlbumId, String galleryUrl,
            Uri previewImageUri) {
        // Unlike the other success notifications, this one always uses the big picture style and
        // decodes the preview from the file path of previewImageUri. Both the tap and the copy
        // action use galleryUrl exactly as given.
        Resources res = context.getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "imgur_upload")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(res.getString(R.string.submitted_to_gallery))
                .setContentText(res.getString(R.string.tap_to_view_in_gallery))
                .setContentIntent(PendingIntent.getActivity(context, 3, new Intent(Intent.ACTION_VIEW, Uri.parse(galleryUrl)), immutableFlags()))
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_STATUS)
                .addAction(R.drawable.ic_content_copy_grey600_24dp, res.getString(R.string.copy_url),
                        ClipboardHelperService.getPendingIntent(context, galleryUrl));
        notify(context, localAlbumId, 2, new NotificationCompat.BigPictureStyle(builder)
                .bigPicture(BitmapFactory.decodeFile(previewImageUri.getPath()))
                .setSummaryText(res.getString(R.string.summary_latest_upload_success)).build());
    }
}
