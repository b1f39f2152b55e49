/*
 * Keeps the tag onboarding list and tracks the follow and unfollow requests sent for its tags.
 * fetchTagOnboardingFeed loads the suggested tags once, maps them to item view models and caches a
 * copy in itemList, and later calls answer from that copy. followOrUnfollowTag starts one request
 * per tag, keeps it in subscriptionMap under the canonical name and counts it in
 * numPendingFollowAttempts. When a request finishes, with success or error, it removes its entry
 * and lowers the count. A success also writes the confirmed state into the cached item, and a
 * count of zero notifies the registered listener.
 */
package com.fenbelio.mobile.tags.onboarding.mvp;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.model.SuggestedTagResponse;
import com.fenbelio.mobile.model.TagFollow;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.C;
import m.E;
import m.c.b_2;
import m.c.o_2;

public class TagOnboardingActivityModel extends ViewModel implements TagOnboardingMVP.Model {

    List<FollowableTagItemViewModel> itemList;

    /**
     * Holds one entry per canonical tag name while its request is in flight. A new toggle for the
     * same tag unsubscribes the earlier entry before replacing it.
     */
    Map<String, E> subscriptionMap;

    /**
     * Number of requests still running. A tag toggled again mid-request still counts once, because
     * followOrUnfollowTag subtracts the replaced request before adding the new one.
     */
    int numPendingFollowAttempts = 0;

    TagOnboardingMVP.NoMorePendingFollowAttemptsListener listener;

    private E followTag(final String canonicalTagName, C<Object> callback) {
        // Follow the tag
        return ImgurApplication.component().api().followTag(canonicalTagName)
                .compose(RxUtils.<TagFollow>applyApiRequestSchedulers())
                .doOnNext(new b_2<TagFollow>() {
                    @Override
                    public void call(TagFollow tagFollow) {
                        // The success and error paths both remove the entry and lower the count,
                        // so a finished request stops counting as pending whatever its result.
                        subscriptionMap.remove(canonicalTagName);
                        decrementNumPendingFollowAttempts();
                        updateTagFollowStatus(canonicalTagName, true);
                    }
                }).toSingle()
                .a(new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path leaves the cached item untouched, so the caller's error
                        // callback has to correct its state.
                        subscriptionMap.remove(canonicalTagName);
                        decrementNumPendingFollowAttempts();
                    }
                })
                .a(callback);
    }

    private E unfollowTag(final String canonicalTagName, C<Object> callback) {
        // Unfollow the tag
        return ImgurApplication.component().api().unfollowTag(canonicalTagName)
                .compose(RxUtils.<Void>applyApiRequestSchedulers())
                .doOnNext(new b_2<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Mirrors followTag, except that a confirmed unfollow writes the off side
                        // into the cached item.
                        subscriptionMap.remove(canonicalTagName);
                        decrementNumPendingFollowAttempts();
                        updateTagFollowStatus(canonicalTagName, false);
                    }
                }).toSingle()
                .a(new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        subscriptionMap.remove(canonicalTagName);
                        decrementNumPendingFollowAttempts();
                    }
                })
                .a(callback);
    }

    /**
     * Updates only the first cached item whose canonical name matches. If that item is still in
     * the waiting state for this direction, it moves to the matching transition state:
     * WAITING_TO_BE_ON becomes TRANSITION_WAITING_TO_ON, and any other state becomes ON. With no
     * list or no match, nothing changes.
     */
    private void updateTagFollowStatus(String canonicalTagName, boolean isFollow) {
        for (FollowableTagItemViewModel vm : ListUtils.emptyIfNull(itemList)) {
            if (canonicalTagName.contentEquals(vm.canonicalName)) {
                if (isFollow) {
                    vm.tagFollowState.followState = vm.tagFollowState.followState == ToggleViaNetworkState.WAITING_TO_BE_ON
                            ? ToggleViaNetworkState.TRANSITION_WAITING_TO_ON
                            : ToggleViaNetworkState.ON;
                } else {
                    vm.tagFollowState.followState = vm.tagFollowState.followState == ToggleViaNetworkState.WAITING_TO_BE_OFF
                            ? ToggleViaNetworkState.TRANSITION_WAITING_TO_OFF
                            : ToggleViaNetworkState.OFF;
                }
                break;
            }
        }
    }

    /**
     * Empties and drops the cached list, unsubscribes each entry still in subscriptionMap and
     * drops the listener, so a later count of zero notifies nobody.
     */
    @Override
    public void clearData() {
        if (itemList != null) {
            itemList.clear();
        }
        if (subscriptionMap != null && subscriptionMap.size() > 0) {
            for (E s : subscriptionMap.values()) {
                RxUtils.safeUnsubscribe(s);
            }
        }
        itemList = null;
        listener = null;
    }

    /**
     * Notifies only when the count lands exactly on zero. The replacement path in
     * followOrUnfollowTag subtracts directly, so its momentary zero fires nothing.
     */
    void decrementNumPendingFollowAttempts() {
        numPendingFollowAttempts--;
        if (numPendingFollowAttempts == 0 && listener != null) {
            listener.onNoMorePendingFollowAttempts();
        }
    }

    // Model Methods Implementation

    @Override
    public E fetchTagOnboardingFeed(C<List<FollowableTagItemViewModel>> callback) {
        // If previously fetched, just return what we have
        if (itemList != null && itemList.size() > 0) {
            // The cached list goes to the callback synchronously, and null is returned instead of
            // starting a request.
            callback.onSuccess(itemList);
            return null;
        } else {
            return ImgurApplication.component().api()
                    .fetchTagOnboardingTagItems()
                    .map(new o_2<SuggestedTagResponse, List<TagItem>>() {
                        @Override
                        public List<TagItem> call(SuggestedTagResponse homeFeedWrapper) {
                            return homeFeedWrapper.getTagList();
                        }
                    })
                    .map(new FollowableTagItemViewModel.MapTagItemsToFollowableTagItemViewModels())
                    .compose(RxUtils.<List<FollowableTagItemViewModel>>applyApiRequestSchedulers())
                    .doOnNext(new b_2<List<FollowableTagItemViewModel>>() {
                        @Override
                        public void call(List<FollowableTagItemViewModel> list) {
                            // Stores a copy, and that copy is what updateTagFollowStatus and
                            // getNumberOfFollowedTags read.
                            itemList = new ArrayList<>(list);
                        }
                    })
                    .toSingle()
                    .a(callback);
        }
    }

    @Override
    public void followOrUnfollowTag(String canonicalTagName, boolean follow, C<Object> callback) {
        if (subscriptionMap == null) {
            subscriptionMap = new HashMap<>();
        }
        // Example: the first toggle of a tag raises the count from 0 to 1. A second toggle removes
        // and unsubscribes the first entry, lowers the count to 0, raises it back to 1 and stores
        // its own entry.
        E previous = subscriptionMap.remove(canonicalTagName);
        RxUtils.safeUnsubscribe(previous);
        if (previous != null) {
            numPendingFollowAttempts--;
        }
        numPendingFollowAttempts++;
        E s = follow ? followTag(canonicalTagName, callback) : unfollowTag(canonicalTagName, callback);
        subscriptionMap.put(canonicalTagName, s);
    }

    @Override
    public int getNumberOfFollowedTags() {
        int count = 0;
        // With no list fetched, the loop runs over an empty list and returns 0.
        for (FollowableTagItemViewModel itemViewModel : ListUtils.emptyIfNull(itemList)) {
            if (itemViewModel.tagFollowState.followState.isToggledOn()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getNumberOfPendingFollowAttempts() {
        return numPendingFollowAttempts;
    }

    @Override
    public void registerPendingFollowAttemptsListener(TagOnboardingMVP.NoMorePendingFollowAttemptsListener listener) {
        this.listener = listener;
    }
}
