package com.fenbelio.mobile.search;

import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.Truss;

/**
 * The sort menu of a tag grid: viral, newest and top, with the current sort in the primary colour.
 * The chosen sort is handed back to the listener. Written from its caller (PostGridActivity).
 */
public final class SortPopup {

    public interface SortItemClickListener {
        void onSortItemClick(SearchSortType sort);
    }

    private static final SearchSortType[] TAG_SORTS = {
            SearchSortType.VIRAL, SearchSortType.TIME, SearchSortType.TOP
    };

    private SortPopup() {
    }

    public static void showTagPopup(View anchor, SearchSortType currentSort, SortItemClickListener listener) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        Menu menu = popup.getMenu();
        int selectedColor = ContextCompat.getColor(anchor.getContext(), R.color.primary);
        for (SearchSortType sort : TAG_SORTS) {
            CharSequence title = anchor.getContext().getString(labelRes(sort));
            if (sort == currentSort) {
                title = new Truss().pushSpan(new ForegroundColorSpan(selectedColor)).append(title).popSpan().build();
            }
            menu.add(Menu.NONE, sort.getId(), Menu.NONE, title);
        }
        popup.setOnMenuItemClickListener(item -> {
            listener.onSortItemClick(SearchSortType.fromId(item.getItemId()));
            return true;
        });
        popup.show();
    }

    /**
     * The sort menu of the search results: the same sorts, viral, newest and top; the results view
     * turns them into their GIF sorts on the GIFs tab.
     */
    public static void showSearchPopup(View anchor, SearchSortType currentSort, SortItemClickListener listener) {
        showTagPopup(anchor, currentSort, listener);
    }

    private static int labelRes(SearchSortType sort) {
        switch (sort) {
            case TIME:
                return R.string.sort_popup_newest;
            case TOP:
                return R.string.sort_popup_top;
            case VIRAL:
            default:
                return R.string.sort_popup_viral;
        }
    }
}
