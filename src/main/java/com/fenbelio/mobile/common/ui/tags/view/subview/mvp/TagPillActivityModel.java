package com.fenbelio.mobile.common.ui.tags.view.subview.mvp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Tracks the follow state of each tag in the activity for reusing items in Tag Pile View.
 */
public class TagPillActivityModel extends ViewModel implements TagPillViewMVP.Model {

    /**
     * Listener callbacks for when a tag follow state changes, has been toggled successfully or failed.
     */
    interface FollowStateChangeListener {

        /**
         * Follow state has changed.
         *
         * @param tagViewModel updated tag with the follow state flipped
         */
        void onTagFollowStateChange(@NonNull FollowableTagItemViewModel tagViewModel);

        /**
         * Follow toggle was successful, update view to solidify the view as done toggling.
         *
         * @param tagViewModel updated tag with the follow state flipped
         * @param isFirstListener true if this is the listener that triggered the toggle,
         *                        or the first available listener after success.
         */
        boolean onFollowToggleAttemptSuccessful(@NonNull FollowableTagItemViewModel tagViewModel,
            boolean isFirstListener);

        /**
         * Failed Tag Follow Toggle.
         * Revert any toggled follow state.
         *
         * @param tagViewModel updated tag with the follow state flipped
         */
        boolean onFollowToggleAttemptFailed(@NonNull FollowableTagItemViewModel tagViewModel,
            @Nullable String errorMessage);
    }

    /**
     * Every presenter sharing this model, in registration order. That order decides which listener
     * is treated as first in the success and error loops.
     */
    ArrayList<FollowStateChangeListener> listenerList;
    FollowableTagItemViewModel curViewModel;
    /**
     * Keyed by canonical tag name and shared by all pills in the activity, so a recycled view can
     * pick up a tag's latest state. The last write for a name wins.
     */
    HashMap<String, ToggleViaNetworkState> tagFollowCacheMap;

    /**
     * Only one follow or unfollow request is tracked. Starting a new one disposes the previous
     * one, so curViewModel always belongs to the latest request.
     */
    Disposable followDisposable;
    public Callable<Void> unsubAction;

    public TagPillActivityModel() {
        listenerList = new ArrayList<>();
        tagFollowCacheMap = new HashMap<>();
        // Calling this reports a failure with no message for the current tag. After clearData it
        // is null.
        unsubAction = () -> {
            sendErrorToListeners(null);
            return null;
        };
    }

    //For retrieving some type of notification when an http call finishes.
    private DisposableCompletableObserver getSubscriber() {
        // A new observer per request. Completion reports success and an error passes its message
        // on, both for curViewModel.
        return new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                sendSuccessToListeners();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                sendErrorToListeners(e.getMessage());
            }
        };
    }

    @Override
    public void addFollowStateChangeListener(FollowStateChangeListener listener) {
        listenerList.add(listener);
    }

    @Override
    public void cacheTagFollowState(FollowableTagItemViewModel inputViewModel) {
        this.tagFollowCacheMap.put(inputViewModel.getCanonicalName(),
            inputViewModel.getTagFollowState().getFollowState());
    }

    @Override
    public void clearData() {
        listenerList.clear();
        // Disposing here stops a pending request from reporting to the emptied listener list.
        RxUtils.safeDispose(followDisposable);
        unsubAction = null;
    }

    @Override
    public void followTag(FollowableTagItemViewModel inputViewModel) {
        // Dispose before replacing curViewModel so a late result from the earlier request can't be
        // reported against this tag.
        RxUtils.safeDispose(followDisposable);
        curViewModel = inputViewModel;
        followDisposable = ImgurApplication.component().api()
            .followTag(inputViewModel.getCanonicalName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(getSubscriber());
    }

    @Override
    public void notifyAllTagPillsOfStateChange() {
        // Sends curViewModel, so callers must start a request first. Before any request it is
        // null.
        for (FollowStateChangeListener stateChangeListener : listenerList) {
            stateChangeListener.onTagFollowStateChange(curViewModel);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        listenerList.clear();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A request cut off here reports neither success nor error. The cache keeps whatever state
        // was last written for that tag.
        RxUtils.safeDispose(followDisposable);
    }

    void sendErrorToListeners(@Nullable String errorString) {
        for (FollowStateChangeListener stateChangeListener : listenerList) {
            // Once a listener reports that it handled the failure, later listeners get a null
            // message, so the error is shown once.
            if (stateChangeListener.onFollowToggleAttemptFailed(curViewModel, errorString)) {
                errorString = null;
            }
        }
        // Written after the listeners so the cache holds the state they left on curViewModel.
        cacheTagFollowState(curViewModel);
    }

    void sendSuccessToListeners() {
        // The flag is inverted: listeners get true until one returns true, and false after that.
        // With A returning false, B returning true, then C: A gets true, B gets true, C gets
        // false.
        boolean isFirstListener = false;
        for (FollowStateChangeListener stateChangeListener : listenerList) {
            if (stateChangeListener.onFollowToggleAttemptSuccessful(curViewModel, !isFirstListener)) {
                isFirstListener = true;
            }
        }
        cacheTagFollowState(curViewModel);
    }

    @Override
    public void unfollowTag(FollowableTagItemViewModel inputViewModel) {
        RxUtils.safeDispose(followDisposable);
        curViewModel = inputViewModel;
        followDisposable = ImgurApplication.component().api()
            .unfollowTag(inputViewModel.getCanonicalName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(getSubscriber());
    }

    // View might've been reused, make sure the tag being bound has the right state
    @Override
    public void updateFollowStateUsingCache(FollowableTagItemViewModel inputViewModel) {
        // Only tags already cached are overwritten. An unseen tag keeps the state it was bound
        // with.
        if (tagFollowCacheMap.containsKey(inputViewModel.getCanonicalName())) {
            inputViewModel.getTagFollowState().setFollowState(tagFollowCacheMap.get
                (inputViewModel.getCanonicalName()));
        }
    }
}
