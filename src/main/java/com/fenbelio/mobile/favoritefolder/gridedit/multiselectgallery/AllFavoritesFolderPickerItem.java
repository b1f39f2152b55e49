/*
 * A folder-picker entry standing for all favorites: it takes its display name from a string
 * resource once at construction and always reports the ALL_FAVORITES view type, an empty cover
 * hash and a non-private folder.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.content.res.Resources;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;

public class AllFavoritesFolderPickerItem implements FolderPickerItem {
    public static String FOLDER_ID_STRING = "All Favorites";

    String name;

    public AllFavoritesFolderPickerItem(Resources res){
        // The name is resolved once here, so it keeps the text of the Resources passed in.
        this.name = res.getString(R.string.favorites_folder_picker_all_fav);
    }

    @Override
    public FolderPickerItem.ViewType getViewType() {
        return ViewType.ALL_FAVORITES;
    }

    @Override
    public String getCoverHash() {
        return "";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isFolderPrivate() {
        return false;
    }
}
