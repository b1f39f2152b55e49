/*
 * Abstract base for feed image subpresenters. It answers the user-state queries of
 * `IGalleryDetailSubPresenter` with null or false and leaves every click, link, follow, vote and
 * lightbox callback empty. Only video player registration and unregistration are left for
 * subclasses to implement.
 */
package com.fenbelio.mobile.feed.userfeed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.gallery.inside.GalleryDetailGestureListener;
import com.fenbelio.mobile.gallery.inside.IGalleryDetailSubPresenter;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.util.ImgurLink;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Subpresenter for feed item images; the callbacks it doesn't use do nothing.
 */
public abstract class BaseFeedItemImageSubPresenter implements IGalleryDetailSubPresenter, GalleryDetailGestureListener.GalleryDetailImageClickListener {

    /**
     * No user context: null username, and false for following, authorship and login.
     */
    @Nullable
    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public boolean isFollowing() {
        return false;
    }

    @Override
    public boolean isUserAuthorOfPost() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    /**
     * Required to implement for IGalleryDetailSubPresenter; does nothing here.
     *
     * @param type - target type for the link
     * @param data - additional data for url
     */
    @Override
    public <T> void onLinkClicked(ImgurLink.LinkType type, T data) {
    }

    /**
     * Author and reaction-gif taps are ignored.
     */
    @Override
    public void onAuthorNameClicked() {
    }

    @Override
    public void onReactionGifClicked() {
    }

    /**
     * The follow observer is never called, so a caller waiting on it gets no result.
     */
    @Override
    public void onFollowUserButtonClicked(DisposableSingleObserver<Boolean> followStateSubscriber) {
    }

    /**
     * Long, double and single image clicks are all ignored.
     */
    @Override
    public void onImageLongClick(ImageViewModel vm, int position) {
    }

    @Override
    public void onImageDoubleClick(ImageViewModel vm, int position) {
    }

    @Override
    public void onImageSingleClick(ImageViewModel vm, int position) {
    }

    /**
     * No lightbox is opened.
     */
    @Override
    public void showInLightbox(Context context, int postImageCount, int index, ImageItem startingItem) {
    }

    /**
     * Votes and vote-success notices are dropped.
     */
    @Override
    public void onVote(String galleryId, long ups, long downs, long score) {
    }

    @Override
    public void onVoteSuccess(@Nullable String galleryId) {
    }

    /**
     * Subclasses supply player management; these two are the only abstract members here.
     */
    @Override
    public abstract void unregisterPlayer(VideoPlayer2 player);

    @Override
    public abstract VideoPlayer2 registerPlayer(VideoPlayerViewModel galleryDetailPlayerViewModel);
}
