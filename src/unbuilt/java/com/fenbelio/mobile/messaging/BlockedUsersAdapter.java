/*
 * Lists blocked messaging identities, each with a circle-cropped avatar loaded by Glide, a display
 * name and an unblock button. The adapter works on the list it is given, not a copy, and
 * removeItem changes that list and notifies the RecyclerView. Unblock taps go from a row's holder
 * to the hosting BlockedUsersListActivity, which removes the block and then calls removeItem.
 */
package com.fenbelio.mobile.messaging;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.web.EndpointConfig;
import com.calroto.sdk.messaging.Identity;

import java.lang.ref.WeakReference;
import java.util.List;

public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.BlockedUsersViewHolder> {

    WeakReference<CropCircleTransformation> transformRef;
    CropCircleTransformation transform;
    List<Identity> items;

    public BlockedUsersAdapter(Context context, List<Identity> items) {
        this.items = items;
        // The strong field keeps the transformation alive as long as the adapter, so the weak
        // reference read when binding is not cleared.
        this.transform = new CropCircleTransformation(context);
        this.transformRef = new WeakReference<CropCircleTransformation>(transform);
    }

    @Override
    public BlockedUsersAdapter.BlockedUsersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_blocked_user, parent, false);
        return new BlockedUsersViewHolder(root);
    }

    @Override
    public void onBindViewHolder(BlockedUsersAdapter.BlockedUsersViewHolder holder, int position) {
        Context context = holder.avatarView.getContext();
        Identity identity = items.get(position);
        // Stored so that the click handler knows which identity this recycled row shows now.
        holder.curIdentity = identity;
        // When the reference check fails, the avatar load is skipped but the name below is still
        // set.
        if (WeakRefUtils.isWeakRefSafe(transformRef)) {
            Glide.with(context)
                    .load(EndpointConfig.getAvatarUrl(identity.getDisplayName()))
                    .transform(transformRef.get())
                    .into(holder.avatarView);
        }
        holder.usernameView.setText(identity.getDisplayName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeItem(Identity identity) {
        // The index is taken before removal because notifyItemRemoved needs the old position. -1
        // means the identity is not in the list, so nothing changes and nothing is notified.
        int index = items.indexOf(identity);
        if (index > -1) {
            items.remove(identity);
            notifyItemRemoved(index);
        }
    }

    static class BlockedUsersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView unblockView;
        TextView usernameView;
        ImageView avatarView;
        Identity curIdentity;

        public BlockedUsersViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            usernameView = (TextView) itemView.findViewById(R.id.username);
            unblockView = (TextView) itemView.findViewById(R.id.unblock_textview);
            unblockView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Acts only after a bind and only when the row's context is the list activity; under
            // any other host the tap does nothing.
            if (curIdentity != null && avatarView.getContext() instanceof BlockedUsersListActivity) {
                ((BlockedUsersListActivity)avatarView.getContext()).onUnblockClicked(curIdentity);
            }
        }
    }
}
