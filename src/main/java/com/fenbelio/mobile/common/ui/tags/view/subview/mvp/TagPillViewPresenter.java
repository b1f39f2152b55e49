/*
 * Connects one tag pill view to the follow model shared per activity: the constructor registers
 * the presenter as a listener, a click starts the toggle and the follow or unfollow request, and
 * the model then calls every registered presenter on state change, success or failure. Follow
 * state lives on the tag item and is copied into the model's cache by canonical name, so pills
 * rebound to the same tag show the same state. The view is held weakly; once it is gone, callbacks
 * do nothing and return false.
 */
package com.fenbelio.mobile.common.ui.tags.view.subview.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * Does the follow actions.
 */
public class TagPillViewPresenter implements TagPillViewMVP.Presenter,
                                             TagPillActivityModel.FollowStateChangeListener {

    WeakReference<TagPillViewMVP.View> viewRef;
    TagPillViewMVP.Model model;

    public TagPillViewPresenter(TagPillViewMVP.View view, TagPillViewMVP.Model model) {
        viewRef = new WeakReference<>(view);
        this.model = model;
        // Each new presenter adds another entry; the model drops entries only when its list is
        // cleared on activity destroy or clearData.
        this.model.addFollowStateChangeListener(this);
    }

    @Override
    public void onBindTagToView(FollowableTagItemViewModel inputViewModel) {
        // Complete all waiting actions as they're done.
        model.updateFollowStateUsingCache(inputViewModel);
        // A leftover waiting state is moved to its done state and written back to the cache, so
        // other pills bound to this tag see it too.
        if (inputViewModel.getTagFollowState().getFollowState().wasWaiting()) {
            inputViewModel.getTagFollowState()
                .setFollowState(ToggleViaNetworkState.getDoneWithTransitionState(
                    inputViewModel.getTagFollowState().getFollowState()));
            model.cacheTagFollowState(inputViewModel);
        }
    }

    @Override
    public void onFollowButtonClicked(FollowableTagItemViewModel inputViewModel) {
        if (inputViewModel.getTagFollowState().getFollowState().wasWaiting()) {
            inputViewModel.getTagFollowState().setFollowState(ToggleViaNetworkState
                .getDoneWithTransitionState(inputViewModel.getTagFollowState().getFollowState()));
        }
        // Show by hiding as success or fail states will solidify.
        inputViewModel.getTagFollowState().setFollowState(ToggleViaNetworkState
            .getStartToggleState(inputViewModel.getTagFollowState().getFollowState()));
        // Update state of current tag and those shown in other tag menus.
        model.cacheTagFollowState(inputViewModel);
        // This reads the state after the start-toggle step, so the branch depends on that result,
        // not on the state before the click.
        if (inputViewModel.getTagFollowState().getFollowState().isToggledOn()) {
            model.unfollowTag(inputViewModel);
        }
        else {
            model.followTag(inputViewModel);
        }
        // The model notifies with the tag it stored in followTag or unfollowTag, so this call must
        // come after the request to carry this tag.
        model.notifyAllTagPillsOfStateChange();
    }

    /**
     * Follow toggle failed and we reverted back to off.
     */
    @Override
    public boolean onFollowToggleAttemptFailed(@NonNull FollowableTagItemViewModel inputViewModel,
            @Nullable String errorMessage) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            inputViewModel.getTagFollowState().setFollowState(ToggleViaNetworkState
                .getCanceledState(inputViewModel.getTagFollowState().getFollowState()));
            model.cacheTagFollowState(inputViewModel);
            // The model passes a null message to later listeners once any listener returns true,
            // so only one view gets the error text.
            return viewRef.get().onFollowToggleFailed(inputViewModel, errorMessage);
        }
        else {
            // Returning false leaves the error message for the next listener.
            return false;
        }
    }

    /**
     * Follow toggle was successful, so update the view to solidify it as toggled.
     */
    @Override
    public boolean onFollowToggleAttemptSuccessful(
            @NonNull final FollowableTagItemViewModel inputViewModel, boolean isFirstListener) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            inputViewModel.getTagFollowState().setFollowState(ToggleViaNetworkState
                .getSuccessState(inputViewModel.getTagFollowState().getFollowState()));
            model.cacheTagFollowState(inputViewModel);
            // The model passes true until some listener returns true. Example: with three pills,
            // if the first view returns false and the second true, the second gets true and the
            // third false.
            boolean responseFromView = viewRef.get().onFollowToggleSuccessful(
                inputViewModel, isFirstListener);

            // solidify the responses.
            if (responseFromView && isFirstListener && !inputViewModel.getTagFollowState()
                .getFollowState().isWaiting()) {
                // Analytics fire once per successful toggle, only for the first view that accepts
                // it and only if the state is no longer waiting.
                String trackerLocation = viewRef.get().getLocation();
                if (inputViewModel.getTagFollowState().getFollowState().isToggledOn()) {
                    FollowAnalytics.trackTagFollowed(inputViewModel.getCanonicalName(),
                        FollowAnalytics.getLocation(trackerLocation),
                        FollowAnalytics.getTagLocation(trackerLocation));
                }
                else {
                    FollowAnalytics.trackTagUnfollowed(inputViewModel.getCanonicalName(),
                        FollowAnalytics.getLocation(trackerLocation));
                }
            }
            return responseFromView;
        }
        else {
            // Returning false keeps the first-listener flag true for the next presenter.
            return false;
        }
    }

    @Override
    public void onTagFollowStateChange(@NonNull FollowableTagItemViewModel tagViewModel) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().onFollowStateChanged(tagViewModel);
        }
    }
}
