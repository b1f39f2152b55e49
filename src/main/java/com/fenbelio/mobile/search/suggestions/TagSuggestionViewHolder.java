/*
 * Shows one tag suggestion as the text-suggestion icon with a "#" before the tag's display name.
 * Taps on the whole row go to the click listener with the row's adapter position.
 */
package com.fenbelio.mobile.search.suggestions;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class TagSuggestionViewHolder extends RecyclerView.ViewHolder implements SearchSuggestionsAdapter.Bindable, View.OnClickListener {
    private AppCompatImageView suggIconIv;
    private TextView suggTv;
    /**
     * A weak reference, so the holder doesn't keep the listener reachable; taps are forwarded only
     * while WeakRefUtils.isWeakRefSafe accepts it.
     */
    private WeakReference<SearchSuggestionsAdapter.SuggestionClickListener> listenerRef;

    TagSuggestionViewHolder(View view, SearchSuggestionsAdapter.SuggestionClickListener listener) {
        super(view);
        suggIconIv = view.findViewById(R.id.sugg_icon);
        suggTv = view.findViewById(R.id.sugg_tv);
        listenerRef = new WeakReference<>(listener);
        view.setOnClickListener(this);
    }

    @Override
    public void bind(Object item) {
        // A non-tag item leaves the row as it was, including old text from a recycled row.
        if (!(item instanceof TagItem)) {
            return;
        }

        TagItem tag = (TagItem) item;

        suggIconIv.setImageResource(R.drawable.ic_text_suggestions);
        suggTv.setText("#".concat(tag.getDisplayName()));
    }

    @Override
    public void onClick(View v) {
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().onSuggestionClick(getAdapterPosition());
        }
    }
}
