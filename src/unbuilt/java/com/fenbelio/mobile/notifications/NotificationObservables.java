/*
 * Pulls pages of notifications from the API, records the next-page token in shared preferences,
 * and writes each page into the "notifications" table, while a separate query reads that table
 * back newest first. fetchNotifications chains the request, the token trimming and saving, and a
 * persistence step that wipes the table first when the requested token is "0". PersistNotifsAction
 * maps each notification, with its optional post and comment data and its event titles, to a
 * NotificationModel row inside one transaction. Because loadNotificationsFromDb is a BriteDatabase
 * query on the same table, its subscribers receive new rows after each write without fetching
 * again.
 */
package com.fenbelio.mobile.notifications;

import android.text.TextUtils;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.db.NotificationModel;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.Event;
import com.fenbelio.mobile.model.ForeignData;
import com.fenbelio.mobile.model.ImgurNotification;
import com.fenbelio.mobile.model.ImgurNotificationResponse;
import com.fenbelio.mobile.model.NotifComment;
import com.fenbelio.mobile.model.NotifPost;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.squareup.sqlbrite.BriteDatabase;

import f.a.a_2;

import java.util.List;

import rx.c.b_2;
import rx.c.h;
import rx.k;
import rx.schedulers.Schedulers;

public class NotificationObservables {

    /**
     * Next-page tokens are cut at the first occurrence of this separator before being saved.
     */
    private static final String PAGE_TOKEN_SEPARATOR = ":";

    public static k<List<ImgurNotification>> fetchNotifications(String nextPage) {
        // Logged-out users get k.empty() and no request is made.
        if (!ImgurAuthorization.getInstance().isLoggedIn()) {
            return k.empty();
        }

        return ImgurApis.getApi()
                .notifications(nextPage)
                .flatMap(new h<ImgurNotificationResponse, k<List<ImgurNotification>>>() {
                    @Override
                    public k<List<ImgurNotification>> call(ImgurNotificationResponse response) {
                        List<ImgurNotification> notifications = response.getData().getNotifications();

                        // Extract the proper next page token
                        String nextPageToken = response.getData().getNextPage();

                        // Example: "abc:123" is stored as "abc"; a token without ":" is stored
                        // unchanged, and a null or empty token is passed to putString as it is.
                        if (!TextUtils.isEmpty(nextPageToken)
                                && nextPageToken.contains(PAGE_TOKEN_SEPARATOR)) {
                            nextPageToken = nextPageToken.substring(0, nextPageToken.indexOf(PAGE_TOKEN_SEPARATOR));
                        }

                        // Save the next page token for future pages
                        ImgurSharedPrefs.getDefaultPrefs().edit()
                                .putString("com.fenbelio.mobile.NOTIFICATION_NEXT_TOKEN", nextPageToken)
                                .apply();

                        return k.just(notifications);
                    }
                })
                // Side effect to persist notifications to db
                .observeOn(Schedulers.io())
                .doOnNext(new PersistNotifsAction("0".equals(nextPage)))
                .compose(RxUtils.<List<ImgurNotification>>applyApiRequestSchedulers());
    }

    /**
     * Rows come back newest first. sqlbrite runs the query again whenever the "notifications"
     * table is written through the same BriteDatabase, so subscribers keep receiving the current
     * list.
     */
    public static k<List<NotificationModel>> loadNotificationsFromDb() {
        From notifsQuery = new Select().from(NotificationModel.class)
                .orderBy("notifTime DESC");

        return ImgurApplication.component()
                .briteDatabase()
                .createQuery("notifications", notifsQuery.toSql())
                .mapToList(NotificationModel.MAPPER);
    }

    /**
     * Writes one fetched page to the database; the clear flag is fixed at construction from the
     * token the request was made with.
     */
    static class PersistNotifsAction implements b_2<List<ImgurNotification>> {

        private boolean clearDb;

        public PersistNotifsAction(boolean clearDb) {
            this.clearDb = clearDb;
        }

        @Override
        public void call(List<ImgurNotification> notifs) {
            BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
            // The delete and all inserts share this transaction. If any step throws,
            // markSuccessful is skipped, so ending the transaction discards every change for this
            // page.
            BriteDatabase.Transaction transaction = briteDatabase.newTransaction();

            try {
                if (clearDb) {
                    // Clear db
                    briteDatabase.delete("notifications", null);
                }

                // Save fresh notifications data in a single transaction
                if (!ListUtils.isEmpty(notifs)) {
                    // A null or empty page still commits, so a first-page fetch with no
                    // notifications leaves the table empty.
                    saveNotifications(briteDatabase, notifs);
                }

                transaction.markSuccessful();
            } catch (Exception e) {
                a_2.d(e, "Error inserting notification data into db");
            } finally {
                transaction.end();
            }
        }

        private static void saveNotifications(BriteDatabase db, List<ImgurNotification> notifications) {
            for (ImgurNotification notif : notifications) {
                // The read and seen flags come from the server state string: "read" sets both,
                // "seen" sets only seen, and any other state leaves both false.
                NotificationModel.Builder notifModelBuilder = new NotificationModel.Builder()
                        .notifId(notif.getNotifId())
                        .mainTitle(notif.getTitle())
                        .notifTime(notif.getEventTime())
                        .accountId(notif.getAccountId())
                        .foreignType(notif.getForeignType())
                        .notifThumbnail(notif.getImage())
                        .read("read".equals(notif.getState()))
                        .seen("read".equals(notif.getState()) || "seen".equals(notif.getState()));

                // Post and comment fields are optional and stay unset when foreignData or the
                // matching part is null.
                ForeignData foreignData = notif.getForeignData();
                if (foreignData != null) {
                    NotifPost notifPost = foreignData.getPost();

                    if (notifPost != null) {
                        notifModelBuilder.imageId(notifPost.getHash())
                                .isAlbum(notifPost.isAlbum());
                    }

                    NotifComment notifComment = foreignData.getComment();

                    if (notifComment != null) {
                        // The numeric comment id is stored as a string.
                        notifModelBuilder.commentId(String.valueOf(notifComment.getId()))
                                .parentId(notifComment.getParentId());
                    }
                }

                // Build an aggregate string of all event ('favorited', 'commented', etc) titles
                // as a stored db field. These are displayed under the main notification title.
                String eventTitles = null;
                // Example: events titled "favorited" and "commented" give "favorited\ncommented";
                // with no events the value stays null and the field is not set.
                for (Event event : notif.getEvents()) {
                    eventTitles = eventTitles == null ?
                            event.getTitle() :
                            eventTitles.concat("\n").concat(event.getTitle());
                }

                if (!TextUtils.isEmpty(eventTitles)) {
                    notifModelBuilder.eventTitles(eventTitles);
                }

                // One row per notification, inserted in list order.
                db.insert("notifications", notifModelBuilder.build());
            }
        }
    }
}
