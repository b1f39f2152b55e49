/*
 * Connects the activity_image_picker2 layout to the data binding library and exposes the
 * AssetPickerView found in it as pickerView. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and then call the overloads that take a component argument.
 * Those hand the layout id to ViewDataBinding, which inflates or looks up the view and builds the
 * concrete binding registered for that layout. That concrete binding passes the picker view it
 * located into the protected constructor.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbelio.mobile.creation.picker.presentation.views.AssetPickerView;

@SuppressWarnings("all")
public abstract class ActivityImagePicker2Binding extends ViewDataBinding {
  @NonNull
  public final AssetPickerView pickerView;

  /**
   * Subclasses pass in the picker view they already located; _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observed fields with it.
   */
  protected ActivityImagePicker2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AssetPickerView pickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerView = pickerView;
  }

  @NonNull
  public static ActivityImagePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImagePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root may be null only when attachToRoot is false; when attachToRoot
    // is true the inflated view is added to root.
    return ViewDataBinding.<ActivityImagePicker2Binding>inflateInternal(inflater, com.fenbelio.mobile.R.layout.activity_image_picker2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImagePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImagePicker2Binding>inflateInternal(inflater, com.fenbelio.mobile.R.layout.activity_image_picker2, null, false, component);
  }

  public static ActivityImagePicker2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImagePicker2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id, so the cast assumes view was inflated
    // from activity_image_picker2.
    return (ActivityImagePicker2Binding)bind(component, view, com.fenbelio.mobile.R.layout.activity_image_picker2);
  }
}
