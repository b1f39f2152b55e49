package com.fenbelio.mobile.common.ui.tags.onboarding.mvp;

import io.reactivex.rxjava3.disposables.Disposable;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.BaseTagOnboardingAdapterItem;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.List;

/**
 * Groups the View, Presenter and Model contracts for tag onboarding. The private constructor
 * prevents instances.
 */
public final class TagOnboardingMVP {

    private TagOnboardingMVP() {

    }

    // <editor-fold defaultstate="collapsed" desc="View Interface">

    public interface View {
        /**
         * The list may begin with a title item and a subtitle item before the tag items, so
         * positions are not tag indices.
         */
        void onTagItemsFetched(List<? extends BaseTagOnboardingAdapterItem> baseTagOnboardingAdapterItemList);

        void showFetchError(String errorMsg);

        void showFollowError(String errorMsg);

        /** Updates the view based on follow/unfollow API status changes */
        void onTagFollowStatusUpdated(int index, BaseTagOnboardingAdapterItem targetItem);

        /**
         * To be called by Presenter indicating that the "continue" button
         * is not the entry point during an intermediate state
         * (e.g. waiting for pending tag follows to finish);
         * therefore, this screen should show the button as in a loading or disabled state.
         */
        void onShowContinueButtonLoadingState();

        /**
         * To be called by the Presenter after concluding that the user's onboarding process is finished, and the user should be sent to the desired next step.
         */
        void onContinueConfirmedAndSafe();

        void onContinueConfirmFailed();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Presenter Interface">

    /**
     * All interaction coming in from the View(with a user 'event') should originate here.
     */
    public interface Presenter extends BaseLifecycleListener.StopListener {
        /**
         * Fetches the tag onboarding items.
         */
        void fetchTagOnboardingItems();

        /**
         * index is passed back unchanged to View.onTagFollowStatusUpdated when the request
         * finishes.
         */
        void onTagFollowToggle(int index, FollowableTagItemViewModel targetItem);

        /**
         * @return number of tags the user has selected through the toggles
         */
        int getNumberOfFollowedTags();

        /**
         * When the user clicks on the "continue" button, checks on all pending 'tag follow' operations.
         * If there are no pending operations, starts the desired next step.
         * Else, waits for all pending operations to finish and then starts the desired next step.
         */
        void onContinueButtonClicked();
    }
    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="Model Interface">

    /** Handles the data exchange with the Presenter */
    public interface Model {
        /**
         * Fetches the tag onboarding items and delivers them to the callback.
         *
         * @return Disposable for the request, or null if the items were already loaded
         */
        Disposable fetchTagOnboardingFeed(DisposableSingleObserver<List<FollowableTagItemViewModel>> callback);

        /**
         * Follows or unfollows a tag.
         */
        void followOrUnfollowTag(String tagName, boolean shouldFollow, DisposableCompletableObserver subscriber);

        /**
         * @return number of tags the user has selected through the toggles
         */
        int getNumberOfFollowedTags();

        /**
         * Counts follow and unfollow requests started but not yet completed or failed.
         */
        int getNumberOfPendingFollowAttempts();

        /**
         * Only one listener is kept; registering again replaces the previous one.
         */
        public void registerPendingFollowAttemptsListener(TagOnboardingMVP.NoMorePendingFollowAttemptsListener listener);
    }
    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="Factory for making Model/Presenter pair">

    /** Provides the Model/Presenter pairs based on a given View */
    public static class PresenterFactory {
        public TagOnboardingMVP.Presenter getPresenter(ImgurBaseActivity activity,
                                                       View view,
                                                       String title,
                                                       String subtitle) {
            // The model is obtained from the view-model provider for this activity, while a new
            // presenter is created on every call.
            TagOnboardingMVP.Model model = ImgurApplication.component().viewModelProvider()
                    .getViewModelFor(activity, TagOnboardingActivityModel.class);
            TagOnboardingPresenter presenter = new TagOnboardingPresenter(view, model,
                    ImgurApplication.component().clock(), title, subtitle);
            // Registering as a lifecycle listener is what makes onActivityStopped dispose the feed
            // request and cancel the delayed retry.
            activity.addLifecycleListener(presenter);
            return presenter;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="Interfaces">

    public interface NoMorePendingFollowAttemptsListener {
        /**
         * Called when the model's pending follow count reaches zero.
         */
        void onNoMorePendingFollowAttempts();
    }
    // </editor-fold>
}
