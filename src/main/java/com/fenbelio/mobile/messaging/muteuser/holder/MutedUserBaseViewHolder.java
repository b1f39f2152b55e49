/*
 * Base holder for muted-user list rows that ties the shared holder type to MutedUserElement and
 * gives bind an empty default for subclasses to override.
 */
package com.fenbelio.mobile.messaging.muteuser.holder;

import android.view.View;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;

public abstract class MutedUserBaseViewHolder extends BaseViewHolder<MutedUserElement> {

    public MutedUserBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MutedUserElement model) {
        // do nothing
    }
}
