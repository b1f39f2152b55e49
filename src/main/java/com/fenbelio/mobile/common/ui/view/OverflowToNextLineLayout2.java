/*
 * Places visible children left to right in rows, wrapping a child onto a new row when it would
 * pass the container width, with each row as tall as the first placed child. Each layout pass
 * moves the previous positions into lastChildMap and records new ones by view id in childMap. A
 * child with an earlier position gets a move animation, and one without gets an appearance
 * animation. hideChild marks an id and requests layout; the next pass measures that child but
 * gives it no row space, leaves it at its old spot and fades it out. The animations go through a
 * replaceable IOverflowLayoutAnimator.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A {@link android.widget.FrameLayout} whose children are laid out in rows.
 * When a child view can no longer fit before the right edge of the container,
 * it overflows onto the next row, aligned to the left.
 * <p>
 * Expanding on {@link OverflowToNextLineLayout}, this layout takes 1 extra step. It tracks
 * the last positions of previously used Views and will perform a translation animation if that View
 * happens to re-layout in this one.
 */

public class OverflowToNextLineLayout2 extends FrameLayout {
    /**
     * Left and top from the latest layout, keyed by view id, so children sharing an id share one
     * entry.
     */
    Map<Integer, Point> childMap;
    Map<Integer, Point> lastChildMap;
    /**
     * onLayout removes each id as it starts that child's disappearance, so a request covers one
     * pass.
     */
    Set<Integer> idsToHide;

    IOverflowLayoutAnimator layoutAnimator;

    /**
     * Passed to animateViewAppearance; the default animator skips fading on the first pass.
     */
    boolean isFirstLayout;

    public OverflowToNextLineLayout2(Context context) {
        this(context, null);
    }

    public OverflowToNextLineLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverflowToNextLineLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        childMap = new HashMap<>();
        lastChildMap = new HashMap<>();
        idsToHide = new HashSet<>();
        isFirstLayout = true;

        layoutAnimator = new DefaultOverflowLayoutAnimator();
    }

    private boolean isChildHidden(View child) {
        return idsToHide.contains(child.getId());
    }

    /**
     * Returns the live map, which each onLayout clears and refills.
     */
    public Map<Integer, Point> getChildMap() {
        return childMap;
    }

    /**
     * findViewById also searches deeper descendants, but onLayout acts only on direct children.
     * Layout is requested even when the id is not found.
     */
    public void hideChild(int childId) {
        if (findViewById(childId) != null) {
            idsToHide.add(childId);
        }

        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // lastChildMap takes the previous positions before childMap is rebuilt below.
        lastChildMap.clear();
        lastChildMap.putAll(childMap);
        childMap.clear();

        final int childCount = getChildCount();
        int width;
        int height;
        int currentRow = 0;
        int widthUsed = 0;
        int currentViewOnRow = 0;
        int rowHeight = -1;

        int parentWidth = r - l;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Integer childId = child.getId();

            // Skipped children get no childMap entry, so they count as new when they show again. A
            // child faded out by the default animator ends INVISIBLE and stays skipped.
            if (child.getVisibility() == GONE || child.getVisibility() == INVISIBLE) {
                continue;
            }

            boolean shouldHide = isChildHidden(child);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();

            Point lastChildLocation = null;
            if (lastChildMap.containsKey(childId)) {
                lastChildLocation = lastChildMap.get(childId);
            } else {
                layoutAnimator.animateViewAppearance(child, isFirstLayout);
            }

            // A hidden child takes no row space and gets no childMap entry; without an old
            // position it keeps its current bounds.
            if (shouldHide) {
                if (lastChildLocation != null) {
                    child.layout(lastChildLocation.x,
                            lastChildLocation.y,
                            lastChildLocation.x + width,
                            lastChildLocation.y + height);
                }

                idsToHide.remove(child.getId());
                layoutAnimator.animateViewDisappearance(child);
                continue;
            }

            // Width 300 with children 120, 120 and 120: the sums 120 and 240 fit on row 0, then
            // 360 exceeds 300, so the third child starts row 1 at left 0. The currentViewOnRow
            // check lets a child wider than the row sit alone on it.
            widthUsed += width;
            if (widthUsed > parentWidth && currentViewOnRow > 0) {
                widthUsed = width;
                currentRow += 1;
                currentViewOnRow = 1;
            } else {
                currentViewOnRow += 1;
            }

            int left = widthUsed - width;
            // Uses the first placed child's height for every row, as onMeasure does.
            // Padding is ignored.
            if (rowHeight == -1) {
                rowHeight = height;
            }
            int top = currentRow * rowHeight;
            int right = widthUsed;
            int bottom = top + height;

            childMap.put(childId, new Point(left, top));
            child.layout(left, top, right, bottom);

            if (lastChildLocation != null) {
                // Runs even when the position is unchanged, which then animates from a zero offset
                // to zero.
                layoutAnimator.animateViewMove(child, lastChildLocation.x, lastChildLocation.y, left, top);
            }
        }

        isFirstLayout = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by AT_MOST the device height, so children are
        // measured against the screen height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(WindowUtils.getDeviceHeightPx(), MeasureSpec.AT_MOST);
        final int childCount = getChildCount();
        int width;
        int height = -1;

        int currentRow = 0;
        int widthUsed = 0;
        int currentViewOnRow = 0;

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            boolean shouldHide = isChildHidden(child);

            if (shouldHide || child.getVisibility() == GONE || child.getVisibility() == INVISIBLE) {
                if (shouldHide) {
                    // Measured so onLayout knows the size to lay it out at its old spot.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }

                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            if (height == -1) {
                height = child.getMeasuredHeight();
            }

            width = child.getMeasuredWidth();
            widthUsed += width;
            if (widthUsed > parentWidth && currentViewOnRow > 0) {
                widthUsed = width;
                currentRow += 1;
                // Reset here and raised to 1 below, which matches onLayout's count for the child
                // that opens the row.
                currentViewOnRow = 0;
            }

            currentViewOnRow += 1;
        }

        // Turns the last row index into a row count. Three rows of 40px give 120, and with no
        // placed child the height stays -1, so the result is 0.
        currentRow += 1;
        int measuredHeight = (height >= 0 ? height : 0) * currentRow;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    /**
     * Stores the given map itself. The next onLayout copies it into lastChildMap, then clears and
     * refills it, so children with ids in it animate from those points.
     */
    public void setChildMap(Map<Integer, Point> childMap) {
        this.childMap = childMap;
    }

    /**
     * Replaces the animator used for child appearance, disappearance and moves.
     */
    public void setOverflowLayoutAnimator(IOverflowLayoutAnimator layoutAnimator) {
        this.layoutAnimator = layoutAnimator;
    }

    /**
     * onLayout calls these in each pass: appearance for children without an old position,
     * disappearance for hidden ones, and move with the old and new left/top for the rest.
     */
    public interface IOverflowLayoutAnimator {
        void animateViewAppearance(final View childView, boolean isFirstLayout);

        void animateViewDisappearance(final View childView);

        void animateViewMove(final View childView, int fromX, int fromY, int layoutLeft, int layoutTop);
    }

    public static class DefaultOverflowLayoutAnimator implements IOverflowLayoutAnimator {
        protected LinearInterpolator linearInterpolator;
        /**
         * Both are created on first use and reused.
         */
        protected FastOutSlowInInterpolator fastOutInterpolator;

        @Override
        public void animateViewAppearance(final View childView, boolean isFirstLayout) {
            if (linearInterpolator == null) {
                linearInterpolator = new LinearInterpolator();
            }

            if (isFirstLayout) {
                // no appearance animation on the first layout
                return;
            }

            // Starts fully transparent and fades in. ViewPropertyAnimator starts on its own
            // without start().
            childView.setAlpha(0.f);
            childView.animate()
                    .alpha(1.f)
                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                    .setInterpolator(linearInterpolator);
        }

        @Override
        public void animateViewDisappearance(final View childView) {
            if (linearInterpolator == null) {
                linearInterpolator = new LinearInterpolator();
            }

            // The end action makes the child INVISIBLE, so onLayout skips it, and resets alpha so
            // it is opaque once shown again.
            childView.setAlpha(1.f);
            childView.animate()
                    .alpha(0f)
                    .setDuration(ResourceConstants.getAnimDurationShort())
                    .setInterpolator(linearInterpolator)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            childView.setVisibility(View.INVISIBLE);
                            childView.setAlpha(1f);
                        }
                    });
        }

        @Override
        public void animateViewMove(final View childView,
                                    int fromX,
                                    int fromY,
                                    int layoutLeft,
                                    int layoutTop) {
            if (fastOutInterpolator == null) {
                fastOutInterpolator = new FastOutSlowInInterpolator();
            }

            // The view is already laid out at its new spot. A translation of old minus new draws
            // it where it was, and animating to zero slides it over. Moving from (0, 0) to (120,
            // 40) starts at translation (-120, -40).
            childView.setTranslationX(fromX - layoutLeft);
            childView.setTranslationY(fromY - layoutTop);
            childView.animate()
                    .translationX(0)
                    .translationY(0)
                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                    .setInterpolator(fastOutInterpolator);
        }
    }
}
