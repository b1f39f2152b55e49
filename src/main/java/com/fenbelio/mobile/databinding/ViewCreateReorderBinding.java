/*
 * Abstract binding that exposes three views (a text label, a frame and a list) plus static
 * factories that inflate or bind one fixed layout resource. Each overload without a component
 * passes DataBindingUtil's default component to its deprecated counterpart. That counterpart calls
 * inflateInternal, or the inherited bind, with the layout id and casts the result. The fields are
 * set only by the constructor, which receives them already cast by the implementing subclass.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewCreateReorderBinding extends ViewDataBinding {
  @NonNull
  public final TextView doneTv;

  @NonNull
  public final FrameLayout fakeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  protected ViewCreateReorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doneTv, FrameLayout fakeToolbar, RecyclerView recyclerView) {
    // The local field count is the number of observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.doneTv = doneTv;
    this.fakeToolbar = fakeToolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewCreateReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last registered with DataBindingUtil and can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCreateReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params and the
    // inflated view is not added to it.
    return ViewDataBinding.<ViewCreateReorderBinding>inflateInternal(inflater, 2131624518, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCreateReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCreateReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewCreateReorderBinding>inflateInternal(inflater, 2131624518, null, false, component);
  }

  public static ViewCreateReorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCreateReorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from this same layout; the layout id tells data binding
    // which binding class to create.
    return (ViewCreateReorderBinding)bind(component, view, 2131624518);
  }
}
