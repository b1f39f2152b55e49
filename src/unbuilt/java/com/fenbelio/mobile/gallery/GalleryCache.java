/*
 * Keeps the gallery items fetched so far in memory and loads further pages on demand. get returns
 * the application's instance. loadGalleryPage starts a fetch on the io scheduler and writes the
 * result into the list: page 0 replaces it, later pages append only unseen items. The emitted list
 * goes through a shared PublishSubject that callers observe. A loading flag, the last request and
 * a load counter let an identical request join the running load, and let a newer load replace an
 * older one without the older one clearing the newer one's flag. The list-handling methods are
 * synchronized because loads write to the list from background threads.
 */
package com.fenbelio.mobile.gallery;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class GalleryCache implements GalleryItemProvider {

    /**
     * One hour, which is 3,600,000 milliseconds.
     */
    private static final long TIMEOUT = TimeUnit.MINUTES.toMillis(60);

    /**
     * Refreshed by most reads and writes; hasStaleData compares against it.
     */
    private long lastAccessTime;
    /**
     * List of gallery items.
     */
    private List<GalleryItem> galleryItems = new ArrayList<>();
    /**
     * Last page that loaded. It is volatile because it is written on an io thread and read through
     * getPage on other threads.
     */
    private volatile int page;
    private Subscription gallerySubscription;

    /**
     * Shared by every caller of loadGalleryPage, and swapped for a fresh subject after an error.
     */
    private volatile PublishSubject<List<GalleryItem>> subject;
    /**
     * True from the start of a load until that load's subscription ends. It is read and written
     * under this object's lock.
     */
    private boolean galleryLoading;
    /**
     * Counts loads, so each load's cleanup can tell whether it is still the latest one.
     */
    private int loadId;
    /**
     * Request of the running or most recent load. An equal request that arrives during loading
     * joins that load.
     */
    private GalleryRequest lastRequest;

    public static GalleryCache get() {
        return ImgurApplication.getGalleryCache();
    }

    public GalleryCache() {
        subject = PublishSubject.create();
        galleryLoading = false;
    }

    @Override
    public void cleanup() {
        RxUtils.safeUnsubscribe(gallerySubscription);
    }

    /**
     * Appends only items not yet cached and returns just those, so a later page emits only what is
     * new. A null list changes nothing and yields an empty list.
     */
    private synchronized List<GalleryItem> addItems(List<GalleryItem> items) {
        updateLastAccessTime();

        List<GalleryItem> newItems;
        if (items != null) {
            newItems = stripDuplicates(items);
            galleryItems.addAll(newItems);
        } else {
            newItems = Collections.emptyList();
        }

        return newItems;
    }

    /**
     * Strip out duplicate elements from the given list.
     *
     * @param items list of gallery items to prune duplicates from
     * @return a list of items from the pruned list that are not already present in the current gallery item cache
     */
    private List<GalleryItem> stripDuplicates(List<GalleryItem> items) {
        updateLastAccessTime();
        List<GalleryItem> prunedList;
        if (items != null) {
            prunedList = new ArrayList<>();
            for (final GalleryItem item : items) {
                // Compares only against the cache, not within the incoming batch, and drops null
                // entries. It relies on the lock held by addItems.
                if (item != null && !galleryItems.contains(item)) {
                    prunedList.add(item);
                }
            }
        } else {
            prunedList = Collections.emptyList();
        }
        return prunedList;
    }

    /**
     * Replaces the whole list. A null list keeps both the old items and the old access time.
     */
    private synchronized void setItems(List<GalleryItem> items) {
        if (items != null) {
            updateLastAccessTime();
            galleryItems.clear();
            galleryItems.addAll(items);
        }
    }

    @Override
    public synchronized List<GalleryItem> getItems() {
        updateLastAccessTime();

        // Returns a copy, since page loads change the cache on a background thread while callers
        // read the list on the UI thread. Callers change the cache through updateItem.
        return new ArrayList<>(galleryItems);
    }

    @Override
    public synchronized int size() {
        return galleryItems != null ? galleryItems.size() : 0;
    }

    @Override
    public synchronized int indexOfId(String id) {
        // Searches with an item built from the id alone, so the match depends on GalleryItem
        // equality. A null or empty id gives -1.
        return !TextUtils.isEmpty(id) ? galleryItems.indexOf(new GalleryItem(id)) : -1;
    }

    @Override
    public synchronized boolean hasItems() {
        return !ListUtils.isEmpty(galleryItems);
    }

    @Override
    public synchronized void clear() {
        updateLastAccessTime();
        galleryItems.clear();
        // Resetting the page together with the list keeps getPage consistent with an empty cache.
        page = 0;
    }

    @Override
    public void updateLastAccessTime() {
        lastAccessTime = System.currentTimeMillis();
    }

    public boolean hasStaleData() {
        // Example: a last access at time T makes the data stale only once the clock passes T plus
        // 3,600,000 ms.
        return System.currentTimeMillis() > lastAccessTime + TIMEOUT;
    }

    @Override
    public synchronized void updateItem(int index, GalleryItem item) {
        // Out-of-range indexes are ignored, including the -1 that indexOfId returns.
        if (index >= 0 && index < galleryItems.size()) {
            galleryItems.set(index, item);
        }
    }

    /**
     * Loads a gallery page without the new post check.
     *
     * @param request the gallery page to load
     * @return an observable emitting the loaded items
     */
    @Override
    public Observable<List<GalleryItem>> loadGalleryPage(GalleryRequest request) {
        return loadGalleryPage(request, false);
    }

    @Override
    public synchronized Observable<List<GalleryItem>> loadGalleryPage(final GalleryRequest request, final boolean newPostsReload) {
        // While a load runs, a new-post check gets an empty result and an equal request joins the
        // running load through the subject. Any other request replaces the running load.
        if (galleryLoading) {
            if (newPostsReload) {
                // don't spam new post loads while gallery is loading
                return Observable.empty();
            }

            if (lastRequest != null && lastRequest.equals(request)) {
                return subject.asObservable();
            }
        }
        // Stops the earlier load, if any, before this one starts.
        RxUtils.safeUnsubscribe(gallerySubscription);
        galleryLoading = true;
        // The incremented id keeps the cancelled load's cleanup from clearing the flag. Example:
        // load 5 is running and this call starts load 6; load 5's cleanup sees 6 and leaves the
        // flag set.
        final int thisLoad = ++loadId;
        lastRequest = request;
        PerfMetrics.startTimer("Load Gallery/Topic");

        gallerySubscription =
                createGalleryPageObsv(request)
                        .flatMap(cacheGalleryItems(request, newPostsReload))
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<GalleryItem>>>() {
                            @Override
                            public Observable<? extends List<GalleryItem>> call(Throwable cause) {
                                // A failed new-post check ends quietly with no items. Any other
                                // failure reaches the error handler below.
                                return newPostsReload ? Observable.<List<GalleryItem>>empty() : Observable.<List<GalleryItem>>error(cause);
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs on completion, error or cancellation, so the next call can
                                // start a fresh load. A later load keeps its own flag.
                                synchronized (GalleryCache.this) {
                                    if (loadId == thisLoad) {
                                        galleryLoading = false;
                                    }
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<GalleryItem>>() {
                            @Override
                            public void call(List<GalleryItem> galleryItems) {
                                // New-post reloads never move the page. Example: a request for
                                // page 3 that returns nothing leaves the page unchanged, while
                                // page 0 is recorded even when it is empty.
                                if (!newPostsReload) {
                                    int loadedPage = request.page();
                                    if (loadedPage == 0 || !ListUtils.isEmpty(galleryItems)) {
                                        page = loadedPage;
                                    }
                                }
                                // The subject only ever gets items or an error and is never
                                // completed, so subscribers stay attached across successful loads.
                                subject.onNext(galleryItems);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // An errored subject cannot emit again, so the field gets a fresh
                                // subject before the old one passes the error to its current
                                // observers.
                                PublishSubject<List<GalleryItem>> failed = subject;
                                subject = PublishSubject.create();
                                failed.onError(throwable);
                            }
                        });

        // Callers see only lists emitted after they subscribe, because a PublishSubject replays
        // nothing.
        return subject.asObservable();
    }

    @NonNull
    private static Observable<List<GalleryItem>> createGalleryPageObsv(GalleryRequest request) {
        // A topic is fetched by id when it has one and by name otherwise. Any other section is
        // fetched by its gallery API name with its optional parameters.
        final GallerySection section = request.section();
        final String sort = request.sort().getSortApiParam();
        return section.isTopic() ? (section.hasId() ? GalleryObservables.fetchGallery(section.getId(), sort, request.page()) :
                GalleryObservables.fetchGallery(section.getTopicName(), sort, request.page())) :
                GalleryObservables.fetchGalleryFromOptions(section.getGalleryApiName(), sort, request.page(), section.getOptionalParams());
    }

    private Func1<List<GalleryItem>, Observable<List<GalleryItem>>> cacheGalleryItems(final GalleryRequest request, final boolean newPostsReload) {
        return new Func1<List<GalleryItem>, Observable<List<GalleryItem>>>() {
            @Override
            public Observable<List<GalleryItem>> call(List<GalleryItem> galleryItems) {
                final Observable<List<GalleryItem>> listObservable;
                // A later page appends to the cache and emits only the new items. Page 0 replaces
                // the cache and emits the full list. A new-post reload emits the fetched list and
                // leaves the cache untouched.
                if (!newPostsReload) {
                    if (request.page() > 0) {
                        listObservable = Observable.just(addItems(galleryItems));
                    } else {
                        setItems(galleryItems);
                        listObservable = Observable.just(galleryItems);
                    }
                } else {
                    listObservable = Observable.just(galleryItems);
                }

                return listObservable;
            }
        };
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * Base for subscribers that keep the request they were made for. Subclasses supply onNext and
     * onError, since completion does nothing here.
     */
    public abstract static class GallerySubscriber extends Subscriber<List<GalleryItem>> {
        protected GalleryRequest request;

        public GallerySubscriber(GalleryRequest request) {
            this.request = request;
        }

        @Override
        public void onCompleted() {
            //nothing to do
        }

    }

}
