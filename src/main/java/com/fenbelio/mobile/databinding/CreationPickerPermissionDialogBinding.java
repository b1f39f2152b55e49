/*
 * Data binding for a layout with no variables: the constructor looks up the two button frames
 * once, and every binding callback is a no-op or reports nothing to do.
 */
package com.fenbelio.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbelio.mobile.R;

/**
 * Data-binding handle for creation_picker_permission_dialog, the asset picker's storage permission
 * dialog: its two answers. It has no variables.
 */
public class CreationPickerPermissionDialogBinding extends ViewDataBinding {
    @NonNull public final FrameLayout noButtonFrame;
    @NonNull public final FrameLayout yesButtonFrame;

    public CreationPickerPermissionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, since nothing observable is bound.
        super(bindingComponent, root, 0);
        noButtonFrame = root.findViewById(R.id.no_button_frame);
        yesButtonFrame = root.findViewById(R.id.yes_button_frame);
        // Clears any tag already on root before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
