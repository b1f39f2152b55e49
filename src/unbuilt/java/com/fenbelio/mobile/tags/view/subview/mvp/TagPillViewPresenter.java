/*
 * Connects one tag pill view to the activity-wide model: the constructor registers it as a model
 * listener, and it turns clicks into follow or unfollow requests and model callbacks into state
 * changes on the tag item and calls on the view. Every change it makes to an item's follow state
 * is written back to the model's cache. The view is held weakly, so once it is gone the callbacks
 * change nothing and report the outcome as not handled.
 */
package com.fenbelio.mobile.tags.view.subview.mvp;

import com.fenbelio.mobile.analytics.FollowAnalytics;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class TagPillViewPresenter implements TagPillViewMVP.Presenter,
    TagPillActivityModel.FollowStateChangeListener {
    // model does NOT reference view; the presenter holds it only weakly
    WeakReference<TagPillViewMVP.View> viewRef;
    TagPillViewMVP.Model model;

    public TagPillViewPresenter(TagPillViewMVP.View view, TagPillViewMVP.Model model) {
        viewRef = new WeakReference<>(view);
        this.model = model;
        model.addFollowStateChangeListener(this);
    }
    @Override
    public void onBindTagToView(FollowableTagItemViewModel itemViewModel) {
        // The cached state replaces whatever the item carried, so a pill rebound to the same tag
        // shows the latest known state.
        model.updateFollowStateUsingCache(itemViewModel);
        // these are "reborn" tag items that need to move on.
        if (itemViewModel.tagFollowState.followState.wasWaiting()) {
            // The waiting state is passed through getDoneWithTransitionState and cached, so the
            // cache no longer holds it as waiting.
            itemViewModel.tagFollowState.followState = ToggleViaNetworkState.getDoneWithTransitionState(itemViewModel.tagFollowState.followState);
            model.cacheTagFollowState(itemViewModel);
        }
    }
    @Override
    public void onFollowButtonClicked(FollowableTagItemViewModel viewModel) {

        // A leftover waiting state is settled first so the toggle starts from a finished state.
        if (viewModel.tagFollowState.followState.wasWaiting()) {
            viewModel.tagFollowState.followState = ToggleViaNetworkState.getDoneWithTransitionState(viewModel.tagFollowState.followState);
        }
        viewModel.tagFollowState.followState = ToggleViaNetworkState.getStartToggleState(viewModel.tagFollowState.followState);
        model.cacheTagFollowState(viewModel);
        // The direction is read from the state after getStartToggleState: toggled on leads to
        // unfollowTag, otherwise followTag.
        if (viewModel.tagFollowState.followState.isToggledOn()) {
            model.unfollowTag(viewModel);
        } else {
            model.followTag(viewModel);
        }
        // Every registered pill is told about the change right away, before the request has any
        // result.
        model.notifyAllTagPillsOfStateChange();
    }
    @Override
    public boolean onFollowToggleAttemptFailed(FollowableTagItemViewModel viewModel, String errorMsg) {
        // Skipped when the view is gone: the state stays untouched and false lets a later listener
        // take the message.
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewModel.tagFollowState.followState = ToggleViaNetworkState.getCanceledState(viewModel.tagFollowState.followState);
            model.cacheTagFollowState(viewModel);
            return viewRef.get().onFollowToggleFailed(viewModel, errorMsg);
        }
        return false;
    }
    @Override
    public boolean onFollowToggleAttemptSuccessful(FollowableTagItemViewModel viewModel, boolean shouldTrackAnalytics) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewModel.tagFollowState.followState = ToggleViaNetworkState.getSuccessState(viewModel.tagFollowState.followState);
            model.cacheTagFollowState(viewModel);
            boolean msgWasHandled = viewRef.get().onFollowToggleSuccessful(viewModel, shouldTrackAnalytics);
            // Analytics fire only when this view handled the success, no earlier listener had
            // handled it, and the new state is no longer waiting; with the model's flag this gives
            // at most one event per success among presenters.
            if (msgWasHandled && shouldTrackAnalytics && !viewModel.tagFollowState.followState.isWaiting()) {
                String location = viewRef.get().getLocation();
                if (viewModel.tagFollowState.followState.isToggledOn()) {
                    FollowAnalytics.trackTagFollowed(viewModel.canonicalName, FollowAnalytics.getLocation(location));
                } else {
                    FollowAnalytics.trackTagUnfollowed(viewModel.canonicalName, FollowAnalytics.getLocation(location));
                }
            }
            return msgWasHandled;
        }
        return false;
    }
    @Override
    public void onTagFollowStateChange(FollowableTagItemViewModel followableTagItemViewModel) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().onFollowStateChanged(followableTagItemViewModel);
        }
    }
}
