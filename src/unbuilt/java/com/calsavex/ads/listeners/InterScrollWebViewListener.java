/*
 * Pins an ad body whose container sits directly inside a parent scrolled through getScrollY. Each
 * view-tree scroll event computes the body's Y in the parent's content. It checks whether that Y
 * is within one parent height of the scroll position. It then translates body and header so the
 * body holds a fixed position while the slot scrolls past.
 */
package com.calsavex.ads.listeners;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.calsavex.ads.ResourceIds;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InterscrollerAdInterface;
import com.calsavex.ads.components.ViewabilityMeasurer;

public final class InterScrollWebViewListener implements ViewTreeObserver.OnScrollChangedListener {
    public static final String FAILED_TO_GET_AD_VIEW = "Failed to get AD view.";

    private final ViewGroup container;
    private final InterscrollerAdInterface adInterface;
    private final int offset;

    /**
     * True exactly when start1 and start2 are at most range1 apart. Example: scrollY 1000, height
     * 800, body at 1500 gives 1800 >= 1500 and 1000 <= 2300, so true.
     */
    private boolean rangesOverlap(int start1, int range1, int start2) {
        return (start1 + range1 >= start2) && (start1 <= range1 + start2);
    }

    private void invalidateHtmlAd(ViewGroup body) {
        if (adInterface instanceof HtmlAd) {
            try {
                ((ViewGroup) body.getChildAt(0)).invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public InterScrollWebViewListener(final ViewGroup container, int offset, InterscrollerAdInterface adInterface) {
        this.container = container;
        this.offset = offset;
        this.adInterface = adInterface;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onScrollChanged() {
        ViewGroup parent;
        ViewGroup body;

        // findViewById is generic, so a body that is not a ViewGroup fails its cast inside this
        // try and is logged the same way.
        try {
            parent = (ViewGroup) container.getParent();
            body = container.findViewById(ResourceIds.string.dioAdContainerLayout);
        } catch (Exception e) {
            Log.e("DIO_SDK", InterScrollWebViewListener.FAILED_TO_GET_AD_VIEW);
            return;
        }

        if (parent == null) return;

        if (body == null || body.getVisibility() != View.VISIBLE) return;

        int parentScrollY = parent.getScrollY();

        // getY includes the container's current translation; the loop then adds tops from the body
        // up to the container, keeping the partial sum if a cast fails.
        int offset = (int) container.getY();

        View temp = body;
        try {
            while (temp != container) {
                offset += temp.getTop();
                temp = (ViewGroup) temp.getParent();
            }
        } catch (Exception e) {
        }
        if (adInterface.isReveal()) {
            if (this.rangesOverlap(parentScrollY, parent.getHeight(), offset) && ViewabilityMeasurer.isVisible(body)) {
                // The body's on-screen position, offset minus scrollY plus this translation,
                // always equals this.offset. Example: scrollY 1000, body Y 1200 and offset 0 shift
                // the body by -200 and the header by 200.
                body.setTranslationY(parentScrollY - offset + this.offset);
                adInterface.getHeaderLayout().setTranslationY(Math.max(offset - parentScrollY - this.offset, 0));
                invalidateHtmlAd(body);
            } else {
                // Outside the scroll window or when not measured as visible, both views are reset
                // to the configured offset.
                body.setTranslationY(this.offset);
                adInterface.getHeaderLayout().setTranslationY(this.offset);
            }
        } else {
            // The header starts moving only once the scroll passes the body's position minus the
            // offset; the result is clamped at zero.
            adInterface.getHeaderLayout().setTranslationY(Math.max(parentScrollY - offset + this.offset, 0));
        }
    }

}
