/*
 * Keeps the state behind a swipeable list of video snacks: the snackpacks loaded so far, one flat
 * list of all their snacks, and a cursor into that list. Either init seeds the lists from a ready
 * snackpack or stores a post id and clears them. fetchSnacks then serves the in-memory list or
 * loads the first page by id, and fetchNextSnackpack appends later pages using the last pack's
 * next URL. The follow, favorite and userdata calls change the current snack's post object.
 * isFollowingCurrentPost, isUserAuthorOfCurrentPost and toggleCurrentPostAuthorFollow index the
 * list at the cursor without a bounds check.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.functions.Function;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.PostUserdata;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.Snacks;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.HttpException;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public class SnackpackActivityModel extends ViewModel implements Snacks.Model {

    /**
     * The key is the class's simple name plus a suffix; isFirstTimeUser reads true until
     * onWelcomeDialogSeen stores false under it.
     */
    static final String PREF_KEY_FIRSTTIMEUSER = SnackpackActivityModel.class.getSimpleName() + "_firstTimeUserNew";

    /**
     * Keep track of the actual snackpacks pulled from the snacks api.
     */
    private final List<SnackpackViewModel> snackpacks = new LinkedList<>();

    /**
     * Keeps track of the snack items set by init. Used for requests.
     */
    private final List<SnackViewModel> snackViewModels = new ArrayList<>();

    /**
     * Keep track of the apiID for the initial snack item we used to start the activity.
     */
    private String snackId;

    /**
     * The current adapter position.
     */
    private int currentSnackPosition = 0;

    /**
     * Initialize the model with a given snackpack.
     *
     * @param snackpack The snackpack we're working with.
     */
    public void init(SnackpackViewModel snackpack) {
        // A null pack is logged and ignored, so any earlier lists and cursor stay as they were.
        if (snackpack == null) {
            ImgurApplication.component().crashlytics().logException(new RuntimeException("Initial snackpack can't be null!"));
            return;
        }

        // Both lists are replaced, so the flat list holds exactly this pack's snacks. The cursor
        // comes from the pack and is not checked against the list size here.
        snackpacks.clear();
        snackpacks.add(snackpack);
        snackViewModels.clear();
        snackViewModels.addAll(snackpack.getSnacks());
        currentSnackPosition = snackpack.getStartingPosition();
    }

    /**
     * Initialize the model with a given snack post id.
     *
     * @param snackpackId The id of the snack post we're working with.
     */
    public void init(String snackpackId) {
        // A null or empty id is logged and ignored, leaving the previous id and lists in place.
        if (null == snackpackId || snackpackId.length() == 0) {
            ImgurApplication.component().crashlytics().logException(new RuntimeException("Initial snackpack ID can't be null!"));
            return;
        }

        // Clearing the lists makes the next fetchSnacks go to fetchSnackById rather than serving
        // stale snacks. The cursor is not reset.
        snackId = snackpackId;
        clearData();
    }

    /**
     * Fetches data using information in {@link #snackViewModels}.
     *
     * @param subscriber Used to register and give back fetched snack data.
     * @return A subscription for the underlying fetch.
     */
    @SuppressWarnings("unchecked")
    private <T extends Observer<List<SnackViewModel>> & Disposable> Disposable fetchInMemory(T subscriber) {
        // Emits the model's own list instance once and completes, so the subscriber sees the same
        // list that later fetches append to.
        return Observable.just(snackViewModels)
                .subscribeWith(subscriber);
    }

    /**
     * Fetches data from the API, including the initial snack post and their siblings on the first page.
     *
     * @param snackpackId The post id of the initial snack we're getting data for the first time.
     * @param subscriber  Used to register and give back fetched snack data.
     * @return A subscription for the underlying fetch.
     */
    @SuppressWarnings("unchecked")
    private <T extends Observer<List<SnackViewModel>> & Disposable> Disposable fetchSnackById(String snackpackId, T subscriber) {
        // The doOnNext steps append the pack and its snacks to the model before the subscriber
        // receives the list. Unlike fetchNextSnackpack, a 404 here reaches the subscriber as an
        // error.
        return ImgurApplication.component()
                .feedApi().fetchSnackbarById(snackpackId)
                .map(feedApiResponse -> new SnackpackViewModel(feedApiResponse.data))
                .doOnNext(snackpacks::add)
                .map(SnackpackViewModel::getSnacks)
                .doOnNext(snackViewModels::addAll)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribeWith(subscriber);
    }

    /**
     * Uniquely handle various Http errors from the API. This will replace 404 NOT FOUND and return an empty Observable.
     *
     * @return An Observable map function mapping errors to Observables.
     */
    @NonNull
    private <T> Function<Throwable, Observable<T>> sanitizeSnackpackHttpErrors() {
        // A 404 becomes an empty Observable, so the subscriber only gets completion and the later
        // map and doOnNext steps never run. Any other error is passed on unchanged.
        return throwable -> {
            Observable observable = Observable.error(throwable);

            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                return Observable.empty();
            }

            return observable;
        };
    }

    /**
     * On success the returned UserFollow replaces the post's follow state, and the subscriber
     * receives true, meaning now following.
     */
    private void requestFollowUser(@NonNull GalleryItem galleryItem, DisposableSingleObserver subscriber) {
        ImgurApplication.component()
                .profileApi().followUser(galleryItem.getAccountId())
                .doOnSuccess(galleryItem::setUserFollow)
                .map(userFollow -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Runs only when toggleCurrentPostAuthorFollow saw a non-null UserFollow with status true, so
     * getUserFollow is not null here unless it changed meanwhile. After completion the subscriber
     * receives false.
     */
    private void requestUnfollowUser(@NonNull GalleryItem galleryItem, DisposableSingleObserver subscriber) {
        ImgurApplication.component()
                .profileApi().unfollowUser(galleryItem.getAccountId())
                .doOnComplete(() -> galleryItem.getUserFollow().setStatus(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingleDefault(false)
                .subscribe(subscriber);
    }

    @Override
    public void clearData() {
        // Leaves snackId and the cursor untouched.
        snackpacks.clear();
        snackViewModels.clear();
    }

    @Override
    public int decrementSnackPosition() {
        // The cursor is clamped at 0. Example: at 0 it drops to -1, is reset to 0, and -1 is
        // returned to signal that there is no earlier snack.
        currentSnackPosition--;

        if (currentSnackPosition < 0) {
            currentSnackPosition = 0;
            return -1;
        }

        return currentSnackPosition;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Observer<List<SnackViewModel>> & Disposable> Disposable fetchNextSnackpack(T subscriber) {
        // This happens, for example, after init(String) but before the first fetch has added a
        // pack.
        if (snackpacks.isEmpty()) {
            return Observable.<List<SnackViewModel>>error(new RuntimeException("No snackpack is available!")).subscribeWith(subscriber);
        }

        // Pages chain: each appended pack carries the URL of the next one, so only the last pack
        // matters.
        String nextUrl = snackpacks.get(snackpacks.size() - 1).getNextPageUrl();

        // With no further page the subscriber just completes and no state changes.
        if (nextUrl == null || nextUrl.isEmpty()) {
            return Observable.<List<SnackViewModel>>empty().subscribeWith(subscriber);
        }

        // The 404 handling sits before map, so a missing page completes without adding anything to
        // either list.
        return ImgurApplication.component().snacksApi().fetchNextSnackpackPage(nextUrl)
                .onErrorResumeNext(sanitizeSnackpackHttpErrors())
                .map(feedApiResponse -> new SnackpackViewModel(feedApiResponse.data))
                .doOnNext(snackpacks::add)
                .map(SnackpackViewModel::getSnacks)
                .doOnNext(snackViewModels::addAll)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribeWith(subscriber);
    }

    @Override
    public <T extends Observer<List<SnackViewModel>> & Disposable> Disposable fetchSnacks(T subscriber) {
        // Snacks already held take priority over loading by id.
        if (snackViewModels.size() > 0) {
            return fetchInMemory(subscriber);
        }

        if (!TextUtils.isEmpty(snackId)) {
            return fetchSnackById(snackId, subscriber);
        }

        // Neither a seeded list nor an id is present, for example after a rejected init.
        return Observable.<List<SnackViewModel>>error(new RuntimeException("Could not fetch data!")).subscribeWith(subscriber);
    }

    @Override
    public String getCurrentPostAuthor() {
        // Only the upper bound is checked; decrementSnackPosition keeps the cursor from going
        // below 0.
        return currentSnackPosition < snackViewModels.size() ?
                snackViewModels.get(currentSnackPosition).getModel().getAccountUrl() :
                null;
    }

    @Override
    public SnackViewModel getCurrentSnack() {
        return currentSnackPosition < snackViewModels.size() ?
                snackViewModels.get(currentSnackPosition) :
                null;
    }

    @Override
    public int getCurrentSnackPosition() {
        return currentSnackPosition;
    }

    @Override
    public int getNextSnackpackPosition() {
        // Adds up pack sizes until the running total passes the cursor, giving the flat index of
        // the first snack after the cursor's pack. Example: packs of 3 and 4 with the cursor at 4
        // give 3, then 7, and 7 is returned. With no packs it returns 0, and past the end it
        // returns the total.
        int imageIndex = 0;

        if (snackpacks.size() > 0) {
            for (SnackpackViewModel snackpackViewModel : snackpacks) {
                imageIndex += snackpackViewModel.getSnacks().size();
                if (currentSnackPosition < imageIndex) {
                    break;
                }
            }
        }

        return imageIndex;
    }

    @Override
    public int getRemainingSnacks(int position) {
        // Counts snacks after the given position, clamped to 0 and to the list size. Example: 10
        // snacks at position 3 gives 9 - 3 = 6, and position 12 gives 0.
        int remainingSnacks = (snackViewModels.size() - 1) - position;

        if (remainingSnacks > snackViewModels.size()) {
            return snackViewModels.size();
        } else if (remainingSnacks < 0) {
            return 0;
        } else {
            return remainingSnacks;
        }
    }

    @Override
    public SnackViewModel getSnack(int adapterPosition) {
        // Out-of-range positions, including negative ones, give null instead of throwing.
        return adapterPosition >= 0 && adapterPosition < snackViewModels.size() ?
                snackViewModels.get(adapterPosition) :
                null;
    }

    @Override
    public int incrementSnackPosition() {
        // Stepping past the end undoes the step and returns -1. Example: 5 snacks at 4 goes to 5,
        // which is not below 5, so the cursor goes back to 4. With an empty list it stays at 0.
        currentSnackPosition++;

        if (currentSnackPosition >= snackViewModels.size()) {
            currentSnackPosition--;
            return -1;
        }

        return currentSnackPosition;
    }

    @Override
    public boolean isFirstTimeUser() {
        // A missing preference counts as first time.
        return ImgurApplication.component().sharedPrefs().getBoolean(PREF_KEY_FIRSTTIMEUSER, true);
    }

    @Override
    public boolean isFollowingCurrentPost() {
        // Throws if the cursor is outside the list. A null UserFollow counts as not following.
        UserFollow userFollow = snackViewModels.get(currentSnackPosition).getModel().getUserFollow();
        return userFollow != null && userFollow.isStatus();
    }

    @Override
    public boolean isUserAuthorOfCurrentPost(String userId) {
        return snackViewModels.get(currentSnackPosition).getModel().getAccountUrl().equals(userId);
    }

    @Override
    public void onWelcomeDialogSeen() {
        ImgurApplication.component().sharedPrefs().edit().putBoolean(PREF_KEY_FIRSTTIMEUSER, false).apply();
    }

    @Override
    public void toggleCurrentPostAuthorFollow(DisposableSingleObserver subscriber) {
        // Following (non-null status true) leads to unfollow; a null or false follow state leads
        // to follow.
        GalleryItem currentPost = snackViewModels.get(currentSnackPosition).getModel();
        UserFollow userFollow = currentPost.getUserFollow();

        if (userFollow != null && userFollow.isStatus()) {
            requestUnfollowUser(currentPost, subscriber);
        } else {
            requestFollowUser(currentPost, subscriber);
        }
    }

    @Override
    public Disposable updateCurrentSnack(DisposableObserver subscriber) {
        // Out of range: the error goes straight to the subscriber, which is returned as the
        // Disposable with no request made.
        if (currentSnackPosition < 0 || currentSnackPosition >= snackViewModels.size()) {
            subscriber.onError(new IndexOutOfBoundsException());
            return subscriber;
        }

        // Captured before the request, so the refresh applies to the snack that was current at
        // call time even if the cursor moves.
        final SnackViewModel currentSnackViewModel = snackViewModels.get(currentSnackPosition);

        return ImgurApplication.component()
                .api().postUserdata(currentSnackViewModel.getModel().getId(), currentSnackViewModel.getModel().isAlbum())
                .map(postUserdataResponse -> {
                    // The post object is updated in place, so every holder of this GalleryItem
                    // sees the new favorite, vote and follow state.
                    GalleryItem gi = currentSnackViewModel.getModel();
                    PostUserdata pud = postUserdataResponse.getPostUserdata();
                    gi.setFavorite(pud.isFavorite());
                    gi.setVote(pud.getVote());
                    gi.setUserFollow(pud.getUserFollow());

                    // A new wrapper reuses the old video, transition, viewed URL and video id with
                    // the refreshed post.
                    SnackViewModel refreshedSnackViewModel = new SnackViewModel(gi,
                            currentSnackViewModel.getVideoModel(), currentSnackViewModel.isTransition(),
                            currentSnackViewModel.getViewedUrl(), currentSnackViewModel.getVideoId());
                    // The list may have changed while the request ran. If the old wrapper is no
                    // longer found, the list is left as it is and the new wrapper is only emitted.
                    int snackIndex = snackViewModels.indexOf(currentSnackViewModel);
                    if (snackIndex >= 0) {
                        snackViewModels.remove(snackIndex);
                        snackViewModels.add(snackIndex, refreshedSnackViewModel);
                    }

                    return refreshedSnackViewModel;
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribeWith(subscriber);
    }

    @Override
    public Disposable updateFavoritePostStatus(DisposableSingleObserver subscriber, SnackViewModel snackViewModel,
                                          boolean favorite) {
        String imageId = snackViewModel.getModel().getId();
        // The API path needs to know whether the id is an album or an image.
        String postType = snackViewModel.getModel().isAlbum() ? "album" : "image";
        // The local flag is set to the requested value rather than read from the response, and
        // that flag is emitted. singleOrError turns an empty or multi-item response into an error.
        return ImgurApplication.component().api().favorite(postType, imageId)
                .doOnNext(response -> snackViewModel.setFavorited(favorite))
                .map(response -> snackViewModel.isFavorited())
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(subscriber);
    }
}
