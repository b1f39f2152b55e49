/*
 * Wraps one gallery item for the snacks feed together with its video, its view-tracking URL and
 * its id, and answers the follower-button questions about the item's author. The favorite state is
 * copied from the item at construction and afterwards changes only through setFavorited.
 * getViewedRequest produces, on each subscription, a POST request for the viewed URL.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy.model;

import androidx.annotation.Nullable;

import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.mobile.common.AdsEligibility;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

public class SnackViewModel implements IFollowerButton.Model {

    private final VideoModel videoModel;
    private final String videoId;
    private final String viewedUrl;
    private final boolean isTransition;
    private final GalleryItem apiModel;

    private boolean isFavorited;
    private boolean isPromoted;

    public SnackViewModel(GalleryItem apiModel, VideoModel videoModel, boolean isTransition,
                          String viewedUrl, String videoId) {
        this.apiModel = apiModel;
        this.videoModel = videoModel;
        this.isTransition = isTransition;
        this.viewedUrl = viewedUrl;
        this.videoId = videoId;
        this.isFavorited = apiModel.isFavorite();
    }

    public AdsEligibility getAdsEligibility() {
        // With no item, ads default to being shown.
        if (apiModel == null) {
            return new AdsEligibility.Show();
        } else {
            return apiModel.getAdsEligibility();
        }
    }

    public GalleryItem getModel() {
        return apiModel;
    }

    @Override
    @Nullable
    public String getUsername() {
        // The item's account URL serves as the username, or null when there is no item.
        return apiModel == null ? null : apiModel.getAccountUrl();
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public Observable<Request> getViewedRequest() {
        // defer builds the request anew on each subscription and does nothing before a
        // subscription.
        return Observable.defer(() -> {
            String viewedUrl1 = viewedUrl;
            // A null or empty URL yields an empty stream, so subscribers see completion with no
            // request.
            if (viewedUrl1 == null || viewedUrl1.isEmpty()) {
                return Observable.empty();
            } else {
                // The body is an empty string sent with a JSON media type.
                return Observable.just(new Request.Builder()
                        .url(viewedUrl)
                        .post(RequestBody.create(MediaType.parse("application/json"), ""))
                        .build());
            }
        });
    }

    public String getViewedUrl() {
        return viewedUrl;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    @Override
    public boolean isFollowing() {
        if (apiModel == null) {
            return false;
        }

        UserFollow userFollow = apiModel.getUserFollow();
        // A missing follow record counts as not following.
        return userFollow != null && userFollow.isStatus();
    }

    public boolean isPromoted() {
        // The ad flag is read from the item on every call.
        return apiModel.getIsAd();
    }

    public boolean isTransition() {
        return isTransition;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }
}
