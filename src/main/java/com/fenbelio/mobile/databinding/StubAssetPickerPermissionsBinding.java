/*
 * Wraps the permission panel's LinearLayout root and its bt_allow_permission button. inflate
 * creates the panel, optionally adds it to a parent and passes it to bind. bind finds the button
 * and then casts the root, throwing a NullPointerException for a missing button or
 * ClassCastException for a root of the wrong type.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenbelio.mobile.R;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.stub_asset_picker_permissions, the asset picker's panel that asks for the storage permission.
 */
public final class StubAssetPickerPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAllowPermission;

  private StubAssetPickerPermissionsBinding(@NonNull LinearLayout rootView, @NonNull Button btAllowPermission) {
    this.rootView = rootView;
    this.btAllowPermission = btAllowPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAssetPickerPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent decides on its own whether to addView. This
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.stub_asset_picker_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubAssetPickerPermissionsBinding bind(@NonNull View rootView) {
    // A single required child is checked directly. The message is built from the id's resource
    // name only when the lookup returns null.
    Button btAllowPermission = ViewBindings.findChildViewById(rootView, R.id.bt_allow_permission);
    if (btAllowPermission == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bt_allow_permission)));
    }
    // The cast happens after the button check, so a missing button is reported before any root
    // type mismatch.
    return new StubAssetPickerPermissionsBinding((LinearLayout) rootView, btAllowPermission);
  }
}
