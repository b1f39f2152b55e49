/*
 * Arranges child views left to right, starting a new row when the next child's width plus margins
 * would pass the inner width, and stacks the rows downward from the top padding. onMeasure
 * measures each child and sums row heights to report the container's size, and can widen one
 * chosen stretch child by the space left on its row. onLayout then splits the children into rows
 * again from their measured widths, stores the rows in mLines, mLineHeights and mLineMargins, and
 * places each child. Each entry point logs through Logger and checks DexBridge.isSDKEnabled; when
 * the check passes it runs a hashed-name delegate between StartTimeStats startMeasure and
 * stopMeasure, otherwise it falls back to a superclass call, a DexBridge empty object, or nothing.
 * Children must carry FlowLayout.LayoutParams, because both layout passes cast to that type.
 */
package com.calroto.atlas.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ViewGroup directly, so the two delegates below do all measuring and placing of children;
 * the three list fields are rebuilt on every layout pass and read only inside the onLayout
 * delegate.
 */
public class FlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";
    /**
     * Rows built by onLayout, each an ordered list of that row's visible children; the same index
     * in mLineHeights and mLineMargins describes the same row.
     */
    private List<List<View>> mLines = new ArrayList<List<View>>();
    /**
     * Height of each row: the largest measured child height plus its top and bottom margins.
     */
    private List<Integer> mLineHeights = new ArrayList<Integer>();
    /**
     * Starting x of each row; every add passes getPaddingLeft(), so each row begins at the left
     * padding.
     */
    private List<Integer> mLineMargins = new ArrayList<Integer>();
    /**
     * Child that onMeasure widens to fill the rest of its row; while null nothing matches, because
     * getChildAt never yields null for an index in range.
     */
    private View mStretchChild;


    /**
     * The stats argument is unused; it lets a public constructor run startConstructorMeasure as an
     * argument expression, which Java evaluates before the superclass constructor.
     */
    private FlowLayout(Context context, StartTimeStats stats) {
        super(context);
    }

    /**
     * Called only from the onMeasure delegate; when the check fails the child keeps the
     * measurement it already has.
     */
    private void stretchMeasuredWidth(View stretchChild, int maxWidth, int usedWidth) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->stretchMeasuredWidth(Landroid/view/View;II)V");
        // Each overridden method has this shape: log, return early when DexBridge reports
        // com.calroto disabled, otherwise run the delegate between startMeasure and stopMeasure.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->stretchMeasuredWidth(Landroid/view/View;II)V");
        safedk_FlowLayout_stretchMeasuredWidth_cc993a927b284b163b88f3b8fad00a07(stretchChild, maxWidth, usedWidth);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->stretchMeasuredWidth(Landroid/view/View;II)V");
    }

    private void safedk_FlowLayout_stretchMeasuredWidth_cc993a927b284b163b88f3b8fad00a07(View stretchChild, int maxWidth, int usedWidth) {
        // Re-measures exactly at the current width plus the leftover maxWidth - usedWidth and the
        // same height; e.g. child 100 wide, limit 500, row using 380 gives 100 + 120 = 220.
        stretchChild.measure(MeasureSpec.makeMeasureSpec(stretchChild.getMeasuredWidth() + (maxWidth - usedWidth), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(stretchChild.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->checkLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Z");
        // When the check fails, the superclass answer is dropped and false is returned for every
        // params object.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.checkLayoutParams(p);
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->checkLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Z");
        boolean result = safedk_FlowLayout_checkLayoutParams_1ccf0b3a81fa412cc27453c83bcd2110(p);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->checkLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Z");
        return result;
    }

    protected boolean safedk_FlowLayout_checkLayoutParams_1ccf0b3a81fa412cc27453c83bcd2110(ViewGroup.LayoutParams p) {
        // Accepts only FlowLayout.LayoutParams; a plain MarginLayoutParams fails the instanceof,
        // and ViewGroup then converts it through generateLayoutParams(ViewGroup.LayoutParams) when
        // the child is added.
        return super.checkLayoutParams(p) && p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->generateDefaultLayoutParams()Landroid/view/ViewGroup$LayoutParams;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.generateDefaultLayoutParams();
            return (ViewGroup.LayoutParams) DexBridge.generateEmptyObject("Landroid/view/ViewGroup$LayoutParams;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->generateDefaultLayoutParams()Landroid/view/ViewGroup$LayoutParams;");
        ViewGroup.LayoutParams params = safedk_FlowLayout_generateDefaultLayoutParams_5003fcd54c8a74b0a0cd7f848993968d();
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->generateDefaultLayoutParams()Landroid/view/ViewGroup$LayoutParams;");
        return params;
    }

    protected ViewGroup.LayoutParams safedk_FlowLayout_generateDefaultLayoutParams_5003fcd54c8a74b0a0cd7f848993968d() {
        // Goes through generateDefaultFlowLayoutParams, which has its own wrapper, so one call is
        // logged and timed twice.
        return generateDefaultFlowLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/util/AttributeSet;)Landroid/view/ViewGroup$LayoutParams;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.generateLayoutParams(attrs);
            return (ViewGroup.LayoutParams) DexBridge.generateEmptyObject("Landroid/view/ViewGroup$LayoutParams;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/util/AttributeSet;)Landroid/view/ViewGroup$LayoutParams;");
        ViewGroup.LayoutParams params = safedk_FlowLayout_generateLayoutParams_c1f4b19f659f5909e732c9e28740022c(attrs);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/util/AttributeSet;)Landroid/view/ViewGroup$LayoutParams;");
        return params;
    }

    public ViewGroup.LayoutParams safedk_FlowLayout_generateLayoutParams_c1f4b19f659f5909e732c9e28740022c(AttributeSet attrs) {
        // Also passes through a second wrapper, generateFlowLayoutParams.
        return generateFlowLayoutParams(attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->onLayout(ZIIII)V");
        // When the check fails, no child gets layout() and the row lists keep their previous
        // contents.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/atlas/util/views/FlowLayout;->onLayout(ZIIII)V");
        safedk_FlowLayout_onLayout_8fdbc5e760836c41503ce0dc54d28bef(changed, l, t, r, b);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->onLayout(ZIIII)V");
    }

    protected void safedk_FlowLayout_onLayout_8fdbc5e760836c41503ce0dc54d28bef(boolean changed, int l, int t, int r, int b) {
        // The row lists are cleared first because each pass appends to them from scratch.
        mLines.clear();
        mLineHeights.clear();
        mLineMargins.clear();
        // Uses the width this view was laid out at, not the measure spec, minus horizontal
        // padding.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineHeight = 0;
        int lineWidth = 0;
        List<View> lineViews = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no room in any row.
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Horizontal margins count toward the break test, matching the width onMeasure summed.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

            // Lines break on the inner view width, with margins counted in childWidth. If the first
            // visible child alone is wider, an empty line of height 0 is recorded before it, which
            // moves nothing.
            if (lineWidth + childWidth > width) {
                // Closes the current row before the child that does not fit starts a fresh one.
                mLineHeights.add(lineHeight);
                mLines.add(lineViews);
                mLineMargins.add(getPaddingLeft());

                lineHeight = 0;
                lineWidth = 0;
                lineViews = new ArrayList<View>();
            }

            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // The open row is always added, so with no visible children there is still one empty row
        // of height 0.
        mLineHeights.add(lineHeight);
        mLines.add(lineViews);
        mLineMargins.add(getPaddingLeft());

        // Second pass: place each row's children from left to right, with the top edge moving down
        // row by row.
        int lineCount = mLines.size();
        int topPadding = getPaddingTop();
        for (int i = 0; i < lineCount; i++) {
            int currentLineHeight = mLineHeights.get(i);
            lineViews = mLines.get(i);
            int left = mLineMargins.get(i);
            int viewCount = lineViews.size();
            for (int j = 0; j < viewCount; j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // Re-measure match_parent-height children to fill the line height
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int widthSpec;
                    // The child fills the row height minus its own vertical margins; e.g. row 60,
                    // margins 5 and 5 gives exactly 50.
                    int heightSpec = MeasureSpec.makeMeasureSpec(currentLineHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        // A match_parent width keeps the width it was measured at.
                        widthSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                    } else if (lp.width < 0) {
                        // For wrap_content the cap is lineWidth, which still holds the summed
                        // width the first pass left for the final row.
                        widthSpec = MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.AT_MOST);
                    } else {
                        // A fixed width is passed through exactly.
                        widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    }

                    child.measure(widthSpec, heightSpec);
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // Children are aligned to the top of their row; only their own margins shift them
                // inside it.
                int leftPosition = left + lp.leftMargin;
                int topPosition = topPadding + lp.topMargin;

                child.layout(leftPosition, topPosition, leftPosition + childWidth, topPosition + childHeight);

                // Advances by the full width including margins, the same amount the first pass
                // used to split rows.
                left += childWidth + lp.leftMargin + lp.rightMargin;
            }

            // The next row starts below the tallest child of this one.
            topPadding += currentLineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->onMeasure(II)V");
        // When the check fails the superclass measures, and then the size is overridden to 0 by 0.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(0, 0);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto", "Lcom/calroto/atlas/util/views/FlowLayout;->onMeasure(II)V");
        safedk_FlowLayout_onMeasure_927c4e57bb78e7cd46d16c21f067ae11(widthMeasureSpec, heightMeasureSpec);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->onMeasure(II)V");
    }

    protected void safedk_FlowLayout_onMeasure_927c4e57bb78e7cd46d16c21f067ae11(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width limit excludes horizontal padding; the height limit is the raw spec size with no
        // padding removed.
        int widthLimit = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightLimit = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // Calculation values
        int heightTotal = getPaddingTop() + getPaddingBottom();
        int widthMax = 0;
        int heightCurrentLine = 0;
        int widthCurrentLine = 0;
        boolean needStretch = false;

        // Measure children
        int stretchIndex = getChildCount() - 1;
        for (int i = 0; i <= stretchIndex; i++) {
            final View child = getChildAt(i);
            // Set when the loop reaches the stretch child, even if that child is GONE.
            if (child == mStretchChild) {
                needStretch = true;
            }
            // A GONE last child still closes the final row so its height and width are counted.
            if (child.getVisibility() == GONE) {
                if (i == stretchIndex) {
                    // Wrap up
                    widthMax = Math.max(widthMax, widthCurrentLine);
                    heightTotal += heightCurrentLine;
                }
                continue;
            }

            // Measure child
            int prevWidthCurrentLine = widthCurrentLine;
            // Measures with the row's used width and the total height so far; child.measure below
            // then replaces this result.
            measureChildWithMargins(child, widthMeasureSpec, widthCurrentLine, heightMeasureSpec, heightTotal);

            // Determine max child width
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int widthMeasureSpecSTMP;
            int widthModeSTMP;
            // match_parent gets the inner width minus margins exactly, e.g. limit 500 with margins
            // 8 and 8 gives 484; wrap_content is capped at the limit; a fixed size is exact.
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                widthMeasureSpecSTMP = widthLimit - (lp.leftMargin + lp.rightMargin);
                widthModeSTMP = MeasureSpec.EXACTLY;
            } else if (lp.width < 0) {
                widthMeasureSpecSTMP = widthLimit;
                widthModeSTMP = MeasureSpec.AT_MOST;
            } else {
                widthMeasureSpecSTMP = lp.width;
                widthModeSTMP = MeasureSpec.EXACTLY;
            }
            int heightMeasureSpecSTMP;
            int heightModeSTMP;
            // A fixed height is exact; under an UNSPECIFIED parent the child is unbounded;
            // otherwise it may reach the parent's full height spec.
            if (lp.height >= 0) {
                heightMeasureSpecSTMP = lp.height;
                heightModeSTMP = MeasureSpec.EXACTLY;
            } else if (hMode == MeasureSpec.UNSPECIFIED) {
                heightMeasureSpecSTMP = 0;
                heightModeSTMP = MeasureSpec.UNSPECIFIED;
            } else {
                heightMeasureSpecSTMP = heightLimit;
                heightModeSTMP = MeasureSpec.AT_MOST;
            }
            child.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpecSTMP, widthModeSTMP), MeasureSpec.makeMeasureSpec(heightMeasureSpecSTMP, heightModeSTMP));

            // Wrap if necessary
            widthCurrentLine += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Example: limit 300, row at 200, child 120 wide gives 320, so the child starts a new
            // row 120 wide and the closed row counts as 200.
            if (widthCurrentLine > widthLimit) {

                // Stretch if necessary
                if (needStretch && child != mStretchChild) {
                    stretchMeasuredWidth(mStretchChild, widthLimit, prevWidthCurrentLine);
                    needStretch = false;
                }

                // Wrap
                widthMax = Math.max(widthMax, prevWidthCurrentLine);
                heightTotal += heightCurrentLine;
                heightCurrentLine = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                widthCurrentLine = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            } else {
                // A child that fits can only raise the current row's height.
                heightCurrentLine = Math.max(heightCurrentLine, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }

            // Complete
            if (i == stretchIndex) {
                // Wrap up
                widthMax = Math.max(widthMax, widthCurrentLine);
                // The final row's height is added here, since no later wrap will add it.
                heightTotal += heightCurrentLine;

                // Stretch last if necessary
                if (needStretch) {
                    // A still-pending stretch uses the final row's width, so the child fills the
                    // last row.
                    stretchMeasuredWidth(mStretchChild, widthLimit, widthCurrentLine);
                }
            }
        }

        // Padding is added back; under EXACTLY the spec sizes are reported, and otherwise widthMax
        // and heightTotal are reported without clamping to an AT_MOST limit.
        widthMax += getPaddingLeft() + getPaddingRight();

        // Report our dimensions
        setMeasuredDimension(
                wMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : widthMax,
                hMode == MeasureSpec.EXACTLY ? heightLimit : heightTotal);
    }

    /**
     * Returns this so that calls can be chained; it does not request a new layout, so the change
     * applies at the next measure pass.
     */
    public FlowLayout setStretchChild(View stretchChild) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->setStretchChild(Landroid/view/View;)Lcom/calroto/atlas/util/views/FlowLayout;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            // When the check fails, mStretchChild is left unchanged and a DexBridge empty object
            // is returned instead of this.
            return (FlowLayout) DexBridge.generateEmptyObject("Lcom/calroto/atlas/util/views/FlowLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->setStretchChild(Landroid/view/View;)Lcom/calroto/atlas/util/views/FlowLayout;");
        FlowLayout layout = safedk_FlowLayout_setStretchChild_48b11be134ba356848341d7c9a4b9a4e(stretchChild);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->setStretchChild(Landroid/view/View;)Lcom/calroto/atlas/util/views/FlowLayout;");
        return layout;
    }

    public FlowLayout safedk_FlowLayout_setStretchChild_48b11be134ba356848341d7c9a4b9a4e(View stretchChild) {
        mStretchChild = stretchChild;
        return this;
    }

    protected LayoutParams generateDefaultFlowLayoutParams() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->generateDefaultLayoutParams()Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.generateDefaultLayoutParams();
            return (LayoutParams) DexBridge.generateEmptyObject("Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->generateDefaultLayoutParams()Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        LayoutParams params = safedk_FlowLayout_generateDefaultLayoutParams_0d2d3acf261478eb8ff132ea140cf961();
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->generateDefaultLayoutParams()Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        return params;
    }

    protected LayoutParams safedk_FlowLayout_generateDefaultLayoutParams_0d2d3acf261478eb8ff132ea140cf961() {
        // Default params fill both ways, so a child added without params takes a full row in
        // onMeasure and fills its row height in onLayout.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Landroid/view/ViewGroup$LayoutParams;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.generateLayoutParams(p);
            return (ViewGroup.LayoutParams) DexBridge.generateEmptyObject("Landroid/view/ViewGroup$LayoutParams;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Landroid/view/ViewGroup$LayoutParams;");
        ViewGroup.LayoutParams params = safedk_FlowLayout_generateLayoutParams_d5b68913511fd2065a47b43ef5d26981(p);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Landroid/view/ViewGroup$LayoutParams;");
        return params;
    }

    protected ViewGroup.LayoutParams safedk_FlowLayout_generateLayoutParams_d5b68913511fd2065a47b43ef5d26981(ViewGroup.LayoutParams p) {
        // Passes through a second wrapper, generateFlowLayoutParamsFrom.
        return generateFlowLayoutParamsFrom(p);
    }

    protected LayoutParams generateFlowLayoutParamsFrom(ViewGroup.LayoutParams p) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.generateLayoutParams(p);
            return (LayoutParams) DexBridge.generateEmptyObject("Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        LayoutParams params = safedk_FlowLayout_generateLayoutParams_b39590c4aeb300fb100ba11d12785891(p);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/view/ViewGroup$LayoutParams;)Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        return params;
    }

    protected LayoutParams safedk_FlowLayout_generateLayoutParams_b39590c4aeb300fb100ba11d12785891(ViewGroup.LayoutParams p) {
        // Wraps the source so the child passes checkLayoutParams after conversion.
        return new LayoutParams(p);
    }

    public LayoutParams generateFlowLayoutParams(AttributeSet attrs) {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/util/AttributeSet;)Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            super.generateLayoutParams(attrs);
            return (LayoutParams) DexBridge.generateEmptyObject("Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/util/AttributeSet;)Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        LayoutParams params = safedk_FlowLayout_generateLayoutParams_3742661b10faab5f52e3fbd82b6b9d44(attrs);
        instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;->generateLayoutParams(Landroid/util/AttributeSet;)Lcom/calroto/atlas/util/views/FlowLayout$LayoutParams;");
        return params;
    }

    public LayoutParams safedk_FlowLayout_generateLayoutParams_3742661b10faab5f52e3fbd82b6b9d44(AttributeSet attrs) {
        // Reads layout width, height and margin attributes from XML through MarginLayoutParams.
        return new LayoutParams(getContext(), attrs);
    }

    private FlowLayout(Context context, AttributeSet attrs, StartTimeStats stats) {
        // Goes through the public three-argument constructor with defStyle 0, which runs its own
        // start and stop of timing.
        this(context, attrs, 0);
    }

    private FlowLayout(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
        // Only here does the superclass constructor run with the attributes.
        super(context, attrs, defStyle);
    }

    // Logs the constructor call and starts its timing; evaluated before the superclass constructor runs
    private static StartTimeStats startConstructorMeasure(String signature) {
        Logger.d("Layer|SafeDK: Execution> " + signature);
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Layer|SafeDK: Execution> " + signature);
        // Timing starts only when DexBridge allows it; the key joins the package name and
        // signature with a vertical bar.
        DexBridge.startMeasureIfSDKEnabled("com.calroto|" + signature);
        return instance;
    }

    public FlowLayout(Context context) {
        // Timing starts inside the argument before any superclass code runs and stops after
        // construction returns.
        this(context, startConstructorMeasure("Lcom/calroto/atlas/util/views/FlowLayout;-><init>(Landroid/content/Context;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;-><init>(Landroid/content/Context;)V");
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        // The chain passes through the three-argument constructor, so this signature's timing
        // encloses that constructor's timing.
        this(context, attrs, startConstructorMeasure("Lcom/calroto/atlas/util/views/FlowLayout;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, startConstructorMeasure("Lcom/calroto/atlas/util/views/FlowLayout;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * Empty body; the static block below only times the call to it.
     */
    static void safedk_FlowLayout_clinit_dd4d2b152536d7e49f54927ace68473c() {}

    static {
        // Runs once when the class is loaded, logging and, when the check passes, timing the empty
        // initializer.
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/atlas/util/views/FlowLayout;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.calroto")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.calroto", "Lcom/calroto/atlas/util/views/FlowLayout;-><clinit>()V");
            safedk_FlowLayout_clinit_dd4d2b152536d7e49f54927ace68473c();
            instance.stopMeasure("Lcom/calroto/atlas/util/views/FlowLayout;-><clinit>()V");
        }
    }

    /**
     * Adds nothing to MarginLayoutParams; having its own type lets checkLayoutParams tell this
     * layout's params apart.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            // Margins come from the standard layout_margin attributes.
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            // The overload is chosen by the static type ViewGroup.LayoutParams, so width and
            // height carry over and margins start at zero.
            super(source);
        }
    }
}
