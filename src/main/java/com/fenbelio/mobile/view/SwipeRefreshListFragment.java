package com.fenbelio.mobile.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Wrapper around ListFragment that adds easy access to SwipeRefreshLayout. Any method here just
 * passes through the SwipeRefreshLayout methods and offers convenience access.
 */
@Deprecated
public class SwipeRefreshListFragment extends ListFragment {
    /**
     * The SwipeRefreshLayout that detects swipe gestures and
     * triggers callbacks in the OnRefreshListener
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * container is dereferenced for its context, so this fragment must be placed in a parent view;
     * the list view from super is wrapped and the wrapper returned in its place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        //Get layout of this ListFragment
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //Create SwipeRefreshLayout and add to parent
        mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(container.getContext());

        //Configure size of SwipeRefreshLayout to fill parent
        mSwipeRefreshLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mSwipeRefreshLayout;
    }

    /**
     * Pass through to {@link SwipeRefreshLayout#setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener)}
     * Set the listener to be notified when a refresh is triggered via the swipe
     * gesture.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // This and the other pass-throughs only work after onCreateView has run; before that the
        // layout field is null.
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Pass through to {@link SwipeRefreshLayout#isRefreshing()}
     */
    public boolean isRefreshing() {
        return mSwipeRefreshLayout.isRefreshing();
    }

    /**
     * Pass through to {@link SwipeRefreshLayout#setRefreshing(boolean)}
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Pass through to {@link SwipeRefreshLayout#setColorSchemeResources(int...)}
     * Set the colors used in the progress animation.
     */
    public void setColorSchemeResources(int... colorResIds) {
        mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * Pass through to {@link SwipeRefreshLayout#setProgressViewOffset(boolean, int, int)}
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        mSwipeRefreshLayout.setProgressViewOffset(scale, start, end);
    }

    /**
     * Pass through to {@link SwipeRefreshLayout#setProgressBackgroundColor(int)}
     * Set the background color of the progress spinner disc.
     */
    public void setProgressBackgroundColor(int colorResId) {
        mSwipeRefreshLayout.setProgressBackgroundColor(colorResId);
    }

    /**
     * Get the {@link SwipeRefreshLayout} for this fragment, in case you need to set
     * some customizations on it.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * True when the list is not at its top. From API 14 the answer comes from the ViewCompat call;
     * below that it is computed from the children, and an empty list counts as not scrollable.
     */
    private static boolean canListViewScrollUp(ListView listView) {
        boolean canScroll = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            canScroll = ViewCompat.canScrollVertically(listView, -1);
        } else {
            if (listView.getChildCount() > 0) {
                // Either rows above are off screen, or the first row's top has moved above the top
                // padding, meaning it is partly scrolled off.
                if ((listView.getFirstVisiblePosition() > 0) || (listView.getChildAt(0).getTop() < listView.getPaddingTop())) {
                    canScroll = true;
                }
            }
        }
        return canScroll;
    }

    /**
     * Implementation of SwipeRefreshLayout to properly handle the case where the
     * list is empty.
     */
    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {
        public ListFragmentSwipeRefreshLayout(Context context) {
            super(context);
        }

        @Override
        public boolean canChildScrollUp() {
            // When the list view is hidden, such as while an empty view is shown instead, this
            // reports that it cannot scroll, so a pull still starts a refresh.
            ListView listView = getListView();
            return listView.getVisibility() == View.VISIBLE
                    ? canListViewScrollUp(listView)
                    : false;
        }
    }
}
