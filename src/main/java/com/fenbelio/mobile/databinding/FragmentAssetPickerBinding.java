/*
 * Binds the views of the fragment_asset_picker layout to typed fields. inflate builds the view
 * tree from the layout and hands its root to bind, which finds each required child by ID and
 * passes the results to the private constructor. The lookups run in a fixed order inside a labeled
 * block. The first child that is not found stops the chain and leads to a NullPointerException
 * naming that ID. The root must be a CoordinatorLayout, because bind casts it without a check, and
 * every field is final and set once.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar;
import com.fenbelio.mobile.common.ui.view.RippleFrameLayout;
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.AssetPickerView;

public final class FragmentAssetPickerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Spinner assetPickerCurrentFolderSpinner;

    @NonNull
    public final AssetPickerView assetPickerView;

    @NonNull
    public final ImgurLoadingProgressBar initialProgress;

    @NonNull
    public final RippleFrameLayout nextButtonContainer;

    @NonNull
    public final TextView nextButtonTextView;

    /**
     * Held as the stub itself, so bind must run before the stub is inflated; an inflated ViewStub
     * is removed from the tree and would no longer be found here.
     */
    @NonNull
    public final ViewStub permissionsStub;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so that instances come only from bind, which has already checked that no child is
     * null.
     */
    private FragmentAssetPickerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull Spinner assetPickerCurrentFolderSpinner,
            @NonNull AssetPickerView assetPickerView,
            @NonNull ImgurLoadingProgressBar initialProgress,
            @NonNull RippleFrameLayout nextButtonContainer, @NonNull TextView nextButtonTextView,
            @NonNull ViewStub permissionsStub, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.assetPickerCurrentFolderSpinner = assetPickerCurrentFolderSpinner;
        this.assetPickerView = assetPickerView;
        this.initialProgress = initialProgress;
        this.nextButtonContainer = nextButtonContainer;
        this.nextButtonTextView = nextButtonTextView;
        this.permissionsStub = permissionsStub;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssetPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached; the caller adds it to a hierarchy later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssetPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself rather than the
        // parent; a non-null parent still supplies layout parameters for that root. When
        // attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_asset_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssetPickerBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the child that was not
        // found.
        int id;
        // Each break leaves this block and skips the remaining lookups. For example, if the
        // spinner is absent, app_bar has already been found, id is still
        // R.id.asset_picker_current_folder_spinner and the six later lookups never run.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing with that ID exists.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.asset_picker_current_folder_spinner;
            Spinner assetPickerCurrentFolderSpinner = ViewBindings.findChildViewById(rootView, id);
            if (assetPickerCurrentFolderSpinner == null) {
                break missingId;
            }

            id = R.id.asset_picker_view;
            AssetPickerView assetPickerView = ViewBindings.findChildViewById(rootView, id);
            if (assetPickerView == null) {
                break missingId;
            }

            id = R.id.initial_progress;
            ImgurLoadingProgressBar initialProgress = ViewBindings.findChildViewById(rootView, id);
            if (initialProgress == null) {
                break missingId;
            }

            id = R.id.next_button_container;
            RippleFrameLayout nextButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonContainer == null) {
                break missingId;
            }

            id = R.id.next_button_text_view;
            TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonTextView == null) {
                break missingId;
            }

            id = R.id.permissions_stub;
            ViewStub permissionsStub = ViewBindings.findChildViewById(rootView, id);
            if (permissionsStub == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Every child is non-null here; the cast throws ClassCastException if the layout root
            // is not a CoordinatorLayout.
            return new FragmentAssetPickerBinding((CoordinatorLayout) rootView, appBar,
                    assetPickerCurrentFolderSpinner, assetPickerView, initialProgress,
                    nextButtonContainer, nextButtonTextView, permissionsStub, toolbar);
        }
        // Reached only through a break. getResourceName gives the full name in the form
        // package:id/entry, for example ending in id/toolbar when the toolbar lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
