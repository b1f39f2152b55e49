/*
 * Binds fragment_memegen, whose root view is the MemegenView itself. bind only checks the root for
 * null, casts it, and stores it both as the root and as memegenView, so the binding makes no ID
 * lookups and cannot report a missing child.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenView;

public final class FragmentMemegenBinding implements ViewBinding {
    @NonNull
    private final MemegenView rootView;

    @NonNull
    public final MemegenView memegenView;

    private FragmentMemegenBinding(@NonNull MemegenView rootView,
            @NonNull MemegenView memegenView) {
        this.rootView = rootView;
        this.memegenView = memegenView;
    }

    @Override
    @NonNull
    public MemegenView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemegenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemegenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_memegen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemegenBinding bind(@NonNull View rootView) {
        // Explicit null check, because the NonNull annotation does not reject null at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // memegenView is the root itself; the cast throws ClassCastException if the layout root is
        // another view type.
        MemegenView memegenView = (MemegenView) rootView;

        return new FragmentMemegenBinding((MemegenView) rootView, memegenView);
    }
}
