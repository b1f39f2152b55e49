/*
 * Builds TooltipImpl instances, either at a spot the caller chooses or, in makeAutoTopBottom, on
 * the side of the View that faces the middle of the screen. That choice compares the vertical
 * center of the View's visible on-screen area with half the device height.
 */
package com.fenbelio.mobile.view.tooltip.main;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import b.i.h.A;

import com.fenbelio.mobile.util.WindowUtils;
import com.fenbelio.mobile.view.tooltip.Tooltip;
import com.fenbelio.mobile.view.tooltip.interfaces.ITooltipFactory;

/**
 * Creates tooltips and can pick whether a tooltip should point at the top or
 * the bottom of a given View.
 */
public class TooltipFactory implements ITooltipFactory {
    public Tooltip make(View view, Tooltip.ViewPoint viewPoint, Tooltip.TooltipAppears appears) {
        return new TooltipImpl(view, viewPoint, appears);
    }

    public Tooltip make(View view, Point viewPoint, Tooltip.TooltipAppears appears) {
        return new TooltipImpl(view, viewPoint, appears);
    }

    public Tooltip makeAutoTopBottom(View view) {
        // When this check fails, the call throws with the message for a view that has not been
        // laid out, because automatic placement needs real screen coordinates.
        if (!A.C(view)) {
            throw new RuntimeException("Cannot automatically position tooltip on a view that hasn't been laid out");
        }

        Rect rectOnScreen = new Rect();
        view.getGlobalVisibleRect(rectOnScreen, new Point(0, 0));

        // The lower half of the screen, including the exact middle, points upward; for example, on
        // a 2000 px screen a center y of 1000 picks TOP_EDGE and ABOVE_POINT, while 999 picks
        // BOTTOM_EDGE and BELOW_POINT.
        if (rectOnScreen.centerY() >= WindowUtils.getDeviceHeightPx() / 2) {
            return make(view, Tooltip.ViewPoint.TOP_EDGE, Tooltip.TooltipAppears.ABOVE_POINT);
        }
        else {
            return make(view, Tooltip.ViewPoint.BOTTOM_EDGE, Tooltip.TooltipAppears.BELOW_POINT);
        }
    }
}
