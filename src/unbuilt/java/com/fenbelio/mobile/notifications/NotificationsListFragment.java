/*
 * Shows the notification list, which the adapter only ever receives from the local database, while
 * network requests only refill that database. onCreateView wires a RecyclerView with a
 * footer-capable adapter, a paging scroll listener and swipe-to-refresh, then starts loading.
 * loadNotifications subscribes to the database query and, for the first page, fetches from the
 * network; fetched results reach the screen when the query emits again. Each delivered list is
 * shown, cancels one system notification and is marked seen on the server and then in the
 * database, which triggers the query again with nothing left to mark. The shared-preferences
 * next-page token links refresh, paging and the fetch code, and tapping an item marks it read
 * before opening a comment thread, a post or the profile.
 */
package com.fenbelio.mobile.notifications;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bu;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.db.NotificationModel;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Activity;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.ImgurNotification;
import com.fenbelio.mobile.model.NotifStatusParam;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NextPageListRecyclerViewScrollListener;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.view.BetterViewAnimator;
import com.fenbelio.mobile.view.RecyclerViewHeaderFooterAdapter;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

import rx.a.b.a_2;
import rx.c.b_2;
import rx.schedulers.Schedulers;
import rx.x;

public class NotificationsListFragment extends Fragment implements
        bu,
        NotificationsAdapter.NotifClickListener {

    /**
     * Mark types sent in NotifStatusParam; the same strings are also passed as the local column
     * names to update.
     */
    private static final String MARK_TYPE_SEEN = "seen";
    private static final String MARK_TYPE_READ = "read";

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NotificationsAdapter mAdapter;
    /**
     * The three kept subscriptions are released together in onDestroyView; mark requests are not
     * stored here.
     */
    private x notificationsRequestSub;
    private x notificationsRequestMoreSub;
    private x notificationsLoadSub;
    private BetterViewAnimator viewSwitcher;

    /**
     * Non-null while the paging footer is shown, and it doubles as the in-progress flag for
     * loading more pages.
     */
    View loadMoreView;

    RecyclerViewHeaderFooterAdapter footerAdapter;

    public static NotificationsListFragment newInstance() {
        return new NotificationsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshing_list, null);
        viewSwitcher = (BetterViewAnimator) view.findViewById(R.id.list_view_switcher);

        // Starts with no items; the loading view stays up until the first database emission.
        mAdapter = new NotificationsAdapter(getContext(), null, this);

        recyclerView = (RecyclerView) view.findViewById(R.id.list_refresh_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        footerAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(footerAdapter);
        recyclerView.addOnScrollListener(new NextPageListRecyclerViewScrollListener(
                recyclerView,
                new NextPageListRecyclerViewScrollListener.OnReadyToLoadNextPageCallback() {
                    @Override
                    public void onReadyToLoadNextPage() {
                        // Loads only when no footer is showing, so repeated scroll callbacks
                        // during one request do not start another.
                        if (loadMoreView == null && footerAdapter.getFooterCount() == 0) {
                            loadMoreNotifications();
                        }
                    }
                }));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_container);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        // "0" means the first page: no token has been saved yet, or refresh reset it. Any other
        // saved token means pages were already fetched, so opening the screen only reads the
        // database.
        String nextToken = ImgurSharedPrefs.getDefaultPrefs()
                .getString("com.fenbelio.mobile.NOTIFICATION_NEXT_TOKEN", "0");

        loadNotifications(nextToken, "0".equals(nextToken));

        viewSwitcher.setAnimateFirstView(true);
        // The loading view stays until onNotificationsLoaded switches to the list or the empty
        // view.
        viewSwitcher.setDisplayedChildId(R.id.loading_view);

        return view;
    }

    private void addLoadingFooter() {
        // Adds at most one footer, and sets loadMoreView so the scroll guard sees a load in
        // progress.
        if (footerAdapter.getFooterCount() == 0) {
            loadMoreView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.layout_load_more, recyclerView, false);
            footerAdapter.addFooter(loadMoreView);
        }
    }

    final void removeLoadingFooter() {
        // Clearing loadMoreView lets the scroll listener trigger paging again.
        if (footerAdapter.getFooterCount() > 0) {
            footerAdapter.removeFooter(loadMoreView);
            loadMoreView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the database and network callbacks from reaching views that have been torn down.
        RxUtils.safeUnsubscribe(notificationsRequestSub, notificationsRequestMoreSub, notificationsLoadSub);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Resetting the token to "0" makes the fetch clear the table before storing the fresh first
     * page, and makes a later onCreateView fetch again.
     */
    public void refresh() {
        // For first page reset to "0"
        ImgurSharedPrefs.getDefaultPrefs()
                .edit()
                .putString("com.fenbelio.mobile.NOTIFICATION_NEXT_TOKEN", "0")
                .apply();

        loadNotifications("0", true);
    }

    private void loadNotifications(String token, boolean shouldFetchFromNetwork) {
        // Drops any previous query subscription so only one database listener feeds the adapter.
        RxUtils.safeUnsubscribe(notificationsLoadSub);
        notificationsLoadSub = NotificationObservables.loadNotificationsFromDb()
                .compose(RxUtils.<List<NotificationModel>>applyDatabaseReadSchedulers())
                .subscribe(new b_2<List<NotificationModel>>() {
                    @Override
                    public void call(List<NotificationModel> notifications) {
                        onNotificationsLoaded(notifications);
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        f.a.a_2.d(throwable, "Error loading notifications from the database");
                    }
                });

        // The network result is ignored here: PersistNotifsAction writes it to the table, and the
        // query above hands it to the adapter.
        if (shouldFetchFromNetwork) {
            notificationsRequestSub = NotificationObservables.fetchNotifications(token)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new b_2<List<ImgurNotification>>() {
                        @Override
                        public void call(List<ImgurNotification> notifications) {
                            // no-op
                        }
                    }, new b_2<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            f.a.a_2.d(throwable, "Error requesting notifications");
                        }
                    });
        }
    }

    /**
     * Runs on every query emission, including those caused by fetches and by mark updates.
     */
    final void onNotificationsLoaded(List<NotificationModel> notifications) {
        mAdapter.setItems(notifications);
        // Ends the pull-to-refresh spinner once data arrives, whether it came from the database
        // alone or after a fetch.
        swipeRefreshLayout.setRefreshing(false);
        // An empty list shows the empty-state view instead of the list container.
        viewSwitcher.setDisplayedChildId(
                mAdapter.getItemCount() > 0 ?
                        R.id.refresh_container :
                        R.id.empty_notifications
        );

        //Remove any pending system bar notification
        NotificationManager notificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only the system notification with id 1.
        notificationManager.cancel(1);

        // Mark these notifications as 'Seen' as soon as they're loaded into the adapter
        markNotificationsSeen(notifications);
    }

    final void loadMoreNotifications() {
        String nextToken = ImgurSharedPrefs.getDefaultPrefs()
                .getString("com.fenbelio.mobile.NOTIFICATION_NEXT_TOKEN", null);
        // A missing or empty token means there is no further page, so nothing is requested and no
        // footer is added.
        if (!TextUtils.isEmpty(nextToken)) {
            addLoadingFooter();
            notificationsRequestMoreSub = NotificationObservables.fetchNotifications(nextToken)
                    .observeOn(a_2.a())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new b_2<List<ImgurNotification>>() {
                        @Override
                        public void call(List<ImgurNotification> notifications) {
                            // Success only removes the footer; new rows arrive through the
                            // database query.
                            removeLoadingFooter();
                        }
                    }, new b_2<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            removeLoadingFooter();
                            f.a.a_2.d(throwable, "Error requesting notifications");
                        }
                    });
        }
    }

    // region Notification seen/read
    private void markNotificationsSeen(List<NotificationModel> notifications) {
        // Flags each unseen model in memory and collects its id, skipping items already seen.
        // Example: three items with one already seen send two ids.
        if (!ListUtils.isEmpty(notifications)) {
            final List<String> notifIds = new ArrayList<>();
            for (NotificationModel model : notifications) {
                if (!model.seen) {
                    model.seen = true;
                    notifIds.add(model.notifId);
                }
            }

            if (!ListUtils.isEmpty(notifIds)) {
                // After a successful mark, the database update makes the query emit again, and
                // this method then finds those rows already seen, so no further request follows.
                markNotificationsHelper(notifIds, MARK_TYPE_SEEN, "seen");
            }
        }
    }

    /**
     * Marks a single notification read on the server and, on success, sets its read column.
     */
    private void markNotificationsRead(String notifId) {
        final List<String> notifIds = new ArrayList<>();
        notifIds.add(notifId);

        markNotificationsHelper(notifIds, MARK_TYPE_READ, "read");
    }

    private void markNotificationsHelper(final List<String> notifIds,
                                         final String markType,
                                         final String columnToUpdate) {
        if (!ListUtils.isEmpty(notifIds)) {
            NotifStatusParam params = new NotifStatusParam();
            params.setMarkType(markType);
            params.setNotificationIds(notifIds);

            ImgurApis.getApi().markNotifications(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new b_2<BasicApiV3Response>() {
                        @Override
                        public void call(BasicApiV3Response response) {
                            // The database is touched only when the API reports success; an error
                            // response leaves the local rows unchanged.
                            if (response != null && response.isSuccess()) {
                                BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();

                                // Update local db as well with respective notification state
                                for (String notifId : notifIds) {
                                    ContentValues values = new ContentValues();
                                    // Sets the column named by columnToUpdate ("seen" or "read")
                                    // to 1 for each id, matching rows on notifid.
                                    values.put(columnToUpdate, 1);
                                    briteDatabase.update(
                                            "notifications",
                                            values,
                                            "notifid= ?",
                                            new String[]{notifId});
                                }
                                // Clear the list
                                notifIds.clear();

                                // Only seen marks ask the service to recount from the database;
                                // read marks do not.
                                if (MARK_TYPE_SEEN.equals(markType)) {
                                    NotificationsCountService.sendReadNotificationsCountFromDatabaseIntent();
                                }

                            }
                        }
                    }, new b_2<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            f.a.a_2.d("Failed to mark notification as " + markType);
                        }
                    });
        }
    }
    // endregion Notification seen/read

    @Override
    public void onNotifItemClick(NotificationModel model) {
        // Null clicks are ignored.
        if (model == null) {
            return;
        }

        // The read mark is sent before navigating, and only for unread items.
        if (!model.read) {
            markNotificationsRead(model.notifId);
        }

        // "comment" and "post" open content, "trophy" and "account" open the profile, and
        // "message" or any other type gets only the read mark.
        switch (model.foreignType) {
            case "comment":
                onCommentNotifClicked(model);
                break;
            case "post":
                onPostNotifClicked(model);
                break;
            case "trophy":
                // fall-through
            case "account":
                onProfileNotifClicked();
                break;
            case "message":
            default:
                // NO-OP
                break;
        }
    }

    // region Notification clicks
    private void onCommentNotifClicked(NotificationModel model) {
        // Rebuilds a comment from the ids saved by PersistNotifsAction; imageId, the post hash,
        // serves as the post id.
        GalleryComment comment = new GalleryComment();
        comment.setId(model.commentId);
        comment.setParentId(model.parentId);
        comment.setPostId(model.imageId);

        CommentUtils.launchCommentThread(getActivity(), comment, "notifications");
    }

    private void onPostNotifClicked(NotificationModel model) {
        Uri uri = ImgurUrlRouter.getImgurGalleryDetailApiUri(model.imageId);
        Intent intent = new Intent(getContext(), GalleryDetail2Activity.class);
        intent.setData(uri);

        // Carries the hosting activity's DETAIL_SOURCE extra over to the detail screen when the
        // launching intent has extras.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            intent.putExtra("com.fenbelio.mobile.DETAIL_SOURCE",
                    bundle.getString("com.fenbelio.mobile.DETAIL_SOURCE"));
        }

        startActivity(intent);
    }

    private void onProfileNotifClicked() {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        // Opens the profile with the details flag set; no account id is passed.
        intent.putExtra("com.fenbelio.mobile.EXTRA_PROFILE_DETAILS", true);
        startActivity(intent);
    }
    // endregion Notification clicks
}
