/*
 * Wraps one gallery post and its video model as a displayable snack, with a flag for transition
 * entries and the URL for reporting a view. The favorite flag is copied from the post once and
 * then kept locally, so setFavorited changes only this wrapper. Follow status and the promoted
 * flag are read from the post on every call.
 */
package com.fenbelio.mobile.snacks.snack.model;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;

import f.j.a.d.c.VideoModel;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import p.Observable;

public class SnackViewModel implements IFollowerButton.Model {
    private final GalleryItem apiModel;
    private final VideoModel videoModel;
    private final boolean isTransition;
    private final String viewedUrl;

    private boolean isPromoted;

    private boolean isFavorited;

    public SnackViewModel(GalleryItem apiModel, VideoModel videoModel, boolean isTransition,
                          String viewedUrl) {
        this.apiModel = apiModel;
        this.videoModel = videoModel;
        this.isTransition = isTransition;
        this.viewedUrl = viewedUrl;
        // Dereferences apiModel, so construction with a null post throws. Later changes to the
        // post's own favorite flag are not reflected here.
        this.isFavorited = apiModel.isFavorite();
    }

    public GalleryItem getModel() {
        return apiModel;
    }

    @Override
    public String getUsername() {
        return apiModel == null ? null : apiModel.getAccountUrl();
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public Observable<Request> getViewedRequest() {
        // The URL check runs inside the deferred supplier. A null or empty URL yields an empty
        // result. Otherwise the result is a single POST to viewedUrl with an empty
        // application/json body, which is built here but not sent.
        return Observable.defer(() -> {
           if (viewedUrl == null || viewedUrl.isEmpty()) {
               return Observable.empty();
           }
           return Observable.just(new Request.Builder()
                       .url(viewedUrl)
                       .post(RequestBody.create(MediaType.parse("application/json"), ""))
                       .build());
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
        // Missing follow info counts as not following.
        return userFollow != null && userFollow.isStatus();
    }

    public boolean isPromoted() {
        return apiModel.getIsAd();
    }

    public boolean isTransition() {
        return isTransition;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }
}
