/*
 * Keeps a paged list of notifications for the notifications screen and hands it to a presenter's
 * observers. fetchNotifications returns the cached list if there is one; otherwise it loads the
 * first page, and fetchNotificationsNextPage adds later pages to that cache. Both fetches wrap
 * each Notification in a NotificationDTO that also carries the page token and the unseen count.
 * Both share fetchNotifSub, so starting either one disposes the request before it.
 * currentPageToken and notificationItems are updated inside the flatMap on the main thread, and
 * clearData resets both so that the next fetchNotifications goes to the server again.
 */
package com.fenbelio.mobile.notifications;

import android.os.Parcelable;

import io.reactivex.rxjava3.disposables.Disposable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.larynx.History;
import com.fenbelio.mobile.common.model.larynx.Notification;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationsViewModel extends ViewModel implements NotificationsPresenter.IModel {
    private static final String SAVED_SCROLL_POS = "SAVED_SCROLL_POS";
    /**
     * Null means nothing is loaded yet, and fetchNotifications uses that to choose between the
     * cache and a server request; once set, it is the same list that later pages are appended to.
     */
    private List<Object> notificationItems;
    private Disposable fetchNotifSub;
    /**
     * Overwritten from every response, first page or later page.
     */
    private String currentPageToken = null; // null pageToken means there is no next page
    /**
     * Kept separately from the notification data, and clearData does not reset it.
     */
    private Parcelable savedNotificationsTabScrollPos = null;

    @Override
    public void fetchNotificationsNextPage(String pageToken, DisposableSingleObserver observer) {
        // Only the token from the latest response can load the next page. Once a response has
        // replaced it, a repeat request with the old token gets an empty list instead of appending
        // that page a second time.
        if (pageToken.equals(currentPageToken)) {
            RxUtils.safeDispose(fetchNotifSub);
            // subscribeWith returns the observer itself, and the cast holds because
            // DisposableSingleObserver is a Disposable.
            fetchNotifSub = (Disposable) fetchNotificationsNextPage(pageToken).subscribeWith(observer);
        } else {
            // if the pageToken isn't equal to the last pageToken we got from the server, just return empty.
            observer.onSuccess(new ArrayList<>());
        }
    }

    private Single<List<Object>> fetchNotificationsNextPage(String pageToken) {
        // A logged-out user gets an empty page and no network call is made.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            return Single.just(Collections.emptyList());
        }

        return ImgurApis.getApi().notifications(pageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(notificationHistory -> {
                    // This runs after observeOn, so the shared token and list are changed on the
                    // main thread.
                    return toNextPageItems(notificationHistory);
                });
    }

    private Single toNextPageItems(History notificationHistory) {
        // A null token from the server ends paging, since no later request can match it.
        currentPageToken = notificationHistory.pageToken;
        List<Notification> notifications = notificationHistory.notifications;
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        List<Object> nextPageItems = new ArrayList<>(notifications.size());
        if (!notifications.isEmpty()) {
            // Each item on a page gets the same unseen count, taken from the page's History.
            int unseenNotificationCount = notificationHistory.unseenNotifications;
            for (Notification notification : notifications) {
                nextPageItems.add(new NotificationDTO(notification, notificationHistory.pageToken, unseenNotificationCount));
            }
        }

        // The cache grows by the new page, but the observer gets only the new items.
        notificationItems.addAll(nextPageItems);
        return Single.just(nextPageItems);
    }

    @Override
    public void clearData() {
        RxUtils.safeDispose(fetchNotifSub);

        if (notificationItems != null) {
            notificationItems.clear();
        }
        notificationItems = null;
        currentPageToken = null;
    }

    @Override
    public void fetchNotifications(DisposableSingleObserver observer) {
        if (notificationItems != null) {
            // The observer gets the live cached list, which later pages keep appending to.
            observer.onSuccess(notificationItems);
        } else {
            RxUtils.safeDispose(fetchNotifSub);
            fetchNotifSub = (Disposable) fetchNotificationsFromServer().subscribeWith(observer);
        }
    }

    public Single<List<Object>> fetchNotificationsFromServer() {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            return Single.just(Collections.emptyList());
        }

        // A null token asks for the first page.
        return ImgurApis.getApi().notifications(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(notificationHistory -> {
                    return toRefreshedItems(notificationHistory);
                });
    }

    private Single toRefreshedItems(History notificationHistory) {
        currentPageToken = notificationHistory.pageToken;
        List<Notification> notifications = notificationHistory.notifications;
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        // A refresh replaces the cache instead of appending to it, which drops any pages loaded
        // earlier.
        notificationItems = new ArrayList<>(notifications.size());
        if (!notifications.isEmpty()) {
            int unseenNotificationCount = notificationHistory.unseenNotifications;
            for (Notification notification : notifications) {
                notificationItems.add(new NotificationDTO(notification, notificationHistory.pageToken, unseenNotificationCount));
            }
        }
        return Single.just(notificationItems);
    }

    public Parcelable getLastNotificationsScrollPosition() {
        return savedNotificationsTabScrollPos;
    }

    public void saveScrollPosition(Parcelable scrollPosition) {
        savedNotificationsTabScrollPos = scrollPosition;
    }
}
