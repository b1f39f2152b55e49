/*
 * Binds fragment_image_picker, whose root is the AssetPickerView from the creation picker package,
 * not the destination's class of the same simple name. The binding exposes that root twice,
 * through getRoot and through pickerView, and bind performs no child lookups.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.picker.presentation.views.AssetPickerView;

public final class FragmentImagePickerBinding implements ViewBinding {
    @NonNull
    private final AssetPickerView rootView;

    @NonNull
    public final AssetPickerView pickerView;

    private FragmentImagePickerBinding(@NonNull AssetPickerView rootView,
            @NonNull AssetPickerView pickerView) {
        this.rootView = rootView;
        this.pickerView = pickerView;
    }

    @Override
    @NonNull
    public AssetPickerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImagePickerBinding bind(@NonNull View rootView) {
        // Fails fast with the parameter name when the root is null, since the NonNull annotation
        // is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // pickerView and the root are the same object, so no ID lookup is needed and nothing can
        // be missing. The cast throws ClassCastException for any other root type.
        AssetPickerView pickerView = (AssetPickerView) rootView;

        return new FragmentImagePickerBinding((AssetPickerView) rootView, pickerView);
    }
}
