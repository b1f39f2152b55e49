/*
 * Supplies suggestion rows for plain string terms in a mixed list of suggestions. Positions whose
 * item is a String belong to this delegate; it inflates a SuggestionItemView row, binds the term's
 * text and icon, and sends clicks to the listener given at construction.
 */
package com.fenbelio.mobile.search;

import android.support.v7.widget.dj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.a_2;
import com.fenbelio.mobile.R;

import java.util.List;

public class SuggestionTermsAdapterDelegate extends a_2<List<Object>> {

    SearchSuggestionsView.SuggestedTermClickListener suggestedTermClickListener;

    public SuggestionTermsAdapterDelegate(int viewType, SearchSuggestionsView.SuggestedTermClickListener clickListener) {
        super(viewType);
        this.suggestedTermClickListener = clickListener;
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        // An item of any other type, such as a user model, is left to another delegate.
        return items.get(position) instanceof String;
    }

    @Override
    public dj onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast requires the layout's root to be a SuggestionItemView; any other root throws
        // ClassCastException.
        final SuggestionItemView view = (SuggestionItemView) inflater.inflate(R.layout.widget_suggestion_term, parent, false);
        return new SuggestionTermViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, dj holder) {
        final String term = (String) items.get(position);
        SuggestionTermViewHolder suggestionTermViewHolder = (SuggestionTermViewHolder) holder;
        suggestionTermViewHolder.bind(term);
    }

    public class SuggestionTermViewHolder extends dj {

        private SuggestionItemView itemView;

        public SuggestionTermViewHolder(SuggestionItemView view) {
            super(view);
            this.itemView = view;
        }

        public void bind(final String term) {
            itemView.bindTextItem(term);
            // The listener is replaced on every bind and captures this term, so a recycled row
            // reports the term it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    suggestedTermClickListener.onSuggestedTermClicked(term);
                }
            });
        }
    }
}
