/*
 * Caps a RecyclerView's height at a dimension resource and fades out the cut-off bottom with a
 * gradient when the content is taller. onMeasure is the only place the cap is decided: it records
 * the uncapped height, sets isSeeMoreShown and drawRect, and shrinks the measured height.
 * dispatchDraw then paints the gradient from that state, and onLayout reports it to a weakly held
 * listener after every layout. The view never handles touches itself, and when disabled it
 * intercepts every touch away from its children.
 */
package com.fenbelio.mobile.feed.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class MaxHeightFeedPostRecyclerView extends RecyclerView {
    /**
     * Height from super.onMeasure before any capping, refreshed on every measure.
     */
    int fullHeightBeforeClipping;
    boolean isSeeMoreShown;
    /**
     * Held weakly, so this view alone does not keep the listener alive; onLayout checks it with
     * WeakRefUtils before each use.
     */
    WeakReference<SeeMoreEnabledListener> listenerRef;
    int maxHeight;
    int seeMoreGradientHeight;
    Paint gradientPaint;
    Rect drawRect;
    /**
     * Extra height past maxHeight that content must reach before it is capped, so content only
     * slightly taller than the cap is shown whole.
     */
    int seeMorePixelSlop;

    public interface SeeMoreEnabledListener {
        void showSeeMore(int bottom);

        void hideSeeMore();
    }

    public MaxHeightFeedPostRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightFeedPostRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        maxHeight = resources.getDimensionPixelSize(2131165488);

        seeMoreGradientHeight = (int) UnitUtils.dpToPx(48);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] colors = new int[] {
                resources.getColor(android.R.color.transparent),
                resources.getColor(2131099746)
        };
        // The band runs from transparent at maxHeight - seeMoreGradientHeight to the second color
        // at maxHeight. That is the same span onMeasure gives drawRect, so the fade fills it
        // exactly, and CLAMP holds the end colors outside it.
        Shader shader = new LinearGradient(0, maxHeight - seeMoreGradientHeight, 0, maxHeight, colors,
                null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);

        drawRect = new Rect();

        // A fixed size is not supported, since the measured height is clipped in onMeasure
        setHasFixedSize(false);
        setWillNotDraw(false);

        seeMorePixelSlop = resources.getDimensionPixelSize(2131165489);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches are never consumed here, so the list does not scroll by touch and unhandled
        // events go back to the parent.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When disabled, intercept every touch so that children never receive it
        boolean intercept;
        if (isEnabled()) {
            intercept = super.onInterceptTouchEvent(e);
        } else {
            intercept = true;
        }

        return intercept;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Keeps children that extend past the capped height from drawing outside the view.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.dispatchDraw(canvas);

        if (isSeeMoreShown) {
            // Draw the see more gradient over the bottom of the clipped content
            canvas.drawRect(drawRect, gradientPaint);
        }

        canvas.restore();
    }

    @Override
    public void setHasFixedSize(boolean hasFixedSize) {
        if (hasFixedSize) {
            // The constructor only passes false, so this can only throw for an outside caller
            // asking for a fixed size.
            throw new RuntimeException(getClass().getSimpleName()
                    + ": Cannot force a fixed size on this type of RecyclerView");
        }

        super.setHasFixedSize(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        fullHeightBeforeClipping = getMeasuredHeight();
        // With maxHeight 600 and slop 40, a measured height of 639 stays 639 with no gradient,
        // while 640 is cut to 600 with the gradient shown.
        if (fullHeightBeforeClipping >= maxHeight + seeMorePixelSlop) {
            int width = getMeasuredWidth();

            isSeeMoreShown = true;

            // Position the gradient at the bottom of the clipped area
            drawRect.set(0, maxHeight - seeMoreGradientHeight, width, maxHeight);

            // Only the height is capped; the width keeps its measured value, and
            // fullHeightBeforeClipping still holds the uncapped height.
            setMeasuredDimension(width, maxHeight);

            return;
        }
        isSeeMoreShown = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The listener is called on every layout, not only on a change, and gets getBottom(), the
        // capped bottom edge in parent coordinates.
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            if (isSeeMoreShown) {
                listenerRef.get().showSeeMore(getBottom());
            } else {
                listenerRef.get().hideSeeMore();
            }
        }
    }

    public int getFullHeightBeforeClipping() {
        return fullHeightBeforeClipping;
    }

    public boolean isSeeMoreEnabled() {
        return isSeeMoreShown;
    }

    public void setSeeMoreEnabledListener(SeeMoreEnabledListener listener) {
        listenerRef = new WeakReference<>(listener);
    }
}
