/*
 * Base holder for muted-user list rows, typed to MutedUserElement. Its bind does nothing, so
 * subclasses override it to show an element.
 */
package com.fenbelio.mobile.muteuser.holder;

import android.view.View;

import com.fenbelio.mobile.muteuser.MutedUserElement;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

public abstract class MutedUserBaseViewHolder extends BaseViewHolder<MutedUserElement> {

    public MutedUserBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MutedUserElement element) {
    }
}
