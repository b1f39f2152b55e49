/*
 * Provides two RecyclerView helpers. One is an AdapterDataObserver that forwards each change event
 * from the adapter it observes to a second adapter, which it holds only weakly. The other turns
 * off change animations on a RecyclerView's item animator.
 */
package com.fenbelio.mobile.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.lang.ref.WeakReference;

public class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /**
     * Register this observer on the source adapter; each event it receives is replayed on the
     * adapter passed to the constructor.
     */
    public static class DelegateNotifyingRecyclerViewDataObserver extends RecyclerView.AdapterDataObserver {

        /**
         * The weak reference does not keep the target adapter alive. Once that adapter is
         * collected, or if the field is set to null, every event is dropped.
         */
        public WeakReference<RecyclerView.Adapter> adapterRef;

        public DelegateNotifyingRecyclerViewDataObserver(RecyclerView.Adapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        private boolean hasRef() {
            return adapterRef != null && adapterRef.get() != null;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            if (hasRef()) {
                adapterRef.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            if (hasRef()) {
                adapterRef.get().notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            if (hasRef()) {
                adapterRef.get().notifyItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            if (hasRef()) {
                adapterRef.get().notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            if (hasRef()) {
                // moves are passed on as a full data set change
                adapterRef.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            if (hasRef()) {
                adapterRef.get().notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    /**
     * Only a SimpleItemAnimator (DefaultItemAnimator is one) is changed. With change animations
     * off, changed items are rebound in place without the cross-fade. Other animators and a null
     * animator are left as they are.
     */
    public static void disableChangeAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
