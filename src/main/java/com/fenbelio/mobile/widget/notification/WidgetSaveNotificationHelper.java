/*
 * Posts and clears the widget's two save notifications under fixed ids, 5 for success and 6 for
 * error. Posting a success cancels any error, and cancelWidgetNotifications clears both. The
 * success notification opens the saved file as a PNG when tapped and offers a "set as" action that
 * opens an app chooser. When a preview bitmap can be decoded, the notification shows it as a big
 * picture; otherwise it is posted plain. The private helpers build the chooser's pending intent
 * around an ACTION_ATTACH_DATA intent.
 */
package com.fenbelio.mobile.widget.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.share.ShareContentProvider;
import com.fenbelio.mobile.util.BitmapUtils;

import java.io.File;

public class WidgetSaveNotificationHelper {
    private static final String TAG = WidgetSaveNotificationHelper.class.getSimpleName();

    /**
     * Target width and height passed to BitmapUtils.decodeSampledBitmapFromUri for the big-picture
     * preview.
     */
    private static final int PREVIEW_IMAGE_WIDTH_PX = 400;
    private static final int PREVIEW_IMAGE_HEIGHT_PX = 400;

    /**
     * Displays a notification upon a successful save of image to the gallery
     *
     * @param context
     * @param newFile
     * @param imageTitle
     */
    public static void showSaveSuccessNotification(Context context, File newFile, String imageTitle) {
        final Resources res = context.getResources();
        Uri previewImageUri = ShareContentProvider.constructUri(newFile.getPath());
        Uri fileUri = Uri.fromFile(newFile);

        // Build the intent to start the View of the image
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        Intent nIntent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is fixed to image/png, whatever format the saved file actually has.
        nIntent.setDataAndType(fileUri, "image/png");

        // setAutoCancel removes the notification when it is tapped. setOnlyAlertOnce(false) makes
        // each re-post under id 5 alert again.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.icon)
            .setTicker(res.getString(R.string.saved_notification_ticker))
            .setWhen(System.currentTimeMillis())
            .setContentTitle(context.getString(R.string.saved_notification_title))
            .setContentText(imageTitle)
            .setContentIntent(PendingIntent.getActivity(context, 0, nIntent, pendingIntentFlags))
            .setOnlyAlertOnce(false)
            .setAutoCancel(true)
            .setOngoing(false)
            .addAction(R.drawable.content_picture_holo_dark, res.getString(R.string.set_as), getSetAsPendingIntent(context, fileUri));

        // If the provider gives no URI or decoding returns null, the else branch below posts the
        // plain builder instead.
        Bitmap bitmap = (previewImageUri != null)? BitmapUtils.decodeSampledBitmapFromUri(previewImageUri, PREVIEW_IMAGE_WIDTH_PX, PREVIEW_IMAGE_HEIGHT_PX) : null;
        Notification notification;
        if (bitmap != null) {
            // The notification is built through the style, so the expanded view shows the bitmap
            // with imageTitle as its summary.
            NotificationCompat.BigPictureStyle bpStyle = new NotificationCompat.BigPictureStyle(builder)
                    .bigPicture(bitmap)
                    .setSummaryText(imageTitle);
            notification = bpStyle.build();
        } else {
            notification = builder.build();
        }
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 5: save success notification id
        mgr.notify(5, notification);

        // clean up any error notifications (id 6)
        mgr.cancel(6);
    }

    /**
     * Posts a notification that the external storage was not mounted.
     *
     * @param context
     */
    public static void showExternalStorageNotMountedNotification(Context context) {
        // This content intent has no action, data or component, so the notification only informs
        // the user; auto-cancel clears it on tap.
        Intent nIntent = new Intent();
        final String contentText = context.getString(R.string.save_error_external_storage_not_mounted);
        final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.stat_sys_warning)
                .setTicker(context.getString(R.string.save_error_external_storage_not_mounted))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.save_error_title))
                .setContentText(contentText)
                .setContentIntent(PendingIntent.getActivity(context, 0, nIntent, 0))
                .setOnlyAlertOnce(false)
                .setAutoCancel(true)
                .setOngoing(false);

        // Posted under id 6, so a repeated error replaces the previous one, and a later successful
        // save cancels it.
        Notification notification = nBuilder.build();
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 6: save error notification id
        mgr.notify(6, notification);
    }

    /**
     * Cancels all app widget notifications.
     *
     * @param context
     */
    public static void cancelWidgetNotifications(Context context) {
        // Clears both ids this class posts under: success (5) and error (6).
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(5);
        mgr.cancel(6);
    }

    /**
     * Wraps the ACTION_ATTACH_DATA intent in a chooser titled with the set_as string, so the user
     * picks the receiving app. It uses request code 0 and FLAG_UPDATE_CURRENT, like the content
     * intent.
     */
    private static PendingIntent getSetAsPendingIntent(Context context, Uri fileUri) {
        Intent sendIntent = createSetAsIntent(fileUri);
        Intent serviceIntent = Intent.createChooser(sendIntent, context.getText(R.string.set_as));

        return PendingIntent.getActivity(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Intent createSetAsIntent(Uri fileUri) {
        // ACTION_ATTACH_DATA asks the chosen app to use the image, for example as a wallpaper or
        // contact photo. The "mimeType" extra repeats the type that is set on the data.
        Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        setAsIntent.setDataAndType(fileUri, "image/png");
        setAsIntent.putExtra("mimeType", "image/png");

        return setAsIntent;
    }
}
