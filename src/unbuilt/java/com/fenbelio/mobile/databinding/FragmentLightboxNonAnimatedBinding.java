/*
 * Binds fragment_lightbox_non_animated, a FrameLayout holding a SubsamplingScaleImageView. inflate
 * builds the tree, and bind finds the image by ID and reuses the root as the root field. When the
 * image is absent, bind throws a NullPointerException with the image ID's resource name.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbelio.mobile.R;

public final class FragmentLightboxNonAnimatedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by ID under the root; bind fails before construction if it is absent, so this is never
     * null.
     */
    @NonNull
    public final SubsamplingScaleImageView image;

    @NonNull
    public final FrameLayout root;

    private FragmentLightboxNonAnimatedBinding(@NonNull FrameLayout rootView,
            @NonNull SubsamplingScaleImageView image, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.image = image;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLightboxNonAnimatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLightboxNonAnimatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_lightbox_non_animated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLightboxNonAnimatedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup here, so any failure from this block reports the image ID.
            id = R.id.image;
            SubsamplingScaleImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root itself, not a lookup result; the cast throws ClassCastException if the
            // layout root is not a FrameLayout.
            FrameLayout root = (FrameLayout) rootView;

            return new FragmentLightboxNonAnimatedBinding((FrameLayout) rootView, image, root);
        }
        // Reached only when the image lookup returned null, so id still holds R.id.image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
