/*
 * Caches the suggested-tag list for the onboarding screen, sends follow and unfollow requests per
 * tag, and counts the requests still in flight. fetchTagOnboardingFeed either replays the cached
 * list or loads it from the API. When it loads, it keeps a copy that holds the same item objects
 * handed to the caller, so follow-state changes made here show up in what the caller holds.
 * followOrUnfollowTag keeps at most one request per tag in disposableMap and cancels an older one;
 * each request's completion and error handlers update the map, the pending count and the cached
 * item before the caller's callback runs. When the count drops to zero the registered listener is
 * told.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.mvp;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.SuggestedTagResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TagOnboardingActivityModel extends ViewModel implements TagOnboardingMVP.Model {
    /**
     * Cached items from the last successful fetch. It is null before a fetch and after clearData,
     * and an empty list if the API returned none, which makes the next fetch go to the network
     * again.
     */
    List<FollowableTagItemViewModel> itemList;
    Map<String, Disposable> disposableMap; // <tagName(canonical), Disposable instance for follow action>
    /**
     * Goes up once per followOrUnfollowTag call. Goes down in the completion or error handler of
     * that request, or when a newer request for the same tag disposes it while still pending.
     */
    int numPendingFollowAttempts = 0;
    /**
     * Only one listener is kept: registering replaces the previous one, and clearData sets it to
     * null so no more callbacks go out.
     */
    TagOnboardingMVP.NoMorePendingFollowAttemptsListener listener;

    @Override
    public Disposable fetchTagOnboardingFeed(DisposableSingleObserver<List<FollowableTagItemViewModel>> observer) {
        // A cached non-empty list is delivered synchronously on the caller's thread with no
        // request made, which is why null is returned; callers must accept a null Disposable.
        if (itemList != null && itemList.size() > 0) {
            observer.onSuccess(itemList);
            return null;
        }

        return ImgurApplication.component().api()
                .fetchTagOnboardingTagItems()
                .map(SuggestedTagResponse::getTagList)
                .map(tagItems -> {
                    List<FollowableTagItemViewModel> followableTagItemViewModelList = new ArrayList<>();
                    // A null tag list in the response is treated as empty, giving an empty result
                    // rather than a failure.
                    for (TagItem tagItem : ListUtils.emptyIfNull(tagItems)) {
                        followableTagItemViewModelList.add(new FollowableTagItemViewModel(tagItem));
                    }
                    return followableTagItemViewModelList;
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .doOnNext(new Consumer<List<FollowableTagItemViewModel>>() {
                    @Override
                    public void accept(List<FollowableTagItemViewModel> followableTagItemViewModelList) {
                        // Caches a new list holding the same item objects the observer receives,
                        // so later changes in updateTagFollowStatus alter items the view already
                        // shows.
                        itemList = new ArrayList<>(followableTagItemViewModelList);
                    }
                })
                .single(Collections.emptyList())
                .subscribeWith(observer);
    }

    /**
     * Follows or unfollows a tag.
     */
    @Override
    public void followOrUnfollowTag(String tagNameInNormalForm, boolean shouldFollow, DisposableCompletableObserver callback) {
        String tagNameCanonicalForm = tagNameInNormalForm;
        if (disposableMap == null) {
            disposableMap = new HashMap<>();
        }

        // if there was an old completable for this item, dispose of it
        Disposable existingDisposable = disposableMap.get(tagNameCanonicalForm);
        RxUtils.safeDispose(existingDisposable);
        if (existingDisposable != null) {
            // the disposed request will never reach its own handlers
            numPendingFollowAttempts--;
        }

        // Counted before subscribing so the matching decrement in the completion or error handler
        // cannot bring the count to zero early. The decrement above is done directly rather than
        // through decrementNumPendingFollowAttempts, so replacing a request never notifies the
        // listener. Example: a follow is pending (count 1) and the user taps again, so the count
        // goes 1, 0, 1 and the listener stays silent.
        numPendingFollowAttempts++;
        Disposable disposable = shouldFollow
                ? followTag(tagNameCanonicalForm, callback)
                : unfollowTag(tagNameCanonicalForm, callback);
        // Replaces any earlier entry for this tag, so clearData and later calls see only the
        // newest request.
        disposableMap.put(tagNameCanonicalForm, disposable);
    }

    /**
     * Follows the tag and marks it as followed once the request completes.
     */
    private Disposable followTag(String tagNameCanonicalForm, DisposableCompletableObserver callback) {
        return ImgurApplication.component().api()
                .followTag(tagNameCanonicalForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> { // on complete
                    // These steps run before the callback's own onComplete, so the listener may
                    // fire here, ahead of the callback.
                    disposableMap.remove(tagNameCanonicalForm);
                    decrementNumPendingFollowAttempts();
                    updateTagFollowStatus(tagNameCanonicalForm, true);
                })
                .doOnError(throwable -> {
                    // A failed request leaves the item's follow state untouched.
                    disposableMap.remove(tagNameCanonicalForm);
                    decrementNumPendingFollowAttempts();
                })
                .subscribeWith(callback);
    }

    /**
     * Unfollows the tag and marks it as unfollowed once the request completes.
     */
    private Disposable unfollowTag(String tagNameCanonicalForm, DisposableCompletableObserver callback) {
        return ImgurApplication.component().api()
                .unfollowTag(tagNameCanonicalForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> { // on complete
                    // Same order as followTag: map, count, then item state, all before the
                    // callback runs.
                    disposableMap.remove(tagNameCanonicalForm);
                    decrementNumPendingFollowAttempts();
                    updateTagFollowStatus(tagNameCanonicalForm, false);
                })
                .doOnError(throwable -> {
                    disposableMap.remove(tagNameCanonicalForm);
                    decrementNumPendingFollowAttempts();
                })
                .subscribeWith(callback);
    }

    /**
     * Finds the first cached item whose canonical name matches and moves it to a settled state;
     * with no cached list or no match nothing changes. Example: after a successful follow, an item
     * in WAITING_TO_BE_ON becomes TRANSITION_WAITING_TO_ON, and an item in any other state becomes
     * ON.
     */
    private void updateTagFollowStatus(String tagNameCanonicalForm, boolean isFollowRequest) {
        for (FollowableTagItemViewModel followableTagItemViewModel : ListUtils.emptyIfNull(itemList)) {
            if (tagNameCanonicalForm.contentEquals(followableTagItemViewModel.getCanonicalName())) {
                if (isFollowRequest) {
                    followableTagItemViewModel.getTagFollowState().setFollowState(
                            followableTagItemViewModel.getTagFollowState().getFollowState() ==
                                    ToggleViaNetworkState.WAITING_TO_BE_ON
                                    ? ToggleViaNetworkState.TRANSITION_WAITING_TO_ON
                                    : ToggleViaNetworkState.ON);
                } else {
                    followableTagItemViewModel.getTagFollowState().setFollowState(
                            followableTagItemViewModel.getTagFollowState().getFollowState() ==
                                    ToggleViaNetworkState.WAITING_TO_BE_OFF
                                    ? ToggleViaNetworkState.TRANSITION_WAITING_TO_OFF
                                    : ToggleViaNetworkState.OFF);
                }
                // Only the first matching item is updated.
                break;
            }
        }
    }

    /**
     * The listener fires only when the count lands exactly on zero, not on every decrement.
     */
    void decrementNumPendingFollowAttempts() {
        numPendingFollowAttempts--;
        if (numPendingFollowAttempts == 0 && listener != null) {
            listener.onNoMorePendingFollowAttempts();
        }
    }

    @Override
    public int getNumberOfFollowedTags() {
        int numFollowedTags = 0;
        // Counts from the cached items' current state, so the result is 0 before a fetch or after
        // clearData.
        for (FollowableTagItemViewModel followableTagItemViewModel : ListUtils.emptyIfNull(itemList)) {
            if (followableTagItemViewModel.getTagFollowState().getFollowState()
                    .isToggledOn()) {
                numFollowedTags++;
            }
        }
        return numFollowedTags;
    }

    @Override
    public int getNumberOfPendingFollowAttempts() {
        return numPendingFollowAttempts;
    }

    @Override
    public void registerPendingFollowAttemptsListener(TagOnboardingMVP.NoMorePendingFollowAttemptsListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearData() {
        if (itemList != null) {
            itemList.clear();
        }
        // Disposed requests skip their doOnComplete and doOnError handlers, so no listener call
        // follows from them.
        if (disposableMap != null && disposableMap.size() > 0) {
            // dispose of all pending requests
            for (Disposable disposable : disposableMap.values()) {
                RxUtils.safeDispose(disposable);
            }
        }
        // With the list null, the next fetch goes to the network; with the listener null, the
        // model holds no link to the presenter.
        itemList = null;
        listener = null;
    }
}
