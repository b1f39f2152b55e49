/*
 * Declares three ways to build a tooltip: at a named spot on a View, at an explicit Point, or
 * above or below a View chosen automatically.
 */
package com.fenbelio.mobile.view.tooltip.interfaces;

import android.graphics.Point;
import android.view.View;

import com.fenbelio.mobile.view.tooltip.Tooltip;

public interface ITooltipFactory {
    Tooltip make(View view, Tooltip.ViewPoint viewPoint, Tooltip.TooltipAppears appears);

    Tooltip make(View view, Point viewPoint, Tooltip.TooltipAppears appears);

    Tooltip makeAutoTopBottom(View view);
}
