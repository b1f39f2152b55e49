/*
 * Shows one user suggestion with the user's avatar in the icon slot and the user name as text. Row
 * taps go to the listener with the row's adapter position.
 */
package com.fenbelio.mobile.search.suggestions;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.AvatarUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

class UserSuggestionViewHolder extends RecyclerView.ViewHolder implements SearchSuggestionsAdapter.Bindable, View.OnClickListener {
    private AppCompatImageView suggIconIv;
    private TextView suggTv;
    /**
     * Held weakly, like in the other suggestion holders, so the row alone doesn't keep the
     * listener reachable.
     */
    private WeakReference<SearchSuggestionsAdapter.SuggestionClickListener> listenerRef;

    UserSuggestionViewHolder(View view, SearchSuggestionsAdapter.SuggestionClickListener listener) {
        super(view);
        suggIconIv = view.findViewById(R.id.sugg_icon);
        suggTv = view.findViewById(R.id.sugg_tv);
        listenerRef = new WeakReference<>(listener);
        view.setOnClickListener(this);
    }

    @Override
    public void bind(Object item) {
        if (!(item instanceof UserViewModel)) {
            return;
        }

        UserViewModel user = (UserViewModel) item;

        // The avatar is loaded from the model's URL into the same view that term and tag rows set
        // to a fixed drawable.
        AvatarUtils.loadAvatar(suggIconIv, user.getAvatarUrl());
        suggTv.setText(user.getName());
    }

    @Override
    public void onClick(View v) {
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().onSuggestionClick(getAdapterPosition());
        }
    }
}
