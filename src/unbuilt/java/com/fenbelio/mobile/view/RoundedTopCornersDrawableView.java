/*
 * Shows a drawable clipped so that only its top two corners are rounded, over a grey placeholder
 * of the same shape until the clipped bitmap is ready. Each measure pass asks the activity's
 * RoundedTopViewActivityModel for a bitmap at the measured size. The model renders it on the IO
 * scheduler and caches it under a name built from the resource entry name and the size. When the
 * callback delivers the bitmap, the view either fades it in by animating bitmapPaint's alpha or
 * shows it at once, and onDraw layers it over the placeholder until it is nearly opaque.
 */
package com.fenbelio.mobile.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.a.h_2;

import b.i.h.A;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import m.C;
import m.E;
import m.a.b.a_2;
import m.c.o_2;
import m.j_2;

import n.a.b_2;

import rx.schedulers.Schedulers;

public class RoundedTopCornersDrawableView extends View {
    /**
     * Read from the first attribute of the RoundedTopCornersDrawableView styleable; init throws
     * when it is 0, since there would be nothing to render.
     */
    int drawableResId;
    /**
     * boundsRect is the view's own area and serves as the clip; drawRect is the placeholder
     * rectangle, which onLayout extends cornerRadius below the view.
     */
    RectF boundsRect;
    RectF drawRect;
    int cornerRadius;
    Paint bitmapPaint;
    Paint rectPaint;

    ValueAnimator alphaAnimator;
    Bitmap drawableBitmap;
    /**
     * Handle returned by activityModel.getBitmap for the latest request; generateBitmap passes the
     * previous one to RxUtils.safeUnsubscribe before replacing it.
     */
    E bitmapSubscription;
    RoundedTopViewActivityModel activityModel;

    /**
     * Decided when a request starts, not when it completes, so a result is faded in or shown at
     * once according to the view's state at request time.
     */
    boolean shouldDoCrossFade;

    public RoundedTopCornersDrawableView(Context context) {
        super(context);
    }

    public RoundedTopCornersDrawableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public RoundedTopCornersDrawableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * Must run before the first layout, measure or draw, because every field those methods read,
     * except drawableBitmap, is created here.
     */
    void init(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.RoundedTopCornersDrawableView, 0, 0);
        try {
            drawableResId = typedArray.getResourceId(0, 0);
        } finally {
            typedArray.recycle();
        }

        // A missing attribute makes getResourceId return its default of 0, so the failure happens
        // at inflation rather than later when the model looks up the resource.
        if (drawableResId == 0) throw new RuntimeException(
                "Must provide RoundedTopCornersDrawableView with a drawable through its custom attribute.");

        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();

        drawRect = new RectF();
        boundsRect = new RectF();

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(h_2.a(getResources(), R.color.asteroidgrey_light, null));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Starting transparent lets a fade begin from nothing; the no-fade path in the callback
        // sets 255 directly.
        bitmapPaint.setAlpha(0);

        ImgurBaseActivity imgurBaseActivity = ContextUtils.getImgurBaseActivityFromContext(context);
        if (imgurBaseActivity == null)
            throw new RuntimeException("RoundedTopCornersDrawableView can only be used with an ImgurBaseActivity");
        // The model comes from the view-model provider for the hosting activity, so the context
        // must resolve to an ImgurBaseActivity or construction throws.
        activityModel = ImgurApplication.component().viewModelProvider()
                .getViewModelFor(imgurBaseActivity, RoundedTopViewActivityModel.class);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The placeholder is drawn while there is no bitmap, or while the fade is still below 250
        // of 255, so the grey shape shows through a half-faded image; from 250 upward it is no
        // longer drawn.
        if (bitmapPaint.getAlpha() < 250 || drawableBitmap == null) {
            canvas.save();
            // Clipping to the view's bounds cuts off the part of drawRect that lies below the
            // view.
            canvas.clipRect(boundsRect);
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, rectPaint);
            canvas.restore();
        }

        if (drawableBitmap != null) canvas.drawBitmap(drawableBitmap, 0, 0, bitmapPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boundsRect.set(0, 0, getWidth(), getHeight());
        // drawRect reaches cornerRadius past the bottom so that its lower rounded corners fall
        // outside the clip in onDraw. For a 300x200 view with a 16 px radius it spans 0 to 216
        // vertically, and only the top corners stay rounded.
        drawRect.set(0, 0, getWidth(), getHeight() + cornerRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass requests a bitmap for the new measured size; repeated passes at the
        // same size are served from the model's cache.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // onDraw may get called before the Bitmap is generated
        generateBitmap(getMeasuredWidth(), getMeasuredHeight());
    }

    private void generateBitmap(int width, int height) {
        RxUtils.safeUnsubscribe(bitmapSubscription);
        shouldDoCrossFade = !A.C(this);
        bitmapSubscription = activityModel.getBitmap(drawableResId, width, height, new C<Bitmap>() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                // Fade-in: alpha animates from 0 to 255 over the medium-short duration, and each
                // step posts a redraw so that onDraw picks up the new alpha.
                if (shouldDoCrossFade) {
                    bitmapPaint.setAlpha(0);
                    alphaAnimator = ValueAnimator
                            .ofInt(0, 255)
                            .setDuration(ResourceConstants.getAnimDurationMediumShort());
                    alphaAnimator.setInterpolator(new b.m.a.a.b_2());
                    alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {
                            bitmapPaint.setAlpha((Integer) animation.getAnimatedValue());
                            postInvalidateOnAnimation();
                        }
                    });
                    alphaAnimator.start();
                } else {
                    bitmapPaint.setAlpha(255);
                }

                // The final invalidate makes sure a frame is drawn with the new bitmap even on the
                // no-fade path.
                drawableBitmap = bitmap;
                postInvalidateOnAnimation();
            }

            @Override
            public void onError(Throwable error) {
                b_2.a(error, "Couldn't generate bitmap");
            }
        });
    }

    /**
     * Keeps rendered bitmaps in a list keyed by request name, so a view measured again at the same
     * size gets the existing bitmap instead of a new render; clearData empties the list.
     */
    public static class RoundedTopViewActivityModel extends ViewModel {
        /**
         * Every access synchronizes on the list itself, because the render function runs on an IO
         * scheduler thread.
         */
        List<Pair<String,Bitmap>> bitmapList;
        /**
         * Radius for the rendered bitmap's top corners, read once in the constructor.
         */
        int cornerRadius;
        Resources res;

        public RoundedTopViewActivityModel() {
            cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
            bitmapList = new ArrayList<>();
            res = ImgurApplication.getInstance().getResources();
        }

        @Override
        public void clearData() {
            synchronized (bitmapList) {
                bitmapList.clear();
            }
        }

        /**
         * Wraps the request, looks it up or renders it on Schedulers.io(), switches scheduler with
         * observeOn(a_2.a()), and hands the single result to callback; the returned handle is what
         * the view unsubscribes later.
         */
        public E getBitmap(int resId, int width, int height, C<Bitmap> callback) {
            return j_2
                    .just(new BitmapRequest(resId, width, height))
                    .observeOn(Schedulers.io())
                    .map(getBitmapRequestToBitmapFunc())
                    .observeOn(a_2.a())
                    .toSingle()
                    .a(callback);
        }

        o_2<BitmapRequest, Bitmap> getBitmapRequestToBitmapFunc() {
            return new o_2<BitmapRequest, Bitmap>() {
                @Override public Bitmap call(final BitmapRequest bitmapRequest) {
                    // The whole lookup and render runs under the lock, so two identical requests
                    // cannot both miss the cache; the second waits and then finds the first one's
                    // entry.
                    synchronized (bitmapList) {
                        String bitmapRequestName = getRequestNameFromRequest(bitmapRequest);

                        // Reuse the Bitmap if it was already created for this request
                        for (Pair<String,Bitmap> savedBitmap: bitmapList) {
                            // Linear scan; the list only grows until clearData, so its cost grows
                            // with the number of distinct resource and size combinations.
                            if (bitmapRequestName.contentEquals(savedBitmap.first)) {
                                return savedBitmap.second;
                            }
                        }

                        RectF rectf = new RectF(0, 0, bitmapRequest.width, bitmapRequest.height);
                        Drawable toBitmap = b.a.a.a.a_2.b(ImgurApplication.getAppContext(), bitmapRequest.resId);
                        // Width and height must be positive, because Bitmap.createBitmap throws
                        // otherwise.
                        Bitmap target = Bitmap.createBitmap(bitmapRequest.width, bitmapRequest.height, Bitmap.Config.ARGB_8888);

                        toBitmap.setBounds(0, 0, bitmapRequest.width, bitmapRequest.height);
                        Paint xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        // The rounded shape is drawn first as an opaque mask, then the drawable is
                        // drawn into a layer that is merged back with SRC_IN, which keeps drawable
                        // pixels only where the mask is opaque. The red colour never appears in
                        // the result; only the mask's alpha matters.
                        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        xferPaint.setColor(Color.RED);

                        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(getCornerRadiusArray(), null, null));
                        shapeDrawable.setBounds(0, 0, bitmapRequest.width, bitmapRequest.height);
                        shapeDrawable.getPaint().setColor(Color.RED);

                        Canvas canvas = new Canvas(target);
                        shapeDrawable.draw(canvas);
                        // saveLayer gives the drawable its own offscreen layer; restore composites
                        // that layer onto target through xferPaint's SRC_IN mode.
                        canvas.saveLayer(rectf, xferPaint,
                                Canvas.ALL_SAVE_FLAG);
                        toBitmap.draw(canvas);
                        canvas.restore();

                        // Cached bitmaps are handed by reference to every later request with the
                        // same name.
                        bitmapList.add(new Pair<>(bitmapRequestName, target));

                        return target;
                    }
                }
            };
        }

        /**
         * RoundRectShape takes x/y radius pairs clockwise from the top-left, so the first four
         * values round the top-left and top-right corners and the zeros keep the bottom corners
         * square.
         */
        float[] getCornerRadiusArray() {
            return new float[] { cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0, 0, 0, 0 };
        }

        String getRequestNameFromRequest(BitmapRequest bitmapRequest) {
            // Cache key from the entry name and the size; for example, entry name card_bg at
            // 1080x540 gives card_bg_1080x540.
            return res.getResourceEntryName(bitmapRequest.resId) + "_" + bitmapRequest.width + "x" + bitmapRequest.height;
        }

        private class BitmapRequest {
            public final int resId;
            public final int width, height;

            public BitmapRequest(int resId, int width, int height) {
                this.resId = resId;
                this.width = width;
                this.height = height;
            }
        }

    }
}
