package com.fenbelio.mobile.common.ui.tags.view.subview.mvp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;

/**
 * Holds the contract types for tag pills and is never instantiated.
 */
public final class TagPillViewMVP {

    /**
     * Creates the presenter and sets up view's callbacks
     */
    public static class PresenterFactory {

        /**
         * The model is looked up per activity, so every pill in one activity shares a single
         * listener list, cache and in-flight request.
         */
        public Presenter getPresenter(ImgurBaseActivity activity,
                View view) {
            final Model model = ImgurApplication.component().viewModelProvider()
                    .getViewModelFor(activity, TagPillActivityModel.class);
            TagPillViewPresenter presenter = new TagPillViewPresenter(view, model);

            // Plug in view model to allow cleanup when this activity is about to be destroyed.
            Observable.just(activity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (lifecycleActivity) -> lifecycleActivity.addLifecycleListener(
                                    ImgurApplication.component().viewModelProvider().getViewModelFor(
                                            activity, TagPillActivityModel.class)
                            )
                    );
            // The lifecycle registration is subscribed with observeOn, so it can run after the
            // presenter has been returned.
            return presenter;
        }
    }

    /**
     * Stop cancels the pending request. Destroy drops all listeners, which ends callbacks to
     * presenters.
     */
    public interface Model extends BaseLifecycleListener.StopListener,
            BaseLifecycleListener.DestroyListener {

        /**
         * Adds callback for when a tag follow state has changed
         */
        void addFollowStateChangeListener(
                TagPillActivityModel.FollowStateChangeListener listener);

        /**
         * Following starts by turning on this state and new state is generated when request
         * succeeds or fail eventually.
         * <p>
         * View can share state if they are rebound to the same tag.
         */
        void cacheTagFollowState(FollowableTagItemViewModel inputViewModel);

        /**
         * Does the network request to follow this tag.
         */
        void followTag(FollowableTagItemViewModel inputViewModel);

        /**
         * Notifies all listeners of a state change
         */
        void notifyAllTagPillsOfStateChange();

        /**
         * Does the network request to unfollow this tag.
         */
        void unfollowTag(FollowableTagItemViewModel inputViewModel);

        /**
         * Updates the view model using saved state.
         */
        void updateFollowStateUsingCache(FollowableTagItemViewModel inputViewModel);
    }

    /**
     * Calls for one pill. The model is shared, so a click on one pill reaches every pill in the
     * activity.
     */
    public interface Presenter {

        /**
         * We've received the data now show.
         */
        void onBindTagToView(FollowableTagItemViewModel inputViewModel);

        /**
         * Follow button pressed
         */
        void onFollowButtonClicked(FollowableTagItemViewModel inputViewModel);
    }

    /**
     * The boolean results mean "handled". They decide which view is first on success and which
     * view receives the error message.
     */
    public interface View {

        /**
         * Return the location for event dispatching.
         */
        String getLocation();

        /**
         * Does work necessary to update the follow state. Called when listen fires.
         */
        void onFollowStateChanged(FollowableTagItemViewModel followableTagItemViewModel);

        /**
         * Failed Follow Toggle.
         */
        boolean onFollowToggleFailed(FollowableTagItemViewModel followableTagItemViewModel,
                @Nullable String errorMessage);

        /**
         * Follow Toggle was successful.
         */
        boolean onFollowToggleSuccessful(FollowableTagItemViewModel followableTagItemViewModel,
                boolean isFirstListener);
    }

    private TagPillViewMVP() {}
}
