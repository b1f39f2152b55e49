/*
 * Data binding for the autosuggestion layout, holding the reveal container and the suggestion
 * RecyclerView. inflate attaches the layout's views to the parent, picks the newest child as the
 * root and passes it to ViewAutosuggestionInternalBindingImpl, which builds the concrete binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

/**
 * The data binding of view_autosuggestion_internal, a merge layout that AutosuggestionView inflates
 * into itself: the revealed card and its list of suggestions.
 */
public abstract class ViewAutosuggestionInternalBinding extends ViewDataBinding {
    @NonNull
    public final RoundedRippleRevealLinearLayout suggestionContainer;
    @NonNull
    public final RecyclerView suggestionRv;

    /**
     * Passes bindingComponent, root and localFieldCount on to ViewDataBinding, then stores the two
     * views the subclass supplies.
     */
    protected ViewAutosuggestionInternalBinding(Object bindingComponent, View root, int localFieldCount,
            RoundedRippleRevealLinearLayout suggestionContainer, RecyclerView suggestionRv) {
        super(bindingComponent, root, localFieldCount);
        this.suggestionContainer = suggestionContainer;
        this.suggestionRv = suggestionRv;
    }

    @NonNull
    public static ViewAutosuggestionInternalBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot true adds the inflated views to parent, so they are appended after any
        // children parent already had.
        inflater.inflate(R.layout.view_autosuggestion_internal, parent, true);
        // The view appended last is taken as the root. For example, if parent held 2 children and
        // inflate added one, getChildCount is 3 and getChildAt(2) returns the new view.
        View root = parent.getChildAt(parent.getChildCount() - 1);
        // The binding component is null, and the root is wrapped in a one-element array for the
        // Impl constructor.
        return new ViewAutosuggestionInternalBindingImpl(null, new View[] {root});
    }
}
