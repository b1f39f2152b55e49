/*
 * Keeps the state behind a snack viewer: the snackpacks loaded so far in load order, one flat list
 * of all their snacks, and a cursor into that list. Either init overload seeds the state: one
 * takes a ready pack, the other stores an ID that fetchSnacks later loads over the network.
 * fetchNextSnackpack pages on from the last pack's next-page URL, and each loaded pack is appended
 * to both lists together. The position methods move the cursor, and the current-post methods read
 * or change the GalleryItem at the cursor through follow, user-data and favorite requests whose
 * results pass through RxUtils.applyApiRequestSchedulers before reaching the subscriber.
 */
package com.fenbelio.mobile.snacks.snackpack.model;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.PostUserdata;
import com.fenbelio.mobile.common.model.PostUserdataResponse;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.model.feed.FeedApiResponse;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.snacks.Snacks;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

import retrofit2.adapter.rxjava.HttpException;

public class SnackpackActivityModel extends ViewModel implements Snacks.Model {
    /**
     * The key is built from the class's simple name, giving
     * "SnackpackActivityModel_firstTimeUser"; isFirstTimeUser reads it with a default of true and
     * onWelcomeDialogSeen writes false.
     */
    static final String PREF_KEY_FIRSTTIMEUSER = SnackpackActivityModel.class.getSimpleName() + "_firstTimeUser";
    /**
     * The last pack here supplies the next-page URL; snackViewModels holds the snacks of these
     * packs joined in the same order, because every load appends to both lists together.
     */
    private final List<SnackpackViewModel> snackpacks = new LinkedList<>();
    private final List<SnackViewModel> snackViewModels = new ArrayList<>();
    /**
     * Set by init(String) and used by fetchSnacks only when no snacks are held yet.
     */
    private String snackId;
    /**
     * Index into snackViewModels that all current-post methods read.
     */
    private int currentSnackPosition = 0;

    /**
     * Emits the live list instance, not a copy, so the subscriber sees every snack loaded so far.
     */
    private Subscription fetchInMemory(Subscriber<List<SnackViewModel>> subscriber) {
        return Observable.just(snackViewModels)
                .subscribe(subscriber);
    }

    /**
     * The new pack and its snacks are stored before the subscriber gets the list, and the
     * subscriber receives only this pack's snacks.
     */
    private Subscription fetchSnackById(String snackId, Subscriber<List<SnackViewModel>> subscriber) {
        return ImgurApplication.component().feedApi().fetchSnackbarById(snackId)
                .map(dataResponse -> new SnackpackViewModel(dataResponse.data))
                .doOnNext(snackpacks::add)
                .map(SnackpackViewModel::getSnacks)
                .doOnNext(snackViewModels::addAll)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(subscriber);
    }

    /**
     * On success the returned follow record is stored on the item, so isFollowingCurrentPost then
     * reads it, and TRUE is emitted.
     */
    private void requestFollowUser(GalleryItem snack, Subscriber<Boolean> subscriber) {
        ImgurApplication.component().profileApi().followUser(snack.getAccountId())
                .doOnNext(follow -> snack.setUserFollow(follow))
                .map(basicApiV3Response -> Boolean.TRUE)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(subscriber);
    }

    /**
     * Relies on the item already having a follow record, which toggleCurrentPostAuthorFollow
     * guarantees by unfollowing only when one exists with status true; it sets that status false
     * and emits FALSE.
     */
    private void requestUnfollowUser(GalleryItem snack, Subscriber<Boolean> subscriber) {
        ImgurApplication.component().profileApi().unfollowUser(snack.getAccountId())
                .doOnNext(basicApiV3Response -> snack.getUserFollow().setStatus(false))
                .map(basicApiV3Response -> Boolean.FALSE)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(subscriber);
    }

    /**
     * A 404 on a next-page request becomes an empty stream, so the subscriber just completes, as
     * when there is no next page; every other error is passed on.
     */
    private Func1<Throwable, Observable<? extends FeedApiResponse>> sanitizeSnackpackHttpErrors() {
        return throwable -> {
            Observable<? extends FeedApiResponse> ret = Observable.error(throwable);
            // If 404, just return an empty observable.
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                ret = Observable.empty();
            }
            return ret;
        };
    }

    @Override
    public void clearData() {
        // Leaves currentSnackPosition and snackId unchanged.
        snackpacks.clear();
        snackViewModels.clear();
    }

    @Override
    public int decrementSnackPosition() {
        // Returns -1 at the start and keeps the cursor at 0. For example, cursor 0 goes to -1, is
        // reset to 0 and returns -1, while cursor 3 returns 2.
        currentSnackPosition--;
        if (currentSnackPosition < 0) {
            currentSnackPosition = 0;
            return -1;
        }

        return currentSnackPosition;
    }

    @Override
    public Subscription fetchNextSnackpack(Subscriber<List<SnackViewModel>> subscriber) {
        // The next-page URL comes from the last loaded pack, so with no pack the subscriber gets
        // an error.
        if (snackpacks.isEmpty()) {
            return Observable.<List<SnackViewModel>>error(new RuntimeException("No snackpack is available!"))
                    .subscribe(subscriber);
        }
        String nextPageUrl = snackpacks.get(snackpacks.size() - 1).getNextPageUrl();
        // A missing or empty URL means the last page was reached: the subscriber completes with no
        // items.
        if (nextPageUrl == null || nextPageUrl.isEmpty()) {
            return Observable.<List<SnackViewModel>>empty()
                    .subscribe(subscriber);
        }

        // New snacks are appended after the existing ones, so the positions of earlier snacks stay
        // the same; the subscriber gets only the new page.
        return ImgurApplication.component().snacksApi().fetchNextSnackpackPage(nextPageUrl)
                .onErrorResumeNext(sanitizeSnackpackHttpErrors())
                .map(dataResponse -> new SnackpackViewModel(dataResponse.data))
                .doOnNext(snackpacks::add)
                .map(SnackpackViewModel::getSnacks)
                .doOnNext(snackViewModels::addAll)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(subscriber);
    }

    @Override
    public Subscription fetchSnacks(Subscriber<List<SnackViewModel>> subscriber) {
        // The in-memory list wins; the ID load runs only when the list is empty, and an error
        // follows when neither is available.
        if (snackViewModels.size() > 0) {
            return fetchInMemory(subscriber);
        } else if (!TextUtils.isEmpty(snackId)) {
            return fetchSnackById(snackId, subscriber);
        }

        return Observable.<List<SnackViewModel>>error(new RuntimeException("Could not fetch data!"))
                .subscribe(subscriber);
    }

    @Override
    public String getCurrentPostAuthor() {
        // Only the upper bound is checked, so this returns null when the cursor is past the end,
        // for example after clearData empties the list.
        return currentSnackPosition < snackViewModels.size() ? snackViewModels.get(currentSnackPosition).getModel().getAccountUrl() : null;
    }

    @Override
    public SnackViewModel getCurrentSnack() {
        return currentSnackPosition < snackViewModels.size() ? snackViewModels.get(currentSnackPosition) : null;
    }

    @Override
    public int getCurrentSnackPosition() {
        return currentSnackPosition;
    }

    @Override
    public int getNextSnackpackPosition() {
        // Returns the flat index where the pack after the cursor's pack begins. For packs of 5 and
        // 4 snacks with cursor 6, the running totals are 5 (6 is not below 5) and then 9, so it
        // returns 9; a cursor past every pack gives the total count, and no packs gives 0.
        int nextPosition = 0;

        int count = snackpacks.size();
        if (count > 0) {
            for (SnackpackViewModel model : snackpacks) {
                nextPosition += model.getSnacks().size();
                if (currentSnackPosition < nextPosition) {
                    return nextPosition;
                }
            }
        }

        return nextPosition;
    }

    @Override
    public int getRemainingSnacks(int currentPosition) {
        // Counts the snacks after currentPosition, clamped to the range 0 to size. With 10 snacks,
        // position 3 gives 6 and position 12 gives -3, so 0; the upper clamp only applies below
        // -1, where position -5 gives 14 and is clamped to 10.
        int remainingSnacks = snackViewModels.size() - currentPosition - 1;
        if (remainingSnacks > snackViewModels.size()) {
            remainingSnacks = snackViewModels.size();
        } else if (remainingSnacks < 0) {
            remainingSnacks = 0;
        }

        return remainingSnacks;
    }

    @Override
    public SnackViewModel getSnack(int position) {
        return position >= 0 && position < snackViewModels.size() ? snackViewModels.get(position) : null;
    }

    @Override
    public int incrementSnackPosition() {
        // Returns -1 at the end and keeps the cursor on the last snack. With 4 snacks, cursor 3
        // becomes 4 and then 3 again, and -1 is returned.
        currentSnackPosition++;
        if (currentSnackPosition >= snackViewModels.size()) {
            currentSnackPosition--;
            return -1;
        }
        return currentSnackPosition;
    }

    public void init(SnackpackViewModel snackpackViewModel) {
        // A null pack is only logged, and the earlier state is kept.
        if (snackpackViewModel == null) {
            ImgurApplication.component().crashlytics().logException(new RuntimeException("Initial snackpack can't be null!"));
            return;
        }

        snackpacks.clear();
        snackViewModels.clear();
        snackpacks.add(snackpackViewModel);
        snackViewModels.addAll(snackpackViewModel.getSnacks());
        // The starting position is not checked against the snack count; the getters above return
        // null when it is past the end.
        currentSnackPosition = snackpackViewModel.getStartingPosition();
    }

    @Override
    public boolean isFirstTimeUser() {
        return ImgurApplication.component().sharedPrefs().getBoolean(PREF_KEY_FIRSTTIMEUSER, true);
    }

    @Override
    public boolean isFollowingCurrentPost() {
        // There is no bounds check here, so the cursor must point at an existing snack; the same
        // holds for isUserAuthorOfCurrentPost and toggleCurrentPostAuthorFollow.
        UserFollow userFollow = snackViewModels.get(currentSnackPosition).getModel().getUserFollow();
        if (userFollow != null) {
            return userFollow.isStatus();
        }

        return false;
    }

    @Override
    public boolean isUserAuthorOfCurrentPost(String username) {
        return snackViewModels.get(currentSnackPosition).getModel().getAccountUrl().equals(username);
    }

    @Override
    public void onWelcomeDialogSeen() {
        ImgurApplication.component().sharedPrefs().edit().putBoolean(PREF_KEY_FIRSTTIMEUSER, false).apply();
    }

    @Override
    public void toggleCurrentPostAuthorFollow(Subscriber<Boolean> subscriber) {
        GalleryItem snack = snackViewModels.get(currentSnackPosition).getModel();
        UserFollow userFollow = snack.getUserFollow();

        // Follows when there is no follow record or its status is false; otherwise unfollows.
        if (userFollow != null && userFollow.isStatus()) {
            requestUnfollowUser(snack, subscriber);
        } else {
            requestFollowUser(snack, subscriber);
        }
    }

    @Override
    public Subscription updateCurrentSnack(Subscriber<SnackViewModel> subscriber) {
        // Unlike the getters, both bounds are checked, and the error goes straight to onError with
        // an empty subscription returned.
        if (currentSnackPosition < 0 || currentSnackPosition >= snackViewModels.size()) {
            subscriber.onError(new IndexOutOfBoundsException());
            return Subscriptions.empty();
        }
        final SnackViewModel snackViewModel = snackViewModels.get(currentSnackPosition);
        // The server's favorite, vote and follow state is written into the shared GalleryItem in
        // place. The emitted SnackViewModel is new but wraps the same item, video model,
        // transition flag and viewed URL, so the list entry sees the changes without being
        // replaced.
        return ImgurApplication.component().api().postUserdata(snackViewModel.getModel().getId(), snackViewModel.getModel().isAlbum())
                .map(basicApiV3Response -> {
                    GalleryItem item = snackViewModel.getModel();

                    PostUserdataResponse response = basicApiV3Response;
                    PostUserdata postUserdata = response.getPostUserdata();
                    item.setFavorite(postUserdata.isFavorite());
                    item.setVote(postUserdata.getVote());
                    item.setUserFollow(postUserdata.getUserFollow());

                    return new SnackViewModel(item, snackViewModel.getVideoModel(), snackViewModel.isTransition(), snackViewModel.getViewedUrl());
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(subscriber);
    }

    @Override
    public Subscription updateFavoritePostStatus(SingleSubscriber<? super Boolean> subscriber, final SnackViewModel snackViewModel, boolean isFavorite) {
        String id = snackViewModel.getModel().getId();
        // The type sent is "album" or "image". isFavorite is not sent with the request: it is
        // stored on the view model after a success and echoed back, and toSingle expects exactly
        // one emission.
        String type = snackViewModel.getModel().isAlbum() ? "album" : "image";
        return ImgurApplication.component().api().favorite(type, id)
                .doOnNext(basicApiV3Response -> snackViewModel.setFavorited(isFavorite))
                .map(basicApiV3Response -> snackViewModel.isFavorited())
                .compose(RxUtils.applyApiRequestSchedulers())
                .toSingle()
                .subscribe(subscriber);
    }

    public void init(String snackId) {
        // Stores the ID and empties both lists so the next fetchSnacks loads from the network; the
        // cursor is not reset.
        if (snackId == null || snackId.length() == 0) {
            ImgurApplication.component().crashlytics().logException(new RuntimeException("Initial snackpack ID can't be null!"));
            return;
        }

        this.snackId = snackId;
        clearData();
    }
}
