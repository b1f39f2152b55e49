/*
 * Contract for building tooltips for a target view, anchored either at a named point of the view
 * or at an explicit Point, plus one variant that picks above or below by itself.
 */
package com.fenbelio.mobile.common.ui.view.tooltip.interfaces;

import android.graphics.Point;
import android.view.View;

import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip;

public interface ITooltipFactory {
    Tooltip make(View targetView, Tooltip.ViewPoint pointOnView, Tooltip.TooltipAppears appearLocationRelativeToPoint);

    Tooltip make(View targetView, Point pointOnView, Tooltip.TooltipAppears appearLocationRelativeToPoint);

    Tooltip makeAutoTopBottom(View targetView);
}
