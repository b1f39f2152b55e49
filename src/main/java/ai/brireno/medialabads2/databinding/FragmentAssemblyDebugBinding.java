/*
 * Declares the binding type for the fragment_assembly_debug layout, which exposes its single
 * RecyclerView, and gives the static entry points that create one. Every inflate overload ends in
 * inflateInternal with that layout id, and both bind overloads end in the base bind call. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() through to the
 * component-taking form.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAssemblyDebugBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mainRecycler;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks (0 for this layout).
   * The RecyclerView arrives already looked up and cast by the subclass.
   */
  public FragmentAssemblyDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mainRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainRecycler = mainRecycler;
  }

  @NonNull
  public static FragmentAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot reach the inflater as given. With attachToRoot false, the parent only
    // supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentAssemblyDebugBinding>inflateInternal(inflater, ResourceIds.layout.fragment_assembly_debug, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAssemblyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the returned root carries no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentAssemblyDebugBinding>inflateInternal(inflater, ResourceIds.layout.fragment_assembly_debug, null, false, bindingComponent);
  }

  public static FragmentAssemblyDebugBinding bind(@NonNull View view) {
    // Uses the default component, then casts the base result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssemblyDebugBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentAssemblyDebugBinding)bind(bindingComponent, view, ResourceIds.layout.fragment_assembly_debug);
  }
}
