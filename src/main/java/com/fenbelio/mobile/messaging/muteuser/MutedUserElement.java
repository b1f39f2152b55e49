/*
 * Wraps one row of the muted-users list: either a user record, or, from the no-argument
 * constructor, a loading placeholder with no model, whose type code decides which view the adapter
 * creates.
 */
package com.fenbelio.mobile.messaging.muteuser;

import com.fenbelio.mobile.common.model.MutedUserResponse;

/**
 * Represents an item in the list of muted users. Includes loading state
 */

public class MutedUserElement  {
    public static final int ITEM_VIEW_TYPE_MODEL = 0;
    public static final int ITEM_VIEW_TYPE_LOADER = 1;
    private MutedUserResponse.MutedUserData.MutedUserItem model;
    /**
     * Fixed at construction, and isLoader and isUser compare against it, so a loader element
     * always has a null model.
     */
    private int type;

    public MutedUserElement() {
        this.type = ITEM_VIEW_TYPE_LOADER;
    }

    public MutedUserElement(MutedUserResponse.MutedUserData.MutedUserItem model) {
        this.model = model;
        type = ITEM_VIEW_TYPE_MODEL;
    }

    public MutedUserResponse.MutedUserData.MutedUserItem getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    public boolean isLoader() {
        return type == ITEM_VIEW_TYPE_LOADER;
    }

    public boolean isUser() {
        return type == ITEM_VIEW_TYPE_MODEL;
    }
}
