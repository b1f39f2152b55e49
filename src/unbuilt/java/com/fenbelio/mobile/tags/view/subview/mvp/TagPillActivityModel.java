/*
 * Holds the follow state shared by all tag pills of one activity: a list of listeners, a cache of
 * follow states by canonical name and one tracked follow request. followTag and unfollowTag cancel
 * the previous request, remember the item in curViewModel and start the API call, whose outcome
 * reaches sendSuccessToListeners or sendErrorToListeners through subscriber, with unsubAction also
 * leading to the error path. Both paths report curViewModel to every listener and then cache its
 * resulting state. Stopping the activity cancels the request; destroying it drops the listeners
 * but keeps the cache.
 */
package com.fenbelio.mobile.tags.view.subview.mvp;

import android.app.Activity;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;

import java.util.ArrayList;
import java.util.HashMap;

import m.C;
import m.E;
import m.c.a_2;

public class TagPillActivityModel extends ViewModel implements TagPillViewMVP.Model {
    ArrayList<FollowStateChangeListener> listenerList;
    /**
     * Keyed by canonical name; entries are only overwritten, never removed in this class, so
     * states outlive the pills that set them.
     */
    HashMap<String, ToggleViaNetworkState> tagFollowCacheMap;
    FollowableTagItemViewModel curViewModel;
    E followSubscription;
    public TagPillActivityModel() {
        super();
        listenerList = new ArrayList<>();
        tagFollowCacheMap = new HashMap<>();
    }
    public void addFollowStateChangeListener(FollowStateChangeListener listener) {
        listenerList.add(listener);
    }
    public void cacheTagFollowState(FollowableTagItemViewModel itemViewModel) {
        tagFollowCacheMap.put(itemViewModel.canonicalName, itemViewModel.tagFollowState.followState);
    }
    @Override
    public void clearData() {
        listenerList.clear();
        RxUtils.safeUnsubscribe(followSubscription);
        subscriber = null;
        unsubAction = null;
    }
    public void followTag(FollowableTagItemViewModel itemViewModel) {
        // Only one request is tracked: starting a new one cancels the previous, and curViewModel
        // now names the item every later callback refers to.
        RxUtils.safeUnsubscribe(followSubscription);
        curViewModel = itemViewModel;
        followSubscription = ImgurApplication.component().api()
            .followTag(curViewModel.canonicalName)
            .compose(RxUtils.applyApiRequestSchedulers())
            .toSingle()
            .a(unsubAction)
            .a(subscriber);
    }
    public void notifyAllTagPillsOfStateChange() {
        for (FollowStateChangeListener listener : listenerList) {
            listener.onTagFollowStateChange(curViewModel);
        }
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        listenerList.clear();
    }
    @Override
    public void onActivityStopped(Activity activity) {
        RxUtils.safeUnsubscribe(followSubscription);
    }
    void sendErrorToListeners(String msg) {
        for (FollowStateChangeListener listener : listenerList) {
            if (listener.onFollowToggleAttemptFailed(curViewModel, msg)) {
                // The first listener that reports the error as handled gets the message; all later
                // ones get null, so at most one shows it.
                msg = null; // only send 1 handled error
            }
        }
        // Cached after the listeners ran, so it records whatever state they left on curViewModel.
        tagFollowCacheMap.put(curViewModel.canonicalName, curViewModel.tagFollowState.followState);
    }
    void sendSuccessToListeners() {
        boolean msgWasHandled = false;
        for (FollowStateChangeListener listener : listenerList) {
            // Listeners A, B, C returning false, true, true receive true, true, false: the flag
            // stays true only until one listener handles the success.
            if (listener.onFollowToggleAttemptSuccessful(curViewModel, !msgWasHandled)) {
                msgWasHandled = true;
            }
        }
        tagFollowCacheMap.put(curViewModel.canonicalName, curViewModel.tagFollowState.followState);
    }
    /**
     * Leads into the error path with a null message, so listeners still get a failure callback but
     * no text to show.
     */
    public a_2 unsubAction = () -> sendErrorToListeners(null);
    C<Object> subscriber = new C<Object>() {
        @Override
        public void onError(Throwable throwable) {
            sendErrorToListeners(throwable.getMessage());
        }
        @Override
        public void onSuccess(Object value) {
            sendSuccessToListeners();
        }
    };

    public void unfollowTag(FollowableTagItemViewModel itemViewModel) {
        RxUtils.safeUnsubscribe(followSubscription);
        curViewModel = itemViewModel;
        followSubscription = ImgurApplication.component().api()
            .unfollowTag(curViewModel.canonicalName)
            .compose(RxUtils.applyApiRequestSchedulers())
            .toSingle()
            .a(unsubAction)
            .a(subscriber);
    }
    public void updateFollowStateUsingCache(FollowableTagItemViewModel itemViewModel) {
        // restore the follow state cached for this tag, if any
        if (tagFollowCacheMap.containsKey(itemViewModel.canonicalName)) {
            itemViewModel.tagFollowState.followState = tagFollowCacheMap.get(itemViewModel.canonicalName);
        }
    }

    /**
     * Each boolean result tells the model whether that listener handled the outcome, which decides
     * what later listeners receive.
     */
    interface FollowStateChangeListener {
        void onTagFollowStateChange(FollowableTagItemViewModel followableTagItemViewModel);
        boolean onFollowToggleAttemptFailed(FollowableTagItemViewModel viewModel, String errorMsg);
        boolean onFollowToggleAttemptSuccessful(FollowableTagItemViewModel viewModel, boolean trackAnalytics);
    }
}
