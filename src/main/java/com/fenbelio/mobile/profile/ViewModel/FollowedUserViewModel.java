/*
 * Wraps one FollowedUserModel as an adapter item of type TYPE_FOLLOWED_USER, adding mutable follow
 * and waiting state. Each item starts as followed and not waiting. It holds at most one follow
 * disposable and one follow-request disposable. Setting either one first disposes the previous one
 * through RxUtils.safeDispose.
 */
package com.fenbelio.mobile.profile.ViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import com.fenbelio.mobile.common.model.FollowedUserModel;
import com.fenbelio.mobile.profile.ProfileFollowedUsersAdapter;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowedUserViewModel implements ProfileFollowedUsersAdapter.IFollowedUserItem {
    /**
     * The only item type this class reports from getType.
     */
    public static final int TYPE_FOLLOWED_USER = 0;
    private long id;
    private String username;
    private boolean isFollowed;
    /**
     * Becomes true whenever setIsWaitingForResult(false) is called, and only setWasWaiting sets it
     * back to false.
     */
    private boolean wasWaiting;
    private boolean isWaiting;
    private Disposable followDisposable;
    private Disposable followRequestSub;

    public FollowedUserViewModel(FollowedUserModel model) {
        id = model.getId();
        username = model.getUsername();
        wasWaiting = false;
        isWaiting = false;
        isFollowed = true;
    }

    /**
     * Builds one view model per input model, in input order, each starting as followed.
     */
    public static List<FollowedUserViewModel> createViewModels(List<FollowedUserModel> followedUserList) {
        List<FollowedUserViewModel> followedUserViewModels = new ArrayList<>();
        for (FollowedUserModel followedUser : ListUtils.emptyIfNull(followedUserList)) {
            followedUserViewModels.add(new FollowedUserViewModel(followedUser));
        }
        return followedUserViewModels;
    }

    public long getId() {
        return id;
    }

    @Override
    public int getType() {
        return TYPE_FOLLOWED_USER;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isWaitingForResult() {
        return isWaiting;
    }

    /**
     * Disposes the old subscription before storing the new one, so a replaced follow call no
     * longer delivers results to this item.
     */
    public void setFollowDisposable(Disposable actualValueDisposable) {
        RxUtils.safeDispose(followDisposable);
        this.followDisposable = actualValueDisposable;
    }

    public void setFollowRequestSubscription(Disposable disposable) {
        RxUtils.safeDispose(followRequestSub);
        this.followRequestSub = disposable;
    }

    public void setIsUserFollowed(boolean isUserFollowed) {
        this.isFollowed = isUserFollowed;
    }

    /**
     * Example: passing true sets isWaiting and leaves wasWaiting unchanged. Passing false clears
     * isWaiting and sets wasWaiting to true, even if the item never waited.
     */
    public void setIsWaitingForResult(boolean isWaitingForResult) {
        this.isWaiting = isWaitingForResult;
        if (!isWaitingForResult) {
            wasWaiting = true;
        }
    }

    public void setWasWaiting(boolean wasWaiting) {
        this.wasWaiting = wasWaiting;
    }

    /**
     * Disposes the request but keeps the reference, so a later setFollowRequestSubscription passes
     * it to safeDispose again.
     */
    public void unsubscribeFromFollowRequest() {
        RxUtils.safeDispose(followRequestSub);
    }

    public boolean wasWaiting() {
        return wasWaiting;
    }
}
