/*
 * Drives the tag onboarding screen. It loads the tag list into the view with optional title and
 * subtitle rows first, and it turns each tag toggle into an optimistic waiting state plus a follow
 * or unfollow request. Continue goes ahead only when the model has no pending requests and
 * SAFE_DELAY_AFTER_API_RETURNS milliseconds of uptime have passed since the last success. When a
 * gate blocks, the view shows loading and onContinueButtonClicked is rerun from the zero-pending
 * callback, a delayed handler post or the next request success.
 */
package com.fenbelio.mobile.tags.onboarding.mvp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.FollowAnalytics;
import com.fenbelio.mobile.analytics.Location;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.di.modules.clock.Clock;
import com.fenbelio.mobile.tags.onboarding.adapter.BaseTagOnboardingAdapterItem;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.tags.onboarding.adapter.TagOnboardingSubtitleViewModel;
import com.fenbelio.mobile.tags.onboarding.adapter.TagOnboardingTitleViewModel;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import m.C;
import m.E;

class TagOnboardingPresenter implements TagOnboardingMVP.Presenter, TagOnboardingMVP.NoMorePendingFollowAttemptsListener {
    /**
     * Milliseconds of uptime to wait after the latest successful follow or unfollow.
     */
    private static final long SAFE_DELAY_AFTER_API_RETURNS = 4000;

    WeakReference<TagOnboardingMVP.View> viewRef;
    TagOnboardingMVP.Model model;
    E tagOnboardingFeedSub;
    Clock clock;
    /**
     * Uptime from which continue may proceed; each success moves it to now plus the safe delay.
     */
    long safeToContinueUptimeMillis;
    /**
     * Runs the delayed continue retry on the main thread.
     */
    Handler safetyDelayHandler;
    String title;
    String subtitle;
    /**
     * Set while a click waits for pending requests, so onNoMorePendingFollowAttempts knows to
     * retry; the next flag does the same for the time gate.
     */
    boolean waitingForPendingFollowsToFinish;
    boolean waitingForSafeTimeDelay;

    public TagOnboardingPresenter(TagOnboardingMVP.View v, TagOnboardingMVP.Model model, Clock clock, String title, String subtitle) {
        this.viewRef = new WeakReference<>(v);
        this.model = model;
        this.clock = clock;
        this.title = title;
        this.subtitle = subtitle;
        this.safeToContinueUptimeMillis = Long.MAX_VALUE; // This means, safe to continue should start off false
        this.safetyDelayHandler = new Handler(Looper.getMainLooper());
        this.waitingForPendingFollowsToFinish = false;
        this.waitingForSafeTimeDelay = false;
        model.registerPendingFollowAttemptsListener(this);
    }

    @Override
    public void fetchTagOnboardingItems() {
        tagOnboardingFeedSub = model.fetchTagOnboardingFeed(new C<List<FollowableTagItemViewModel>>() {
            @Override
            public void onError(Throwable e) {
                onErrorEncountered(e, true);
            }

            @Override
            public void onSuccess(List<FollowableTagItemViewModel> list) {
                // Title and subtitle rows go before the tags and are skipped when their text is
                // empty.
                List<BaseTagOnboardingAdapterItem> uiList = new ArrayList<>();
                if (!TextUtils.isEmpty(title)) {
                    uiList.add(new TagOnboardingTitleViewModel(title));
                }
                if (!TextUtils.isEmpty(subtitle)) {
                    uiList.add(new TagOnboardingSubtitleViewModel(subtitle));
                }
                uiList.addAll(list);
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onTagItemsFetched(uiList);
                }
            }
        });
    }

    @Override
    public int getNumberOfFollowedTags() {
        return model.getNumberOfFollowedTags();
    }

    /**
     * Drops the feed request and any queued continue retry, but the waiting flags stay set.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Clear any subscriptions
        RxUtils.safeUnsubscribe(tagOnboardingFeedSub);

        // Remove callbacks
        safetyDelayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onContinueButtonClicked() {
        OnboardingAnalytics.logFollowTagsSelected(getNumberOfFollowedTags());
        // First gate: a pending request means show loading and wait for
        // onNoMorePendingFollowAttempts.
        if (model.getNumberOfPendingFollowAttempts() > 0) {
            // Show loading
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().onShowContinueButtonLoadingState();
            }
            waitingForPendingFollowsToFinish = true;
        } else {
            waitingForPendingFollowsToFinish = false;
            long now = clock.getUptimeMillis();
            // Second gate, worked: a success at uptime 10000 sets the limit to 14000. A click at
            // 11000 posts a retry 3000 ms later and shows loading, and the retry at 14000 passes.
            if (now >= safeToContinueUptimeMillis) {
                waitingForSafeTimeDelay = false;

                // Advance to the next screen
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onContinueConfirmedAndSafe();
                }
            } else {
                waitingForSafeTimeDelay = true;
                safetyDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onContinueButtonClicked();
                    }
                }, safeToContinueUptimeMillis - now);

                // Show loading
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onShowContinueButtonLoadingState();
                }
            }
        }
    }

    void onErrorEncountered(Throwable e, boolean isFetch) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            // isFetch picks which view method shows the message built from the throwable.
            String errorMsg = ResponseUtils.getErrorMsgFromThrowable(e, R.string.generic_network_error, R.string.generic_error);
            if (isFetch) {
                viewRef.get().showFetchError(errorMsg);
            } else {
                viewRef.get().showFollowError(errorMsg);
            }
        }
    }

    @Override
    public void onNoMorePendingFollowAttempts() {
        // Resumes continue only when a click is waiting on pending requests.
        if (waitingForPendingFollowsToFinish) {
            onContinueButtonClicked();
        }
    }

    @Override
    public void onTagFollowToggle(final int adapterPosition, final FollowableTagItemViewModel vm) {
        // The new direction is the opposite of the current toggled state. The waiting state set
        // here is what the model's success path turns into a transition state.
        final boolean follow = !vm.tagFollowState.followState.isToggledOn();
        vm.tagFollowState.followState = follow ? ToggleViaNetworkState.WAITING_TO_BE_ON : ToggleViaNetworkState.WAITING_TO_BE_OFF;
        model.followOrUnfollowTag(vm.canonicalName, follow, new C<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onTagFollowStatusUpdated(adapterPosition, vm);
                }
                // Each success moves the safe time forward. If a click is already waiting on the
                // delay, its queued retry is removed and the click logic is rerun against the new
                // limit. For example, a success at 12000 moves the limit to 16000 and reposts the
                // retry with 4000 ms.
                safeToContinueUptimeMillis = clock.getUptimeMillis() + SAFE_DELAY_AFTER_API_RETURNS;

                boolean removedAllCb = false;
                if (waitingForSafeTimeDelay) {
                    safetyDelayHandler.removeCallbacksAndMessages(null);
                    removedAllCb = true;
                }

                if (removedAllCb) {
                    onContinueButtonClicked();
                }

                if (follow) {
                    FollowAnalytics.trackTagFollowed(TagUtils.removeHashIfPresent(vm.canonicalName), Location.ONBOARDING);
                } else {
                    FollowAnalytics.trackTagUnfollowed(TagUtils.removeHashIfPresent(vm.canonicalName), Location.ONBOARDING);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A still-waiting item flips to the transition toward its previous value, so
                // WAITING_TO_BE_ON becomes TRANSITION_WAITING_TO_OFF. Settled states are left
                // alone.
                if (vm.tagFollowState.followState.isWaiting()) {
                    boolean wasWaitingToBeOn = vm.tagFollowState.followState == ToggleViaNetworkState.WAITING_TO_BE_ON;
                    vm.tagFollowState.followState = wasWaitingToBeOn
                            ? ToggleViaNetworkState.TRANSITION_WAITING_TO_OFF
                            : ToggleViaNetworkState.TRANSITION_WAITING_TO_ON;
                }
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onTagFollowStatusUpdated(adapterPosition, vm);
                }
                onErrorEncountered(e, false);
            }
        });
    }

}
