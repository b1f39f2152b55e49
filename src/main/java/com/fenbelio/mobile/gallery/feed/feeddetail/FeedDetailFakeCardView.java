package com.fenbelio.mobile.gallery.feed.feeddetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the fake post card for the shared element transition through a FeedDetailFakeCardDrawable
 * set as its background.
 */
public class FeedDetailFakeCardView extends View {

    /**
     * Each view owns its own drawable, so size changes on one fake card do not affect another.
     */
    private FeedDetailFakeCardDrawable bgDrawable = new FeedDetailFakeCardDrawable();

    /**
     * Only the inflation constructor exists, so the view must come from a layout or be built with
     * attributes.
     */
    public FeedDetailFakeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(bgDrawable);
    }

    /**
     * Returns this view's drawable's clipped post images height.
     */
    public int getClippedPostImagesHeight() {
        return bgDrawable.getClippedPostImagesHeight();
    }

    /**
     * Returns this view's drawable's unclipped post images height (i.e the full drawn image's height, including any
     * parts that are off screen).
     *
     * @return Gets the post images view's image height.
     */
    public int getUnclippedPostImagesHeight() {
        return bgDrawable.getUnclippedPostImagesHeight();
    }

    /**
     * Sets this fake view to use a new height for the post images drawable.
     * 
     * @param clippedPostImagesHeight Set the clipped post images height to this height.
     */
    public void setClippedPostImagesHeight(int clippedPostImagesHeight) {
        // Takes effect in the drawn rects only after the next bounds change.
        bgDrawable.setClippedPostImagesHeight(clippedPostImagesHeight);
    }

    /**
     * Sets the comments height of this fake card view.
     *
     * @param height The new comments height.
     */
    public void setCommentsHeight(int height) {
        bgDrawable.setCommentsHeight(height);
    }

    /**
     * Sets this view's header height.
     *
     * @param headerHeight New header height.
     */
    public void setHeaderHeight(int headerHeight) {
        bgDrawable.setHeaderHeight(headerHeight);
    }

    /**
     * Sets the height for this view's meta section.
     */
    public void setMetaHeight(int height) {
        bgDrawable.setMetaHeight(height);
    }

    /**
     * Sets the height, by the input change in size, for this view's post images fake drawable. This is the equivalent
     * to setting the height directly, but is easier if you don't need to actually read this view's post image's height
     * at runtime.
     *
     * @param increaseAmount The increase amount, relative to the starting (initial, clipped) post images height of
     *                       {@link FeedDetailFakeCardDrawable#initialImagesHeight}.
     * @param commentsExpandProgress will grow bottom to imitate comments expanding. Value between 0-1
     */
    public void setPostImagesHeightOffset(int increaseAmount, float commentsExpandProgress) {
        // Redraws right away. Progress is expected between 0 and 1, where 1 adds the drawable's
        // full comment growth.
        bgDrawable.setPostImagesHeightOffset(increaseAmount, commentsExpandProgress);
    }

    /**
     * Sets this fake view to use a new unclipped height for the post image drawable.
     * 
     * @param unclippedPostImagesHeight The height to use for this fake view.
     */
    public void setUnclippedPostImagesHeight(int unclippedPostImagesHeight) {
        bgDrawable.setUnclippedPostImagesHeight(unclippedPostImagesHeight);
    }
}
