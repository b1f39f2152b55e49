/*
 * Lists search suggestion strings and reports a tapped one to a listener. The adapter holds the
 * listener only through a WeakReference, which it shares with every view holder it creates, so the
 * list does not keep the listener alive. Each holder remembers the string it last bound and sends
 * that string when its container is clicked.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class FeedSearchSuggestionsAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder<String>> {

    /**
     * One reference is created in the constructor and passed to each holder in onCreateViewHolder.
     */
    WeakReference<SuggestionSelectedListener> listenerRef;

    public FeedSearchSuggestionsAdapter(@Nullable List<String> suggestions, SuggestionSelectedListener listener) {
        super(suggestions);

        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
        try {
            // Any exception from the lookup or the bind is caught and handed to CrashlyticsUtils
            // instead of escaping the bind.
            holder.bind(items.get(position));
        } catch (Exception e) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
        }
    }

    @Override
    public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedSearchSuggestionsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_feed_search_suggestion, parent, false), listenerRef);
    }

    static class FeedSearchSuggestionsViewHolder extends BaseViewHolder<String> implements View.OnClickListener{
        TextView searchSuggestionTextView;

        String suggestionString;

        WeakReference<SuggestionSelectedListener> listenerRef;

        public FeedSearchSuggestionsViewHolder(View itemView, WeakReference<SuggestionSelectedListener> listenerRef) {
            super(itemView);

            searchSuggestionTextView = itemView.findViewById(R.id.search_field_suggestion);

            // The click target is the container view rather than the TextView.
            itemView.findViewById(R.id.suggestion_container).setOnClickListener(this);

            this.listenerRef = listenerRef;
        }

        @Override
        public void bind(String item) {
            // The string is stored so that onClick reports whatever this recycled holder shows
            // now.
            suggestionString = item;
            searchSuggestionTextView.setText(suggestionString);
        }

        @Override
        public void onClick(View v) {
            // The listener is called only if WeakRefUtils.isWeakRefSafe accepts the reference;
            // otherwise the click does nothing.
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onSuggestionSelected(suggestionString);
            }
        }
    }

    public interface SuggestionSelectedListener {
        void onSuggestionSelected(String suggestion);
    }
}
