/*
 * Applies the same pinning to an ad shown as a RecyclerView item. Each onScrolled call looks up
 * the item at adPosition and measures the ad body's top relative to the RecyclerView. It then
 * translates body and header by that distance. The listener removes itself from the RecyclerView
 * once the ad is disposed.
 */
package com.calsavex.ads.listeners;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.ResourceIds;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InterscrollerAdInterface;

public final class InterScrollListener extends RecyclerView.OnScrollListener {
    public static final String FAILED_TO_GET_AD_VIEW = "Failed to get AD view.";
    private final InterscrollerAdInterface adInterface;
    private final int offset;
    /**
     * Adapter position of the ad item; the layout manager returns a view for it only while the
     * item is laid out, so scroll events with the ad off screen do nothing.
     */
    private final int adPosition;

    public InterScrollListener(int adPosition, int offset, InterscrollerAdInterface adInterface) {
        this.adInterface = adInterface;
        this.offset = offset;
        this.adPosition = adPosition;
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


    @SuppressLint("ResourceType")
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (adInterface.isDisposed()) {
            recyclerView.removeOnScrollListener(this);

            return;
        }

        ViewGroup adView;

        // The catch also covers a missing layout manager or an item view that is not a ViewGroup,
        // treating both as no ad view.
        try {
            adView = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(adPosition);
        } catch (Exception e) {
            adView = null;
            Log.e("DIO_SDK", FAILED_TO_GET_AD_VIEW);
            e.printStackTrace();
        }

        if (adView == null) return;

        if (adView.getVisibility() != View.VISIBLE) return;

        View body = adView.findViewById(ResourceIds.string.dioAdContainerLayout);


        if (body == null) {
            Log.e("DIO_SDK", FAILED_TO_GET_AD_VIEW);
            return;
        }


        // Starts from the item's top inside the RecyclerView, then the loop adds body and ancestor
        // tops up to the item; a failed cast keeps the partial sum. Example: item top 300 and body
        // top 10 give 310.
        int offset = adView.getTop();

        try {
            ViewGroup temp = (ViewGroup) body;
            while (temp != adView) {
                offset += temp.getTop();
                temp = (ViewGroup) temp.getParent();
            }
        } catch (Exception e) {
        }

        View headerLayout = adInterface.getHeaderLayout();
        if (adInterface.isReveal()) {
            // This reveal branch does not consult ViewabilityMeasurer. With 310 and offset 50, the
            // body moves by -260 and the header by 260.
            body.setTranslationY(-offset + this.offset);
            invalidateHtmlAd((ViewGroup) body);

            if (headerLayout != null) {
                headerLayout.setTranslationY(Math.max(offset - this.offset, 0));
            }
        } else {
            if (headerLayout != null) {
                headerLayout.setTranslationY(Math.max(-offset + this.offset, 0));
            }
        }
    }

}
