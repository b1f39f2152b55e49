package com.fenbelio.mobile.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Base of the scroll listeners of a paged, linear RecyclerView: holds the list's layout manager
 * (weakly), the listener that is told which page the list settled on, and that page. Subclasses
 * decide from the scroll when a page has settled.
 */
public abstract class ActivePageLinearRecyclerviewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Told the adapter position of the page that the list settled on.
     */
    public interface RecyclerViewPagerListener {
        void onPageSettled(int position);
    }

    protected final WeakReference<LinearLayoutManager> layoutManagerRef;
    protected final RecyclerViewPagerListener listener;
    protected int curPos;

    /**
     * The list's layout manager must be set (a LinearLayoutManager) before this is made; the first
     * page is the active one.
     */
    public ActivePageLinearRecyclerviewScrollListener(RecyclerView recyclerView, RecyclerViewPagerListener listener) {
        this.layoutManagerRef = new WeakReference<>((LinearLayoutManager) recyclerView.getLayoutManager());
        this.listener = listener;
        this.curPos = 0;
    }
}
