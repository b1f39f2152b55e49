/*
 * One row of the muted-users list: either a user wrapping a MutedUserItem or, from the no-argument
 * constructor, a loader row whose model is null. The type values also serve as the adapter's view
 * types.
 */
package com.fenbelio.mobile.muteuser;

import com.fenbelio.mobile.model.MutedUserResponse.MutedUserData.MutedUserItem;

public class MutedUserElement {

    public static final int ITEM_VIEW_TYPE_MODEL = 0;
    public static final int ITEM_VIEW_TYPE_LOADER = 1;

    private MutedUserItem model;
    private int type;


    public MutedUserElement() {
        type = ITEM_VIEW_TYPE_LOADER;
    }

    public MutedUserElement(MutedUserItem model) {
        this.model = model;
        this.type = ITEM_VIEW_TYPE_MODEL;
    }

    public MutedUserItem getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    public boolean isLoader() {
        return this.type == ITEM_VIEW_TYPE_LOADER;
    }

    public boolean isUser() {
        return this.type == ITEM_VIEW_TYPE_MODEL;
    }
}
