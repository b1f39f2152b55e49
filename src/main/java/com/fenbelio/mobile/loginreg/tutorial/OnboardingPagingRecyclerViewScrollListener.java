/*
 * Tracks the current page of a horizontal slideshow while it scrolls. When the visible range moves
 * forward, it jumps the layout to the new page and reports it through onPageSettled.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.util.ActivePageLinearRecyclerviewScrollListener;
import com.fenbelio.mobile.util.WeakRefUtils;

// custom paging logic to prevent scrolling more than 1 page at a time
public class OnboardingPagingRecyclerViewScrollListener extends ActivePageLinearRecyclerviewScrollListener {
    public OnboardingPagingRecyclerViewScrollListener(RecyclerView recyclerView, RecyclerViewPagerListener listener) {
        super(recyclerView, listener);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // layoutManagerRef, curPos and listener are inherited; nothing runs once the weak
        // reference to the layout manager is gone.
        if (WeakRefUtils.isWeakRefSafe(layoutManagerRef)) {
            final LinearLayoutManager llm = layoutManagerRef.get();
            final int positionLeft = llm.findFirstVisibleItemPosition();
            final int positionRight = llm.findLastVisibleItemPosition();


            if (listener != null) {
                // we've scrolled ahead by one page
                if (positionLeft > curPos) {
                    curPos = positionLeft;
                    // Jumps straight to the new page, so one scroll settles on exactly one page.
                    llm.scrollToPosition(curPos);
                    listener.onPageSettled(curPos);
                } else if (positionRight >= curPos + 2) {
                    curPos = positionRight - 1;
                    llm.scrollToPosition(curPos);
                    listener.onPageSettled(curPos);
                }
            }
        }
    }
}
