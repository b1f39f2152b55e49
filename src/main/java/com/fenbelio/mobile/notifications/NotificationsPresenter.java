/*
 * Connects the notification list screen to its data model and to the API calls that mark
 * notifications seen or read. A first fetch clears the model and loads a fresh page. Each
 * non-empty page, first or later, marks everything seen and broadcasts a zero unseen count. A
 * click marks a not-yet-read item read and records analytics. It then routes the action link
 * either to a post detail focused on a comment tree or to the generic URL router. The view is held
 * weakly and checked before callbacks, while the server calls run whether or not the screen still
 * exists.
 */
package com.fenbelio.mobile.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.rma.RmaDisplayManager;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.NotificationAnalytics;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.UrlRouter;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.safedk.android.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.koin.java.KoinJavaComponent;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class NotificationsPresenter {

    /**
     * Weak so that an in-flight request does not keep a closed screen alive, which is why
     * callbacks re-check it before use.
     */
    private WeakReference<IView> activityRef;
    private IModel model;

    public NotificationsPresenter(IView activityRef, IModel model) {
        this.activityRef = new WeakReference<>(activityRef);
        this.model = model;
    }

    private boolean hasActivityRef() {
        return activityRef != null && activityRef.get() != null;
    }

    public void fetchNotifications() {
        // Clearing the model first makes this a full reload rather than an append; further pages
        // go through fetchNotificationsNextPage with a page token.
        model.clearData();
        model.fetchNotifications(new DisposableSingleObserver<List<Object>>() {

            @Override
            public void onSuccess(List<Object> data) {
                if (hasActivityRef()) {
                    activityRef.get().onNotificationsLoaded(data);
                }
                // Marking seen and resetting the count run even when the view is gone, since they
                // touch only the server and the count broadcast; an empty result skips both.
                if (!data.isEmpty()) {
                    markNotificationsSeen();
                    NotificationsCountService.sendNotificationCount(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The message comes from the application context, so it can be built even after
                // the screen has been destroyed.
                final String errorMessage = ImgurApplication.getAppContext().getResources().getString(R.string.snackbar_error_fetching_notifications);
                if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                    activityRef.get().onNotificationsFailure(errorMessage);
                }
                Timber.e(e, "Error fetching notifications");
            }
        });
    }

    public void fetchNotificationsNextPage(String pageToken) {
        model.fetchNotificationsNextPage(pageToken, new DisposableSingleObserver<List<Object>>() {

            @Override
            public void onSuccess(List<Object> data) {
                // A null or empty page is treated as no more data: only the loading indicator is
                // removed, and nothing is marked seen or broadcast.
                if (data == null || data.isEmpty()) {
                    if (hasActivityRef()) {
                        activityRef.get().removeLoadingIndicator();
                    }
                    return;
                }
                if (hasActivityRef()) {
                    activityRef.get().onNextNotificationsPageLoaded(data);
                }
                markNotificationsSeen();
                NotificationsCountService.sendNotificationCount(0);
            }

            @Override
            public void onError(Throwable e) {
                // The view removes the loading indicator and lets the page be asked for again.
                final String errorMessage = ImgurApplication.getAppContext().getResources().getString(R.string.snackbar_error_fetching_notifications);
                if (hasActivityRef()) {
                    activityRef.get().onNotificationsFailure(errorMessage);
                }
                Timber.e(e, "Error fetching next notifications page");
            }
        });
    }

    /**
     * Type strings compared with NotificationDTO.getType() in onNotificationClick; the format
     * appends a trophy path to the action link.
     */
    public static final String COMMENT_REPLY = "commentreplygroup";
    public static final String COMMENT_MENTION = "commentmention";
    public static final String TROPHY = "trophy";
    public static final String FORMAT_REDIRECT_PROFILE_TROPHY = "%s/trophy";

    public void onNotificationClick(final Context context, NotificationDTO item) {
        // Both UNREAD and SEEN items trigger the read call; only items already READ skip it.
        if (item.getState() != NotificationDTO.State.READ) {
            markNotificationsRead(item.getId());
        }

        NotificationAnalytics.trackUserOpenedNotifListNotification(item.getType());

        final RmaDisplayManager rmaDisplayManager = (RmaDisplayManager) KoinJavaComponent.get(RmaDisplayManager.class);
        rmaDisplayManager.trackNotificationClicked(item.getType());

        // Any exception while building or opening the link is logged and reported instead of
        // crashing the click, including a null action link or a null type.
        try {
            // Rewrites the public scheme prefix to the internal one, so the router handles the
            // link inside the app.
            String link = item.getActionLink().replace("imgur://", "imgur-internal://");
            if(item.getType().equals(TROPHY)) {
                link = String.format(FORMAT_REDIRECT_PROFILE_TROPHY, link);
            } else if (item.getType().equals(COMMENT_MENTION) || item.getType().equals(COMMENT_REPLY)) {
                List<String> segments = Uri.parse(link).getPathSegments();
                if (segments.size() >= 4) {
                    GalleryDetailUtils.openNewPostDetailWithFocusedCommentTree(context, segments.get(1), segments.get(3), Location.NOTIFICATION.getValue());
                    return;
                }
            }

            // A null intent from the router reaches startActivityIfPresent, which then starts
            // nothing.
            startActivityIfPresent(context, UrlRouter.getIntent(context, Uri.parse(link)));
        } catch (Exception e) {
            Timber.e(e, "Error opening notification link");
            ImgurApplication.component().crashlytics().logException(e);
        }
    }

    // Logs the call and starts the activity only when an intent was resolved.
    public static void startActivityIfPresent(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private void markNotificationsRead(String id) {
        markNotificationsHelper(ImgurApplication.component().api().markNotificationRead(id));
    }

    private void markNotificationsSeen() {
        // Passes the current device time in milliseconds as the argument of the seen call.
        markNotificationsHelper(ImgurApplication.component().api().markNotificationSeen(System.currentTimeMillis()));
    }

    /**
     * Fire-and-forget: the call runs on the IO scheduler, success is ignored, and failures are
     * only logged, so a failed mark never reaches the view. A null Completable is skipped.
     */
    private void markNotificationsHelper(Completable helperCall) {
        if (helperCall == null) {
            return;
        }
        helperCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(() -> {}, e -> {
                    Timber.e(e, "Failed to mark notification");
                });
    }

    /**
     * The presenter calls four of these; showLoadingIndicator and forceDataRefresh are not called
     * from this class.
     */
    public interface IView {
        void onNotificationsLoaded(List<Object> data);
        void onNotificationsFailure(String errorMessage);

        void onNextNotificationsPageLoaded(List<Object> data);
        void showLoadingIndicator();
        void removeLoadingIndicator();

        void forceDataRefresh();
    }

    /**
     * clearData is called before every first-page fetch, and each fetch hands its result to the
     * observer passed in.
     */
    public interface IModel {
        void fetchNotifications(DisposableSingleObserver subscriber);
        void fetchNotificationsNextPage(String nextPageToken, DisposableSingleObserver subscriber);

        void clearData();
    }
}
