/*
 * Builds tooltips by constructing TooltipImpl for a target view; the automatic variant chooses the
 * placement from where the view sits vertically on screen.
 */
package com.fenbelio.mobile.common.ui.view.tooltip.main;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip;
import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltipFactory;
import com.fenbelio.mobile.util.WindowUtils;

public class TooltipFactory implements ITooltipFactory {

    @Override public Tooltip make(View targetView, Tooltip.ViewPoint pointOnView, Tooltip.TooltipAppears appearLocationRelativeToPoint) {
        return new TooltipImpl(targetView, pointOnView, appearLocationRelativeToPoint);
    }

    @Override public Tooltip make(View targetView, Point pointOnView, Tooltip.TooltipAppears appearLocationRelativeToPoint) {
        return new TooltipImpl(targetView, pointOnView, appearLocationRelativeToPoint);
    }

    @Override public Tooltip makeAutoTopBottom(View targetView) {
        // Automatic placement needs real on-screen bounds, so a view that has not been laid out is
        // rejected outright.
        if (!ViewCompat.isLaidOut(targetView)) {
            throw new RuntimeException("Cannot automatically position tooltip on a view that hasn't been laid out");
        }
        Rect viewRect = new Rect();
        targetView.getGlobalVisibleRect(viewRect, new Point(0, 0));
        // The vertical centre of the view's visible part, in global coordinates.
        int midpointY = viewRect.centerY();
        int screenHeight = WindowUtils.getDeviceHeightPx();
        // A view centred in the top half gets the tooltip under its bottom edge, and any other
        // view gets it above its top edge. For example, on a 2000px-tall screen a centre at y=800
        // goes below, while one at y=1000 goes above because 1000 < 1000 is false.
        if (midpointY < screenHeight / 2) {
            return make(targetView, Tooltip.ViewPoint.BOTTOM_EDGE, Tooltip.TooltipAppears.BELOW_POINT);
        } else {
            return make(targetView, Tooltip.ViewPoint.TOP_EDGE, Tooltip.TooltipAppears.ABOVE_POINT);
        }
    }

}
