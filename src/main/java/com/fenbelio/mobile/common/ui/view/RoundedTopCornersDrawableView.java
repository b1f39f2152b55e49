package com.fenbelio.mobile.common.ui.view;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Provides a view that extends beyond the bottom of it's calculated bounds and draws a {@link android.graphics.drawable.Drawable}
 * with rounded corners within the calculated bounds. Extension is determined by the amount of rounding desired and the given
 * drawable is resized to fit alongside the rounded edge.
 */
public class RoundedTopCornersDrawableView extends View {
    /**
     * Keeps a handle on the ViewModel that stores and manages the bitmaps for corner-rounding
     */
    RoundedTopViewActivityModel activityModel;
    /**
     * ValueAnimator for 'fading in' to the drawn bitmap
     */
    ValueAnimator alphaAnimator;
    /**
     * Cached Bitmap representation of the drawable resource
     */
    Bitmap drawableBitmap;
    /**
     * Handle on {@code R.drawable...} integer
     */
    int drawableResId;
    /**
     * Base paint used to draw bitmap
     */
    Paint bitmapPaint;
    /**
     * Base paint used to paint the mask of the RoundRect drawn
     */
    Paint rectPaint;
    /**
     * Sets how round the top corners of this view will be.
     * This will define how much the view is extended below its bounds.
     */
    int cornerRadius;
    /**
     * Stores bounds information about the size of the final drawn RoundRect
     */
    RectF drawRect;
    /**
     * Stores the bounds of this view, used to clip the drawn RoundRect
     */
    RectF boundsRect;
    /**
     * Disposable for generating bitmap async
     */
    Disposable bitmapDisposable;
    /**
     * If true, prepare for bitmap to be loaded by hiding it, otherwise makes bitmap visible
     */
    boolean shouldDoCrossFade;

    public RoundedTopCornersDrawableView(Context context) {
        super(context);
    }

    public RoundedTopCornersDrawableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedTopCornersDrawableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Responsible for generating bitmap drawable from supplied {@link #drawableResId} using {@link #alphaAnimator}
     * to make the icon fade into visibility in the case of a drawing change
     */
    private void generateBitmap(int width, int height) {
        // Disposing the previous request first keeps a result for an earlier size from replacing
        // the bitmap of the latest measure.
        RxUtils.safeDispose(bitmapDisposable);
        // Decided per request, so the success callback fades in only when ViewCompat.isLaidOut returned
        // false for this view when the request was made.
        shouldDoCrossFade = !ViewCompat.isLaidOut(this);
        bitmapDisposable = activityModel.getBitmap(drawableResId, width, height, new DisposableSingleObserver<Bitmap>() {
            @Override
            public void onSuccess(@NonNull Bitmap bitmap) {
                if (shouldDoCrossFade) {
                    bitmapPaint.setAlpha(0);
                    alphaAnimator = ValueAnimator.ofInt(0, 255)
                            .setDuration(ResourceConstants.getAnimDurationMediumShort());
                    alphaAnimator.setInterpolator(new FastOutSlowInInterpolator());
                    alphaAnimator.addUpdateListener(animation -> {
                        bitmapPaint.setAlpha((Integer) animation.getAnimatedValue());
                        postInvalidateOnAnimation();
                    });
                    alphaAnimator.start();
                } else {
                    bitmapPaint.setAlpha(255);
                }

                // Alpha is set before the bitmap is stored, so the next draw that sees the bitmap
                // already uses the starting alpha.
                drawableBitmap = bitmap;
                postInvalidateOnAnimation();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // drawableBitmap stays as it was, so the view keeps its previous bitmap, or only
                // the rounded rect if none arrived.
                Timber.e(e, "Couldn't generate bitmap");
            }
        });
    }

    /**
     * Index 0 of the styleable holds the drawable; 0 means none and is rejected. The model is
     * fetched per ImgurBaseActivity, so views in one activity share its bitmap cache.
     */
    void init(Context context, AttributeSet attrs) {
        TypedArray customAttr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedTopCornersDrawableView, 0, 0);
        try {
            drawableResId = customAttr.getResourceId(0, 0);
        } finally {
            customAttr.recycle();
        }

        if (drawableResId == 0) {
            throw new RuntimeException("Must provide RoundedTopCornersDrawableView with a drawable through its custom attribute.");
        }

        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
        drawRect     = new RectF();
        boundsRect   = new RectF();

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(ResourcesCompat.getColor(getResources(), 2131099722, null));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAlpha(0);

        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);

        if (activity == null) {
            throw new RuntimeException("RoundedTopCornersDrawableView can only be used with an ImgurBaseActivity");
        }

        activityModel = ImgurApplication.component()
                .viewModelProvider()
                .getViewModelFor(activity, RoundedTopViewActivityModel.class);
    }

    /**
     * The rounded rect is drawn while the bitmap is missing or still below alpha 250, so the flat
     * color shows beneath a fading bitmap. Once alpha is near full, the bitmap alone covers the
     * view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // If alpha max isn't reached, clip a RoundRect where the final color is drawn
        if (bitmapPaint.getAlpha() < 250 || drawableBitmap == null) {
            canvas.save();
            canvas.clipRect(boundsRect);
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, rectPaint);
            canvas.restore();
        }

        if (drawableBitmap != null) {
            canvas.drawBitmap(drawableBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        boundsRect.set(0, 0, getWidth(), getHeight());
        // drawRect extends cornerRadius past the bottom and is clipped to boundsRect, so only the
        // top corners show rounding. Example: a 200x100 view with radius 16 draws 0..116 and keeps
        // 0..100.
        drawRect.set(0, 0, getWidth(), getHeight() + cornerRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs on every measure pass; repeat sizes are served from the model's cache instead of
        // being redrawn.
        generateBitmap(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Activity-scoped cache of top-rounded bitmaps keyed by drawable name and size, emptied by
     * clearData.
     */
    public static class RoundedTopViewActivityModel extends ViewModel {

        /**
         * Stores the corner radius to use with generating bitmap representation of the drawable
         */
        int cornerRadius;
        /**
         * Stores key-value pairs of existing bitmap representation of drawable, and it's associated key.
         * Key is determined by drawable name + width + height.
         */
        final List<Pair<String, Bitmap>> bitmapList;

        Resources res;

        public RoundedTopViewActivityModel() {
            super();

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

        public Disposable getBitmap(@DrawableRes int drawableResId, int width, int height, DisposableSingleObserver<Bitmap> observer) {
            return (Disposable) Single.just(new BitmapRequest(drawableResId, width, height))
                    .observeOn(Schedulers.io())
                    .map(getBitmapRequestToBitmapFunc())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
        }

        Function getBitmapRequestToBitmapFunc() {
            return request -> createBitmap((BitmapRequest) request);
        }

        private Bitmap createBitmap(BitmapRequest request) {
            // Locking bitmapList makes the lookup and the add one step, so two calls with the same
            // key never both create and store a bitmap.
            synchronized (bitmapList) {
                // Keys take the form entryName_WIDTHxHEIGHT, e.g. "_200x100" ends a 200 by 100
                // request. A new size makes a new entry, and only clearData empties the list.
                String requestName = getRequestNameFromRequest(request);
                // Find if bitmap has already been created, return cached bitmap
                for (Pair<String, Bitmap> bitmapPair : bitmapList) {
                    if (requestName.contentEquals(bitmapPair.first)) {
                        return bitmapPair.second;
                    }
                }

                RectF boundsRect = new RectF(0, 0, request.width, request.height);
                final Drawable drawable = AppCompatResources.getDrawable(ImgurApplication.getAppContext(), request.resId);

                // A zero width or height makes Bitmap.createBitmap throw; that error reaches the
                // observer's onError, where it is only logged.
                final Bitmap bitmap = Bitmap.createBitmap(request.width, request.height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, request.width, request.height);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // SRC_IN keeps the layer's pixels only where the red shape left alpha and drops
                // the red color itself. The drawable therefore appears cut to the top-rounded
                // shape.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                paint.setColor(Color.RED);
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(getCornerRadiusArray(), null, null));
                shapeDrawable.setBounds(0, 0, request.width, request.height);
                shapeDrawable.getPaint().setColor(Color.RED);

                Canvas tempCanvas = new Canvas(bitmap);
                shapeDrawable.draw(tempCanvas);
                tempCanvas.saveLayer(boundsRect, paint, Canvas.ALL_SAVE_FLAG);
                drawable.draw(tempCanvas);
                tempCanvas.restore();

                bitmapList.add(new Pair<>(requestName, bitmap));
                return bitmap;
            }
        }

        /**
         * Pairs of x and y radii for top-left, top-right, bottom-right and bottom-left; only the
         * top two corners are rounded.
         */
        float[] getCornerRadiusArray() {
            return new float[] {
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0
            };
        }

        String getRequestNameFromRequest(BitmapRequest request) {
            return res.getResourceEntryName(request.resId) + "_" + request.width + "x" + request.height;
        }

        private class BitmapRequest {
            public final int resId;
            public final int width;
            public final int height;

            public BitmapRequest(int resId, int width, int height) {
                this.resId = resId;
                this.width = width;
                this.height = height;
            }
        }
    }
}
