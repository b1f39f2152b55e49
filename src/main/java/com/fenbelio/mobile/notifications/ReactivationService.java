/*
 * When the alarm starts the service, it fetches a gallery page sorted newest, picks one of its
 * first few posts at random and posts a big-picture notification that opens that post.
 * onHandleIntent applies the same maxed-out and enabled checks as the receiver, then passes the
 * fetched list to NotifyWithRandomPostAction. That consumer builds the notification and downloads
 * its image synchronously through Glide. It then increments the shown count in shared preferences
 * and reports an analytics event. ReactivationReceiver compares the count it writes against 3.
 */
package com.fenbelio.mobile.notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.SessionAnalytics;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.UrlRouterActivity;
import com.fenbelio.mobile.common.web.EndpointConfig;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

/**
 * IntentService for handling notification creation after being fired up from AlarmManager.
 */
public class ReactivationService extends IntentService {
    public ReactivationService() {
        super("ReactivationService");
    }

    /**
     * The fetch runs on the io scheduler and the handler waits for it to finish. The notification
     * is built on the service's worker thread, and errors are only logged.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        boolean notifMaxedOut = prefs.getBoolean("com.fenbelio.mobile.REACTIVATION_NOTIF_MAXED_OUT", false);

        boolean canAttemptStart = !notifMaxedOut &&
                prefs.getBoolean(getString(R.string.key_reactivation_enabled), true);
        if (canAttemptStart) {
            // blockingSubscribe keeps onHandleIntent from returning until the fetch ends, so the
            // IntentService does not stop itself before the notification has been posted.
            fetchHandpickedItems()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .blockingSubscribe(new NotifyWithRandomPostAction(this), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            // Failures from the fetch or from the consumer are only logged at
                            // debug level. Nothing here retries or reschedules the alarm.
                            Timber.d(e, "Error generating reactivation notification");
                        }
                    });
        }
    }

    private Observable<List<GalleryItem>> fetchHandpickedItems() {
        String sort = GallerySort.NEWEST.getSortApiParam();
        int page = 0;

        // Asks for page 0 with the newest sort. An empty or null result reaches the consumer,
        // which then shows nothing.
        return GalleryObservables.fetchGallery(1, sort, page);
    }

    /**
     * A GalleryItem consumer that downloads an image to a Bitmap and sends a notification
     * with that image, and sets number of notifications shown.
     */
    private static class NotifyWithRandomPostAction implements Consumer<List<GalleryItem>> {
        private Context context;

        public NotifyWithRandomPostAction(Context context) {
            this.context = context;
        }

        @Override
        public void accept(List<GalleryItem> galleryItems) {
            if (!ListUtils.isEmpty(galleryItems)) {
                // pick a random item among the first five
                final int idx = new Random().nextInt(Math.min(5, galleryItems.size()));
                final GalleryItem pickedPost = galleryItems.get(idx);
                NotificationCompat.Builder builder = getNotificationBuilder(context, pickedPost);
                // A null builder means the post lacked a topic or a positive section id, or its
                // image failed to load. In that case nothing is posted and the count stays
                // unchanged.
                if (builder != null) {
                    // send notification
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The id 5 is fixed, so a new reactivation notification replaces one still
                    // showing instead of stacking.
                    notificationManager.notify(5, builder.build());
                    // increment num notifications shown
                    SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
                    int numNotifsShown = prefs.getInt("com.fenbelio.mobile.REACTIVATION_NOTIF_SHOWN_COUNT", 0);

                    // The pre-increment both stores and reports the new count; for example, 0
                    // becomes 1 for the first notification shown.
                    prefs.edit()
                            .putInt("com.fenbelio.mobile.REACTIVATION_NOTIF_SHOWN_COUNT", ++numNotifsShown)
                            .apply();
                    NotifAnalytics.trackNotifAction(
                            "notificationShown",
                            SessionAnalytics.SessionSource.NOTIF_REACTIVATION.toString(),
                            pickedPost.getTopic(),
                            pickedPost.getId(),
                            numNotifsShown);
                }
            }
        }

        /**
         * Creates notification and sets click behavior to go into the post.
         */
        private NotificationCompat.Builder getNotificationBuilder(Context context, GalleryItem post) {
            if (post == null) {
                return null;
            }

            NotificationCompat.Builder builder = null;
            // The topic id is narrowed to int, and a result of zero or less skips the notification
            // entirely.
            int sectionId = (int) post.getTopicId();
            String category = post.getTopic();

            // category and section are needed to go into the proper gallery tab!
            if (!TextUtils.isEmpty(category) && sectionId > 0) {
                try {
                    String title = context.getString(R.string.reactivation_notif_title);
                    // Section 1 shows the post title; any other section shows the category name
                    // followed by a string resource.
                    String description = sectionId == 1 ?
                            post.getTitle() :
                            category + context.getString(R.string.ephemeral_notif_desc);

                    // Blocks this thread while Glide downloads the image. A failure jumps to the
                    // catch below and leaves builder null.
                    Bitmap thumb = getPostBitmap(post);

                    NotificationCompat.BigPictureStyle notifStyle = new NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(description)
                            .bigPicture(thumb);

                    // intent that opens the post in the gallery detail screen
                    Intent resultIntent = new Intent(context, UrlRouterActivity.class);
                    resultIntent.setData(Uri.parse(ImgurUrlUtils.getUrlFromId(post.getId(), post.isAlbum(), true)))
                            .putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", post.getId())
                            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", sectionId)
                            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME", category)
                            .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", GallerySort.NEWEST.name())
                            .putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM", post)
                            .putExtra("com.fenbelio.mobile.EXTRA_REQUEST_CODE", 2)
                            .putExtra("com.fenbelio.mobile.DETAIL_SOURCE", "notifications")
                            .putExtra("source", SessionAnalytics.SessionSource.NOTIF_REACTIVATION.toString())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each
                    // new notification overwrites its extras with the latest post.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    builder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.notification)
                            .setContentTitle(title)
                            .setContentText(description)
                            .setContentIntent(resultPendingIntent)
                            .setAutoCancel(true)
                            .setStyle(notifStyle);
                } catch (InterruptedException | ExecutionException e) {
                    Timber.w("Bitmap conversion by Glide failed with exception " + e);
                }
            }

            return builder;
        }

        /**
         * Converts GalleryItem (or an Image in its internal ImgurBaseObject[] or an Album in its cover Image) into Bitmap.
         */
        private Bitmap getPostBitmap(GalleryItem post) throws InterruptedException, ExecutionException {
            String thumbId = post.getId();
            // The id falls back in order: album cover, else the first album image, else the post's
            // own id. A non-album always uses its own id.
            if (post.isAlbum()) {
                if (!TextUtils.isEmpty(post.getCover())) {
                    thumbId = post.getCover();
                } else if (post.getImages().size() > 0){
                    // no cover, fall back to the first image
                    thumbId = post.getImages().get(0).getId();
                }
            }

            String url = thumbId + ThumbnailSize.LARGE_THUMBNAIL.getSuffix() + ".jpg";
            // appendPath adds the file name as one encoded path segment on the CDN base URI.
            url = EndpointConfig.getCdnUri().buildUpon().appendPath(url).toString();

            // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap is loaded unscaled,
            // and get() waits for the load to finish.
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        }
    }
}
