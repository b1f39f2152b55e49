/*
 * Drives the followed-tags list on the profile screen. It asks the model for the first page or the
 * next page, passes results or errors to the view, and sends follow or unfollow requests for
 * single rows. The view is held only through a weak reference, and each callback checks it before
 * use, so a view that has gone away stops getting updates while the model work still finishes.
 * Failures that are not network errors are also passed to CrashlyticsUtils.
 */
package com.fenbelio.mobile.profile.following;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.common.model.TagFollow;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.profile.following.model.BaseFollowedAdapterItem;
import com.fenbelio.mobile.profile.following.model.FollowedTagAdapterItem;
import com.fenbelio.mobile.profile.following.view.ProfileTagAdapter;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProfileFollowingTagPresenter implements TagFollowingMVP.Presenter {
    /**
     * Weak so that a pending request does not keep the view reachable; read it only after
     * WeakRefUtils.isWeakRefSafe passes, as each callback here does.
     */
    private final WeakReference<TagFollowingMVP.View> viewWeakReference;
    private final TagFollowingMVP.Model model;

    public ProfileFollowingTagPresenter(TagFollowingMVP.View view, TagFollowingMVP.Model model) {
        this.model = model;
        viewWeakReference = new WeakReference<>(view);
    }

    @Override
    public void fetchUserFollowedTags() {
        // FollowedTagActivityModel answers from its stored list when it has rows, so onSuccess can
        // run before this call returns.
        model.fetchFollowedTags(new DisposableSingleObserver<List<BaseFollowedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFollowedAdapterItem> followedItems) {
                if (WeakRefUtils.isWeakRefSafe(viewWeakReference)) {
                    viewWeakReference.get()
                            .onTagsFetched(followedItems);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (WeakRefUtils.isWeakRefSafe(viewWeakReference)) {
                    // The raw throwable message goes to the view here, while the next-page and
                    // follow paths build their message through ResponseUtils.
                    viewWeakReference.get()
                            .onTagsFetchFailed(e.getMessage());
                }

                // Network failures only reach the view; every other failure is also reported
                // through CrashlyticsUtils.
                if (!NetworkUtils.isNetworkError(e)) {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, true);
                }
            }
        });
    }

    @Override
    public void fetchNextPageOfFollowedTags() {
        // Each result holds only the rows of the new page, so the view appends them. When the
        // model has no next-page URL it answers with an empty list and makes no request.
        model.fetchNextFollowedTagsPage(new DisposableSingleObserver<List<BaseFollowedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFollowedAdapterItem> followedTagResponse) {
                if (WeakRefUtils.isWeakRefSafe(viewWeakReference)) {
                    viewWeakReference.get()
                            .appendMoreTags(followedTagResponse);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

                if (WeakRefUtils.isWeakRefSafe(viewWeakReference)) {
                    String errorMessage = ResponseUtils.getErrorMsgFromThrowable(e, 2132083273, 2132083272);
                    viewWeakReference.get()
                            .onTagsFetchFailed(errorMessage);
                }

                if (!NetworkUtils.isNetworkError(e)) {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, true);
                }
            }
        });
    }

    @Override
    public void onDataRefresh() {
        //clear the data in the model
        model.clearData();
    }

    @Override
    public void onFollowViewClicked(FollowedTagAdapterItem tagAdapterItem, boolean isChecked, ProfileTagAdapter adapter, int adapterPosition) {
        // A null item is reported and ignored rather than thrown, so no follow request is sent.
        if (tagAdapterItem == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("ProfileFollowingTagPresenter: onFollowViewClicked: FollowedTagAdapterItem must be non-null"));
            return;
        }

        toggleFollowStatus(tagAdapterItem, isChecked, adapter, adapterPosition);
    }

    @Override
    public void onTagClicked(FollowedTagAdapterItem item) {
        if (item == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("ProfileFollowingTagPresenter: Tag item cannot be null"));
            return;
        }

        if (WeakRefUtils.isWeakRefSafe(viewWeakReference)) {
            viewWeakReference.get().openTagGrid(item.canonicalName, item.isPromoted);
        }
    }

    /**
     * The follow state lives in the item's FollowViewModel and changes only after the server
     * answers. The row is then redrawn with notifyItemChanged at the given position, with the item
     * as payload.
     */
    private void toggleFollowStatus(FollowedTagAdapterItem tagAdapterItem, boolean isTagFollowed, ProfileTagAdapter adapter, int adapterPosition) {
        // isTagFollowed is the state to request: true follows the tag, false unfollows it.
        model.toggleTagFollowStatus(tagAdapterItem.canonicalName, isTagFollowed, new DisposableSingleObserver<TagFollow>() {
            @Override
            public void onSuccess(@NonNull TagFollow response) {
                FollowViewModel followViewModel = tagAdapterItem.followViewModel;
                // wasWaitingForFollowResult becomes true only on success. isFollowed takes the
                // status the model reports: true after a follow, false after an unfollow.
                followViewModel.isWaitingForFollowResult = false;
                followViewModel.wasWaitingForFollowResult = true;
                followViewModel.isFollowed = response.getStatus();

                // The adapter is notified only while the view is alive, but the analytics below
                // are sent in both cases.
                if (WeakRefUtils.isWeakRefSafe(viewWeakReference)) {
                    adapter.notifyItemChanged(adapterPosition, tagAdapterItem);
                }

                // The tracked event follows the confirmed status, not the requested one. The tag
                // name goes through TagUtils.removeHashIfPresent first.
                if (followViewModel.isFollowed) {
                    FollowAnalytics.trackTagFollowed(TagUtils.removeHashIfPresent(tagAdapterItem.canonicalName), Location.PROFILE, TagAnalytics.TagOrigin.PROFILE);
                } else {
                    FollowAnalytics.trackTagUnfollowed(TagUtils.removeHashIfPresent(tagAdapterItem.canonicalName), Location.PROFILE);
                }
            }

            @Override
            public void onError(@NonNull Throwable error_ingress) {
                // On failure isFollowed keeps its old value, so the redrawn row shows the state
                // from before the click. Both waiting flags are cleared.
                FollowViewModel followViewModel = tagAdapterItem.followViewModel;
                followViewModel.isWaitingForFollowResult = false;
                followViewModel.wasWaitingForFollowResult = false;

                if (WeakRefUtils.isWeakRefSafe(viewWeakReference)) {
                    String errorMsg = ResponseUtils.getErrorMsgFromThrowable(error_ingress, 2132083273, 2132083272);
                    viewWeakReference.get().onTagFollowFailed(errorMsg);
                    // The row is redrawn after the error message reaches the view, and only while
                    // the view is alive.
                    adapter.notifyItemChanged(adapterPosition, tagAdapterItem);
                }
            }
        });
    }
}
