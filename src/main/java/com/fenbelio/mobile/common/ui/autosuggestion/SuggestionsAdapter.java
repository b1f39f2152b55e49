/*
 * Adapts a mixed list of UserViewModel and TagItem suggestions for a RecyclerView. The view type
 * is chosen from each item's runtime class, and each type gets its own holder. Holders remember
 * the item and position they were last bound to, and a click forwards the item's name and that
 * position to the shared listener. The IRecyclerViewWrappedAdapter methods delegate to the
 * standard adapter methods and expose the same items list.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.search.UserViewModel;

import java.util.ArrayList;
import java.util.List;

class SuggestionsAdapter
        extends BaseRecyclerViewAdapter<Object, RecyclerView.ViewHolder>
        implements IRecyclerViewWrappedAdapter {
    private static final int INVALID_MODEL_TYPE = -1;
    private static final int USERNAME_MODEL_TYPE = 0;
    private static final int TAG_MODEL_TYPE = 1;

    @NonNull
    private final SuggestionClickListener<String> suggestionClickListener;

    SuggestionsAdapter(@NonNull ArrayList<Object> suggestions,
                       @NonNull SuggestionClickListener<String> suggestionClickListener) {
        super(suggestions);
        this.suggestionClickListener = suggestionClickListener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Delegates to onCreateViewHolder so wrapped and direct use build the same holders.
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // delegate this call to #onBindViewHolder(ViewHolder, int)
        if (holder instanceof UserSuggestionItemViewHolder) {
            // Only the two known holder types are bound; any other holder is left untouched.
            onBindViewHolder(holder, position);
        } else if (holder instanceof TagSuggestionItemViewHolder) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's class decides its type: UserViewModel maps to 0, TagItem to 1, and anything
        // else stays at INVALID_MODEL_TYPE.
        Object item = items.get(position);
        int type = INVALID_MODEL_TYPE;

        if (item instanceof UserViewModel) {
            type = USERNAME_MODEL_TYPE;
        } else if (item instanceof TagItem) {
            type = TAG_MODEL_TYPE;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater lf = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case USERNAME_MODEL_TYPE:
                // item_suggestion is the layout whose root is a SuggestionItemView;
                // suggestion_item_view is the merge layout that the view fills itself with.
                view = lf.inflate(R.layout.item_suggestion, parent, false);
                // The cast holds because the inflated layout's root is a SuggestionItemView, as
                // the comment above notes.
                return new UserSuggestionItemViewHolder((SuggestionItemView) view, suggestionClickListener);
            case TAG_MODEL_TYPE:
                view = lf.inflate(R.layout.suggestion_hashtag_item, parent, false);
                return new TagSuggestionItemViewHolder(view, suggestionClickListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder type follows from getItemViewType for the same position, so each cast matches
        // the item's class.
        if (holder instanceof UserSuggestionItemViewHolder) {
            ((UserSuggestionItemViewHolder) holder).bind((UserViewModel) items.get(position), position);
        } else if (holder instanceof TagSuggestionItemViewHolder) {
            ((TagSuggestionItemViewHolder) holder).bind((TagItem) items.get(position), position);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        return items;
    }

    private static class TagSuggestionItemViewHolder extends RecyclerView.ViewHolder {
        private TagItem tag;
        private int position;
        private TextView nameTv;
        private TextView postsTv;

        /**
         * The click handler reads tag and position when the click happens, so it reports whatever
         * item was last bound.
         */
        public TagSuggestionItemViewHolder(View itemView, final SuggestionClickListener<String> suggestionClickListener) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.suggestion_tv_name);
            postsTv = itemView.findViewById(R.id.suggestion_tv_posts);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before the first bind the tag is null, so a click then is ignored.
                    if (tag == null) {
                        // Abort, since the tag is null.
                        return;
                    }
                    suggestionClickListener.onSuggestionClick(tag.getName(), position);
                }
            });
        }

        public void bind(TagItem tag, int position) {
            this.tag = tag;
            this.position = position;
            // TextUtils.isEmpty is true for null or "", so a tag without a display name falls back
            // to its name.
            if (TextUtils.isEmpty(tag.getDisplayName())) {
                nameTv.setText(tag.getName());
            } else {
                nameTv.setText(tag.getDisplayName());
            }
            postsTv.setVisibility(View.VISIBLE);

            // The tag_posts string is formatted with the tag's total item count.
            postsTv.setText(postsTv.getContext().getString(R.string.tag_posts, tag.getTotalItems()));
        }
    }

    private static class UserSuggestionItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds itemView with its narrower SuggestionItemView type so bind can call bindUserItem
         * without a cast.
         */
        private final SuggestionItemView itemView;
        private UserViewModel user;
        private int position;

        public UserSuggestionItemViewHolder(final SuggestionItemView itemView, final SuggestionClickListener<String> suggestionClickListener) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (user == null) {
                        // Abort, since the user is null.
                        return;
                    }

                    // Passes the bound user's name and bound position, matching the tag holder's
                    // click behavior.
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
}
