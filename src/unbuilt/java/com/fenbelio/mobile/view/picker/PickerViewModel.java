/*
 * Holds the display data for one entry in the favorites folder picker. An entry is either a fixed
 * one, built from a name, view type and privacy flag with no folder id, or a favorite folder
 * copied from a Folder. Equality and hashing look only at the view type and the folder id, so the
 * name, cover and privacy flag never affect whether two entries match.
 */
package com.fenbelio.mobile.view.picker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.model.favoritefolder.Folder;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;

/**
 * View Model for favorites folder picker.
 */
class PickerViewModel implements FolderPickerItem {

    /**
     * Always null for entries built by the first constructor, because only the Folder constructor
     * assigns an id.
     */
    private final String folderId;
    @Nullable
    private final String coverHash;
    private final String displayName;
    private final ViewType type;
    private final boolean isFolderPrivate;

    public PickerViewModel(@NonNull String displayName, @Nullable String coverHash, @NonNull ViewType type, boolean isPrivate) {
        this.displayName = displayName;
        this.type = type;
        this.folderId = null;
        // A null cover becomes an empty string here, but the Folder constructor stores
        // getCoverHash() as it is, so getCoverHash can still return null for folder entries.
        this.coverHash = coverHash == null ? "" : coverHash;
        this.isFolderPrivate = isPrivate;
    }

    public PickerViewModel(@NonNull Folder folder) {
        this.displayName = folder.getName();
        this.type = ViewType.FAVORITE_FOLDER;
        this.folderId = folder.getId();
        this.coverHash = folder.getCoverHash();
        this.isFolderPrivate = folder.getIsPrivate();
    }

    @Override
    @Nullable
    public String getCoverHash() {
        return coverHash;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public ViewType getViewType() {
        return type;
    }

    public String getFolderId() {
        return folderId;
    }

    @Override
    public boolean isFolderPrivate() {
        return isFolderPrivate;
    }

    @Override
    public int hashCode() {
        // The result is 31 * type.hashCode() + the id's hash, with 0 for a null id, which keeps it
        // consistent with equals.
        int result = type.hashCode();
        return 31 * result + (folderId != null ? folderId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class check, so an instance of a subclass never equals an instance of this
        // class.
        if (obj == null || PickerViewModel.class != obj.getClass()) return false;

        PickerViewModel that = (PickerViewModel) obj;

        if (type != that.type) return false;
        // A null-safe id comparison: two null ids match, and a null id never matches a non-null
        // one.
        return !(folderId != null ? !folderId.equals(that.folderId) : that.folderId != null);

    }

}
