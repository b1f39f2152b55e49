/*
 * Renders the source image inside a rounded pill centred vertically in the output, darkens it, and
 * traces a white outline around it. transform gets an output bitmap and paints a white pill to act
 * as a mask. It then composites the image into that pill through an SRC_IN layer, and finally
 * multiplies a gray pill and a white stroke over it in a second layer. The paints and the
 * rectangle are built once in init and reused, so calls on one instance share and change
 * tagPillRect and the pill paint's color.
 */
package com.fenbelio.mobile.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.d.a.e_2;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.UnitUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.MessageDigest;

public class TagPillBackgroundTransformation extends e_2 {

    Paint pillStrokePaint;
    Paint pillRectPaint;
    Paint transferBackgroundPaint;
    Paint transferOutlinePaint;

    RectF tagPillRect;

    int pillHeight;
    float cornerRadius;

    /**
     * Gray used to darken the pill by multiplication; it holds 0 unless the static initializer's
     * enabled branch assigns rgb(179, 179, 179), which under MULTIPLY scales each channel to about
     * 70%.
     */
    private static int DARKENING_COLOR_INT;

    static {
        DARKENING_COLOR_INT = 0;
        Logger.d("Glide|SafeDK: Execution> Lcom/fenbelio/mobile/imageloader/TagPillBackgroundTransformation;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/imageloader/TagPillBackgroundTransformation;-><clinit>()V");
            safedk_TagPillBackgroundTransformation_clinit_bc4be67a8f61f689756697d65674a99e();
            instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/TagPillBackgroundTransformation;-><clinit>()V");
        }
    }

    public TagPillBackgroundTransformation() {
        init();
    }

    /**
     * Uses the bitmap returned by the wrapped pool call at ARGB_8888, and falls back to a new
     * bitmap of the same size and config when that call yields null.
     */
    private Bitmap getOrCreateBitmap(com.bumptech.glide.load.b.a.e_2 bitmapPool, int outWidth,
            int outHeight){
        Bitmap bitmap = safedk_e_a_1bd7cd7d5211d8a37ace02f7f65b5a5f(bitmapPool, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    private void init(){
        tagPillRect = new RectF();
        pillHeight = (int) UnitUtils.dpToPx(24f);
        cornerRadius = ImgurApplication.component().resources().getDimension(R.dimen.creation_tags_button_corner_radius);
        pillStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillStrokePaint.setColor(Color.WHITE);
        pillStrokePaint.setStyle(Paint.Style.STROKE);
        pillStrokePaint.setStrokeWidth(UnitUtils.dpToPx(1f));
        pillRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillRectPaint.setColor(Color.WHITE);
        transferBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferBackgroundPaint.setColor(Color.WHITE);
        // mask alpha of targetPaint with alpha of xferTarget Paint, set the color of targetPaint the
        // color of xferTargetPaint, with alpha of targetPaint
        transferBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // multiply targetPaint color by xferTargetPaint color premultiplied by alpha of xferTargetPaint
        transferOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferOutlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    static void safedk_TagPillBackgroundTransformation_clinit_bc4be67a8f61f689756697d65674a99e() {
        DARKENING_COLOR_INT = Color.rgb(179, 179, 179);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = getOrCreateBitmap(pool, outWidth, outHeight);

        // Centres the pill vertically; e.g. outHeight 100 and pillHeight 48 give pillTop 26, and
        // integer division drops any odd half pixel.
        int pillTop= (outHeight-pillHeight)/2;

        Canvas canvas = new Canvas(bitmap);

        tagPillRect.set(0f, pillTop, (float)outWidth, pillTop + pillHeight);

        canvas.drawRoundRect(tagPillRect,cornerRadius,cornerRadius, pillRectPaint);

        // Everything drawn until the matching restore is composited with SRC_IN onto the white
        // pill, so the image survives only where the pill is opaque.
        canvas.saveLayer(0, 0, outWidth, outHeight,  transferBackgroundPaint);

        float scaleX = tagPillRect.width()/toTransform.getWidth();
        float scaleY = tagPillRect.height()/toTransform.getHeight();

        // The larger ratio makes the image cover the pill in both directions; e.g. a 200x48 pill
        // and a 100x100 image give 2.0 and 0.48, so the scale is 2.0 about the pill's top-left
        // corner.
        float maxScale = scaleX > scaleY ? scaleX : scaleY;

        if(maxScale > 1){
            canvas.scale(maxScale, maxScale, 0f, pillTop);
        }

        //Draw transformed image onto rect
        canvas.drawBitmap(toTransform, 0, pillTop, null);

        canvas.restore();

        // On restore this layer is multiplied onto the masked image: the gray fill darkens it,
        // while white leaves colors unchanged.
        canvas.saveLayer(0, 0, outWidth, outHeight,  transferOutlinePaint);

        pillRectPaint.setColor(DARKENING_COLOR_INT);
        canvas.drawRoundRect(tagPillRect,cornerRadius,cornerRadius, pillRectPaint);

        // Resets the shared paint so the next transform call fills its mask pill white again, as
        // init set it.
        pillRectPaint.setColor(Color.WHITE);

        canvas.drawRoundRect(tagPillRect,cornerRadius,cornerRadius, pillStrokePaint);

        canvas.restore();

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class's simple name alone, so all instances share one cache key
        // regardless of pill size or resource values.
        messageDigest.update(TagPillBackgroundTransformation.class.getSimpleName().getBytes());
    }

    public static Bitmap safedk_e_a_1bd7cd7d5211d8a37ace02f7f65b5a5f(com.bumptech.glide.load.b.a.e_2 p0, int p1, int p2,
            Bitmap.Config p3) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/a/e;->a(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (Bitmap) DexBridge.generateEmptyObject("Landroid/graphics/Bitmap;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/load/b/a/e;->a(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
        Bitmap bitmap = p0.a(p1, p2, p3);
        instance.stopMeasure("Lcom/bumptech/glide/load/b/a/e;->a(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
        return bitmap;
    }
}
