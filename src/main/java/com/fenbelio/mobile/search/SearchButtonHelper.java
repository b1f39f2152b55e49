package com.fenbelio.mobile.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the search bar's buttons for what the screen shows: the clear button while the box holds
 * text, the sort button while the results tabs are shown on a tab of posts (the users tab has no
 * sort). Written from its caller (SearchActivity).
 */
class SearchButtonHelper {

    private final ImageView clearButton;
    private final ImageView sortButton;
    private boolean tabsShown;
    private int currentTab;

    SearchButtonHelper(EditText searchText, ImageView clearButton, ImageView sortButton, boolean tabsShown, int currentTab) {
        this.clearButton = clearButton;
        this.sortButton = sortButton;
        this.tabsShown = tabsShown;
        this.currentTab = currentTab;
        onSearchQueryChanged(searchText.getText() == null ? null : searchText.getText().toString());
        updateSortButton();
    }

    void onSearchQueryChanged(String query) {
        clearButton.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
    }

    void onPageSelected(int position) {
        currentTab = position;
        updateSortButton();
    }

    void onTabsShown(int position) {
        tabsShown = true;
        onPageSelected(position);
    }

    void onTabsHidden() {
        tabsShown = false;
        updateSortButton();
    }

    private void updateSortButton() {
        boolean sortable = tabsShown && currentTab != SearchPagerAdapter.USERS;
        sortButton.setVisibility(sortable ? View.VISIBLE : View.GONE);
    }
}
