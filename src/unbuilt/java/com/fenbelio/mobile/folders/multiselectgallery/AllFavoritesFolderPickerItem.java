/*
 * Supplies the fixed "all favorites" entry for a folder picker. Its display name is read once from
 * a localized string resource, and its view type is ALL_FAVORITES. It reports an empty cover hash
 * and is never private. FOLDER_ID_STRING gives other code a shared id for this entry.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.content.res.Resources;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;

public class AllFavoritesFolderPickerItem implements FolderPickerItem {
    // Folder id used to denote All Favorites
    public static String FOLDER_ID_STRING = "All Favorites";

    /**
     * Resolved only in the constructor, so a later locale change shows up only on a newly built
     * item.
     */
    String name;

    public AllFavoritesFolderPickerItem(Resources resources) {
        name = resources.getString(R.string.all_favorites);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.ALL_FAVORITES;
    }

    @Override
    public String getCoverHash() {
        return "";
    }

    @Override
    public boolean isFolderPrivate() {
        return false;
    }
}
