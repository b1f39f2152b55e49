/*
 * Keeps a horizontal paged list moving forward one page at a time. After each scroll it advances
 * the tracked page when the visible range has run past it, snaps the layout manager to that page
 * and reports it through onPageSettled. It works on curPos, listener and a weak layout-manager
 * reference inherited from its parent class, and does nothing once that reference fails the
 * WeakRefUtils check.
 */
package com.fenbelio.mobile.tutorial;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.util.ActivePageLinearRecyclerviewScrollListener;
import com.fenbelio.mobile.util.WeakRefUtils;

public class OnboardingPagingRecyclerViewScrollListener extends
        ActivePageLinearRecyclerviewScrollListener {

    public OnboardingPagingRecyclerViewScrollListener(RecyclerView recycler,
                                                      RecyclerViewPagerListener listener) {
        super(recycler, listener);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!WeakRefUtils.isWeakRefSafe(layoutManagerRef)) {
            return;
        }
        final LinearLayoutManager llm = layoutManagerRef.get();
        final int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = llm.findLastVisibleItemPosition();

        // Example: with curPos 2, a first visible item of 3 moves curPos to 3, and a last visible
        // item of 4 with the first still at 2 also moves it to 3. Scrolling backward never meets
        // either test.
        boolean shouldNotifyScrollStateChange = listener != null &&
                (firstVisibleItemPosition > curPos || lastVisibleItemPosition >= curPos + 2);

        if (shouldNotifyScrollStateChange) {
            if (firstVisibleItemPosition > curPos) {
                curPos = firstVisibleItemPosition;
                llm.scrollToPosition(curPos);
            } else if (lastVisibleItemPosition >= curPos + 2) {
                curPos = lastVisibleItemPosition - 1;
                llm.scrollToPosition(curPos);
            } else {
                return;
            }
            listener.onPageSettled(curPos);
        }
    }
}
