/*
 * Abstract base for tooltips that also offers static entry points, each of which creates a new
 * TooltipFactory and passes placement to it: either an explicit anchor point and side, or an
 * automatic choice between above and below.
 */
package com.fenbelio.mobile.common.ui.view.tooltip;

import android.view.View;

import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltip;
import com.fenbelio.mobile.common.ui.view.tooltip.main.TooltipFactory;

public abstract class Tooltip implements ITooltip {

    /**
     * Side of the anchor point on which the tooltip is placed.
     */
    public enum TooltipAppears {
        LEFT_OF_POINT,
        ABOVE_POINT,
        RIGHT_OF_POINT,
        BELOW_POINT
    }

    /**
     * Point of the target view that the tooltip is anchored to.
     */
    public enum ViewPoint {
        LEFT_EDGE,
        TOP_EDGE,
        RIGHT_EDGE,
        BOTTOM_EDGE,
        CENTER_OF_VIEW
    }

    public static Tooltip makeForView(View targetView, ViewPoint pointOnView, TooltipAppears appearLocationRelativeToPoint) {
        return new TooltipFactory().make(targetView, pointOnView, appearLocationRelativeToPoint);
    }

    /**
     * The target view must already be laid out, because the factory throws otherwise.
     */
    public static Tooltip makeForViewAutoTopBottom(View targetView) {
        return new TooltipFactory().makeAutoTopBottom(targetView);
    }
}
