/*
 * Drives a gallery grid screen. On attach it either keeps cached posts or starts loading page 0.
 * Each load builds a request from the view's gallery type and sort, hands it to the model with a
 * per-load subscriber, and reports success or failure back to the view. isLoading blocks next-page
 * and retry requests while a load runs, but a refresh still replaces the running load. Results
 * that arrive sooner than the minimum refresh time are held back on the main thread until it has
 * passed. A new-session listener is added on attach and removed on detach, so the two calls must
 * be paired.
 */
package com.fenbelio.mobile.gallery.grid;

import org.koin.java.KoinJavaComponent;

import io.reactivex.rxjava3.disposables.Disposable;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.List;

import timber.log.Timber;

/**
 * Presenter to control access to a given Gallery page.
 */
public class GalleryGridPresenter extends BasePresenter {

    /**
     * 1.5 seconds, read through getMinRefreshTimeMillis.
     */
    private static final Long MIN_REFRESH_TIME_MILLIS = 1500L;

    protected final Model model;
    protected final View view;
    /**
     * The current load's subscriber. Each new load replaces it and detach sets it to null. Delayed
     * deliveries compare themselves against it to drop superseded results.
     */
    private Disposable gallerySubscriber;

    /**
     * Set when a load starts. Cleared when a subscriber reports success or failure, or when attach
     * finds cached items.
     */
    private boolean isLoading = false;

    /**
     * Registered with the session manager only while the view is attached, so a closed screen is
     * neither kept nor refreshed by it.
     */
    private final GalleryGridNewSessionListener newSessionListener;

    public interface View {

        /**
         * Invoked when a gallery page load has succeeded.
         *
         * @param pageNumber the page that was loaded.
         * @param gallery the gallery to display.
         */
        void onGalleryPageLoadSuccess(int pageNumber, List<PostViewModel> gallery, boolean refreshGallery);

        /**
         * Invoked when a gallery page load has failed.
         *
         * @param error Exception that describes the gallery page load failure.
         */
        void onGalleryPageLoadFailed(Throwable error, int pageNumber);

        void showLoadingIndicator(int pageNumber);
        void hideLoadingIndicator();

        void clearAdapterItems();

        @Nullable
        GalleryType getGalleryType();

        @Nullable
        GallerySort getGallerySort();

        void showNewPostIndicator();
    }

    public interface Model {
        List<PostViewModel> getInitialItems(GalleryType galleryType, GallerySort sort);
        Disposable loadGalleryPage(GalleryRequestV1 request, DisposableSingleObserver<List<PostViewModel>> subscriber, boolean refreshCache);
        void notifyNewPosts(GalleryRequestV1 request, List<PostViewModel> galleryItems, DisposableSingleObserver<Boolean> subscriber);
    }

    protected GalleryGridPresenter(View view, Model model) {
        this.view = view;
        this.model = model;
        // The listener is created once, so the same instance that is added on attach can be
        // removed on detach.
        newSessionListener = new GalleryGridNewSessionListener(this);
    }

    public static GalleryGridPresenter create(View view) {
        return new GalleryGridPresenter(view, new GalleryGridModel());
    }

    public List<PostViewModel> getCachedItems() {
        // With GalleryGridModel this blocks on a database read, so callers wait for it.
        return model.getInitialItems(view.getGalleryType(), view.getGallerySort());
    }

    public void onViewAttach() {
        SessionManager sessionManager = (SessionManager) KoinJavaComponent.get(SessionManager.class);
        sessionManager.addNewUserActivitySessionListener(newSessionListener);
        List<PostViewModel> items = model.getInitialItems(view.getGalleryType(), view.getGallerySort());
        // An empty cache starts page 0 without flushing and without skipping the cache. Otherwise
        // nothing is loaded and only the indicator is hidden.
        if (items.isEmpty()) {
            loadMainGallery(false);
        } else {
            isLoading = false;
            view.hideLoadingIndicator();
        }
    }

    public void onViewDetach() {
        ((SessionManager) KoinJavaComponent.get(SessionManager.class)).removeNewUserActivitySessionListener(newSessionListener);
        // Disposing stops the running load's results from reaching its subscriber. The null marks
        // the detached state that delayed deliveries check for.
        RxUtils.safeDispose(gallerySubscriber);
        gallerySubscriber = null;
    }

    public void requestGalleryRefresh() {
        // Page 0, flushing shown items and bypassing the cache. It ignores isLoading and replaces
        // any running load.
        loadGalleryPage(0, true, true);
    }

    public void requestNextPage(int currentPage) {
        // Avoids requesting the same next page repeatedly while the list keeps scrolling during a
        // load.
        if (isLoading) {
            return;
        }
        loadGalleryPage(currentPage, false, false);
    }

    public void onRetryPageLoad(int page) {
        if (isLoading) {
            return;
        }
        // Passes flush as true so the view receives the retried page as a refresh, while still
        // allowing cached data.
        loadGalleryPage(page, true, false);
    }

    public void requestNewPostsPoll(GalleryRequestV1 galleryRequestV1, List<PostViewModel> galleryItems) {
        // The returned subscription is not kept here, so onViewDetach does not dispose a running
        // new-post check.
        model.notifyNewPosts(galleryRequestV1, galleryItems, new DisposableSingleObserver<>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    view.showNewPostIndicator();
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("Unable to check for new posts");
            }
        });
    }

    private void loadMainGallery(boolean forceNetwork) {
        loadGalleryPage(0, forceNetwork, false);
    }

    private void loadGalleryPage(int page, boolean flush, boolean skipCache) {
        GalleryType galleryType = view.getGalleryType();
        GallerySort sort = view.getGallerySort();
        // With a missing type or sort nothing starts, and the indicator and isLoading keep their
        // current state.
        if (galleryType == null || sort == null) {
            return;
        }
        view.showLoadingIndicator(page);

        isLoading = true;
        GalleryRequestV1 request = new GalleryRequestV1(galleryType, sort, page);
        // Disposing first means a replaced subscriber gets no more results. One already waiting in
        // a delayed post is filtered by the identity check in onSuccess.
        RxUtils.safeDispose(gallerySubscriber);
        gallerySubscriber = model.loadGalleryPage(request, new GallerySubscriber(page, flush), skipCache);
    }

    private class GallerySubscriber extends DisposableSingleObserver<List<PostViewModel>> {
        private int page;
        private boolean refreshGallery;
        /**
         * Taken at construction, just before the model call, so the measured time covers the whole
         * fetch.
         */
        private final long fetchUptimeMillis;

        GallerySubscriber(int page, boolean flush) {
            PerfMetrics.startTimer("load_gallery_topic");
            this.page = page;
            this.refreshGallery = flush;
            fetchUptimeMillis = SystemClock.uptimeMillis();
        }

        @Override
        public void onSuccess(List<PostViewModel> galleryItems) {
            // If the results arrived faster than the minimum refresh time, delay this notification
            // until that time has passed.
            long fetchTimeMillis = SystemClock.uptimeMillis() - fetchUptimeMillis;
            // A fetch of 400 ms is reposted after 1100 more (1500 minus 400), and the reposted
            // call measures again and normally passes. A fetch of 1500 ms or more is delivered at
            // once.
            if (fetchTimeMillis < getMinRefreshTimeMillis()) {
                long additionalDelay = getMinRefreshTimeMillis() - fetchTimeMillis;
                new Handler(Looper.getMainLooper())
                        .postDelayed(() -> {
                            // A newer load has replaced this page, so it is dropped. After a
                            // detach (null) it still goes to the view, which keeps it for re-attach.
                            if (gallerySubscriber == null || gallerySubscriber == this) {
                                onSuccess(galleryItems);
                            }
                        }, additionalDelay);
                return;
            }

            // A null list is reported to the view as a failure for the same page instead of as an
            // empty success.
            if (galleryItems != null) {
                // Set in gallery posts
                MapPostResponseToViewModels.setInGallery(galleryItems, true);

                view.onGalleryPageLoadSuccess(page, galleryItems, refreshGallery);
            } else {
                view.onGalleryPageLoadFailed(new Throwable("No posts exist"), page);
            }
            view.hideLoadingIndicator();
            // Cleared only after the view has been told the result, so a next-page request made
            // from those callbacks is still ignored.
            isLoading = false;

            // Success stops the success cold-start timer and clears the failure one. onError does
            // the reverse, so only one outcome is recorded.
            PerfMetrics.stopTimer("load_gallery_topic");
            PerfMetrics.stopTimer("cold_start_success");
            PerfMetrics.clearTimer("cold_start_failure");
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Logs the page number through the positional format argument.
            Timber.e("Unable to load page #%1$d of GalleryItems.", page);

            view.onGalleryPageLoadFailed(e, page);
            view.hideLoadingIndicator();
            isLoading = false;

            PerfMetrics.stopTimer("load_gallery_topic");
            PerfMetrics.stopTimer("cold_start_failure");
            PerfMetrics.clearTimer("cold_start_success");
        }
    }

    /**
     * Package-visible static accessor for the delay threshold.
     */
    static Long getMinRefreshTimeMillis() {
        return MIN_REFRESH_TIME_MILLIS;
    }

    /**
     * Lets code in this package set isLoading directly, outside the normal load flow.
     */
    static void setLoading(GalleryGridPresenter galleryGridPresenter, boolean b) {
        galleryGridPresenter.isLoading = b;
    }
}
