/*
 * Abstract binding for controller_events_view that exposes a spinner, a title and a description
 * TextView, plus a bindable MLEventsViewModel. The subclass locates the three views, passes them
 * to the constructor and implements setObj. The inflate overloads call inflateInternal with this
 * layout's resource id; bind wraps an already inflated view, using the default DataBindingUtil
 * component when none is given.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.logs.MLEventsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerEventsViewBinding extends ViewDataBinding {
  @NonNull
  public final Spinner controllerSpinners;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDesc;

  /**
   * Written by the subclass's setObj; null until a model is assigned.
   */
  @Bindable
  protected MLEventsViewModel mObj;

  /**
   * Views arrive in the parameter order spinner, title, description, which the subclass must match
   * when casting its slots.
   */
  public ControllerEventsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner controllerSpinners, TextView title, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerSpinners = controllerSpinners;
    this.title = title;
    this.tvDesc = tvDesc;
  }

  public abstract void setObj(@Nullable MLEventsViewModel obj);

  @Nullable
  public MLEventsViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static ControllerEventsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; attachToRoot decides whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControllerEventsViewBinding>inflateInternal(inflater, ResourceIds.layout.controller_events_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ControllerEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControllerEventsViewBinding>inflateInternal(inflater, ResourceIds.layout.controller_events_view, null, false, component);
  }

  public static ControllerEventsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControllerEventsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from controller_events_view.
    return (ControllerEventsViewBinding)bind(component, view, ResourceIds.layout.controller_events_view);
  }
}
