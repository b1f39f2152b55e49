/*
 * Abstract binding for controller_events_item_layout that holds only a bindable MLEventsViewModel
 * and no view fields of its own. Subclasses store the model through setObj. The static inflate
 * overloads call inflateInternal with this layout's resource id, and bind wraps an already
 * inflated view, using the default DataBindingUtil component when none is passed.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.logs.MLEventsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerEventsItemLayoutBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setObj; null until a model is assigned.
   */
  @Bindable
  protected MLEventsViewModel mObj;

  public ControllerEventsItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable MLEventsViewModel obj);

  @Nullable
  public MLEventsViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static ControllerEventsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload that inflates with no parent and attachToRoot false, so the caller
    // attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerEventsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerEventsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return ViewDataBinding.<ControllerEventsItemLayoutBinding>inflateInternal(inflater, ResourceIds.layout.controller_events_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ControllerEventsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControllerEventsItemLayoutBinding>inflateInternal(inflater, ResourceIds.layout.controller_events_item_layout, null, false, component);
  }

  public static ControllerEventsItemLayoutBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from controller_events_item_layout; the cast in the
    // component overload relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControllerEventsItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ControllerEventsItemLayoutBinding)bind(component, view, ResourceIds.layout.controller_events_item_layout);
  }
}
