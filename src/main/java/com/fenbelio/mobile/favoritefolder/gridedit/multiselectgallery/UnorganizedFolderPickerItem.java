/*
 * The fixed "Unorganized" entry in the folder picker. It is a public folder with a localized name,
 * an empty cover hash and the UNORGANIZED view type.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.content.res.Resources;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;

public class UnorganizedFolderPickerItem implements FolderPickerItem {

    /**
     * The gallery view passes this id to the presenter as the folder whose posts are listed while
     * adding to a folder.
     */
    public static String FOLDER_ID_STRING = "Unorganized";

    String name;

    public UnorganizedFolderPickerItem(Resources res) {
        name = res.getString(R.string.folder_picker_unorganized_folder_name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.UNORGANIZED;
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
