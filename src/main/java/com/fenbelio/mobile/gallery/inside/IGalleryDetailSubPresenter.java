/*
 * Collects the callbacks that image, video and comment rows call: follower button, comment row and
 * active video events, plus video player registration and lightbox display.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View;

public interface IGalleryDetailSubPresenter extends IFollowerButton.Presenter,
        CommentItem2View.Presenter,
        PostActiveVideoController.ActiveVideoControllerListener {

    /**
     * Returns a player for the view model; unregisterPlayer takes such a player back.
     */
    VideoPlayer2 registerPlayer(VideoPlayerViewModel callback);

    void unregisterPlayer(VideoPlayer2 player);

    /**
     * @param imageItem The image to show in a lightbox.
     */
    void showInLightbox(Context activityContext, int galleryItemPosition, int numImages, ImageItem imageItem);
}
