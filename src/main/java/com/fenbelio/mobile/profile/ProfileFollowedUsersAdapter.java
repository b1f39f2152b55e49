/*
 * Shows a RecyclerView list of followed users that can end in a loading row, and binding that row
 * asks the FetchItemsListener for the next page. New pages go through addItems, which keeps the
 * indicator last. Each user row loads its avatar with Glide, using the crop-circle transformation
 * given to init. Its follow button marks the user as waiting, disables the row and posts an event
 * on the bus. resetUnfollowState cancels those pending follow requests before setItems replaces
 * the list.
 */
package com.fenbelio.mobile.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.FollowedUserModel;
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.profile.ViewModel.FollowedUserViewModel;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProfileFollowedUsersAdapter extends RecyclerView.Adapter {

    /**
     * Items reporting this type are drawn and bound as the loading row, while type 0 is treated as
     * a FollowedUserViewModel row.
     */
    private static final int TYPE_LOADING_INDICATOR = 1;

    /**
     * Holds user view models plus, while showingLoadingIndicator is true, the single indicator
     * instance at the end.
     */
    private List<IFollowedUserItem> itemList;
    private boolean showingLoadingIndicator;
    /**
     * One shared instance, so that remove(indicator) finds it by reference, since LoadingIndicator
     * keeps Object's equality.
     */
    LoadingIndicator indicator;
    /**
     * Held weakly, so every use first checks it with WeakRefUtils.isWeakRefSafe.
     */
    WeakReference<CropCircleTransformation> transformRef;
    WeakReference<FetchItemsListener> listenerRef;

    public ProfileFollowedUsersAdapter(@Nullable List<FollowedUserModel> followedUsers, FetchItemsListener listener) {
        // Stable ids come from getItemId, which gives each user's id and -1 for the indicator.
        setHasStableIds(true);
        itemList = new ArrayList<>();
        itemList.addAll(FollowedUserViewModel.createViewModels(followedUsers));
        indicator = new LoadingIndicator();
        showingLoadingIndicator = false;
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * bind loads avatars only when transformRef passes isWeakRefSafe, so this should run before
     * rows are bound.
     */
    public void init(CropCircleTransformation transform) {
        transformRef = new WeakReference<>(transform);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 0 inflates a user row, and any other type inflates the loading row.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.followed_user_row, parent, false);
            return new FollowedUsersViewHolder(view, this);
        } else {
            view = inflater.inflate(R.layout.row_loading_indicator, parent, false);
            return new LoadingIndicatorViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IFollowedUserItem user = itemList.get(position);

        // The indicator is bound when it scrolls into view, so reaching the end of the list starts
        // the next fetch, and each rebind of the indicator can ask again.
        if (user.getType() == TYPE_LOADING_INDICATOR) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().fetchFollowedUserList();
            }
        } else if (holder instanceof FollowedUsersViewHolder
            && user instanceof FollowedUserViewModel) {
            ((FollowedUsersViewHolder) holder).bind((FollowedUserViewModel) user);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The indicator has no user id, so it gets -1, and the cast below runs only for type 0
        // rows.
        long id = -1L;
        if (getItemViewType(position) == 0) {
            id = ((FollowedUserViewModel) itemList.get(position)).getId();
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getType();
    }

    public void addItems(List<FollowedUserViewModel> newItems) {
        if (newItems != null) {
            // The indicator is taken out so the new users are placed before it. For example, with
            // 10 users and the indicator, adding 5 puts them at positions 10 to 14 and the
            // indicator at 15.
            if (showingLoadingIndicator) {
                itemList.remove(indicator);
            }

            int totalActual = itemList.size();
            itemList.addAll(newItems);

            if (showingLoadingIndicator) {
                itemList.add(indicator);
            }

            // Only the new users are reported, starting where the list ended before they were
            // added, and a null list leaves everything unchanged.
            notifyItemRangeInserted(totalActual, newItems.size());
        }
    }

    public void setItems(List<FollowedUserViewModel> newItems) {
        // Pending follow requests of the old rows are cancelled before those rows are dropped.
        resetUnfollowState();
        itemList.clear();
        if (newItems != null) {
            itemList.addAll(newItems);
        }
        if (showingLoadingIndicator) {
            itemList.add(indicator);
        }

        notifyDataSetChanged();
    }

    public List<IFollowedUserItem> getItems() {
        return itemList;
    }

    public void removeLoadingIndicator() {
        if (showingLoadingIndicator) {
            // Both toggles check the flag first, so repeated calls neither add a second indicator
            // nor refresh the list needlessly.
            itemList.remove(indicator);
            showingLoadingIndicator = false;
            notifyDataSetChanged();
        }
    }

    public void showLoadingIndicator() {
        if (!showingLoadingIndicator) {
            itemList.add(indicator);
            showingLoadingIndicator = true;
            notifyDataSetChanged();
        }
    }

    // subscriptions from everything previously fetched should be unsubscribed
    public void resetUnfollowState() {
        // Only type 0 items are users; each one is cleared of its waiting flag and unsubscribed.
        for (IFollowedUserItem item : itemList) {
            if (item.getType() == 0) {
                FollowedUserViewModel user = (FollowedUserViewModel) item;
                user.setIsWaitingForResult(false);
                user.unsubscribeFromFollowRequest();
            }
        }
    }

    public interface IFollowedUserItem {
        int getType();
    }

    private static class LoadingIndicatorViewHolder extends RecyclerView.ViewHolder {
        public LoadingIndicatorViewHolder(View v) {
            super(v);
        }
    }

    public static class LoadingIndicator implements IFollowedUserItem {
        @Override
        public int getType() {
            return TYPE_LOADING_INDICATOR;
        }
    }

    /**
     * Posted on the bus when a row's follow button is pressed, carrying that row's view model.
     */
    public static class UserFollowRequestFromListEvent {
        public FollowedUserViewModel user;

        public UserFollowRequestFromListEvent(FollowedUserViewModel user) {
            this.user = user;
        }
    }

    public static class FollowedUsersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FollowView.FollowClickListener {

        /**
         * Stays null until bind runs, which is why onClick checks it.
         */
        FollowedUserViewModel boundUser;

        View rootView;
        ImageView avatarView;
        TextView usernameView;
        FollowView followButton;

        /**
         * A weak link back, so the holder can read the adapter's transformation without keeping
         * the adapter alive.
         */
        WeakReference<ProfileFollowedUsersAdapter> adapterRef;

        public FollowedUsersViewHolder(View v, ProfileFollowedUsersAdapter adapter) {
            super(v);
            rootView = v;
            adapterRef = new WeakReference<>(adapter);
            usernameView = (TextView) v.findViewById(R.id.username);
            avatarView = (ImageView) v.findViewById(R.id.user_avatar);
            v.setOnClickListener(this);
            followButton = (FollowView) v.findViewById(R.id.action_follow);
            followButton.setListener(this);
        }

        public void bind(FollowedUserViewModel user) {
            boundUser = user;

            String username = user.getUsername();
            // The avatar URL is built from the username alone.
            String avatarUrl = EndpointConfig.getAvatarUrl(username);
            usernameView.setText(username);

            if (WeakRefUtils.isWeakRefSafe(adapterRef)) {
                ProfileFollowedUsersAdapter adapter = adapterRef.get();
                if (WeakRefUtils.isWeakRefSafe(adapter.transformRef)) {
                    // load the avatar with the adapter's crop-circle transformation
                    Glide.with(avatarView.getContext())
                        .load(avatarUrl)
                        .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(adapter.transformRef.get()))
                        .into(avatarView);
                }
            }

            followButton.setAccentColor(ImgurApplication.getInstance().getResources().getColor(R.color.themed_accent));

            // Runs last so that the enabled state and the follow status follow the bound user's
            // flags.
            setFollowIconDrawable();
        }

        @Override
        public void onButtonClicked(View followView, boolean currentFollowState) {
            // The row stays disabled until a later bind finds the user no longer waiting.
            boundUser.setIsWaitingForResult(true);
            setClickableViewsEnabled(false);

            BusProvider.post(new UserFollowRequestFromListEvent(boundUser));
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while a follow request is pending, and 855 is passed on to
            // startProfile unchanged.
            if (boundUser != null && !boundUser.isWaitingForResult()) {
                ProfileActivity.startProfile(v.getContext(), boundUser.getUsername(), 855);
            }
        }

        public void setClickableViewsEnabled(boolean enabled) {
            rootView.setEnabled(enabled);
            rootView.setClickable(enabled);
            followButton.setEnabled(enabled);
            followButton.setClickable(enabled);
        }

        private void setFollowIconDrawable() {
            // A waiting user keeps the row disabled. Otherwise the row is enabled, and if the user
            // was waiting, the flag is cleared once and the button's current status is left as it
            // is. In every other case, the button is set from isFollowed.
            if (boundUser.isWaitingForResult()) {
                setClickableViewsEnabled(false);
            } else {
                setClickableViewsEnabled(true);

                if (boundUser.wasWaiting()) {
                    boundUser.setWasWaiting(false);
                } else {
                    followButton.setFollowingStatusAndViews(boundUser.isFollowed());
                }
            }
        }
    }

    /**
     * Called from onBindViewHolder each time the loading row is bound.
     */
    public interface FetchItemsListener {
        void fetchFollowedUserList();
    }
}
