/*
 * Gives typed access to the five named children of the fragment_emerald layout: four text views
 * and a toolbar. inflate creates the tree, and bind finds each child by ID in a fixed order, from
 * the button text view through to the toolbar, stopping at the first one that is missing. A
 * missing child produces a NullPointerException with the view's resource name. A root that is not
 * a CoordinatorLayout produces a ClassCastException at construction.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class FragmentEmeraldBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView frEmeraldBtn;

    @NonNull
    public final TextView frEmeraldDescription;

    @NonNull
    public final TextView frEmeraldSubtitle;

    @NonNull
    public final TextView frEmeraldTitle;

    @NonNull
    public final Toolbar toolbar;

    private FragmentEmeraldBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView frEmeraldBtn, @NonNull TextView frEmeraldDescription,
            @NonNull TextView frEmeraldSubtitle, @NonNull TextView frEmeraldTitle,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.frEmeraldBtn = frEmeraldBtn;
        this.frEmeraldDescription = frEmeraldDescription;
        this.frEmeraldSubtitle = frEmeraldSubtitle;
        this.frEmeraldTitle = frEmeraldTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmeraldBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmeraldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching is done
        // separately below and assumes a non-null parent.
        View root = inflater.inflate(R.layout.fragment_emerald, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmeraldBinding bind(@NonNull View rootView) {
        int id;
        // If fr_emerald_subtitle is missing, the first two lookups succeed, id holds
        // R.id.fr_emerald_subtitle, and the break skips the title and toolbar lookups.
        missingId: {
            id = R.id.fr_emerald_btn;
            TextView frEmeraldBtn = ViewBindings.findChildViewById(rootView, id);
            if (frEmeraldBtn == null) {
                break missingId;
            }

            id = R.id.fr_emerald_description;
            TextView frEmeraldDescription = ViewBindings.findChildViewById(rootView, id);
            if (frEmeraldDescription == null) {
                break missingId;
            }

            id = R.id.fr_emerald_subtitle;
            TextView frEmeraldSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (frEmeraldSubtitle == null) {
                break missingId;
            }

            id = R.id.fr_emerald_title;
            TextView frEmeraldTitle = ViewBindings.findChildViewById(rootView, id);
            if (frEmeraldTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All five children are non-null at this point, matching the NonNull fields.
            return new FragmentEmeraldBinding((CoordinatorLayout) rootView, frEmeraldBtn,
                    frEmeraldDescription, frEmeraldSubtitle, frEmeraldTitle, toolbar);
        }
        // Reached only by a break; the message ends with the resource name of the ID held in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
