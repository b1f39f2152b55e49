/*
 * Declares the twelve view fields of the image picker's data-binding class and its inflate entry
 * point. The class is abstract, so a subclass fills the fields through the protected constructor.
 * inflate goes through ViewDataBinding.inflateInternal with DataBindingUtil's default component,
 * which resolves the concrete binding instance.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.common.ui.view.RippleFrameLayout;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

/**
 * Data-binding handle for view_image_picker, a merge layout that is inflated into its parent: the
 * views that ViewImagePickerBindingImpl hands in.
 */
public abstract class ViewImagePickerBinding extends ViewDataBinding {
    @NonNull public final TextView curFolderTv;
    @NonNull public final LinearLayout fakeToolbar;
    @NonNull public final RoundedRippleRevealLinearLayout folderPickerContainer;
    @NonNull public final RecyclerView folderRv;
    @NonNull public final TextView nextButtonTv;
    @NonNull public final ProgressBar pb;
    @NonNull public final RippleFrameLayout rippleFl;
    @NonNull public final RecyclerView rv;
    @NonNull public final FrameLayout selectFolderClickArea;
    /**
     * This is a ViewStubProxy rather than a view. The stubbed layout is not inflated with the
     * rest, and its view can be reached through the proxy only after the stub has been inflated.
     */
    @NonNull public final ViewStubProxy stubCreationPickerPermissionDialog;
    @NonNull public final FrameLayout touchCatcher;
    @NonNull public final AppCompatImageView upButton;

    /**
     * _localFieldCount is handed to ViewDataBinding, which uses it as the number of observable
     * local fields it tracks. The view arguments are stored as given, with no null checks here.
     */
    protected ViewImagePickerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
            TextView curFolderTv, LinearLayout fakeToolbar, RoundedRippleRevealLinearLayout folderPickerContainer,
            RecyclerView folderRv, TextView nextButtonTv, ProgressBar pb, RippleFrameLayout rippleFl, RecyclerView rv,
            FrameLayout selectFolderClickArea, ViewStubProxy stubCreationPickerPermissionDialog, FrameLayout touchCatcher,
            AppCompatImageView upButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.curFolderTv = curFolderTv;
        this.fakeToolbar = fakeToolbar;
        this.folderPickerContainer = folderPickerContainer;
        this.folderRv = folderRv;
        this.nextButtonTv = nextButtonTv;
        this.pb = pb;
        this.rippleFl = rippleFl;
        this.rv = rv;
        this.selectFolderClickArea = selectFolderClickArea;
        this.stubCreationPickerPermissionDialog = stubCreationPickerPermissionDialog;
        this.touchCatcher = touchCatcher;
        this.upButton = upButton;
    }

    /** A merge layout: its views are added to the parent. */
    @NonNull
    public static ViewImagePickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is fixed to true, so the picker's views always end up inside parent; a
        // caller cannot inflate it detached.
        return ViewDataBinding.<ViewImagePickerBinding>inflateInternal(inflater, com.fenbelio.mobile.R.layout.view_image_picker,
                parent, true, DataBindingUtil.getDefaultComponent());
    }
}
