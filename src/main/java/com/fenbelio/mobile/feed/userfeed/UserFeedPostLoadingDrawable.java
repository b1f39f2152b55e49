/*
 * Draws a grey skeleton of a feed post: a header with an avatar circle and two text bars, an image
 * area, a meta band and a comments block. The constructor converts every size from dp to pixels
 * once. onBoundsChange lays out all seven rectangles from the new bounds, and draw only paints
 * them. So a bounds change must happen before draw shows anything, because all the rectangles
 * start empty.
 */
package com.fenbelio.mobile.feed.userfeed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.ResourceUtils;
import com.fenbelio.mobile.util.UnitUtils;

/**
 * Placeholder drawable that sketches the layout of a feed post while it is loading.
 */
public class UserFeedPostLoadingDrawable extends Drawable {
    /**
     * Dark grey paints the header and meta band, and light grey paints everything else.
     */
    Paint darkGreyPaint, lightGreyPaint;
    RectF headerRect, metaRect, imageRect, commentsRect;
    RectF avatarRect, titleRect, subtitleRect;

    float topPadding, bottomPadding, sidePadding;
    float headerHeight, metaHeight, commentHeight;
    float avatarSize, avatarLeftMargin, titleLeftMargin;
    float avatarTopMargin, titleTopMargin, subtitleTopMargin;
    float titleRightMargin, subtitleRightMargin;
    float textHeight;
    float cornerRadius;

    /**
     * Both colours come from colour resource ids, and the corner radius comes from a shared
     * resource constant.
     */
    public UserFeedPostLoadingDrawable() {
        darkGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkGreyPaint.setColor(ResourceUtils.getColor(2131099787));
        lightGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightGreyPaint.setColor(ResourceUtils.getColor(2131101002));

        headerRect = new RectF();
        imageRect = new RectF();
        metaRect = new RectF();
        commentsRect = new RectF();
        avatarRect = new RectF();
        titleRect = new RectF();
        subtitleRect = new RectF();

        topPadding = UnitUtils.dpToPx(16f);
        bottomPadding = UnitUtils.dpToPx(80f);
        sidePadding = UnitUtils.dpToPx(12f);
        headerHeight = UnitUtils.dpToPx(72f);
        metaHeight = UnitUtils.dpToPx(96f);
        commentHeight = UnitUtils.dpToPx(96f);

        avatarSize = UnitUtils.dpToPx(34f);
        avatarLeftMargin = UnitUtils.dpToPx(12f);
        titleLeftMargin = UnitUtils.dpToPx(56f);
        avatarTopMargin = UnitUtils.dpToPx(16f);
        titleTopMargin = UnitUtils.dpToPx(20f);
        subtitleTopMargin = UnitUtils.dpToPx(40f);
        titleRightMargin = UnitUtils.dpToPx(72f);
        subtitleRightMargin = UnitUtils.dpToPx(160f);
        textHeight = UnitUtils.dpToPx(12f);

        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Order matters here: the plain meta and image rectangles are drawn after the rounded
        // header and comments blocks. They overlap them by one corner radius, so only the header's
        // top corners and the comments block's bottom corners stay rounded.
        canvas.drawRoundRect(headerRect, cornerRadius, cornerRadius, darkGreyPaint);
        canvas.drawRoundRect(commentsRect, cornerRadius, cornerRadius, lightGreyPaint);
        canvas.drawRect(metaRect, darkGreyPaint);
        canvas.drawRect(imageRect, lightGreyPaint);

        // The avatar and text bars are drawn last so they sit on top of the header.
        canvas.drawOval(avatarRect, lightGreyPaint);
        canvas.drawRoundRect(titleRect, cornerRadius, cornerRadius, lightGreyPaint);
        canvas.drawRoundRect(subtitleRect, cornerRadius, cornerRadius, lightGreyPaint);
    }

    @Override
    public void setAlpha(@IntRange int alpha) {
        // we do not care, we do not support this.
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // we do not care, we do not support this.
    }

    /**
     * Translucent because the padding around the skeleton is left unpainted.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int height = bounds.height();
        int width = bounds.width();

        // The header is stacked from the top and the comments block from the bottom, and the image
        // fills whatever height is left between them. For example, with dp equal to px, a radius
        // of 8 and a height of 1000, the comments block spans 816 to 920, the meta band 728 to 824
        // and the image 88 to 728.
        float left = sidePadding;
        float top = topPadding;
        float right = width - sidePadding;
        // Adding the radius extends the header under the image, so the image hides its lower
        // rounded corners.
        float bottom = top + headerHeight + cornerRadius;
        headerRect.set(left, top, right, bottom);

        bottom = height - bottomPadding;
        top = bottom - commentHeight - cornerRadius;
        commentsRect.set(left, top, right, bottom);

        // The meta band's bottom sits one radius below the top of the comments block, which hides
        // that block's top rounded corners.
        bottom = top = top + cornerRadius;
        top = bottom - metaHeight;
        metaRect.set(left, top, right, bottom);

        bottom = top;
        // Starting one radius above the header's bottom makes the image cover that overlap.
        top = headerRect.bottom - cornerRadius;
        imageRect.set(left, top, right, bottom);

        left = headerRect.left + avatarLeftMargin;
        top = headerRect.top + avatarTopMargin;
        right = left + avatarSize;
        bottom = top + avatarSize;
        avatarRect.set(left, top, right, bottom);

        // The title bar is positioned from the padding rather than from the header rectangle, but
        // it lands at the same offsets.
        left = sidePadding + titleLeftMargin;
        top = topPadding + titleTopMargin;
        right = width - sidePadding - titleRightMargin;
        bottom = top + textHeight;
        titleRect.set(left, top, right, bottom);

        // The subtitle keeps the title's left edge and ends further from the right, so it is the
        // shorter bar.
        top = topPadding + subtitleTopMargin;
        right = width - sidePadding - subtitleRightMargin;
        bottom = top + textHeight;
        subtitleRect.set(left, top, right, bottom);
    }
}
