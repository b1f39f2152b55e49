/*
 * Shows a mixed list of user and tag suggestions in one RecyclerView. getItemViewType picks a view
 * type from each item's class, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the item back after checking the holder's class. Both holders keep the
 * item and position from their last bind, and on a tap they pass the name, as a String, with the
 * position to the shared SuggestionClickListener. populateViewHolder and getViewHolder let outside
 * code drive the same create and bind steps through IRecyclerViewWrappedAdapter.
 */
package com.fenbelio.mobile.autosuggestion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.view.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

class SuggestionsAdapter extends BaseRecyclerViewAdapter<Object, RecyclerView.w> implements IRecyclerViewWrappedAdapter {

    /**
     * View-type codes; INVALID_MODEL_TYPE marks any item that is neither a UserViewModel nor a
     * TagItem.
     */
    private static final int USERNAME_MODEL_TYPE = 0;
    private static final int TAG_MODEL_TYPE = 1;
    private static final int INVALID_MODEL_TYPE = -1;
    private final SuggestionClickListener<String> suggestionClickListener;

    SuggestionsAdapter(ArrayList<Object> list, SuggestionClickListener<String> suggestionClickListener) {
        super(list);
        this.suggestionClickListener = suggestionClickListener;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [UserViewModel, TagItem, String] gives the types 0, 1 and -1.
        final Object item = items.get(position);
        if (item instanceof UserViewModel) {
            return USERNAME_MODEL_TYPE;
        } else if (item instanceof TagItem) {
            return TAG_MODEL_TYPE;
        } else {
            return INVALID_MODEL_TYPE;
        }
    }

    @Override
    public RecyclerView.w getViewHolder(ViewGroup parent, int viewType) {
        // Delegates to onCreateViewHolder, so both entry points build the same holders.
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.w holder, int position) {
        // Chooses the cast by the holder's class, not the item's class, so the item at this
        // position must match the type the holder was created for. A holder of any other class is
        // left unbound.
        if (holder instanceof UserSuggestionItemViewHolder) {
            ((UserSuggestionItemViewHolder) holder).bind((UserViewModel) items.get(position), position);
        } else if (holder instanceof TagSuggestionItemViewHolder) {
            ((TagSuggestionItemViewHolder) holder).bind((TagItem) items.get(position), position);
        }
    }

    @Override
    public RecyclerView.w onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case USERNAME_MODEL_TYPE:
                SuggestionItemView parentView = (SuggestionItemView) inflater.inflate(R.layout.item_suggestion, parent, false);
                return new UserSuggestionItemViewHolder(parentView, suggestionClickListener);

            case TAG_MODEL_TYPE:
                final View view = inflater.inflate(R.layout.item_tags_suggestion, parent, false);
                return new TagSuggestionItemViewHolder(view, suggestionClickListener);

            default:
                // Any type other than the two known codes, including -1, gets no holder.
                return null;
        }
    }

    @Override
    public void populateViewHolder(RecyclerView.w holder, int position) {
        // Both branches call the same onBindViewHolder; a holder of any other class is skipped.
        if (holder instanceof UserSuggestionItemViewHolder) {
            onBindViewHolder(holder, position);
        } else if (holder instanceof TagSuggestionItemViewHolder) {
            onBindViewHolder(holder, position);
        }
    }

    private static class UserSuggestionItemViewHolder extends RecyclerView.w {

        private final SuggestionItemView itemView;
        /**
         * position and user are replaced on every bind, so a recycled holder reports the item it
         * now shows.
         */
        private int position;
        private UserViewModel user;

        UserSuggestionItemViewHolder(SuggestionItemView itemView, final SuggestionClickListener<String> suggestionClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps that arrive before the first bind.
                    if (null == user) {
                        return;
                    }
                    // Passes only the user's name, which matches the String listener type shared
                    // with tags.
                    suggestionClickListener.onSuggestionClick(user.getName(), position);
                }
            });
        }

        public void bind(UserViewModel user, int position) {
            this.user = user;
            this.position = position;
            itemView.bindUserItem(user);
        }
    }

    private static class TagSuggestionItemViewHolder extends RecyclerView.w {

        private TagItem tag;
        private int position;

        private TextView nameTv;
        private TextView postsTv;

        TagSuggestionItemViewHolder(View itemView, final SuggestionClickListener<String> suggestionClickListener) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            postsTv = (TextView) itemView.findViewById(R.id.posts_tv);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == tag) {
                        return;
                    }
                    suggestionClickListener.onSuggestionClick(tag.getName(), position);
                }
            });
        }

        public void bind(TagItem tag, int position) {
            this.tag = tag;
            this.position = position;

            // TextUtils.isEmpty is true for both null and "", so either case falls back to the tag
            // name.
            if (TextUtils.isEmpty(tag.getDisplayName())) {
                nameTv.setText(tag.getName());
            } else {
                nameTv.setText(tag.getDisplayName());
            }
            // Set visible on every bind so the post count shows on each tag row.
            postsTv.setVisibility(View.VISIBLE);
            // Fills the creation_tags_number_of_posts format string with the tag's total item
            // count.
            postsTv.setText(postsTv.getContext().getString(R.string.creation_tags_number_of_posts, tag.getTotalItems()));
        }
    }
}
