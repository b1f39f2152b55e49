/*
 * Abstract binding for the assembly_options_view layout that exposes thirteen non-null view
 * references and a bindable AssemblyOptionsViewModel. A subclass finds the views, passes them in
 * through the constructor and decides in setObj how a new model is applied. The static inflate
 * overloads all end in inflateInternal with this layout's resource id, while bind wraps a view
 * that is already inflated. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.options.AssemblyOptionsViewModel;
import ai.brireno.medialabads2.ui.sdk.options.MLTestHeaderEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class AssemblyOptionsViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDevMode;

  @NonNull
  public final Button btnProgress;

  @NonNull
  public final Button btnResetCmp;

  @NonNull
  public final Button buttonUid;

  @NonNull
  public final MaterialButtonToggleGroup dynamicAdOptions;

  @NonNull
  public final MaterialButtonToggleGroup dynamicOptions;

  @NonNull
  public final EditText editTextCohort;

  @NonNull
  public final MLTestHeaderEditText editTextHeader;

  @NonNull
  public final LinearLayout layoutControls1;

  @NonNull
  public final LinearLayout layoutControls2;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button toggleFcap;

  @NonNull
  public final Button toggleLogging;

  /**
   * Written by the subclass's setObj; getObj returns it as is, so it is null until a model is set.
   */
  @Bindable
  protected AssemblyOptionsViewModel mObj;

  public AssemblyOptionsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDevMode, Button btnProgress, Button btnResetCmp, Button buttonUid,
      MaterialButtonToggleGroup dynamicAdOptions, MaterialButtonToggleGroup dynamicOptions,
      EditText editTextCohort, MLTestHeaderEditText editTextHeader, LinearLayout layoutControls1,
      LinearLayout layoutControls2, TextView title, Button toggleFcap, Button toggleLogging) {
    // The local field count tells the base class how many observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDevMode = btnDevMode;
    this.btnProgress = btnProgress;
    this.btnResetCmp = btnResetCmp;
    this.buttonUid = buttonUid;
    this.dynamicAdOptions = dynamicAdOptions;
    this.dynamicOptions = dynamicOptions;
    this.editTextCohort = editTextCohort;
    this.editTextHeader = editTextHeader;
    this.layoutControls1 = layoutControls1;
    this.layoutControls2 = layoutControls2;
    this.title = title;
    this.toggleFcap = toggleFcap;
    this.toggleLogging = toggleLogging;
  }

  /**
   * Abstract, so each layout implementation chooses whether setting the model marks the binding
   * dirty and requests a rebind.
   */
  public abstract void setObj(@Nullable AssemblyOptionsViewModel obj);

  @Nullable
  public AssemblyOptionsViewModel getObj() {
    return mObj;
  }

  @NonNull
  public static AssemblyOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and attachToRoot false,
    // so the caller must add the root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssemblyOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssemblyOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<AssemblyOptionsViewBinding>inflateInternal(inflater, ResourceIds.layout.assembly_options_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AssemblyOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssemblyOptionsViewBinding>inflateInternal(inflater, ResourceIds.layout.assembly_options_view, null, false, component);
  }

  public static AssemblyOptionsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssemblyOptionsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from assembly_options_view.
    return (AssemblyOptionsViewBinding)bind(component, view, ResourceIds.layout.assembly_options_view);
  }
}
