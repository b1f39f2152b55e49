/*
 * Draws one muted-user row and sends its unmute button back to the presenter. The constructor
 * looks up the avatar, name and button views once and registers this holder as the button's click
 * listener. bind stores the row's item in curUser and fills the views, and onClick later reads
 * that same curUser. The presenter is held only through a weak reference, so a click after it has
 * been cleared does nothing.
 */
package com.fenbelio.mobile.messaging.muteuser.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.MutedUserResponse;
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;
import com.fenbelio.mobile.messaging.muteuser.MutedUsersPresenter;
import com.fenbelio.mobile.util.WeakRefUtils;

import j1.h;

import java.lang.ref.WeakReference;

public class MutedUsersViewHolder extends MutedUserBaseViewHolder implements View.OnClickListener {
    private WeakReference<MutedUsersPresenter> presenterRef;

    private WeakReference<CropCircleTransformation> transformRef;
    private CropCircleTransformation transform;
    private MutedUserResponse.MutedUserData.MutedUserItem curUser;
    private ImageView avatarView;
    private TextView usernameView;

    public MutedUsersViewHolder(View itemView, WeakReference<MutedUsersPresenter> presenterRef) {
        super(itemView);

        this.presenterRef = presenterRef;
        // The strong field keeps the transformation alive as long as the holder, so the weak
        // reference read by bind is not cleared.
        this.transform = new CropCircleTransformation(this.itemView.getContext());
        this.transformRef = new WeakReference<>(transform);
        avatarView = itemView.findViewById(R.id.imgv_apperance_avatar);
        usernameView = itemView.findViewById(R.id.txtv_category_name);
        itemView.findViewById(R.id.btn_unmute).setOnClickListener(this);
    }

    @Override
    public void bind(MutedUserElement model) {
        // curUser is overwritten on every bind, so a recycled holder's click acts on the row it
        // last showed; a null item also clears it, which makes onClick ignore clicks.
        this.curUser = model.getModel();

        if (curUser == null) {
            return;
        }

        // When this check fails the avatar load is skipped and the view keeps its previous image,
        // but the name below is still set.
        if (WeakRefUtils.isWeakRefSafe(transformRef)) {
            Glide.with(avatarView.getContext())
                            .load(EndpointConfig.getAvatarUrl(curUser.url))
                    .apply(new h()
                            .l0(transformRef.get()))
                    .into(avatarView);
        }
        usernameView.setText(curUser.url);
    }

    @Override
    public void onClick(View v) {
        // unmute button clicked
        if (curUser == null || !WeakRefUtils.isWeakRefSafe(presenterRef)) {
            return;
        }
        // Passes curUser.url, the same field bind shows as the name, to the presenter's unmute
        // handler.
        presenterRef.get().onClickUnmute(curUser.url);
    }
}
