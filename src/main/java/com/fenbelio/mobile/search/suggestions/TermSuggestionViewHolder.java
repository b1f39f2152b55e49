/*
 * Shows one plain search term with the text-suggestion icon and forwards row taps to the listener
 * with the row's adapter position.
 */
package com.fenbelio.mobile.search.suggestions;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

class TermSuggestionViewHolder extends RecyclerView.ViewHolder implements SearchSuggestionsAdapter.Bindable, View.OnClickListener {
    private AppCompatImageView suggIconIv;
    private TextView suggTv;
    private WeakReference<SearchSuggestionsAdapter.SuggestionClickListener> listenerRef;

    TermSuggestionViewHolder(View view, SearchSuggestionsAdapter.SuggestionClickListener listener) {
        super(view);
        suggIconIv = view.findViewById(R.id.sugg_icon);
        suggTv = view.findViewById(R.id.sugg_tv);
        listenerRef = new WeakReference<>(listener);
        view.setOnClickListener(this);
    }

    @Override
    public void bind(Object item) {
        // The adapter routes every item that isn't a user or tag here, so a non-string such as
        // null is skipped and the row keeps its previous content.
        if (!(item instanceof String)) {
            return;
        }

        String title = (String) item;
        suggIconIv.setImageResource(R.drawable.ic_text_suggestions);
        suggTv.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            // getAdapterPosition may be -1 for a row being removed; getItem then yields null and
            // the click does nothing.
            listenerRef.get().onSuggestionClick(getAdapterPosition());
        }
    }
}
