package com.fenbelio.mobile.gallery.feed.feeddetail;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.ResourceUtils;
import com.fenbelio.mobile.util.UnitUtils;

/**
 * A drawable that is used during the creation of the shared element transition into the {@link FeedDetailActivity}.
 * <p>
 * Draws a rounded-rect to mimic the appearance of a post card, without actually rendering any header, avatar, post
 * contents or any other sub views.
 */
public class FeedDetailFakeCardDrawable extends Drawable {

    /**
     * Paints the placeholder sections of a post card. The rects are computed in onBoundsChange and
     * shifted by setPostImagesHeightOffset.
     */
    Paint darkGreyPaint;
    Paint lightGreyPaint;

    RectF headerRect;

    RectF imageStartingRect;
    RectF imageDrawRect;

    RectF metaStartingRect;
    RectF metaDrawRect;

    RectF commentsStartingRect;
    RectF commentsDrawRect;

    float headerHeight;
    float metaHeight;
    float commentHeight;
    float initialImagesHeight;
    /**
     * Only stored and returned by its getter. Drawing does not use it.
     */
    float finalImagesHeight;
    float cornerRadius;
    
    float commentGrowthAmount;

    public FeedDetailFakeCardDrawable() {
        darkGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkGreyPaint.setColor(ResourceUtils.getColor(R.color.charcoalKahn));

        lightGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightGreyPaint.setColor(ResourceUtils.getColor(R.color.tngDarkGrey));

        headerRect = new RectF();

        imageStartingRect = new RectF();
        imageDrawRect = new RectF();

        metaStartingRect = new RectF();
        metaDrawRect = new RectF();

        commentsStartingRect = new RectF();
        commentsDrawRect = new RectF();

        headerHeight = UnitUtils.dpToPx(72f);
        metaHeight = UnitUtils.dpToPx(96f);
        commentHeight = UnitUtils.dpToPx(96f);
        initialImagesHeight = UnitUtils.dpToPx(128f);
        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
    }

    /**
     * Draw order matters. Meta is drawn over the comments' rounded top corners, and images over
     * the header's rounded bottom corners, so only the outer corners show as rounded.
     */
    @Override
    public void draw(Canvas canvas) {
        // Header, at top of screen, always draws the full size.
        canvas.drawRoundRect(headerRect, cornerRadius, cornerRadius, darkGreyPaint);

        // Comments, with rounded corners.
        canvas.drawRoundRect(commentsDrawRect, cornerRadius, cornerRadius, lightGreyPaint);

        // No corners, just a regular rect for the meta section.
        canvas.drawRect(metaDrawRect, darkGreyPaint);

        // No corners, just a regular rect for the images.
        canvas.drawRect(imageDrawRect, lightGreyPaint);
    }

    /**
     * Returns this drawable's set initial height for post images.
     */
    public int getClippedPostImagesHeight() {
        return (int) initialImagesHeight;
    }

    /**
     * Returns this drawable's unclipped/fully displayed images height.
     *
     * @return The image height.
     */
    public int getUnclippedPostImagesHeight() {
        return (int) finalImagesHeight;
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Worked example at density 1 with a corner radius of 8: header 0–80, images 72–200, meta
        // 200–296, comments 288–384. A height of 1000 gives a comment growth of 616.
        float left = 0;
        float top = 0;
        float right = bounds.width();

        float headerRight = right;

        // The header runs one corner radius past its height so that its rounded bottom sits under
        // the images.
        top += headerHeight + cornerRadius;
        headerRect.set(0, 0, headerRight, top);

        top -= cornerRadius;
        float bottom = top + initialImagesHeight;
        imageStartingRect.set(left, top, right, bottom);
        imageDrawRect.set(imageStartingRect);

        top = bottom;
        bottom += metaHeight;
        metaStartingRect.set(left, top, right, bottom);
        metaDrawRect.set(metaStartingRect);

        // Comments start one corner radius above the meta bottom so that their rounded top sits
        // under the meta.
        top = bottom - cornerRadius;
        bottom = top + commentHeight;
        commentsStartingRect.set(left, top, right, bottom);
        commentsDrawRect.set(commentsStartingRect);
        
        // The space below the comments that they may grow into. It is 0 when the bounds are not
        // taller than the laid-out card.
        commentGrowthAmount = (bounds.height() > commentsDrawRect.bottom) ? bounds.height() - commentsDrawRect.bottom : 0;
    }

    /**
     * Sets the height of the clipped post images to draw.
     *
     * @param height The new height.
     */
    public void setClippedPostImagesHeight(int height) {
        // The height setters change only the stored value. The rects pick it up on the next
        // onBoundsChange.
        this.initialImagesHeight = height;
    }

    /**
     * Sets this fake view's comments height.
     */
    public void setCommentsHeight(int commentsHeight) {
        this.commentHeight = commentsHeight;
    }

    /**
     * Sets the post header's height.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * Sets this fake view's metadata height.
     */
    public void setMetaHeight(int metaHeight) {
        this.metaHeight = metaHeight;
    }

    /**
     * Sets the offset to draw post images at. Positive values move everything down, negative values move everything
     * upward.
     *
     * @param increaseAmount The amount to increase/decrease the images height.
     */
    public void setPostImagesHeightOffset(int increaseAmount, float comentsGrowthProgress) {
        // Images grow by increaseAmount, and meta and comments shift down by the same amount. The
        // comments' bottom also grows by its share of the growth amount. Example: increase 50,
        // progress 0.5, growth 616 moves comments from 288–384 to 338–742.
        imageDrawRect.set(imageStartingRect.left,
                imageStartingRect.top,
                imageStartingRect.right,
                imageStartingRect.bottom + increaseAmount);

        metaDrawRect.set(metaStartingRect.left,
                metaStartingRect.top + increaseAmount,
                metaStartingRect.right,
                metaStartingRect.bottom + increaseAmount);

        commentsDrawRect.set(commentsStartingRect.left,
                commentsStartingRect.top + increaseAmount,
                commentsStartingRect.right,
                commentsStartingRect.bottom + increaseAmount + (commentGrowthAmount * comentsGrowthProgress));
        
        invalidateSelf();
    }

    /**
     * Sets the fully displayed and unclipped post images height.
     *
     * @param height The new height.
     */
    public void setUnclippedPostImagesHeight(int height) {
        this.finalImagesHeight = height;
    }

    // Can't hide this drawable with an alpha. Don't set this filter..
    @Override
    public void setAlpha(int alpha) {
        return;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        return;
    }
}
