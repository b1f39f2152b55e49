/*
 * Paints the attached RecyclerView with a dark background while children are laid out, then clears
 * it to transparent once layout has settled. Each layout pass sets the colour at most once,
 * guarded by isBackgroundSet. Each completed pass cancels any pending reset and schedules a new
 * one on the main thread, so the colour clears only after no layout has completed for the full
 * delay. The RecyclerView and the manager are reached through weak references, so the delayed
 * runnable does not keep them alive.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.view.TopScrollLinearLayoutManager;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class GalleryDetail2LayoutManager extends TopScrollLinearLayoutManager {
    /**
     * Computed once at class load as twice the long animation duration.
     */
    private static final long REMOVE_BACKGROUND_DELAY_MILLIS_LONG = ResourceConstants.getAnimDurationLong() * 2;
    WeakReference<RecyclerView> recyclerViewRef;
    Handler mainThreadhandler;
    RemoveBackgroundRunnable removeBackgroundRunnable;
    int backgroundColor;
    public boolean isBackgroundSet;

    public GalleryDetail2LayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        recyclerViewRef = new WeakReference<>(recyclerView);
        mainThreadhandler = new Handler(Looper.getMainLooper());
        removeBackgroundRunnable = new RemoveBackgroundRunnable(this, recyclerViewRef);
        backgroundColor = ContextCompat.getColor(context, R.color.discoveryDarkGrey);
        isBackgroundSet = false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The flag skips repeat colour changes within the same pass, and the weak reference check
        // skips the call once the view is no longer usable.
        if (!isBackgroundSet && WeakRefUtils.isWeakRefSafe(recyclerViewRef)) {
            recyclerViewRef.get().setBackgroundColor(backgroundColor);
            isBackgroundSet = true;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Passing null clears every pending callback on this handler, and only this class posts to
        // it, so only the newest reset survives.
        mainThreadhandler.removeCallbacksAndMessages(null);
        mainThreadhandler.postDelayed(removeBackgroundRunnable, REMOVE_BACKGROUND_DELAY_MILLIS_LONG);
        // Cleared here so the next layout pass paints the background again, even before the
        // delayed reset has run.
        isBackgroundSet = false;
    }

    private static class RemoveBackgroundRunnable implements Runnable {
        WeakReference<RecyclerView> recyclerViewRef;
        WeakReference<GalleryDetail2LayoutManager> layoutManagerRef;

        public RemoveBackgroundRunnable(GalleryDetail2LayoutManager layoutManager, WeakReference<RecyclerView> recyclerViewRef) {
            this.layoutManagerRef = new WeakReference<>(layoutManager);
            this.recyclerViewRef = recyclerViewRef;
        }

        @Override
        public void run() {
            // Both referents must still be usable; if either one has gone, the reset is skipped.
            if (WeakRefUtils.isWeakRefSafe(recyclerViewRef) && WeakRefUtils.isWeakRefSafe(layoutManagerRef)) {
                recyclerViewRef.get().setBackgroundColor(Color.TRANSPARENT);
                layoutManagerRef.get().isBackgroundSet = false;
            }
        }
    }

}
