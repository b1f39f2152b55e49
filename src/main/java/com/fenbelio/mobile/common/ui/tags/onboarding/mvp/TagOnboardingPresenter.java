/*
 * Drives the tag onboarding screen: it loads the tag list through the model, turns follow toggles
 * into model requests and decides when the continue step may proceed. Each toggle shows a waiting
 * state at once and is settled by the request's callback, which also moves the earliest continue
 * time to SAFE_DELAY_AFTER_API_RETURNS past now. onContinueButtonClicked proceeds only when no
 * follow requests are pending and that time has passed. Otherwise it shows a loading state and
 * runs again from the model's no-more-pending callback, from a delayed Handler post, or from a
 * follow that completes while it waits. The view is held weakly, and each view call is skipped
 * once the view is gone.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.mvp;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.BaseTagOnboardingAdapterItem;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.TagOnboardingSubtitleViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.TagOnboardingTitleViewModel;
import com.fenbelio.mobile.di.modules.clock.Clock;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class TagOnboardingPresenter implements TagOnboardingMVP.Presenter, TagOnboardingMVP.NoMorePendingFollowAttemptsListener {
    /**
     * For how long after the last API 'follow/unfollow' operation returns should the system prevent the user from moving on.
     */
    private static final long SAFE_DELAY_AFTER_API_RETURNS = 4000L; // 4 sec

    TagOnboardingMVP.Model model;
    Clock clock;
    /**
     * Every use checks this through WeakRefUtils.isWeakRefSafe first.
     */
    WeakReference<TagOnboardingMVP.View> viewRef;
    String title;
    String subtitle;
    /**
     * Uptime in milliseconds before which continuing is held back; each completed follow or
     * unfollow sets it to the completion time plus SAFE_DELAY_AFTER_API_RETURNS.
     */
    long safeToContinueUptimeMillis;
    /**
     * Null when the model served its cached list, since no request was made.
     */
    Disposable tagOnboardingFeedDisposable;
    Handler safetyDelayHandler;

    /**
     * Set when continue is tapped while requests are pending, so onNoMorePendingFollowAttempts
     * knows to re-run the continue check.
     */
    boolean waitingForPendingFollowsToFinish;
    /**
     * True while a delayed re-check is scheduled; a follow that completes meanwhile cancels it and
     * checks again against the new deadline.
     */
    boolean waitingForSafeTimeDelay;

    public TagOnboardingPresenter(TagOnboardingMVP.View view,
                                  TagOnboardingMVP.Model model,
                                  Clock clock,
                                  String title,
                                  String subtitle) {
        this.viewRef = new WeakReference(view);
        this.model = model;
        this.clock = clock;
        this.title = title;
        this.subtitle = subtitle;

        // Stays at 0 (no wait) until a follow or unfollow request completes and sets a real
        // deadline.
        this.safeToContinueUptimeMillis = 0L;
        // Main-looper handler, so delayed re-checks run on the main thread, as the model's request
        // handlers do.
        this.safetyDelayHandler = new Handler(Looper.getMainLooper());
        waitingForPendingFollowsToFinish = false;
        waitingForSafeTimeDelay = false;

        // The model keeps a single listener, so this replaces any listener registered earlier.
        model.registerPendingFollowAttemptsListener(this);
    }

    @Override
    public void fetchTagOnboardingItems() {
        // The model may call onSuccess before returning when it has cached items, and then returns
        // null.
        tagOnboardingFeedDisposable = model.fetchTagOnboardingFeed(new DisposableSingleObserver<List<FollowableTagItemViewModel>>() {
            @Override
            public void onSuccess(@NonNull List<FollowableTagItemViewModel> baseTagOnboardingAdapterItems) {
                List<BaseTagOnboardingAdapterItem> results = new ArrayList<>();
                // Title and subtitle rows go ahead of the tags only when non-empty, so tag rows
                // start at position 0, 1 or 2. For a non-empty title and an empty subtitle the
                // list is [title, tag1, tag2, …].
                if (!TextUtils.isEmpty(title)) {
                    results.add(new TagOnboardingTitleViewModel(title));
                }
                if (!TextUtils.isEmpty(subtitle)) {
                    results.add(new TagOnboardingSubtitleViewModel(subtitle));
                }
                results.addAll(baseTagOnboardingAdapterItems);
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onTagItemsFetched(results);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Passing true routes the message to showFetchError.
                onErrorEncountered(e, true);
            }
        });
    }

    @Override
    public int getNumberOfFollowedTags() {
        return model.getNumberOfFollowedTags();
    }

    // <editor-fold defaultstate="expanded" desc="stop listener">
    @Override
    public void onActivityStopped(Activity activity) {
        // dispose of the feed request
        RxUtils.safeDispose(tagOnboardingFeedDisposable);

        // stop listening for a safe time delay
        safetyDelayHandler.removeCallbacksAndMessages(null);
    }
    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="view uses this to push user actions">

    @Override
    public void onContinueButtonClicked() {
        // Logged on every entry, including the automatic re-checks below.
        OnboardingAnalytics.logFollowTagsSelected(getNumberOfFollowedTags());
        // Pending requests are checked before the time delay; once the count reaches zero,
        // onNoMorePendingFollowAttempts runs this check again.
        if (model.getNumberOfPendingFollowAttempts() > 0) {
            // show "continue button loading state", if view is active
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().onShowContinueButtonLoadingState();
            }
            waitingForPendingFollowsToFinish = true;
        } else {
            waitingForPendingFollowsToFinish = false;
            // if there are no pending operations, check for the minimum time delay between last API operation and next step
            long currentTimeMillis = clock.getUptimeMillis();
            // Example: the last request completed at uptime 10000, giving a deadline of 14000. A
            // tap at 11500 posts a re-check 2500 ms later, which finds 14000 >= 14000 and
            // proceeds. If no request has completed, the deadline is still 0 and the check passes
            // at once.
            if (currentTimeMillis >= safeToContinueUptimeMillis) {
                waitingForSafeTimeDelay = false;
                // no more pending operations
                // -AND-
                // time delay has been satisfied
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onContinueConfirmedAndSafe();
                }
            } else {
                waitingForSafeTimeDelay = true;
                // no more pending operations
                // -but-
                // not enough time has lapsed since last API operation; wait until we can continue
                safetyDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-runs the whole check, so a request started during the delay puts the
                        // flow back into waiting for pending follows.
                        onContinueButtonClicked();
                    }
                }, safeToContinueUptimeMillis - currentTimeMillis);

                // show "continue button loading state", if view is active
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onShowContinueButtonLoadingState();
                }
            }
        }
    }

    @Override
    public void onTagFollowToggle(int index, FollowableTagItemViewModel targetItem) {
        // The direction comes from the current state: a tap on a toggled-on tag unfollows it, and
        // a tap in any other state follows it.
        final boolean isFollowRequest = !targetItem.getTagFollowState().getFollowState()
                .isToggledOn();
        // Set before the request so the view can show the waiting state at once; the model's
        // completion handler later replaces it with a settled state.
        targetItem.getTagFollowState().setFollowState(
                isFollowRequest ? ToggleViaNetworkState.WAITING_TO_BE_ON
                        : ToggleViaNetworkState.WAITING_TO_BE_OFF
        );
        model.followOrUnfollowTag(targetItem.getCanonicalName(), isFollowRequest,
                new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // update view
                        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                            viewRef.get().onTagFollowStatusUpdated(index, targetItem);
                        }

                        // record safe next step time
                        safeToContinueUptimeMillis = clock.getUptimeMillis() + SAFE_DELAY_AFTER_API_RETURNS;
                        // Only a check already waiting on the delay is re-run, since its runnable
                        // was posted for the earlier deadline.
                        if (waitingForSafeTimeDelay) {
                            // remove all previous Runnables
                            safetyDelayHandler.removeCallbacksAndMessages(null);
                            // re-trigger workflow which will correctly determine it is ready for the next step
                            onContinueButtonClicked();
                        }

                        // analytics
                        if (isFollowRequest) {
                            // Any leading hash is stripped from the canonical name before it is
                            // logged.
                            FollowAnalytics.trackTagFollowed(
                                    TagUtils.removeHashIfPresent(targetItem.getCanonicalName()),
                                    Location.ONBOARDING,
                                    TagAnalytics.TagOrigin.ONBOARDING);
                        } else {
                            FollowAnalytics.trackTagUnfollowed(
                                    TagUtils.removeHashIfPresent(targetItem.getCanonicalName()),
                                    Location.ONBOARDING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // restore previous state
                        if (targetItem.getTagFollowState().getFollowState().isWaiting()) {
                            // Only a still-waiting item is rolled back: WAITING_TO_BE_ON goes to
                            // TRANSITION_WAITING_TO_OFF, and any other waiting state goes to
                            // TRANSITION_WAITING_TO_ON. A failed request leaves the deadline
                            // unchanged.
                            final boolean wasWaitingToBeOn = targetItem.getTagFollowState().getFollowState() ==
                                    ToggleViaNetworkState.WAITING_TO_BE_ON;
                            targetItem.getTagFollowState().setFollowState(
                                    wasWaitingToBeOn ? ToggleViaNetworkState.TRANSITION_WAITING_TO_OFF
                                            : ToggleViaNetworkState.TRANSITION_WAITING_TO_ON
                            );
                        }

                        // update view
                        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                            viewRef.get().onTagFollowStatusUpdated(index, targetItem);
                        }

                        // Shown after the item is refreshed; passing false selects
                        // showFollowError.
                        onErrorEncountered(e, false);
                    }
                });
    }
    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="model request callbacks">

    void onErrorEncountered(Throwable t, boolean isFeedRequest) {
        // With no live view the error is dropped.
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            // string resource ids of the error messages
            String errorMsg = ResponseUtils.getErrorMsgFromThrowable(t,
                    2132083273,
                    2132083272);
            if (isFeedRequest) {
                viewRef.get().showFetchError(errorMsg);
            } else {
                viewRef.get().showFollowError(errorMsg);
            }
        }
    }
    // </editor-fold>


    // <editor-fold defaultstate="expanded" desc="NoMorePendingFollowAttemptsListener">

    @Override
    public void onNoMorePendingFollowAttempts() {
        // Ignored unless continue was tapped while requests were pending. The model calls this
        // before the finishing request's own callback has set the new deadline.
        if (waitingForPendingFollowsToFinish) {
            onContinueButtonClicked();
        }
    }
    // </editor-fold>
}
