/*
 * Binds the tag suggestion row, a LinearLayout holding a name TextView and a posts TextView.
 * inflate creates the view tree and hands it to bind, which looks up both children by ID and
 * throws a NullPointerException naming the first absent one instead of returning a partial
 * binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemTagsSuggestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView postsTv;

    private ItemTagsSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
            @NonNull TextView postsTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.postsTv = postsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagsSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagsSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps one path for both
        // cases; attachToParent true needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_tags_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagsSuggestionBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Lookups run in the order name_tv then posts_tv, and the break leaves id at the first
        // failure, so if both are missing the error names name_tv.
        missingId: {
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.posts_tv;
            TextView postsTv = ViewBindings.findChildViewById(rootView, id);
            if (postsTv == null) {
                break missingId;
            }

            // The root cast runs only after both children are found and throws ClassCastException
            // if the inflated root is not a LinearLayout.
            return new ItemTagsSuggestionBinding((LinearLayout) rootView, nameTv, postsTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
