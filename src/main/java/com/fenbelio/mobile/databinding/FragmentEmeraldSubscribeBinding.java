/*
 * Wraps the fragment_emerald_subscribe layout, whose root is itself the Subscribe2EmeraldView.
 * bind therefore looks up no children and only checks and casts the root. inflate builds the tree
 * and passes its root to bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.subscription.presentation.view.Subscribe2EmeraldView;

public final class FragmentEmeraldSubscribeBinding implements ViewBinding {
    @NonNull
    private final Subscribe2EmeraldView rootView;

    private FragmentEmeraldSubscribeBinding(@NonNull Subscribe2EmeraldView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Subscribe2EmeraldView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmeraldSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmeraldSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_emerald_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmeraldSubscribeBinding bind(@NonNull View rootView) {
        // The NonNull annotation does not stop a null argument at runtime, so this explicit check
        // throws with the parameter name instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is any other view type.
        return new FragmentEmeraldSubscribeBinding((Subscribe2EmeraldView) rootView);
    }
}
