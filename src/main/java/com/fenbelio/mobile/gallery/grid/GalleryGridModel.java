/*
 * Supplies gallery pages to the grid presenter in three ways. It reads cached posts from the local
 * database for the first screen. It loads network pages through the injected fetch-posts use case
 * and maps them to post view models. It checks whether newer posts than the ones shown exist. Each
 * network call disposes the previous subscription of its own kind first, so at most one page load
 * and one new-post check are live per model.
 */
package com.fenbelio.mobile.gallery.grid;

import org.koin.java.KoinJavaComponent;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.clean.UseCaseResult;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.posts.NewPostModel;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.engine.featureflags.FeatureFlagsSettings;
import com.fenbelio.mobile.gallery.GalleryPostFetcher;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCase;
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public class GalleryGridModel implements GalleryGridPresenter.Model {

    private FetchPostsUseCase fetchPostsUseCase;
    private Disposable gallerySubscription;
    private Disposable newPostSub;

    public GalleryGridModel() {
        fetchPostsUseCase = (FetchPostsUseCase) KoinJavaComponent.get(FetchPostsUseCase.class);
    }

    /**
     * Converts a successful result's posts to legacy gallery items in their original order. A
     * failed result is thrown as a RuntimeException carrying the error text, which the enclosing
     * map step passes to the subscriber's onError.
     */
    private List<GalleryItem> mapToGalleryItem(UseCaseResult<Pair<List<NewPostModel>, Boolean>, String> it) {
        final List<GalleryItem> posts = new ArrayList<>();
        if (!it.isSuccess()) {
            throw new RuntimeException(it.getErrorResult());
        }
        List<NewPostModel> newPosts = it.getSuccessResult().getFirst();
        for (int x = 0; x < newPosts.size(); x++) {
            posts.add(newPosts.get(x).toLegacyGalleryItem());
        }
        return posts;
    }

    @Override
    public List<PostViewModel> getInitialItems(GalleryType galleryType, GallerySort sort) {
        // Blocks the calling thread until the database read for page 0 emits. Any failure,
        // including an empty stream where blockingFirst throws, returns an empty list. The
        // presenter treats that empty list as the cue to load from the network.
        try {
            return GalleryPostFetcher.loadResultsFromDatabase(
                    new GalleryRequestV1(galleryType, sort, 0), true)
                    .flatMap(new MapPostResponseToViewModels())
                    .blockingFirst();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    @Override
    public Disposable loadGalleryPage(GalleryRequestV1 request, DisposableSingleObserver<List<PostViewModel>> subscriber, boolean refreshCache) {
        RxUtils.safeDispose(gallerySubscription);

        SharedPreferences sharedPrefs = ImgurApplication.component().sharedPrefs();
        // Authentication is required only when the gallery-authenticated feature flag is off.
        boolean requireAuth = !FeatureFlagsSettings.Companion.loadFromSharedPrefs(sharedPrefs).getGalleryAuthenticated();

        // singleOrError makes an empty stream or more than one emission reach the subscriber as an
        // error. The disposable returned is the same one kept here for the next call to dispose.
        gallerySubscription = fetchPostsUseCase.execute(request, null, requireAuth, true, refreshCache)
                .toObservable()
                .map(it -> mapToGalleryItem(it))
                .flatMap(new MapPostResponseToViewModels())
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(subscriber);

        return gallerySubscription;
    }

    @Override
    public void notifyNewPosts(GalleryRequestV1 request, List<PostViewModel> galleryItems, DisposableSingleObserver<Boolean> subscriber) {
        RxUtils.safeDispose(newPostSub);
        // Fetches fresh results and reduces them to a single boolean by comparing them with the
        // items already shown under the request's sort.
        newPostSub = GalleryPostFetcher.fetchResultsFromNetwork(request, true, false)
                .flatMap(newItems ->
                        Observable.just(
                                NewPostNotification.isNotificationNeeded(newItems, galleryItems, request.getSort())))
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(subscriber);
    }
}
