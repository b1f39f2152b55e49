/*
 * Groups the contract for the followed-tags screen. The View receives lists, errors and tag opens.
 * The Model loads pages and toggles follows. The Presenter sits between them and is what the view
 * calls on user actions. Model methods take untyped DisposableSingleObserver callbacks, so the
 * value type each one delivers is fixed only by the implementation.
 */
package com.fenbelio.mobile.profile.following;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.profile.ProfilePagerAdapter;
import com.fenbelio.mobile.profile.following.model.BaseFollowedAdapterItem;
import com.fenbelio.mobile.profile.following.model.FollowedTagActivityModel;
import com.fenbelio.mobile.profile.following.model.FollowedTagAdapterItem;
import com.fenbelio.mobile.profile.following.view.ProfileTagAdapter;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.List;

public final class TagFollowingMVP {

    public interface View extends ProfilePagerAdapter.ProfileTabView {
        /**
         * Receives the whole first page; later pages go to appendMoreTags with only their new
         * rows.
         */
        void onTagsFetched(List<BaseFollowedAdapterItem> followedTags);

        void onTagsFetchFailed(String failureMessage);

        void onTagFollowFailed(String errorMessage);

        void appendMoreTags(List<BaseFollowedAdapterItem> followedTags);

        void openTagGrid(String canonicalName, boolean isPromoted);
    }

    public interface Model {
        void fetchFollowedTags(DisposableSingleObserver subscriber);

        void fetchNextFollowedTagsPage(DisposableSingleObserver subscriber);

        void toggleTagFollowStatus(String tagName, boolean isTagFollowed, DisposableSingleObserver subscriber);

        void clearData();
    }

    public interface Presenter {
        void fetchUserFollowedTags();

        void fetchNextPageOfFollowedTags();

        void onDataRefresh();

        void onFollowViewClicked(FollowedTagAdapterItem tagAdapterItem, boolean isChecked, ProfileTagAdapter adapter, int adapterPosition);

        void onTagClicked(FollowedTagAdapterItem view);
    }

    public static class PresenterFactory {
        /**
         * Builds a new presenter on each call. It pairs the view with the FollowedTagActivityModel
         * that the application component's view-model provider returns for this activity.
         */
        public Presenter getPresenter(ImgurBaseActivity activity, View view) {
            Model model = ImgurApplication.component()
                    .viewModelProvider()
                    .getViewModelFor(activity, FollowedTagActivityModel.class);
            return new ProfileFollowingTagPresenter(view, model);
        }
    }
}
