/*
 * Declares the tag onboarding contract: the view shows items, errors and continue states, the
 * presenter takes user actions and the stop event, and the model loads tags and runs follow
 * requests. PresenterFactory wires a presenter to the activity's model and registers it for
 * lifecycle events. The presenter's constructor then registers it with the model as the listener
 * for when pending follow requests run out.
 */
package com.fenbelio.mobile.tags.onboarding.mvp;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.tags.onboarding.adapter.BaseTagOnboardingAdapterItem;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;

import java.util.List;

import m.C;
import m.E;

public final class TagOnboardingMVP {

    /**
     * Utility class should not be instantiated.
     */
    private TagOnboardingMVP() {
    }

    public interface Model {

        /**
         * The implementation returns null when it answers from its cached list.
         */
        E fetchTagOnboardingFeed(C<List<FollowableTagItemViewModel>> callback);

        void followOrUnfollowTag(String canonicalTagName, boolean follow, C<Object> callback);

        int getNumberOfFollowedTags();

        int getNumberOfPendingFollowAttempts();

        void registerPendingFollowAttemptsListener(NoMorePendingFollowAttemptsListener listener);

    }

    public interface View {

        void onTagItemsFetched(List<? extends BaseTagOnboardingAdapterItem> list);

        void onTagFollowStatusUpdated(int adapterPosition, BaseTagOnboardingAdapterItem item);

        void showFetchError(String errorMsg);

        void showFollowError(String errorMsg);
        
        void onContinueConfirmedAndSafe();

        void onContinueConfirmFailed();

        void onShowContinueButtonLoadingState();

    }

    public interface Presenter extends BaseLifecycleListener.StopListener {

        void fetchTagOnboardingItems();

        void onTagFollowToggle(int adapterPosition, FollowableTagItemViewModel vm);

        int getNumberOfFollowedTags();

        void onContinueButtonClicked();
    }

    public static class PresenterFactory {

        public Presenter getPresenter(ImgurBaseActivity activity, View v, String title, String subtitle) {
            // The model comes from the activity's view-model provider, while each call builds a
            // new presenter that becomes the model's only listener.
            Model model = ImgurApplication.component().viewModelProvider()
                    .getViewModelFor(activity, TagOnboardingActivityModel.class);
            TagOnboardingPresenter presenter = new TagOnboardingPresenter(v, model, ImgurApplication.component().clock(), title, subtitle);
            // Registering here is what delivers onActivityStopped to the presenter.
            activity.addLifecycleListener(presenter);

            return presenter;
        }

    }

    public interface NoMorePendingFollowAttemptsListener {

        /**
         * Called by the model when its pending request count drops to zero after a request
         * finishes.
         */
        void onNoMorePendingFollowAttempts();

    }

}
