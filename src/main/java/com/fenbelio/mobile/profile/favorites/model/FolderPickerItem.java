package com.fenbelio.mobile.profile.favorites.model;

/**
 * Common model for the items shown in the favorite folder picker.
 */
public interface FolderPickerItem {

    enum ViewType {
        // NOTE: Each enum index's int value represents the view type
        FAVORITE_FOLDER(0),
        CREATENEW(1),
        SUBMITTED_POSTS(2),
        ALL_FAVORITES(3),
        UNORGANIZED(4);

        /**
         * Returned by the adapter's getItemViewType(), so each value must stay distinct and must
         * never be -1, which the adapter uses for its loading row.
         */
        public final int viewType;

        ViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    String getCoverHash();
    String getName();
    ViewType getViewType();
    boolean isFolderPrivate();
}
