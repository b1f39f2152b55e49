/*
 * Supplies suggestion rows for users in a mixed list of suggestions, claiming positions whose item
 * is a UserViewModel. Each row is a SuggestionItemView from the same layout the term delegate
 * uses, showing the user's name and an account icon. Clicks go to the listener given at
 * construction, with the bound user and the holder's adapter position.
 */
package com.fenbelio.mobile.search;

import android.support.v7.widget.dj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.a_2;
import com.fenbelio.mobile.R;

import java.util.List;

public class SuggestionUsersAdapterDelegate extends a_2<List<Object>> {

    UserResultsAdapter.UserResultClickListener userResultClickListener;

    public SuggestionUsersAdapterDelegate(int viewType, UserResultsAdapter.UserResultClickListener clickListener) {
        super(viewType);
        this.userResultClickListener = clickListener;
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        // Strings and other types are left to other delegates.
        return items.get(position) instanceof UserViewModel;
    }

    @Override
    public dj onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SuggestionItemView view = (SuggestionItemView) inflater.inflate(R.layout.widget_suggestion_term, parent, false);
        return new SuggestionUserItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, dj holder) {
        final UserViewModel userViewModel = (UserViewModel) items.get(position);
        SuggestionUserItemViewHolder suggestionUserItemViewHolder = (SuggestionUserItemViewHolder) holder;
        suggestionUserItemViewHolder.bind(userViewModel);
    }

    class SuggestionUserItemViewHolder extends dj {

        public final SuggestionItemView itemView;
        /**
         * Set by bind and read when the row is clicked, so a recycled holder reports the user it
         * currently shows.
         */
        UserViewModel user;

        public SuggestionUserItemViewHolder(SuggestionItemView view) {
            super(view);
            this.itemView = view;
            // Registered once per holder, not per bind; user and position are read when the click
            // happens, so a click before the first bind passes a null user.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userResultClickListener.onUserResultClick(user, getAdapterPosition());
                }
            });
        }

        public void bind(UserViewModel user) {
            this.user = user;
            itemView.bindUserItem(user);
        }
    }
}
