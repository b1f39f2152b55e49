package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import b.m.a.a.b_2;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Draws all the enclosed childs across as a multiline set of rows. Moves onto the next "row" when
 * the current row's width is filled.
 */
public class OverflowToNextLineLayout2 extends FrameLayout {

    IOverflowLayoutAnimator layoutAnimator;

    /**
     * Positions are keyed by view id, so children need distinct ids. lastChildMap holds the
     * previous pass and supplies the start points of move animations.
     */
    Map<Integer, Point> childMap;
    Map<Integer, Point> lastChildMap;
    /**
     * Ids queued for hiding. Each id is consumed by one onLayout pass.
     */
    Set<Integer> idsToHide;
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

    /**
     * @param view - view to inspect
     * @return - true if view is marked to be hidden
     */
    private boolean isChildHidden(View view) {
        return idsToHide.contains(view.getId());
    }

    public Map<Integer, Point> getChildMap() {
        return childMap;
    }

    /**
     * Save a child view to remove from being drawn in future layouts
     *
     * @param viewId - id of view to hide
     */
    public void hideChild(int viewId) {
        // Only ids of existing descendants are queued, but a layout is requested either way.
        if (findViewById(viewId) != null) {
            idsToHide.add(viewId);
        }
        requestLayout();
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The previous positions are copied before childMap is rebuilt for this pass.
        lastChildMap.clear();
        lastChildMap.putAll(childMap);
        childMap.clear();

        final int numChildren = getChildCount();
        int dsFrameWidth = right - left;
        int xPos;
        int yPos;
        int childHw;
        int numFiguresInRow = 0;
        int rowNum = 0;
        int rowWidth = 0;

        for (int index = 0; index < numChildren; index++) {
            final View child = getChildAt(index);
            Integer id = child.getId();

            // INVISIBLE children are skipped, so a child the default animator has faded out is no
            // longer laid out.
            if (child.getVisibility() == GONE || child.getVisibility() == INVISIBLE) {
                continue;
            }

            boolean shouldHide = isChildHidden(child);
            childHw = child.getMeasuredWidth();
            int childHh = child.getMeasuredHeight();

            Point lastPoint = null;
            if (lastChildMap.containsKey(id)) {
                // cache, keep last point if the view already exists.
                lastPoint = lastChildMap.get(id);
            } else {
                // new view added, handle animation for this view
                layoutAnimator.animateViewAppearance(child, isFirstLayout);
            }

            // A hidden child stays at its last position while it fades and is not added to
            // childMap. Its id is removed, so the fade starts only once. A child with no previous
            // position is not laid out.
            if (shouldHide) {
                if (lastPoint != null) {
                    xPos = lastPoint.x;
                    yPos = lastPoint.y;

                    child.layout(xPos, yPos, xPos + childHw, yPos + childHh);
                }

                Integer viewId = child.getId();
                idsToHide.remove(viewId);
                layoutAnimator.animateViewDisappearance(child);
            } else {
                // Margins and padding are ignored here. Rows stack by each child's own height, so
                // mixed heights overlap or leave gaps. Three 100 px children in a 250 px frame
                // land at x 0 and 100, then x 0 of row 1.
                rowWidth += childHw;

                if (rowWidth > dsFrameWidth && numFiguresInRow > 0) {
                    ++rowNum;
                    numFiguresInRow = 1;

                    rowWidth = childHw;
                } else {
                    ++numFiguresInRow;
                }

                xPos = rowWidth - childHw;
                yPos = rowNum * childHh;

                childMap.put(id, new Point(xPos, yPos));

                child.layout(xPos, yPos, rowWidth, yPos + childHh);

                if (lastPoint != null) {
                    // Moves are animated only for children that were laid out in the previous
                    // pass.
                    layoutAnimator.animateViewMove(child, lastPoint.x, lastPoint.y, xPos, yPos);
                }
            }
        }

        isFirstLayout = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // make the height big as it can be
        int newHeightSpec = MeasureSpec.makeMeasureSpec(WindowUtils.getDeviceHeightPx(), MeasureSpec.AT_MOST);

        final int numChildren = getChildCount();

        int realHeight = -1;
        int rowWidth = 0;
        int itemsInRow = 0;
        int rowCount = 0;
        int sizeOfRow = MeasureSpec.getSize(widthMeasureSpec);

        for (int index = 0; index < numChildren; index++) {
            final View child = getChildAt(index);

            // Hidden children are measured but not counted, so the height already shrinks in the
            // pass that fades them out.
            boolean shouldHide = isChildHidden(child);

            if (!shouldHide && child.getVisibility() != GONE && child.getVisibility() != INVISIBLE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, newHeightSpec, 0);

                if (realHeight == -1) {
                    realHeight = child.getMeasuredHeight();
                }

                int figureWidth = child.getMeasuredWidth();
                int nextFigureWidth = rowWidth + figureWidth;

                if (nextFigureWidth > sizeOfRow && itemsInRow > 0) {
                    // create new row, this one overflowed
                    ++rowCount;
                    rowWidth = (figureWidth);
                    itemsInRow = (0);
                } else {
                    rowWidth = nextFigureWidth;
                }

                itemsInRow++;
            } else if (shouldHide) {
                // measure child, but don't add visibility to the overall calculations
                measureChildWithMargins(child, widthMeasureSpec, 0, newHeightSpec, 0);
            }
        }


        // set width of layout to parent's length
        int measuredWidth = sizeOfRow;
        // The increment turns the last row index into a row count. The height is 0 when no child
        // is counted.
        int measuredHeight = (realHeight < 0 ? 0 : realHeight) * (++rowCount);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Allows for possible restoration of a view map
     *
     * @param childMap A map of viewIds to their screen position points
     */
    public void setChildMap(Map<Integer, Point> childMap) {
        // The given map is reused, not copied: the next onLayout clears and refills it.
        this.childMap = childMap;
    }

    /**
     * Set your own layout animator for this view
     */
    public void setOverflowLayoutAnimator(IOverflowLayoutAnimator layoutAnimator) {
        this.layoutAnimator = layoutAnimator;
    }

    /**
     * An entity that handles animation for our view
     */
    public interface IOverflowLayoutAnimator {
        /**
         * Animates when our view appears onto the layout
         *
         * @param child         - the new view added
         * @param isFirstLayout - is this the first time laying out our views?
         */
        void animateViewAppearance(View child, boolean isFirstLayout);

        /**
         * Animates when our view is hidden from the layout
         *
         * @param child - the new view hidden
         */
        void animateViewDisappearance(View child);

        /**
         * Animates when our views move positions
         *
         * @param child    - the new view moving
         * @param oldX     - old x position of view in layout
         * @param oldY     - old y position of view in layout
         * @param newX     - new x position of view in layout
         * @param newY     - new y position of view in layout
         */
        void animateViewMove(View child, int oldX, int oldY, int newX, int newY);
    }

    /**
     * Default animator implementation that doesn't directly use the OverflowLayout's methods
     */
    public static class DefaultOverflowLayoutAnimator implements IOverflowLayoutAnimator {


        protected LinearInterpolator linearInterpolator;
        protected b_2 fastOutInterpolator;

        @Override
        public void animateViewAppearance(View child, boolean isFirstLayout) {
            if (linearInterpolator == null) {
                linearInterpolator = new LinearInterpolator();
            }

            // Children present at the first layout appear at once; later ones fade in.
            if (!isFirstLayout) {
                child.setAlpha(0F);
                child.animate()
                        .alpha(1F)
                        .setDuration(ResourceConstants.getAnimDurationMediumShort())
                        .setInterpolator(linearInterpolator);
            }
        }

        @Override
        public void animateViewDisappearance(final View childView) {
            if (linearInterpolator == null) {
                linearInterpolator = new LinearInterpolator();
            }
            childView.setAlpha(1F);
            childView.animate()
                    .alpha(0F)
                    .setDuration(ResourceConstants.getAnimDurationShort())
                    .setInterpolator(linearInterpolator)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The view is made INVISIBLE so layout skips it, and alpha is reset so
                            // it shows at full opacity if made visible again.
                            childView.setVisibility(INVISIBLE);
                            childView.setAlpha(1F);
                        }
                    });
        }

        @Override
        public void animateViewMove(View child, int lastX, int lastY, int xPos, int yPos) {
            if (fastOutInterpolator == null) {
                fastOutInterpolator = new b_2();
            }

            // The view starts at its old spot through a translation offset and then animates to
            // zero. Moving from x 200 to x 0 starts at translationX 200.
            child.setTranslationX(lastX - xPos);
            child.setTranslationY(lastY - yPos);
            child.animate()
                    .translationX(0)
                    .translationY(0)
                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                    .setInterpolator(fastOutInterpolator);
        }
    }

}
