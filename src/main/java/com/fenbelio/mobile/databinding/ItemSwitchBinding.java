/*
 * Binds the item_switch layout, a single SwitchCompat that is both the root and the only field.
 * Inflation always goes through bind, which performs no child lookups.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemSwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat switchWidget;

  private ItemSwitchBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat switchWidget) {
    this.rootView = rootView;
    // switchWidget and rootView are the same object, so either can be used to read or change the
    // switch.
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwitchCompat switchWidget = (SwitchCompat) rootView;

    return new ItemSwitchBinding((SwitchCompat) rootView, switchWidget);
  }
}
