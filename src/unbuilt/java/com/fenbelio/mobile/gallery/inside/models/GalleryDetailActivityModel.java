/*
 * Holds the post list behind the gallery detail screen, together with the extra entries placed
 * among it. Promoted posts and insertable ads are keyed by their position in the merged list, and
 * pending image view-model updates are keyed by post index. The three fetch methods each cancel
 * their own earlier subscription, ask the data source for items, wrap each item in a
 * GalleryPostViewModel, and append to or replace the list before the subscriber sees the result.
 * Once posts are held, fetchStreamOfPosts answers from memory, merging ads and then promoted posts
 * into a fresh list. setDataSource must come before any fetch, and clearData resets all state and
 * drops the source.
 */
package com.fenbelio.mobile.gallery.inside.models;

import android.net.Uri;
import android.util.SparseArray;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.gallery.inside.GalleryDetailDataSource;
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter;
import com.fenbelio.mobile.gallery.inside.ads.nimbus.InsertableAdPostModel;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

import rx.schedulers.Schedulers;

public class GalleryDetailActivityModel extends ViewModel implements GalleryDetailPresenter.Model {
    private final List<GalleryPostViewModel> postViewModels = new ArrayList<>();
    /**
     * Keyed by the position the promoted post takes in the merged list. SparseArray iterates keys
     * in ascending order, and the insertion loops below depend on that order.
     */
    private final SparseArray<GalleryPostViewModel> promotedPostsModels = new SparseArray<>();
    /**
     * Replacement image view models keyed by index into postViewModels. They wait here until the
     * next fetchStreamOfPosts applies and clears them.
     */
    private final SparseArray<List<ImageViewModel>> updatedPostData = new SparseArray<>();
    private final SparseArray<InsertableAdPostModel> insertableAdViewModels = new SparseArray<>();

    /**
     * Null until setDataSource is called, and null again after clearData. While null, every fetch
     * reports a RuntimeException to its subscriber instead of throwing.
     */
    private GalleryDetailDataSource dataSource;

    /**
     * There is one subscription per fetch kind, so a new request cancels only the earlier request
     * of the same kind.
     */
    private Subscription fetchMoreSubscription;
    private Subscription fetchNextPage;
    private Subscription fetchStreamSubscription;

    @Override
    public void addInsertableAdPost(int pos, InsertableAdPostModel viewModel) {
        insertableAdViewModels.put(pos, viewModel);
    }

    void addPosts(List<GalleryPostViewModel> posts) {
        postViewModels.addAll(posts);
    }

    @Override public void clearData() {
        postViewModels.clear();
        promotedPostsModels.clear();
        insertableAdViewModels.clear();
        updatedPostData.clear();
        dataSource = null;
        // Also cancels every pending fetch, along with dropping the data and the source.
        RxUtils.safeUnsubscribe(fetchStreamSubscription, fetchMoreSubscription, fetchNextPage);
    }

    /**
     * Each key is an index into the given list, and the stored models replace that post's image
     * view models. The pending map is emptied afterwards, so each update is applied only once.
     */
    private List<GalleryPostViewModel> applyUpdatedPostData(List<GalleryPostViewModel> inMemoryViewModels) {
        if (updatedPostData.size() > 0) {
            for (int i = 0; i < updatedPostData.size(); i++) {
                inMemoryViewModels.get(updatedPostData.keyAt(i)).updateImageViewModels(updatedPostData.valueAt(i));
            }
            updatedPostData.clear();
        }
        return inMemoryViewModels;
    }

    private List<GalleryItem> convertToGalleryItem(List<GalleryPostViewModel> models) {
        // A new list is built so that the later ad and promoted inserts shift entries here, not in
        // postViewModels.
        List<GalleryItem> posts = new LinkedList<>();
        for (GalleryPostViewModel viewModel : models) {
            posts.add(viewModel.getPost());
        }
        return posts;
    }

    @Override public void fetchMoreItems(Uri gallery, GalleryItem lastItem, SingleSubscriber<List<GalleryItem>> subscriber) {
        // Cancels any earlier pagination request, so only the latest one delivers a result.
        RxUtils.safeUnsubscribe(fetchMoreSubscription);
        if (dataSource != null) {
            fetchMoreSubscription = dataSource.fetchMoreItems(gallery, lastItem).toSingle()
                    .doOnSuccess(new Action1<List<GalleryItem>>() {
                        @Override public void call(List<GalleryItem> galleryItems) {
                            List<GalleryPostViewModel> viewModels = new ArrayList<>(galleryItems.size());
                            for(GalleryItem item : galleryItems) {
                                // Post type 1 marks ads and 0 marks everything else.
                                // GalleryPostViewModel checks for type 1 when flagging an ad
                                // video.
                                item.setPostType(item.getIsAd() ? 1 : 0);
                                viewModels.add(new GalleryPostViewModel(item, dataSource));
                            }
                            // Runs before the subscriber's onSuccess, so the model already holds
                            // the new page when the caller receives it.
                            addPosts(viewModels);
                        }
                    })
                    .subscribe(subscriber);
        } else {
            // The failure goes through the subscriber, so callers handle a missing source on the
            // same path as a failed fetch.
            subscriber.onError(new RuntimeException(GalleryDetailDataSource.class.getSimpleName() + " is null!"));
        }
    }

    @Override public void fetchNextPage(SingleSubscriber<List<GalleryItem>> subscriber) {
        RxUtils.safeUnsubscribe(fetchNextPage);
        if (dataSource != null) {
            // Works like fetchMoreItems but passes the data source no gallery or last item.
            fetchNextPage = dataSource.fetchNextPage().toSingle().doOnSuccess(new Action1<List<GalleryItem>>() {
                @Override public void call(List<GalleryItem> galleryItems) {
                    List<GalleryPostViewModel> viewModels = new ArrayList<>(galleryItems.size());
                    for(GalleryItem item : galleryItems) {
                        item.setPostType(item.getIsAd() ? 1 : 0);
                        viewModels.add(new GalleryPostViewModel(item, dataSource));
                    }
                    addPosts(viewModels);
                    }
                }).subscribe(subscriber);
        } else {
            subscriber.onError(new RuntimeException(GalleryDetailDataSource.class.getSimpleName() + " is null!"));
        }
    }

    @Override public void fetchStreamOfPosts(Uri gallery, SingleSubscriber<List<GalleryItem>> subscriber) {
        RxUtils.safeUnsubscribe(fetchStreamSubscription);
        // A non-empty list is served from memory, so the data source is asked only on the first
        // load or after clearData.
        if (postViewModels.size() > 0) {
            fetchStreamSubscription = fetchInMemory(subscriber);
        } else {
            if (dataSource != null) {
                fetchStreamSubscription = dataSource.fetchStreamOfPosts(gallery).toSingle()
                        .doOnSuccess(new Action1<List<GalleryItem>>() {
                            @Override public void call(List<GalleryItem> galleryItems) {
                                List<GalleryPostViewModel> viewModels = new ArrayList<>(galleryItems.size());
                                for(GalleryItem item : galleryItems) {
                                    item.setPostType(item.getIsAd() ? 1 : 0);
                                    viewModels.add(new GalleryPostViewModel(item, dataSource));
                                }
                                // Pending updates are applied to the freshly built list before it
                                // replaces the old one. On this path the subscriber gets the raw
                                // items, with no ads or promoted posts merged in.
                                applyUpdatedPostData(viewModels);
                                setPosts(viewModels);
                            }
                        })
                        .subscribe(subscriber);
            } else {
                subscriber.onError(new RuntimeException(GalleryDetailDataSource.class.getSimpleName() + " is null!"));
            }
        }
    }

    @Override
    public InsertableAdPostModel getInsertableAdAt(int position) {
        return insertableAdViewModels.get(position);
    }

    @Override
    public GalleryItem getPost(String postId) {
        // We first check to see if a post is being promoted
        for (int i = 0; i < promotedPostsModels.size(); i++) {
            GalleryPostViewModel viewModel = promotedPostsModels.get(promotedPostsModels.keyAt(i));
            if (promotedPostsModels.get(promotedPostsModels.keyAt(i)).getPost()
                    .getId().equals(postId)) {
                return viewModel.getPost();
            }
        }

        // We then check to see if something is an insertableAdPostModel
        for (int i = 0; i < insertableAdViewModels.size(); i++) {
            // InsertableAdPostModel is itself a GalleryItem, so a match is returned directly.
            GalleryItem item = insertableAdViewModels.get(insertableAdViewModels.keyAt(i));
            if (item.getId().equals(postId)) {
                return item;
            }
        }

        // We then check the post list
        for (GalleryPostViewModel viewModel : postViewModels) {
            if (viewModel.getPost().getId().equals(postId)) {
                return viewModel.getPost();
            }
        }

        // Then we check the cache
        return dataSource != null ? dataSource.getPost(postId) : null;
    }

    /**
     * Uses the same search order as getPost but skips ads. While a data source is set it never
     * returns null: it builds a new view model from the cached post, or else from the stub. That
     * fallback model is not stored, so each such call creates another one.
     */
    public GalleryPostViewModel getPostViewModel(GalleryItem stubItem) {
        String stubId = stubItem.getId();
        // We first check to see if a post is being promoted
        for (int i = 0; i < promotedPostsModels.size(); i++) {
            GalleryPostViewModel viewModel = promotedPostsModels.get(promotedPostsModels.keyAt(i));
            if (promotedPostsModels.get(promotedPostsModels.keyAt(i)).getPost()
                    .getId().equals(stubId)) {
                return viewModel;
            }
        }

        // We then check the post list
        for (GalleryPostViewModel viewModel : postViewModels) {
            if (viewModel.getPost().getId().equals(stubId)) {
                return viewModel;
            }
        }

        // Then we check the cache
        if (dataSource != null) {
            GalleryItem post = dataSource.getPost(stubId);
            GalleryPostViewModel model = null;
            if (post != null) {
                model = new GalleryPostViewModel(post, dataSource);
            }

            if (model == null) {
                model = new GalleryPostViewModel(stubItem, dataSource);
            }

            return model;
        }

        // With no data source, the problem is logged to crash reporting and null is returned, so
        // callers must handle null.
        ImgurApplication.component().crashlytics()
                .logException(new RuntimeException("DataSource is null when attempting to get a PostViewModel!"));
        return null;
    }

    @Override public GalleryPostViewModel getPromotedPostAt(int position) {
        // Returns null when no promoted post sits at that position.
        return promotedPostsModels.get(position);
    }

    @Override public void removeInsertableAdPost(int pos) {
        insertableAdViewModels.remove(pos);
    }

    @Override public void setDataSource(GalleryDetailDataSource dataSource) {
        this.dataSource = dataSource;
    }

    void setPosts(List<GalleryPostViewModel> posts) {
        postViewModels.clear();
        addPosts(posts);
    }

    @Override public void setPromotedPost(int pos, GalleryPostViewModel promotedPostModel) {
        promotedPostsModels.put(pos, promotedPostModel);
    }

    @Override public void updateImageViewModels(int position, List<ImageViewModel> models) {
        // Not applied now; the models take effect at the next fetchStreamOfPosts.
        updatedPostData.put(position, models);
    }

    /************************************ MODEL METHODS *******************************************/

    private Subscription fetchInMemory(SingleSubscriber<List<GalleryItem>> subscriber) {
        // Captures the current list, runs the steps on the io scheduler and delivers on the main
        // thread. The steps are: apply pending updates, convert to items, insert ads, then insert
        // promoted posts. Ads must be in place first, because a promoted post takes over an ad's
        // slot.
        return Single.just(postViewModels)
                .subscribeOn(Schedulers.io())
                // Apply updated image data
                .doOnSuccess(new Action1<List<GalleryPostViewModel>>() {
                    @Override public void call(List<GalleryPostViewModel> galleryPostViewModels) {
                        applyUpdatedPostData(galleryPostViewModels);
                    }
                }).map(new Func1<List<GalleryPostViewModel>, List<GalleryItem>>() {
                    @Override public List<GalleryItem> call(List<GalleryPostViewModel> inMemoryViewModels) {
                        return convertToGalleryItem(inMemoryViewModels);
                    }
                }).zipWith(Single.just(insertableAdViewModels), new Func2<List<GalleryItem>, SparseArray<InsertableAdPostModel>, List<GalleryItem>>() {
                    @Override public List<GalleryItem> call(List<GalleryItem> galleryItems,
                                                            SparseArray<InsertableAdPostModel> insertableAdPostModels) {
                        return insertInsertableAdPosts(galleryItems, insertableAdPostModels);
                    }
                }).zipWith(Single.just(promotedPostsModels), new Func2<List<GalleryItem>, SparseArray<GalleryPostViewModel>, List<GalleryItem>>() {
                    @Override public List<GalleryItem> call(List<GalleryItem> galleryItems,
                                                            SparseArray<GalleryPostViewModel> promotedPostViewModels) {
                        return insertPromotedPosts(galleryItems, promotedPostViewModels);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Keys arrive in ascending order, and inserting each ad at its key shifts later posts right,
     * so every key ends up as that ad's final position. For example, [A,B,C] with an ad at 1
     * becomes [A,ad,B,C]. Each key must not exceed the current size, since List.add at a larger
     * index throws.
     */
    private List<GalleryItem> insertInsertableAdPosts(List<GalleryItem> posts,
                                                      SparseArray<InsertableAdPostModel> insertableAdPostModels) {
        for (int i = 0; i < insertableAdPostModels.size(); i++) {
            posts.add(insertableAdPostModels.keyAt(i), insertableAdPostModels.valueAt(i));
        }
        return posts;

    }

    private List<GalleryItem> insertPromotedPosts(List<GalleryItem> posts, SparseArray<GalleryPostViewModel> promotedPosts) {
        for (int i = 0; i < promotedPostsModels.size(); i++) {
            // When the item at the key is an insertable ad, the entry at the key is overwritten
            // with set. Otherwise add shifts later items right.
            int key = promotedPosts.keyAt(i);
            // Continuing the example, a promoted post at 1 replaces the ad, giving [A,P,B,C]. A
            // promoted post at 2 is inserted instead, giving [A,ad,P,B,C]. The size check keeps
            // get from throwing when the key equals the size, in which case the post is appended.
            if (key < posts.size() && posts.get(key) instanceof InsertableAdPostModel) {
                posts.set(promotedPosts.keyAt(i), promotedPosts.valueAt(i).getPost());
            } else {
                posts.add(promotedPosts.keyAt(i), promotedPosts.valueAt(i).getPost());
            }
        }

        return posts;
    }

}
