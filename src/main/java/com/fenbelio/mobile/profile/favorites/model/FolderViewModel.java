/*
 * Wraps a Folder API model as a FolderPickerItem. The cover hash, name and privacy come from the
 * folder, and the ViewType comes from the caller. The shared CREATENEWFOLDER instance uses the
 * private constructor, which builds a placeholder Folder so the create-new row can go through the
 * same getters as real folders.
 */
package com.fenbelio.mobile.profile.favorites.model;

import com.fenbelio.mobile.common.model.favoritefolder.Folder;

public class FolderViewModel implements FolderPickerItem {

    /**
     * Built once when the class loads, so every list that contains it holds this same instance.
     */
    public static FolderViewModel CREATENEWFOLDER = new FolderViewModel(FolderPickerItem.ViewType.CREATENEW);

    private final Folder apiModel;
    // NOTE: Corresponds directly with the viewtypes from the {@link FavoriteFolderListAdapter}
    private final ViewType folderType;

    public FolderViewModel(ViewType folderType, Folder folderMeta) {
        this.folderType = folderType;
        apiModel = folderMeta;
    }

    private FolderViewModel(ViewType folderType) {
        this.folderType = folderType;
        String name;
        // Every view type falls into the default branch, so any type passed here gets the name
        // "New Folder"; the shown code only passes CREATENEW.
        switch (folderType) {
            case CREATENEW:
            default:
                name = "New Folder";
        }
        // The placeholder has an empty cover hash, so FolderPickerViewHolder shows the default
        // thumbnail. With isPrivate false, no lock icon is drawn.
        apiModel = new Folder.Builder()
                .id("")
                .accountId(0)
                .name(name)
                .isPrivate(false)
                .createdAt("")
                .updatedAt("")
                .deletedAt("")
                .accountUrl("")
                .coverHash("")
                .coverWidth(0)
                .coverHeight(0)
                .link("")
                .build();
    }

    public Folder getApiModel() {
        return apiModel;
    }

    @Override
    public String getCoverHash() {
        return apiModel.getCoverHash();
    }

    @Override
    public String getName() {
        return apiModel.getName();
    }

    @Override
    public ViewType getViewType() {
        return folderType;
    }

    @Override
    public boolean isFolderPrivate() {
        return apiModel.getIsPrivate();
    }
}
