/*
 * Immutable entry for the folder picker. It is built either from a favorite folder or from a
 * display name and view type, for built-in entries that have no folder id. Equality and hash use
 * only the view type and folder id, so two built-in entries of the same type are equal whatever
 * their names.
 */
package com.fenbelio.mobile.common.ui.view.picker;

import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;

class PickerViewModel implements FolderPickerItem {
    private final String coverHash;
    private final String displayName;
    private final String folderId;
    private final ViewType type;
    private final boolean isFolderPrivate;

    public PickerViewModel(Folder folder) {
        this.displayName = folder.getName();
        this.type = ViewType.FAVORITE_FOLDER;
        this.folderId = folder.getId();
        this.coverHash = folder.getCoverHash();
        this.isFolderPrivate = folder.getIsPrivate();
    }

    public PickerViewModel(String displayName,
                           String coverHash,
                           ViewType viewType,
                           boolean isFolderPrivate) {
        this.displayName = displayName;
        this.type = viewType;
        this.folderId = null;
        // A null cover hash becomes an empty string here, while the folder constructor copies the
        // folder's value unchanged.
        this.coverHash = (coverHash == null) ? "" : coverHash;
        this.isFolderPrivate = isFolderPrivate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PickerViewModel item = (PickerViewModel) o;

        if (type != item.type) return false;
        // Name, cover and privacy are ignored, so two folder entries with the same id are equal
        // even if their names differ.
        return folderId != null ? folderId.equals(item.folderId) : item.folderId == null;
    }

    @Override
    public String getCoverHash() {
        return coverHash;
    }

    public String getFolderId() {
        return folderId;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public ViewType getViewType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        // Uses the same two fields as equals. For example, a built-in entry with a null id hashes
        // to 31 times its type's hash.
        result = 31 * result + (folderId != null ? folderId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isFolderPrivate() {
        return isFolderPrivate;
    }
}
