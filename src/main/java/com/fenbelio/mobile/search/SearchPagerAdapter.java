/*
 * Supplies the pages of the search results pager, one result view per title, with tab labels drawn
 * in a given typeface. createView builds the view for a position, and the inherited viewMap keeps
 * weak references to built views by position; dispatchPerformSearch walks that map to pass one
 * query and sort to every page still alive. The page count comes from the titles list while the
 * page content comes from the position switch, so the titles must be ordered to match the position
 * constants.
 */
package com.fenbelio.mobile.search;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.util.StateSavingPagerAdapter;
import com.fenbelio.mobile.util.Truss;

import java.lang.ref.WeakReference;
import java.util.List;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

public class SearchPagerAdapter extends StateSavingPagerAdapter<SearchPagerAdapter.SearchResultView> {

    /**
     * Tab positions: popular posts is 0, GIFs 1 and users 2, each derived from the one before.
     */
    public static final int POPULAR_POSTS = 0;
    public static final int GIFS = POPULAR_POSTS + 1;
    public static final int USERS = GIFS + 1;

    private List<String> titles;

    private Typeface tabTypeface;

    public SearchPagerAdapter(List<String> titles, Typeface tabTypeface) {
        super();
        this.titles = titles;
        this.tabTypeface = tabTypeface;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page's key object is its own view, so detaching the view from the container is the
        // whole cleanup.
        container.removeView((View) object);
    }

    /**
     * Forwards the search to every result view that is still alive.
     */
    public void dispatchPerformSearch(String query, SearchSortType sort) {
        for (Integer position : viewMap.keySet()) {
            WeakReference<SearchResultView> viewWeakReference = viewMap.get(position);
            // A reference whose view was collected is skipped but left in the map.
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                viewWeakReference.get().performSearch(query, sort);
            }
        }
    }

    @Override
    public int getCount() {
        // A null title list gives an empty pager.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The typeface span is pushed before the text is appended so it covers the whole title;
        // toUpperCase uses the default locale.
        return new Truss()
                .pushSpan(new CalligraphyTypefaceSpan(tabTypeface))
                .append(titles.get(position).toUpperCase())
                .build();
    }

    @Override
    protected SearchResultView createView(ViewGroup container, int position) {
        SearchResultView view;
        switch (position) {
            case POPULAR_POSTS:
                view = new PostResultsView(container.getContext(), null, SearchSortType.TOP);
                break;
            case GIFS:
                view = new PostResultsView(container.getContext(), null, SearchSortType.GIF_TOP);
                break;
            case USERS:
                view = new UserResultsView(container.getContext(), null);
                break;
            // A fourth title, at position 3, would land here, so the title list may hold at most
            // three entries.
            default:
                throw new IllegalArgumentException("Invalid search result pager position");
        }
        return view;
    }

    /**
     * Interface all the views in the adapter must implement.
     */
    public interface SearchResultView {
        /**
         * Called when a search is kicked off.
         *
         * @param query search term
         * @param sort search sort type
         */
        void performSearch(String query, SearchSortType sort);

        /**
         * Called from the retry button on the view.
         */
        void onRetryClicked();

        /**
         * Called when the user navigates back from a detail page.
         */
        void onReturnFromDetail(String query, int position);
    }
}
