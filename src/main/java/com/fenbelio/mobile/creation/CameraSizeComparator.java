/*
 * Orders camera sizes by pixel area (width times height). The order value scales the result, so 1
 * sorts smallest first and -1 sorts largest first.
 */
package com.fenbelio.mobile.creation;

import android.hardware.Camera;

import com.fenbelio.mobile.util.IntegerCompat;

import java.util.Comparator;

class CameraSizeComparator implements Comparator<Camera.Size> {
    private static final int DESCENDING = -1;
    private static final int ASCENDING = 1;

    final PictureFragment fragment;
    private int order = ASCENDING;

    public CameraSizeComparator(PictureFragment fragment, int order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        int lhsArea = lhs.width * lhs.height;
        int rhsArea = rhs.width * rhs.height;
        // For 640x480 against 1280x720 the areas are 307200 and 921600 and compare as negative, so
        // order 1 puts 640x480 first and -1 puts it last.
        return order * (IntegerCompat.compare(lhsArea, rhsArea));
    }
}
