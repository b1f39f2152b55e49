/*
 * Binds the item_headliner_ad_view layout into an existing parent: inflate adds the layout's views
 * directly to the given parent and then binds on that parent, so getRoot returns the caller's
 * ViewGroup, not a new view. bind requires a descendant with id container of type
 * AddRemoveChildCallbackFrameLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.viewgroup.AddRemoveChildCallbackFrameLayout;

public final class ItemHeadlinerAdViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AddRemoveChildCallbackFrameLayout container;

    private ItemHeadlinerAdViewBinding(@NonNull View rootView,
                                       @NonNull AddRemoveChildCallbackFrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadlinerAdViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // The parent is required because the layout's views are added straight into it and it then
        // becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_headliner_ad_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemHeadlinerAdViewBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        AddRemoveChildCallbackFrameLayout container = ViewBindings.findChildViewById(rootView, id);
        // A missing container throws a NullPointerException whose message carries the container's
        // full resource name.
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemHeadlinerAdViewBinding(rootView, container);
    }
}
