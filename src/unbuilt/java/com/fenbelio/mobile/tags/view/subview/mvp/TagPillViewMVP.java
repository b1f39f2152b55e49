package com.fenbelio.mobile.tags.view.subview.mvp;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;

import m.a.b.a_2;
import m.j_2;

public final class TagPillViewMVP {

    private TagPillViewMVP() {}

    public static class PresenterFactory {
        /**
         * The model comes from the activity's view model provider, so all presenters in one
         * activity share it.
         */
        public TagPillViewMVP.Presenter getPresenter(ImgurBaseActivity activity, TagPillViewMVP.View view) {
            TagPillViewMVP.Model model = ImgurApplication.component().viewModelProvider()
                .getViewModelFor(activity, TagPillActivityModel.class);
            TagPillViewPresenter presenter = new TagPillViewPresenter(view, model);
            // register the model for lifecycle callbacks later, on the main thread
            j_2.just(activity)
                .observeOn(a_2.a())
                .subscribe(activity1 -> {
                    activity1.addLifecycleListener(
                        ImgurApplication.component().viewModelProvider()
                            .getViewModelFor(activity1, TagPillActivityModel.class)
                    );
                });

            return presenter;
        }
    }

    /**
     * Model
     *
     * "The Model is the data, and the logic that maintains the data."
     */
    public interface Model extends BaseLifecycleListener.StopListener, BaseLifecycleListener.DestroyListener {
        /**
         * Initiates api call to follow a tag.
         */
        void followTag(FollowableTagItemViewModel tagItemViewModel);

        /**
         * Initiates api call to unfollow a tag.
         */
        void unfollowTag(FollowableTagItemViewModel tagItemViewModel);

        /**
         * Listeners stay registered until the model's data is cleared or the activity is
         * destroyed.
         */
        void addFollowStateChangeListener(TagPillActivityModel.FollowStateChangeListener listener);

        /**
         * Stores the item's current follow state under its canonical name, replacing any earlier
         * entry.
         */
        void cacheTagFollowState(FollowableTagItemViewModel tagItem);

        /**
         * Leaves the item unchanged when nothing is cached for its canonical name.
         */
        void updateFollowStateUsingCache(FollowableTagItemViewModel tagItem);


        void notifyAllTagPillsOfStateChange();
    }

    /**
     * View
     *
     * "The View is a passive layer which shall display data (the Model) and to route user commands (actions) to the Presenter to act upon that data."
     */
    public interface View  {
        String getLocation();

        void onFollowStateChanged(FollowableTagItemViewModel viewModel);

        /**
         * Returning true marks the result as handled; only then can follow analytics be tracked.
         */
        boolean onFollowToggleSuccessful(FollowableTagItemViewModel viewModel, boolean shouldTrackAnalytics);

        /**
         * Returning true means the message was shown, and later views then get a null message.
         */
        boolean onFollowToggleFailed(FollowableTagItemViewModel viewModel, String msg);

    }

    /**
     * Presenter
     *
     * "The Presenter manipulates a lot of View and communicates with a data storage Model."
     */
    public interface Presenter {
        void onFollowButtonClicked(FollowableTagItemViewModel itemViewModel);
        void onBindTagToView(FollowableTagItemViewModel tagItem);

    }
}
