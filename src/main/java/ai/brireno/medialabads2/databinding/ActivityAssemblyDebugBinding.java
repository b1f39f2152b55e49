/*
 * Gives typed access to the activity_assembly_debug layout: its DrawerLayout root and the binding
 * of the included default toolbar. Each static bind and inflate overload fills in a missing
 * argument and passes the call on. The chain ends in ViewDataBinding.bind or inflateInternal with
 * this layout's id, and the result is cast to this type. ActivityAssemblyDebugBindingImpl looks up
 * the views and supplies them to the constructor.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ActivityAssemblyDebugBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DefaultToolbarBinding toolbarContainer;

  /**
   * Passes the root view and the local field count up to ViewDataBinding and keeps both views; the
   * subclass takes them from its mapped bindings array.
   */
  public ActivityAssemblyDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, DefaultToolbarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.toolbarContainer = toolbarContainer;
  }

  public static ActivityAssemblyDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssemblyDebugBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityAssemblyDebugBinding)bind(bindingComponent, view, ResourceIds.layout.activity_assembly_debug);
  }

  @NonNull
  public static ActivityAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the inflated root is not attached, and the
    // caller must add it to a view tree.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityAssemblyDebugBinding)inflateInternal(inflater, ResourceIds.layout.activity_assembly_debug, root, attachToRoot, bindingComponent);
  }
}
