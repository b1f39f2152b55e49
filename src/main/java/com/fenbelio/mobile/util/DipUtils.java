package com.fenbelio.mobile.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Util methods that deals with dp to px conversions.
 */
public class DipUtils {

    /**
     * Converts a dp value to px using the display metrics of the given resources.
     *
     * @param dip the dp input
     * @param r   the resources object
     * @return the px output
     */
    public static float dipToPx(float dip, Resources r) {
        // For example, 16 dp at a density of 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                r.getDisplayMetrics());
    }

}
