package com.fenbelio.mobile.notifications;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.disposables.Disposable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.rma.RmaDisplayManager;
import com.fenbelio.mobile.chat.data.repository.ChatRepository;
import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

/**
 * IntentService handles each intent on one worker thread, one at a time. The count is stored under
 * PREF_COUNT and announced with ACTION_NOTIFICATIONS_COUNT.
 */
public class NotificationsCountService extends IntentService {

    private static final String ACTION_FETCH_NOTIF_COUNT_FROM_PUSH = "com.fenbelio.mobile.notifications.ACTION_FETCH_NOTIF_COUNT_FROM_PUSH";
    public static final String EXTRA_NOTIFICATIONS_COUNT = "com.fenbelio.mobile.EXTRA_NOTIFICATIONS_COUNT";
    public static final String ACTION_NOTIFICATIONS_COUNT = "com.fenbelio.mobile.ACTION_NOTIFICATIONS_COUNT";

    private static final String ACTION_COPY_NOTIF_COUNT_TO_SHARED_PREFS = "com.fenbelio.mobile.notifications.ACTION_COPY_NOTIF_COUNT_TO_SHARED_PREFS";
    public static final String PREF_COUNT = "com.fenbelio.mobile.PREF_COUNT";
    public static final String PREF_SHOW_NOTIF_COUNT = "com.fenbelio.mobile.SHOW_NOTIF_COUNT";

    private static final String ACTION_FETCH_MESSAGE_COUNT_FROM_PUSH = "com.fenbelio.mobile.notifications.ACTION_FETCH_MESSAGE_COUNT_FROM_PUSH";
    public static final String EXTRA_UNREAD_MESSAGES_COUNT = "com.fenbelio.mobile.EXTRA_UNREAD_MESSAGES_COUNT";
    public static final String ACTION_MESSAGE_COUNT = "com.fenbelio.mobile.ACTION_MESSAGE_COUNT";

    private Disposable disposable = null;

    /**
     * The service is started only while the app is in the foreground. Otherwise the count is
     * dropped, and PREF_COUNT is not updated either. Start failures are reported, not rethrown, so
     * callers never see them.
     */
    public static void sendNotificationCount(int notificationCount) {
        final Context context = ImgurApplication.getAppContext();

        Intent intent = new Intent(ACTION_FETCH_NOTIF_COUNT_FROM_PUSH, null, context, NotificationsCountService.class);
        intent.putExtra(EXTRA_NOTIFICATIONS_COUNT, notificationCount);
        if (NotificationsHelper.isAppInForeground()) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
            }
        }
    }

    /**
     * The stored count is rebroadcast first. A fresh count is then fetched, and it comes back
     * through sendNotificationCount.
     */
    public void broadcastCurrentCount() {
        final Context context = ImgurApplication.getAppContext();

        Intent intent = new Intent(ACTION_COPY_NOTIF_COUNT_TO_SHARED_PREFS, null, context, NotificationsCountService.class);
        if (NotificationsHelper.isAppInForeground()) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
            }
        }

        fetchCountFromImgur();
    }

    public void broadcastMessageCount() {
        final Context context = ImgurApplication.getAppContext();

        Intent intent = new Intent(ACTION_FETCH_MESSAGE_COUNT_FROM_PUSH, null, context, NotificationsCountService.class);
        if (NotificationsHelper.isAppInForeground()) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
            }
        }
    }

    private void fetchCountFromImgur() {
        // Without a network or a login, nothing is fetched and the stored count stays as it was.
        if (!NetworkUtils.hasNetworkConnection() || !ImgurApplication.component().imgurAuth().isLoggedIn()) {
            return;
        }

        // Any earlier request is disposed first, so only the latest response updates the count.
        RxUtils.safeDispose(disposable);

        disposable = ImgurApplication
                .component()
                .api()
                .notificationHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    Timber.e(throwable, "Error fetching notification count from Larynx history");
                    return null;
                })
                .subscribe(history -> {
                    // A failed request yields a null history, which sends no count, so the
                    // previous value remains.
                    if (history != null) {
                        final RmaDisplayManager rmaDisplayManager = KoinJavaComponent.get(RmaDisplayManager.class);
                        List<NotificationModel> notifications = new ArrayList<>();
                        history.getNotifications().forEach(notification -> notifications.add(NotificationModel.Companion.fromApiModel(
                                notification, history.getPageToken(), history.getUnseenNotifications())));
                        rmaDisplayManager.trackHitMostViral(notifications);
                        sendNotificationCount(history.getUnseenNotifications());
                    }
                }, throwable -> Timber.e(throwable, "Exception while fetching notification count from Larynx history"));
    }

    public NotificationsCountService() {
        super("NotificationsCountService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing on destroy keeps a late response from running its callback after the service
        // is gone.
        RxUtils.safeDispose(disposable);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_COPY_NOTIF_COUNT_TO_SHARED_PREFS.equals(intent.getAction())) {
            // The -1 default means no count has been stored yet, and nothing is broadcast in that
            // case. A stored 0 is broadcast.
            int currentCount = ImgurSharedPrefs.getDefaultPrefs().getInt(PREF_COUNT, -1);
            if (currentCount >= 0) {
                sendNotificationsCountBroadcast(currentCount);
            }
        } else if (ACTION_FETCH_NOTIF_COUNT_FROM_PUSH.equals(intent.getAction())) {
            // A missing extra reads as 0. A zero count is stored but not broadcast. For example, a
            // push of 5 broadcasts and stores 5, then a push of 0 only stores 0.
            int newCount = intent.getIntExtra(EXTRA_NOTIFICATIONS_COUNT, 0);
            if (newCount > 0) {
                sendNotificationsCountBroadcast(newCount);
            }
            ImgurSharedPrefs.getDefaultPrefs().edit().putInt(PREF_COUNT, newCount).apply();
        } else if (ACTION_FETCH_MESSAGE_COUNT_FROM_PUSH.equals(intent.getAction())) {
            handleMessageCount();
        }
    }

    private void handleMessageCount() {
        // The unread count is read from the chat client when the intent is handled, not carried in
        // the intent.
        int unreadMessageCount = KoinJavaComponent.<ChatRepository>get(ChatRepository.class).getUnreadMessagesCount();
        sendMessageCountBroadcast(unreadMessageCount);
    }

    /**
     * Send a broadcast with the notifications count.
     *
     * @param notificationsCount Notifications count
     */
    protected void sendNotificationsCountBroadcast(int notificationsCount) {
        // The intent carries only the action, so receivers must register for
        // ACTION_NOTIFICATIONS_COUNT and read EXTRA_NOTIFICATIONS_COUNT.
        Intent intent = new Intent(ACTION_NOTIFICATIONS_COUNT);
        intent.putExtra(EXTRA_NOTIFICATIONS_COUNT, notificationsCount);
        sendBroadcast(intent);
    }

    /**
     * Broadcast a message count.
     *
     * @param messageCount Unread messages count
     */
    protected void sendMessageCountBroadcast(int messageCount) {
        Intent intent = new Intent(ACTION_MESSAGE_COUNT);
        intent.putExtra(EXTRA_UNREAD_MESSAGES_COUNT, messageCount);
        sendBroadcast(intent);
    }

}
