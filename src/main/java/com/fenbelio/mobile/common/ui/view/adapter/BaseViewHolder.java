package com.fenbelio.mobile.common.ui.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import java.util.List;

/**
 * Base holder for one RecyclerView item of type T. Only bind(T) is required; every other hook
 * defaults to a no-op or to false.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View v) {
        super(v);
    }

    /**
     * Called when the item view is being recycled.
     */
    public void onRecycled() {

    }

    /**
     * @return {@code true} if the view may be recycled anyway, {@code false} otherwise
     */
    public boolean onFailedToRecycleView() {
        // Returning false keeps RecyclerView from reusing a view whose transient state is still
        // set. Subclasses return true to force reuse.
        return false;
    }

    /**
     * Called to cancel any pending or in progress image requests.
     */
    public void clearGlideRequests(RequestManager requestManager) {
    }

    /**
     * Called to hand the view whose size the preloader uses.
     */
    public void setView(ViewPreloadSizeProvider preloadSizeProvider) {
    }

    public abstract void bind(T item);

    /**
     * Binds with payloads; by default ignores them and does a full bind.
     */
    public void bind(T item, List<Object> payloads) {
        // Payloads are dropped, so a partial update rebinds the whole item unless a subclass
        // overrides this.
        bind(item);
    }
}
